/*
 * Holds final, typed references to the four views of activity_new_web_layout: a LinearLayout, an
 * ImageView, a TextView and a WebView. Unlike the two mining bindings, it has no included child
 * binding, and the constructor just stores the views it is given. The static inflate and bind
 * factories pick the component and pass the layout id to ViewDataBinding.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;

public abstract class ActivityNewWebLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerFramelayout;

  @NonNull
  public final ImageView leftArror;

  @NonNull
  public final TextView webTitle;

  @NonNull
  public final WebView webView;

  /**
   * The views arrive already found and cast by a subclass, in this parameter order.
   */
  protected ActivityNewWebLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout containerFramelayout, ImageView leftArror,
      TextView webTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFramelayout = containerFramelayout;
    this.leftArror = leftArror;
    this.webTitle = webTitle;
    this.webView = webView;
  }

  @NonNull
  public static ActivityNewWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewWebLayoutBinding>inflateInternal(inflater, R.layout.activity_new_web_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityNewWebLayoutBinding>inflateInternal(inflater, R.layout.activity_new_web_layout, null, false, component);
  }

  public static ActivityNewWebLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewWebLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated tree by layout id and casts the general result back to this class.
    return (ActivityNewWebLayoutBinding)bind(component, view, R.layout.activity_new_web_layout);
  }
}
