/*
 * Exposes the views of activity_reset_pwd_layout as public final fields, including the binding of
 * an included app bar layout. The inflate overloads build the layout, and the bind overloads wrap
 * an existing view. Both go through ViewDataBinding, which creates the concrete subclass for
 * R.layout.activity_reset_pwd_layout and passes it the located views through the protected
 * constructor.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;

public abstract class ActivityResetPwdLayoutBinding extends ViewDataBinding {
  /**
   * Holds the binding of an included layout rather than a view. The app bar's widgets are read
   * through its own fields.
   */
  @NonNull
  public final AppBarViewBinding appBar;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView iconPwdEyes;

  @NonNull
  public final ImageView imgPwd;

  @NonNull
  public final TextView loginForgotPwd;

  /**
   * Plain EditText whose text is whatever the user typed. This binding adds no filtering.
   */
  @NonNull
  public final EditText loginPwdInput;

  /**
   * A ConstraintLayout container, so changes to it reach every child inside.
   */
  @NonNull
  public final ConstraintLayout pwdBg;

  /**
   * Only subclasses call this, with views already located in the inflated tree and in this exact
   * order.
   */
  protected ActivityResetPwdLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, TextView btnNext, ImageView iconPwdEyes,
      ImageView imgPwd, TextView loginForgotPwd, EditText loginPwdInput, ConstraintLayout pwdBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnNext = btnNext;
    this.iconPwdEyes = iconPwdEyes;
    this.imgPwd = imgPwd;
    this.loginForgotPwd = loginForgotPwd;
    this.loginPwdInput = loginPwdInput;
    this.pwdBg = pwdBg;
  }

  /**
   * Uses the default component and returns a root with no parent, which the caller must attach.
   */
  @NonNull
  public static ActivityResetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied.
    return ViewDataBinding.<ActivityResetPwdLayoutBinding>inflateInternal(inflater, R.layout.activity_reset_pwd_layout, null, false, component);
  }

  /**
   * For inflating inside a container. attachToRoot true adds the root to it at once.
   */
  @NonNull
  public static ActivityResetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPwdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityResetPwdLayoutBinding>inflateInternal(inflater, R.layout.activity_reset_pwd_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_reset_pwd_layout.
   */
  public static ActivityResetPwdLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPwdLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base bind pick the subclass, and the cast narrows the result to this
    // type.
    return (ActivityResetPwdLayoutBinding)bind(component, view, R.layout.activity_reset_pwd_layout);
  }
}
