/*
 * Types the views of the new login layout (an ImageView, two TextViews and two RecyclerViews) and
 * offers the standard ways to obtain them. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with activity_new_login_view, and each bind overload ends in the
 * base bind with the same id. The protected constructor assigns the five final fields in one step.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;

public abstract class ActivityNewLoginViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftArror;

  @NonNull
  public final TextView loginBottomTips;

  @NonNull
  public final RecyclerView loginOtherList;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final RecyclerView recommendRecyclerview;

  protected ActivityNewLoginViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftArror, TextView loginBottomTips, RecyclerView loginOtherList,
      TextView loginTitle, RecyclerView recommendRecyclerview) {
    // The implementation passes 0 observable fields, because this layout binds no variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftArror = leftArror;
    this.loginBottomTips = loginBottomTips;
    this.loginOtherList = loginOtherList;
    this.loginTitle = loginTitle;
    this.recommendRecyclerview = recommendRecyclerview;
  }

  @NonNull
  public static ActivityNewLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component may be null; it is forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_new_login_view into root when attachToRoot is true and returns its
    // binding.
    return ViewDataBinding.<ActivityNewLoginViewBinding>inflateInternal(inflater, R.layout.activity_new_login_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root is not attached anywhere.
    return ViewDataBinding.<ActivityNewLoginViewBinding>inflateInternal(inflater, R.layout.activity_new_login_view, null, false, component);
  }

  public static ActivityNewLoginViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewLoginViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the implementation registered for this layout id.
    return (ActivityNewLoginViewBinding)bind(component, view, R.layout.activity_new_login_view);
  }
}
