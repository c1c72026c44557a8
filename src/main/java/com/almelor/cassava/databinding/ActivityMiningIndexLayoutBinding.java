/*
 * Declares the typed view handles for the mining index layout and the static entry points that
 * create them. The inflate overloads inflate the layout resource and the bind overloads wrap an
 * already inflated view. Both end in ViewDataBinding's inflateInternal or bind, which pick the
 * concrete class for this layout id. Subclasses fill the final fields once through the protected
 * constructor.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMiningIndexLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final View emptyContainer;

  @NonNull
  public final ImageView leftArror;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightArror;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  protected ActivityMiningIndexLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout appBar, View emptyContainer, ImageView leftArror,
      RecyclerView recyclerView, ImageView rightArror, SmartRefreshLayout smartRefreshLayout) {
    // _localFieldCount sets how many observable slots the base class tracks; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.emptyContainer = emptyContainer;
    this.leftArror = leftArror;
    this.recyclerView = recyclerView;
    this.rightArror = rightArror;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityMiningIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMiningIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMiningIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_mining_index_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMiningIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMiningIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return ViewDataBinding.<ActivityMiningIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_mining_index_layout, null, false, component);
  }

  public static ActivityMiningIndexLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMiningIndexLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of activity_mining_index_layout, since the base bind looks
    // up the implementation by that layout id.
    return (ActivityMiningIndexLayoutBinding)bind(component, view, R.layout.activity_mining_index_layout);
  }
}
