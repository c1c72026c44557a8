/*
 * Gives typed access to the views of the activity_newbie_task_layout resource. The static inflate
 * overloads inflate that layout, and the bind overloads wrap a view that was already inflated.
 * Both end in ViewDataBinding, which builds the concrete subclass and hands it the located views
 * through the protected constructor. Each public field holds one view, fixed at construction, so
 * callers read widgets here instead of searching the hierarchy. No variables or setters are
 * declared, so the object only exposes views.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityNewbieTaskLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout appBar;

  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final TextView btnClaim;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTv;

  /**
   * Holds the binding of the included header layout, not a plain view. Its own widgets are reached
   * through it, and the subclass observes it for changes.
   */
  @NonNull
  public final HeaderNewbieTaskViewBinding header;

  @NonNull
  public final TextView headerTips;

  @NonNull
  public final ImageView leftArror;

  @NonNull
  public final TextView loginTipsTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightArror;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Outermost of the content views listed here. The subclass fills it from slot 3 of the mapped
   * bindings array.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Only subclasses call this, passing views already found in the inflated tree. _localFieldCount
   * tells the base class how many observable fields the subclass tracks.
   */
  protected ActivityNewbieTaskLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout appBar, TextView appBarTitle, TextView btnClaim,
      ConstraintLayout emptyContainer, ImageView emptyIcon, TextView emptyTv,
      HeaderNewbieTaskViewBinding header, TextView headerTips, ImageView leftArror,
      TextView loginTipsTv, RecyclerView recyclerView, ImageView rightArror,
      NestedScrollView scrollView, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.appBarTitle = appBarTitle;
    this.btnClaim = btnClaim;
    this.emptyContainer = emptyContainer;
    this.emptyIcon = emptyIcon;
    this.emptyTv = emptyTv;
    this.header = header;
    this.headerTips = headerTips;
    this.leftArror = leftArror;
    this.loginTipsTv = loginTipsTv;
    this.recyclerView = recyclerView;
    this.rightArror = rightArror;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  /**
   * Shortcut that uses the default component. The result has no parent and is not attached, so the
   * caller must place its root, for example with setContentView.
   */
  @NonNull
  public static ActivityNewbieTaskLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewbieTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied to the root.
    return ViewDataBinding.<ActivityNewbieTaskLayoutBinding>inflateInternal(inflater, R.layout.activity_newbie_task_layout, null, false, component);
  }

  /**
   * Use this form when inflating inside a container. Passing attachToRoot true adds the new root
   * to root at once.
   */
  @NonNull
  public static ActivityNewbieTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewbieTaskLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewbieTaskLayoutBinding>inflateInternal(inflater, R.layout.activity_newbie_task_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityNewbieTaskLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewbieTaskLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed so the base bind can choose the matching subclass. The result is
    // cast to this type.
    return (ActivityNewbieTaskLayoutBinding)bind(component, view, R.layout.activity_newbie_task_layout);
  }
}
