/*
 * Holds typed references to the views of the activity_main_layout resource and offers static
 * factories that either inflate that layout or wrap a view that is already inflated. Each factory
 * without a component argument fetches DataBindingUtil's default component and forwards to a
 * deprecated overload that takes one. The inflate paths pass R.layout.activity_main_layout to
 * ViewDataBinding.inflateInternal, and the bind path passes it to ViewDataBinding.bind. The class
 * is abstract, so callers get a subclass such as ActivityMainLayoutBindingImpl, whose constructor
 * fills every public final field once.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.widget.animation.SaleProgressView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scott.xwidget.widget.XConstraintLayout;

public abstract class ActivityMainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView balanceCoins;

  @NonNull
  public final RelativeLayout balancePagBg;

  /**
   * ActivityMainLayoutBindingImpl fills this from slot 0 of its mapped view array, the one slot
   * with no entry in its id table, and clears that view's tag after mapping.
   */
  @NonNull
  public final ConstraintLayout bgImg;

  @NonNull
  public final TextView blotNum;

  @NonNull
  public final TextView blotTime;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ConstraintLayout centerView;

  @NonNull
  public final LinearLayout countdownView;

  @NonNull
  public final TextView extraStaminaValue;

  @NonNull
  public final ConstraintLayout extraStaminaView;

  @NonNull
  public final ImageView homeBackground;

  /**
   * Custom view type; any animation or progress API must be reached through this reference, since
   * nothing here drives it.
   */
  @NonNull
  public final SaleProgressView homeProgress;

  @NonNull
  public final ImageView homeTipsClose;

  @NonNull
  public final ImageView iconCenter;

  @NonNull
  public final ImageView iconCenterLeft;

  @NonNull
  public final ImageView iconCenterRight;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final RecyclerView leftList;

  @NonNull
  public final TextView mainBalance;

  @NonNull
  public final ImageView mainMenu;

  /**
   * XConstraintLayout rather than a plain ConstraintLayout, so a change to the layout XML's tag
   * type must be matched here and in the cast in ActivityMainLayoutBindingImpl.
   */
  @NonNull
  public final XConstraintLayout mainTipsView;

  @NonNull
  public final ConstraintLayout progressView;

  @NonNull
  public final RecyclerView rightList;

  @NonNull
  public final TextView staminaValue;

  @NonNull
  public final TextView tipsTitle;

  @NonNull
  public final RoundedImageView userIcon;

  @NonNull
  public final ConstraintLayout userView;

  /**
   * The argument order must match the casts in ActivityMainLayoutBindingImpl position by position;
   * _localFieldCount tells ViewDataBinding how many observed slots to reserve, and the subclass
   * passes 0.
   */
  protected ActivityMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView balanceCoins, RelativeLayout balancePagBg, ConstraintLayout bgImg,
      TextView blotNum, TextView blotTime, LinearLayout bottomView, ImageView btnPlay,
      ConstraintLayout centerView, LinearLayout countdownView, TextView extraStaminaValue,
      ConstraintLayout extraStaminaView, ImageView homeBackground, SaleProgressView homeProgress,
      ImageView homeTipsClose, ImageView iconCenter, ImageView iconCenterLeft,
      ImageView iconCenterRight, ImageView imgBg, RecyclerView leftList, TextView mainBalance,
      ImageView mainMenu, XConstraintLayout mainTipsView, ConstraintLayout progressView,
      RecyclerView rightList, TextView staminaValue, TextView tipsTitle, RoundedImageView userIcon,
      ConstraintLayout userView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceCoins = balanceCoins;
    this.balancePagBg = balancePagBg;
    this.bgImg = bgImg;
    this.blotNum = blotNum;
    this.blotTime = blotTime;
    this.bottomView = bottomView;
    this.btnPlay = btnPlay;
    this.centerView = centerView;
    this.countdownView = countdownView;
    this.extraStaminaValue = extraStaminaValue;
    this.extraStaminaView = extraStaminaView;
    this.homeBackground = homeBackground;
    this.homeProgress = homeProgress;
    this.homeTipsClose = homeTipsClose;
    this.iconCenter = iconCenter;
    this.iconCenterLeft = iconCenterLeft;
    this.iconCenterRight = iconCenterRight;
    this.imgBg = imgBg;
    this.leftList = leftList;
    this.mainBalance = mainBalance;
    this.mainMenu = mainMenu;
    this.mainTipsView = mainTipsView;
    this.progressView = progressView;
    this.rightList = rightList;
    this.staminaValue = staminaValue;
    this.tipsTitle = tipsTitle;
    this.userIcon = userIcon;
    this.userView = userView;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * parameters, and root may be null.
   */
  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null component means no custom DataBindingComponent; the layout id is what selects the
   * concrete binding class.
   */
  @Deprecated
  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainLayoutBinding>inflateInternal(inflater, R.layout.activity_main_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is detached until the caller adds it, for
   * example through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the one-argument inflate gets a parentless, unattached tree.
    return ViewDataBinding.<ActivityMainLayoutBinding>inflateInternal(inflater, R.layout.activity_main_layout, null, false, component);
  }

  public static ActivityMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (ActivityMainLayoutBinding)bind(component, view, R.layout.activity_main_layout);
  }
}
