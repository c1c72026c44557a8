/*
 * Exposes the views of activity_reset_pwd_check as public final fields for direct access from
 * code. The inflate overloads build the layout, and the bind overloads wrap an already inflated
 * view. Every path ends in ViewDataBinding, which creates the concrete subclass for
 * R.layout.activity_reset_pwd_check and passes it the located views through the protected
 * constructor. No variables are declared, so the object carries only view references.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;
import com.almelor.cassava.widget.splitedit.SplitEditText;

public abstract class ActivityResetPwdCheckBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  /**
   * A LinearLayout container, so styling it affects the children grouped inside it.
   */
  @NonNull
  public final LinearLayout emailBg;

  @NonNull
  public final TextView iconCheckEmail;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgInputEmail;

  @NonNull
  public final ImageView leftArror;

  @NonNull
  public final TextView loginEmailErrorTips;

  /**
   * Plain EditText. Reading its text gives whatever the user typed, with no checking done by this
   * binding.
   */
  @NonNull
  public final EditText loginEmailInput;

  @NonNull
  public final TextView loginForgotPwd;

  /**
   * Typed as the app's SplitEditText, so the layout must use that class for this id or the cast in
   * the subclass fails.
   */
  @NonNull
  public final SplitEditText registerCodeInput;

  @NonNull
  public final TextView registerCodeResend;

  @NonNull
  public final TextView registerCodeTime;

  /**
   * The argument order is fixed and several arguments share a type. Swapping two TextViews would
   * compile but bind the wrong views.
   */
  protected ActivityResetPwdCheckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnNext, LinearLayout emailBg, TextView iconCheckEmail,
      ImageView imgEmail, ImageView imgInputEmail, ImageView leftArror, TextView loginEmailErrorTips,
      EditText loginEmailInput, TextView loginForgotPwd, SplitEditText registerCodeInput,
      TextView registerCodeResend, TextView registerCodeTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.emailBg = emailBg;
    this.iconCheckEmail = iconCheckEmail;
    this.imgEmail = imgEmail;
    this.imgInputEmail = imgInputEmail;
    this.leftArror = leftArror;
    this.loginEmailErrorTips = loginEmailErrorTips;
    this.loginEmailInput = loginEmailInput;
    this.loginForgotPwd = loginForgotPwd;
    this.registerCodeInput = registerCodeInput;
    this.registerCodeResend = registerCodeResend;
    this.registerCodeTime = registerCodeTime;
  }

  /**
   * Uses the default component and returns an unattached root that the caller must place.
   */
  @NonNull
  public static ActivityResetPwdCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPwdCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied to the root.
    return ViewDataBinding.<ActivityResetPwdCheckBinding>inflateInternal(inflater, R.layout.activity_reset_pwd_check, null, false, component);
  }

  /**
   * For inflating inside a container. attachToRoot true adds the root to that container right
   * away.
   */
  @NonNull
  public static ActivityResetPwdCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPwdCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResetPwdCheckBinding>inflateInternal(inflater, R.layout.activity_reset_pwd_check, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_reset_pwd_check.
   */
  public static ActivityResetPwdCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPwdCheckBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passing the layout id lets the base bind choose the subclass. The result is then cast to
    // this type.
    return (ActivityResetPwdCheckBinding)bind(component, view, R.layout.activity_reset_pwd_check);
  }
}
