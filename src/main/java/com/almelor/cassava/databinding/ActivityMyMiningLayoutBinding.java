/*
 * Declares the views of the my-mining layout and the factory methods that produce them. The fields
 * hold a nested app bar binding, an empty-state view, a RecyclerView and a SmartRefreshLayout,
 * each assigned once by the protected constructor. The inflate overloads build
 * activity_my_mining_layout and the bind overloads wrap a view that already holds it, both through
 * ViewDataBinding.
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

public abstract class ActivityMyMiningLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarViewBinding appBar;

  @NonNull
  public final View emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  protected ActivityMyMiningLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, View emptyContainer,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    // Sets how many observable fields the base class tracks; the implementation uses 1, for the
    // app bar.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityMyMiningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMiningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMiningLayoutBinding>inflateInternal(inflater, R.layout.activity_my_mining_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyMiningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMiningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is created standalone.
    return ViewDataBinding.<ActivityMyMiningLayoutBinding>inflateInternal(inflater, R.layout.activity_my_mining_layout, null, false, component);
  }

  public static ActivityMyMiningLayoutBinding bind(@NonNull View view) {
    // The view given must be the layout's root for the bind lookup to return this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyMiningLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyMiningLayoutBinding)bind(component, view, R.layout.activity_my_mining_layout);
  }
}
