/*
 * Shows the items of one OatListResultBean as rows of image, network icon and name, or a single
 * empty-state row when there is nothing to show. Row count and view type use the same test: the
 * bean and its item list must both be non-null and the list non-empty. That test picks one of two
 * layouts, and only the normal rows are bound with data.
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
import com.almelor.cassava.bean.OatListResultBean;
import com.makeramen.roundedimageview.RoundedImageView;

public class OatRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity myCtx;
    /**
     * Kept as given, not copied; the item list is read from this bean on every count, type and
     * bind call.
     */
    private OatListResultBean mData;
    private OnItemClickListener itemClickListener;
    /**
     * Only used to tell the two layouts apart; any value other than TYPE_NORMAL gets the empty
     * layout.
     */
    private static final int TYPE_NORMAL = 100;
    private static final int TYPE_EMPTY = 101;

    public OatRvAdapter(Activity context, OatListResultBean itemBeanList) {
        myCtx = context;
        mData = itemBeanList;
    }



    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // A single empty-state row is shown when there are no items
    @Override
    public int getItemCount() {
        if (mData != null && mData.getItems() != null && mData.getItems().size() > 0)
            return mData.getItems().size();
        else
            return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so the list is either all normal rows or the one
        // empty row, never a mix.
        if (mData != null && mData.getItems() != null && mData.getItems().size() > 0)
            return TYPE_NORMAL;
        else
            return TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_NORMAL:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.oat_item_layout, parent, false);
                NormalHolder holder = new NormalHolder(view);
                return holder;
            // The default branch covers TYPE_EMPTY, inflating empty_layout into a holder that
            // keeps no child views.
            default:
                View view_empty = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_layout, parent, false);
                EmptyHolder emptyHolder = new EmptyHolder(view_empty);
                return emptyHolder;
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty holder is left unbound, since empty_layout needs no data; a NormalHolder only
        // exists when the item list is non-empty, so get(position) stays in range.
        if (holder instanceof NormalHolder) {
            NormalHolder normalHolder = (NormalHolder) holder;
            OatItemBean mItemBean = mData.getItems().get(position);
            // As in the list adapter, the default image shows while loading or when the load
            // fails.
            Glide.with(myCtx).load(mItemBean.getImage_url()).placeholder(R.mipmap.oat_default_icon).into(normalHolder.icon);
            Glide.with(myCtx).load(mItemBean.getNetwork_icon_url()).into(normalHolder.oat_left_icon);
            normalHolder.title.setText(mItemBean.getDisplay_name());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MysteryBoxItemBean itemBean);
    }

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

    /**
     * Wraps only the inflated empty layout, with no child views to find.
     */
    static class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(View view) {
            super(view);
        }
    }

}
