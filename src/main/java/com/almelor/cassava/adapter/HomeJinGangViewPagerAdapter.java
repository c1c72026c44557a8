/*
 * Splits a flat list of AppBanner entries into fixed-size pages, one page per adapter item, and
 * shows each page as a grid in its own nested RecyclerView. The constructor chooses the page size
 * and column count once, from the list size. getItemCount and getBottomPageRecyclerViewDatas both
 * use that page size, so they agree on page boundaries. Clicks inside a page's grid are passed
 * outward with both the page position and the position within the page.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.bean.AppBanner;

import java.util.ArrayList;
import java.util.List;

public class HomeJinGangViewPagerAdapter extends RecyclerView.Adapter<HomeJinGangViewPagerAdapter.PageHolder>{
    private Context myCtx;
    private List<AppBanner> mDatas;
    /**
     * Always equal to SPAN_COUNT, so a full page fills exactly one grid row.
     */
    private int PAGE_SIZE = 3;
    private int SPAN_COUNT = 3;

    public interface OnBottomViewPagerItemClickListener{
        void onItemClick(int pagePosition,int position,AppBanner item);
    }

    private OnBottomViewPagerItemClickListener itemClickListener;

    public HomeJinGangViewPagerAdapter(Context context, List<AppBanner> bottomVPItemBeans) {
        this.myCtx = context;
        this.mDatas = bottomVPItemBeans;

        // Four or more entries switch both page size and columns to 4, and fewer keep 3. The list
        // is read here only for its size, so later changes to its length do not change the paging
        // width.
        if (bottomVPItemBeans.size() >= 4){
            SPAN_COUNT = 4;
            PAGE_SIZE = 4;
        }
    }

    public void setItemClickListener(OnBottomViewPagerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // Ceiling division: 10 entries at page size 4 give 10 / 4 = 2 full pages plus 1 for the
        // remaining 2, so 3 pages. 8 entries give exactly 2, and an empty list gives 0.
        return mDatas.size() % PAGE_SIZE == 0 ? mDatas.size() / PAGE_SIZE : mDatas.size() / PAGE_SIZE + 1;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_avatar_bottom_banner_item, parent, false);
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int pagePosition) {
        // A new grid manager and inner adapter are built on every bind, so a recycled page holder
        // never keeps the previous page's entries or listener.
        holder.recyclerView.setLayoutManager(new GridLayoutManager(myCtx, SPAN_COUNT));
        List<AppBanner> bottomPageRecyclerViewDatas = getBottomPageRecyclerViewDatas(pagePosition);
        HomeJinGangPageRecyclerViewAdapter homeJinGangPageRecyclerViewAdapter = new HomeJinGangPageRecyclerViewAdapter(myCtx,bottomPageRecyclerViewDatas);
        homeJinGangPageRecyclerViewAdapter.setOnBottomViewPageItemClickListener(new HomeJinGangPageRecyclerViewAdapter.OnBottomRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position, AppBanner item) {
                if (itemClickListener != null){
                    // Read at click time rather than reusing pagePosition, so the reported page
                    // follows the holder's current position.
                    int adapterPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(adapterPosition,position,item);
                }
            }
        });
        holder.recyclerView.setAdapter(homeJinGangPageRecyclerViewAdapter);
    }

    static  class  PageHolder extends RecyclerView.ViewHolder{
        public RecyclerView recyclerView;
        public PageHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclview);
        }
    }

    private List<AppBanner> getBottomPageRecyclerViewDatas(int position){
        List<AppBanner> bottomVPItemBeans = new ArrayList<>();
        // The last page takes whatever remains: with 10 entries and page size 4, page 2 takes
        // indices 8 and 9. Every other page takes exactly PAGE_SIZE entries, so page 1 covers
        // indices 4 through 7.
        if (position == getItemCount() -1){
            for (int i = position * PAGE_SIZE;i < mDatas.size();i ++){
                bottomVPItemBeans.add(mDatas.get(i));
            }
        }else {
            for (int i = PAGE_SIZE * position; i <= PAGE_SIZE * (position +1) - 1;i++){
                bottomVPItemBeans.add(mDatas.get(i));
            }
        }
        return bottomVPItemBeans;
    }
}
