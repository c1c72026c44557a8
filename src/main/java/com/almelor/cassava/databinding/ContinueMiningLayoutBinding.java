/*
 * Declares the binding for continue_mining_layout, which exposes fourteen views plus the binding
 * of an included app bar. Most fields are TextViews for the amounts, units and dates shown on the
 * screen. networkLogo and userIcon are ImageViews, and btnNext is typed only as View. All fields
 * are public final and set once by the subclass constructor from the slots found by mapBindings.
 * The inflate and bind overloads work as in the other bindings: calls without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one.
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

public abstract class ContinueMiningLayoutBinding extends ViewDataBinding {
  /**
   * Not a View but the nested AppBarViewBinding of the included app_bar_view, so its title and
   * arrow views are reached through this field, for example appBar.appBarTitle.
   */
  @NonNull
  public final AppBarViewBinding appBar;

  @NonNull
  public final TextView availableTotalNum;

  @NonNull
  public final TextView availableTotalUnit;

  /**
   * Typed as a plain View, so any view class can carry the id btn_next without a cast failure, but
   * the field offers only View methods.
   */
  @NonNull
  public final View btnNext;

  @NonNull
  public final TextView cumulativeYieldNum;

  @NonNull
  public final TextView cumulativeYieldNumUnit;

  /**
   * The TextView with id end_date; the neighbouring text fields follow the same pattern, each
   * taken from its own id's slot.
   */
  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView interestNum;

  @NonNull
  public final TextView joinedDate;

  /**
   * The ImageView with id network_logo; userIcon is the other image field.
   */
  @NonNull
  public final ImageView networkLogo;

  @NonNull
  public final TextView totalPowerNum;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView yieldNum;

  @NonNull
  public final TextView yieldNumUnit;

  @NonNull
  public final TextView yieldRate;

  /**
   * The subclass passes views in this order, which here matches slot order: appBar is slot 1, then
   * slots 2 to 15 in field order. Adding a view means updating both this signature and the
   * subclass.
   */
  protected ContinueMiningLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarViewBinding appBar, TextView availableTotalNum, TextView availableTotalUnit,
      View btnNext, TextView cumulativeYieldNum, TextView cumulativeYieldNumUnit, TextView endDate,
      TextView interestNum, TextView joinedDate, ImageView networkLogo, TextView totalPowerNum,
      ImageView userIcon, TextView yieldNum, TextView yieldNumUnit, TextView yieldRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.availableTotalNum = availableTotalNum;
    this.availableTotalUnit = availableTotalUnit;
    this.btnNext = btnNext;
    this.cumulativeYieldNum = cumulativeYieldNum;
    this.cumulativeYieldNumUnit = cumulativeYieldNumUnit;
    this.endDate = endDate;
    this.interestNum = interestNum;
    this.joinedDate = joinedDate;
    this.networkLogo = networkLogo;
    this.totalPowerNum = totalPowerNum;
    this.userIcon = userIcon;
    this.yieldNum = yieldNum;
    this.yieldNumUnit = yieldNumUnit;
    this.yieldRate = yieldRate;
  }

  @NonNull
  public static ContinueMiningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component to the overload that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContinueMiningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating this layout also creates the included app bar's binding, which ends up in appBar.
    return ViewDataBinding.<ContinueMiningLayoutBinding>inflateInternal(inflater, R.layout.continue_mining_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ContinueMiningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContinueMiningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller must place the root.
    return ViewDataBinding.<ContinueMiningLayoutBinding>inflateInternal(inflater, R.layout.continue_mining_layout, null, false, component);
  }

  public static ContinueMiningLayoutBinding bind(@NonNull View view) {
    // Wraps an already-inflated continue_mining_layout tree with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContinueMiningLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding built for R.layout.continue_mining_layout being this type.
    return (ContinueMiningLayoutBinding)bind(component, view, R.layout.continue_mining_layout);
  }
}
