/*
 * Shows a vertical list of mystery-box sections, one row per MysteryBoxListItemBean, where each
 * row can hold a banner carousel, a two-column grid of recommended boxes and a two-column grid of
 * purchased boxes, the last replaced by an empty state or a login prompt. setData builds the row
 * list, and the banner, recommended and purchased setters then write into the first row only, so
 * setData with a non-empty list must come first. Each bind creates fresh nested adapters from the
 * row's current lists. Taps on a grid item open CassavaWebViewActivity with that item's detail
 * URL, and taps on grid items and banners log an analytics event tagged with screenName.
 */
package com.almelor.cassava.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.AppBanner;
import com.almelor.cassava.bean.HomeBannerResultBean;
import com.almelor.cassava.bean.MysteryBoxItemBean;
import com.almelor.cassava.bean.MysteryBoxListItemBean;
import com.almelor.cassava.net.request.api.BackPackMysteryBoxListApi.BackPackMysteryBoxItem;
import com.almelor.cassava.ui.banner.Banner;
import com.almelor.cassava.ui.banner.indicator.RectangleIndicator;
import com.almelor.cassava.ui.banner.listener.OnBannerListener;
import com.almelor.cassava.ui.gradientTextView.GradientTextView;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.AppUrlSchemeUtils;
import com.almelor.cassava.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

public class MysteryBoxListRecyclerViewAdapter extends RecyclerView.Adapter<MysteryBoxListRecyclerViewAdapter.ViewHolder> {

    private Activity myCtx;
    private List<MysteryBoxListItemBean> mDatas;
    /**
     * Passed to every nested grid adapter and registered as the banner's lifecycle observer.
     */
    private LifecycleOwner owner;
    /**
     * Sent as the screen name with every click event this adapter logs; the constructor replaces
     * the empty default.
     */
    private String screenName = "";

    public MysteryBoxListRecyclerViewAdapter(LifecycleOwner owner, Activity context, String screenNmae) {
        this.owner = owner;
        myCtx = context;
        this.screenName = screenNmae;
        mDatas = new ArrayList<MysteryBoxListItemBean>();

    }

