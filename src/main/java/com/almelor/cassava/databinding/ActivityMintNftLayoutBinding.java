/*
 * Holds the two TextView handles of the mint NFT layout and the static ways to get them. The
 * inflate overloads build the layout resource and the bind overloads wrap an existing view, each
 * ending in ViewDataBinding's inflateInternal or bind. The fields are final and set once by the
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

public abstract class ActivityMintNftLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView mintNft;

  @NonNull
  public final TextView mintResult;

  protected ActivityMintNftLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mintNft, TextView mintResult) {
    // The base class sizes its observer bookkeeping from _localFieldCount; the implementation
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mintNft = mintNft;
    this.mintResult = mintResult;
  }

  @NonNull
  public static ActivityMintNftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, which the four-argument overload forwards to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMintNftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMintNftLayoutBinding>inflateInternal(inflater, R.layout.activity_mint_nft_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMintNftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMintNftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMintNftLayoutBinding>inflateInternal(inflater, R.layout.activity_mint_nft_layout, null, false, component);
  }

  public static ActivityMintNftLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMintNftLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so view must be the root of activity_mint_nft_layout for the lookup to
    // produce this type.
    return (ActivityMintNftLayoutBinding)bind(component, view, R.layout.activity_mint_nft_layout);
  }
}
