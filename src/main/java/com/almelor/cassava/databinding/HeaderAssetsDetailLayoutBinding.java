/*
 * Declares the views of the assets detail header layout as public final fields. It gives static
 * factories that inflate R.layout.header_assets_detail_layout or bind a view already inflated from
 * it. Overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which call into ViewDataBinding. No included layouts appear here, so every field is a
 * plain view.
 */
package com.almelor.cassava.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.almelor.cassava.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract: a subclass finds the views and supplies them through the constructor.
 */
public abstract class HeaderAssetsDetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView headerAssetsIcon;

  @NonNull
  public final ConstraintLayout headerInfo;

  @NonNull
  public final TextView itemAssetsNum;

  @NonNull
  public final TextView itemAssetsNumTb;

  @NonNull
  public final TextView itemAssetsTitle;

  @NonNull
  public final TextView itemAssetsTransfer;

  @NonNull
  public final TextView itemAssetsUnit;

  @NonNull
  public final ConstraintLayout requestTickets;

  @NonNull
  public final View requestTicketsLine;

  @NonNull
  public final TextView requestTicketsTitle;

  @NonNull
  public final View tabLine;

  @NonNull
  public final LinearLayout tabView;

  @NonNull
  public final ConstraintLayout transactions;

  @NonNull
  public final View transactionsLine;

  @NonNull
  public final TextView transactionsTitle;

  @NonNull
  public final TextView transactionsTitle2;

  /**
   * Views must be passed in this parameter order, which is alphabetical by field name.
   * _localFieldCount is forwarded unchanged to the base class.
   */
  protected HeaderAssetsDetailLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundedImageView headerAssetsIcon, ConstraintLayout headerInfo,
      TextView itemAssetsNum, TextView itemAssetsNumTb, TextView itemAssetsTitle,
      TextView itemAssetsTransfer, TextView itemAssetsUnit, ConstraintLayout requestTickets,
      View requestTicketsLine, TextView requestTicketsTitle, View tabLine, LinearLayout tabView,
      ConstraintLayout transactions, View transactionsLine, TextView transactionsTitle,
      TextView transactionsTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerAssetsIcon = headerAssetsIcon;
    this.headerInfo = headerInfo;
    this.itemAssetsNum = itemAssetsNum;
    this.itemAssetsNumTb = itemAssetsNumTb;
    this.itemAssetsTitle = itemAssetsTitle;
    this.itemAssetsTransfer = itemAssetsTransfer;
    this.itemAssetsUnit = itemAssetsUnit;
    this.requestTickets = requestTickets;
    this.requestTicketsLine = requestTicketsLine;
    this.requestTicketsTitle = requestTicketsTitle;
    this.tabLine = tabLine;
    this.tabView = tabView;
    this.transactions = transactions;
    this.transactionsLine = transactionsLine;
    this.transactionsTitle = transactionsTitle;
    this.transactionsTitle2 = transactionsTitle2;
  }

  @NonNull
  public static HeaderAssetsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAssetsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // No parent and no attach, so the caller adds the returned root to a container itself.
    return ViewDataBinding.<HeaderAssetsDetailLayoutBinding>inflateInternal(inflater, R.layout.header_assets_detail_layout, null, false, component);
  }

  @NonNull
  public static HeaderAssetsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, its layout params apply to the root; attachToRoot also adds the root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderAssetsDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<HeaderAssetsDetailLayoutBinding>inflateInternal(inflater, R.layout.header_assets_detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderAssetsDetailLayoutBinding bind(@NonNull View view) {
    // Binds an existing view that came from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderAssetsDetailLayoutBinding bind(@NonNull View view, Object component) {
    // Resolves the binding for this layout id and casts it to this type.
    return (HeaderAssetsDetailLayoutBinding)bind(component, view, R.layout.header_assets_detail_layout);
  }
}
