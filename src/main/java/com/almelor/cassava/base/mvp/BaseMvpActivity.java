/*
 * Builds a presenter through the subclass hook, attaches this activity to it as the view, and
 * detaches it on destroy. The activity is its own IBaseView and hands itself out as both context
 * and lifecycle owner.
 */
package com.almelor.cassava.base.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.almelor.cassava.base.BaseActivity;

public  abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements IBaseView {

    private P presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so the presenter is already attached during base setup.
        // A null result skips attaching, and getPresenter then returns null.
        presenter = createPresenter();
        if(presenter!=null){
            presenter.attachView(this);
        }
        super.onCreate(savedInstanceState);
    }
    protected abstract P createPresenter();

    protected P getPresenter(){
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter != null ){
            presenter.detachView();
            presenter = null;
        }
    }
    @Override
    public Context getContext() {
        return this;
    }
    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }
}
