/*
 * Shows the tokens from the arguments in a bottom-sheet list. A tap marks the row as selected,
 * starts the send screen with that token serialized to JSON, and closes the sheet. Unlike the
 * other list sheets, it has no listener: the launched activity is the result.
 */
package com.almelor.cassava.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.activity.SendTokensActivity;
import com.almelor.cassava.adapter.ItemSelectCoinDialogAdapter;
import com.almelor.cassava.module.tokens.bean.TokenItemBean;
import com.blankj.utilcode.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the token to send from the list passed under "select_currency_list". The chosen token
 * opens the send screen, in the JSON "bean" extra that screen reads.
 */
public class SelectCoinSendDialog extends BaseBottomDialog {

    public static final String SELECT_CURRENCY_LIST = "select_currency_list";

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView(View view, @NonNull Bundle args) {
        ((TextView) view.findViewById(R.id.dialog_title)).setText("Select token");
        // A missing SELECT_CURRENCY_LIST key gives null, and so an empty list with nothing to tap.
        List<TokenItemBean> list = (List<TokenItemBean>) args.getSerializable(SELECT_CURRENCY_LIST);
        ItemSelectCoinDialogAdapter adapter = new ItemSelectCoinDialogAdapter(list == null ? new ArrayList<>() : list);
        adapter.setOnItemClickListener((a, v, position) -> {
            // The selection highlight is set just before the sheet closes, so it shows only
            // briefly before dismiss.
            adapter.setSelectIndex(position);
            adapter.notifyDataSetChanged();
            Intent intent = new Intent(requireContext(), SendTokensActivity.class);
            // The token travels as a JSON string, so its fields must stay serializable by Gson.
            intent.putExtra("bean", GsonUtils.toJson(adapter.getItem(position)));
            startActivity(intent);
            dismiss();
        });
        RecyclerView recyclerView = view.findViewById(R.id.dialog_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
