/*
 * Shows the user's in-progress quests as rows and lets completed, unclaimed ones be claimed from
 * the row. The caller fills the list through setDatas or appendDatas and calls countDown
 * repeatedly. countDown ticks each row's remaining seconds and moves rows from scheduled to
 * ongoing to ended, then refreshes every row. onBindViewHolder turns a row's status, reward method
 * and completed and claimed flags into visibility and background choices. Claiming sends a network
 * request and, on success, marks the bean claimed and redraws the list.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.CompletingTaskPlatform;
import com.almelor.cassava.bean.MyCompletingItemBean;
import com.almelor.cassava.bean.RewardSummary;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.EasyUtils;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.library.request.GetRequest;
import com.almelor.cassava.net.request.api.ClaimRewardApi;
import com.almelor.cassava.net.request.exception.ResultException;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.DialogUtils;
import com.almelor.cassava.utils.LoadingDialogUtils;
import com.almelor.cassava.utils.ScreenUtils;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Row state lives only in the MyCompletingItemBean objects, so countDown and a successful claim
 * change the beans and then call notifyDataSetChanged to redraw.
 */
public class TasksCompletingRecyclerViewAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<TasksCompletingRecyclerViewAdapter.TaskCenterCompletingItemRecyclerViewHolder> {

    /**
     * Created empty in the constructor and never replaced, so it is never null. setDatas and
     * appendDatas copy elements into it rather than keeping the caller's list.
     */
    private List<MyCompletingItemBean> mDatas;
    private OnItemClickListener onItemClickListener;

    private Context myCtx;

    private LifecycleOwner owner;

    /**
     * Passed to the analytics call when the claim button is tapped, to tag which screen the click
     * came from.
     */
    private String screenName = "";

    public TasksCompletingRecyclerViewAdapter(LifecycleOwner owner, Context ctx, String screenName) {
        this.owner = owner;
        this.myCtx = ctx;
        this.screenName = screenName;
        mDatas = new ArrayList<>();
    }

