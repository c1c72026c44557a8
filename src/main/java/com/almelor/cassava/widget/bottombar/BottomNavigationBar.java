/*
 * A three-tab bottom bar inflated from a layout, painted with a white, shadowed background that
 * rises into a curved bump in the middle. onDraw builds that outline from the screen width with
 * three chained quadratic curves. A click on a tab first unselects the current position and
 * notifies the listener. It then selects the new position through setCurrentPage and, if one is
 * set, moves the ViewPager to match. Icons and tab positions share the indexes 0 (left), 1
 * (center) and 2 (right).
 */
package com.almelor.cassava.widget.bottombar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.almelor.cassava.R;

public class BottomNavigationBar extends LinearLayout implements View.OnClickListener {
    private ImageView imgLeft,imgRight;
    private ImageButton imgCenter;
    /**
     * Start, control and end points of the three curves; onDraw recomputes them on each pass, and
     * each curve starts where the previous one ends.
     */
    private PointF firstAnchor;
    private PointF firstControl;
    private PointF firstEnd;
    private PointF secondAnchor;
    private PointF secondControl;
    private PointF secondEnd;
    private PointF thirdAnchor;
    private PointF thirdControl;
    private PointF thirdEnd;
    /**
     * Taken from the display metrics, not from the view, so the outline assumes the bar spans the
     * full screen.
     */
    private float width;//屏幕宽度
    private View leftTabView,rightTabView,centerView;
    private Paint paint;//画笔
    private Path path;
    private onBottomNavClickListener listener;
    /**
     * Indexed by tab position; both icon arrays need at least three entries, because indexes 0 to
     * 2 are read.
     */
    private int[] selectIcon = new int[]{
            R.mipmap.icon_home_selected,R.mipmap.icon_tab_center,R.mipmap.icon_credits_select
    };
    private String[] titles = new String[]{
            "Home","Earing","Credits"
    };
    private TextView tv_left,tv_center,tv_right;

    /**
     * Only stores the arrays; the icons already shown do not change until the next setCurrentPage
     * or setUnSelect call.
     */
    public void setIcon(int[] selectIcon,int[] normalIcon,String[] titles) {
        this.selectIcon = selectIcon;
        this.normalIcon = normalIcon;
        this.titles = titles;
    }

    /**
     * 不选中的图标
     */
    private int[] normalIcon = new int[]{
            R.mipmap.icon_home_normal,R.mipmap.icon_tab_center,R.mipmap.icon_credits_normal
    };

    private int textColor = Color.parseColor("#5fce30");
    private int currentPosition = 0;

