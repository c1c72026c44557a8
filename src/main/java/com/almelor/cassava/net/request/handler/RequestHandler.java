/*
 * Turns OkHttp responses and failures into the results and exception types the request framework
 * expects, and caches parsed results as JSON strings. requestSuccess handles a completed call: it
 * handles a 401 and inflates gzip bodies. It then returns the body in the raw form the requested
 * type asks for, or parses the JSON with Gson and checks an HttpData envelope for business
 * success. requestFail maps thrown exceptions to the library's types with one shared network-error
 * message, and downloadFail falls back to it. readCache and writeCache share the key from
 * HttpCacheManager.generateCacheKey and the store from getMmkv, which clearCache wipes.
 */
package com.almelor.cassava.net.request.handler;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.net.library.EasyLog;
import com.almelor.cassava.net.library.config.IRequestHandler;
import com.almelor.cassava.net.library.exception.CancelException;
import com.almelor.cassava.net.library.exception.DataException;
import com.almelor.cassava.net.library.exception.FileMD5Exception;
import com.almelor.cassava.net.library.exception.HttpException;
import com.almelor.cassava.net.library.exception.NetworkException;
import com.almelor.cassava.net.library.exception.NullBodyException;
import com.almelor.cassava.net.library.exception.ResponseException;
import com.almelor.cassava.net.library.exception.ServerException;
import com.almelor.cassava.net.library.exception.TimeoutException;
import com.almelor.cassava.net.library.request.HttpRequest;
import com.almelor.cassava.net.request.exception.ResultException;
import com.almelor.cassava.net.request.exception.TokenException;
import com.almelor.cassava.net.request.model.HttpCacheManager;
import com.almelor.cassava.net.request.model.HttpData;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;
import com.orhanobut.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * ◆简述：处理异常基础错误消息提示
 */
public final class RequestHandler implements IRequestHandler {

    /**
     * Used to load localized error strings, reach the connectivity service and get the analytics
     * instance; it is the handler's only field.
     */
    private final Application mApplication;

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @NonNull
    @Override
    public Object requestSuccess(@NonNull HttpRequest<?> httpRequest, @NonNull Response response, @NonNull Type type) throws Exception {
        // This check runs before the 401 check, so a caller asking for the raw Response gets it
        // even on a 401 and must inspect the status itself.
        if (Response.class.equals(type)) {
            return response;
        }

        // The duration is OkHttp's received timestamp minus its sent timestamp: a request sent at
        // 1000 and received at 1350 gives 350 ms. The same difference is reported to analytics
        // below.
        EasyLog.printLog(httpRequest, "RequestConsuming：" + (response.receivedResponseAtMillis() - response.sentRequestAtMillis()) + " ms");

        int code = response.code();
        // For every requested type except the raw Response above, a 401 ends the call with
        // TokenException.
        if (code == 401) {
            // Analytics failures are swallowed here and in each later report, so a logging error
            // cannot replace the real outcome. The business code is passed as empty because
            // nothing has been parsed yet.
            try {
                AnalyticsInstance.getInstance(mApplication).logHttp("" + response.request().url(),
                        "" + code, httpRequest.getRequestMethod(), "", response.receivedResponseAtMillis() - response.sentRequestAtMillis());
            } catch (Exception e) {
            }
            // Posts token_invalid on the app event bus before throwing, so listeners see it even
            // if the caller ignores the exception.
            XZEventBus.INSTANCE.submitValue("token_invalid", "token_invalid");
            throw new TokenException("Token Invalid, Please Login");
        }
        // Headers are returned without reading the body.
        if (Headers.class.equals(type)) {
            return response.headers();
        }
        ResponseBody body = response.body();
        Logger.e("请求长度yasuo ------"+response.header("Content-Encoding"));
        // A gzip body is read fully into memory and inflated in 1024-byte chunks, then wrapped
        // again with the original content type. The first body is used up by bytes(), so later
        // steps must use the local body variable, not response.body().
        if ("gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
            GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(response.body().bytes()));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = gzipInputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            gzipInputStream.close();
            body = ResponseBody.create(out.toByteArray(), response.body().contentType());
        }

        // Throws NullBodyException when there is no body to read.
        if (body == null) {
            throw new NullBodyException(mApplication.getString(R.string.http_network_error));
        }

