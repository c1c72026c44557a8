/*
 * Declares the typed view references of the start-mining layout and the static factories that
 * inflate or bind activity_start_mining_layout. One of these references is appBar, the nested
 * binding of the included app bar. Every field is final and set once by the protected constructor,
 * which ActivityStartMiningLayoutBindingImpl calls with views taken from its bindings array. The
 * short inflate and bind overloads forward to the deprecated ones with DataBindingUtil's default
 * component, and those call into ViewDataBinding with the layout resource.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ActivityStartMiningLayoutBinding extends ViewDataBinding {
  /**
   * This is a binding, not a View: its views are reached through its own fields, and the Impl
   * forwards invalidation and the lifecycle owner to it.
   */
  @NonNull
  public final AppBarViewBinding appBar;

  @NonNull
  public final TextView balanceNum;

  @NonNull
  public final TextView balanceTitle;

  @NonNull
  public final TextView balanceUnit;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView burningAmountTitle;

  /**
   * The only EditText here; all other text fields are TextViews.
   */
  @NonNull
  public final EditText burningInput;

  @NonNull
  public final TextView burningInputErrorTip;

  @NonNull
  public final ImageView inputCoinsImg;

  @NonNull
  public final TextView inputMax;

  @NonNull
  public final TextView inputUnit;

  /**
   * interestHourlyNull, personalPowerNull and powerOccupationNull are TextViews separate from the
   * matching number views, each with its own id and slot.
   */
  @NonNull
  public final TextView interestHourlyNull;

  @NonNull
  public final TextView interestHourlyNum;

  @NonNull
  public final TextView interestHourlyNumUnit;

  @NonNull
  public final TextView investTime;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView networkLogo;

  @NonNull
  public final TextView personalPower;

  @NonNull
  public final TextView personalPowerNull;

  @NonNull
  public final TextView personalPowerTitle;

  @NonNull
  public final TextView powerOccupation;

  @NonNull
  public final TextView powerOccupationNull;

  @NonNull
  public final TextView powerOccupationUnit;

  /**
   * RoundedImageView comes from the makeramen library, not the Android framework.
   */
  @NonNull
  public final RoundedImageView userIcon;

  /**
   * Parameter order must match the Impl's super call, which passes views by slot; for example
   * balanceNum comes from bindings[8] (balance_num) and userIcon from bindings[3].
   */
  protected ActivityStartMiningLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, TextView balanceNum, TextView balanceTitle,
      TextView balanceUnit, TextView btnNext, TextView burningAmountTitle, EditText burningInput,
      TextView burningInputErrorTip, ImageView inputCoinsImg, TextView inputMax, TextView inputUnit,
      TextView interestHourlyNull, TextView interestHourlyNum, TextView interestHourlyNumUnit,
      TextView investTime, ImageView line, ImageView networkLogo, TextView personalPower,
      TextView personalPowerNull, TextView personalPowerTitle, TextView powerOccupation,
      TextView powerOccupationNull, TextView powerOccupationUnit, RoundedImageView userIcon) {
    // The Impl passes 1 as _localFieldCount: one observed slot, used for appBar.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.balanceNum = balanceNum;
    this.balanceTitle = balanceTitle;
    this.balanceUnit = balanceUnit;
    this.btnNext = btnNext;
    this.burningAmountTitle = burningAmountTitle;
    this.burningInput = burningInput;
    this.burningInputErrorTip = burningInputErrorTip;
    this.inputCoinsImg = inputCoinsImg;
    this.inputMax = inputMax;
    this.inputUnit = inputUnit;
    this.interestHourlyNull = interestHourlyNull;
    this.interestHourlyNum = interestHourlyNum;
    this.interestHourlyNumUnit = interestHourlyNumUnit;
    this.investTime = investTime;
    this.line = line;
    this.networkLogo = networkLogo;
    this.personalPower = personalPower;
    this.personalPowerNull = personalPowerNull;
    this.personalPowerTitle = personalPowerTitle;
    this.powerOccupation = powerOccupation;
    this.powerOccupationNull = powerOccupationNull;
    this.powerOccupationUnit = powerOccupationUnit;
    this.userIcon = userIcon;
  }

  @NonNull
  public static ActivityStartMiningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStartMiningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStartMiningLayoutBinding>inflateInternal(inflater, R.layout.activity_start_mining_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStartMiningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStartMiningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, so the caller places the returned root.
    return ViewDataBinding.<ActivityStartMiningLayoutBinding>inflateInternal(inflater, R.layout.activity_start_mining_layout, null, false, component);
  }

  @NonNull
  public static ActivityStartMiningLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStartMiningLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_start_mining_layout and casts the result to this
    // type.
    return (ActivityStartMiningLayoutBinding)bind(component, view, R.layout.activity_start_mining_layout);
  }
}
