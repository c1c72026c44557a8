/*
 * Builds a grid of avatar icons for one page of the bottom picker, drawing a blue stroked
 * background on selected items and a black one on the others. Selection lives in the beans and
 * changes only through XZEventBus events. A state-change event carrying a bean selects the items
 * whose icon URL matches and deselects the rest, and a reset event clears every selection. A click
 * is forwarded to the listener with the holder's position and its bean, and the click does not
 * change selection itself.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.BuildAvatarBottomVPItemBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BuildAvatarBottomPageRecyclerViewAdapter extends
        RecyclerView.Adapter<BuildAvatarBottomPageRecyclerViewAdapter.BuildAvatarBottomRecyclerViewHolder> {

    private Context myCtx;

    private OnBottomRecyclerViewItemClickListener onBottomRecyclerViewItemClickListener;
    private List<BuildAvatarBottomVPItemBean> mDatas;

    public BuildAvatarBottomPageRecyclerViewAdapter(Context context, List<BuildAvatarBottomVPItemBean> datas) {
        this.myCtx = context;
        // The list is stored by reference, so flag changes made here are visible to anyone holding
        // the same list or the same beans.
        this.mDatas = datas;

        // The cast throws ClassCastException unless the context is a LifecycleOwner. Each adapter
        // instance registers its own observers on that owner's lifecycle.
        XZEventBus.INSTANCE.observe((LifecycleOwner) myCtx, "build_avatar_bottom_item_state_change", false,
                true,
                new Observer<BuildAvatarBottomVPItemBean>() {
                    @Override
                    public void onChanged(BuildAvatarBottomVPItemBean buildAvatarBottomVPItemBean) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            BuildAvatarBottomVPItemBean data = mDatas.get(i);
                            // Matching ignores case, so "A.png" and "a.png" are treated as the
                            // same icon. An adapter with no matching item ends with all of its
                            // items deselected.
                            if (data.getIconUrl().equalsIgnoreCase(buildAvatarBottomVPItemBean.getIconUrl())) {
                                data.setHasSelected(true);
                            } else {
                                data.setHasSelected(false);
                            }
                        }

                        // A full refresh is used because any number of flags may have changed in
                        // either direction.
                        notifyDataSetChanged();
                    }
                });

        XZEventBus.INSTANCE.observe((LifecycleOwner) myCtx, "build_avatar_bottom_item_state_reset", false,
                true,
                new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        for (int i = 0; i < mDatas.size(); i++) {
                            BuildAvatarBottomVPItemBean data = mDatas.get(i);

                            // Only items that were selected are cleared and rebound, and the other
                            // rows are left untouched.
                            if (data.getHasSelected()) {
                                data.setHasSelected(false);
                                notifyItemChanged(i);
                            }

                        }
                    }
                });
    }

    public void setOnBottomViewPageItemClickListener(OnBottomRecyclerViewItemClickListener onBottomRecyclerViewItemClickListener) {
        this.onBottomRecyclerViewItemClickListener = onBottomRecyclerViewItemClickListener;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public BuildAvatarBottomRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_avatar_bottom_recyclerview_item, parent, false);
        return new BuildAvatarBottomRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BuildAvatarBottomRecyclerViewHolder holder, int position) {
        BuildAvatarBottomVPItemBean data = mDatas.get(position);

        Glide.with(holder.itemView)
                .load(data.getIconUrl())
                .thumbnail(Glide.with(holder.itemView).load(R.drawable.loading))
                .into(holder.icon);

        // Both backgrounds are set explicitly because a recycled holder keeps the background of
        // its previous item.
        if (data.getHasSelected()) {
            holder.container.setBackground(myCtx.getResources().getDrawable(R.drawable.bg_corner_stroke_blue_10_width_3));
        } else {
            holder.container.setBackground(myCtx.getResources().getDrawable(R.drawable.bg_corner_stroke_black_10));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != onBottomRecyclerViewItemClickListener) {
                    // getAdapterPosition gives the holder's current place at click time rather
                    // than the position it was bound with. RecyclerView returns NO_POSITION (-1)
                    // for a holder that is no longer in the adapter.
                    onBottomRecyclerViewItemClickListener.onItemClick(holder.getAdapterPosition(), data);
                }
            }
        });
    }

    /**
     * recyclerview  viewHolder
     */
    static class BuildAvatarBottomRecyclerViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView icon;
        public ConstraintLayout container;

        public BuildAvatarBottomRecyclerViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
            container = view.findViewById(R.id.choose_avatar_bottom_item_container);
        }
    }


    /**
     * Receives the clicked item's position within this page and its bean.
     */
    public interface OnBottomRecyclerViewItemClickListener {
        void onItemClick(int position, BuildAvatarBottomVPItemBean itemBean);
    }
}
