/*
 * Base binding for the layout with the create-circle and join-circle buttons, exposing both as
 * plain View fields. Static factories inflate R.layout.item_no_with_circle_view or bind an
 * existing view through ViewDataBinding. The overloads without a component use DataBindingUtil's
 * default one.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;

public abstract class ItemNoWithCircleViewBinding extends ViewDataBinding {
  @NonNull
  public final View btnCreateCircle;

  @NonNull
  public final View btnJoinCircle;

  protected ItemNoWithCircleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnCreateCircle, View btnJoinCircle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCreateCircle = btnCreateCircle;
    this.btnJoinCircle = btnJoinCircle;
  }

  @NonNull
  public static ItemNoWithCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument form, so every attaching inflate goes through the single
    // inflateInternal call below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoWithCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root, and the binding still wraps the
    // inflated layout's own root.
    return ViewDataBinding.<ItemNoWithCircleViewBinding>inflateInternal(inflater, R.layout.item_no_with_circle_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNoWithCircleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNoWithCircleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemNoWithCircleViewBinding>inflateInternal(inflater, R.layout.item_no_with_circle_view, null, false, component);
  }

  public static ItemNoWithCircleViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNoWithCircleViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts what the base bind returns for this layout id, so the view must come from this layout.
    return (ItemNoWithCircleViewBinding)bind(component, view, R.layout.item_no_with_circle_view);
  }
}
