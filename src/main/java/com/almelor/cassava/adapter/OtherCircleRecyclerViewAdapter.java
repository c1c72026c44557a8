/*
 * Adapter for rows inflated from other_circle_recyclerview_item, with holder fields for a fire
 * icon, counts, owner details and join and requested labels. It keeps a QuestItemBean list that
 * setData replaces and appendData extends, each with a full rebind. Binding sets no text or images
 * from that list and only attaches a click listener to each row. The row count is fixed by
 * getItemCount.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.bean.QuestItemBean;

import java.util.ArrayList;
import java.util.List;

public class OtherCircleRecyclerViewAdapter extends RecyclerView.Adapter<OtherCircleRecyclerViewAdapter.CircleViewHolder> {

    private Context myCtx;
    /**
     * Starts empty in the constructor; the set and append methods are the only places it changes.
     */
    private List<QuestItemBean> mDatas;
    private OnItemClickListener onItemClickListener;

    public OtherCircleRecyclerViewAdapter(Context context) {
        myCtx = context;
        mDatas = new ArrayList<QuestItemBean>();
    }

    /**
     * Adds to the end without clearing; a null argument would throw at addAll.
     */
    public void appendData(List<QuestItemBean> questItemBeans){
        mDatas.addAll(questItemBeans);
        notifyDataSetChanged();
    }

    /**
     * Clears then adds, so the new list replaces the old; a null argument would throw.
     */
    public void setData(List<QuestItemBean> questItemBeans){
        mDatas.clear();
        mDatas.addAll(questItemBeans);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.other_circle_recyclerview_item, parent, false);
        return new CircleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CircleViewHolder holder, int position) {

        // A new listener is attached on every bind, replacing the one the recycled row held
        // before; it returns at once when no item listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener==null) return;
            }
        });
    }

    // Fixed number of placeholder rows, independent of mDatas
    @Override
    public int getItemCount() {

        return 4;
    }

    /**
     * Static holder that looks up the seven child views once when a row is inflated.
     */
    static class CircleViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon_fire;
        public TextView activation_count;
        public TextView member_count;
        public ImageView owner_icon;
        public TextView owner_name;
        public TextView join;
        public TextView requested;

        public CircleViewHolder(View view) {
            super(view);
            icon_fire = (ImageView) view.findViewById(R.id.icon_fire);
            activation_count = (TextView) view.findViewById(R.id.activation_count);
            member_count = (TextView) view.findViewById(R.id.member_count);
            owner_icon = (ImageView) view.findViewById(R.id.owner_icon);
            owner_name = (TextView) view.findViewById(R.id.owner_name);
            join = (TextView) view.findViewById(R.id.join);
            requested = (TextView) view.findViewById(R.id.requested);

        }

    }

    /**
     * Callback shape for row clicks, taking the row position and its QuestItemBean.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, QuestItemBean questItemBean);
    }

}
