/*
 * Renders community detail entries in a RecyclerView. Each row shows a banner, a logo, a follow
 * button, counts, a creation date, a horizontal list of social links, a collapsible description,
 * and a two-tab header that switches a ViewPager between a tasks fragment and a my-activities
 * fragment. The description toggle state, the selected tab and the last reported list sizes live
 * on the adapter, so every bound row shares them. Each holder's constructor subscribes to
 * event-bus keys that carry list sizes and resizes that holder's ViewPager when the matching tab
 * is selected. The context must be a FragmentActivity that is also a LifecycleOwner, because both
 * are cast from it.
 */
package com.almelor.cassava.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.CommunityItemDetailBean;
import com.almelor.cassava.bean.SocialLink;
import com.almelor.cassava.fragment.CommunityDetailMyActivitiesFragment;
import com.almelor.cassava.fragment.CommunityDetailTasksFragment;
import com.almelor.cassava.utils.AppContext;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.ScreenUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.widget.NoScrollViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CommunityDetailRecyclerViewAdapter extends RecyclerView.Adapter<CommunityDetailRecyclerViewAdapter.CommunityDetailRecyclerViewHolder> {
    /**
     * Tab identifiers: TASKS_SELECTED maps to ViewPager page 0 and ACTIVITIES_SELECTED to page 1
     * in the nav click handlers and at the end of onBindViewHolder.
     */
    public static final int TASKS_SELECTED = 1;
    public static final int ACTIVITIES_SELECTED = 2;
    private Context myCtx;
    private List<CommunityItemDetailBean> mDatas;
    /**
     * Expanded state of the description, held once for the whole adapter, so it survives rebinds
     * and is shared by every bound row.
     */
    private boolean isMore = false;
    /**
     * Currently selected tab; the event-bus observers read it to decide whether a reported size
     * changes the ViewPager height.
     */
    private int hasSelected = TASKS_SELECTED;
    /**
     * Last item counts reported through the event bus; the observers store them even when their
     * tab is not selected.
     */
    private int communityDetailTaskListDataSize = 0;
    private int communityDetailActivitiesListDataSize = 0;

    /**
     * The context is later cast to FragmentActivity in initViewPager and to LifecycleOwner in the
     * holder, so any other context throws ClassCastException there.
     */
    public CommunityDetailRecyclerViewAdapter(Context context) {
        myCtx = context;
        mDatas = new ArrayList<>();
    }

    /**
     * Copies only the followed flag from the given bean into the first item, then rebinds
     * everything; with an empty list get(0) throws IndexOutOfBoundsException.
     */
    public void notifyFollowStatusChange(CommunityItemDetailBean bean){
        mDatas.get(0).setFollowed(bean.getFollowed());
        notifyDataSetChanged();
    }

    /**
     * Clears and refills the adapter's own list, so later changes to the caller's list are not
     * seen here.
     */
    public void setDatas(List<CommunityItemDetailBean> newDatas) {
        mDatas.clear();
        mDatas.addAll(newDatas);
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public CommunityDetailRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_community_detail_item,
                        parent,
                        false
                );
        CommunityDetailRecyclerViewHolder holder = new CommunityDetailRecyclerViewHolder(view);
        return holder;
    }

    public int getHasSelected() {
        return hasSelected;
    }

    @Override
    public void onBindViewHolder(CommunityDetailRecyclerViewHolder holder, int position) {
        CommunityItemDetailBean bean = mDatas.get(position);
        Glide
                .with(myCtx)
                .load(bean.getBanner_image_url())
                .placeholder(R.mipmap.community_detail_banner)
                .into(holder.banner_image);

        // A logged-out user always gets the unfollowed look, whatever the item's followed flag
        // says.
        if (UserUtils.INSTANCE.isLogin()) {
            if (bean.getFollowed()) {
                holder.follow_status.setText("Following");
                holder.follow_status.setBackgroundResource(R.drawable.bg_button_have_shadow_un);
                holder.follow_status.setTextColor(myCtx.getResources().getColor(R.color.color_80FFFFFF));
            } else {
                holder.follow_status.setText("Follow");
                holder.follow_status.setBackgroundResource(R.drawable.bg_button_have_shadow_bg);
                holder.follow_status.setTextColor(myCtx.getResources().getColor(R.color.color_FFFFFF));
            }
        } else {
            holder.follow_status.setText("Follow");
            holder.follow_status.setBackgroundResource(R.drawable.bg_button_have_shadow_bg);
            holder.follow_status.setTextColor(myCtx.getResources().getColor(R.color.color_FFFFFF));
        }

        // The item is looked up by the holder's position at click time; if that is NO_POSITION
        // (-1) the get throws, and the empty catch drops it, so no callback fires.
        holder.follow_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (onItemClickListener != null) {
                        onItemClickListener.onFollowStatusClick(mDatas.get(holder.getAdapterPosition()));
                    }
                } catch (Exception e) {

                }
            }
        });

        Glide
                .with(myCtx)
                .load(bean.getLogo_image_url())
                .placeholder(R.mipmap.community_detail_logo)
                .into(holder.community_logo);

        holder.community_name.setText(bean.getName());

        holder.task_count.setText(String.valueOf(bean.getTask_count()));

        holder.follower_count.setText(String.valueOf(bean.getFollower_count()));

        holder.participant_count.setText(String.valueOf(bean.getParticipant_count()));

        String created_at = bean.getCreated_at();
        holder.created_time.setText(DateUtils.formatDateStr(created_at));

        initSocialInfo(holder, bean);

        holder.community_des_short.setText(bean.getDescription());
        // StringUtils.isSpace treats empty or whitespace-only text as blank, so the More/Less
        // toggle is hidden when there is nothing to expand.
        if (StringUtils.isSpace(bean.getDescription())) {
            holder.see_more_or_less.setVisibility(View.GONE);
        }
        holder.see_more_or_less.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsed shows 3 lines and expanded allows up to 300; the flag is flipped after
                // the views are updated, so it always describes the state just applied.
                if (isMore) {
                    holder.community_des_short.setMaxLines(3);
                    holder.see_more_or_less.setText("More");
                    holder.see_more_or_less_img.setImageResource(R.mipmap.arror_down);
                } else {
                    holder.community_des_short.setMaxLines(300);
                    holder.see_more_or_less.setText("Less");
                    holder.see_more_or_less_img.setImageResource(R.mipmap.arror_up);
                }
                isMore = !isMore;
            }
        });
        holder.nav_tasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the tab that is already selected returns early, so no event is posted
                // and nothing is restyled.
                if (hasSelected == TASKS_SELECTED) {
                    return;
                }
                hasSelected = TASKS_SELECTED;
                // Both tabs are reset to the unselected style first, then only the clicked tab is
                // recolored and bolded; the underline views are switched here by hand because
                // clearState does not touch them.
                clearState(holder);
                // Notifies event-bus observers of the "click_tasks" key that the tasks tab was
                // chosen.
                XZEventBus.INSTANCE.submitValue("click_tasks", "tasks");
                holder.nav_tasks.setTextColor(myCtx.getResources().getColor(R.color.color_32BE4B));
                holder.nav_tasks.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.nav_tasks_line.setVisibility(View.VISIBLE);
                holder.nav_communities_line.setVisibility(View.INVISIBLE);
                holder.viewPager.setCurrentItem(0);
            }
        });
        holder.nav_my_activities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSelected == ACTIVITIES_SELECTED) {
                    return;
                }
                hasSelected = ACTIVITIES_SELECTED;
                clearState(holder);
                // Notifies event-bus observers of the "click_my_activities" key that the
                // my-activities tab was chosen.
                XZEventBus.INSTANCE.submitValue("click_my_activities", "tasks");
                holder.nav_my_activities.setTextColor(myCtx.getResources().getColor(R.color.color_32BE4B));
                holder.nav_my_activities.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.nav_tasks_line.setVisibility(View.INVISIBLE);
                holder.nav_communities_line.setVisibility(View.VISIBLE);
                holder.viewPager.setCurrentItem(1);
            }
        });
        // Every bind builds new fragment instances and a new pager adapter, then restores the page
        // from hasSelected; for example, hasSelected = 2 gives page 1.
        initViewPager(holder.viewPager);
        holder.viewPager.setCurrentItem(hasSelected == ACTIVITIES_SELECTED ? 1 : 0);
    }

    /**
     * A null item leaves the social list unset. Otherwise a horizontal LinearLayoutManager and a
     * fresh CommunityDetailSocialRecyclerViewAdapter are attached on every bind.
     */
    private void initSocialInfo(CommunityDetailRecyclerViewHolder holder, CommunityItemDetailBean itemBean) {
        if (itemBean == null) return;
        List<SocialLink> social_links = itemBean.getSocial_links();
        LinearLayoutManager manager = new LinearLayoutManager(myCtx);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.social_rv.setLayoutManager(manager);
        CommunityDetailSocialRecyclerViewAdapter adapter = new CommunityDetailSocialRecyclerViewAdapter(myCtx, social_links);
        holder.social_rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new CommunityDetailSocialRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, SocialLink itemBean) {
                // Opens the link with an ACTION_VIEW intent; if no installed app can handle the
                // URI, the ActivityNotFoundException is printed and the click has no other effect.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(itemBean.getLink_url());
                intent.setData(content_url);
                try {
                    myCtx.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Puts both tab labels back to the unselected color, normal typeface and no background;
     * callers then style the chosen tab.
     */
    private void clearState(CommunityDetailRecyclerViewHolder holder) {
        holder.nav_tasks.setTextColor(myCtx.getResources().getColor(R.color.color_6000340F));
        holder.nav_my_activities.setTextColor(myCtx.getResources().getColor(R.color.color_6000340F));

        holder.nav_tasks.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        holder.nav_my_activities.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        holder.nav_tasks.setBackground(null);
        holder.nav_my_activities.setBackground(null);
    }

    /**
     * Page order is tasks (0) then my activities (1), which matches the indices passed to
     * setCurrentItem. An offscreen limit of 3 exceeds the two pages, so both fragments are kept
     * alive, and tab changes come from the nav clicks calling setCurrentItem.
     */
    private void initViewPager(NoScrollViewPager viewPager) {
        List viewList = new ArrayList();
        viewList.add(CommunityDetailTasksFragment.Companion.newInstance());
        viewList.add(CommunityDetailMyActivitiesFragment.Companion.newInstance());
        CommunitiesViewPagerAdapter adapter =
                new CommunitiesViewPagerAdapter(viewList, ((FragmentActivity) myCtx).getSupportFragmentManager());
        viewPager.setNoScroll(true);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }


    /**
     * An inner, non-static class, because its observers read the adapter's hasSelected and size
     * setters and its constructor casts the adapter's context.
     */
    class CommunityDetailRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView banner_image;
        public TextView follow_status;
        public RoundedImageView community_logo;
        public TextView community_name;
        public TextView task_count;
        public TextView follower_count;
        public TextView participant_count;
        public TextView created_time;
        public RecyclerView social_rv;
        public TextView community_des_short;

        public TextView see_more_or_less;
        public ImageView see_more_or_less_img;

        public TextView nav_tasks;
        public TextView nav_my_activities;
        private View nav_tasks_line;
        private View nav_communities_line;
        public NoScrollViewPager viewPager;

        public CommunityDetailRecyclerViewHolder(View itemView) {
            super(itemView);
            banner_image = (ImageView) itemView.findViewById(R.id.banner_image);
            follow_status = (TextView) itemView.findViewById(R.id.follow_status);
            community_logo = (RoundedImageView) itemView.findViewById(R.id.community_logo);
            community_name = (TextView) itemView.findViewById(R.id.community_name);
            task_count = (TextView) itemView.findViewById(R.id.task_count);
            follower_count = (TextView) itemView.findViewById(R.id.follower_count);
            participant_count = (TextView) itemView.findViewById(R.id.participant_count);
            created_time = (TextView) itemView.findViewById(R.id.created_time);
            social_rv = (RecyclerView) itemView.findViewById(R.id.social_rv);

            community_des_short = (TextView) itemView.findViewById(R.id.community_des_short);
            see_more_or_less = (TextView) itemView.findViewById(R.id.see_more_or_less);
            see_more_or_less_img = (ImageView) itemView.findViewById(R.id.see_more_or_less_img);

            nav_tasks = (TextView) itemView.findViewById(R.id.nav_tasks);
            // The my-activities label uses the nav_communities view, and nav_communities_line is
            // its underline.
            nav_my_activities = (TextView) itemView.findViewById(R.id.nav_communities);

            nav_tasks_line = itemView.findViewById(R.id.nav_tasks_line);
            nav_communities_line = itemView.findViewById(R.id.nav_communities_line);

            viewPager = (NoScrollViewPager) itemView.findViewById(R.id.community_detail_view_pager);

            // Subscribes for the lifetime of the context's lifecycle, so each holder that is
            // created adds another observer. With n > 0 tasks the height becomes n × 200dp + 143dp
            // (for example, 3 gives 743dp); 0 or fewer gives 200dp.
            XZEventBus.INSTANCE.observe((LifecycleOwner) myCtx, "reset_vp_height_tasks", false, false, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    setCommunityDetailTaskListDataSize(integer);
                    if (hasSelected == TASKS_SELECTED) {
                        if (integer > 0) {
                            viewPager.getLayoutParams().height = integer * ScreenUtils.dip2px(AppContext.getInstance().getAppContext(), 200) + ScreenUtils.dip2px(AppContext.getInstance().getAppContext(), 143);
                        } else {
                            viewPager.getLayoutParams().height = ScreenUtils.dip2px(AppContext.getInstance().getAppContext(), 200);
                        }
                    }

                }
            });

            // With n > 0 activities the height becomes n × 167dp (for example, 2 gives 334dp); 0
            // or fewer gives 200dp. The size is stored even when the tasks tab is showing.
            XZEventBus.INSTANCE.observe((LifecycleOwner) myCtx, "reset_vp_height_my_activities", false, false, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    setCommunityDetailActivitiesListDataSize(integer);
                    if (hasSelected == ACTIVITIES_SELECTED) {
                        if (integer > 0) {
                            viewPager.getLayoutParams().height = integer * ScreenUtils.dip2px(AppContext.getInstance().getAppContext(), 167);
                        } else {
                            viewPager.getLayoutParams().height = ScreenUtils.dip2px(AppContext.getInstance().getAppContext(), 200);
                        }
                    }
                }
            });
        }
    }

    /**
     * Implemented by the host to react to the follow button; it receives the item at the clicked
     * position.
     */
    public interface OnItemClickListener {
        void onFollowStatusClick(CommunityItemDetailBean bean);
    }

    /**
     * Return the most recent counts delivered by the "reset_vp_height_tasks" and
     * "reset_vp_height_my_activities" events.
     */
    public int getCommunityDetailTaskListDataSize() {
        return communityDetailTaskListDataSize;
    }

    public void setCommunityDetailTaskListDataSize(int communityDetailTaskListDataSize) {
        this.communityDetailTaskListDataSize = communityDetailTaskListDataSize;
    }

    public int getCommunityDetailActivitiesListDataSize() {
        return communityDetailActivitiesListDataSize;
    }

    public void setCommunityDetailActivitiesListDataSize(int communityDetailActivitiesListDataSize) {
        this.communityDetailActivitiesListDataSize = communityDetailActivitiesListDataSize;
    }
}
