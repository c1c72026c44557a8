package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;

public abstract class ActivityXTaskIndexLayoutBinding extends ViewDataBinding {
  protected ActivityXTaskIndexLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityXTaskIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityXTaskIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityXTaskIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_x_task_index_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityXTaskIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityXTaskIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityXTaskIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_x_task_index_layout, null, false, component);
  }

  public static ActivityXTaskIndexLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityXTaskIndexLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityXTaskIndexLayoutBinding)bind(component, view, R.layout.activity_x_task_index_layout);
  }
}
