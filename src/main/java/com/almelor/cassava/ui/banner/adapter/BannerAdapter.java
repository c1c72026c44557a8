/*
 * Feeds a pager one page per item of its own copy of the list given at construction. Subclasses
 * create holders in onCreateHolder and fill them in onBindView, which also receives the item
 * count. Each holder gets one click listener when it is created, and that listener looks up the
 * item only at tap time, so the banner listener may be set before or after pages exist.
 */
package com.almelor.cassava.ui.banner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.ui.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Page adapter of a Banner: one page per data item. Subclasses build and bind the page views; a
 * tap on a page reaches the banner's OnBannerListener with that page's item.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mDatas = new ArrayList<>();
    private OnBannerListener<T> mOnBannerListener;

    public BannerAdapter(List<T> datas) {
        // Because the items are copied, later changes to the caller's list do not reach the pages;
        // a null list leaves zero pages.
        if (datas != null) mDatas.addAll(datas);
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, T data, int position, int size);

    public void setOnBannerListener(OnBannerListener<T> listener) {
        this.mOnBannerListener = listener;
    }

    public int getRealCount() {
        return mDatas.size();
    }

    public T getData(int position) {
        return mDatas.get(position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = onCreateHolder(parent, viewType);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time so a recycled holder reports the item it now shows;
            // taps while it has no position are dropped.
            int position = holder.getBindingAdapterPosition();
            if (mOnBannerListener != null && position != RecyclerView.NO_POSITION) {
                mOnBannerListener.OnBannerClick(mDatas.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindView(holder, mDatas.get(position), position, getRealCount());
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
