/*
 * Splits a flat avatar list into pages of eight for a paging RecyclerView. Each page is a 4-column
 * grid served by its own BuildAvatarBottomPageRecyclerViewAdapter. Every bind creates a new layout
 * manager and a new inner adapter over that page's slice, and inner clicks are relayed to the
 * outer listener with both the page index and the index inside the page.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.bean.BuildAvatarBottomVPItemBean;

import java.util.ArrayList;
import java.util.List;

public class BuildAvatarBottomPageViewPagerAdapter extends RecyclerView.Adapter<BuildAvatarBottomPageViewPagerAdapter.BuildAvatarBottomBannerHolder> {

    private Context myCtx;
    private List<BuildAvatarBottomVPItemBean> mDatas;
    private static final int SPAN_COUNT = 4;
    /**
     * Eight items in four columns lay each page out as two rows of four.
     */
    private static final int PAGE_SIZE = 8;
    private OnBottomViewPagerItemClickListener itemClickListener;

    public BuildAvatarBottomPageViewPagerAdapter(Context context, List<BuildAvatarBottomVPItemBean> datas) {
        this.myCtx = context;
        this.mDatas = datas;
    }

    public void setItemClickListener(OnBottomViewPagerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Rounds the page count up: 17 items give 17 / 8 = 2 pages plus 1 for the remainder,
        // making 3, while 16 items give exactly 2 pages and 0 items give 0 pages.
        return mDatas.size() % PAGE_SIZE == 0 ? mDatas.size() / PAGE_SIZE : mDatas.size() / PAGE_SIZE + 1;
    }

    @Override
    public BuildAvatarBottomBannerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_avatar_bottom_banner_item, parent, false);
        return new BuildAvatarBottomBannerHolder(view);
    }

    @Override
    public void onBindViewHolder(final BuildAvatarBottomBannerHolder holder, int position) {
        holder.recyclerView.setLayoutManager(new GridLayoutManager(myCtx, SPAN_COUNT));

        List<BuildAvatarBottomVPItemBean> newDatas = getBottomPageRecyclerViewDatas(position);

        // Because the inner adapter subscribes to XZEventBus in its constructor, each bind
        // registers another pair of observers on the context's lifecycle.
        BuildAvatarBottomPageRecyclerViewAdapter adapter = new BuildAvatarBottomPageRecyclerViewAdapter(myCtx, newDatas);
        adapter.setOnBottomViewPageItemClickListener(new BuildAvatarBottomPageRecyclerViewAdapter.OnBottomRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position, BuildAvatarBottomVPItemBean itemBean) {
                if (null != itemClickListener) {
                    // The inner position counts within the page. Its absolute index in mDatas is
                    // pagePosition * 8 + position, so page 1, index 3 is item 11.
                    itemClickListener.onItemClick(holder.getAdapterPosition(), position, itemBean);
                }
            }
        });
        holder.recyclerView.setAdapter(adapter);
    }


    private List<BuildAvatarBottomVPItemBean> getBottomPageRecyclerViewDatas(int page) {
        List<BuildAvatarBottomVPItemBean> newDatas = new ArrayList<>();

        // The last page takes the remainder, so with 17 items page 2 holds only index 16. Every
        // other page holds exactly indices page * 8 to page * 8 + 7, so page 1 holds 8 to 15.
        if (page == getItemCount() - 1) {
            for (int i = page * PAGE_SIZE; i < mDatas.size(); i++) {
                newDatas.add(mDatas.get(i));
            }
        } else {
            for (int i = page * PAGE_SIZE; i <= (page + 1) * PAGE_SIZE - 1; i++) {
                newDatas.add(mDatas.get(i));
            }
        }

        return newDatas;
    }


    /**
     * viewPager  viewHolder
     */
    static class BuildAvatarBottomBannerHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public BuildAvatarBottomBannerHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclview);
        }
    }

    public interface OnBottomViewPagerItemClickListener {
        void onItemClick(int pagePosition, int position, BuildAvatarBottomVPItemBean itemBean);
    }

}
