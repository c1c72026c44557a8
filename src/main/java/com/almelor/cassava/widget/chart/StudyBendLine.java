/*
 * Draws up to seven values as a smooth green curve with a gradient fill beneath it. Each point
 * gets a time label and a dashed vertical guide, and the point the user taps gets a value bubble.
 * updateTime supplies the data, clears any selection and requests a redraw; each onDraw then
 * rescales the vertical axis, converts values to screen points in xyList, draws the curve and
 * decorations, and writes each label's left edge and point height back into the PointDataBean.
 * onTouchEvent hit-tests against those stored coordinates, so a tap can only select a point after
 * at least one draw. All positions come from the size recorded in onMeasure.
 */
package com.almelor.cassava.widget.chart;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.almelor.cassava.utils.AnalyticsInstance;

import java.util.ArrayList;
import java.util.List;

public class StudyBendLine extends View {
    /**
     * Fraction of half the span between neighbouring points used as the Bezier control offset; 0
     * puts the controls on the points and gives straight segments, and larger values round the
     * bends more.
     */
    private float smoothness=0.36f;
    private Context mContext;
    private Paint linePaint;
    private Paint shadowPaint;
    private Paint textPaint;
    private Paint bubbleTextPaint;
    private Paint circlePaint;
    private Paint circleFillPaint;

    private float oneWidth;//每一天占的宽度
    private float oneHeight;//单位时间占的高度
    private float sumWidth,sumHeight;//控件的宽高
    private float maxTime;//记录后7天最大的时间
    private Paint baseShadow;
    private ArrayList<PointDataBean> dataList;//时间数据
    /**
     * Screen positions rebuilt from dataList on every draw; entry i matches dataList entry i,
     * capped at seven.
     */
    private ArrayList<PointF> xyList;
    private Path baseLinePath;
    /**
     * Set to 10dp in initPaint and lifted off the bottom so a zero value and the fill's lower edge
     * stay inside the view; it also shifts the dashed guides down.
     */
    private float bottomHeight;

    public StudyBendLine(Context context) {
        super(context);
        mContext = context;
        initPaint();
    }

