/*
 * Base binding for the wallet bind header layout, which exposes no views by id, so its only
 * content is the root. The static factories inflate R.layout.item_wallet_bind_header_view or bind
 * an existing view through ViewDataBinding. The overloads without a component use
 * DataBindingUtil's default component.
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

public abstract class ItemWalletBindHeaderViewBinding extends ViewDataBinding {
  protected ItemWalletBindHeaderViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Hands the component, root and observed-field count straight to ViewDataBinding; there are no
    // views to store.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemWalletBindHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalletBindHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWalletBindHeaderViewBinding>inflateInternal(inflater, R.layout.item_wallet_bind_header_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWalletBindHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument form, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalletBindHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWalletBindHeaderViewBinding>inflateInternal(inflater, R.layout.item_wallet_bind_header_view, null, false, component);
  }

  public static ItemWalletBindHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWalletBindHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout for the cast to hold.
    return (ItemWalletBindHeaderViewBinding)bind(component, view, R.layout.item_wallet_bind_header_view);
  }
}
