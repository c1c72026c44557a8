/*
 * Shows each wallet group as a row with a title, an optional description and tag, and one of two
 * bodies. Before a wallet is bound, the body is a nested list of wallet options; once one is
 * bound, it shows the bound wallet's name and address. Each bind builds a fresh
 * ItemBindWalletAdapter over the group's items. Taps in that list, and on the disconnect button,
 * go to the single OnItemWalletAdapterClickListener, while the copy button puts the address on the
 * clipboard. The listener can be set at any time, because callbacks read it only when a tap
 * happens and drop the tap if it is null.
 */
package com.almelor.cassava.module.wallet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.almelor.cassava.R;
import com.almelor.cassava.module.wallet.model.WalletListBean;
import com.hjq.toast.ToastUtils;

import java.util.List;

public class ItemWalletAdapter extends BaseQuickAdapter<WalletListBean.ItemsDTO, BaseViewHolder> {
    public ItemWalletAdapter(List<WalletListBean.ItemsDTO> dataList) {
        super(R.layout.item_wallet_layout, dataList);
    }

    /**
     * Receives option taps and disconnect taps for every row; while it is null, those taps are
     * ignored.
     */
    private OnItemWalletAdapterClickListener onItemWalletAdapterClickListener;

    public void setOnItemWalletAdapterClickListener(OnItemWalletAdapterClickListener onItemWalletAdapterClickListener) {
        this.onItemWalletAdapterClickListener = onItemWalletAdapterClickListener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WalletListBean.ItemsDTO itemsDTO) {
        View lineView = baseViewHolder.getView(R.id.item_line);
        // The divider shows only on the last row of a list with more than one row: with 3 rows,
        // position 2 gets it, and with a single row it stays hidden.
        if (getData().size() > 1 && getItemPosition(itemsDTO) == getData().size() - 1) {
            lineView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
        }

        baseViewHolder.setText(R.id.item_title, itemsDTO.getTitle());
        baseViewHolder.setText(R.id.item_desc, itemsDTO.getDesc());

        TextView desc = baseViewHolder.getView(R.id.item_desc);

        // A blank description hides the view: isSpace is true for null or whitespace-only text, so
        // "  " collapses it as well.
        if (StringUtils.isSpace(itemsDTO.getDesc())) {
            desc.setVisibility(View.GONE);
        } else {
            desc.setVisibility(View.VISIBLE);
        }


        TextView textView = baseViewHolder.getView(R.id.item_tag);
        // The tag's visibility follows the tag itself, independent of the description.
        if (StringUtils.isSpace(itemsDTO.getTag())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText("" + itemsDTO.getTag());

        }

        WalletListBean.ItemsDTO.BindInfoDTO bindInfo = itemsDTO.getBind_info();
        // A new nested adapter is built on every bind, so the click listener below captures this
        // row's itemsDTO.
        ItemBindWalletAdapter itemBindWalletAdapter = new ItemBindWalletAdapter(itemsDTO.getItems());

        itemBindWalletAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                if (onItemWalletAdapterClickListener != null) {
                    // position indexes the same items list that was handed to the nested adapter,
                    // so it identifies the option tapped in this row.
                    WalletListBean.ItemsDTO.WalletItemsDTO walletItemsDTO = itemsDTO.getItems().get(position);
                    onItemWalletAdapterClickListener.onItemClick(walletItemsDTO);
                }
            }
        });

        View walletInfoView = baseViewHolder.getView(R.id.wallet_info_view);

        RecyclerView itemRecyclerView = baseViewHolder.getView(R.id.recycler_view);
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        itemRecyclerView.setAdapter(itemBindWalletAdapter);
        // The row counts as bound only when bind_info exists and its address is non-null and
        // non-empty. In that case the option list is hidden and the wallet info is shown.
        if (bindInfo != null && bindInfo.getAccount_wallet_address() != null && !bindInfo.getAccount_wallet_address().isEmpty()) {
            itemRecyclerView.setVisibility(View.GONE);
            walletInfoView.setVisibility(View.VISIBLE);

            String address = bindInfo.getAccount_wallet_address();

            // The name is trimmed, so a name of " X " displays as "Connected with X:".
            baseViewHolder.setText(R.id.wallet_title, "Connected with " + bindInfo.getName().trim() + ":");
            baseViewHolder.setText(R.id.wallet_address, address);

            // The lambda captures this row's address, so copying uses the address shown when the
            // row was bound.
            baseViewHolder.getView(R.id.cassava_address_copy).setOnClickListener(view -> {
                ClipboardUtils.copyText(address);
                ToastUtils.show("Copy Successfully");
            });


            baseViewHolder.getView(R.id.wallet_disconnect).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemWalletAdapterClickListener != null) {
                        // The provider name and address are passed out to the listener; this
                        // adapter does not change its own data on disconnect.
                        onItemWalletAdapterClickListener.onDisconnectClick(bindInfo.getProvider_name(), address);
                    }
                }
            });

        } else {
            itemRecyclerView.setVisibility(View.VISIBLE);
            walletInfoView.setVisibility(View.GONE);
            itemBindWalletAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Callbacks for the host: onItemClick for a tapped option in an unbound row, and
     * onDisconnectClick for the disconnect button of a bound row.
     */
    public interface OnItemWalletAdapterClickListener {
        void onItemClick(WalletListBean.ItemsDTO.WalletItemsDTO walletItemsDTO);

        void onDisconnectClick(String providerName, String address);
    }
}
