/*
 * Exposes the twenty-four named views of activity_home_page_layout as typed final fields: user,
 * rank and leaderboard views, four recycler views and an XTabLayout. The static inflate and bind
 * overloads resolve through ViewDataBinding with this layout's id, and the mapper supplies the
 * concrete subclass that locates each view. Overloads that omit the component use
 * DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.androidkun.xtablayout.XTabLayout;

public abstract class ActivityHomePageLayoutBinding extends ViewDataBinding {
  /**
   * Typed only as View, so the layout may place any widget here without changing this field's
   * type.
   */
  @NonNull
  public final View itemBtnView;

  @NonNull
  public final ImageView itemSuccess;

  @NonNull
  public final View leaderboard;

  @NonNull
  public final View leaderboardMore;

  @NonNull
  public final TextView leaderboardNum;

  @NonNull
  public final View leaderboardView;

  /**
   * Uses the resource id left_arror, as the same field does in the avatar layout binding.
   */
  @NonNull
  public final ImageView leftArror;

  @NonNull
  public final LinearLayout mediaView;

  @NonNull
  public final LinearLayout oatView;

  @NonNull
  public final View rankAmbassador;

  @NonNull
  public final TextView rankEarnedNum;

  @NonNull
  public final TextView rankItemNum;

  @NonNull
  public final TextView rankItemTitle;

  @NonNull
  public final TextView rankNftNum;

  @NonNull
  public final ImageView rankUserIcon;

  /**
   * The four recycler views are separate fields, numbered with no suffix, then 1, 2 and 3 to match
   * their ids.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  @NonNull
  public final View userView;

  /**
   * A tab bar from the XTabLayout library rather than the platform tab widget.
   */
  @NonNull
  public final XTabLayout xTablayout;

  /**
   * The parameters are in the same alphabetical order as the fields, and the subclass must pass
   * its view slots in that order.
   */
  protected ActivityHomePageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View itemBtnView, ImageView itemSuccess, View leaderboard,
      View leaderboardMore, TextView leaderboardNum, View leaderboardView, ImageView leftArror,
      LinearLayout mediaView, LinearLayout oatView, View rankAmbassador, TextView rankEarnedNum,
      TextView rankItemNum, TextView rankItemTitle, TextView rankNftNum, ImageView rankUserIcon,
      RecyclerView recyclerView, RecyclerView recyclerView1, RecyclerView recyclerView2,
      RecyclerView recyclerView3, TextView userEmail, ImageView userIcon, TextView userName,
      View userView, XTabLayout xTablayout) {
    // The base class keeps the root and the binding component, and the local field count sizes its
    // change-listener table.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBtnView = itemBtnView;
    this.itemSuccess = itemSuccess;
    this.leaderboard = leaderboard;
    this.leaderboardMore = leaderboardMore;
    this.leaderboardNum = leaderboardNum;
    this.leaderboardView = leaderboardView;
    this.leftArror = leftArror;
    this.mediaView = mediaView;
    this.oatView = oatView;
    this.rankAmbassador = rankAmbassador;
    this.rankEarnedNum = rankEarnedNum;
    this.rankItemNum = rankItemNum;
    this.rankItemTitle = rankItemTitle;
    this.rankNftNum = rankNftNum;
    this.rankUserIcon = rankUserIcon;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.userEmail = userEmail;
    this.userIcon = userIcon;
    this.userName = userName;
    this.userView = userView;
    this.xTablayout = xTablayout;
  }

  @NonNull
  public static ActivityHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot decides whether the new tree is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and returns the binding built for its root.
    return ViewDataBinding.<ActivityHomePageLayoutBinding>inflateInternal(inflater, R.layout.activity_home_page_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomePageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return the tree detached, so no parent layout
    // parameters are applied.
    return ViewDataBinding.<ActivityHomePageLayoutBinding>inflateInternal(inflater, R.layout.activity_home_page_layout, null, false, component);
  }

  public static ActivityHomePageLayoutBinding bind(@NonNull View view) {
    // Uses the default component for a view that was inflated earlier.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomePageLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the concrete binding class for the view, which should be this layout's
    // root.
    return (ActivityHomePageLayoutBinding)bind(component, view, R.layout.activity_home_page_layout);
  }
}
