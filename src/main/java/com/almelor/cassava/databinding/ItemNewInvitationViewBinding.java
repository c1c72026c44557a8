/*
 * Base binding for the invitation item layout: it holds ten views as public final fields and
 * offers static factories that inflate the layout or bind a view that is already inflated. Every
 * inflate and bind path ends in ViewDataBinding with R.layout.item_new_invitation_view, which
 * builds the concrete binding and returns it as this type. The overloads without a component pass
 * DataBindingUtil's default component.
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

public abstract class ItemNewInvitationViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView allIncomeCbValue;

  /**
   * Typed as a plain View, unlike the TextView fields, so callers can only use View methods on it.
   */
  @NonNull
  public final View allIncomeTips;

  @NonNull
  public final TextView allIncomeUnit;

  @NonNull
  public final TextView allIncomeValue;

  @NonNull
  public final TextView allInviteValue;

  @NonNull
  public final TextView todayIncomeCbValue;

  @NonNull
  public final View todayIncomeTips;

  @NonNull
  public final TextView todayIncomeUnit;

  @NonNull
  public final TextView todayIncomeValue;

  @NonNull
  public final TextView todayInviteValue;

  protected ItemNewInvitationViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allIncomeCbValue, View allIncomeTips, TextView allIncomeUnit,
      TextView allIncomeValue, TextView allInviteValue, TextView todayIncomeCbValue,
      View todayIncomeTips, TextView todayIncomeUnit, TextView todayIncomeValue,
      TextView todayInviteValue) {
    // The base class gets the component, the root and the count of observed fields before the
    // views are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.allIncomeCbValue = allIncomeCbValue;
    this.allIncomeTips = allIncomeTips;
    this.allIncomeUnit = allIncomeUnit;
    this.allIncomeValue = allIncomeValue;
    this.allInviteValue = allInviteValue;
    this.todayIncomeCbValue = todayIncomeCbValue;
    this.todayIncomeTips = todayIncomeTips;
    this.todayIncomeUnit = todayIncomeUnit;
    this.todayIncomeValue = todayIncomeValue;
    this.todayInviteValue = todayInviteValue;
  }

  @NonNull
  public static ItemNewInvitationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with whatever default component DataBindingUtil holds,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewInvitationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemNewInvitationViewBinding>inflateInternal(inflater, R.layout.item_new_invitation_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNewInvitationViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNewInvitationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and no parent's layout
    // params are applied to its root.
    return ViewDataBinding.<ItemNewInvitationViewBinding>inflateInternal(inflater, R.layout.item_new_invitation_view, null, false, component);
  }

  public static ItemNewInvitationViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNewInvitationViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout, since the base bind resolves
    // the binding by this layout id.
    return (ItemNewInvitationViewBinding)bind(component, view, R.layout.item_new_invitation_view);
  }
}