    /**
     * Replaces all rows and rebinds everything; newData must not be null, since addAll would
     * throw.
     */
    public void setData(List<MysteryBoxListItemBean> newData) {
        mDatas.clear();
        mDatas.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Writes into row 0 only, so it throws IndexOutOfBoundsException unless setData has put at
     * least one row in place; a null list is not rejected here but is wrapped as is.
     */
    public void setBannerData(List<AppBanner> newData) {
        mDatas.get(0).setBannerItemBean(new HomeBannerResultBean(newData));
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored so that the row's existing boxes stay; otherwise row 0 gets the new
     * list, which needs mDatas to be non-empty.
     */
    public void setMysteryBoxData(List<MysteryBoxItemBean> newData) {
        if (newData == null) return;
        mDatas.get(0).setMysteryBox(newData);
        notifyDataSetChanged();
    }

    /**
     * Adds to the list that row 0 already holds, for paging; that list must already exist, or the
     * call throws.
     */
    public void appendBackPackMysteryBoxData(List<BackPackMysteryBoxItem> newData) {
        if (newData == null) return;
        mDatas.get(0).getBackPackMysteryBox().addAll(newData);
        notifyDataSetChanged();
    }

    /* 刷新 */
    public void setBackPackMysteryBoxData(List<BackPackMysteryBoxItem> newData) {
        // Clears before adding so that a refresh replaces the purchased boxes rather than
        // extending them, as the append method does.
        if (newData == null) return;
        mDatas.get(0).getBackPackMysteryBox().clear();
        mDatas.get(0).getBackPackMysteryBox().addAll(newData);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mystery_box_list_recyclerview_item, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MysteryBoxListItemBean mItemBean = mDatas.get(position);
        HomeBannerResultBean homeBannerResultBean = mItemBean.getBannerItemBean();
        // When the banner items are null or empty, initBanner returns early and the banner's
        // visibility is left unchanged.
        if (homeBannerResultBean != null) {
            initBanner(holder.banner, homeBannerResultBean.getItems());
        }
        if (mItemBean.getMysteryBox() != null)
            initMysteryRecyclerView(mItemBean, holder.recommend_mystery_box_rc);
        List<BackPackMysteryBoxItem> list = mItemBean.getBackPackMysteryBox();
        // A null purchased list skips this block completely, so neither the grid nor the empty
        // container is shown or hidden.
        if (list != null) {
            // Three states: logged in with boxes shows the grid; logged in with none shows the
            // empty container without the login tip; logged out shows the empty container with a
            // tappable login tip.
            if (UserUtils.INSTANCE.isLogin()) {
                if (list.size() > 0) {
                    holder.purchased_mystery_box_rc.setVisibility(View.VISIBLE);
                    holder.empty_container.setVisibility(View.GONE);
                    initPurchasedMysteryBoxRecyclerView(mItemBean, holder.purchased_mystery_box_rc);
                } else {
                    holder.purchased_mystery_box_rc.setVisibility(View.GONE);
                    holder.empty_container.setVisibility(View.VISIBLE);
                    holder.login_tips_tv.setVisibility(View.GONE);
                }
            }else{
                holder.purchased_mystery_box_rc.setVisibility(View.GONE);
                holder.empty_container.setVisibility(View.VISIBLE);
                holder.login_tips_tv.setVisibility(View.VISIBLE);
                holder.login_tips_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Instead of starting a login screen itself, the adapter posts this key
                        // through the shared event bus and leaves the response to whatever handles
                        // it.
                        XZEventBus.INSTANCE.submitValue("request_global_login", "");
                    }
                });
            }
        }

    }

    private void initPurchasedMysteryBoxRecyclerView(MysteryBoxListItemBean mItemBean, RecyclerView obj) {
        // Two columns; the layout manager and adapter are set anew on every bind of the row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(myCtx, 2);
        obj.setLayoutManager(gridLayoutManager);
        // The grid is given row 0's purchased list, the same one that the append and refresh
        // methods change.
        PurchasedBoxRvAdapter adapter = new PurchasedBoxRvAdapter(owner, myCtx, mItemBean.getBackPackMysteryBox());
        adapter.setItemClickListener(new PurchasedBoxRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, BackPackMysteryBoxItem itemBean) {
                Intent cassavaWebActivity = new Intent(myCtx, CassavaWebViewActivity.class);
                // Title is sent empty and auto_title false, with the URL taken from the tapped
                // item.
                cassavaWebActivity.putExtra("url", itemBean.getPage_detail_url());
                cassavaWebActivity.putExtra("title", "");
                cassavaWebActivity.putExtra("auto_title", false);
                myCtx.startActivity(cassavaWebActivity);
                // Position and id are turned into strings by concatenation, so the first item logs
                // position "0".
                AnalyticsInstance.getInstance(myCtx).logClickListItem(screenName, "mysteryboxes_purchased_item", position + "", itemBean.getId() + "");
            }
        });
        obj.setAdapter(adapter);
    }

    private void initMysteryRecyclerView(MysteryBoxListItemBean mItemBean, RecyclerView obj) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(myCtx, 2);
        obj.setLayoutManager(gridLayoutManager);
        HomeFragmentRecommendBoxRvAdapter adapter = new HomeFragmentRecommendBoxRvAdapter(owner, myCtx, mItemBean.getMysteryBox());
        adapter.setItemClickListener(new HomeFragmentRecommendBoxRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, MysteryBoxItemBean itemBean) {
                Intent cassavaWebActivity = new Intent(myCtx, CassavaWebViewActivity.class);
                cassavaWebActivity.putExtra("url", itemBean.getPage_detail_url());
                cassavaWebActivity.putExtra("title", "");
                cassavaWebActivity.putExtra("auto_title", false);
                myCtx.startActivity(cassavaWebActivity);
                // Same flow as the purchased grid, but logged under a different item name so the
                // two grids can be told apart.
                AnalyticsInstance.getInstance(myCtx).logClickListItem(screenName, "mysteryboxes_item", position + "", itemBean.getId() + "");
            }
        });
        obj.setAdapter(adapter);
    }

    private void initBanner(Banner banner, List<AppBanner> appBanners) {
        // Returns on null or empty input, so an empty banner list never makes the banner visible.
        if (appBanners == null || appBanners.size() == 0) return;
        banner.setVisibility(View.VISIBLE);
        banner.setAdapter(new MysteryBoxListBannerAdapter(myCtx, appBanners))
                .addBannerLifecycleObserver(owner)
                .setIndicator(new RectangleIndicator(myCtx))
                .setLoopTime(3000)
                .setOnBannerListener(new OnBannerListener<AppBanner>() {
                    @Override
                    public void OnBannerClick(AppBanner data, int position) {
                        // The banner's link URL is handed to the scheme handler instead of opening
                        // the web view directly; the same URL and title are then logged with the
                        // click.
                        AppUrlSchemeUtils.dealScheme(myCtx, data.getLink_url());
                        AnalyticsInstance.getInstance(myCtx).logClickBannerItem(screenName, "mysteryboxes_banner", position + "", "", data.getLink_url(), data.getTitle());
                    }
                });
    }

    /**
     * Finds every child view once per inflated row so that binding does not repeat the lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public Banner banner;
        public RecyclerView recommend_mystery_box_rc;
        public RecyclerView purchased_mystery_box_rc;
        public ImageView mystert_box_icon;
        public GradientTextView mystert_box_tv;
        public ConstraintLayout empty_container;
        public TextView empty_tv;
        public TextView login_tips_tv;

        public ViewHolder(View view) {
            super(view);
            banner = (Banner) view.findViewById(R.id.banner);
            mystert_box_icon = (ImageView) view.findViewById(R.id.mystert_box_icon);
            mystert_box_tv = (GradientTextView) view.findViewById(R.id.mystert_box_tv);
            recommend_mystery_box_rc = (RecyclerView) view.findViewById(R.id.recommend_mystery_box_rc);
            purchased_mystery_box_rc = (RecyclerView) view.findViewById(R.id.purchased_mystery_box_rc);
            empty_container = (ConstraintLayout) view.findViewById(R.id.empty_container);
            empty_tv = (TextView) view.findViewById(R.id.empty_tv);
            login_tips_tv = (TextView) view.findViewById(R.id.login_tips_tv);
        }

    }


}
