/*
 * Binds a list of AppBanner quick-access entries, each shown as a Glide-loaded icon with its
 * title, and forwards clicks to an optional listener. The adapter keeps a reference to the list
 * passed to its constructor rather than a copy, so getItemCount and binding read that list
 * directly.
 */
package com.almelor.cassava.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.bean.AppBanner;

import java.util.List;

public class HomeJinGangPageRecyclerViewAdapter extends RecyclerView.Adapter<HomeJinGangPageRecyclerViewAdapter.EntryViewHolder> {

    private Context myCtx;
    private List<AppBanner> mDatas;
    /**
     * Null until setOnBottomViewPageItemClickListener is called; clicks made before that are
     * ignored.
     */
    private HomeJinGangPageRecyclerViewAdapter.OnBottomRecyclerViewItemClickListener onBottomRecyclerViewItemClickListener;


    public HomeJinGangPageRecyclerViewAdapter(Context ctx, List<AppBanner> mDatas) {
        super();
        this.myCtx = ctx;
        // The list is stored as given, so it must not be null, and any change the caller makes to
        // it shows up at the next bind.
        this.mDatas = mDatas;
    }

    public void setOnBottomViewPageItemClickListener(HomeJinGangPageRecyclerViewAdapter.OnBottomRecyclerViewItemClickListener onBottomRecyclerViewItemClickListener) {
        this.onBottomRecyclerViewItemClickListener = onBottomRecyclerViewItemClickListener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public HomeJinGangPageRecyclerViewAdapter.EntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_jingang_recyclerview_item, parent, false);
        HomeJinGangPageRecyclerViewAdapter.EntryViewHolder viewHolder = new HomeJinGangPageRecyclerViewAdapter.EntryViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeJinGangPageRecyclerViewAdapter.EntryViewHolder holder, int position) {
        AppBanner itemBean = mDatas.get(position);
        // Glide is scoped to itemView and the image goes into iv; the title comes straight from
        // the entry.
        Glide.with(holder.itemView).load(itemBean.getImage_url()).into(holder.iv);
        holder.tv.setText(itemBean.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBottomRecyclerViewItemClickListener != null){
                    // The position is read when the click happens rather than captured at bind, so
                    // it reflects later moves, while itemBean is still the entry bound at that
                    // time; RecyclerView returns NO_POSITION (-1) if the holder is no longer bound
                    // to an adapter position.
                    onBottomRecyclerViewItemClickListener.onItemClick(holder.getAdapterPosition(),itemBean);
                }
            }
        });
    }



  /**
   * Static nested holder that looks up the container, icon and title once per inflated row.
   */
  static class EntryViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;
        public ImageView iv;
        public TextView tv;


        public EntryViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            iv = itemView.findViewById(R.id.iv);
            tv = itemView.findViewById(R.id.tv);
        }
    }


    /**
     * item 的点击事件
     */
    public interface OnBottomRecyclerViewItemClickListener{
        /**
         * pos is the holder's adapter position at click time, and the second argument is the entry
         * bound to that row.
         */
        void onItemClick(int pos, AppBanner homeDownloadItemRecyclerObject);
    }
}
