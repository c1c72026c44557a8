/*
 * Full-screen guide dialog that walks through three task pages in a pager and, once finished,
 * records that the guide was seen. Each page's start button moves to the next page. The last
 * page's button and the index1 views on the first two pages end the guide. Ending it stores true
 * under "task_guide_dialog" in KVUtils, posts "task_show_highlight_tips" on XZEventBus and
 * dismisses the dialog.
 */
package com.almelor.cassava.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.almelor.cassava.R;
import com.almelor.cassava.adapter.MyPagerAdapter;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.ScreenUtils;

import java.util.ArrayList;

public class TaskGuideDialog extends DialogFragment {

    private NoScrollViewPager viewPager;

    private TextView nextBtn1,nextBtn2,nextBtn3,index1,index2;

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations. Together with
        // the top gravity and the system UI flags below, which hide the status and navigation bars
        // in immersive mode, the guide covers the whole screen.
        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_corlor_white_corner_top_20));
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.FilterDialogAnimation;
            lp.gravity = Gravity.TOP;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // This height is set first, but setLayout below then writes MATCH_PARENT into both the
            // width and the height of the window attributes.
            lp.height = ScreenUtils.getRealScreenHeight(getContext());
            window.setAttributes(lp);

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE);


        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The title is requested before any content is set. Dimming at 0.5 darkens the screen
            // behind to half.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setDimAmount(0.5f);
        }

        View inflate = inflater.inflate(R.layout.activity_guide2, container, false);
        initView(inflate);

        return inflate;
    }

    private void initView(View view) {
        viewPager = view.findViewById(R.id.viewpager);
        // setNoScroll(true) is called on the pager; page changes in this dialog come from
        // setCurrentItem in the button handlers.
        viewPager.setNoScroll(true);

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());

        // Pages are inflated without a parent so the pager adapter places them. Their order in the
        // views list below fixes page indices 0, 1 and 2, which the setCurrentItem calls rely on.
        View taskView1 = layoutInflater.inflate(R.layout.item_task_highlight1_layout, null);
        View taskView2 = layoutInflater.inflate(R.layout.item_task_highlight2_layout, null);
        View taskView3 = layoutInflater.inflate(R.layout.item_task_highlight3_layout, null);

        nextBtn1 = taskView1.findViewById(R.id.start_btn);
        nextBtn2 = taskView2.findViewById(R.id.start_btn);
        nextBtn3 = taskView3.findViewById(R.id.start_btn);

        // Both pages use the same id, so each lookup is scoped to its own page view; the third
        // page's index1 is not looked up.
        index1 = taskView1.findViewById(R.id.index1);
        index2 = taskView2.findViewById(R.id.index1);

        nextBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 0's button goes to page 1, and page 1's button goes to the last page, index
                // 2.
                viewPager.setCurrentItem(1);
            }
        });

        nextBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2);
            }
        });

        nextBtn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ending the guide stores the flag first, then posts the event, and closes the
                // dialog last. The index1 and index2 handlers repeat the same three steps, so the
                // user can end the guide early from the first two pages.
                KVUtils.INSTANCE.put("task_guide_dialog",true);
                XZEventBus.INSTANCE.submitValue("task_show_highlight_tips", true);
                dismiss();
            }
        });

        index1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KVUtils.INSTANCE.put("task_guide_dialog",true);
                XZEventBus.INSTANCE.submitValue("task_show_highlight_tips", true);
                dismiss();
            }
        });

        index2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KVUtils.INSTANCE.put("task_guide_dialog",true);
                XZEventBus.INSTANCE.submitValue("task_show_highlight_tips", true);
                dismiss();
            }
        });


        ArrayList<View> views = new ArrayList<>();
        views.add(taskView1);
        views.add(taskView2);
        views.add(taskView3);

        // One title per page, passed to MyPagerAdapter with the views in the same order.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("tab1");
        titles.add("tab2");
        titles.add("tab3");


        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(views, titles);
        viewPager.setAdapter(myPagerAdapter);





    }
}
