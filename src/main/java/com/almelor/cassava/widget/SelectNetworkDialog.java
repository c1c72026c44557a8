/*
 * Shows a bottom-sheet list of networks from the arguments. A tap rewrites every entry's selected
 * flag so that only the tapped one is true, refreshes the rows, hands that entry to the optional
 * listener and dismisses.
 */
package com.almelor.cassava.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.module.wallet.adapter.DialogSelectNetworkAdapter;
import com.almelor.cassava.module.wallet.model.NetworkListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a network from the list passed under "select_network_list". The tapped entry becomes the
 * only selected one in that list and goes to the listener.
 */
public class SelectNetworkDialog extends BaseBottomDialog {

    public static final String SELECT_NETWORK_LIST = "select_network_list";

    private SelectNetworkDialogClickListener selectNetworkDialogClickListener;

    public void setSelectNetworkDialogClickListener(SelectNetworkDialogClickListener listener) {
        this.selectNetworkDialogClickListener = listener;
    }

    public interface SelectNetworkDialogClickListener {
        void onItemClick(NetworkListBean.NetworkItemsDTO network);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView(View view, @NonNull Bundle args) {
        ((TextView) view.findViewById(R.id.dialog_title)).setText("Select network");
        List<NetworkListBean.NetworkItemsDTO> list = (List<NetworkListBean.NetworkItemsDTO>) args.getSerializable(SELECT_NETWORK_LIST);
        // The adapter and the click handler both use networks rather than list, so a missing key
        // gives an empty list with no rows to tap.
        List<NetworkListBean.NetworkItemsDTO> networks = list == null ? new ArrayList<>() : list;
        DialogSelectNetworkAdapter adapter = new DialogSelectNetworkAdapter(networks);
        adapter.setOnItemClickListener((a, v, position) -> {
            // Example: with three networks and position 1, entries 0 and 2 get false and entry 1
            // gets true, which clears any earlier selection.
            for (int i = 0; i < networks.size(); i++) {
                networks.get(i).setSelected(i == position);
            }
            adapter.notifyDataSetChanged();
            if (selectNetworkDialogClickListener != null) {
                // The listener receives the entry after its flag is set, so that entry's selected
                // flag is already true; with no listener, a tap only updates the flags and closes
                // the sheet.
                selectNetworkDialogClickListener.onItemClick(networks.get(position));
            }
            dismiss();
        });
        RecyclerView recyclerView = view.findViewById(R.id.dialog_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
