/*
 * Declares final, typed references to the 23 views of item_circle_detail_view, together with
 * static factories that inflate that layout or wrap an existing view from it. The views include
 * text for an id with a copy icon, today's and total amounts with their units, a progress block
 * built from a ConstraintLayout, a ZHorizontalProgressBar and two titles, a RecyclerView, a
 * rounded user icon and several action labels. Each inflate and bind overload forwards to
 * ViewDataBinding with R.layout.item_circle_detail_view. Overloads that take no component use the
 * DataBindingUtil default.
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
import com.almelor.cassava.widget.progress.ZHorizontalProgressBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scott.xwidget.widget.XTextView;

public abstract class ItemCircleDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activeView;

  @NonNull
  public final TextView btnAddFriendCircle;

  @NonNull
  public final TextView btnInviteFriends;

  @NonNull
  public final TextView itemCircleId;

  @NonNull
  public final ImageView itemCopy;

  @NonNull
  public final TextView itemEarningBasis;

  /**
   * itemIcon and itemIcon2 are two separate ImageViews; neither is an alias of the other.
   */
  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemIcon2;

  @NonNull
  public final TextView itemIdValue;

  @NonNull
  public final TextView itemLeaveCircle;

  @NonNull
  public final TextView itemListTitle;

  /**
   * This container groups the progress views, and it is typed as ConstraintLayout so
   * constraint-specific methods are available without a cast.
   */
  @NonNull
  public final ConstraintLayout itemProgressView;

  @NonNull
  public final TextView itemTodayNum;

  @NonNull
  public final TextView itemTodayUnit;

  @NonNull
  public final TextView itemTotalNum;

  @NonNull
  public final TextView itemTotalUnit;

  @NonNull
  public final LinearLayout newFriendsView;

  @NonNull
  public final RoundedImageView noLoginUserIcon;

  /**
   * Typed as the app's ZHorizontalProgressBar, not as the platform ProgressBar, so only that
   * class's own API is reachable through this field.
   */
  @NonNull
  public final ZHorizontalProgressBar progressBar;

  @NonNull
  public final TextView progressTitle;

  @NonNull
  public final TextView progressValueTitle;

  /**
   * Exposed as a RecyclerView, so an adapter and layout manager can be set on it directly. This
   * class sets neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as XTextView from the xwidget library, which keeps that class's extra setters reachable.
   * The field name is used as it stands.
   */
  @NonNull
  public final XTextView todayLevelLable;

  /**
   * Takes the views in alphabetical field order, matching the assignments below. Many neighbouring
   * parameters are TextViews, so reordering them compiles but binds each field to the wrong view.
   * Any subclass must pass them in exactly this order.
   */
  protected ItemCircleDetailViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activeView, TextView btnAddFriendCircle,
      TextView btnInviteFriends, TextView itemCircleId, ImageView itemCopy,
      TextView itemEarningBasis, ImageView itemIcon, ImageView itemIcon2, TextView itemIdValue,
      TextView itemLeaveCircle, TextView itemListTitle, ConstraintLayout itemProgressView,
      TextView itemTodayNum, TextView itemTodayUnit, TextView itemTotalNum,
      TextView itemTotalUnit, LinearLayout newFriendsView, RoundedImageView noLoginUserIcon,
      ZHorizontalProgressBar progressBar, TextView progressTitle, TextView progressValueTitle,
      RecyclerView recyclerView, XTextView todayLevelLable) {
    // Runs the base constructor first, so the root and observed-field count are recorded before
    // any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeView = activeView;
    this.btnAddFriendCircle = btnAddFriendCircle;
    this.btnInviteFriends = btnInviteFriends;
    this.itemCircleId = itemCircleId;
    this.itemCopy = itemCopy;
    this.itemEarningBasis = itemEarningBasis;
    this.itemIcon = itemIcon;
    this.itemIcon2 = itemIcon2;
    this.itemIdValue = itemIdValue;
    this.itemLeaveCircle = itemLeaveCircle;
    this.itemListTitle = itemListTitle;
    this.itemProgressView = itemProgressView;
    this.itemTodayNum = itemTodayNum;
    this.itemTodayUnit = itemTodayUnit;
    this.itemTotalNum = itemTotalNum;
    this.itemTotalUnit = itemTotalUnit;
    this.newFriendsView = newFriendsView;
    this.noLoginUserIcon = noLoginUserIcon;
    this.progressBar = progressBar;
    this.progressTitle = progressTitle;
    this.progressValueTitle = progressValueTitle;
    this.recyclerView = recyclerView;
    this.todayLevelLable = todayLevelLable;
  }

  @NonNull
  public static ItemCircleDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as default, which is null unless one has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCircleDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only shapes layout params, and the returned view has no
    // parent.
    return ViewDataBinding.<ItemCircleDetailViewBinding>inflateInternal(inflater, R.layout.item_circle_detail_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCircleDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Drops the parent but keeps the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCircleDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean that layout params on the root are not resolved against a
    // container. The caller must attach the view.
    return ViewDataBinding.<ItemCircleDetailViewBinding>inflateInternal(inflater, R.layout.item_circle_detail_view, null, false, component);
  }

  public static ItemCircleDetailViewBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCircleDetailViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view came from item_circle_detail_view; a view from any
    // other layout fails here.
    return (ItemCircleDetailViewBinding)bind(component, view, R.layout.item_circle_detail_view);
  }
}