    public BottomNavigationBar(Context context) {
        super(context);
        init(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setNormalIcon(int[] normalIcon) {
        this.normalIcon = normalIcon;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private ViewPager viewPager;

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        View rootView = LayoutInflater.from(context).inflate(R.layout.bottom_nav_bar,this);
        leftTabView = rootView.findViewById(R.id.img_left_view);
        imgLeft = (ImageView) rootView.findViewById(R.id.img_left);
        centerView = rootView.findViewById(R.id.img_center_view);
        imgCenter = (ImageButton) rootView.findViewById(R.id.centerIcon);
        rightTabView = rootView.findViewById(R.id.img_right_view);
        imgRight = (ImageView) rootView.findViewById(R.id.img_right);
        // A LinearLayout skips onDraw by default, so without this call the background path would
        // never be painted.
        setWillNotDraw(false);
        width = getResources().getDisplayMetrics().widthPixels;
        leftTabView.setOnClickListener(this);
        rightTabView.setOnClickListener(this);
        imgCenter.setOnClickListener(this);
        centerView.setOnClickListener(this);
        tv_left = findViewById(R.id.tv_left);
        tv_center = findViewById(R.id.tv_center);
        tv_right = findViewById(R.id.tv_right);

        firstAnchor = new PointF(0, 0);
        firstControl = new PointF(0, 0);
        firstEnd = new PointF(0, 0);
        secondAnchor = new PointF(0, 0);
        secondControl = new PointF(0, 0);
        secondEnd = new PointF(0, 0);
        thirdAnchor = new PointF(0, 0);
        thirdControl = new PointF(0, 0);
        thirdEnd = new PointF(0, 0);
        // Because currentPosition starts at 0, this unselects tab 0 and then selects it, so the
        // left tab is active at startup.
        setCurrentPage(0);
    }

    /**
     * 绘制导航栏布局
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Log.d("onDraw", "width:" + width);
        Log.d("onDraw", "width:" + dip2px(120f));
        Log.d("onDraw", "width:" + dip2px(130f));
        Log.d("onDraw", "width:" + dip2px(140f));
        // For a width of 1080 px, the x values are 360, 437, 465, then 615, 643 and 720, mirrored
        // around 540.
        firstAnchor.x = (int) (width / 3f);
        firstAnchor.y = dip2px(30f);
        firstControl.x = (int) (width / 2.47);
        firstControl.y = dip2px(30f);
        firstEnd.x = (int) (width / 2.32);
        firstEnd.y = dip2px(20f);
        secondAnchor.x = firstEnd.x;
        secondAnchor.y = firstEnd.y;
        secondControl.x = (width / 2f);
        // A control point above the top edge pulls the middle curve upward; with ends at 20dp and
        // the control at -10dp, its peak sits at 0.25·20 + 0.5·(-10) + 0.25·20 = 5dp.
        secondControl.y = dip2px(-10f);
        secondEnd.x = width - firstEnd.x;
        secondEnd.y = dip2px(20f);
        thirdAnchor.x = secondEnd.x;
        thirdAnchor.y = secondEnd.y;
        thirdControl.x = width - firstControl.x;
        thirdControl.y = dip2px(30f);
        thirdEnd.x = width - firstAnchor.x;
        thirdEnd.y = dip2px(30f);
        /**
         * 画笔颜色、阴影
         */
        paint.setColor(Color.WHITE);
        // The shadow has a 6 px blur radius and is offset 5 px downward.
        paint.setShadowLayer(6f, 0, 5f, Color.parseColor("#000000"));
        //移动到起始点
        path.reset();
        path.moveTo(0, dip2px(30f));
        /**
         * 贝塞尔曲线画导航布局
         */
        path.lineTo(firstAnchor.x,firstAnchor.y);
        path.quadTo(firstControl.x, firstControl.y, firstEnd.x, firstEnd.y);
        path.quadTo(secondControl.x, secondControl.y, secondEnd.x, secondEnd.y);
        path.quadTo(thirdControl.x, thirdControl.y, thirdEnd.x, thirdEnd.y);
        path.lineTo(width,dip2px(30f));
        // The shape closes along the bottom at 90dp; the flat part starts at 30dp, so the visible
        // band is 60dp tall, apart from the bump.
        path.lineTo(width,dip2px(90f));
        path.lineTo(0, dip2px(90f));
        path.close();
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    /**
     * 转化为像素单位
     */
    private int dip2px(float dpValue){
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, so 30dp at density 2.75 gives 82.5 + 0.5, which
        // truncates to 83.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * tab点击事件监听
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_left_view){
            // The listener is notified before currentPosition changes; setCurrentPage then
            // unselects the old position a second time before it selects the new one.
            setUnSelect(currentPosition);
            if (listener != null)
                listener.onIconClick(v.getId(),0);
            setCurrentPage(0);
        }else if (v.getId() == R.id.centerIcon || v.getId() == R.id.img_center_view){
            setUnSelect(currentPosition);
            if (listener != null)
                listener.onCenterIconClick();
            setCurrentPage(1);
        }else if (v.getId() == R.id.img_right_view){
            setUnSelect(currentPosition);
            if (listener != null)
                listener.onIconClick(v.getId(),2);
            setCurrentPage(2);
        }
        if (viewPager != null){
            // Pushes the selection to the pager with a smooth scroll; nothing here updates the bar
            // when the pager itself changes page.
            viewPager.setCurrentItem(currentPosition,true);
        }
    }

    /**
     * 切换到对应页面
     */
    public void setCurrentPage(int i){
        // Any i outside 0 to 2 still unselects the current tab and is stored, but no tab is shown
        // as selected.
        setUnSelect(currentPosition);
        currentPosition = i;
        if (i == 0){
            imgLeft.setImageResource(selectIcon[i]);
            tv_left.setTextColor(tv_left.getResources().getColor(R.color.color_25C561));
        } else if (i == 1){
            imgCenter.setImageResource(selectIcon[i]);
            tv_center.setTextColor(tv_left.getResources().getColor(R.color.color_25C561));
        }else if (i == 2){
            imgRight.setImageResource(selectIcon[i]);
            tv_right.setTextColor(tv_left.getResources().getColor(R.color.color_25C561));
        }
    }

    /**
     * 设置未选中状态
     */
    private void setUnSelect(int position){
        // Restores the normal icon and the unselected text color for one position; any other value
        // changes nothing.
        switch (position){
            case 0:
                imgLeft.setImageResource(normalIcon[0]);
                tv_left.setTextColor(tv_left.getResources().getColor(R.color.color_00340F));
                break;
            case 1:
                imgCenter.setImageResource(normalIcon[1]);
                tv_center.setTextColor(tv_left.getResources().getColor(R.color.color_00340F));
                break;
            case 2:
                imgRight.setImageResource(normalIcon[2]);
                tv_right.setTextColor(tv_left.getResources().getColor(R.color.color_00340F));
                break;
        }
    }

    public void setOnListener(onBottomNavClickListener listener) {
        this.listener = listener;
    }

    /**
     * 导航点击监听
     */
    public interface onBottomNavClickListener{
        public void onIconClick(int id,int position);
        public void onCenterIconClick();
    }
}