    /**
     * Each call takes one from every row's remaining, so calling it once per second keeps the
     * countdowns in step with the clock. An empty list returns without a redraw.
     */
    public void countDown() {
        if (mDatas != null && mDatas.size() > 0) {
            for (MyCompletingItemBean data : mDatas) {
                long remaining = data.getRemaining();
                // Counting stops at 1, not 0. An ONGOING row that reaches 1 moves to ENDED on the
                // next call.
                if (remaining > 1) {
                    remaining -= 1;
                    data.setRemaining(remaining);
                } else {
                    String status = data.getStatus();
                    if (status.equalsIgnoreCase("SCHEDULED") || status.equalsIgnoreCase("Upcoming")) {
                        // Epoch seconds, to match getEnd_time. For example, end_time 5000 and now
                        // 4400 give remaining 600, so the new ONGOING row shows ten minutes left.
                        long now = System.currentTimeMillis() / 1000;
                        remaining = data.getEnd_time() - now;
                        data.setRemaining(remaining);
                        data.setStatus("ONGOING");
                    } else if (status.equalsIgnoreCase("ONGOING")) {
                        // an ongoing item whose countdown has run out becomes ended
                        if (remaining == 1) {
                            data.setRemaining(0);
                            data.setStatus("ENDED");
                        }
                    }
                }
            }
            // Redraws all rows at once, because every row's remaining may have changed on this
            // tick.
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list.
     */
    public void setDatas(List<MyCompletingItemBean> list) {
        this.mDatas.clear();
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void appendDatas(List<MyCompletingItemBean> list) {
        this.mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public TaskCenterCompletingItemRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_task_completing_recyclerview_item, parent, false);
        return new TaskCenterCompletingItemRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskCenterCompletingItemRecyclerViewHolder holder, int position) {

        // Only the first row shows the top connector line.
        if (position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }
        MyCompletingItemBean bean = mDatas.get(position);

        Glide.with(myCtx).load(bean.getThumbnail_url()).into(holder.item_icon);
        holder.item_name.setText(bean.getName());
        Glide.with(myCtx).load(bean.getCommunity().getLogo_image_url()).into(holder.item_content_iv);
        holder.item_content_tv.setText(bean.getCommunity().getName());

        List<RewardSummary> rewardSummaries = bean.getRewards();
        // With reward summaries the rows are shown as a horizontal tag list; without them the
        // plain reward amount is shown as text with a "CB" suffix, e.g. 50 gives "50 CB".
        if (rewardSummaries != null && rewardSummaries.size() > 0) {
            holder.cb_tips.setVisibility(View.INVISIBLE);
            holder.tags.setVisibility(View.VISIBLE);

            LinearLayoutManager manager = new LinearLayoutManager(myCtx);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.tags.setLayoutManager(manager);
            // A new tags adapter and layout manager are made on every bind, so a recycled holder
            // never shows the previous row's tags.
            TasksTagsRecyclerViewAdapter tagsAdapter = new TasksTagsRecyclerViewAdapter(myCtx, rewardSummaries);
            holder.tags.setAdapter(tagsAdapter);

        } else {
            holder.cb_tips.setVisibility(View.VISIBLE);
            holder.tags.setVisibility(View.INVISIBLE);
            holder.cb_tips.setText(bean.getReward_amount() + " CB");
        }

        // Resets visibility and backgrounds to the non-ended look first, because holders are
        // reused and an ENDED row may have left the grey backgrounds set.
        holder.end_start_tips.setVisibility(View.VISIBLE);
        holder.end_start_time.setVisibility(View.VISIBLE);
        holder.bg_view.setBackgroundResource(R.mipmap.img_task_item_bg);
        holder.icon_bg_view.setBackgroundResource(R.mipmap.img_task_icon_bg);
        holder.line.setBackgroundResource(R.mipmap.icon_task_line);
        DateUtils.second2Day(bean.getRemaining());
        DateUtils.second2Hour(bean.getRemaining());
        // Status is compared ignoring case; a status matching none of the three branches keeps the
        // default look and leaves the status and time texts from whatever row last used the
        // holder.
        if (bean.getStatus().equalsIgnoreCase("SCHEDULED")) {
            holder.status.setText("Not Start");
            holder.end_start_tips.setText("Start in");

            holder.end_start_time.setText(DateUtils.getCountDownTime(bean.getRemaining()));
            holder.end_start_tips.setVisibility(View.VISIBLE);
            holder.end_start_time.setVisibility(View.VISIBLE);
        } else if (bean.getStatus().equalsIgnoreCase("ONGOING")) {
            holder.status.setText("Ongoing");
            holder.end_start_tips.setText("End in");

            holder.end_start_time.setText(DateUtils.getCountDownTime(bean.getRemaining()));
            holder.end_start_tips.setVisibility(View.VISIBLE);
            holder.end_start_time.setVisibility(View.VISIBLE);
        } else if (bean.getStatus().equalsIgnoreCase("ENDED")) {
            holder.bg_view.setBackgroundResource(R.mipmap.img_task_item_end_bg);
            holder.icon_bg_view.setBackgroundResource(R.mipmap.img_task_icon_end_bg);
            holder.line.setBackgroundResource(R.mipmap.icon_task_line_end);
            holder.status.setText("Ended");
            holder.end_start_tips.setText("Ended at");

            holder.end_start_time.setText(DateUtils.getCountDownTime(bean.getRemaining()));

            holder.end_start_tips.setVisibility(View.INVISIBLE);
            holder.end_start_time.setVisibility(View.INVISIBLE);
        }
        // Whatever the status, a countdown of zero or less hides the time label and value, so an
        // ENDED row from countDown (remaining 0) shows no time.
        if (bean.getRemaining() <= 0) {

            holder.end_start_tips.setVisibility(View.INVISIBLE);
            holder.end_start_time.setVisibility(View.INVISIBLE);
        }

        // The position is read when the click happens, not at bind time, so it stays right after
        // rows are inserted or removed.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(holder.getAdapterPosition(), bean);
            }
        });

        // Reward method picks among three badge views: FCFS uses type2View or typeEndView,
        // LUCKY_DRAW uses typeView, and any other non-blank value hides all three.
        if (StringUtils.isSpace(bean.getReward_method())) {
            holder.typeView.setVisibility(View.GONE);
        } else if (bean.getReward_method().equals("FCFS")) {
            holder.typeView.setVisibility(View.GONE);
            if (bean.getStatus().equalsIgnoreCase("ENDED")) {
                // An ended FCFS row with a start time but an end time of 0 keeps the active
                // type2View badge; every other ended FCFS row gets the ended badge.
                if (bean.getStart_time() != 0 && bean.getEnd_time() == 0) {
                    holder.type2View.setVisibility(View.VISIBLE);
                    holder.typeEndView.setVisibility(View.GONE);
                } else {
                    holder.typeEndView.setVisibility(View.VISIBLE);
                    holder.type2View.setVisibility(View.GONE);
                }
            } else {
                holder.type2View.setVisibility(View.VISIBLE);
                holder.typeEndView.setVisibility(View.GONE);
            }
        } else if (bean.getReward_method().equals("LUCKY_DRAW")) {
            holder.typeView.setVisibility(View.VISIBLE);
            holder.type2View.setVisibility(View.GONE);
            holder.typeEndView.setVisibility(View.GONE);
            // The lucky-draw badge goes grey once the row has ended.
            if (bean.getStatus().equalsIgnoreCase("ENDED")) {
                holder.typeView.setBackgroundResource(R.drawable.bg_939393_corner_12);
            } else {
                holder.typeView.setBackgroundResource(R.drawable.bg_916649_corner_12);
            }
        } else {
            holder.typeView.setVisibility(View.GONE);
            holder.type2View.setVisibility(View.GONE);
            holder.typeEndView.setVisibility(View.GONE);
        }

