/*
 * Typed handle to the views of activity_add_firends_to_circle_layout. Each final field holds one
 * view with an id, and appBar holds the binding of an included layout. Every static inflate and
 * bind form ends in ViewDataBinding.inflateInternal or bind with that layout id. The forms without
 * a component use DataBindingUtil.getDefaultComponent. The data binder mapper picks the concrete
 * class returned, and the constructor only stores the views it is given.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAddFirendsToCircleLayoutBinding extends ViewDataBinding {
  /**
   * A binding rather than a view, because an included layout sits there; its views are reached
   * through it.
   */
  @NonNull
  public final AppBarViewBinding appBar;

  /**
   * btnAdd, btnAllTitle and emptyContainer are typed as plain View, so anything beyond View
   * methods needs a cast.
   */
  @NonNull
  public final View btnAdd;

  @NonNull
  public final ImageView btnAll;

  @NonNull
  public final View btnAllTitle;

  @NonNull
  public final TextView btnNum;

  @NonNull
  public final View emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * _localFieldCount is the number of observed fields; the concrete class passes 1, for appBar.
   */
  protected ActivityAddFirendsToCircleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, View btnAdd, ImageView btnAll,
      View btnAllTitle, TextView btnNum, View emptyContainer, RecyclerView recyclerView,
      SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnAdd = btnAdd;
    this.btnAll = btnAll;
    this.btnAllTitle = btnAllTitle;
    this.btnNum = btnNum;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityAddFirendsToCircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFirendsToCircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is added to root.
    return ViewDataBinding.<ActivityAddFirendsToCircleLayoutBinding>inflateInternal(inflater, R.layout.activity_add_firends_to_circle_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddFirendsToCircleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddFirendsToCircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no root, the layout params of the layout's root element are not applied.
    return ViewDataBinding.<ActivityAddFirendsToCircleLayoutBinding>inflateInternal(inflater, R.layout.activity_add_firends_to_circle_layout, null, false, component);
  }

  public static ActivityAddFirendsToCircleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddFirendsToCircleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout; the mapper's result is cast to this type.
    return (ActivityAddFirendsToCircleLayoutBinding)bind(component, view, R.layout.activity_add_firends_to_circle_layout);
  }
}
