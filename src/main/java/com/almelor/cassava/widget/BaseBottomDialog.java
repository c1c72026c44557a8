package com.almelor.cassava.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.almelor.cassava.R;

/**
 * The bottom-sheet frame the widget dialogs share: no title, dimmed background, full width at the
 * bottom with rounded top corners. A subclass gives its layout and fills it from the arguments.
 */
abstract class BaseBottomDialog extends DialogFragment {

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * args is never null: a dialog shown without arguments gets an empty bundle.
     */
    protected abstract void initView(View view, @NonNull Bundle args);

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_corlor_white_corner_top_20));
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.FilterDialogAnimation;
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setDimAmount(0.5f);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        Bundle args = getArguments();
        initView(view, args == null ? new Bundle() : args);
        return view;
    }
}