        if (ResponseBody.class.equals(type)) {
            return body;
        }
        // Only a generic array type whose component is byte returns the raw bytes; any other array
        // type goes on to the later checks and then to JSON parsing.
        if (type instanceof GenericArrayType) {
            Type componentType = ((GenericArrayType) type).getGenericComponentType();
            if (byte.class.equals(componentType)) {
                return body.bytes();
            }
        }
        if (InputStream.class.equals(type)) {
            return body.byteStream();
        }
        if (Bitmap.class.equals(type)) {
            // BitmapFactory.decodeStream returns null for data it cannot decode, and that null is
            // passed back as the result.
            return BitmapFactory.decodeStream(body.byteStream());
        }

        // 读取服务器返回的 Json 字符串
        String text;
        try {
            // OkHttp lets a body be read as a string only once, and an IO error during the read
            // becomes DataException.
            text = body.string();
        } catch (IOException e) {
            throw new DataException(mApplication.getString(R.string.http_network_error), e);
        }

        EasyLog.printJson(httpRequest, text);

        // 判断接口的数据类型是否为 String，如果是就直接返回了
        if (String.class.equals(type)) {
            return text;
        }

        Object model;
        // Parses with the shared GsonFactory instance. A JsonSyntaxException is reported to
        // analytics with an empty business code and rethrown as DataException.
        try {
            // 解析为需要的数据类型，通常情况下为一个实体类，也有可能是一个List集合，也支持字符串数据类型
            model = GsonFactory.getSingletonGson().fromJson(text, type);

        } catch (JsonSyntaxException e) {
            try {
                AnalyticsInstance.getInstance(mApplication).logHttp("" + response.request().url(),
                        "" + code, httpRequest.getRequestMethod(), "", response.receivedResponseAtMillis() - response.sentRequestAtMillis());
            } catch (Exception e1) {
            }
            throw new DataException(mApplication.getString(R.string.http_network_error), e);
        }

        // A parsed result that is not an HttpData is returned as is, with no success check.
        if (!(model instanceof HttpData)) {
            return model;
        }

        HttpData httpData = (HttpData) model;

        // The response headers are attached to the envelope, so callers can read them from the
        // result.
        httpData.setHeaders(response.headers());

