/*
 * Holds typed, final references to the views of the security-setting layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * non-deprecated factories pass DataBindingUtil's default component to the deprecated overloads,
 * and those do the work through ViewDataBinding with R.layout.activity_security_setting.
 * ActivitySecuritySettingBindingImpl fills every field through the protected constructor, using
 * views taken from its bindings array.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;

public abstract class ActivitySecuritySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView email;

  @NonNull
  public final ConstraintLayout emailContainer;

  @NonNull
  public final LinearLayout emailNoBind;

  @NonNull
  public final ImageView leftArror;

  /**
   * Despite its name this is a ConstraintLayout; the Impl passes the layout root, bindings[0],
   * into it.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final NestedScrollView loginContainer;

  @NonNull
  public final TextView passcode;

  @NonNull
  public final ConstraintLayout passcodeContainer;

  @NonNull
  public final LinearLayout passcodeNoBind;

  @NonNull
  public final TextView pwd;

  @NonNull
  public final ConstraintLayout pwdContainer;

  @NonNull
  public final TextView pwdSet;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View pwdSetBot;

  @NonNull
  public final LinearLayout pwdlNoBind;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBar;

  /**
   * Each argument is stored once in its final field. _localFieldCount goes to ViewDataBinding and
   * sizes its slots for observed fields; the Impl passes 0.
   */
  protected ActivitySecuritySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView email, ConstraintLayout emailContainer, LinearLayout emailNoBind, ImageView leftArror,
      ConstraintLayout linearLayout, NestedScrollView loginContainer, TextView passcode,
      ConstraintLayout passcodeContainer, LinearLayout passcodeNoBind, TextView pwd,
      ConstraintLayout pwdContainer, TextView pwdSet, View pwdSetBot, LinearLayout pwdlNoBind,
      TextView title, ConstraintLayout titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.emailContainer = emailContainer;
    this.emailNoBind = emailNoBind;
    this.leftArror = leftArror;
    this.linearLayout = linearLayout;
    this.loginContainer = loginContainer;
    this.passcode = passcode;
    this.passcodeContainer = passcodeContainer;
    this.passcodeNoBind = passcodeNoBind;
    this.pwd = pwd;
    this.pwdContainer = pwdContainer;
    this.pwdSet = pwdSet;
    this.pwdSetBot = pwdSetBot;
    this.pwdlNoBind = pwdlNoBind;
    this.title = title;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySecuritySettingBinding>inflateInternal(inflater, R.layout.activity_security_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecuritySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySecuritySettingBinding>inflateInternal(inflater, R.layout.activity_security_setting, null, false, component);
  }

  @NonNull
  public static ActivitySecuritySettingBinding bind(@NonNull View view) {
    // Binds to an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySecuritySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding's bind is cast to this type, using the
    // activity_security_setting layout id.
    return (ActivitySecuritySettingBinding)bind(component, view, R.layout.activity_security_setting);
  }
}
