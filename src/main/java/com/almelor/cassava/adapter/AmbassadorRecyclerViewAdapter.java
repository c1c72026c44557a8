/*
 * Shows InviterAccount entries as rows with avatar, nickname and formatted invite time, drawing a
 * divider under every row except the last. The adapter keeps its own list. The constructor copies
 * the given list, setDatas replaces its contents and appendDatas adds to its end, and both of
 * these methods rebind every row.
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
import com.almelor.cassava.bean.InviterAccount;
import com.almelor.cassava.bean.QuestItemBean;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AmbassadorRecyclerViewAdapter extends RecyclerView.Adapter<AmbassadorRecyclerViewAdapter.InviterViewHolder> {

    private Context myCtx;

    private OnItemClickListener onItemClickListener;

    private List<InviterAccount> mDatas;

    public AmbassadorRecyclerViewAdapter(Context context, List<InviterAccount> newDatas) {
        this.myCtx = context;
        // Copying means later changes to the caller's list do not reach the adapter until setDatas
        // or appendDatas is called. Passing a null list throws NullPointerException at addAll.
        this.mDatas = new ArrayList<>();
        this.mDatas.addAll(newDatas);
    }

    public void setDatas(List<InviterAccount> newDatas) {
        mDatas.clear();
        mDatas.addAll(newDatas);
        // A full refresh is needed because each row's divider depends on the list size, not only
        // on its own item.
        this.notifyDataSetChanged();
    }

    public void appendDatas(List<InviterAccount> newDatas) {
        mDatas.addAll(newDatas);
        // Appending turns the old last row into a middle row whose divider must now show, and the
        // full refresh rebinds it.
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public InviterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ambassador_recyclerview_item, parent, false);
        return new InviterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InviterViewHolder holder, final int position) {
        InviterAccount data = mDatas.get(position);
        ImageLoader.loadImage(myCtx,data.getAvatar_url(), holder.item_icon,R.mipmap.user_icon);
        holder.item_name.setText(data.getNickname());
        holder.item_time.setText(DateUtils.formatInviteTimeInMillis(data.getInvited_at()));

        // With 3 items, positions 0 and 1 show the divider and position 2 hides it. Both branches
        // are needed because a recycled holder keeps the visibility it had before.
        if (position == mDatas.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    static class InviterViewHolder extends RecyclerView.ViewHolder {

        public ImageView item_icon;
        public TextView item_name;
        public TextView item_time;
        public View line;

        public InviterViewHolder(View view) {
            super(view);
            item_icon = view.findViewById(R.id.item_icon);
            item_name = view.findViewById(R.id.item_name);
            item_time = view.findViewById(R.id.item_time);
            line = view.findViewById(R.id.item_line);
        }
    }


    /**
     * Callback for an item click, carrying a click type and a QuestItemBean.
     */
    public interface OnItemClickListener {
        void onItemClick(int clickType, QuestItemBean questItemBean);
    }

}