        // A successful reply is reported only when it is slow: sent at 1000 and received at 3500
        // gives 2500 ms, which is over 2000 and is logged, while exactly 2000 ms is not.
        if (httpData.isRequestSuccess()) {
            // 慢请求（超过 2 秒）也上报
            if (response.receivedResponseAtMillis() - response.sentRequestAtMillis() > 2000) {
                try {
                    AnalyticsInstance.getInstance(mApplication).logHttp("" + response.request().url(),
                            "" + code, httpRequest.getRequestMethod(), httpData.getCode(),
                            response.receivedResponseAtMillis() - response.sentRequestAtMillis());

                } catch (Exception e) {

                }
            }
            return model;
        } else {
            // Every failed envelope is reported with its business code before an exception is
            // chosen.
            try {
                AnalyticsInstance.getInstance(mApplication).logHttp("" + response.request().url(),
                        "" + code, httpRequest.getRequestMethod(), httpData.getCode(),
                        response.receivedResponseAtMillis() - response.sentRequestAtMillis());
            } catch (Exception e) {
            }
            // 如果是 Token 失效的话就抛出 TokenException 异常
            if (httpData.isTokenFailure()) {
                // A token failure inside the envelope gives TokenException with the localized
                // message, but unlike the 401 path it posts no token_invalid event.
                throw new TokenException(mApplication.getString(R.string.http_token_error));
            }
            // Any other failure carries the server's message and the whole envelope in
            // ResultException.
            throw new ResultException(httpData.getMsg(), httpData);
        }
    }

    /**
     * Maps low-level failures to the library's exception types. Each new exception gets the same
     * network-error message and keeps the original exception as its cause.
     */
    @NonNull
    @Override
    public Exception requestFail(@NonNull HttpRequest<?> httpRequest, @NonNull Exception e) {


        // An HttpException or any subclass of it is returned unchanged, so it is not wrapped
        // again.
        if (e instanceof HttpException) {
            return e;
        }

        // SocketTimeoutException and UnknownHostException are both IOException subclasses, so they
        // must be tested before the general IOException branch or they would become
        // CancelException.
        if (e instanceof SocketTimeoutException) {
            // 请求超时
            return new TimeoutException(mApplication.getString(R.string.http_network_error), e);
        } else if (e instanceof UnknownHostException) {
            // 先检查一下网络是否是连接状态
            ConnectivityManager cm = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // getActiveNetworkInfo gives null when there is no active network. A failed host
            // lookup while a network is connected is blamed on the server; otherwise it becomes
            // NetworkException.
            if (networkInfo != null && networkInfo.isConnected()) {
                return new ServerException(mApplication.getString(R.string.http_network_error), e);
            } else {
                return new NetworkException(mApplication.getString(R.string.http_network_error), e);
            }
        } else if (e instanceof IOException) {
            // Any other IOException is reported as CancelException.
            return new CancelException(mApplication.getString(R.string.http_network_error), e);
        } else {
            // Everything else, including runtime errors, is wrapped in a new HttpException.
            return new HttpException(mApplication.getString(R.string.http_network_error), e);
        }


    }

    /**
     * Download-specific exceptions keep their type and only have their message replaced with the
     * shared one; anything else is mapped by requestFail.
     */
    @NonNull
    @Override
    public Exception downloadFail(@NonNull HttpRequest<?> httpRequest, @NonNull Exception e) {
        if (e instanceof ResponseException) {
            ResponseException exception = (ResponseException) e;
            exception.getResponse();
            exception.setMessage(mApplication.getString(R.string.http_network_error));
            return exception;
        } else if (e instanceof NullBodyException) {
            NullBodyException exception = (NullBodyException) e;
            exception.setMessage(mApplication.getString(R.string.http_network_error));
            return exception;
        } else if (e instanceof FileMD5Exception) {
            FileMD5Exception exception = (FileMD5Exception) e;
            exception.setMessage(mApplication.getString(R.string.http_network_error));
            return exception;
        }
        return requestFail(httpRequest, e);
    }


    /**
     * Looks up the JSON that writeCache stored under the same key and parses it with a new Gson
     * instance, not the GsonFactory singleton that requestSuccess uses.
     */
    @Override
    public Object readCache(@NonNull HttpRequest<?> httpRequest, @NonNull Type type, long cacheTime) {

        String cacheKey = HttpCacheManager.generateCacheKey(httpRequest);
        String cacheValue = HttpCacheManager.getMmkv().getString(cacheKey, null);
        // A missing, empty or {} value counts as a miss, and the method returns null.
        if (cacheValue == null || "".equals(cacheValue) || "{}".equals(cacheValue)) {
            return null;
        }
        EasyLog.printLog(httpRequest, "----- readCache cacheKey -----");
        EasyLog.printJson(httpRequest, cacheKey);
        EasyLog.printLog(httpRequest, "----- readCache cacheValue -----");
        EasyLog.printJson(httpRequest, cacheValue);
        return new Gson().fromJson(cacheValue, type);
    }

    @Override
    public boolean writeCache(@NonNull HttpRequest<?> httpRequest, @NonNull Response response, @NonNull Object result) {

        String cacheKey = HttpCacheManager.generateCacheKey(httpRequest);
        // Serialises with a plain Gson, which matches readCache. Gson leaves out null fields by
        // default, so an object whose fields are all null becomes {}; it is not stored, and the
        // method returns false.
        String cacheValue = new Gson().toJson(result);
        if (cacheValue == null || "".equals(cacheValue) || "{}".equals(cacheValue)) {
            return false;
        }

        EasyLog.printLog(httpRequest, "----- writeCache cacheKey -----");
        EasyLog.printJson(httpRequest, cacheKey);
        EasyLog.printLog(httpRequest, "----- writeCache cacheValue -----");
        EasyLog.printJson(httpRequest, cacheValue);
        // Returns whatever commit reports for this write.
        return HttpCacheManager.getMmkv().putString(cacheKey, cacheValue).commit();
    }



    @Override
    public void clearCache() {
        // Drops the in-memory copy first, then deletes every entry in the store, including any
        // kept there by other code.
        HttpCacheManager.getMmkv().clearMemoryCache();
        HttpCacheManager.getMmkv().clearAll();
    }
}
