/*
 * Exposes the views of the activity_assets_detail_layout resource as typed final fields and
 * provides static factories that either inflate that layout or attach to a view already inflated
 * from it. Every inflate and bind overload ends in ViewDataBinding with the same layout id, so the
 * data binding mapper picks the concrete subclass that finds the views. The overloads without a
 * component argument pass DataBindingUtil's default component.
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

public abstract class ActivityAssetsDetailLayoutBinding extends ViewDataBinding {
  /**
   * The binding of an included layout rather than a plain view, so the app bar's own views are
   * reached through this object.
   */
  @NonNull
  public final AppBarViewBinding appBar;

  @NonNull
  public final View emptyContainer;

  @NonNull
  public final HeaderAssetsDetailLayoutBinding headerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Only subclasses call this; they locate every view before the super call, and the values are
   * stored unchanged.
   */
  protected ActivityAssetsDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, View emptyContainer,
      HeaderAssetsDetailLayoutBinding headerView, RecyclerView recyclerView,
      RecyclerView recyclerView2, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.emptyContainer = emptyContainer;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityAssetsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new tree is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssetsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAssetsDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_assets_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAssetsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssetsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the tree is returned detached and without
    // parent layout parameters.
    return ViewDataBinding.<ActivityAssetsDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_assets_detail_layout, null, false, component);
  }

  public static ActivityAssetsDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAssetsDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the mapper which concrete class to build for this view; the view is
    // expected to be the root of this layout.
    return (ActivityAssetsDetailLayoutBinding)bind(component, view, R.layout.activity_assets_detail_layout);
  }
}
