/*
 * Helpers for running work on the Android main thread, and a reflection lookup that finds the type
 * a listener's class passes to OnHttpListener, which decides what a response is parsed into.
 */
package com.almelor.cassava.net.library;

import android.os.Handler;
import android.os.Looper;

import com.almelor.cassava.net.library.listener.OnHttpListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

/**
 * 网络请求工具类
 */
public final class EasyUtils {

    private EasyUtils() {
    }

    /**
     * Runs now when called on the main thread, else posts it there.
     */
    public static void runOnMainThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is on the main thread; running inline there
        // keeps the work in step with the caller.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * 在主线程上执行
     */
    public static void post(Runnable runnable) {
        // A Handler bound to the main looper lets any thread post, including threads that have no
        // looper of their own.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * 延迟一段时间在主线程上执行
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    /**
     * The type argument a listener class gives OnHttpListener (anonymous Java and Kotlin classes
     * alike); Object when it gives none.
     */
    public static Type getGenericType(Object listener) {
        // Walks up the superclasses because the interface may be declared on a parent: for B
        // extends A where A implements OnHttpListener<User>, B's own interfaces don't list it.
        for (Class<?> clazz = listener.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Type type : clazz.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                    Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                    // A wildcard such as ? extends User resolves to its upper bound, User.
                    if (argument instanceof WildcardType) {
                        argument = ((WildcardType) argument).getUpperBounds()[0];
                    }
                    return argument;
                }
            }
        }
        // Also reached when OnHttpListener is implemented raw, or only through a subinterface,
        // since just each class's direct interfaces are checked.
        return Object.class;
    }
}
