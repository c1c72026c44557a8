/*
 * Exposes the thirteen views of header_on_assets_layout as final fields. They are a header
 * ConstraintLayout, a chain-type row, an address row with copy and edit image buttons, text views
 * for the asset title, amount and units, and send and receive labels. Static inflate overloads
 * build the layout and bind overloads wrap an existing view from it. Omitting the component falls
 * back to the DataBindingUtil default. A subclass resolves the actual views and passes them to the
 * protected constructor.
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

import com.almelor.cassava.R;

public abstract class HeaderOnAssetsLayoutBinding extends ViewDataBinding {
  /**
   * cassavaAddressCopy and cassavaAddressEdit are plain ImageViews, so any click behaviour has to
   * be attached to them from outside this class.
   */
  @NonNull
  public final ImageView cassavaAddressCopy;

  @NonNull
  public final ImageView cassavaAddressEdit;

  @NonNull
  public final TextView chainTypeTitle;

  @NonNull
  public final LinearLayout chainTypeView;

  /**
   * An inner ConstraintLayout, distinct from the layout root, which the implementation class keeps
   * in its own field.
   */
  @NonNull
  public final ConstraintLayout headerInfo;

  @NonNull
  public final LinearLayout itemAddressView;

  @NonNull
  public final TextView itemAssetsAddress;

  /**
   * itemAssetsNum holds the amount, while itemAssetsUnit and itemAssetsRightUnit are two separate
   * text views for units.
   */
  @NonNull
  public final TextView itemAssetsNum;

  @NonNull
  public final TextView itemAssetsReceive;

  @NonNull
  public final TextView itemAssetsRightUnit;

  @NonNull
  public final TextView itemAssetsSend;

  @NonNull
  public final TextView itemAssetsTitle;

  @NonNull
  public final TextView itemAssetsUnit;

  /**
   * The parameters follow the alphabetical field order. Several are TextViews in a row, so passing
   * them out of order compiles but wires the wrong text views into the fields.
   */
  protected HeaderOnAssetsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cassavaAddressCopy, ImageView cassavaAddressEdit,
      TextView chainTypeTitle, LinearLayout chainTypeView, ConstraintLayout headerInfo,
      LinearLayout itemAddressView, TextView itemAssetsAddress, TextView itemAssetsNum,
      TextView itemAssetsReceive, TextView itemAssetsRightUnit, TextView itemAssetsSend,
      TextView itemAssetsTitle, TextView itemAssetsUnit) {
    // The base class must be initialised first, because it records the root and the observed-field
    // count that its rebind logic relies on.
    super(_bindingComponent, _root, _localFieldCount);
    this.cassavaAddressCopy = cassavaAddressCopy;
    this.cassavaAddressEdit = cassavaAddressEdit;
    this.chainTypeTitle = chainTypeTitle;
    this.chainTypeView = chainTypeView;
    this.headerInfo = headerInfo;
    this.itemAddressView = itemAddressView;
    this.itemAssetsAddress = itemAssetsAddress;
    this.itemAssetsNum = itemAssetsNum;
    this.itemAssetsReceive = itemAssetsReceive;
    this.itemAssetsRightUnit = itemAssetsRightUnit;
    this.itemAssetsSend = itemAssetsSend;
    this.itemAssetsTitle = itemAssetsTitle;
    this.itemAssetsUnit = itemAssetsUnit;
  }

  @NonNull
  public static HeaderOnAssetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards the other arguments unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderOnAssetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated hierarchy is added to root, and the binding still
    // reports the layout's own root view.
    return ViewDataBinding.<HeaderOnAssetsLayoutBinding>inflateInternal(inflater, R.layout.header_on_assets_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderOnAssetsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument overload with the default component, so the inflated view has no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderOnAssetsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned view must be added to a container by the caller.
    return ViewDataBinding.<HeaderOnAssetsLayoutBinding>inflateInternal(inflater, R.layout.header_on_assets_layout, null, false, component);
  }

  public static HeaderOnAssetsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderOnAssetsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; this succeeds only for a view inflated from header_on_assets_layout.
    return (HeaderOnAssetsLayoutBinding)bind(component, view, R.layout.header_on_assets_layout);
  }
}
