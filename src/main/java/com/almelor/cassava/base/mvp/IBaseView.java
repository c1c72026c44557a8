/*
 * Lets a presenter reach its view's context and lifecycle owner.
 */
package com.almelor.cassava.base.mvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

public interface IBaseView {
    Context getContext();
    LifecycleOwner getLifecycleOwner();
}
