/*
 * Holds typed references to the three text views of the header_mining_layout resource, and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * factory ends in a ViewDataBinding call that carries R.layout.header_mining_layout, so the object
 * returned always describes this one layout.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;

public abstract class HeaderMiningLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRules;

  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemTitle;

  /**
   * The base class records the component, the root and the count of observed fields before the
   * views are stored. The fields are final, so a binding cannot be pointed at different views
   * after construction.
   */
  protected HeaderMiningLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRules, TextView itemContent, TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRules = btnRules;
    this.itemContent = itemContent;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static HeaderMiningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the component held by DataBindingUtil as its default, which is null unless the app
    // has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderMiningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only to build the layout params of the new view, which
    // is returned unattached.
    return ViewDataBinding.<HeaderMiningLayoutBinding>inflateInternal(inflater, R.layout.header_mining_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderMiningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderMiningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout params declared on the root of the layout cannot be resolved against
    // a container, and the view stays detached.
    return ViewDataBinding.<HeaderMiningLayoutBinding>inflateInternal(inflater, R.layout.header_mining_layout, null, false, component);
  }

  public static HeaderMiningLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderMiningLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this same layout id.
    return (HeaderMiningLayoutBinding)bind(component, view, R.layout.header_mining_layout);
  }
}
