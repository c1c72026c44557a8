/*
 * Shows OatItemBean entries as rows with a main image, a small network icon and a display name.
 * The adapter keeps its own list: setDatas replaces its contents and appendDatas extends them, and
 * both rebind every row.
 */
package com.almelor.cassava.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.MysteryBoxItemBean;
import com.almelor.cassava.bean.OatItemBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class OatListAdapter extends RecyclerView.Adapter<OatListAdapter.NormalHolder> {

    private Activity myCtx;
    private List<OatItemBean> mDatas;
    private OnItemClickListener itemClickListener;

    /**
     * Starts with an empty list, so the list shows no rows until data is set.
     */
    public OatListAdapter(Activity context) {
        myCtx = context;
        mDatas = new ArrayList<OatItemBean>();
    }

    /**
     * Clears first, so the new list fully replaces the old; a null argument would throw at addAll.
     */
    public void setDatas(List<OatItemBean> newData) {
        mDatas.clear();
        mDatas.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Adds to the end without clearing, as for loading a further page; a null argument would
     * throw.
     */
    public void appendDatas(List<OatItemBean> newData) {
        mDatas.addAll(newData);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public NormalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.oat_item_layout, parent, false);
        NormalHolder holder = new NormalHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(NormalHolder holder, int position) {
        OatItemBean mItemBean = mDatas.get(position);
        // The default image shows while the main image loads, and it stays if the load fails.
        Glide.with(myCtx).load(mItemBean.getImage_url()).placeholder(R.mipmap.oat_default_icon).into(holder.icon);
        // No placeholder here, so a recycled row may briefly show the previous item's network icon
        // until this load finishes.
        Glide.with(myCtx).load(mItemBean.getNetwork_icon_url()).into(holder.oat_left_icon);
        holder.title.setText(mItemBean.getDisplay_name());
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MysteryBoxItemBean itemBean);
    }

    /**
     * Static, so it holds no reference to the adapter; it caches the three child views of a row.
     */
    static class NormalHolder extends RecyclerView.ViewHolder {

        public RoundedImageView icon;
        public RoundedImageView oat_left_icon;
        public TextView title;

        public NormalHolder(View view) {
            super(view);
            icon = (RoundedImageView) view.findViewById(R.id.icon);
            oat_left_icon = (RoundedImageView) view.findViewById(R.id.oat_left_icon);
            title = (TextView) view.findViewById(R.id.title);
        }

    }


}
