/*
 * Holds final references to the 26 id'd views of activity_commonity_details_layout, so callers use
 * typed fields instead of id lookups. Each static factory resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The result is a
 * concrete subclass whose constructor sets every field exactly once. The layout includes no other
 * layout, so every field is a view and none is a nested binding. Several fields are typed only as
 * View or as a custom widget, which limits what can be called on them without a cast.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.widget.NoScrollViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

@SuppressWarnings("unchecked")
public abstract class ActivityCommonityDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backArror;

  @NonNull
  public final ImageView bannerImage;

  /**
   * Declared as a plain View, so only View methods are available without a cast. The two nav line
   * fields have the same typing.
   */
  @NonNull
  public final View communitiesSortContainer;

  @NonNull
  public final TextView communityDesShort;

  /**
   * NoScrollViewPager comes from com.almelor.cassava.widget. Inflating the layout fails if that class
   * cannot be loaded.
   */
  @NonNull
  public final NoScrollViewPager communityDetailViewPager;

  /**
   * A RoundedImageView from the makeramen library. It is used like an ImageView, but the library
   * class must be on the classpath for inflation to succeed.
   */
  @NonNull
  public final RoundedImageView communityLogo;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final TextView created;

  @NonNull
  public final TextView createdTime;

  @NonNull
  public final TextView followStatus;

  @NonNull
  public final ConstraintLayout followView;

  @NonNull
  public final TextView follower;

  @NonNull
  public final TextView followerCount;

  @NonNull
  public final ImageView iconScaning;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final TextView navCommunities;

  /**
   * A plain View with no text or image type.
   */
  @NonNull
  public final View navCommunitiesLine;

  @NonNull
  public final TextView navTasks;

  @NonNull
  public final View navTasksLine;

  @NonNull
  public final TextView participant;

  @NonNull
  public final TextView participantCount;

  @NonNull
  public final TextView seeMoreOrLess;

  @NonNull
  public final ImageView seeMoreOrLessImg;

  /**
   * Only the view reference is held here. Setting an adapter and a layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView socialRv;

  @NonNull
  public final TextView taskCount;

  @NonNull
  public final TextView taskt;

  /**
   * Only subclasses call this, passing views already cast from the mapped tree. The argument order
   * must match the parameter order exactly, because several neighbouring parameters share the type
   * TextView or View. Swapping two of them would compile and silently bind the wrong view.
   */
  protected ActivityCommonityDetailsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backArror, ImageView bannerImage, View communitiesSortContainer,
      TextView communityDesShort, NoScrollViewPager communityDetailViewPager,
      RoundedImageView communityLogo, TextView communityName, TextView created, TextView createdTime,
      TextView followStatus, ConstraintLayout followView, TextView follower, TextView followerCount,
      ImageView iconScaning, ImageView iconSearch, TextView navCommunities,
      View navCommunitiesLine, TextView navTasks, View navTasksLine, TextView participant,
      TextView participantCount, TextView seeMoreOrLess, ImageView seeMoreOrLessImg,
      RecyclerView socialRv, TextView taskCount, TextView taskt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backArror = backArror;
    this.bannerImage = bannerImage;
    this.communitiesSortContainer = communitiesSortContainer;
    this.communityDesShort = communityDesShort;
    this.communityDetailViewPager = communityDetailViewPager;
    this.communityLogo = communityLogo;
    this.communityName = communityName;
    this.created = created;
    this.createdTime = createdTime;
    this.followStatus = followStatus;
    this.followView = followView;
    this.follower = follower;
    this.followerCount = followerCount;
    this.iconScaning = iconScaning;
    this.iconSearch = iconSearch;
    this.navCommunities = navCommunities;
    this.navCommunitiesLine = navCommunitiesLine;
    this.navTasks = navTasks;
    this.navTasksLine = navTasksLine;
    this.participant = participant;
    this.participantCount = participantCount;
    this.seeMoreOrLess = seeMoreOrLess;
    this.seeMoreOrLessImg = seeMoreOrLessImg;
    this.socialRv = socialRv;
    this.taskCount = taskCount;
    this.taskt = taskt;
  }

  @NonNull
  public static ActivityCommonityDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the root's layout params are not set by
    // any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonityDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns the tree detached. The caller attaches binding.getRoot() itself.
    return ViewDataBinding.<ActivityCommonityDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_commonity_details_layout, null, false, component);
  }

  @NonNull
  public static ActivityCommonityDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Standard LayoutInflater rules apply. A non-null root with attachToRoot false only lends
    // layout params, while attachToRoot true also adds the tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonityDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_commonity_details_layout and wraps the result in the concrete subclass.
    return ViewDataBinding.<ActivityCommonityDetailsLayoutBinding>inflateInternal(inflater, R.layout.activity_commonity_details_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonityDetailsLayoutBinding bind(@NonNull View view) {
    // Wraps an existing tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonityDetailsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from activity_commonity_details_layout. Any other layout id
    // yields a different binding class, and the cast then fails.
    return (ActivityCommonityDetailsLayoutBinding)bind(component, view, R.layout.activity_commonity_details_layout);
  }
}
