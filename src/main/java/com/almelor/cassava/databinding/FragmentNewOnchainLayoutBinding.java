/*
 * Declares the views of the onchain fragment layout as public final fields. It offers static ways
 * to get an instance, either by inflating R.layout.fragment_new_onchain_layout or by binding a
 * view that is already inflated. Overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one, and those call into ViewDataBinding and return the
 * concrete subclass. The constructor only stores references, so each field is set once and never
 * reassigned.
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
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract so that a subclass decides how views are located and passes them in; callers work with
 * this type only.
 */
public abstract class FragmentNewOnchainLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bindWalletView;

  @NonNull
  public final ConstraintLayout completed;

  @NonNull
  public final View completedLine;

  @NonNull
  public final TextView completedTitle;

  @NonNull
  public final ConstraintLayout emptyContainer;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTv;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View findWallet;

  /**
   * The binding of an included layout rather than a view; its own fields reach the views inside
   * that include.
   */
  @NonNull
  public final HeaderOnAssetsLayoutBinding header;

  @NonNull
  public final ConstraintLayout pending;

  @NonNull
  public final View pendingLine;

  @NonNull
  public final TextView pendingTitle;

  @NonNull
  public final RecyclerView recyclerView0;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ConstraintLayout validated;

  @NonNull
  public final View validatedLine;

  @NonNull
  public final TextView validatedTitle;

  @NonNull
  public final LinearLayout walletView;

  /**
   * Parameters follow the field names in alphabetical order, and a subclass must pass its views in
   * exactly this order. _localFieldCount tells the base class how many observed fields to reserve.
   */
  protected FragmentNewOnchainLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bindWalletView, ConstraintLayout completed,
      View completedLine, TextView completedTitle, ConstraintLayout emptyContainer,
      ImageView emptyIcon, TextView emptyTv, View findWallet, HeaderOnAssetsLayoutBinding header,
      ConstraintLayout pending, View pendingLine, TextView pendingTitle, RecyclerView recyclerView0,
      RecyclerView recyclerView1, RecyclerView recyclerView2, SmartRefreshLayout smartRefreshLayout,
      ConstraintLayout validated, View validatedLine, TextView validatedTitle,
      LinearLayout walletView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindWalletView = bindWalletView;
    this.completed = completed;
    this.completedLine = completedLine;
    this.completedTitle = completedTitle;
    this.emptyContainer = emptyContainer;
    this.emptyIcon = emptyIcon;
    this.emptyTv = emptyTv;
    this.findWallet = findWallet;
    this.header = header;
    this.pending = pending;
    this.pendingLine = pendingLine;
    this.pendingTitle = pendingTitle;
    this.recyclerView0 = recyclerView0;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.smartRefreshLayout = smartRefreshLayout;
    this.validated = validated;
    this.validatedLine = validatedLine;
    this.validatedTitle = validatedTitle;
    this.walletView = walletView;
  }

  @NonNull
  public static FragmentNewOnchainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewOnchainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent and attach set to false, the returned root gets no layout params from a
    // parent; the caller adds it to a container.
    return ViewDataBinding.<FragmentNewOnchainLayoutBinding>inflateInternal(inflater, R.layout.fragment_new_onchain_layout, null, false, component);
  }

  @NonNull
  public static FragmentNewOnchainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets its layout params apply to the root, and attachToRoot also adds the
    // root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewOnchainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentNewOnchainLayoutBinding>inflateInternal(inflater, R.layout.fragment_new_onchain_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewOnchainLayoutBinding bind(@NonNull View view) {
    // Expects a view inflated from this layout and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewOnchainLayoutBinding bind(@NonNull View view, Object component) {
    // Looks up the binding for this layout's id and casts it to this type.
    return (FragmentNewOnchainLayoutBinding)bind(component, view, R.layout.fragment_new_onchain_layout);
  }
}
