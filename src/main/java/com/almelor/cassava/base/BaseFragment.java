/*
 * Gives subclasses a fixed setup order. onAttach stores the context, and onCreateView inflates the
 * subclass layout without attaching it. onViewCreated then runs initView before initData, and each
 * onResume logs a screen view when getScreenName returns text. The dialog helpers go through
 * LoadingDialogUtils with the attached context.
 */
package com.almelor.cassava.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.LoadingDialogUtils;

/**
 * Base of the app's fragments: inflates getContentLayout into mViewGroup, then calls initView and
 * initData once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView before initView runs, so subclasses can look up their views in it.
     */
    protected View mViewGroup;
    /**
     * Null until onAttach; onResume and the dialog helpers depend on it.
     */
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mViewGroup = inflater.inflate(getContentLayout(), container, false);
        return mViewGroup;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike initData, initView gets no saved state.
        initView();
        initData(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the fragment logs again.
        if (!TextUtils.isEmpty(getScreenName())) {
            AnalyticsInstance.getInstance(mContext).logScreenView(getScreenName(), getClass().getSimpleName());
        }
    }

    protected abstract int getContentLayout();

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Analytics name of the screen; empty means the screen is not logged.
     */
    protected String getScreenName() {
        return "";
    }

    protected void showLoadingDialog() {
        LoadingDialogUtils.getInstance(mContext).showLoadingDialog();
    }

    protected void dismissDialog() {
        LoadingDialogUtils.getInstance(mContext).dismissDialog();
    }
}
