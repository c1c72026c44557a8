/*
 * Lists credit transactions, one row each, with icon, name, amount change, description, status and
 * formatted time, plus a divider line that the last row hides. The list passed to the constructor
 * is kept as is rather than copied, so the caller's later edits appear on the next redraw. Row
 * clicks go to an optional listener set through setOnBottomViewPageItemClickListener.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.TransactionItemBean;
import com.almelor.cassava.utils.DateUtils;

import java.util.List;

public class CreditsTransactionRecyclerViewAdapter extends RecyclerView.Adapter<CreditsTransactionRecyclerViewAdapter.ViewHolder> {
    private Context myCtx;
    private List<TransactionItemBean> mDatas;

    /**
     * datas must be non-null, because getItemCount reads its size directly.
     */
    public CreditsTransactionRecyclerViewAdapter(Context ctx, List<TransactionItemBean> datas) {
        this.myCtx = ctx;
        mDatas = datas;
    }

    public interface OnBottomRecyclerViewItemClickListener {
        /**
         * Receives the row's current position and the transaction bound to it.
         */
        void onItemClick(int dataPosition, TransactionItemBean bean);
    }

    private OnBottomRecyclerViewItemClickListener onBottomRecyclerViewItemClickListener;

    public void setOnBottomViewPageItemClickListener(OnBottomRecyclerViewItemClickListener onBottomRecyclerViewItemClickListener) {
        this.onBottomRecyclerViewItemClickListener = onBottomRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.credits_transaction_recyclerview_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TransactionItemBean item = mDatas.get(position);
        Glide.with(myCtx).load(item.getIcon_url()).into(holder.title_icon);
        holder.title_des.setText(item.getName());
        holder.title_cb.setText(item.getAmount_change());
        holder.event_des.setText(item.getDescription());
        holder.status_des.setText(item.getStatus());
        // The transaction time goes through the same DateUtils formatter that the quest date
        // ranges use.
        holder.date_des.setText(DateUtils.formatTimeInMillis(item.getTime()));

        // Hides the divider on the last row only, e.g. with 3 items only position 2 hides it; the
        // else branch restores the divider on reused holders.
        if (position == mDatas.size() - 1) {
            holder.bottom_line.setVisibility(View.INVISIBLE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click does nothing until a listener is set; the position is read at click
                // time.
                if (onBottomRecyclerViewItemClickListener != null) {
                    onBottomRecyclerViewItemClickListener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView title_icon;
        public TextView title_des;
        public TextView title_cb;
        public TextView event_des;
        public TextView status_des;
        public TextView date_des;
        public View bottom_line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title_icon = itemView.findViewById(R.id.title_icon);
            title_des = itemView.findViewById(R.id.title_des);
            title_cb = itemView.findViewById(R.id.title_cb);
            event_des = itemView.findViewById(R.id.event_des);
            status_des = itemView.findViewById(R.id.status_des);
            date_des = itemView.findViewById(R.id.date_des);
            bottom_line = itemView.findViewById(R.id.bottom_line);
        }
    }
}
