/*
 * Exposes the views of activity_join_circle_layout as typed final fields: an included app bar, a
 * search EditText with a cancel view, an empty-state view, and a RecyclerView inside a
 * SmartRefreshLayout. The static inflate and bind overloads all resolve through ViewDataBinding
 * with this layout's id, and the mapper builds the concrete subclass that locates the views.
 * Overloads without a component argument use DataBindingUtil's default component.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityJoinCircleLayoutBinding extends ViewDataBinding {
  /**
   * A binding of the included app bar layout, not a view, so its own views are reached through it.
   */
  @NonNull
  public final AppBarViewBinding appBar;

  @NonNull
  public final View cancel;

  @NonNull
  public final View emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEt;

  /**
   * A pull-to-refresh container from the SmartRefreshLayout library.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * Subclasses pass the located views in this parameter order, which is the field order.
   */
  protected ActivityJoinCircleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, View cancel, View emptyContainer,
      RecyclerView recyclerView, EditText searchEt, SmartRefreshLayout smartRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.cancel = cancel;
    this.emptyContainer = emptyContainer;
    this.recyclerView = recyclerView;
    this.searchEt = searchEt;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @NonNull
  public static ActivityJoinCircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root is attached to only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJoinCircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJoinCircleLayoutBinding>inflateInternal(inflater, R.layout.activity_join_circle_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJoinCircleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJoinCircleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the tree comes back detached, with no parent layout
    // parameters.
    return ViewDataBinding.<ActivityJoinCircleLayoutBinding>inflateInternal(inflater, R.layout.activity_join_circle_layout, null, false, component);
  }

  public static ActivityJoinCircleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJoinCircleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the concrete binding class for the view, which is expected to be this
    // layout's root.
    return (ActivityJoinCircleLayoutBinding)bind(component, view, R.layout.activity_join_circle_layout);
  }
}
