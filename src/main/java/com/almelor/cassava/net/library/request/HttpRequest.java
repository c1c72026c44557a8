/*
 * Base of the GET and POST requests: request() reads the API object's fields into parameters and
 * headers, lets the configured interceptor adjust them, has the subclass build the OkHttp request,
 * and enqueues it on the configured client. RequestCallback receives the outcome on OkHttp's
 * threads, passes a response through the configured handler, retries a socket timeout up to the
 * configured count after the configured delay, and posts onSucceed or onFail to the main thread.
 * When a lifecycle owner is given, an observer cancels the current call on ON_DESTROY, and no
 * listener callback runs once the owner is destroyed. mCall is shared by request(), the retry and
 * the observer, and holds the latest call.
 */
package com.almelor.cassava.net.library.request;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.net.library.EasyLog;
import com.almelor.cassava.net.library.EasyUtils;
import com.almelor.cassava.net.library.annotation.HttpHeader;
import com.almelor.cassava.net.library.annotation.HttpIgnore;
import com.almelor.cassava.net.library.annotation.HttpRename;
import com.almelor.cassava.net.library.config.IRequestApi;
import com.almelor.cassava.net.library.config.IRequestHandler;
import com.almelor.cassava.net.library.config.IRequestServer;
import com.almelor.cassava.net.library.listener.OnHttpListener;
import com.almelor.cassava.net.library.model.BodyType;
import com.almelor.cassava.net.library.model.HttpHeaders;
import com.almelor.cassava.net.library.model.HttpParams;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求基类：builds the call from the API object, sends it off the main thread, retries a
 * timeout, and hands the result to the listener on the main thread while the owner lives.
 */
public abstract class HttpRequest<T extends HttpRequest<?>> {

    /** 请求生命周期控制 (null: not bound to any screen) */
    private final LifecycleOwner mLifecycleOwner;
    /** 请求接口 */
    private IRequestApi mRequestApi;
    /** 当前请求 */
    private volatile Call mCall;
    /** 已重试次数 */
    private int mRetriedCount;

