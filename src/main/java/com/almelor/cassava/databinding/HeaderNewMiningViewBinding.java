/*
 * Exposes the twelve views of header_new_mining_view as final fields: a background image, a logo,
 * a rounded user icon, an inner ConstraintLayout, label, value and unit text views for a harvest
 * total and for a burned amount, and two further labels. Static inflate overloads create the
 * layout, and bind overloads wrap an existing view from it. In each overload, omitting the
 * component means the DataBindingUtil default is used. The class declares no binding variables, so
 * it adds nothing beyond view lookup.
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

import com.almelor.cassava.R;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class HeaderNewMiningViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final TextView burned;

  @NonNull
  public final TextView burnedUnit;

  @NonNull
  public final TextView burnedValue;

  @NonNull
  public final TextView filterMyHunt;

  @NonNull
  public final TextView miningList;

  @NonNull
  public final ImageView networkLogo;

  /**
   * Typed as RoundedImageView from the makeramen library rather than as a plain ImageView, so that
   * class's own setters can be called without a cast.
   */
  @NonNull
  public final RoundedImageView noLoginUserIcon;

  /**
   * This is an inner container, not the root. The implementation class takes it from slot 1 and
   * keeps the root separately in slot 0.
   */
  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView totalHarvest;

  @NonNull
  public final TextView totalHarvestUnit;

  @NonNull
  public final TextView totalHarvestValue;

  /**
   * Views arrive in the same alphabetical order as the fields. A subclass that swaps two TextView
   * arguments still compiles, but it fills each field with the wrong view, so this order must stay
   * in step with any caller.
   */
  protected HeaderNewMiningViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bgImg, TextView burned, TextView burnedUnit, TextView burnedValue,
      TextView filterMyHunt, TextView miningList, ImageView networkLogo,
      RoundedImageView noLoginUserIcon, ConstraintLayout topView, TextView totalHarvest,
      TextView totalHarvestUnit, TextView totalHarvestValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImg = bgImg;
    this.burned = burned;
    this.burnedUnit = burnedUnit;
    this.burnedValue = burnedValue;
    this.filterMyHunt = filterMyHunt;
    this.miningList = miningList;
    this.networkLogo = networkLogo;
    this.noLoginUserIcon = noLoginUserIcon;
    this.topView = topView;
    this.totalHarvest = totalHarvest;
    this.totalHarvestUnit = totalHarvestUnit;
    this.totalHarvestValue = totalHarvestValue;
  }

  @NonNull
  public static HeaderNewMiningViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not name one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderNewMiningViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new hierarchy is added to root, and the binding still refers
    // to the layout's own root view.
    return ViewDataBinding.<HeaderNewMiningViewBinding>inflateInternal(inflater, R.layout.header_new_mining_view, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderNewMiningViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderNewMiningViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is detached, and no container's layout params are applied to its root.
    return ViewDataBinding.<HeaderNewMiningViewBinding>inflateInternal(inflater, R.layout.header_new_mining_view, null, false, component);
  }

  public static HeaderNewMiningViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderNewMiningViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry the binding tag of header_new_mining_view; otherwise the cast here
    // fails.
    return (HeaderNewMiningViewBinding)bind(component, view, R.layout.header_new_mining_view);
  }
}
