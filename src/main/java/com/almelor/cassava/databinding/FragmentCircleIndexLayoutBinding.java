/*
 * Holds typed references to the views of the fragment_circle_index_layout layout, and two of them
 * are nested bindings for included layouts rather than plain views. Every static inflate and bind
 * method ends in ViewDataBinding with R.layout.fragment_circle_index_layout. The shorter overloads
 * fill in DataBindingUtil.getDefaultComponent() and forward to the overloads that take a
 * component. The class is abstract, so a concrete subclass finds the views and passes them to the
 * protected constructor, which only stores them.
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

import com.almelor.cassava.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCircleIndexLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView invitationRules;

  /**
   * A nested binding, not a View; the views of that included layout are reached through its own
   * fields, and withCircle below works the same way.
   */
  @NonNull
  public final ItemNoWithCircleViewBinding noWithCircle;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView topContent;

  @NonNull
  public final ImageView topTitleImg;

  @NonNull
  public final ItemCircleDetailViewBinding withCircle;

  /**
   * _localFieldCount is how many observable slots the subclass tracks for change notifications;
   * the view arguments are only assigned here, never checked for null.
   */
  protected FragmentCircleIndexLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView invitationRules, ItemNoWithCircleViewBinding noWithCircle,
      SmartRefreshLayout smartRefreshLayout, ImageView topBg, TextView topContent,
      ImageView topTitleImg, ItemCircleDetailViewBinding withCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invitationRules = invitationRules;
    this.noWithCircle = noWithCircle;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topBg = topBg;
    this.topContent = topContent;
    this.topTitleImg = topTitleImg;
    this.withCircle = withCircle;
  }

  @NonNull
  public static FragmentCircleIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent() returns whatever component was set through
    // DataBindingUtil.setDefaultComponent, and that may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCircleIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root; when root is non-null, its
    // layout params are applied to the inflated root either way.
    return ViewDataBinding.<FragmentCircleIndexLayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_index_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCircleIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCircleIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentCircleIndexLayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_index_layout, null, false, component);
  }

  public static FragmentCircleIndexLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCircleIndexLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of a fragment_circle_index_layout hierarchy; the result of the general
    // bind is cast to this type.
    return (FragmentCircleIndexLayoutBinding)bind(component, view, R.layout.fragment_circle_index_layout);
  }
}
