/*
 * Holds typed references to the views of the activity_task_index_layout layout and offers static
 * entry points that either inflate that layout or attach to a view tree that is already inflated.
 * Each overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to its deprecated twin. That twin hands R.layout.activity_task_index_layout to
 * ViewDataBinding, and the instance returned has run the protected constructor, which stores each
 * view reference once in a final field.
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

public abstract class ActivityTaskIndexLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView answerBack;

  @NonNull
  public final ImageView answerTitle;

  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final View communitiesSortContainer;

  @NonNull
  public final TextView navCommunities;

  @NonNull
  public final TextView navTasks;

  @NonNull
  public final ConstraintLayout tabView;

  @NonNull
  public final NoScrollViewPager vp;

  /**
   * Receives views already found in the inflated tree. They must arrive in this order because each
   * is assigned to the field of the same name. _localFieldCount tells ViewDataBinding how many
   * observable fields the binding tracks.
   */
  protected ActivityTaskIndexLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView answerBack, ImageView answerTitle, ConstraintLayout appBar,
      View communitiesSortContainer, TextView navCommunities, TextView navTasks,
      ConstraintLayout tabView, NoScrollViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answerBack = answerBack;
    this.answerTitle = answerTitle;
    this.appBar = appBar;
    this.communitiesSortContainer = communitiesSortContainer;
    this.navCommunities = navCommunities;
    this.navTasks = navTasks;
    this.tabView = tabView;
    this.vp = vp;
  }

  @NonNull
  public static ActivityTaskIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root view is left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTaskIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id here fixes which layout is inflated, whatever binding component is
    // given.
    return ViewDataBinding.<ActivityTaskIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_task_index_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaskIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTaskIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the inflated root has no parent layout
    // parameters until the caller adds it to a container.
    return ViewDataBinding.<ActivityTaskIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_task_index_layout, null, false, component);
  }

  public static ActivityTaskIndexLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTaskIndexLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed to ViewDataBinding.bind selects the binding built for view, which is
    // why the cast to this type matches.
    return (ActivityTaskIndexLayoutBinding)bind(component, view, R.layout.activity_task_index_layout);
  }
}
