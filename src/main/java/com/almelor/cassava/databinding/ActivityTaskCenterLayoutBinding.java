/*
 * Declares typed, final view references for the task-center layout and static factories that
 * inflate activity_task_center_layout or attach to an existing view. Unlike the start-mining and
 * reset-password layouts, appBar here is a plain ConstraintLayout rather than a nested binding, so
 * nothing has to be forwarded to it. The short overloads pass DataBindingUtil's default component
 * to the deprecated ones, and those call ViewDataBinding.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;
import com.almelor.cassava.widget.NoScrollViewPager;

public abstract class ActivityTaskCenterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView answerBack;

  @NonNull
  public final ImageView answerTitle;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final TextView available;

  /**
   * Typed only as View, so container methods need a cast.
   */
  @NonNull
  public final View communitiesSortContainer;

  /**
   * Uses the app's own NoScrollViewPager class rather than a framework pager.
   */
  @NonNull
  public final NoScrollViewPager communitiesViewPager;

  @NonNull
  public final TextView ended;

  @NonNull
  public final TextView pending;

  /**
   * Stores each view once in its final field, in parameter order; _localFieldCount goes to
   * ViewDataBinding to size its observed-field slots.
   */
  protected ActivityTaskCenterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView answerBack, ImageView answerTitle, ConstraintLayout appBar,
      TextView available, View communitiesSortContainer, NoScrollViewPager communitiesViewPager,
      TextView ended, TextView pending) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerBack = answerBack;
    this.answerTitle = answerTitle;
    this.appBar = appBar;
    this.available = available;
    this.communitiesSortContainer = communitiesSortContainer;
    this.communitiesViewPager = communitiesViewPager;
    this.ended = ended;
    this.pending = pending;
  }

  @NonNull
  public static ActivityTaskCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTaskCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskCenterLayoutBinding>inflateInternal(inflater, R.layout.activity_task_center_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTaskCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach; the caller places the returned root.
    return ViewDataBinding.<ActivityTaskCenterLayoutBinding>inflateInternal(inflater, R.layout.activity_task_center_layout, null, false, component);
  }

  @NonNull
  public static ActivityTaskCenterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTaskCenterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view through ViewDataBinding and casts the result to this type.
    return (ActivityTaskCenterLayoutBinding)bind(component, view, R.layout.activity_task_center_layout);
  }
}
