/*
 * Renders the home feed as a list of rows. Each row can show a rotating banner, one to three fixed
 * sub-banners, a quick-access pager, a tasks/communities pager and a two-column mystery-box grid,
 * and each section is filled only when its data on the row's item is non-null. setData replaces
 * the list; the other setters attach section data to item 0 and rebind every row. The tab clicks
 * and the holders' event-bus observers share hasSelected: a tab click changes it, posts an event
 * and switches the pager page, and the observers use it to decide which height event resizes the
 * pager. Entry clicks open their link through AppUrlSchemeUtils.dealScheme, and most of them log
 * an analytics event tagged with screenName.
 */
package com.almelor.cassava.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.AppBanner;
import com.almelor.cassava.bean.CanInvitationBean;
import com.almelor.cassava.bean.Condition;
import com.almelor.cassava.bean.HomeBannerResultBean;
import com.almelor.cassava.bean.HomeItemBean;
import com.almelor.cassava.bean.MysteryBoxItemBean;
import com.almelor.cassava.fragment.HomeTasksFragment;
import com.almelor.cassava.net.library.EasyHttp;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.request.api.CanInvitationApi;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.ui.banner.Banner;
import com.almelor.cassava.ui.banner.indicator.RectangleIndicator;
import com.almelor.cassava.ui.banner.listener.OnBannerListener;
import com.almelor.cassava.ui.gradientTextView.GradientTextView;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.AppContext;
import com.almelor.cassava.utils.AppUrlSchemeUtils;
import com.almelor.cassava.utils.DialogUtils;
import com.almelor.cassava.utils.ScreenUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.widget.NoScrollViewPager;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentRecyclerViewAdapter extends RecyclerView.Adapter<HomeFragmentRecyclerViewAdapter.HomeViewHolder> {

    /**
     * Values for hasSelected, which names the tab that is highlighted and drives pager resizing.
     */
    public final static int HOME_TASKS_SELECTED = 100;
    public final static int HOME_COMMUNITIES_SELECTED = 101;


    /**
     * Starts on the tasks tab, so the first tasks click returns early and only the communities
     * height event is ignored until a tab changes.
     */
    private int hasSelected = HOME_TASKS_SELECTED;

    /**
     * Owned by the adapter: setData copies entries into it rather than keeping the caller's list.
     */
    private List<HomeItemBean> mDatas;
    /**
     * Must be a FragmentActivity at runtime, because initViewPager casts it to get the support
     * fragment manager.
     */
    private Activity myCtx;
    private String screenName = "";
    /**
     * Lifecycle that scopes both the HTTP request in requestInvitation and the event-bus observers
     * registered by each holder.
     */
    private LifecycleOwner owner;


    public HomeFragmentRecyclerViewAdapter(LifecycleOwner owner,Activity ctx,String screenName) {
        super();
        this.owner = owner;
        this.myCtx = ctx;
        this.screenName = screenName;
        mDatas = new ArrayList<>();
    }

    /**
     * Clears and then copies, so later changes to the caller's list do not reach the adapter;
     * passing null makes addAll throw a NullPointerException.
     */
    public void setData(List<HomeItemBean> datas){
        this.mDatas.clear();
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Requires setData to have supplied at least one item, since the banner is stored on item 0
     * and get(0) throws on an empty list; notifyDataSetChanged then rebinds every row.
     */
    public void setBannerData(List<AppBanner> items){
        mDatas.get(0).setBannerItemBean(new HomeBannerResultBean(items));
        notifyDataSetChanged();
    }

    public void setSubBannerData(List<AppBanner> items){
        mDatas.get(0).setSubBannerItemBean(new HomeBannerResultBean(items));
        notifyDataSetChanged();
    }

    public void setJinGangData(List<AppBanner> items){
        mDatas.get(0).setJinGangItemBean(new HomeBannerResultBean(items));
        notifyDataSetChanged();
    }

    public void setMysteryBoxData(List<MysteryBoxItemBean> items){
        mDatas.get(0).setMysteryBox(items);
        notifyDataSetChanged();
    }

    public int getHasSelected(){
        return hasSelected;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_recyclerview_item, parent, false);

        HomeViewHolder viewHolder = new HomeViewHolder(view);

        return viewHolder;
    }



    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        HomeItemBean homeItemBean = mDatas.get(position);
        HomeBannerResultBean bannerItemBean = homeItemBean.getBannerItemBean();
        HomeBannerResultBean subBannerItemBean = homeItemBean.getSubBannerItemBean();
        // A null section is skipped, which leaves a recycled holder's banner views as they were
        // last bound.
        if (bannerItemBean != null){
            initBanner(holder.banner,bannerItemBean.getItems());
        }
        if (subBannerItemBean != null){
            initBanner2(holder,subBannerItemBean.getItems());
        }
        HomeBannerResultBean jinGangItemBean = homeItemBean.getJinGangItemBean();
        if (jinGangItemBean != null){
            initJinGang(holder, jinGangItemBean.getItems());
        }
        // Listeners are set again on every bind, so each one refers to the holder it was bound
        // with.
        holder.broadcast_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.broadcast_container.setVisibility(View.GONE);
                holder.broadcast_icon.setVisibility(View.GONE);
                holder.broadcast_tv.setVisibility(View.GONE);
                holder.broadcast_close.setVisibility(View.GONE);
            }
        });
        holder.nav_tasks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the tab that is already active returns here, so no duplicate
                // analytics entry, event or restyle happens.
                if (hasSelected == HOME_TASKS_SELECTED){
                    return;
                }
                hasSelected = HOME_TASKS_SELECTED;
                // Resets both tabs to the grey unselected style first, then only the chosen tab is
                // highlighted below.
                clearState(holder);
                AnalyticsInstance.getInstance(myCtx).logClickItem(
                        screenName,
                        "home_tasks"
                );
                // Observers elsewhere receive this key; both tabs send the same value, "tasks", so
                // the key alone tells them which tab was chosen.
                XZEventBus.INSTANCE.submitValue("click_home_tasks","tasks");
                holder.nav_tasks.setTextColor(myCtx.getResources().getColor(R.color.color_83F05F));
                holder.nav_tasks.setBackground(myCtx.getResources().getDrawable(R.drawable.bg_corner_stroke_blue_10_width_1));
                // Page index 0 is the tasks page and index 1 is used for communities below.
                holder.viewPager.setCurrentItem(0);
            }
        });
        holder.nav_communities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasSelected == HOME_COMMUNITIES_SELECTED){
                    return;
                }
                hasSelected = HOME_COMMUNITIES_SELECTED;
                clearState(holder);
                AnalyticsInstance.getInstance(myCtx).logClickItem(
                        screenName,
                        "home_communities"
                );
                XZEventBus.INSTANCE.submitValue("click_home_communities","tasks");
                holder.nav_communities.setTextColor(myCtx.getResources().getColor(R.color.color_83F05F));
                holder.nav_communities.setBackground(myCtx.getResources().getDrawable(R.drawable.bg_corner_stroke_blue_10_width_1));
                holder.viewPager.setCurrentItem(1);
            }
        });
        // Each bind builds a fresh HomeTasksFragment and pager adapter for this row's pager.
        initViewPager(holder.viewPager);

        if (homeItemBean.getMysteryBox() != null){
            // The grid is rebuilt only when the item has a mystery-box list, even an empty one,
            // because only null is checked.
            initMysteryRecyclerView(homeItemBean,holder.home_recommend_mystery_box_rc);
        }

    }

    /**
     * An empty or null list returns before any view changes. The pager height is 75dp for four or
     * more entries and 60dp otherwise, so 3 entries give 60dp. A REFERRAL click (the type is
     * matched ignoring case) checks invitation eligibility when the user is logged in and
     * otherwise posts a global login request. Any other type opens its link. Every click is logged
     * with the position within its page, whichever branch runs.
     */
    private void initJinGang(HomeViewHolder holder, List<AppBanner> items) {
        if (items == null || items.size() == 0) return;
        ViewGroup.LayoutParams layoutParams = holder.jingang_vp2.getLayoutParams();
        if (items.size() >= 4){
            layoutParams.height = ScreenUtils.dip2px(myCtx,75f);
        }else {
            layoutParams.height = ScreenUtils.dip2px(myCtx,60f);
        }
        HomeJinGangViewPagerAdapter adapter = new HomeJinGangViewPagerAdapter(myCtx, items);
        adapter.setItemClickListener(new HomeJinGangViewPagerAdapter.OnBottomViewPagerItemClickListener() {
            @Override
            public void onItemClick(int pagePosition, int position, AppBanner itemBean) {

                if (itemBean.getType().equalsIgnoreCase("REFERRAL")){
                    if (UserUtils.INSTANCE.isLogin()){
                        requestInvitation(itemBean);
                    }else {
                        XZEventBus.INSTANCE.submitValue("request_global_login","");
                    }
                }else{
                    AppUrlSchemeUtils.dealScheme(myCtx,itemBean.getLink_url());
                }

                AnalyticsInstance.getInstance(myCtx).logClickBannerItem(
                        screenName,
                        "home_quick_access_area",
                        "" + position,
                        "",
                        "",
                        ""
                );
            }
        });
        // Keeps as many off-screen pages as the adapter reports, so none of them are torn down
        // while swiping.
        holder.jingang_vp2.setOffscreenPageLimit(adapter.getItemCount());
        holder.jingang_vp2.setAdapter(adapter);
    }

    /**
     * Sends a GET bound to owner. On success, a null result is ignored. If the user is not
     * invitable, a tips dialog is shown for the first condition whose getReady is false, and only
     * that one; when every condition is ready, nothing is shown. If the user is invitable, the
     * entry's link opens. On failure, the stack trace is printed and the exception message is
     * shown in a toast.
     */
    private void requestInvitation(AppBanner itemBean){
        CanInvitationApi api = new CanInvitationApi();
        EasyHttp.get(owner).api(api).request(new OnHttpListener<HttpData<CanInvitationBean>>() {
            @Override
            public void onSucceed(HttpData<CanInvitationBean> result) {
                if (result == null) return;
                CanInvitationBean bean = result.getData();
                boolean invitable = bean.getInvitable();
                List<Condition> conditions = bean.getConditions();
                if (!invitable){
                    for (Condition condition : conditions) {
                        if (!condition.getReady()){
                            DialogUtils.showInviteTipsDialog(myCtx,condition);
                            break;
                        }
                    }
                }else {
                    AppUrlSchemeUtils.dealScheme(myCtx,itemBean.getLink_url());
                }
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
                ToastUtils.show(e.getMessage());
            }
        });
    }

    /**
     * Lays the boxes out in two columns. A click opens CassavaWebViewActivity with the box's
     * detail page as "url", an empty "title" and "auto_title" false, then logs the position and
     * the box id.
     */
    private void initMysteryRecyclerView(HomeItemBean homeItemBean, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(myCtx,2));
        HomeFragmentRecommendBoxRvAdapter adapter = new HomeFragmentRecommendBoxRvAdapter(owner,myCtx, homeItemBean.getMysteryBox());
        adapter.setItemClickListener(new HomeFragmentRecommendBoxRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MysteryBoxItemBean itemBean) {
                Intent intent = new Intent(myCtx, CassavaWebViewActivity.class);
                intent.putExtra("url", itemBean.getPage_detail_url());
                intent.putExtra("title", "");
                intent.putExtra("auto_title", false);
                myCtx.startActivity(intent);

                AnalyticsInstance.getInstance(myCtx).logClickListItem(screenName,
                        "home_mysteryboxes_item",
                        "" + position,
                        "" + itemBean.getId()
                );
            }
        });
        recyclerView.setAdapter(adapter);

    }


    /**
     * The pager gets one tasks fragment, swiping is turned off so only setCurrentItem changes the
     * page, and up to three off-screen pages are kept.
     */
    private void initViewPager(NoScrollViewPager viewPager) {
        List<Fragment> list = new ArrayList<>();
        list.add(HomeTasksFragment.Companion.newInstance());
        CommunitiesViewPagerAdapter adapter = new CommunitiesViewPagerAdapter(
                list,
                ((FragmentActivity) myCtx).getSupportFragmentManager()
        );
        viewPager.setNoScroll(true);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void clearState(HomeViewHolder homeViewHolder) {
        homeViewHolder.nav_tasks.setTextColor(myCtx.getResources().getColor(R.color.color_97A1A9));
        homeViewHolder.nav_communities.setTextColor(myCtx.getResources().getColor(R.color.color_97A1A9));
        homeViewHolder.nav_tasks.setBackground(null);
        homeViewHolder.nav_communities.setBackground(null);
    }

    /**
     * Inner, not static, so its observers can read the adapter's hasSelected. Each holder created
     * registers two observers in its constructor, removed when owner is destroyed.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder {

        public Banner banner;
        /**
         * hbnView2 and hbnView3 are the containers for the two-image and three-image sub-banner
         * layouts; homeBn1 stands alone, homeBn2–3 sit in the first container and homeBn4–6 in the
         * second.
         */
        public View hbnView2,hbnView3;
        public ImageView homeBn1, homeBn2, homeBn3, homeBn4, homeBn5, homeBn6;
        public ViewPager2 jingang_vp2;
        public View broadcast_container;
        public ImageView broadcast_icon;
        public TextView broadcast_tv;
        public ImageView broadcast_close;
        public TextView nav_tasks;
        public TextView nav_communities;
        public NoScrollViewPager viewPager;
        public ImageView mystert_box_icon;
        /**
         * mySteryBox and mystert_box_tv are looked up from the same id, so both fields refer to
         * one view.
         */
        public GradientTextView mystert_box_tv,mySteryBox;
        public RecyclerView home_recommend_mystery_box_rc;


        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);

            mySteryBox = itemView.findViewById(R.id.mystert_box_tv);

            banner = itemView.findViewById(R.id.banner);
            hbnView2 = itemView.findViewById(R.id.home_bn_2);
            hbnView3 = itemView.findViewById(R.id.home_bn_3);

            homeBn1 = itemView.findViewById(R.id.home_bn_1);

            homeBn2 = itemView.findViewById(R.id.home_bn_2_img1);
            homeBn3 = itemView.findViewById(R.id.home_bn_2_img2);

            homeBn4 = itemView.findViewById(R.id.home_bn_3_img1);
            homeBn5 = itemView.findViewById(R.id.home_bn_3_img2);
            homeBn6 = itemView.findViewById(R.id.home_bn_3_img3);

            jingang_vp2 = itemView.findViewById(R.id.jingang_vp);
            broadcast_container = itemView.findViewById(R.id.broadcast_container);
            broadcast_icon = itemView.findViewById(R.id.broadcast_icon);
            broadcast_tv = itemView.findViewById(R.id.broadcast_tv);
            broadcast_close = itemView.findViewById(R.id.broadcast_close);
            nav_tasks = itemView.findViewById(R.id.nav_tasks);
            nav_communities = itemView.findViewById(R.id.nav_communities);
            viewPager = itemView.findViewById(R.id.home_recommend_view_pager);

            mystert_box_icon = itemView.findViewById(R.id.mystert_box_icon);
            mystert_box_tv = itemView.findViewById(R.id.mystert_box_tv);

            home_recommend_mystery_box_rc = itemView.findViewById(R.id.home_recommend_mystery_box_rc);

            // Only applies while tasks is selected. The height is count × 180dp + 92dp, so 2 gives
            // 2 × 180 + 92 = 452dp converted to pixels. A count of zero or less falls back to
            // 200dp.
            XZEventBus.INSTANCE.observe(owner, "home_reset_vp_height_tasks", false, false, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (hasSelected  == HOME_TASKS_SELECTED){
                        if (integer > 0){
                            viewPager.getLayoutParams().height = integer * ScreenUtils.dip2px(AppContext.getInstance().getAppContext(),180f) + ScreenUtils.dip2px(AppContext.getInstance().getAppContext(),92f);
                        }else {
                            viewPager.getLayoutParams().height = ScreenUtils.dip2px(AppContext.getInstance().getAppContext(),200f);
                        }
                    }
                }
            });

            // Only applies while communities is selected. Each entry adds 115dp on top of 92dp, so
            // 3 gives 3 × 115 + 92 = 437dp; zero or less falls back to 200dp.
            XZEventBus.INSTANCE.observe(owner, "home_reset_vp_height_communities", false, false, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (hasSelected  == HOME_COMMUNITIES_SELECTED){
                        if (integer > 0){
                            viewPager.getLayoutParams().height = integer * ScreenUtils.dip2px(AppContext.getInstance().getAppContext(),115f) + ScreenUtils.dip2px(AppContext.getInstance().getAppContext(),92f);
                        }else {
                            viewPager.getLayoutParams().height = ScreenUtils.dip2px(AppContext.getInstance().getAppContext(),200f);
                        }
                    }
                }
            });

        }
    }


    /**
     * An empty or null list leaves the banner untouched. Otherwise it auto-rotates every 3000 ms
     * with a rectangle indicator, and a click opens the item's link and logs its position.
     */
    private void initBanner(Banner banner, List<AppBanner> imgList){
        if (imgList == null || imgList.size() == 0) return;
        HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter(myCtx, imgList);
        banner.setAdapter(homeBannerAdapter)
                .setIndicator(new RectangleIndicator(myCtx))
                .setLoopTime(3 * 1000)
                .setOnBannerListener(new OnBannerListener<AppBanner>() {
                    @Override
                    public void OnBannerClick(AppBanner data, int position) {
                        AppUrlSchemeUtils.dealScheme(myCtx,data.getLink_url());
                        AnalyticsInstance.getInstance(myCtx).logClickBannerItem(
                                screenName,
                                "home_banner",
                                "" + position,
                                "",
                                "",
                                ""
                        );
                    }
                });


    }

    /**
     * Chooses the layout by count: 1 shows homeBn1, 2 shows the two-image container and 3 shows
     * the three-image container, hiding the others. Counts above 3 match no case and leave the
     * views unchanged. Click listeners capture imgList, so each image opens the link at its own
     * index.
     */
    private void initBanner2(HomeViewHolder holder, List<AppBanner> imgList) {
        if (imgList == null || imgList.size() == 0) return;
        switch (imgList.size()) {
            case 1:
                holder.homeBn1.setVisibility(View.VISIBLE);
                holder.hbnView2.setVisibility(View.GONE);
                holder.hbnView3.setVisibility(View.GONE);
                Glide.with(holder.homeBn1).load(imgList.get(0).getImage_url())
                        .into(holder.homeBn1);
                holder.homeBn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUrlSchemeUtils.dealScheme(myCtx,imgList.get(0).getLink_url());
                    }
                });
                break;
            case 2:
                holder.homeBn1.setVisibility(View.GONE);
                holder.hbnView2.setVisibility(View.VISIBLE);
                holder.hbnView3.setVisibility(View.GONE);
                Glide.with(holder.homeBn2).load(imgList.get(0).getImage_url())
                        .into(holder.homeBn2);

                Glide.with(holder.homeBn3).load(imgList.get(1).getImage_url())
                        .into(holder.homeBn3);

                holder.homeBn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUrlSchemeUtils.dealScheme(myCtx,imgList.get(0).getLink_url());
                    }
                });
                holder.homeBn3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUrlSchemeUtils.dealScheme(myCtx,imgList.get(1).getLink_url());
                    }
                });
                break;
            case 3:
                holder.homeBn1.setVisibility(View.GONE);
                holder.hbnView2.setVisibility(View.GONE);
                holder.hbnView3.setVisibility(View.VISIBLE);

                // Images load in the order 1, 2, 0, but each goes into its own view, with index i
                // going to homeBn(4+i), so the order has no visible effect.
                Glide.with(holder.homeBn5).load(imgList.get(1).getImage_url())
                        .into(holder.homeBn5);

                Glide.with(holder.homeBn6).load(imgList.get(2).getImage_url())
                        .into(holder.homeBn6);

                Glide.with(holder.homeBn4).load(imgList.get(0).getImage_url())
                        .into(holder.homeBn4);

                holder.homeBn4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUrlSchemeUtils.dealScheme(myCtx,imgList.get(0).getLink_url());
                    }
                });
                holder.homeBn5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUrlSchemeUtils.dealScheme(myCtx,imgList.get(1).getLink_url());
                    }
                });
                holder.homeBn6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUrlSchemeUtils.dealScheme(myCtx,imgList.get(2).getLink_url());
                    }
                });
                break;
        }
    }


}
