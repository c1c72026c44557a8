/*
 * Holds typed references for activity_manage_wallet_layout: a nested AppBarViewBinding for an
 * included app bar, a RecyclerView and a SmartRefreshLayout. Factories without a component
 * argument fetch DataBindingUtil's default component and delegate to deprecated overloads. Those
 * overloads hand R.layout.activity_manage_wallet_layout to ViewDataBinding to inflate or bind.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityManageWalletLayoutBinding extends ViewDataBinding {
  /**
   * A nested binding rather than a view; reach the app bar's views through its own fields.
   */
  @NonNull
  public final AppBarViewBinding appBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The argument order must match the casts in ActivityManageWalletLayoutBindingImpl, which passes
   * 1 for _localFieldCount so appBar can be observed.
   */
  protected ActivityManageWalletLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and root may be null.
   */
  @NonNull
  public static ActivityManageWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityManageWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityManageWalletLayoutBinding>inflateInternal(inflater, R.layout.activity_manage_wallet_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageWalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityManageWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the result is unattached and its root must be added by the caller.
    return ViewDataBinding.<ActivityManageWalletLayoutBinding>inflateInternal(inflater, R.layout.activity_manage_wallet_layout, null, false, component);
  }

  public static ActivityManageWalletLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManageWalletLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts because ViewDataBinding.bind returns the base binding type.
    return (ActivityManageWalletLayoutBinding)bind(component, view, R.layout.activity_manage_wallet_layout);
  }
}
