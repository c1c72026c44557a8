/*
 * Holds typed references to the views of fragment_new_invitation_layout. These include a refresh
 * layout, header images and text, user details with a referral code and link and their copy icons,
 * and three RecyclerViews. There are also several ConstraintLayout sections with title, line and
 * tips views, an empty-state group, and one nested binding, task, for an included layout. The
 * inflate and bind methods forward to ViewDataBinding with
 * R.layout.fragment_new_invitation_layout, and the shorter overloads fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract: a concrete subclass builds each
 * reference, and the protected constructor only stores them, one field per parameter.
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

public abstract class FragmentNewInvitationLayoutBinding extends ViewDataBinding {
  /**
   * A TextView, kept as a separate field from ambassadorView below, which is a LinearLayout.
   */
  @NonNull
  public final TextView ambassador;

  @NonNull
  public final LinearLayout ambassadorView;

  @NonNull
  public final TextView btnShare;

  /**
   * completed, pending and validated each come with a title TextView and a View whose name ends in
   * Line. Only completed and validated also have an income tips ImageView.
   */
  @NonNull
  public final ConstraintLayout completed;

  @NonNull
  public final ImageView completedIncomeTips;

  /**
   * Typed as a plain View, like pendingLine and validatedLine.
   */
  @NonNull
  public final View completedLine;

  @NonNull
  public final TextView completedTitle;

  /**
   * A ConstraintLayout; emptyIcon and emptyTv are their own fields, so they are not reached
   * through this one.
   */
  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final ImageView invitationLeaderboardIcon;

  @NonNull
  public final TextView invitationRules;

  @NonNull
  public final TextView inviteNameDes;

  @NonNull
  public final ConstraintLayout pending;

  @NonNull
  public final View pendingLine;

  @NonNull
  public final TextView pendingTitle;

  /**
   * Three RecyclerViews told apart only by the suffixes 0, 1 and 2; this class sets no adapter or
   * layout manager on them.
   */
  @NonNull
  public final RecyclerView recyclerView0;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final ConstraintLayout referralLeaderboard;

  @NonNull
  public final TextView referrals;

  @NonNull
  public final TextView referralsDes;

  /**
   * The pull-to-refresh container from the scwang SmartRefreshLayout library.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The only nested binding in this class; the included layout's views are reached through task's
   * own fields, not as Views here.
   */
  @NonNull
  public final ItemNewInvitationViewBinding task;

  @NonNull
  public final TextView todayIncomeSubValue;

  @NonNull
  public final TextView todayIncomeValue;

  @NonNull
  public final ImageView topBg;

  @NonNull
  public final TextView topContent;

  @NonNull
  public final ImageView topTitleImg;

  /**
   * RoundedImageView from the makeramen library extends ImageView, so it can be passed wherever an
   * ImageView is expected.
   */
  @NonNull
  public final RoundedImageView userIcon;

  @NonNull
  public final TextView userNickName;

  /**
   * The code and the link each pair a TextView with an ImageView copy icon: userReferralCode goes
   * with userReferralCodeCopy, and userReferralLink goes with userReferralLinkCopy.
   */
  @NonNull
  public final TextView userReferralCode;

  @NonNull
  public final ImageView userReferralCodeCopy;

  @NonNull
  public final TextView userReferralLink;

  @NonNull
  public final ImageView userReferralLinkCopy;

  @NonNull
  public final ConstraintLayout validated;

  @NonNull
  public final ImageView validatedIncomeTips;

  @NonNull
  public final View validatedLine;

  @NonNull
  public final TextView validatedTitle;

  /**
   * Takes 39 view parameters in alphabetical order of field name. A subclass must keep that order,
   * because many share a type: swapping recyclerView0 and recyclerView1 would still compile but
   * wire each field to the wrong view.
   */
  protected FragmentNewInvitationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ambassador, LinearLayout ambassadorView, TextView btnShare,
      ConstraintLayout completed, ImageView completedIncomeTips, View completedLine,
      TextView completedTitle, ConstraintLayout emptyContainer, ImageView emptyIcon,
      TextView emptyTv, ImageView invitationLeaderboardIcon, TextView invitationRules,
      TextView inviteNameDes, ConstraintLayout pending, View pendingLine, TextView pendingTitle,
      RecyclerView recyclerView0, RecyclerView recyclerView1, RecyclerView recyclerView2,
      ConstraintLayout referralLeaderboard, TextView referrals, TextView referralsDes,
      SmartRefreshLayout smartRefreshLayout, ItemNewInvitationViewBinding task,
      TextView todayIncomeSubValue, TextView todayIncomeValue, ImageView topBg, TextView topContent,
      ImageView topTitleImg, RoundedImageView userIcon, TextView userNickName,
      TextView userReferralCode, ImageView userReferralCodeCopy, TextView userReferralLink,
      ImageView userReferralLinkCopy, ConstraintLayout validated, ImageView validatedIncomeTips,
      View validatedLine, TextView validatedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ambassador = ambassador;
    this.ambassadorView = ambassadorView;
    this.btnShare = btnShare;
    this.completed = completed;
    this.completedIncomeTips = completedIncomeTips;
    this.completedLine = completedLine;
    this.completedTitle = completedTitle;
    this.emptyContainer = emptyContainer;
    this.emptyIcon = emptyIcon;
    this.emptyTv = emptyTv;
    this.invitationLeaderboardIcon = invitationLeaderboardIcon;
    this.invitationRules = invitationRules;
    this.inviteNameDes = inviteNameDes;
    this.pending = pending;
    this.pendingLine = pendingLine;
    this.pendingTitle = pendingTitle;
    this.recyclerView0 = recyclerView0;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.referralLeaderboard = referralLeaderboard;
    this.referrals = referrals;
    this.referralsDes = referralsDes;
    this.smartRefreshLayout = smartRefreshLayout;
    this.task = task;
    this.todayIncomeSubValue = todayIncomeSubValue;
    this.todayIncomeValue = todayIncomeValue;
    this.topBg = topBg;
    this.topContent = topContent;
    this.topTitleImg = topTitleImg;
    this.userIcon = userIcon;
    this.userNickName = userNickName;
    this.userReferralCode = userReferralCode;
    this.userReferralCodeCopy = userReferralCodeCopy;
    this.userReferralLink = userReferralLink;
    this.userReferralLinkCopy = userReferralLinkCopy;
    this.validated = validated;
    this.validatedIncomeTips = validatedIncomeTips;
    this.validatedLine = validatedLine;
    this.validatedTitle = validatedTitle;
  }

  @NonNull
  public static FragmentNewInvitationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewInvitationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the inflated root joins root; a non-null root still supplies
    // layout params either way.
    return ViewDataBinding.<FragmentNewInvitationLayoutBinding>inflateInternal(inflater, R.layout.fragment_new_invitation_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewInvitationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNewInvitationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container.
    return ViewDataBinding.<FragmentNewInvitationLayoutBinding>inflateInternal(inflater, R.layout.fragment_new_invitation_layout, null, false, component);
  }

  public static FragmentNewInvitationLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewInvitationLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of a fragment_new_invitation_layout hierarchy; the result of the
    // general bind is cast to this type.
    return (FragmentNewInvitationLayoutBinding)bind(component, view, R.layout.fragment_new_invitation_layout);
  }
}
