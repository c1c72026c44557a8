/*
 * Shows one icon per SocialLink in a horizontal list, loading each link's app icon URL with Glide,
 * and passes clicks to an optional listener. The list given to the constructor is kept by
 * reference, not copied, and must be non-null because getItemCount calls size() on it.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.SocialLink;

import java.util.List;

public class CommunityDetailSocialRecyclerViewAdapter extends RecyclerView.Adapter<CommunityDetailSocialRecyclerViewAdapter.SocialRecyclerViewHolder> {

    private Context myCtx;
    private List<SocialLink> mData;

    public CommunityDetailSocialRecyclerViewAdapter(Context context, List<SocialLink> mData) {
        myCtx = context;
        this.mData = mData;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public SocialRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.community_social_recyclerview_item,
                        parent,
                        false
                );
        SocialRecyclerViewHolder holder = new SocialRecyclerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(SocialRecyclerViewHolder holder, int position) {

        // The click handler keeps the link captured at bind time but reports the holder's position
        // at click time, which can be NO_POSITION (-1).
        SocialLink socialLink = mData.get(position);
        Glide.with(myCtx)
                .load(socialLink.getApp_icon_url())
                .into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), socialLink);
                }
            }
        });
    }

    /**
     * Holds only the icon view; it is static because it needs no adapter state.
     */
    static class SocialRecyclerViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public SocialRecyclerViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, SocialLink itemBean);
    }

}