        boolean completed = bean.getCompleted();
        boolean claimed = bean.getClaimed();

        // An uncompleted row shows how many tasks are left and the platform icons; a completed row
        // shows either the claimed label or the claim button.
        if (!completed) {
            holder.normal_container.setVisibility(View.VISIBLE);
            holder.claim_container.setVisibility(View.INVISIBLE);
            holder.to_be_done_num.setText("" + bean.getUncompleted_count());
            addTaskIconToContainer(holder, bean.getTask_platforms());
        } else {
            holder.normal_container.setVisibility(View.INVISIBLE);
            holder.claim_container.setVisibility(View.VISIBLE);
            if (claimed) {
                holder.claimd.setVisibility(View.VISIBLE);
                holder.claim.setVisibility(View.INVISIBLE);
                // Clears any listener a recycled holder might carry, so the claimed label does
                // nothing on tap.
                holder.claimd.setOnClickListener(null);
            } else {
                holder.claim.setVisibility(View.VISIBLE);
                holder.claimd.setVisibility(View.INVISIBLE);
                // The listener captures this bind's bean, so the claim goes to the quest the row
                // shows now.
                holder.claim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsInstance.getInstance(myCtx).logClickItem(screenName, "claim_rewards");
                        requestClaimReward(bean);
                    }
                });
            }
        }

    }

    /**
     * Rebuilds the icon strip from at most the first four platforms. Each icon is a 28 dp circle,
     * and every icon after the first overlaps the one before it by 16 dp, so four icons span 28 +
     * 3 × 12 = 64 dp. A null or empty list leaves the container empty.
     */
    private void addTaskIconToContainer(TaskCenterCompletingItemRecyclerViewHolder holder, List<CompletingTaskPlatform> datas) {

        // Cleared first because the holder is reused; without this, icons from an earlier row
        // would pile up.
        holder.tasks_tips_icon.removeAllViews();
        if (datas != null && !datas.isEmpty()) {
            // Lists of four or more draw exactly the first four; shorter lists draw every entry.
            if (datas.size() >= 4) {
                CompletingTaskPlatform bean;
                for (int i = 0; i < 4; i++) {
                    bean = datas.get(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ScreenUtils.dip2px(myCtx, 28),
                            ScreenUtils.dip2px(myCtx, 28));
                    if (i != 0) {
                        params.leftMargin = ScreenUtils.dip2px(myCtx, -16);
                    }
                    RoundedImageView imageView = new RoundedImageView(myCtx);
                    // Each icon is loaded asynchronously into a fresh view, so the strip appears
                    // before the images finish loading.
                    Glide.with(myCtx).load(bean.getIcon_url()).into(imageView);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setOval(true);
                    holder.tasks_tips_icon.addView(imageView);
                }
            } else {
                CompletingTaskPlatform bean;
                for (int i = 0; i < datas.size(); i++) {
                    bean = datas.get(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ScreenUtils.dip2px(myCtx, 28),
                            ScreenUtils.dip2px(myCtx, 28));
                    if (i != 0) {
                        params.leftMargin = ScreenUtils.dip2px(myCtx, -16);
                    }
                    RoundedImageView imageView = new RoundedImageView(myCtx);
                    Glide.with(myCtx).load(bean.getIcon_url()).into(imageView);
                    imageView.setLayoutParams(params);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setOval(true);
                    holder.tasks_tips_icon.addView(imageView);
                }
            }
        }

    }

    /**
     * Shows a loading dialog, then issues a GET with the quest id, bound to owner. Both callbacks
     * dismiss the dialog.
     */
    private void requestClaimReward(MyCompletingItemBean bean) {
        LoadingDialogUtils.getInstance(myCtx).showLoadingDialog();
        ClaimRewardApi api = new ClaimRewardApi();
        api.quest_id = bean.getQuest_id();
        ((GetRequest) EasyHttp.get(owner).api(api))
                .request(new OnHttpListener<HttpData<ClaimRewardApi.ClaimRewardResultBean>>() {
                    @Override
                    public void onSucceed(HttpData<ClaimRewardApi.ClaimRewardResultBean> data) {
                        LoadingDialogUtils.getInstance(myCtx).dismissDialog();

                        // A null body or a result whose isOk is false closes the dialog and
                        // changes nothing else.
                        if (data != null && data.getData() != null) {
                            ClaimRewardApi.ClaimRewardResultBean resultBean = data.getData();
                            boolean isOk = resultBean.isOk();
                            if (isOk) {
                                bean.setClaimed(true);
                                // The bean is changed in place, so the redraw moves that row from
                                // the claim button to the claimed label.
                                notifyDataSetChanged();
                                // The share dialog opens 300 ms after the redraw, and only when
                                // the response carries a non-empty share text.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ClaimRewardApi.Oat_resp_record record = resultBean.getOat_resp_record();
                                        if (!TextUtils.isEmpty(record.getShare_doc())) {
                                            DialogUtils.showShareDialog(myCtx, record.getShare_doc());
                                        }
                                    }
                                }, 300);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        e.printStackTrace();
                        // Only a ResultException carries the server's response, which is needed to
                        // read the error code below.
                        ResultException exception = e instanceof ResultException ? (ResultException) e : null;
                        LoadingDialogUtils.getInstance(myCtx).dismissDialog();
                        if (!StringUtils.isSpace(e.getMessage())) {
                            ToastUtils.show(e.getMessage());
                        }
                        //没有绑定钱包，进入钱包绑定页面
                        if (exception != null && exception.getHttpData() != null && exception.getHttpData().getCode().contains("NOT_BIND_WALLET")) {
                            // The error message is toasted first; the wallet management screen
                            // opens three seconds later, through the router path "/walletManage".
                            EasyUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    TheRouter.build("/walletManage").navigation();
                                }
                            }, 3000);
                        }
                    }
                });
    }

    /**
     * Looks up every child view once when the row is inflated, so binding only sets values and
     * never searches the layout again.
     */
    static class TaskCenterCompletingItemRecyclerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public TextView status;

        public TextView end_start_tips;

        public TextView end_start_time;

        public RoundedImageView item_icon;

        public TextView item_name;

        public ImageView item_content_iv;

        public TextView item_content_tv;

        public TextView cb_tips;

        public RecyclerView tags;

        public TextView done_num;

        public TextView to_be_done_num;

        public LinearLayout tasks_tips_icon;

        public ConstraintLayout normal_container;

        public ConstraintLayout claim_container;

        public TextView claim;

        public TextView claimd;

        public View typeView;

        public View type2View;

        public View typeEndView;

        public View topLine;

        public ImageView bg_view;

        public View icon_bg_view;

        public View line;

        /**
         * Each field comes from the item layout by id; the claim and claimed labels use the ids
         * claim_tv and claimd_tv, and icon_bg_view uses item_icon_view.
         */
        public TaskCenterCompletingItemRecyclerViewHolder(View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.status);
            end_start_tips = itemView.findViewById(R.id.end_start_tips);
            end_start_time = itemView.findViewById(R.id.end_start_time);
            item_icon = itemView.findViewById(R.id.item_icon);
            item_name = itemView.findViewById(R.id.item_name);

            item_content_iv = itemView.findViewById(R.id.item_content_iv);
            item_content_tv = itemView.findViewById(R.id.item_content_tv);

            cb_tips = itemView.findViewById(R.id.cb_tips);

            done_num = itemView.findViewById(R.id.done_num);
            to_be_done_num = itemView.findViewById(R.id.to_be_done_num);
            tasks_tips_icon = itemView.findViewById(R.id.tasks_tips_icon);

            normal_container = itemView.findViewById(R.id.normal_container);
            claim_container = itemView.findViewById(R.id.claim_container);

            claim = itemView.findViewById(R.id.claim_tv);
            claimd = itemView.findViewById(R.id.claimd_tv);

            tags = itemView.findViewById(R.id.tags);

            typeView = itemView.findViewById(R.id.item_type_view);
            type2View = itemView.findViewById(R.id.item_type2_view);
            typeEndView = itemView.findViewById(R.id.item_type_end_view);

            topLine = itemView.findViewById(R.id.top_line);
            bg_view = itemView.findViewById(R.id.bg_view);
            icon_bg_view = itemView.findViewById(R.id.item_icon_view);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Receives the row's current adapter position and its bean when a row is tapped; no callback
     * happens if no listener is set.
     */
    public interface OnItemClickListener {
        void onItemClick(int pos, MyCompletingItemBean bean);
    }
}