    /** Cancels the call when the owner is destroyed. */
    private final LifecycleEventObserver mLifecycleObserver = new LifecycleEventObserver() {
        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // Only ON_DESTROY matters; every other event leaves the call running.
            if (event != Lifecycle.Event.ON_DESTROY) {
                return;
            }
            // The observer removes itself, so the destroyed owner's lifecycle no longer references
            // this request.
            source.getLifecycle().removeObserver(this);
            // mCall is volatile and replaced on each retry, so reading it once keeps the null
            // check and the cancel on the same call.
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }
    };

    /**
     * lifecycleOwner may be null; then no lifecycle cancels the call and callbacks are never
     * skipped for a destroyed owner.
     */
    public HttpRequest(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * 设置请求接口
     */
    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mRequestApi = api;
        // Returning this as T lets calls chain on the subclass type, e.g. new
        // GetRequest(owner).api(api).request(listener).
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return mRequestApi;
    }

    /**
     * 请求方式，"GET" or "POST"
     */
    @NonNull
    public abstract String getRequestMethod();

    /**
     * Builds the request for the URL, the parameters and the headers (which the caller adds).
     */
    protected abstract Request.Builder createRequest(String url, HttpParams params, HttpHeaders headers, BodyType type);

    /**
     * 执行异步请求
     */
    public void request(OnHttpListener<?> listener) {
        // api() must be called before request(); without it nothing is built or sent.
        if (mRequestApi == null) {
            throw new IllegalArgumentException("The request api cannot be empty");
        }
        // A request started after its owner is destroyed is dropped with only a log line, and the
        // listener is never called.
        if (isOwnerDestroyed()) {
            EasyLog.printLog(this, "Not sent: its lifecycle owner is already destroyed");
            return;
        }
        EasyConfig config = EasyConfig.getInstance();
        IRequestServer server = config.getServer();

        // 全局请求头 first, then the API object's fields, then the interceptor
        HttpHeaders headers = new HttpHeaders();
        // Global headers go in first, so a header field of the API object with the same name
        // overwrites them, and the interceptor then sees and may change both.
        for (Map.Entry<String, String> entry : config.getHeaders().entrySet()) {
            headers.put(entry.getKey(), entry.getValue());
        }
        HttpParams params = new HttpParams();
        readFields(mRequestApi, params, headers);
        if (config.getInterceptor() != null) {
            config.getInterceptor().interceptArguments(this, params, headers);
        }

        // Plain concatenation: no slash is added or removed, so the host must end with one and the
        // API path must not begin with one.
        String url = server.getHost() + mRequestApi.getApi();
        Request.Builder builder = createRequest(url, params, headers, server.getBodyType());
        // Headers are added after the subclass built the request, so PostRequest only reads
        // Content-Type from them while the header itself is still sent here.
        for (String key : headers.getKeys()) {
            builder.addHeader(key, headers.get(key));
        }
        // Tagging the request with this lets code holding the Request or its Call get back to the
        // HttpRequest that made it.
        Request request = builder.tag(this).build();
        EasyLog.printLog(this, "RequestUrl: " + request.url() + "\nRequestHeaders: " + headers + "\nRequestParams: " + params);

        mCall = config.getClient().newCall(request);
        if (mLifecycleOwner != null) {
            // Lifecycle.addObserver must run on the main thread, so it is posted there; enqueue
            // below does not wait for it.
            EasyUtils.runOnMainThread(() -> mLifecycleOwner.getLifecycle().addObserver(mLifecycleObserver));
        }
        // The type EasyUtils.getGenericType reads from the listener is what the handler is asked
        // to parse the response into.
        mCall.enqueue(new RequestCallback(listener, EasyUtils.getGenericType(listener)));
    }

    /**
     * False when there is no owner, so an unbound request is never treated as destroyed.
     */
    private boolean isOwnerDestroyed() {
        return mLifecycleOwner != null
                && mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    /**
     * Instance fields of the API object and its superclasses become parameters, or headers where
     * marked @HttpHeader. Static, synthetic, @HttpIgnore and null fields are left out.
     */
    private static void readFields(Object api, HttpParams params, HttpHeaders headers) {
        // Walks up the class chain, so fields of a base API class are sent too; if a subclass and
        // superclass share a key, the superclass value, read later, replaces the subclass one in
        // the same position.
        for (Class<?> clazz = api.getClass(); clazz != null && clazz != Object.class; clazz = clazz.getSuperclass()) {
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                        || "Companion".equals(field.getName()) || field.getName().startsWith("this$")
                        || field.isAnnotationPresent(HttpIgnore.class)) {
                    continue;
                }
                // Needed because the API classes keep their fields private.
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(api);
                } catch (IllegalAccessException e) {
                    // A field that still cannot be read is skipped instead of failing the whole
                    // request.
                    continue;
                }
                // Primitive fields are boxed and never null, so an unset int such as offset is
                // still sent as 0; only reference fields can be left out this way.
                if (value == null) {
                    continue;
                }
                HttpRename rename = field.getAnnotation(HttpRename.class);
                // @HttpRename changes only the key, e.g. a field start_id renamed to "start" is
                // sent as start with the same value.
                String key = rename != null ? rename.value() : field.getName();
                if (!field.isAnnotationPresent(HttpHeader.class)) {
                    params.put(key, value);
                } else if (value instanceof Map) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            headers.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                        }
                    }
                } else {
                    // Any other header value is turned into text with String.valueOf.
                    headers.put(key, String.valueOf(value));
                }
            }
        }
    }

    /**
     * Runs on OkHttp's threads; every listener call goes to the main thread.
     */
    private final class RequestCallback implements Callback {

        private final OnHttpListener<Object> mListener;
        private final Type mType;

        @SuppressWarnings("unchecked")
        RequestCallback(OnHttpListener<?> listener, Type type) {
            // The unchecked cast lets whatever the handler returns be passed to onSucceed without
            // a compile-time type check.
            mListener = (OnHttpListener<Object>) listener;
            mType = type;
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            // The handler is looked up when the response arrives rather than when the request was
            // built.
            IRequestHandler handler = EasyConfig.getInstance().getHandler();
            Object result = null;
            Exception error = null;
            try {
                // Whatever requestSuccess returns, null included, goes to onSucceed; anything it
                // throws goes through fail and then requestFail.
                result = handler.requestSuccess(HttpRequest.this, response, mType);
            } catch (Exception e) {
                error = e;
            } finally {
                // A raw response, body or stream is the caller's to read and close
                if (!(result instanceof Response || result instanceof ResponseBody || result instanceof InputStream)) {
                    // For every other result, and whenever the handler threw, the response is
                    // closed here, so nothing may read its body after requestSuccess returns,
                    // including through an exception that holds the response.
                    response.close();
                }
            }
            if (error != null) {
                fail(error);
                return;
            }
            // Copied to a final local because the lambda cannot capture result, which is
            // reassigned above.
            final Object finalResult = result;
            deliver(() -> mListener.onSucceed(finalResult));
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            EasyConfig config = EasyConfig.getInstance();
            // 只有超时才重试
            if (e instanceof SocketTimeoutException && mRetriedCount < config.getRetryCount() && !isOwnerDestroyed()) {
                // With a retry count of 2, the first and second timeouts are retried and the third
                // reaches fail; any other IOException fails at once.
                mRetriedCount++;
                EasyLog.printLog(HttpRequest.this, "Timed out, retry " + mRetriedCount + " of " + config.getRetryCount());
                // The new attempt waits the configured retry time; if the owner is destroyed
                // during the wait, the attempt is dropped and the listener is not called.
                EasyUtils.postDelayed(() -> {
                    if (isOwnerDestroyed()) {
                        return;
                    }
                    // An OkHttp Call runs only once, so the retry sends a clone and stores it in
                    // mCall, where the destroy observer can cancel it.
                    mCall = call.clone();
                    // Re-enqueuing this same callback keeps mListener, mType and the outer retry
                    // count across attempts.
                    mCall.enqueue(this);
                }, config.getRetryTime());
                return;
            }
            fail(e);
        }

        private void fail(Exception e) {
            EasyLog.printThrowable(HttpRequest.this, e);
            // requestFail turns the raw exception into the one the listener receives in onFail.
            Exception mapped = EasyConfig.getInstance().getHandler().requestFail(HttpRequest.this, e);
            deliver(() -> mListener.onFail(mapped));
        }

        /** Calls the listener on the main thread unless the owner is gone by then. */
        private void deliver(Runnable callback) {
            // The lifecycle observer is removed before the destroyed check, so the owner stops
            // referencing this request once any result arrives, whether or not the listener then
            // runs.
            EasyUtils.post(() -> {
                if (mLifecycleOwner != null) {
                    mLifecycleOwner.getLifecycle().removeObserver(mLifecycleObserver);
                }
                // A result arriving after the owner is destroyed is dropped, so neither onSucceed
                // nor onFail runs.
                if (isOwnerDestroyed()) {
                    return;
                }
                callback.run();
            });
        }
    }
}
