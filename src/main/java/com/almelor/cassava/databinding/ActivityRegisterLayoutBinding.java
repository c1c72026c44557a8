/*
 * Exposes the views of activity_register_layout as public final fields, so code reaches each
 * widget directly. The inflate overloads create the layout, and the bind overloads wrap an
 * existing view. All of them go through ViewDataBinding, which picks the concrete subclass for
 * R.layout.activity_register_layout and calls the protected constructor with the located views. No
 * variables are declared, so the object is only a holder of views.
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
import com.almelor.cassava.widget.splitedit.SplitEditText;

public abstract class ActivityRegisterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView leftArror;

  @NonNull
  public final TextView loginForgotPwd;

  /**
   * Typed as the app's SplitEditText widget, so the layout must use that class for this id or the
   * subclass cast fails.
   */
  @NonNull
  public final SplitEditText registerCodeInput;

  @NonNull
  public final TextView registerCodeResend;

  @NonNull
  public final TextView registerCodeTime;

  @NonNull
  public final EditText registerReferralInput;

  /**
   * A ConstraintLayout rather than a single widget, so changing its visibility also affects every
   * child inside it.
   */
  @NonNull
  public final ConstraintLayout registerReferralView;

  /**
   * Subclasses pass the views in this fixed order. Swapping two arguments of the same type, such
   * as the TextViews, would compile but wire the wrong views.
   */
  protected ActivityRegisterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnNext, ImageView imgEmail, ImageView leftArror,
      TextView loginForgotPwd, SplitEditText registerCodeInput, TextView registerCodeResend,
      TextView registerCodeTime, EditText registerReferralInput,
      ConstraintLayout registerReferralView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.imgEmail = imgEmail;
    this.leftArror = leftArror;
    this.loginForgotPwd = loginForgotPwd;
    this.registerCodeInput = registerCodeInput;
    this.registerCodeResend = registerCodeResend;
    this.registerCodeTime = registerCodeTime;
    this.registerReferralInput = registerReferralInput;
    this.registerReferralView = registerReferralView;
  }

  /**
   * Uses the default component and leaves the root unattached, so the caller must add it to a
   * window or parent.
   */
  @NonNull
  public static ActivityRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent layout params are applied.
    return ViewDataBinding.<ActivityRegisterLayoutBinding>inflateInternal(inflater, R.layout.activity_register_layout, null, false, component);
  }

  /**
   * Use this form when inflating into a container. Passing attachToRoot true adds the root to it
   * immediately.
   */
  @NonNull
  public static ActivityRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterLayoutBinding>inflateInternal(inflater, R.layout.activity_register_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from activity_register_layout.
   */
  public static ActivityRegisterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base bind select the right subclass. The cast then narrows the result
    // to this type.
    return (ActivityRegisterLayoutBinding)bind(component, view, R.layout.activity_register_layout);
  }
}
