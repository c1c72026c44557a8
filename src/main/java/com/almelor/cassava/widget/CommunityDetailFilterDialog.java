/*
 * Shows filter options in a bottom dialog and reports the user's choice as app-wide events on
 * XZEventBus, not through callbacks. The caller passes one FiltersResultBean as a Parcelable under
 * FILTER_BEAN. onCreateView inflates the layout and wires the buttons, and onViewCreated reads
 * that bean and hands it to a DialogFilterAdapter as a one-item list. Close, done and clear-all
 * each post their own event key. Only close and done dismiss the dialog, and done also schedules a
 * later refresh event.
 */
package com.almelor.cassava.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.module.task.adapter.DialogFilterAdapter;
import com.almelor.cassava.net.request.api.FilterTaskApi;

import java.util.ArrayList;
import java.util.List;

public class CommunityDetailFilterDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle key under which the caller must put the filter data as a Parcelable; without
     * arguments the list gets no adapter at all.
     */
    public static final String FILTER_BEAN = "filter_bean";
    private FilterTaskApi.FiltersResultBean resultBean;
    private RecyclerView filter_rv;

    private DialogFilterAdapter adapter;

    /**
     * Runs each time the dialog becomes visible. Bottom gravity, full width and wrap-content
     * height make the window sit as a sheet along the bottom edge, shown with the named animation
     * style.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.filter_dialog_background));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.FilterDialogAnimation;
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, which
        // DialogFragment does after this view is returned. A dim amount of 0.5 darkens the screen
        // behind to half.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setDimAmount(0.5f);
        }

        View inflate = inflater.inflate(R.layout.activity_filter_dialog, container, false);
        initView(inflate);

        return inflate;
    }

    private void initView(View view) {
        ImageView close = view.findViewById(R.id.close);
        filter_rv = view.findViewById(R.id.filter_rv);

        TextView clear_all = view.findViewById(R.id.clear_all);
        TextView done = view.findViewById(R.id.done);

        close.setOnClickListener(this);
        clear_all.setOnClickListener(this);
        done.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // filter_rv was found in initView during onCreateView, so it is ready here, and
            // getViewLifecycleOwner, which the adapter needs, is valid from this point on.
            resultBean = arguments.getParcelable(FILTER_BEAN);

            initRecyclerView(filter_rv, resultBean);
        }
    }


    private void initRecyclerView(RecyclerView recyclerView, FilterTaskApi.FiltersResultBean resultBean) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter takes a list, so the single bean is wrapped as its only element; a null bean
        // would still become one null entry.
        List<FilterTaskApi.FiltersResultBean> data = new ArrayList<>();
        data.add(resultBean);

        // 设置适配器
        adapter = new DialogFilterAdapter(getViewLifecycleOwner(), data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            XZEventBus.INSTANCE.submitValue("community_detail_filter_close", "community_detail_close");
            this.dismiss();
        } else if (id == R.id.done) {
            XZEventBus.INSTANCE.submitValue("community_detail_filter_done", "done");
            // The refresh event goes out on the main looper 350 ms later and is not tied to this
            // fragment, so it still fires after the dismiss below has run. The done event is
            // posted first, at once.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    XZEventBus.INSTANCE.submitValue( "filter_refresh", "refresh");
                }
            }, 350);
            this.dismiss();
        } else if (id == R.id.clear_all) {
            // Clear-all only broadcasts and leaves the dialog open so the user can pick again.
            XZEventBus.INSTANCE.submitValue("filter_clear_all", "clearAll");
        }
    }
}
