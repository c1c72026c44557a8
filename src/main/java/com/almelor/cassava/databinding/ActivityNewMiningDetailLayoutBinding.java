/*
 * Holds final, typed references to the views of the activity_new_mining_detail_layout layout,
 * along with the nested AppBarViewBinding for its included app bar, so callers reach views through
 * fields instead of looking them up by id. Callers get instances from the static inflate and bind
 * factories, which pass the layout resource id to ViewDataBinding. A concrete subclass then
 * supplies every field through the protected constructor. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent() and then follow the same path as the deprecated ones that
 * take one.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;

public abstract class ActivityNewMiningDetailLayoutBinding extends ViewDataBinding {
  /**
   * A child binding object for the included app bar, not a View; the app bar's own views are
   * reached through it.
   */
  @NonNull
  public final AppBarViewBinding appBar;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceNum;

  @NonNull
  public final TextView balanceUnit;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView burnTitle;

  @NonNull
  public final TextView burningAmount;

  @NonNull
  public final TextView burningAmountTitle;

  @NonNull
  public final TextView burningAmountUnit;

  @NonNull
  public final EditText burningInput;

  @NonNull
  public final TextView burningInputErrorTip;

  @NonNull
  public final LinearLayout canBottomView;

  @NonNull
  public final LinearLayout closeView;

  @NonNull
  public final TextView closesTime;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView endTimeTitle;

  @NonNull
  public final TextView estHarvest;

  @NonNull
  public final TextView estHarvestUnit;

  @NonNull
  public final TextView estHarvestValue;

  @NonNull
  public final ImageView gift;

  @NonNull
  public final TextView go;

  @NonNull
  public final ImageView iconEdit;

  @NonNull
  public final ImageView inputClearImg;

  @NonNull
  public final ImageView inputCoinsImg;

  @NonNull
  public final TextView inputUnit;

  @NonNull
  public final LinearLayout inputView;

  @NonNull
  public final TextView itemSelect1;

  @NonNull
  public final TextView itemSelect2;

  @NonNull
  public final TextView itemSelect3;

  @NonNull
  public final TextView itemSelect4;

  @NonNull
  public final TextView maximize;

  @NonNull
  public final TextView maximizeUnit;

  @NonNull
  public final LinearLayout permissionView;

  @NonNull
  public final ImageView rightArror;

  @NonNull
  public final TextView rulesBtn;

  @NonNull
  public final TextView rulesBtn2;

  @NonNull
  public final ConstraintLayout topRulesView;

  @NonNull
  public final TextView totalHarvest;

  /**
   * Receives each view already found and cast by the subclass. Argument order must match what the
   * subclass passes, because most parameters share the TextView type: a swap would still compile
   * but would put the wrong view in a field.
   */
  protected ActivityNewMiningDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarViewBinding appBar, TextView balance, TextView balanceNum,
      TextView balanceUnit, TextView btnNext, TextView burnTitle, TextView burningAmount,
      TextView burningAmountTitle, TextView burningAmountUnit, EditText burningInput,
      TextView burningInputErrorTip, LinearLayout canBottomView, LinearLayout closeView,
      TextView closesTime, TextView endTime, TextView endTimeTitle, TextView estHarvest,
      TextView estHarvestUnit, TextView estHarvestValue, ImageView gift, TextView go,
      ImageView iconEdit, ImageView inputClearImg, ImageView inputCoinsImg, TextView inputUnit,
      LinearLayout inputView, TextView itemSelect1, TextView itemSelect2, TextView itemSelect3,
      TextView itemSelect4, TextView maximize, TextView maximizeUnit, LinearLayout permissionView,
      ImageView rightArror, TextView rulesBtn, TextView rulesBtn2, ConstraintLayout topRulesView,
      TextView totalHarvest) {
    // _localFieldCount tells ViewDataBinding how many observed local fields to track; the subclass
    // passes 1, for appBar.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.balance = balance;
    this.balanceNum = balanceNum;
    this.balanceUnit = balanceUnit;
    this.btnNext = btnNext;
    this.burnTitle = burnTitle;
    this.burningAmount = burningAmount;
    this.burningAmountTitle = burningAmountTitle;
    this.burningAmountUnit = burningAmountUnit;
    this.burningInput = burningInput;
    this.burningInputErrorTip = burningInputErrorTip;
    this.canBottomView = canBottomView;
    this.closeView = closeView;
    this.closesTime = closesTime;
    this.endTime = endTime;
    this.endTimeTitle = endTimeTitle;
    this.estHarvest = estHarvest;
    this.estHarvestUnit = estHarvestUnit;
    this.estHarvestValue = estHarvestValue;
    this.gift = gift;
    this.go = go;
    this.iconEdit = iconEdit;
    this.inputClearImg = inputClearImg;
    this.inputCoinsImg = inputCoinsImg;
    this.inputUnit = inputUnit;
    this.inputView = inputView;
    this.itemSelect1 = itemSelect1;
    this.itemSelect2 = itemSelect2;
    this.itemSelect3 = itemSelect3;
    this.itemSelect4 = itemSelect4;
    this.maximize = maximize;
    this.maximizeUnit = maximizeUnit;
    this.permissionView = permissionView;
    this.rightArror = rightArror;
    this.rulesBtn = rulesBtn;
    this.rulesBtn2 = rulesBtn2;
    this.topRulesView = topRulesView;
    this.totalHarvest = totalHarvest;
  }

  /**
   * root and attachToRoot behave as in LayoutInflater.inflate: root supplies layout params, and
   * with attachToRoot true it also becomes the parent of the new view.
   */
  @NonNull
  public static ActivityNewMiningDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewMiningDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by this resource id and returns its binding; the
    // explicit type argument gives the result this class's type.
    return ViewDataBinding.<ActivityNewMiningDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_new_mining_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewMiningDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewMiningDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewMiningDetailLayoutBinding>inflateInternal(inflater, R.layout.activity_new_mining_detail_layout, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated, instead of inflating a new one.
   */
  public static ActivityNewMiningDetailLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewMiningDetailLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind works from the layout id and returns the general ViewDataBinding type,
    // so the result is cast back to this class.
    return (ActivityNewMiningDetailLayoutBinding)bind(component, view, R.layout.activity_new_mining_detail_layout);
  }
}
