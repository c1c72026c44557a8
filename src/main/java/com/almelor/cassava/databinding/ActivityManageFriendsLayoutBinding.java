/*
 * Holds typed references for activity_manage_friends_layout: a nested AppBarViewBinding for an
 * included app bar, an empty-state view, a RecyclerView and a SmartRefreshLayout. The static
 * inflate and bind overloads supply DataBindingUtil's default component when none is given. Each
 * one then passes R.layout.activity_manage_friends_layout to ViewDataBinding.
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

public abstract class ActivityManageFriendsLayoutBinding extends ViewDataBinding {
  /**
   * A nested binding, not a view; its own views are reached through its fields, and its root
   * through getRoot().
   */
  @NonNull
  public final AppBarViewBinding appBar;

  /**
   * Typed as a plain View, so any view-specific API needs a cast by the caller.
   */
  @NonNull
  public final View emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * ActivityManageFriendsLayoutBindingImpl passes 1 for _localFieldCount, reserving one observed
   * slot for appBar.
   */
  protected ActivityManageFriendsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, View emptyContainer,
      RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityManageFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityManageFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters and may be null.
    return ViewDataBinding.<ActivityManageFriendsLayoutBinding>inflateInternal(inflater, R.layout.activity_manage_friends_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManageFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityManageFriendsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityManageFriendsLayoutBinding>inflateInternal(inflater, R.layout.activity_manage_friends_layout, null, false, component);
  }

  public static ActivityManageFriendsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManageFriendsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts because ViewDataBinding.bind returns the base binding type.
    return (ActivityManageFriendsLayoutBinding)bind(component, view, R.layout.activity_manage_friends_layout);
  }
}
