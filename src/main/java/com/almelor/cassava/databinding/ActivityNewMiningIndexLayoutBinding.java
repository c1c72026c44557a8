/*
 * Holds final, typed references to the views of activity_new_mining_index_layout: the included app
 * bar's binding, a SmartRefreshLayout, a RecyclerView, an empty-state group and several other
 * views. Callers get instances from the static inflate and bind factories, which pass the layout
 * id to ViewDataBinding, and a subclass supplies every field through the protected constructor.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityNewMiningIndexLayoutBinding extends ViewDataBinding {
  /**
   * A child binding object for the included app bar, not a View.
   */
  @NonNull
  public final AppBarViewBinding appBar;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final TextView go;

  @NonNull
  public final TextView loginTipsTv;

  @NonNull
  public final LinearLayout permissionView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SmartRefreshLayout comes from the scwang smart refresh library, not the Android SDK.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView totalHarvest;

  /**
   * Parameter order must match the subclass's arguments. Several share a type, such as emptyIcon
   * and gift as ImageView, so a swap would compile but bind the wrong view.
   */
  protected ActivityNewMiningIndexLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, ConstraintLayout emptyContainer,
      ImageView emptyIcon, TextView emptyTv, ImageView gift, TextView go, TextView loginTipsTv,
      LinearLayout permissionView, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      TextView totalHarvest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.emptyContainer = emptyContainer;
    this.emptyIcon = emptyIcon;
    this.emptyTv = emptyTv;
    this.gift = gift;
    this.go = go;
    this.loginTipsTv = loginTipsTv;
    this.permissionView = permissionView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.totalHarvest = totalHarvest;
  }

  /**
   * With attachToRoot true, the new root is added to root; root may be null.
   */
  @NonNull
  public static ActivityNewMiningIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewMiningIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id and returns this binding type.
    return ViewDataBinding.<ActivityNewMiningIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_new_mining_index_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewMiningIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component and then inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewMiningIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root's layout_ attributes are not resolved against
    // a container.
    return ViewDataBinding.<ActivityNewMiningIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_new_mining_index_layout, null, false, component);
  }

  /**
   * Wraps an already inflated view tree instead of inflating a new one.
   */
  public static ActivityNewMiningIndexLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewMiningIndexLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the result is cast back.
    return (ActivityNewMiningIndexLayoutBinding)bind(component, view, R.layout.activity_new_mining_index_layout);
  }
}
