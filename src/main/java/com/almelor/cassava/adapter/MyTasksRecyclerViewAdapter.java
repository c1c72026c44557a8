/*
 * Shows a scrollable list of quest items, each with a status badge, a countdown, reward tags or a
 * CB amount, overlapping platform icons and a claim button. setDatas and appendDatas fill the
 * adapter's own list. Every countDown call subtracts one from each item's remaining count, moves
 * finished SCHEDULED items to ONGOING, and rebinds all rows. onBindViewHolder sets each row's
 * visibility in several passes, where later passes override earlier ones and a Pending task tab
 * overrides everything. Tapping claim calls requestClaimReward, which calls the claim API, marks
 * the item claimed, posts a refresh event and may open a share dialog.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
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
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.CompletingTaskPlatform;
import com.almelor.cassava.bean.MyCompletingItemBean;
import com.almelor.cassava.bean.RewardSummary;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.EasyUtils;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.ClaimRewardApi;
import com.almelor.cassava.net.request.exception.ResultException;
import com.almelor.cassava.net.request.model.HttpData;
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
 * The adapter keeps one mutable list of items. countDown and a successful claim change those item
 * objects in place, and each change is followed by a full rebind, so rows always draw from the
 * current field values.
 */
public class MyTasksRecyclerViewAdapter extends RecyclerView.Adapter<MyTasksRecyclerViewAdapter.TaskCenterCompletingItemRecyclerViewHolder> {




    /**
     * The adapter owns this list and creates it in the constructor, so it is never null. setDatas
     * and appendDatas copy element references into it. Later changes to the caller's list object
     * do not show up here, but changes to the items themselves do.
     */
    private List<MyCompletingItemBean> mDatas;

    /**
     * Used for Glide loads, resource colours, the loading and share dialogs, and the dp-to-pixel
     * conversions for platform icons.
     */
    private Context myCtx;

    private OnItemClickListener onItemClickListener;
    /**
     * Passed to EasyHttp.get so the claim request is tied to this lifecycle.
     */
    private LifecycleOwner owner;

    public MyTasksRecyclerViewAdapter(LifecycleOwner owner, Context ctx) {
        this.owner = owner;
        myCtx = ctx;
        mDatas = new ArrayList<>();
    }


