/*
 * Holds typed references to the views of fragment_communities_layout, including a nested binding
 * for an included app bar layout. Its inflate and bind methods forward to ViewDataBinding with
 * R.layout.fragment_communities_layout, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the references through the
 * protected constructor.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;
import com.almelor.cassava.widget.NoScrollViewPager;

public abstract class FragmentCommunitiesLayoutBinding extends ViewDataBinding {
  /**
   * A nested binding, not a View; the app bar's own views are reached through its fields.
   */
  @NonNull
  public final AppBarViewBinding appBar;

  /**
   * Typed as a plain View, so callers need a cast to use methods of any subclass.
   */
  @NonNull
  public final View communitiesSortContainer;

  @NonNull
  public final NoScrollViewPager communitiesViewPager;

  @NonNull
  public final TextView mostFollowers;

  @NonNull
  public final TextView mostTasks;

  /**
   * The spelling of this name follows the id newest_createed used in the layout.
   */
  @NonNull
  public final TextView newestCreateed;

  /**
   * _localFieldCount sets how many observable slots the subclass tracks; the subclass passes 1,
   * used for appBar.
   */
  protected FragmentCommunitiesLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, View communitiesSortContainer,
      NoScrollViewPager communitiesViewPager, TextView mostFollowers, TextView mostTasks,
      TextView newestCreateed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.communitiesSortContainer = communitiesSortContainer;
    this.communitiesViewPager = communitiesViewPager;
    this.mostFollowers = mostFollowers;
    this.mostTasks = mostTasks;
    this.newestCreateed = newestCreateed;
  }

  @NonNull
  public static FragmentCommunitiesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommunitiesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot chooses whether the inflated root joins root; a non-null root still supplies
    // layout params either way.
    return ViewDataBinding.<FragmentCommunitiesLayoutBinding>inflateInternal(inflater, R.layout.fragment_communities_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunitiesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCommunitiesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view to a container.
    return ViewDataBinding.<FragmentCommunitiesLayoutBinding>inflateInternal(inflater, R.layout.fragment_communities_layout, null, false, component);
  }

  public static FragmentCommunitiesLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunitiesLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Expects the root view of a fragment_communities_layout hierarchy; the result of the general
    // bind is cast to this type.
    return (FragmentCommunitiesLayoutBinding)bind(component, view, R.layout.fragment_communities_layout);
  }
}
