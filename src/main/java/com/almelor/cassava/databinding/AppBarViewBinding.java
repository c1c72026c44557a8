/*
 * Declares the binding for app_bar_view, a title TextView between two ImageViews. The views are
 * exposed as public final fields and filled once by the subclass constructor. As in the other
 * bindings, the inflate overloads create the layout, bind wraps an existing tree, and the
 * component-free overloads forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * The binding is also included inside other layouts, as appBar in ContinueMiningLayoutBinding.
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

public abstract class AppBarViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView appBarTitle;

  @NonNull
  public final ImageView leftArror;

  @NonNull
  public final ImageView rightArror;

  /**
   * Called only by the subclass; the parameter order (title, left, right) differs from slot order
   * (2, 1, 3).
   */
  protected AppBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appBarTitle, ImageView leftArror, ImageView rightArror) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarTitle = appBarTitle;
    this.leftArror = leftArror;
    this.rightArror = rightArror;
  }

  @NonNull
  public static AppBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.app_bar_view, optionally attaching it to root, and returns the binding
    // built for it.
    return ViewDataBinding.<AppBarViewBinding>inflateInternal(inflater, R.layout.app_bar_view, root, attachToRoot, component);
  }

  @NonNull
  public static AppBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<AppBarViewBinding>inflateInternal(inflater, R.layout.app_bar_view, null, false, component);
  }

  public static AppBarViewBinding bind(@NonNull View view) {
    // Wraps an already-inflated app bar view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppBarViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the library to build this type for R.layout.app_bar_view.
    return (AppBarViewBinding)bind(component, view, R.layout.app_bar_view);
  }
}
