/*
 * Shows a credits screen as a single row built from one CreditsItemBean, holding wallet balances,
 * a grid of oats and a transaction list. setData must come first, because setUserCbInfoBean,
 * setOatListResultBean and the transaction setters all update item 0 in place and then redraw.
 * Binding scans the wallet items for the "CB" symbol and for symbols containing "US", fills nested
 * adapters for oats and transactions, and opens MyOatListActivity from the more-oats link.
 */
package com.almelor.cassava.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.MyOatListActivity;
import com.almelor.cassava.bean.CreditsItemBean;
import com.almelor.cassava.bean.OatListResultBean;
import com.almelor.cassava.bean.TransactionItemBean;
import com.almelor.cassava.bean.UserWalletInfoBean;
import com.almelor.cassava.bean.WalletInfoBean;
import com.almelor.cassava.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class CreditsFragmentRecyclerViewAdapter extends RecyclerView.Adapter<CreditsFragmentRecyclerViewAdapter.ViewHolder> {
    private LifecycleOwner owner;
    /**
     * Kept as an Activity because it launches MyOatListActivity and is also the Glide context for
     * the icons.
     */
    private Activity myCtx;
    /**
     * Holds zero items before the first setData, and exactly one after it.
     */
    private List<CreditsItemBean> mDatas;

    public CreditsFragmentRecyclerViewAdapter(LifecycleOwner lifecycleOwner, Activity ctx) {
        this.owner = lifecycleOwner;
        this.myCtx = ctx;
        mDatas = new ArrayList<>();
    }

    /**
     * Replaces any previous item with the given one, so the list holds a single entry afterwards.
     */
    public void setData(CreditsItemBean newMDatas) {
        mDatas.clear();
        mDatas.add(newMDatas);
        notifyDataSetChanged();
    }

    /**
     * Requires a prior setData; on an empty list, get(0) throws IndexOutOfBoundsException.
     */
    public void setUserCbInfoBean(UserWalletInfoBean bean) {
        mDatas.get(0).setUserCbInfoBean(bean);
        notifyDataSetChanged();
    }

    public void setOatListResultBean(OatListResultBean bean) {
        mDatas.get(0).setOatListResultBean(bean);
        notifyDataSetChanged();
    }

    /**
     * Replaces the item's transactions in place; the list returned by getTransactionItemBeans must
     * be non-null and modifiable.
     */
    public void setTransactionItemBeans(List<TransactionItemBean> data) {
        mDatas.get(0).getTransactionItemBeans().clear();
        mDatas.get(0).getTransactionItemBeans().addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Adds a page of transactions after the existing ones, e.g. 20 held plus 20 appended gives 40
     * rows on the next bind.
     */
    public void appendTransactionItemBeans(List<TransactionItemBean> data) {
        mDatas.get(0).getTransactionItemBeans().addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.credits_recyclerview_item, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CreditsItemBean item = mDatas.get(position);
        UserWalletInfoBean userCbInfoBean = item.getUserCbInfoBean();
        // A wallet item whose symbol is exactly "CB" fills the CB views, and any symbol containing
        // "US" fills the USD views. If several items match, the last one wins, and views for a
        // symbol that is absent keep their previous text.
        if (userCbInfoBean != null && userCbInfoBean.getItems() != null) {
            for (int j = 0; j < userCbInfoBean.getItems().size(); j++) {
                WalletInfoBean walletInfoBean = userCbInfoBean.getItems().get(j);
                if (walletInfoBean.getSymbol().equals("CB")) {
                    // The balance is formatted through FormatUtils.strAddComma before it is
                    // displayed.
                    String s = FormatUtils.strAddComma(walletInfoBean.getAvailable_balance());
                    holder.cb_count.setText(s);
                    holder.cb_title.setText(walletInfoBean.getDescription());
                    holder.cb_unit.setText(walletInfoBean.getSymbol());
                    // The placeholder icon shows until the wallet icon has loaded.
                    Glide.with(myCtx).load(walletInfoBean.getIcon()).placeholder(R.mipmap.icon_cb).into(holder.cb_icon);
                } else if (walletInfoBean.getSymbol().contains("US")) {
                    String s = FormatUtils.strAddComma(walletInfoBean.getAvailable_balance());
                    holder.usd_count.setText(s);
                    holder.usd_title.setText(walletInfoBean.getDescription());
                    holder.usd_unit.setText(walletInfoBean.getSymbol());
                    Glide.with(myCtx).load(walletInfoBean.getIcon()).placeholder(R.mipmap.icon_usdt).into(holder.usd_icon);
                }
            }
        }

        holder.moreOats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCtx.startActivity(new Intent(myCtx, MyOatListActivity.class));
            }
        });

        OatListResultBean oatListResultBean = item.getOatListResultBean();
        // A non-empty oat list uses a two-column grid; otherwise a single-column linear layout is
        // used. OatRvAdapter still receives the bean, which may be null.
        if (oatListResultBean != null && oatListResultBean.getItems() != null && oatListResultBean.getItems().size() > 0) {
            holder.oats_rv.setLayoutManager(new GridLayoutManager(myCtx, 2));
        } else {
            holder.oats_rv.setLayoutManager(new LinearLayoutManager(myCtx));
        }
        OatRvAdapter adapter = new OatRvAdapter(myCtx, oatListResultBean);
        holder.oats_rv.setAdapter(adapter);

        List<TransactionItemBean> transactionItemBeans = item.getTransactionItemBeans();
        // The list from getTransactionItemBeans is passed to the nested adapter without copying.
        if (transactionItemBeans != null && transactionItemBeans.size() > 0) {
            holder.transaction_rv.setVisibility(View.VISIBLE);
            holder.empty_container.setVisibility(View.GONE);
            holder.transaction_rv.setLayoutManager(new LinearLayoutManager(myCtx));
            CreditsTransactionRecyclerViewAdapter transactionAdapter = new CreditsTransactionRecyclerViewAdapter(myCtx, transactionItemBeans);
            holder.transaction_rv.setAdapter(transactionAdapter);
        } else {
            // Detaching the adapter clears rows that a recycled holder may still show before the
            // empty view takes over.
            holder.transaction_rv.setAdapter(null);
            holder.transaction_rv.setVisibility(View.GONE);
            holder.empty_container.setVisibility(View.VISIBLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView cb_count;
        public TextView cb_title;
        public TextView cb_unit;
        public ImageView cb_icon;
        public TextView usd_count;
        public TextView usd_title;
        public TextView usd_unit;
        public ImageView usd_icon;
        public RecyclerView transaction_rv;
        public ConstraintLayout empty_container;
        public TextView moreOats;
        public RecyclerView oats_rv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cb_count = itemView.findViewById(R.id.cb_count);
            cb_title = itemView.findViewById(R.id.cb_title);
            cb_unit = itemView.findViewById(R.id.cb_unit);
            cb_icon = itemView.findViewById(R.id.cb_icon);
            usd_count = itemView.findViewById(R.id.usd_count);
            usd_title = itemView.findViewById(R.id.usd_title);
            usd_unit = itemView.findViewById(R.id.usd_unit);
            usd_icon = itemView.findViewById(R.id.usd_icon);
            transaction_rv = itemView.findViewById(R.id.transaction_rv);
            empty_container = itemView.findViewById(R.id.empty_container);
            moreOats = itemView.findViewById(R.id.moreOats);
            oats_rv = itemView.findViewById(R.id.oats_rv);
        }
    }
}
