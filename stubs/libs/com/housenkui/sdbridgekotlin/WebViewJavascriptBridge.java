// Stand-in for the SDBridgeKotlin library (not served here): a small JSON bridge between a WebView page and native handlers.
package com.housenkui.sdbridgekotlin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * The page side is window.WebViewJavascriptBridge (see {@link #injectJavascript()}): messages are
 * JSON {handlerName, data, callbackId} one way and {responseId, responseData} back.
 */
public class WebViewJavascriptBridge {
    private static final String NATIVE = "WebViewJavascriptBridgeNative";
    private static final String SCRIPT = "(function(){"
            + "if(window.WebViewJavascriptBridge)return;"
            + "var handlers={},callbacks={},id=0;"
            + "function post(m){" + NATIVE + ".postMessage(JSON.stringify(m));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){m.callbackId='js_'+(++id);callbacks[m.callbackId]=cb;}post(m);},"
            + "_handleMessageFromNative:function(json){var m=JSON.parse(json);"
            + "if(m.responseId){var cb=callbacks[m.responseId];delete callbacks[m.responseId];if(cb)cb(m.responseData);return;}"
            + "var reply=function(d){if(m.callbackId)post({responseId:m.callbackId,responseData:d});};"
            + "var fn=handlers[m.handlerName];if(fn)fn(m.data,reply);else reply(null);}};"
            + "var log=console.log;console.log=function(){"
            + NATIVE + ".consoleLog(Array.prototype.slice.call(arguments).join(' '));log.apply(console,arguments);};"
            + "})();";
    private static final Type MAP = new TypeToken<HashMap<String, Object>>() {}.getType();

    private final WebView webView;
    private final android.os.Handler mainHandler = new android.os.Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Callback> replies = new HashMap<>();
    private ConsolePipe consolePipe;
    private int lastId;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebViewJavascriptBridge(Context context, WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, NATIVE);
    }

    public void setConsolePipe(ConsolePipe consolePipe) {
        this.consolePipe = consolePipe;
    }

    public void register(String handlerName, Handler handler) {
        handlers.put(handlerName, handler);
    }

    /** Defines the page's bridge object; call it once the page has started loading. */
    public void injectJavascript() {
        onMain(() -> webView.evaluateJavascript(SCRIPT, null));
    }

    /** Calls a handler the page registered; its reply goes to callback. */
    public void call(String handlerName, HashMap<String, Object> data, Callback callback) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handlerName);
        message.add("data", gson.toJsonTree(data));
        onMain(() -> {
            if (callback != null) {
                String id = "native_" + (++lastId);
                replies.put(id, callback);
                message.addProperty("callbackId", id);
            }
            send(message);
        });
    }

    /** Called by the page's script (on WebView's JavaBridge thread). */
    @JavascriptInterface
    public void postMessage(String json) {
        mainHandler.post(() -> receive(json));
    }

    @JavascriptInterface
    public void consoleLog(String text) {
        if (consolePipe != null) consolePipe.post(text);
    }

    private void receive(String json) {
        JsonObject message = JsonParser.parseString(json).getAsJsonObject();
        if (message.has("responseId")) {
            Callback callback = replies.remove(message.get("responseId").getAsString());
            if (callback != null) callback.call(toMap(message.get("responseData")));
            return;
        }
        Handler handler = handlers.get(message.get("handlerName").getAsString());
        if (handler == null) return;
        JsonElement callbackId = message.get("callbackId");
        handler.handler(toMap(message.get("data")), (HashMap<String, Object> answer) -> {
            if (callbackId == null || callbackId.isJsonNull()) return;
            JsonObject response = new JsonObject();
            response.add("responseId", callbackId);
            response.add("responseData", gson.toJsonTree(answer));
            onMain(() -> send(response));
        });
    }

    private HashMap<String, Object> toMap(JsonElement element) {
        return element == null || !element.isJsonObject() ? null : gson.fromJson(element, MAP);
    }

    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else mainHandler.post(action);
    }

    /** On the main thread. */
    private void send(JsonObject message) {
        webView.evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative("
                + gson.toJson(message.toString()) + ");", null);
    }
}
