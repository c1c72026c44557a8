package com.almelor.cassava.base.mvp;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * Holds the attached view; context and lifecycle owner come from it.
 */
public class BasePresenter<V extends IBaseView> {

    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** The presenter's first load; the screens start their requests themselves. */
    public void start() {
    }

    public V getView() {
        return view;
    }

    public LifecycleOwner getLifecycleOwner() {
        return view.getLifecycleOwner();
    }

    public Context getContext() {
        return view.getContext();
    }
}
