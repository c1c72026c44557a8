/*
 * Exposes the seven named views of activity_avatar_detail_layout (an icon, three texts, a download
 * view and two arrow images) as typed final fields. The static inflate and bind overloads all
 * resolve through ViewDataBinding with this layout's id, so the mapper constructs the concrete
 * subclass that finds the views. Overloads without a component argument use DataBindingUtil's
 * default component.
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

import com.almelor.cassava.R;

public abstract class ActivityAvatarDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView avatarId;

  @NonNull
  public final TextView avatarStoryDetail;

  @NonNull
  public final TextView avatarTitle;

  /**
   * Typed only as View, so callers can use just the base View API without a cast.
   */
  @NonNull
  public final View downloadAvatar;

  @NonNull
  public final ImageView leftArror;

  @NonNull
  public final ImageView rightArror;

  /**
   * Called by subclasses after they have located each view; the references are kept for the
   * binding's lifetime.
   */
  protected ActivityAvatarDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarIcon, TextView avatarId, TextView avatarStoryDetail,
      TextView avatarTitle, View downloadAvatar, ImageView leftArror, ImageView rightArror) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIcon = avatarIcon;
    this.avatarId = avatarId;
    this.avatarStoryDetail = avatarStoryDetail;
    this.avatarTitle = avatarTitle;
    this.downloadAvatar = downloadAvatar;
    this.leftArror = leftArror;
    this.rightArror = rightArror;
  }

  @NonNull
  public static ActivityAvatarDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is a ViewGroup used for layout parameters, and it is attached to only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAvatarDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAvatarDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_avatar_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAvatarDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAvatarDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the tree detached, with no parent layout
    // parameters applied.
    return ViewDataBinding.<ActivityAvatarDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_avatar_detail_layout, null, false, component);
  }

  public static ActivityAvatarDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAvatarDetailLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding class for the given view, which is expected to be
    // this layout's root.
    return (ActivityAvatarDetailLayoutBinding)bind(component, view, R.layout.activity_avatar_detail_layout);
  }
}
