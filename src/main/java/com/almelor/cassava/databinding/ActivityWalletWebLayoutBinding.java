/*
 * Declares the typed view fields of the activity_wallet_web_layout binding and the static ways to
 * obtain one. The inflate overloads inflate R.layout.activity_wallet_web_layout and build the
 * binding for it, while bind wraps a view tree that is already inflated. Each overload without a
 * component argument delegates to its deprecated twin, passing
 * DataBindingUtil.getDefaultComponent(). The subclass constructor fills the two fields with views
 * it has found by id.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;

public abstract class ActivityWalletWebLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftArror;

  @NonNull
  public final WebView webView;

  /**
   * Only the concrete subclass calls this, passing views it has already located, so the fields
   * never hold views from another tree.
   */
  protected ActivityWalletWebLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView leftArror, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftArror = leftArror;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWalletWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component so the caller does not have to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attachToRoot flag are passed to the inflater unchanged; with attachToRoot
    // true the new view is added to root.
    return ViewDataBinding.<ActivityWalletWebLayoutBinding>inflateInternal(inflater, R.layout.activity_wallet_web_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller must add the root view itself.
    return ViewDataBinding.<ActivityWalletWebLayoutBinding>inflateInternal(inflater, R.layout.activity_wallet_web_layout, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_wallet_web_layout, for example by
   * setContentView.
   */
  public static ActivityWalletWebLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletWebLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library returns a general ViewDataBinding for the layout id; the cast relies on this
    // class being the one registered for that layout.
    return (ActivityWalletWebLayoutBinding)bind(component, view, R.layout.activity_wallet_web_layout);
  }
}