    /**
     * Replaces the whole contents and redraws every row. A null argument makes ArrayList.addAll
     * throw a NullPointerException after the old items have already been cleared.
     */
    public void setDatas(List<MyCompletingItemBean> datas){
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Adds items to the end but notifies a full data-set change rather than an inserted range, so
     * every visible row is rebound.
     */
    public void appendDatas(List<MyCompletingItemBean> datas){
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }



    /**
     * Each call moves every item forward by one tick. An item with remaining > 0 counts down by
     * one. An item already at zero or below switches state according to its status.
     */
    public void countDown(){
        // The list can be empty here but not null. When it is empty the method returns without
        // notifying.
        if (mDatas==null || mDatas.size()<=0)return;
        for (MyCompletingItemBean item:mDatas) {
            long remaining = item.getRemaining();
            if (remaining>0){
                item.setRemaining(remaining-1);
            }else {
                // Only SCHEDULED and ONGOING items at zero are changed. Any other status, such as
                // ENDED, is left as it is.
                String status = item.getStatus();
                //SCHEDULED,ONGOING,
                if (status.equalsIgnoreCase("SCHEDULED")){
                    // end_time is scaled by 1000 to compare with currentTimeMillis. For example,
                    // if end_time*1000 lies 5,000 ms past now, remaining becomes 5 ticks.
                    long end_time = item.getEnd_time()*1000L;
                    // Integer division drops the fractional second, so 2,500 ms left gives 2. If
                    // end_time has already passed, the result is negative, and on the next call
                    // the ONGOING branch resets it to 0.
                    long remaining1= (end_time-System.currentTimeMillis())/1000L;
                    item.setRemaining(remaining1);
                    // Once switched, the item counts down to its end time on later calls and then
                    // stays ONGOING at 0. This method never sets ENDED.
                    item.setStatus("ONGOING");
                }else if (status.equalsIgnoreCase("ONGOING")){
                    item.setRemaining(0);
                }
            }
        }
        // Rebinds every row on every call, which restarts Glide loads and rebuilds tag adapters
        // and icon views for each visible row.
        notifyDataSetChanged();
    }




    public void setOnItemClickListener(OnItemClickListener clickListener){
        this.onItemClickListener=clickListener;
    }

    /**
     * Receives the adapter position at the time of the click and the item that was bound to that
     * row.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, MyCompletingItemBean item);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public TaskCenterCompletingItemRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_task_completing_recyclerview_item, parent, false);
        TaskCenterCompletingItemRecyclerViewHolder holder = new TaskCenterCompletingItemRecyclerViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(TaskCenterCompletingItemRecyclerViewHolder holder, int position) {
        // Holders are recycled, so every branch below must set each view's visibility explicitly,
        // or state from an earlier item would remain on screen.
        MyCompletingItemBean itemBean = mDatas.get(position);
        Glide.with(myCtx).load(itemBean.getThumbnail_url()).into(holder.item_icon);
        holder.item_name.setText(itemBean.getName());
        // getCommunity() is dereferenced directly, so each item is expected to carry a community
        // object.
        Glide.with(myCtx).load(itemBean.getCommunity().getLogo_image_url()).into(holder.item_content_iv);
        holder.item_content_tv.setText(itemBean.getCommunity().getName());

        // The top divider is drawn only on the first row.
        if (position==0){
            holder.top_line.setVisibility(View.VISIBLE);
        }else {
            holder.top_line.setVisibility(View.GONE);
        }

        boolean claimed = itemBean.getClaimed();


        // When the item has reward summaries, a horizontal tag list is shown and the CB text is
        // hidden. Otherwise the CB text is shown, for example "50 CB" for a reward_amount of 50.
        List<RewardSummary> reward_summary = itemBean.getRewards();
        if (reward_summary!=null && reward_summary.size()>0){
            holder.cb_tips.setVisibility(View.INVISIBLE);
            holder.tags.setVisibility(View.VISIBLE);
            // A new layout manager and tag adapter are built on every bind, including every
            // countDown rebind.
            LinearLayoutManager manager=new LinearLayoutManager(myCtx);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.tags.setLayoutManager(manager);
            holder.tags.setAdapter(new TasksTagsRecyclerViewAdapter(myCtx,reward_summary));
        }else {
            holder.cb_tips.setVisibility(View.VISIBLE);
            holder.tags.setVisibility(View.INVISIBLE);
            holder.cb_tips.setText(itemBean.getReward_amount() + " CB");
        }

        // Resets the countdown and status views to visible. The status branches below hide them
        // again where needed.
        holder.end_start_tips.setVisibility(View.VISIBLE);
        holder.end_start_time.setVisibility(View.VISIBLE);
        holder.status.setVisibility(View.VISIBLE);

        // The reward-method badges work as follows. A blank method shows none. FCFS uses type2View
        // or typeEndView. LUCKY_DRAW uses typeView with one of two backgrounds. Any other value
        // hides all three.
        if(StringUtils.isSpace(itemBean.getReward_method())){
            holder.typeView.setVisibility(View.GONE);
        }else if (itemBean.getReward_method().equals("FCFS")) {
            holder.typeView.setVisibility(View.GONE);

            // For an FCFS item that is ENDED and unclaimed, the end badge appears only when the
            // tab is not Pending and the item does not have a non-zero start_time with a zero
            // end_time. In every other FCFS case type2View is shown.
            if (itemBean.getStatus().equalsIgnoreCase("ENDED") && !claimed) {
                if(!StringUtils.isSpace(itemBean.getTask_tab()) && itemBean.getTask_tab().equals("Pending")){
                    holder.type2View.setVisibility(View.VISIBLE);
                    holder.typeEndView.setVisibility(View.GONE);
                }else {
                    if(itemBean.getStart_time()!=0 && itemBean.getEnd_time()==0){
                        holder.type2View.setVisibility(View.VISIBLE);
                        holder.typeEndView.setVisibility(View.GONE);
                    }else{
                        holder.typeEndView.setVisibility(View.VISIBLE);
                        holder.type2View.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.type2View.setVisibility(View.VISIBLE);
                holder.typeEndView.setVisibility(View.GONE);
            }

        }else if (itemBean.getReward_method().equals("LUCKY_DRAW")){
            holder.typeView.setVisibility(View.VISIBLE);
            holder.type2View.setVisibility(View.GONE);
            holder.typeEndView.setVisibility(View.GONE);

            // The Pending tab always gets the first background. Otherwise an ENDED, unclaimed item
            // gets the grey one and everything else gets the first one.
            if(!StringUtils.isSpace(itemBean.getTask_tab()) && itemBean.getTask_tab().equals("Pending")){
                holder.typeView.setBackgroundResource(R.drawable.bg_916649_corner_12);
            }else {
                if (itemBean.getStatus().equalsIgnoreCase("ENDED") && !claimed) {
                    holder.typeView.setBackgroundResource(R.drawable.bg_939393_corner_12);
                } else {
                    holder.typeView.setBackgroundResource(R.drawable.bg_916649_corner_12);
                }
            }
        }else {
            holder.typeView.setVisibility(View.GONE);
            holder.type2View.setVisibility(View.GONE);
            holder.typeEndView.setVisibility(View.GONE);
        }

        // The default background is reset on each bind. Only the ENDED branch below can switch it
        // to the ended background.
        holder.bg_view.setBackgroundResource(R.mipmap.img_task_item_bg);




        // This first pass sets the badge colours and countdown text from the status. Because the
        // status is compared ignoring case, "Scheduled" matches here too.
        if (itemBean.getStatus().equalsIgnoreCase("SCHEDULED")){
            holder.status.setText(itemBean.getStatus());
            holder.status.setBackgroundResource(R.drawable.bg_color_e3f1ff_stroke_1890ff_6);
            holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_1890ff));
            holder.end_start_tips.setText("Start in");
            holder.end_start_time.setText(DateUtils.getCountDownTime(itemBean.getRemaining()));
            holder.normal_container.setVisibility(View.INVISIBLE);
            holder.claim_container.setVisibility(View.INVISIBLE);
        }else if (itemBean.getStatus().equalsIgnoreCase("ONGOING")) {
            holder.status.setText(itemBean.getStatus());
            holder.status.setBackgroundResource(R.drawable.bg_color_f0ffe3_stroke_32be4b_6);
            holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_32BE4B));
            // A ONGOING item at 0 remaining hides its "End in" countdown. countDown keeps such
            // items at 0.
            if (itemBean.getRemaining() <= 0) {
                holder.end_start_tips.setVisibility(View.INVISIBLE);
                holder.end_start_time.setVisibility(View.INVISIBLE);
            } else {
                holder.end_start_tips.setVisibility(View.VISIBLE);
                holder.end_start_time.setVisibility(View.VISIBLE);
                holder.end_start_tips.setText("End in");
                holder.end_start_time.setText(DateUtils.getCountDownTime(itemBean.getRemaining()));
            }

            // An incomplete item shows its uncompleted count and platform icons. A completed item
            // shows the claim area, with either the claimed label or an active claim button.
            if (!itemBean.getCompleted()) {
                holder.status.setVisibility(View.INVISIBLE);
                holder.normal_container.setVisibility(View.VISIBLE);
                holder.claim_container.setVisibility(View.INVISIBLE);
                holder.to_be_done_num.setText(itemBean.getUncompleted_count() + "");
                addTaskIconToContainer(holder, itemBean.getTask_platforms());
            }else {
                holder.status.setVisibility(View.INVISIBLE);
                holder.normal_container.setVisibility(View.INVISIBLE);
                holder.claim_container.setVisibility(View.VISIBLE);
                if (claimed) {
                    holder.claimd.setVisibility(View.VISIBLE);
                    holder.claim.setVisibility(View.INVISIBLE);
                    holder.claimd.setOnClickListener(null);

                    holder.end_start_tips.setVisibility(View.INVISIBLE);
                    holder.end_start_time.setVisibility(View.INVISIBLE);

                } else {
                    holder.claim.setVisibility(View.VISIBLE);
                    holder.claimd.setVisibility(View.INVISIBLE);
                    holder.claim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestClaimReward(itemBean);
                        }
                    });
                }
            }
        }else if (itemBean.getStatus().equalsIgnoreCase("ENDED")){
            // "Ended at" is written but immediately hidden, so ended rows show no time.
            holder.status.setText(itemBean.getStatus());
            holder.status.setBackgroundResource(R.drawable.bg_color_f5f5f5_stroke_939393_6);
            holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_939393));
            holder.end_start_tips.setText("Ended at");
            holder.end_start_tips.setVisibility(View.INVISIBLE);
            holder.end_start_time.setVisibility(View.INVISIBLE);

            holder.normal_container.setVisibility(View.INVISIBLE);
            holder.claim_container.setVisibility(View.INVISIBLE);

            // The ended background is used only outside the Pending tab and only while the reward
            // is unclaimed.
            if(StringUtils.isSpace(itemBean.getTask_tab()) || !itemBean.getTask_tab().equals("Pending")){
                if(!claimed){
                    holder.bg_view.setBackgroundResource(R.mipmap.img_task_item_end_bg);
                }
            }

            if (claimed){
                holder.status.setVisibility(View.INVISIBLE);
                holder.normal_container.setVisibility(View.INVISIBLE);
                holder.claim_container.setVisibility(View.VISIBLE);
                holder.claimd.setVisibility(View.VISIBLE);
                holder.claim.setVisibility(View.INVISIBLE);
                holder.claimd.setOnClickListener(null);

                holder.end_start_tips.setVisibility(View.INVISIBLE);
                holder.end_start_time.setVisibility(View.INVISIBLE);
            }else {
                holder.status.setText(itemBean.getStatus());
                holder.status.setBackgroundResource(R.drawable.bg_color_f5f5f5_stroke_939393_6);
                holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_939393));
                holder.end_start_tips.setText("Ended at");
                holder.end_start_tips.setVisibility(View.INVISIBLE);
                holder.end_start_time.setVisibility(View.INVISIBLE);

                holder.normal_container.setVisibility(View.INVISIBLE);
                holder.claim_container.setVisibility(View.INVISIBLE);
            }
        }

        // This second pass overrides the status pass using only the completed flag. For example,
        // an ENDED item that is completed but unclaimed first has its claim area hidden above, and
        // here it gets the claim container and an active claim button back.
        if (!itemBean.getCompleted()){
            // This check is case-sensitive, unlike the equalsIgnoreCase checks above. It decides
            // whether an incomplete item shows its progress container.
            if (!itemBean.getStatus().equals("ENDED")){
                holder.normal_container.setVisibility(View.VISIBLE);
                holder.claim_container.setVisibility(View.INVISIBLE);
                holder.to_be_done_num.setText(itemBean.getUncompleted_count() + "");
                addTaskIconToContainer(holder, itemBean.getTask_platforms());
            }else {
                holder.normal_container.setVisibility(View.INVISIBLE);
            }
        }else {
            holder.status.setVisibility(View.INVISIBLE);
            holder.normal_container.setVisibility(View.INVISIBLE);
            holder.claim_container.setVisibility(View.VISIBLE);
            if (claimed){
                holder.claimd.setVisibility(View.VISIBLE);
                holder.claim.setVisibility(View.INVISIBLE);
                holder.claimd.setOnClickListener(null);
            }else {
                holder.claim.setVisibility(View.VISIBLE);
                holder.claimd.setVisibility(View.INVISIBLE);
                holder.claim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestClaimReward(itemBean);
                    }
                });
            }
        }




        Log.e("status", itemBean.getTask_tab()+"");

        // This is the final override. A Pending tab always shows the yellow PENDING badge and
        // hides both containers, whatever status, completed or claimed say.
        if(!StringUtils.isSpace(itemBean.getTask_tab()) && itemBean.getTask_tab().equals("Pending")){
            holder.status.setText("PENDING");
            holder.status.setBackgroundResource(R.drawable.bg_color_fff2c9_stroke_ffa600_6);
            holder.status.setTextColor(myCtx.getResources().getColor(R.color.color_FFA6OO));
            holder.normal_container.setVisibility(View.INVISIBLE);
            holder.claim_container.setVisibility(View.INVISIBLE);
            holder.status.setVisibility(View.VISIBLE);
        }


        // The position is read when the click happens, while itemBean is the object captured at
        // bind time.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener!=null){
                onItemClickListener.onItemClick(holder.getAdapterPosition(),itemBean);
            }
        });
    }

    /**
     * Clears the container first because the holder may still hold icons from another item. It
     * draws at most four 28dp oval icons. Every icon after the first has a -16dp left margin, so
     * they overlap by 16dp. For example, six platforms give four icons spanning 28 + 3 × 12 =
     * 64dp.
     */
    private void addTaskIconToContainer(TaskCenterCompletingItemRecyclerViewHolder holder, List<CompletingTaskPlatform> task_platforms) {
        holder.tasks_tips_icon.removeAllViews();
        // A null or empty list leaves the container empty.
        if (task_platforms==null || task_platforms.isEmpty())return;
        // The two branches differ only in the loop bound, which together gives min(size, 4) icons.
        if (task_platforms.size()<4){
            for (int i=0;i<task_platforms.size();i++){
                CompletingTaskPlatform bean= task_platforms.get(i);
                LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(ScreenUtils.dip2px(myCtx,28), ScreenUtils.dip2px(myCtx,28));
                if (i!=0){
                    layoutParams.leftMargin=ScreenUtils.dip2px(myCtx,-16);
                }
                RoundedImageView item=new RoundedImageView(myCtx);
                Glide.with(myCtx).load(bean.getIcon_url()).into(item);
                item.setLayoutParams(layoutParams);
                item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                item.setOval(true);
                holder.tasks_tips_icon.addView(item);
            }
        }else {
            for (int i=0;i<4;i++){
                CompletingTaskPlatform bean= task_platforms.get(i);
                LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(ScreenUtils.dip2px(myCtx,28), ScreenUtils.dip2px(myCtx,28));
                if (i!=0){
                    layoutParams.leftMargin=ScreenUtils.dip2px(myCtx,-16);
                }
                RoundedImageView item=new RoundedImageView(myCtx);
                Glide.with(myCtx).load(bean.getIcon_url()).into(item);
                item.setLayoutParams(layoutParams);
                item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                item.setOval(true);
                holder.tasks_tips_icon.addView(item);
            }
        }
    }

    /**
     * Shows a loading dialog and requests the claim for the quest. Both callbacks dismiss the
     * dialog first.
     */
    private void requestClaimReward(MyCompletingItemBean bean) {
        LoadingDialogUtils.getInstance(myCtx).showLoadingDialog();
        ClaimRewardApi api = new ClaimRewardApi();
        api.quest_id = bean.getQuest_id();
        EasyHttp.get(owner).api(api).request(new OnHttpListener<HttpData<ClaimRewardApi.ClaimRewardResultBean>>() {
            @Override
            public void onSucceed(HttpData<ClaimRewardApi.ClaimRewardResultBean> result) {
                LoadingDialogUtils.getInstance(myCtx).dismissDialog();
                // A missing body or data changes nothing locally apart from closing the loader.
                if (result == null || result.getData() == null) {
                    return;
                }
                ClaimRewardApi.ClaimRewardResultBean data = result.getData();
                // When isOk is false, nothing changes and no message is shown.
                if (data.isOk()) {
                    // Marks the shared item as claimed locally and rebinds the rows, so the
                    // claimed label replaces the claim button without waiting for a reload.
                    bean.setClaimed(true);
                    notifyDataSetChanged();
                    // Sends the "my_task_refresh" key with an empty value to any observers
                    // registered on the event bus.
                    XZEventBus.INSTANCE.submitValue("my_task_refresh","");

                    // The share dialog is posted 300 ms later on the main looper and opens only
                    // when the response carries a non-empty share document.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ClaimRewardApi.Oat_resp_record oat_resp_record = data.getOat_resp_record();
                            if (!TextUtils.isEmpty(oat_resp_record.getShare_doc())) {
                                DialogUtils.showShareDialog(myCtx, oat_resp_record.getShare_doc());
                            }
                        }
                    },300);
                }
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
                // Only a ResultException carries the server HttpData, which is needed for the
                // wallet check below.
                ResultException exception = e instanceof ResultException ? (ResultException)e : null;
                LoadingDialogUtils.getInstance(myCtx).dismissDialog();

                // Any non-blank exception message is shown as a toast.
                if(!StringUtils.isSpace(e.getMessage())){
                    ToastUtils.show(e.getMessage());
                }

                // If the server code contains NOT_BIND_WALLET, the app routes to /walletManage
                // 3000 ms after the toast is shown.
                if (exception!=null && exception.getHttpData()!=null && exception.getHttpData().getCode().contains("NOT_BIND_WALLET")) {

                    EasyUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TheRouter.build("/walletManage").navigation();
                        }
                    },3000);
                }

            }
        });
    }


    /**
     * Looks up all child views once per inflated row. The bind code then only changes their
     * content and visibility.
     */
    static class TaskCenterCompletingItemRecyclerViewHolder extends RecyclerView.ViewHolder {
        public TextView status;
        public TextView end_start_tips;
        public TextView end_start_time;
        public RoundedImageView item_icon;
        public TextView item_name;
        public ImageView item_content_iv;
        public TextView item_content_tv;
        public TextView cb_tips;
        public TextView done_num;
        public TextView to_be_done_num;
        public LinearLayout tasks_tips_icon;

        public ConstraintLayout normal_container,claim_container;
        public TextView claim;
        public TextView claimd;

        public ImageView bg_view;

        private View top_line;

        public RecyclerView tags;
        /**
         * typeView is the LUCKY_DRAW badge, type2View is the normal FCFS badge and typeEndView is
         * the ended FCFS badge.
         */
        public View typeView,type2View,typeEndView;


        public TaskCenterCompletingItemRecyclerViewHolder(View view) {
            super(view);
            status=view.findViewById(R.id.status);
            end_start_tips=view.findViewById(R.id.end_start_tips);
            end_start_time=view.findViewById(R.id.end_start_time);
            item_icon=view.findViewById(R.id.item_icon);
            item_name=view.findViewById(R.id.item_name);
            item_content_iv=view.findViewById(R.id.item_content_iv);
            item_content_tv=view.findViewById(R.id.item_content_tv);
            cb_tips=view.findViewById(R.id.cb_tips);
            done_num=view.findViewById(R.id.done_num);
            to_be_done_num=view.findViewById(R.id.to_be_done_num);
            tasks_tips_icon=view.findViewById(R.id.tasks_tips_icon);

            normal_container=view.findViewById(R.id.normal_container);
            claim_container=view.findViewById(R.id.claim_container);
            claim=view.findViewById(R.id.claim_tv);
            claimd=view.findViewById(R.id.claimd_tv);
            tags =view.findViewById(R.id.tags);
            typeView =view.findViewById(R.id.item_type_view);
            type2View =view.findViewById(R.id.item_type2_view);
            typeEndView =view.findViewById(R.id.item_type_end_view);

            top_line =view.findViewById(R.id.top_line);
            bg_view=view.findViewById(R.id.bg_view);
        }
    }
}
