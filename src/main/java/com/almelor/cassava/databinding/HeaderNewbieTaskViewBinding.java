/*
 * Gives typed access to the five views of header_newbie_task_view, a header background image, a
 * RelativeLayout, a LinearLayout and two SGTextViews, through final fields. The static inflate and
 * bind overloads all reduce to ViewDataBinding calls that carry R.layout.header_newbie_task_view.
 * Overloads without a component use the one held by DataBindingUtil.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;
import com.almelor.cassava.widget.SGTextView;

public abstract class HeaderNewbieTaskViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final LinearLayout stroView;

  /**
   * Typed as the app's SGTextView, so that class's own methods can be called on it directly;
   * strokTv2 is a separate view of the same type.
   */
  @NonNull
  public final SGTextView strokTv1;

  @NonNull
  public final SGTextView strokTv2;

  @NonNull
  public final RelativeLayout topBg;

  /**
   * The base class stores the component, the root and the observed-field count before the five
   * views are assigned in field order. A subclass must pass them in this same alphabetical order,
   * or fields of matching types will silently point at the wrong views.
   */
  protected HeaderNewbieTaskViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerBg, LinearLayout stroView, SGTextView strokTv1, SGTextView strokTv2,
      RelativeLayout topBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBg = headerBg;
    this.stroView = stroView;
    this.strokTv1 = strokTv1;
    this.strokTv2 = strokTv2;
    this.topBg = topBg;
  }

  @NonNull
  public static HeaderNewbieTaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards the parent and attach choice unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderNewbieTaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only supplies layout params, and the inflated view is
    // returned unattached.
    return ViewDataBinding.<HeaderNewbieTaskViewBinding>inflateInternal(inflater, R.layout.header_newbie_task_view, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderNewbieTaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Keeps the default component and drops the parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderNewbieTaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the layout root is not measured against any
    // container's layout params.
    return ViewDataBinding.<HeaderNewbieTaskViewBinding>inflateInternal(inflater, R.layout.header_newbie_task_view, null, false, component);
  }

  public static HeaderNewbieTaskViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderNewbieTaskViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws from the cast unless the view was inflated from header_newbie_task_view.
    return (HeaderNewbieTaskViewBinding)bind(component, view, R.layout.header_newbie_task_view);
  }
}
