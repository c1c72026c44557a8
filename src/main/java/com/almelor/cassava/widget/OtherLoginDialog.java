/*
 * Shows a bottom-sheet list of login methods taken from the fragment arguments, and reports the
 * tapped one through an optional listener before dismissing. The listener is held only in a field
 * that the caller sets; it is not part of the arguments.
 */
package com.almelor.cassava.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.adapter.ItemOtherLoginAdapter;
import com.almelor.cassava.module.login.bean.ItemLoginMethodBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the login methods passed under "login_method_list"; tapping one hands it to the listener
 * and closes the sheet.
 */
public class OtherLoginDialog extends BaseBottomDialog {

    public static final String LOGIN_METHOD_LIST = "login_method_list";

    private OtherLoginDialogClickListener otherLoginDialogClickListener;

    public void setOtherLoginDialogClickListener(OtherLoginDialogClickListener listener) {
        this.otherLoginDialogClickListener = listener;
    }

    public interface OtherLoginDialogClickListener {
        void onItemClick(ItemLoginMethodBean loginMethodBean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView(View view, @NonNull Bundle args) {
        ((TextView) view.findViewById(R.id.dialog_title)).setText("Sign in");
        // The list must be stored with putSerializable under LOGIN_METHOD_LIST; a missing key
        // gives null, which becomes an empty list and so an empty sheet.
        List<ItemLoginMethodBean> list = (List<ItemLoginMethodBean>) args.getSerializable(LOGIN_METHOD_LIST);
        ItemOtherLoginAdapter adapter = new ItemOtherLoginAdapter(list == null ? new ArrayList<>() : list);
        adapter.setOnItemClickListener((a, v, position) -> {
            if (otherLoginDialogClickListener != null) {
                // With no listener set, a tap only closes the sheet.
                otherLoginDialogClickListener.onItemClick(adapter.getItem(position));
            }
            // dismiss runs after the listener, so the listener gets the item while the sheet is
            // still showing.
            dismiss();
        });
        RecyclerView recyclerView = view.findViewById(R.id.dialog_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }
}
