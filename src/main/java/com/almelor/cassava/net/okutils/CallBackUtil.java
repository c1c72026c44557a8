package com.almelor.cassava.net.okutils;

import com.almelor.cassava.net.library.EasyUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 请求回调：parses the response on OkHttp's thread, then reports on the main thread.
 */
public abstract class CallBackUtil<T> {

    /** Turns a successful response into the result. */
    public abstract T onParseResponse(Call call, Response response) throws IOException;

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(T response);

    void onError(Call call, Exception e) {
        EasyUtils.post(() -> onFailure(call, e));
    }

    void onSuccess(Call call, Response response) {
        T result;
        try {
            result = onParseResponse(call, response);
        } catch (IOException e) {
            onError(call, e);
            return;
        }
        EasyUtils.post(() -> onResponse(result));
    }

    /** The body as text. */
    public abstract static class CallBackString extends CallBackUtil<String> {

        @Override
        public String onParseResponse(Call call, Response response) throws IOException {
            return response.body().string();
        }
    }
}
