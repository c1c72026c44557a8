package com.almelor.cassava.widget;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.almelor.cassava.R;

/**
 * A tips sheet: a title, a paragraph and a button that closes it.
 */
abstract class BaseTipsDialog extends BaseBottomDialog {

    protected abstract String getTips();

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tips;
    }

    @Override
    protected void initView(View view, @NonNull Bundle args) {
        ((TextView) view.findViewById(R.id.tips_content)).setText(getTips());
        view.findViewById(R.id.tips_ok).setOnClickListener(v -> dismiss());
    }
}