    /**
     * Null when nothing is selected; updateTime and a second tap on the same point reset it.
     */
    private PointDataBean pointDataBean;//点击的点对应的判定需求的值
    public StudyBendLine(Context context, AttributeSet attr){
        super(context,attr);
        mContext = context;
        initPaint();
    }
    private Paint mPaint;
    private Paint scorePaint;
    private void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setAntiAlias(true);
        linePaint.setTextSize(dp2px(getContext(), 12));
        linePaint.setStrokeWidth(dp2px(getContext(),1));
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.parseColor("#CBF2ED"));
        shadowPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#697b7a"));
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dp2px(getContext(), 10));

        bubbleTextPaint = new Paint();
        bubbleTextPaint.setColor(Color.parseColor("#ffffff"));
        bubbleTextPaint.setAntiAlias(true);
        bubbleTextPaint.setTextSize(dp2px(getContext(), 10));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.parseColor("#83F05F"));
        circlePaint.setStrokeWidth(dp2px(getContext(),2));
        circlePaint.setStyle(Paint.Style.STROKE);
        circleFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleFillPaint.setColor(Color.WHITE);
        circleFillPaint.setStyle(Paint.Style.FILL);

        baseShadow = new Paint();
        baseShadow.setAntiAlias(true);
        baseShadow.setColor(0x50ffffff);
        baseShadow.setStyle(Paint.Style.FILL);
        bottomHeight=dp2px(10);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#83F05F"));
        mPaint.setStrokeWidth(dp2px(getContext(),2));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //设置空心
        scorePaint.setStyle(Paint.Style.STROKE);
        scorePaint.setStrokeCap(Paint.Cap.ROUND);
        scorePaint.setColor(Color.parseColor("#dddddd"));
        scorePaint.setStrokeWidth(dp2px(0.8f));
        baseLinePath = new Path();
        // Fill paint shared by the value bubble and its pointer triangle.
        touchPointPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        touchPointPaint.setColor(Color.parseColor("#494E48"));
        touchPointPaint.setStyle(Paint.Style.FILL);
        touchPointPaint.setStrokeWidth(3);

    }
    private float downX;
    private float downY;
    private float x;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled; each bean's X is the left edge of its time label, shifted
        // by the scroll offset to compare in view coordinates. A tap within 21dp of a point
        // selects it, a tap on the already selected point (matched by X) clears it, and only the
        // first match counts.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x=event.getX();
                downX = x;
                downY = event.getY();
                float scrollX = getScrollX();
                if (null != dataList) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (Math.abs(downX - (dataList.get(i).getX() - scrollX)) < dp2px(21)) {
                            if (null != pointDataBean&& pointDataBean.getX() ==dataList.get(i).getX()) {
                                pointDataBean = null;
                            } else {
                                pointDataBean = dataList.get(i);
                            }
                            Log.e("xuanzhong---",dataList.get(i).getTime());
                            invalidate();
                            break;
                        }
                    }
                }
                // The analytics event is sent on every down event, whether or not a point was hit.
                if(mContext!=null){
                    AnalyticsInstance.getInstance(mContext).logClickItem("movepage_view","click_move_chart");
                }
                break;

        }
        return super.onTouchEvent(event);
    }
    private Paint touchPointPaint;
    private void drawTouchPoint(Canvas canvas) {
        //点击点的x  对应的是最中间的位置
        float xPointCenter = pointDataBean.getX()+getTextWidth(textPaint,pointDataBean.getTime())/2;
        float yPointCenter = pointDataBean.getY() - dp2px(7);
        //数值气泡
        int rectWidth =dp2px(33) ;
        int rectHeight =dp2px(15) ;
        int centerX = (int) xPointCenter;
        int halfHeight = rectHeight / 2;
        // The 33 by 15dp bubble is centered on the tip with its bottom 10px above it; e.g. tip y
        // 200 and height 45px give halfHeight 22, center 168 and bottom 190.
        int rectCenterY = (int) yPointCenter - halfHeight - 10;
        float rectBottom = rectCenterY + halfHeight;

        canvas.drawRoundRect(new RectF(centerX - rectWidth / 2, rectCenterY - halfHeight, centerX + rectWidth / 2,
                        rectBottom), 10,
                10,
                touchPointPaint);
        // A triangle from 15px either side of the bubble's bottom edge down to the tip forms the
        // pointer.
        Path path = new Path();
        path.moveTo(centerX - 15, rectBottom);
        path.lineTo(xPointCenter, yPointCenter);
        path.lineTo(centerX + 15, rectBottom);
        canvas.drawPath(path, touchPointPaint);
        // A trailing ".0" is stripped, so 12.0 shows as "12" while 12.5 is kept.
        String valueText = String.valueOf(pointDataBean.getValue()).replaceAll("\\.0$","");
        // The baseline sits half the text's bound height below the bubble center, which centers
        // the text vertically.
        canvas.drawText(valueText,
                centerX - getTextWidth(bubbleTextPaint,valueText) / 2,
                rectCenterY + getTextHeight(bubbleTextPaint,valueText) / 2,
                bubbleTextPaint);
    }
    /**
     * Width is truncated to whole pixels.
     */
    private int getTextWidth(Paint paint, String str) {
        return (int)paint.measureText(str);
    }

    private int getTextHeight(Paint paint, String str) {
        Rect rect = new Rect();
        paint.getTextBounds(str, 0, str.length(), rect);
        return rect.height();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size is cached here because measure, toGetXy and every drawing method compute positions
        // from it.
        sumHeight = getMeasuredHeight();
        sumWidth = getMeasuredWidth();
    }

    private void measure(){
        // Starting at 100 keeps the axis at least 100 high. Only the first seven entries are read,
        // or fewer if dataList holds fewer.
        maxTime = 100;
        for(int i = 0;i < Math.min(7, dataList.size()); i++){
            if(maxTime <= dataList.get(i).getValue()){
                maxTime = dataList.get(i).getValue();
            }
        }
        // Scaling by 1.3 leaves headroom above the highest point; e.g. a peak of 200 gives 260,
        // and any peak below 100 gives 130.
        maxTime *= 1.3;
        if(maxTime<20){
            maxTime=20;


        }
        Rect rect = new Rect();
        textPaint.getTextBounds("分",0,1,rect);

        // Usable height excludes bottomHeight and twice the label text height; e.g. 400px high
        // with a 30px margin, 30px text and maxTime 260 gives (400-30-60)/260, about 1.19px per
        // unit.
        oneHeight = (sumHeight -bottomHeight-( rect.height())*2)/maxTime;//计算一个时间占的高度
        // 28 columns hold seven points spaced four columns apart.
        oneWidth = sumWidth / 28;//计算每天占的宽度
    }
    /**
     * Keeps the caller's list itself, whose beans get X and Y written while drawing; a redraw is
     * requested only for a non-empty list, so null or empty input replaces the data without
     * invalidating.
     */
    public void updateTime(ArrayList<PointDataBean> dataList) {
        this.dataList = dataList;
        pointDataBean = null;
        if (null != dataList && dataList.size() > 0) {
            invalidate();
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList ==null){
            return;
        }
        maxTime=getMaxTime(dataList);

        // Order matters: scale first, then points, then the chart, and the bubble last so it is
        // drawn on top using the X and Y that toDrawLine just stored.
        measure();

        toGetXy();
        toDrawLine(canvas);
        if (null != pointDataBean) {
            drawTouchPoint(canvas);
        }
    }
    private void toGetXy(){
        float textSize= dp2px(10);
        xyList  = new ArrayList<>();
        for (int i = 0; i < Math.min(7, dataList.size()); i++) {
            // Points sit four columns apart, starting one column plus 10dp in; e.g. oneWidth 20
            // and 10dp as 30px put point 0 at 50 and point 6 at 530.
            float x = i * 4 * oneWidth+oneWidth+textSize;
            // Screen y grows downward, so larger values give smaller y.
            float y = sumHeight - oneHeight*dataList.get(i).getValue() ;
            // Subtracting bottomHeight keeps a zero value above the bottom edge.
            PointF pointF = new PointF(x, y-bottomHeight);
            xyList.add(pointF);
        }
    }
    private void toDrawLine(Canvas canvas){

        if(xyList == null || xyList.size() == 0) {
            return;
        }
        List<PointF> xyList = new ArrayList<>();
        xyList.addAll(this.xyList);

        baseLinePath.reset();
        // 开始的点
        baseLinePath.moveTo(xyList.get(0).x, xyList.get(0).y);
        // 控制点
        PointF mid = new PointF();
        // 第二个控制点
        PointF mid2 = new PointF();
        // Offsets carry over between iterations: the first segment's first control point is the
        // start point itself, and each later segment starts from the previous point plus the
        // offset computed for it.
        float controlDx = 0;
        float controlDy = 0;
        for (int i = 1; i < xyList.size(); i++) {
            PointF previous = xyList.get(i - 1);
            mid.set(controlDx + previous.x, controlDy + previous.y);
            PointF current = xyList.get(i);
            PointF next = i + 1 < xyList.size() ?
                    xyList.get(i + 1) : // 设置下一个点
                    current;
            // 同一偏移量用于当前点的第二个控制点和下一段的第一个控制点
            controlDx = ((next.x - previous.x) / 2) * smoothness;
            controlDy = ((next.y - previous.y) / 2) * smoothness;

            // E.g. previous (0,100), current (80,50) and next (160,100) give offsets 28.8 and 0,
            // so the second control is (51.2,50) and the next segment's first control is
            // (108.8,50); for the last point the offset spans only back to the previous point.
            mid2.set(current.x - controlDx, current.y - controlDy);

            // When the first control already lies level with the current point, its y is reused
            // for the second control.
            float controlY = (mid.y == current.y) ? mid.y : mid2.y;
            baseLinePath.cubicTo(mid.x, mid.y,
                    mid2.x, controlY,
                    current.x, current.y);
        }
        canvas.drawPath(baseLinePath, mPaint);
        // drawLine leaves the dash effect set on scorePaint, so the vertical guides drawn below
        // are dashed too.
        drawLine(canvas);

        for(int i = 0;i < xyList.size(); i++){


            float x = xyList.get(i).x;
            float y = xyList.get(i).y;
            String valStr = String.valueOf(dataList.get(i).getValue());
            Rect rect = new Rect();
            linePaint.getTextBounds(valStr, 0, valStr.length(), rect);
            //每个点的时间文字
            Rect oneDayRect = new Rect();
            textPaint.getTextBounds(dataList.get(i).getTime(), 0, dataList.get(i).getTime().length(), oneDayRect);
            //绘制各种文字
            canvas.drawText(dataList.get(i).getTime(), x - oneDayRect.width() / 2, (float) (sumHeight*0.1), textPaint);

            // The vertical guide runs from the upper dashed line to the bottom, at the label's
            // left edge plus its width as measured with scorePaint.
            canvas.drawLine(x - oneDayRect.width() / 2 + getTextWidth(scorePaint, dataList.get(i).getTime())
                    , sumHeight*0.1f + bottomHeight
                    , x - oneDayRect.width() / 2 +getTextWidth(scorePaint, dataList.get(i).getTime()) , sumHeight, scorePaint);


            //绘制点
            canvas.drawCircle(x, y, dp2px(5), circlePaint);
            canvas.drawCircle(x, y, dp2px(4), circleFillPaint);

            // Stores the label's left edge, not the point's x; onTouchEvent and drawTouchPoint
            // both rely on that.
            dataList.get(i).setX(x -  oneDayRect.width() / 2);
            dataList.get(i).setY(y);
        }

        //阴影部分
        drawArea(canvas, xyList);
    }
    private void drawLine(Canvas canvas){
        Rect rect = new Rect();
        scorePaint.getTextBounds("0", 0, 1, rect);

        // Horizontal guides at 10% and 50% of the height, both pushed down by bottomHeight.
        DashPathEffect pathEffect = new DashPathEffect(new float[]{4, 4}, 0);
        scorePaint.setPathEffect(pathEffect);
        canvas.drawLine(0, (float) (sumHeight*0.1) + bottomHeight, sumWidth, (float) (sumHeight*0.1) + bottomHeight, scorePaint);
        canvas.drawLine(0, sumHeight*0.5f+ bottomHeight, sumWidth, sumHeight*0.5f+ bottomHeight, scorePaint);

    }
    private void drawBottomLine(Canvas canvas) {
        Rect rect = new Rect();
        scorePaint.getTextBounds("0", 0, 1, rect);
        // The line sits 15dp plus half a digit's height above the bottom.
        canvas.drawLine(0, sumHeight - dp2px(15) - rect.height() /2, sumWidth, sumHeight - dp2px(15) - rect.height() / 2, scorePaint);
    }
    //画阴影部分
    private void drawArea(Canvas canvas, List<PointF> xyList){
        // The gradient spans the full height: the first color stays solid through 69% and then
        // blends into the second at the bottom.
        LinearGradient gradient = new LinearGradient(0, 0, 0, getMeasuredHeight(),
                new int[]{Color.parseColor("#83f05f"), Color.parseColor("#0083f05f")}, new float[]{0.69f, 1f}, Shader.TileMode.REPEAT);
        baseShadow.setShader(gradient);
        if (xyList.size()>0 &&this.xyList!=null&& this.xyList.size()>0){
            // baseLinePath still holds the curve, so dropping to the baseline at the last and
            // first x and closing it outlines the area under the curve; this must follow the
            // curve's stroke.
            baseLinePath.lineTo(this.xyList.get(xyList.size() -1).x, sumHeight- bottomHeight);
            baseLinePath.lineTo(this.xyList.get(0).x,  sumHeight- bottomHeight);
            baseLinePath.close();
            canvas.drawPath(baseLinePath, baseShadow);
        }


    }
    //单位转换
    public int dp2px(float dp){
        float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; e.g. 10dp at density 2.75
        // gives 28.
        return (int) (dp * scale +0.5f);
    }

    public float getMaxTime(List<PointDataBean> dateList){
        // Also overwrites the field: scans every entry, raises a peak of 10 or less to 10, then
        // adds 20%; e.g. a peak of 50 gives 60 and a peak of 5 gives 12.
        maxTime = 0;
        for(int i = 0;i < dateList.size();i++){
            if(maxTime < dateList.get(i).getValue()){
                maxTime = dateList.get(i).getValue();
            }
        }
        if (maxTime<=10){
            maxTime=10;
        }
        //留出顶部和底部的一部分
        maxTime *=  1.2;
        return maxTime;
    }

    public int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // Adds 0.5 but returns a float without truncating, so the result is half a pixel above the
        // raw product.
        return  dp * scale + 0.5f;
    }

    public float sp2px(Resources resources, float sp){
        final float scale = resources.getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font scale, so text sizes follow accessibility
        // settings.
        return sp * scale;
    }

}
