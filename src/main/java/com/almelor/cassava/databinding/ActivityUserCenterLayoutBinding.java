/*
 * Exposes one public final reference for each id-bearing view of activity_user_center_layout, 48
 * in all. The inflate and bind overloads resolve the layout through ViewDataBinding.
 * ActivityUserCenterLayoutBindingImpl, shown below, walks the view tree, casts each found view and
 * feeds it into the protected constructor here. The fields are therefore usable only once one of
 * those entry points has returned, and being final they are never reassigned afterwards. Overloads
 * without a component argument substitute DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated overloads that take one.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;
import com.almelor.cassava.ui.gradientTextView.GradientTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scott.xwidget.widget.XConstraintLayout;

public abstract class ActivityUserCenterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView casLogin;

  @NonNull
  public final TextView casSignup;

  @NonNull
  public final TextView cassavaAddress;

  @NonNull
  public final ImageView cassavaAddressCopy;

  @NonNull
  public final ImageView cassavaAddressEdit;

  @NonNull
  public final TextView cassavaAddressTips;

  @NonNull
  public final TextView cassavaId;

  @NonNull
  public final ImageView cassavaIdCopy;

  @NonNull
  public final TextView cassavaIdTips;

  @NonNull
  public final ImageView itemIcon;

  /**
   * Typed as XConstraintLayout from the com.scott.xwidget library rather than the plain
   * ConstraintLayout used by the other containers, so code reaching it gets that subclass's API.
   */
  @NonNull
  public final XConstraintLayout leaderboard;

  @NonNull
  public final ImageView leftArror;

  /**
   * The only NestedScrollView among the fields. ActivityUserCenterLayoutBindingImpl takes it from
   * slot 35, which sViewsWithIds maps from R.id.login_container.
   */
  @NonNull
  public final NestedScrollView loginContainer;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView noLoginBtn;

  @NonNull
  public final TextView noLoginSubtitle;

  @NonNull
  public final TextView noLoginTitle;

  /**
   * RoundedImageView comes from the com.makeramen.roundedimageview library; userIcon below uses
   * the same type.
   */
  @NonNull
  public final RoundedImageView noLoginUserIcon;

  @NonNull
  public final ConstraintLayout nologinUserView;

  /**
   * Filled from slot 44. The logo, welcome, casLogin and casSignup views take the following slots,
   * 45 to 48, in ActivityUserCenterLayoutBindingImpl.
   */
  @NonNull
  public final ConstraintLayout notLoginContainer;

  @NonNull
  public final TextView securityHighView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final ConstraintLayout userBottomView;

  @NonNull
  public final TextView userCenterInfo;

  @NonNull
  public final ImageView userEditNickName;

  @NonNull
  public final RoundedImageView userIcon;

  @NonNull
  public final ConstraintLayout userInfo;

  @NonNull
  public final TextView userInviteNum;

  @NonNull
  public final ImageView userInviteRight;

  @NonNull
  public final TextView userInviteTitle;

  @NonNull
  public final ConstraintLayout userInvitees;

  /**
   * The five LinearLayout fields starting here take slots 38 to 42 in
   * ActivityUserCenterLayoutBindingImpl, but in a different order from their names; for example
   * userMyFollowing is slot 40 and userMySettings is slot 42.
   */
  @NonNull
  public final LinearLayout userMyFollowing;

  @NonNull
  public final LinearLayout userMySettings;

  @NonNull
  public final LinearLayout userMyTasks;

  @NonNull
  public final LinearLayout userMyVerifyAccounts;

  @NonNull
  public final LinearLayout userMysteryBoxes;

  @NonNull
  public final TextView userNickName;

  @NonNull
  public final TextView userReferralCode;

  @NonNull
  public final ImageView userReferralCodeCopy;

  @NonNull
  public final ImageView userReferralCodeShare;

  @NonNull
  public final TextView userReferralCodeTitle;

  @NonNull
  public final TextView userReferralLink;

  @NonNull
  public final ImageView userReferralLinkCopy;

  @NonNull
  public final TextView userReferralLinkTitle;

  @NonNull
  public final ConstraintLayout userView;

  /**
   * GradientTextView is the app's own TextView type from its ui.gradientTextView package, filled
   * from slot 46.
   */
  @NonNull
  public final GradientTextView welcome;

  /**
   * Takes the 48 views sorted by field name, which differs from the slot order used by
   * ActivityUserCenterLayoutBindingImpl. For example, casLogin comes first here but is read from
   * slot 47 there. Adding a view therefore means updating the field list, this parameter list and
   * that class's cast list together.
   */
  protected ActivityUserCenterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView casLogin, TextView casSignup, TextView cassavaAddress,
      ImageView cassavaAddressCopy, ImageView cassavaAddressEdit, TextView cassavaAddressTips,
      TextView cassavaId, ImageView cassavaIdCopy, TextView cassavaIdTips, ImageView itemIcon,
      XConstraintLayout leaderboard, ImageView leftArror, NestedScrollView loginContainer,
      ImageView logo, TextView noLoginBtn, TextView noLoginSubtitle, TextView noLoginTitle,
      RoundedImageView noLoginUserIcon, ConstraintLayout nologinUserView,
      ConstraintLayout notLoginContainer, TextView securityHighView, TextView title,
      ConstraintLayout titleBar, ConstraintLayout topView, ConstraintLayout userBottomView,
      TextView userCenterInfo, ImageView userEditNickName, RoundedImageView userIcon,
      ConstraintLayout userInfo, TextView userInviteNum, ImageView userInviteRight,
      TextView userInviteTitle, ConstraintLayout userInvitees, LinearLayout userMyFollowing,
      LinearLayout userMySettings, LinearLayout userMyTasks, LinearLayout userMyVerifyAccounts,
      LinearLayout userMysteryBoxes, TextView userNickName, TextView userReferralCode,
      ImageView userReferralCodeCopy, ImageView userReferralCodeShare,
      TextView userReferralCodeTitle, TextView userReferralLink, ImageView userReferralLinkCopy,
      TextView userReferralLinkTitle, ConstraintLayout userView, GradientTextView welcome) {
    // ActivityUserCenterLayoutBindingImpl passes 0 for _localFieldCount, so this binding registers
    // no observable fields with ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.casLogin = casLogin;
    this.casSignup = casSignup;
    this.cassavaAddress = cassavaAddress;
    this.cassavaAddressCopy = cassavaAddressCopy;
    this.cassavaAddressEdit = cassavaAddressEdit;
    this.cassavaAddressTips = cassavaAddressTips;
    this.cassavaId = cassavaId;
    this.cassavaIdCopy = cassavaIdCopy;
    this.cassavaIdTips = cassavaIdTips;
    this.itemIcon = itemIcon;
    this.leaderboard = leaderboard;
    this.leftArror = leftArror;
    this.loginContainer = loginContainer;
    this.logo = logo;
    this.noLoginBtn = noLoginBtn;
    this.noLoginSubtitle = noLoginSubtitle;
    this.noLoginTitle = noLoginTitle;
    this.noLoginUserIcon = noLoginUserIcon;
    this.nologinUserView = nologinUserView;
    this.notLoginContainer = notLoginContainer;
    this.securityHighView = securityHighView;
    this.title = title;
    this.titleBar = titleBar;
    this.topView = topView;
    this.userBottomView = userBottomView;
    this.userCenterInfo = userCenterInfo;
    this.userEditNickName = userEditNickName;
    this.userIcon = userIcon;
    this.userInfo = userInfo;
    this.userInviteNum = userInviteNum;
    this.userInviteRight = userInviteRight;
    this.userInviteTitle = userInviteTitle;
    this.userInvitees = userInvitees;
    this.userMyFollowing = userMyFollowing;
    this.userMySettings = userMySettings;
    this.userMyTasks = userMyTasks;
    this.userMyVerifyAccounts = userMyVerifyAccounts;
    this.userMysteryBoxes = userMysteryBoxes;
    this.userNickName = userNickName;
    this.userReferralCode = userReferralCode;
    this.userReferralCodeCopy = userReferralCodeCopy;
    this.userReferralCodeShare = userReferralCodeShare;
    this.userReferralCodeTitle = userReferralCodeTitle;
    this.userReferralLink = userReferralLink;
    this.userReferralLinkCopy = userReferralLinkCopy;
    this.userReferralLinkTitle = userReferralLinkTitle;
    this.userView = userView;
    this.welcome = welcome;
  }

  @NonNull
  public static ActivityUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here root serves only as the parent when attachToRoot is true; otherwise it just supplies
    // layout parameters for the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_user_center_layout and returns the binding
    // attached to the new tree. The explicit type argument lets the caller receive it without a
    // cast.
    return ViewDataBinding.<ActivityUserCenterLayoutBinding>inflateInternal(inflater, R.layout.activity_user_center_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload, so the layout is inflated with no parent and the
    // caller must attach the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null with false leaves the root without parent layout parameters.
    return ViewDataBinding.<ActivityUserCenterLayoutBinding>inflateInternal(inflater, R.layout.activity_user_center_layout, null, false, component);
  }

  public static ActivityUserCenterLayoutBinding bind(@NonNull View view) {
    // Suits a view that was inflated from activity_user_center_layout by other means and still
    // needs its typed references.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserCenterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast because ViewDataBinding.bind is declared to return the general binding
    // type. The layout id given decides which binding is created for view.
    return (ActivityUserCenterLayoutBinding)bind(component, view, R.layout.activity_user_center_layout);
  }
}
