/*
 * Gives callers typed, final references to the views of activity_email_login_view, including the
 * binding of its included app bar layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. The returned
 * subclass sets every field once, through the protected constructor. The two EditText fields are
 * where text input is read, and the adjacent TextView fields are separate views that callers fill
 * themselves.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;

@SuppressWarnings("unchecked")
public abstract class ActivityEmailLoginViewBinding extends ViewDataBinding {
  /**
   * The binding of the included layout rather than a plain view. Its own views are reached through
   * it.
   */
  @NonNull
  public final AppBarViewBinding appBar;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ConstraintLayout emailBg;

  @NonNull
  public final ImageView iconCheckEmail;

  @NonNull
  public final ImageView iconPwdEyes;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgPwd;

  @NonNull
  public final TextView loginEmailErrorTips;

  /**
   * Typed as EditText, so getText and input listeners are available directly.
   */
  @NonNull
  public final EditText loginEmailInput;

  @NonNull
  public final TextView loginForgotPwd;

  @NonNull
  public final TextView loginPwdErrorTips;

  @NonNull
  public final EditText loginPwdInput;

  @NonNull
  public final LinearLayout loginPwdView;

  @NonNull
  public final ConstraintLayout pwdBg;

  /**
   * Subclasses call this with views already cast from the mapped tree. Parameters of the same type
   * sit next to each other, such as the two EditText arguments, so a wrong order would compile and
   * bind the wrong view.
   */
  protected ActivityEmailLoginViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, TextView btnNext, ConstraintLayout emailBg,
      ImageView iconCheckEmail, ImageView iconPwdEyes, ImageView imgEmail, ImageView imgPwd,
      TextView loginEmailErrorTips, EditText loginEmailInput, TextView loginForgotPwd,
      TextView loginPwdErrorTips, EditText loginPwdInput, LinearLayout loginPwdView,
      ConstraintLayout pwdBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnNext = btnNext;
    this.emailBg = emailBg;
    this.iconCheckEmail = iconCheckEmail;
    this.iconPwdEyes = iconPwdEyes;
    this.imgEmail = imgEmail;
    this.imgPwd = imgPwd;
    this.loginEmailErrorTips = loginEmailErrorTips;
    this.loginEmailInput = loginEmailInput;
    this.loginForgotPwd = loginForgotPwd;
    this.loginPwdErrorTips = loginPwdErrorTips;
    this.loginPwdInput = loginPwdInput;
    this.loginPwdView = loginPwdView;
    this.pwdBg = pwdBg;
  }

  @NonNull
  public static ActivityEmailLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the root's layout params are not set by any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmailLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree that the caller must attach itself.
    return ViewDataBinding.<ActivityEmailLoginViewBinding>inflateInternal(inflater, R.layout.activity_email_login_view, null, false, component);
  }

  @NonNull
  public static ActivityEmailLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmailLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout params. With attachToRoot true,
    // the tree is also added to root.
    return ViewDataBinding.<ActivityEmailLoginViewBinding>inflateInternal(inflater, R.layout.activity_email_login_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEmailLoginViewBinding bind(@NonNull View view) {
    // Wraps an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityEmailLoginViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from activity_email_login_view, because the layout
    // id selects the binding class that is built.
    return (ActivityEmailLoginViewBinding)bind(component, view, R.layout.activity_email_login_view);
  }
}
