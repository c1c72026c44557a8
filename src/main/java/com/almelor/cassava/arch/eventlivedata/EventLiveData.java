package com.almelor.cassava.arch.eventlivedata;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * LiveData for events. A sticky observer also gets the value set before it subscribed; a
 * non-sticky one gets only values set afterwards.
 */
public class EventLiveData<T> extends MutableLiveData<T> {

    /** Counts values set; an observer delivers only versions newer than the one it has seen. */
    private int version = 0;

    @Override
    public void setValue(T value) {
        version++;
        super.setValue(value);
    }

    /** setValue on the main thread, postValue from any other. */
    public void submitValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /**
     * isLifecycleIntensive: deliver only while the owner is started (plain LiveData); false
     * delivers at any state until the owner is destroyed.
     */
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer, boolean isLifecycleIntensive, boolean sticky) {
        Observer<T> wrapper = new VersionObserver(observer, sticky ? -1 : version);
        if (isLifecycleIntensive) {
            super.observe(owner, wrapper);
            return;
        }
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        super.observeForever(wrapper);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    removeObserver(wrapper);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    public void observeForever(@NonNull Observer<T> observer, boolean sticky) {
        super.observeForever(new VersionObserver(observer, sticky ? -1 : version));
    }

    private class VersionObserver implements Observer<T> {
        private final Observer<T> observer;
        private int seen;

        VersionObserver(Observer<T> observer, int seen) {
            this.observer = observer;
            this.seen = seen;
        }

        @Override
        public void onChanged(T value) {
            if (version > seen) {
                seen = version;
                observer.onChanged(value);
            }
        }
    }
}
