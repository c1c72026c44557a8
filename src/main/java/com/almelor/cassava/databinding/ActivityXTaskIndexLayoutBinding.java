/*
 * Declares the binding for activity_x_task_index_layout: a Switch and three TextViews exposed as
 * public final fields. Views come in two ways: the inflate overloads create the layout, and bind
 * wraps an existing tree. Either way the concrete subclass constructor supplies the views. The
 * overloads that take no component fetch DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads that accept one explicitly.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;

public abstract class ActivityXTaskIndexLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Switch xTaskAuth;

  @NonNull
  public final TextView xTaskEarn;

  @NonNull
  public final TextView xTaskReferral;

  @NonNull
  public final TextView xTaskTitle;

  /**
   * The subclass passes views in this parameter order, which differs from their slot order:
   * xTaskAuth comes from slot 4 and xTaskTitle from slot 1.
   */
  protected ActivityXTaskIndexLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Switch xTaskAuth, TextView xTaskEarn, TextView xTaskReferral,
      TextView xTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.xTaskAuth = xTaskAuth;
    this.xTaskEarn = xTaskEarn;
    this.xTaskReferral = xTaskReferral;
    this.xTaskTitle = xTaskTitle;
  }

  @NonNull
  public static ActivityXTaskIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the four-argument form does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityXTaskIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding; with attachToRoot false
    // and a non-null root, the root is used by the inflater but the view is not added to it.
    return ViewDataBinding.<ActivityXTaskIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_x_task_index_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityXTaskIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A single-argument shortcut that also fills in the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityXTaskIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller is responsible for placing the returned binding's root
    // view.
    return ViewDataBinding.<ActivityXTaskIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_x_task_index_layout, null, false, component);
  }

  public static ActivityXTaskIndexLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXTaskIndexLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding the library builds for this layout id is of this type.
    return (ActivityXTaskIndexLayoutBinding)bind(component, view, R.layout.activity_x_task_index_layout);
  }
}
