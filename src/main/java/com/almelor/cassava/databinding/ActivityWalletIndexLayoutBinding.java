/*
 * Holds typed references to the views of activity_wallet_index_layout. Its appBar member is itself
 * a binding for an included layout rather than a plain view. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and forward to deprecated overloads that
 * pass R.layout.activity_wallet_index_layout to ViewDataBinding.
 * ActivityWalletIndexLayoutBindingImpl then supplies the found views to the constructor, with
 * linearLayout as the root.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;
import com.almelor.cassava.widget.NoScrollViewPager;

public abstract class ActivityWalletIndexLayoutBinding extends ViewDataBinding {
  /**
   * The views of the included app_bar_view layout are reached through this nested binding.
   * ActivityWalletIndexLayoutBindingImpl registers it as a contained binding and forwards rebinds
   * and the lifecycle owner to it.
   */
  @NonNull
  public final AppBarViewBinding appBar;

  @NonNull
  public final View communitiesSortContainer;

  /**
   * Receives slot 0, the root view of the layout, in ActivityWalletIndexLayoutBindingImpl.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView navCommunities;

  @NonNull
  public final TextView navTasks;

  @NonNull
  public final NoScrollViewPager walletViewPager;

  protected ActivityWalletIndexLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, View communitiesSortContainer,
      ConstraintLayout linearLayout, TextView navCommunities, TextView navTasks,
      NoScrollViewPager walletViewPager) {
    // ActivityWalletIndexLayoutBindingImpl passes 1 for _localFieldCount; that single tracked
    // field is appBar, handled there as local field 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.communitiesSortContainer = communitiesSortContainer;
    this.linearLayout = linearLayout;
    this.navCommunities = navCommunities;
    this.navTasks = navTasks;
    this.walletViewPager = walletViewPager;
  }

  @NonNull
  public static ActivityWalletIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWalletIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWalletIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_wallet_index_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWalletIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller attaches the root.
    return ViewDataBinding.<ActivityWalletIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_wallet_index_layout, null, false, component);
  }

  public static ActivityWalletIndexLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletIndexLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding built for view, which makes the cast to this type hold.
    return (ActivityWalletIndexLayoutBinding)bind(component, view, R.layout.activity_wallet_index_layout);
  }
}
