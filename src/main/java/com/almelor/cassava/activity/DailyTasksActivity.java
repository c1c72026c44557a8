/*
 * Shows the daily task list with a header that advertises an unfinished newbie task. initView
 * builds the RecyclerView, inflates the header into it and maps child clicks to actions by
 * position. initDate creates the view model, starts the referral request and the task request, and
 * observes the check-in result. A successful task response fills the header through setHeaderInfo
 * and appends the tasks to the list the adapter shares. The newbie header and its ad dialog appear
 * only when that task exists and is not completed.
 */
package com.almelor.cassava.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.adapter.DailyTasksAdapter;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.DailyTaskBean;
import com.almelor.cassava.bean.ReferralInfoBean;
import com.almelor.cassava.module.invite.InviteFriendsActivity;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.DailyTasksApi;
import com.almelor.cassava.net.request.api.ReferralApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AppUrlSchemeUtils;
import com.almelor.cassava.utils.DialogUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.NewHomeViewModel;

import java.util.ArrayList;
import java.util.List;

public class DailyTasksActivity extends BaseActivity {
    private ImageView leftArrow;
    private RecyclerView recyclerView;
    private DailyTasksAdapter adapter;
    /**
     * The same list instance is given to the adapter, so initDate appends to it in place and then
     * notifies the adapter.
     */
    private List<DailyTaskBean.Daily_tasks> list = new ArrayList<>();
    private ImageView daily_record;
    private TextView daily_newbie_title,daily_newbie_task_subtitle,daily_newbie_get;
    private NewHomeViewModel viewModel;
    private boolean isReward = false;
    /**
     * Filled by getReferralInfo when its response arrives; the invite-friends click passes
     * whatever value it holds at that moment, possibly null.
     */
    private ReferralInfoBean referralInfoBean;
    /**
     * The newbie block inside the header starts with the layout's visibility and is only made
     * visible by setHeaderInfo.
     */
    View headerView, daily_new_task;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_daily_task_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        leftArrow = findViewById(R.id.left_arror);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DailyTasksAdapter(list);
        TextView title;
        headerView = getLayoutInflater().inflate(R.layout.header_daily_task_layout, recyclerView, false);
        daily_new_task = headerView.findViewById(R.id.daily_new_task);
        title = headerView.findViewById(R.id.daily_title);
        daily_record = headerView.findViewById(R.id.daily_record);
        daily_newbie_title = headerView.findViewById(R.id.daily_newbie_title);
        daily_newbie_task_subtitle = headerView.findViewById(R.id.daily_newbie_task_subtitle);
        daily_newbie_get = headerView.findViewById(R.id.daily_newbie_get);

        leftArrow.setOnClickListener(v -> {
            finish();
        });
        title.setShadowLayer(12, 0, 0, title.getResources().getColor(R.color.color_79CF4C));
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        // Actions are chosen by item position, not by task content: positions 0, 1 and 2 each have
        // a fixed action and any other position does nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    try {
                        // Logged-in users either check in, when the category contains "CHECK-IN",
                        // or follow the task's deep link; other users trigger a global login
                        // request over the event bus.
                        if (UserUtils.INSTANCE.isLogin()) {
                            if (list.get(position)!= null && list.get(position).getCategory().contains("CHECK-IN")) {
                                viewModel.checkIn(this);
                            } else {
                                AppUrlSchemeUtils.dealScheme(context, list.get(position).getDeep_link());
                            }
                        } else {
                            XZEventBus.INSTANCE.submitValue("request_global_login", "");
                        }
                    } catch (Exception e) {
                        AppUrlSchemeUtils.dealScheme(context, list.get(position).getDeep_link());
                    }
                    break;
                case 1:
                    DialogUtils.showInviteFriendsDialog(context, referralInfoBean);
                    break;
                case 2:
                    // A chief id of 0 opens the recommended circles; any other value opens the
                    // invite screen for the user's circle.
                    if (list.get(position).getChief_id().intValue() == 0) {
                        RecommendCircleActivity.Companion.start(context);
                    } else {
                        InviteFriendsActivity.Companion.startToCircle(context);
                    }
                    break;
            }
        });

    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(NewHomeViewModel.class);
        // The referral and task requests both run asynchronously, and nothing orders their
        // responses.
        getReferralInfo();
        DailyTasksApi api = new DailyTasksApi();

        EasyHttp.get(this).api(api).request(new OnHttpListener<HttpData<DailyTaskBean>>() {

            @Override
            public void onSucceed(HttpData<DailyTaskBean> result) {
                // The list and header are filled only when the request reports success and carries
                // data; onFail does nothing, so a failure leaves the list empty.
                if (result.isRequestSuccess()) {
                    if (result.getData() != null) {
                        setHeaderInfo(result.getData().getNewbie_task());
                        list.addAll(result.getData().getDaily_tasks());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });

        // A true check-in result shows the sign-in dialog; false shows nothing.
        viewModel.getCheckInLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    DialogUtils.showSignInDialog(DailyTasksActivity.this);
                }
            }
        });
    }

    private void setHeaderInfo(DailyTaskBean.Daily_tasks newbie_task) {
        // A null or completed newbie task leaves the header block as the layout sets it and shows
        // no ad.
        if (newbie_task != null && !newbie_task.getIs_completed()) {
            daily_new_task.setVisibility(View.VISIBLE);
            Glide.with(context).load(newbie_task.getIcon_url()).into(daily_record);
            daily_newbie_title.setText(newbie_task.getTitle());
            daily_newbie_task_subtitle.setText(newbie_task.getSub_title());

            // The get button opens the task's deep link in the web view with auto_title false and
            // an empty title.
            daily_newbie_get.setOnClickListener(v -> {
                Intent intent = new Intent(context, CassavaWebViewActivity.class);
                intent.putExtra("url", newbie_task.getDeep_link());
                intent.putExtra("title", "");
                intent.putExtra("auto_title", false);
                context.startActivity(intent);
            });
            // The ad dialog is shown each time the header is filled with an incomplete newbie
            // task.
            showAd(newbie_task);
        }
    }

    private void getReferralInfo() {
        ReferralApi api = new ReferralApi();
        EasyHttp.get(this).api(api).request(new OnHttpListener<HttpData<ReferralInfoBean>>() {

            @Override
            public void onSucceed(HttpData<ReferralInfoBean> result) {
                referralInfoBean = result.getData();
                if (referralInfoBean != null) {
                    // Preloads the share image into Glide's cache, ahead of the invite dialog that
                    // receives this bean.
                    Glide.with(context).load(referralInfoBean.getShare_image_url()).preload();
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showAd(DailyTaskBean.Daily_tasks newbie_task) {
        if (newbie_task == null) {
            return;
        }
        // Dialog 88% of screen width, centered; both cancel flags are false, so the close icon and
        // the poster tap wired below are the dismiss paths set up here.
        new BYDialog.Builder(this)
                .setDialogView(R.layout.daily_dialog_layout)
                .setScreenWidthP(0.88f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView closeView = view.findViewById(R.id.dia_close);
                        ImageView topBgView = view.findViewById(R.id.top_bg);

                        Glide.with(context).load(newbie_task.getPoster_url()).into(topBgView);
                        closeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // A poster tap opens the same deep link as the header button, then
                        // dismisses the dialog.
                        topBgView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, CassavaWebViewActivity.class);
                                intent.putExtra("url", newbie_task.getDeep_link());
                                intent.putExtra("title", "");
                                intent.putExtra("auto_title", false);
                                context.startActivity(intent);
                                dialog.dismiss();
                            }
                        });
                    }
                }).show();

    }
}
