/*
 * Gives callers typed, final references to the views of the activity_avatar_index_layout layout,
 * so no view has to be looked up by id. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that single layout id. Both calls
 * return a concrete subclass that fills all fields once, through the protected constructor. The
 * appBar field is unlike the rest: it holds the binding of an included layout, and the views
 * inside that layout are reached through it.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class ActivityAvatarIndexLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarViewBinding appBar;

  @NonNull
  public final TextView avatarDetail;

  @NonNull
  public final ConstraintLayout avatarWalletInfo;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView chainIcon;

  @NonNull
  public final TextView chainStatus;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView txHash;

  @NonNull
  public final ImageView txHashCopy;

  @NonNull
  public final RoundedImageView userAvatarIcon;

  @NonNull
  public final ConstraintLayout userAvatarIconBg;

  @NonNull
  public final TextView walletAddress;

  /**
   * Only a subclass calls this. It passes views already found in the inflated tree and cast to
   * these types. _localFieldCount tells ViewDataBinding how many observable fields to track.
   */
  protected ActivityAvatarIndexLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, TextView avatarDetail,
      ConstraintLayout avatarWalletInfo, TextView btnNext, ImageView chainIcon, TextView chainStatus,
      LinearLayout header, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout,
      TextView txHash, ImageView txHashCopy, RoundedImageView userAvatarIcon,
      ConstraintLayout userAvatarIconBg, TextView walletAddress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.avatarDetail = avatarDetail;
    this.avatarWalletInfo = avatarWalletInfo;
    this.btnNext = btnNext;
    this.chainIcon = chainIcon;
    this.chainStatus = chainStatus;
    this.header = header;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.txHash = txHash;
    this.txHashCopy = txHashCopy;
    this.userAvatarIcon = userAvatarIcon;
    this.userAvatarIconBg = userAvatarIconBg;
    this.walletAddress = walletAddress;
  }

  @NonNull
  public static ActivityAvatarIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component. With no parent given, the root's layout params
    // are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAvatarIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree. The caller must add
    // binding.getRoot() to a window or parent itself, for example through setContentView.
    return ViewDataBinding.<ActivityAvatarIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_avatar_index_layout, null, false, component);
  }

  @NonNull
  public static ActivityAvatarIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater rules. If attachToRoot is true, the tree is added to root. If root is
    // non-null and attachToRoot is false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAvatarIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAvatarIndexLayoutBinding>inflateInternal(inflater, R.layout.activity_avatar_index_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAvatarIndexLayoutBinding bind(@NonNull View view) {
    // Wraps a view tree that was inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAvatarIndexLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view came from activity_avatar_index_layout. The layout id
    // decides which binding class is built, and a different layout would produce another class.
    return (ActivityAvatarIndexLayoutBinding)bind(component, view, R.layout.activity_avatar_index_layout);
  }
}
