/*
 * Shows one web page in a WebView and lets that page drive native features through a JavaScript
 * bridge. Launch extras carry the URL, title, title mode, social platform code, trusted URL and
 * analytics flags. initView builds the views, the bridge and the WebView settings, and initDate
 * reads the extras and loads the URL through the webView and webTitle that initView found. The
 * page sends jsCallNative messages, keyed by "opt", that open further copies of this screen,
 * request login or logout, share, log analytics, restyle the toolbar and ask the wallet SDK to
 * sign or send. The inner web client routes custom schemes, OAuth redirects and external links,
 * and the chrome client feeds page titles and picked images back into the activity.
 */
package com.almelor.cassava.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.almelor.cassava.R
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.bean.ReferralInfoBean
import com.almelor.cassava.bean.SocialBindBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.EasyUtils
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.BindSocialApi
import com.almelor.cassava.net.request.api.EmailLoginApi
import com.almelor.cassava.net.request.model.HttpData
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.utils.AppUrlSchemeUtils
import com.almelor.cassava.utils.AppUtils
import com.almelor.cassava.utils.CasLogUtils
import com.almelor.cassava.utils.DialogUtils
import com.almelor.cassava.utils.H5NativeUtils
import com.almelor.cassava.utils.HomeUtils
import com.almelor.cassava.utils.KVUtils
import com.almelor.cassava.utils.NotificationsUtils
import com.almelor.cassava.utils.OauthUtils
import com.almelor.cassava.utils.ShareUtils
import com.almelor.cassava.utils.SystemBarUtils
import com.almelor.cassava.utils.UniPassInstance
import com.almelor.cassava.viewmodel.InvitationViewModel
import com.hjq.toast.ToastUtils
import com.housenkui.sdbridgekotlin.Callback
import com.housenkui.sdbridgekotlin.ConsolePipe
import com.housenkui.sdbridgekotlin.Handler
import com.housenkui.sdbridgekotlin.WebViewJavascriptBridge
import com.unipass.core.types.SendTransactionInput
import com.unipass.core.types.SendTransactionOutput
import com.unipass.core.types.SignInput
import com.unipass.core.types.SignOutput
import com.unipass.core.types.SignType
import com.unipass.core.types.UnipassCallBack

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst
import java.net.URISyntaxException

/**
 * Listens to clicks on its own back and share buttons; getContentLayout, initView and initDate are
 * the hooks it fills in for BaseActivity.
 */
class CassavaWebViewActivity: BaseActivity(), View.OnClickListener {

    /**
     * Created in initJsNativeBridge, injected into every page in onPageStarted and dropped in
     * onDestroy.
     */
    private var bridge: WebViewJavascriptBridge? = null

    /**
     * Starts as the launch URL and is overwritten by shouldOverrideUrlLoading on each navigation
     * it sees, so showLoading judges whichever URL was stored last.
     */
    private var urlStr: String? = null
    /**
     * Toolbar title from the launch extra; a missing extra ends up as the empty string.
     */
    private var titleStr: String? = ""
    /**
     * Platform sent with the OAuth code in bindDiscordSocial; comes from the launch extra, and a
     * bindSocialAccount message also assigns it before handing it to a child screen.
     */
    private var platformCode: String? = null

    /**
     * isTerms and isPrivacy choose which screen-view event onResume logs; if both are set, both
     * events are logged.
     */
    private var isTerms = false
    private var isPrivacy = false
    /**
     * When true, onReceivedTitle copies the document title into the toolbar; openWebController
     * also assigns it from the page's autoTitle value before starting the child.
     */
    private var autoTitle: Boolean = false
    /**
     * Set by the login message; while true the bridge drops every message except
     * updateLoadingView, and onRestart reloads the page and clears it together with the
     * is_login_ing key.
     */
    private var isToLogin: Boolean = false

    /**
     * WebView file chooser callback held between onShowFileChooser and onActivityResult, which
     * answers it and sets it back to null.
     */
    private var myFilePathCallback: ValueCallback<Array<Uri?>>? = null

    private var back: ImageView? = null
    private var shareBtn: ImageView? = null
    /**
     * app_bar and top_bar are switched together by updateWebViewTopPosition and
     * updateInterfaceOrientation: white bar with the top strip, or transparent bar with no strip.
     */
    private var app_bar: ConstraintLayout? = null
    private var top_bar: View? = null
    private var webTitle: TextView? = null

    /**
     * shareText and shareImageUrl feed the toolbar share button; showNavigationBarShare replaces
     * both, so either becomes null when the page leaves its key out.
     */
    private var shareText: String? = ""
    private var shareImageUrl: String? = ""

    /**
     * Filled by the referral LiveData observer; showSharePoster checks isInitialized because the
     * network result may not have arrived when the page asks.
     */
    private lateinit var referralInfoBean: ReferralInfoBean
    private var viewModel: InvitationViewModel? = null
    /**
     * screenName and itemType come from showNavigationBarShare's nested logEventInfo; the share
     * button logs a click only when both are non-empty.
     */
    private var screenName: String? = null
    private var itemType: String? = null

    private var startTime: Long = 0L

    private var webView: WebView? = null

    /** The page whose origin may make wallet requests: the one the app opened, or for a page opened through the bridge, its opener's. */
    private val trustedUrl by lazy { intent.getStringExtra(TRUSTED_URL) ?: intent.getStringExtra(WEB_VIEW_URL) }

    override fun getContentLayout(): Int {
        return R.layout.cassava_webview_activity
    }

    /**
     * Intent extra keys used by callers and by the bridge handlers that start child copies of this
     * screen; REQUEST_CODE_FILE_CHOOSER pairs the picker started by the chrome client with
     * onActivityResult.
     */
    companion object {
        const val WEB_VIEW_URL = "url"
        const val WEB_VIEW_TITLE = "title"
        const val PLATFORM_CODE = "platform_code"
        const val WEB_AUTO_TITLE = "auto_title"
        /**
         * Each child screen receives its opener's trustedUrl. Example: the app opens page A; A
         * asks for page B; B's trustedUrl is still A, so wallet calls in B pass only while the
         * shown page shares A's origin.
         */
        const val TRUSTED_URL = "trusted_url"
        const val IS_TERMS = "is_terms"
        const val IS_PRIVACY = "is_privacy"
        const val REQUEST_CODE_FILE_CHOOSER = 100
    }

    /**
     * Returns false; initView makes the status bar transparent itself.
     */
    override fun isStatusBarDefaultEnable(): Boolean {
        return false
    }

    /**
     * Finds the toolbar views, restricts file URL access, creates the bridge and configures the
     * WebView; the share button stays invisible until a page sends showNavigationBarShare.
     */
    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarTransparent(this, true)

        back = findViewById(R.id.left_arror)
        shareBtn = findViewById(R.id.right_arror)
        shareBtn?.setImageResource(R.mipmap.icon_share_black)
        shareBtn?.visibility = View.INVISIBLE
        app_bar = findViewById(R.id.app_bar)
        top_bar = findViewById(R.id.top_view)
        webTitle = findViewById(R.id.app_bar_title)

        val llayout = findViewById<LinearLayout>(R.id.web)
        webView = findViewById<WebView>(R.id.web_view)

        startTime = System.currentTimeMillis()

        // Done before any page is loaded so the restriction is already in place for the first
        // document.
        setAllowUniversalAccessFromFileURLs(webView!!)

        // The bridge is built before initWebView installs the clients whose onPageStarted injects
        // its script.
        initJsNativeBridge()
        back?.setOnClickListener(this)
        shareBtn?.setOnClickListener(this)

        initWebView()
    }

    /**
     * Calls the settings setter by reflection with false, so JavaScript in file-scheme pages is
     * not granted access to content from any origin; each reflection failure is printed and
     * otherwise ignored, leaving the WebView's default.
     */
    private fun setAllowUniversalAccessFromFileURLs(webView: WebView) {
        try {
            val clazz: Class<*> = webView.settings.javaClass
            val method: Method = clazz.getMethod(
                "setAllowUniversalAccessFromFileURLs",
                *arrayOf<Class<*>>(
                    java.lang.Boolean.TYPE
                )
            )
            method.invoke(webView.settings, false)
        } catch (e: java.lang.IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
    }

    /**
     * Wipes cache, history and form data, then installs the web and chrome clients and applies the
     * settings below.
     */
    private fun initWebView() {
        webView?.clearCache(true)
        webView?.clearHistory()
        webView?.clearFormData()

        webView?.setFitsSystemWindows(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of WebView contents is turned off for the whole app process.
            WebView.setWebContentsDebuggingEnabled(false)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView?.let {
                val webSettings = it.settings
                // Compatibility mode lets an HTTPS page load some insecure subresources while
                // blocking others; the same mode is set again in the settings block below.
                webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }

        // Both clients are inner classes, so they read and write this activity's fields such as
        // urlStr, autoTitle and bridge.
        webView?.webViewClient = CassavaWebViewClient()
        webView?.webChromeClient = CassavaWebChromeClient()

        webView?.settings?.let {
            val userAgent = H5NativeUtils.getUserAgent(this)
            // Keeps the WebView's own user agent and appends a space and the value from
            // H5NativeUtils.getUserAgent, e.g. "<default agent> <app value>".
            it.userAgentString = "${it.userAgentString ?: null} $userAgent"

            // Together with clearCache above, the WebView's own cache is not used, though
            // shouldInterceptRequest may still answer requests from the cache interceptor.
            it.cacheMode = WebSettings.LOAD_NO_CACHE;                                                                     // 关闭webview中缓存
            it.domStorageEnabled = true
            it.allowFileAccess = true
            it.builtInZoomControls = false
            it.useWideViewPort = true
            it.loadWithOverviewMode = true
            it.loadsImagesAutomatically = true
            it.javaScriptEnabled = true
            // Lets page script open new windows without a user gesture.
            it.javaScriptCanOpenWindowsAutomatically = true
            it.setGeolocationEnabled(true)
            it.domStorageEnabled = true
            it.databaseEnabled = true
            // Geolocation permission data is kept under the app-private "database" directory,
            // which getDir creates if it is missing.
            it.setGeolocationDatabasePath(getDir("database", Context.MODE_PRIVATE).path)

            // NARROW_COLUMNS asks the WebView to fit text columns to the screen width where it
            // can.
            it.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            it.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    /**
     * Reads the launch extras, loads the page, starts the referral fetch and subscribes to the
     * events that reload the page.
     */
    override fun initDate(savedInstanceState: Bundle?) {
        // A missing title becomes the text "null" and then the empty string, so a missing extra
        // and a literal "null" title both show no title.
        titleStr = intent.getStringExtra(WEB_VIEW_TITLE) ?: "null"
        if (titleStr == "null") {
            titleStr = ""
        }
        urlStr = intent.getStringExtra(WEB_VIEW_URL)
        autoTitle = intent.getBooleanExtra(WEB_AUTO_TITLE, false)
        platformCode = intent.getStringExtra(PLATFORM_CODE)
        isTerms = intent.getBooleanExtra(IS_TERMS, false)
        isPrivacy = intent.getBooleanExtra(IS_PRIVACY, false)
        webTitle?.text = titleStr

        // Callers must pass WEB_VIEW_URL; without it the non-null assertion throws here.
        webView?.loadUrl(urlStr!!)

        viewModel = ViewModelProvider(this).get(InvitationViewModel::class.java)
        // Keeps the newest non-null referral info for showSharePoster and preloads its share image
        // through Glide so the poster dialog can show it sooner.
        viewModel?.referralLiveData?.observe(this) {
            if (it != null) {
                referralInfoBean = it
                Glide.with(context).load(it.share_image_url).preload()
            }
        }
        viewModel?.getReferralInfo(this)

        // Any open instance reloads when web_view_refresh is posted, which bindDiscordSocial does
        // after a successful bind in a child screen, so the opener shows the new binding.
        XZEventBus.observe(this, "web_view_refresh", false, false) { _: String ->
            webView?.reload()
        }

        // Reloads after a login completes elsewhere in the app so the page is requested again with
        // the signed-in state.
        XZEventBus.observe(this, "login_success", false, false) { _: EmailLoginApi.Bean ->
            webView?.reload()
        }
    }

    /**
     * Logs the terms or privacy screen view on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()
        if (isTerms) {
            AnalyticsInstance.getInstance(context).logScreenView("terms_conditions_view", "CassavaWebViewActivity")
        }
        if (isPrivacy) {
            AnalyticsInstance.getInstance(context).logScreenView("privacy_policy_view", "CassavaWebViewActivity")
        }
    }

    private fun back() {
        if (webView?.canGoBack() == true) {
            var discord = webView?.url?.startsWith("https://discord.com/", true) ?: false
            if (discord) {
                finish()
            }
            webView?.goBack()
        } else {
            finish()
        }
    }

    /**
     * The share button shares whatever the last showNavigationBarShare stored, then logs a click
     * only when both analytics labels are present.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_arror -> {
                back()
            }
            R.id.right_arror -> {
                ShareUtils.systemShare(context, shareText, shareImageUrl)
                if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(itemType)) {
                    AnalyticsInstance.getInstance(context).logClickItem(screenName, itemType)
                }
            }
        }
    }

    /**
     * Only the first back key event goes to back(); repeats from a held key fall through to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) {
            back()
            return true
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When a login was requested from the page, reloads it once and clears both the flag and the
     * stored is_login_ing value.
     */
    override fun onRestart() {
        super.onRestart()
        if (isToLogin) {
            webView?.reload()
            isToLogin = false
            KVUtils.put("is_login_ing", false)
        }
    }

    /**
     * All page requests arrive at one jsCallNative handler: "opt" selects the action and "body"
     * holds its arguments. Most branches reply with "common" and "body" maps from H5NativeUtils.
     * showNavigationBarShare, showSharePoster, updateWebViewTopPosition,
     * updateInterfaceOrientation, openBrowsers and updateGoBackButton never call back, and the
     * wallet and authorization branches skip the reply on some paths.
     */
    private fun initJsNativeBridge() {
        bridge = WebViewJavascriptBridge(this, webView)
        // Prints the page's console output to standard output between two marker lines.
        bridge?.setConsolePipe(object : ConsolePipe {
            override fun post(string: String) {
                println("Next line is javascript console.log->>>")
                println(string)
                println("Before line is javascript console.log->>>")
            }
        })

        bridge?.register("jsCallNative", object : Handler {
            override fun handler(map: HashMap<String, Any>?, callback: Callback) {

                CasLogUtils.logI("JS Call Native Next line is js data->>>")
                CasLogUtils.logI(map.toString())

                // Safe casts: a missing or non-string opt gives null, which matches no branch, and
                // a missing body makes every body lookup below null.
                var key = map?.get("opt") as? String
                var body = (map?.get("body")) as? Map<String, Any>
                CasLogUtils.logI("$key -> $body")

                // After login has been requested, any other message is dropped without a reply.
                // This check is case-sensitive while the branches ignore case, so
                // "UpdateLoadingView" is dropped here.
                if (isToLogin && key != "updateLoadingView") {
                    return
                }

                // Returns the user data built by H5NativeUtils for this key.
                if (key.equals("getUserInfo", true)) {//获取用户信息
                    var dic = HashMap<String, Any>()
                    dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                    dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, ""))

                    callback.call(dic)
                } else if (key.equals("updateLoadingView", true)) {
                    // Parsed JSON numbers may be Int or Double, so both 1 and 1.0 mean show; any
                    // other value, including a missing one, hides the dialog.
                    var display = body?.get("display")
                    if (display == 1 || display == 1.0) {
                        showLoading()
                    } else {
                        // Dismissal is posted to the main thread; showLoading above is called
                        // directly on the handler's thread.
                        EasyUtils.runOnMainThread { dismissLoading() }
                    }

                    var dic = HashMap<String, Any>()
                    dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                    dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, ""))

                    callback.call(dic)
                } else if (key.equals("openWebController", true)) {
                    var url = (body?.get("url")) as? String
                    var title = (body?.get("title")) as? String
                    // Any value other than 1 after toInt, including a missing one, gives false;
                    // 1.0 becomes 1 and counts as true.
                    var auto_title = (body?.get("autoTitle")) as? Number
                    autoTitle = auto_title?.toInt() == 1

                    // A missing or empty url starts no screen, but the page still gets its reply.
                    if (url != null && url.isNotEmpty()) {
                        var intent = Intent(this@CassavaWebViewActivity, CassavaWebViewActivity::class.java)
                        intent.putExtra(WEB_VIEW_URL, url)
                        intent.putExtra(WEB_VIEW_TITLE, title)
                        intent.putExtra(WEB_AUTO_TITLE, autoTitle)
                        // Forwards this screen's trustedUrl so the child keeps the same trusted
                        // origin as its opener.
                        intent.putExtra(TRUSTED_URL, trustedUrl)
                        startActivity(intent)
                    }

                    var dic = HashMap<String, Any>()
                    dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                    dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, ""))

                    callback.call(dic)
                } else if (key.equals("closeWebController", true)) {
                    // finish only asks for the screen to close, so the reply below still reaches
                    // the page.
                    finish()

                    var dic = HashMap<String, Any>()
                    dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                    dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, ""))

                    callback.call(dic)
                } else if (key.equals("login", true)) {
                    // Marks the login as pending so further bridge messages are dropped, closes
                    // this screen and asks the app through the event bus to start its global
                    // login.
                    isToLogin = true

                    finish()
                    XZEventBus.submitValue("request_global_login", "")
                    var dic = HashMap<String, Any>()
                    dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                    dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, ""))
                    callback.call(dic)
                } else if (key.equals("logout", true)) {
                    // Asks the app through the event bus to log out; this screen stays open.
                    XZEventBus.submitValue("request_global_logout", "")
                    var dic = HashMap<String, Any>()
                    dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                    dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, ""))
                    callback.call(dic)
                } else if (key.equals("shareContent", true)) {
                    // Shares when at least one of text and image URL is non-empty; uses locals, so
                    // the toolbar share fields are left unchanged.
                    var shareText = (body?.get("shareText")) as? String
                    var shareImageUrl = (body?.get("shareImageUrl")) as? String
                    if (!TextUtils.isEmpty(shareText) || !TextUtils.isEmpty(shareImageUrl)) {
                        ShareUtils.systemShare(context, shareText, shareImageUrl)
                    }
                    var dic = HashMap<String, Any>()
                    dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                    dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, ""))
                    callback.call(dic)
                } else if (key.equals("refreshNavigationBar", true)) {
                    var title = (body?.get("title")) as? String

                    // The title is set through runOnUiThread so the view is touched on the main
                    // thread whatever thread the bridge uses; a missing title clears the toolbar
                    // text.
                    runOnUiThread { webTitle?.text = title }

                    var dic = HashMap<String, Any>()
                    dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                    dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, ""))
                    callback.call(dic)
                } else if (key.equals("bindSocialAccount", true)) {
                    // Stores the platform code here and starts a child screen on the OAuth url;
                    // the child's web client catches the redirect and calls bindDiscordSocial with
                    // that code.
                    var url = (body?.get("url")) as? String
                    platformCode = (body?.get("platform_code")) as? String
                    if (url != null && url.isNotEmpty()) {
                        var intent = Intent(this@CassavaWebViewActivity, CassavaWebViewActivity::class.java)
                        intent.putExtra(WEB_VIEW_URL, url)
                        intent.putExtra(PLATFORM_CODE, platformCode)
                        intent.putExtra(WEB_VIEW_TITLE, "")
                        intent.putExtra(TRUSTED_URL, trustedUrl)
                        startActivity(intent)
                    }
                    var dic = HashMap<String, Any>()
                    dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                    dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, ""))
                    callback.call(dic)
                } else if (key.equals("signMessage", true)) {
                    // Returns with no reply unless H5NativeUtils.isSameOrigin reports that the
                    // shown page and trustedUrl share an origin.
                    if (!H5NativeUtils.isSameOrigin(webView?.url, trustedUrl)) return
                    val unipass = UniPassInstance.getInstance().uniPassSDK
                    var msg = (body?.get("msg")) as? String
                    var signType = (body?.get("signType")) as? String
                    if (unipass.isLogin) {
                        // Any signType other than PersonalSign (case ignored), including a missing
                        // one, signs as typed data; e.g. "personalsign" gives PersonalSign.
                        var signTy = SignType.SignTypedData
                        if (signType.equals("PersonalSign", true)) {
                            signTy = SignType.PersonalSign
                        }
                        // msg is required: a missing or non-string msg makes the non-null
                        // assertion throw.
                        var input = SignInput(unipass.address, signTy, msg!!)
                        unipass.signMessage(input, object : UnipassCallBack<SignOutput> {
                            override fun success(output: SignOutput?) {
                                var signature = output?.signature

                                var dic = HashMap<String, Any>()
                                dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                                // On success the signature goes back in the body; on failure the
                                // body value is the empty string.
                                dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, signature))
                                callback.call(dic)
                            }

                            override fun failure(e: Exception) {
                                e.printStackTrace()

                                var dic = HashMap<String, Any>()
                                dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                                dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, ""))
                                callback.call(dic)
                            }
                        })
                    } else {
                        // When the wallet is not logged in, login is requested and the page gets
                        // no reply.
                        XZEventBus.submitValue("request_global_login", "")
                    }
                } else if (key.equals("sendTransaction", true)) {
                    // Same origin check as signMessage: a page off the trusted origin gets no
                    // reply.
                    if (!H5NativeUtils.isSameOrigin(webView?.url, trustedUrl)) return
                    val unipass = UniPassInstance.getInstance().uniPassSDK
                    var to = (body?.get("toAddress")) as? String
                    var value = (body?.get("value")) as? String

                    // When the wallet is not logged in this branch does nothing and sends no
                    // reply, unlike signMessage, which requests login.
                    if (unipass.isLogin) {
                        // toAddress and value are both required strings; a missing one makes the
                        // non-null assertion throw.
                        var sendTransactionInput = SendTransactionInput(unipass.address, to!!, value!!)
                        unipass.sendTransaction(sendTransactionInput, object : UnipassCallBack<SendTransactionOutput> {
                            override fun success(output: SendTransactionOutput?) {
                                var transactionHash = output?.transactionHash

                                var dic = HashMap<String, Any>()
                                dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                                // The transaction hash is returned on success; failures return an
                                // empty string.
                                dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, transactionHash))
                                callback.call(dic)
                            }

                            override fun failure(error: Exception) {
                                error.printStackTrace()

                                var dic = HashMap<String, Any>()
                                dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                                dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, ""))
                                callback.call(dic)
                            }
                        })
                    }

                } else if (key.equals("logEvent", true)) {
                    // Maps five page event names onto AnalyticsInstance calls; any other name logs
                    // nothing but still gets a reply.
                    var eventName = (body?.get("eventName")) as? String
                    var parameters = (body?.get("parameters")) as? Map<String, Any>

                    if (eventName.equals("screen_view", true)) {
                        var screen_name = (parameters?.get("screen_name")) as? String
                        AnalyticsInstance.getInstance(context).logScreenView(screen_name, "CassavaWebViewActivity")
                    } else if (eventName.equals("click_item", true)) {
                        var screen_name = (parameters?.get("screen_name")) as? String
                        var item_type = (parameters?.get("item_type")) as? String

                        AnalyticsInstance.getInstance(context).logClickItem(screen_name, item_type)
                    } else if (eventName.equals("click_list_item", true)) {
                        var screen_name = (parameters?.get("screen_name")) as? String
                        var item_type = (parameters?.get("item_type")) as? String
                        // index is read only as an Int; any other type, such as 2.0, becomes null
                        // and is passed on as the text "null".
                        var index = (parameters?.get("index")) as? Int
                        var item_id = (parameters?.get("item_id")) as? String

                        AnalyticsInstance.getInstance(context).logClickListItem(screen_name, item_type, index.toString(), item_id)
                    } else if (eventName.equals("click_banner_item", true)) {
                        var screen_name = (parameters?.get("screen_name")) as? String
                        var item_type = (parameters?.get("item_type")) as? String
                        var index = (parameters?.get("index")) as? Int
                        var item_id = (parameters?.get("item_id")) as? String

                        AnalyticsInstance.getInstance(context).logClickBannerItem(screen_name, item_type, index.toString(), item_id, "", "")
                    } else if (eventName.equals("search", true)) {
                        var screen_name = (parameters?.get("screen_name")) as? String
                        var search_term = (parameters?.get("search_term")) as? String
                        var search_type = (parameters?.get("search_type")) as? String

                        AnalyticsInstance.getInstance(context).logSearch(screen_name, search_term, search_type)
                    }

                    var dic = HashMap<String, Any>()
                    dic.put("common", H5NativeUtils.getCommonMapData(this@CassavaWebViewActivity))
                    dic.put("body", H5NativeUtils.getBodyMapData(this@CassavaWebViewActivity, key, ""))
                    callback.call(dic)
                } else if (key.equals("showNavigationBarShare", true)) {
                    // show is read only as a Double: 0.0 hides the share button, and anything
                    // else, including a missing value or an Int 0, shows it.
                    var show = (body?.get("show")) as? Double
                    runOnUiThread {
                        if (show == 0.0) {
                            shareBtn?.visibility = View.GONE
                        } else {
                            shareBtn?.visibility = View.VISIBLE
                        }
                    }
                    // Replaces the toolbar share content even when the page leaves these keys out.
                    shareText = (body?.get("shareText")) as? String
                    shareImageUrl = (body?.get("shareImageUrl")) as? String

                    try {
                        // Labels are read from body.logEventInfo.logEventInfo.parameters; any
                        // missing level leaves screenName and itemType null, and any exception
                        // while reading is ignored.
                        var logEventInfo = (body?.get("logEventInfo")) as? Map<String, Any>
                        var logInfo = (logEventInfo?.get("logEventInfo")) as? Map<String, Any>
                        var parameters = (logInfo?.get("parameters")) as? Map<String, Any>
                        screenName = (parameters?.get("screen_name")) as? String
                        itemType = (parameters?.get("item_type")) as? String
                    } catch (e: Exception) {

                    }

                } else if (key.equals("showSharePoster", true)) {
                    var type = (body?.get("type")) as? String
                    // Shows the invite poster only for type "invite" and only once referral info
                    // has arrived; otherwise nothing happens.
                    if (type == "invite" && ::referralInfoBean.isInitialized) {
                        DialogUtils.showInviteFriendsDialog(context, referralInfoBean)
                    }
                } else if (key.equals("updateWebViewTopPosition", true)) {
                    var type = (body?.get("type")) as? String
                    Log.e("-appbar--", type.toString())
                    // "normal" gives a white bar with the top strip and a grey back arrow; any
                    // other value, including a missing one, gives a transparent bar with no strip.
                    if (type == "normal") {
                        EasyUtils.runOnMainThread {
                            app_bar?.setBackgroundColor(context.resources.getColor(R.color.color_FFFFFF))
                            top_bar?.visibility = View.VISIBLE
                            back?.setImageResource(R.mipmap.left_arror_grey)
                        }
                    } else {
                        EasyUtils.runOnMainThread {
                            app_bar?.setBackgroundColor(context.resources.getColor(R.color.color_transparent))
                            top_bar?.visibility = View.GONE
                            back?.setImageResource(R.mipmap.left_arror)
                        }
                    }
                } else if (key.equals("updateInterfaceOrientation", true)) {
                    var orientation = (body?.get("orientation")) as? String
                    // A blank or missing orientation changes nothing; "horizontal" switches to
                    // landscape with a transparent bar, and any other value to portrait with a
                    // white bar.
                    if (!StringUtils.isSpace(orientation)) {
                        if (orientation == "horizontal") {
                            ScreenUtils.setLandscape(this@CassavaWebViewActivity)
                            EasyUtils.runOnMainThread {
                                app_bar?.setBackgroundColor(context.resources.getColor(R.color.color_transparent))
                                top_bar?.visibility = View.GONE
                                back?.setImageResource(R.mipmap.left_arror)
                            }
                        } else {
                            ScreenUtils.setPortrait(this@CassavaWebViewActivity)
                            EasyUtils.runOnMainThread {
                                app_bar?.setBackgroundColor(context.resources.getColor(R.color.color_FFFFFF))
                                top_bar?.visibility = View.VISIBLE
                                back?.setImageResource(R.mipmap.left_arror_grey)
                            }
                        }
                    }
                } else if (key.equals("openBrowsers", true)) {
                    var url = (body?.get("url")) as? String
                    var title = (body?.get("title")) as? String?

                    try {
                        // Hands the url to an external app through a VIEW intent; any exception
                        // from parsing a missing url or from finding no app is ignored.
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val content_url = Uri.parse(url)
                        intent.data = content_url
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        startActivity(intent)
                    } catch (e: java.lang.Exception) {
                    }
                } else if (key.equals("updateGoBackButton", true)) {
                    // Same 1 or 1.0 rule as updateLoadingView: those show the back button,
                    // anything else hides it.
                    var display = (body?.get("display"))
                    EasyUtils.runOnMainThread {
                        if (display == 1 || display == 1.0) {
                            back?.visibility = View.VISIBLE
                        } else {
                            back?.visibility = View.GONE
                        }
                    }
                } else if (key.equals("deviceAuthorizationStatus", true)) {
                    var type = (body?.get("type")) as? String
                    // A blank type returns with no reply, as does any type other than notification
                    // and motion; the replies here carry only a body with success and authorized,
                    // without common.
                    if (StringUtils.isSpace(type)) return
                    if (type == "notification") {
                        var result = HomeUtils.checkNotification(this@CassavaWebViewActivity.context)
                        if (!result) {
                            var dic = HashMap<String, Any>()
                            var dic1 = HashMap<String, Any>()
                            dic1["success"] = 1
                            dic1["authorized"] = 0
                            dic["body"] = dic1
                            callback.call(dic)
                            // Sends authorized 0 first, then opens the notification settings.
                            NotificationsUtils.gotoSet(this@CassavaWebViewActivity.context)
                        } else {
                            var dic = HashMap<String, Any>()
                            var dic1 = HashMap<String, Any>()
                            dic1["success"] = 1
                            dic1["authorized"] = 1
                            dic["body"] = dic1
                            callback.call(dic)
                        }

                    } else if (type == "motion") {
                        var result = HomeUtils.checkWalkPermission(this@CassavaWebViewActivity.context)
                        if (!result) {
                            var dic = HashMap<String, Any>()
                            var dic1 = HashMap<String, Any>()
                            dic1["success"] = 1
                            dic1["authorized"] = 0
                            dic["body"] = dic1
                            callback.call(dic)
                            // Sends authorized 0 first, then opens this app's system details page.
                            PermissionUtils.launchAppDetailsSettings()
                        } else {
                            var dic = HashMap<String, Any>()
                            var dic1 = HashMap<String, Any>()
                            dic1["success"] = 1
                            dic1["authorized"] = 1
                            dic["body"] = dic1
                            callback.call(dic)
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows the loading dialog only when the host of urlStr contains one of three fixed substrings
     * and does not contain "cdn". AppUtils.getHost is the fallback when Uri finds no host, as for
     * text without a scheme.
     */
    private fun showLoading() {
        var uri = Uri.parse(urlStr)
        var scheme = uri.scheme
        var host = uri.host
        if (host == null) {
            host = AppUtils.getHost(urlStr)
        }

        if (host != null && (host.contains("cassava.network", true) || host.contains("pre.hasdao", true) || host.contains("staging.hasdao", true))
            && !host.contains("cdn", true)) {
            showScreenLoadingDialog()
        }
    }

    private fun dismissLoading() {
        dismissDialog()
    }

    /**
     * Sends the OAuth code and platformCode to BindSocialApi; a null or empty code sends nothing.
     * An OK result posts web_view_refresh so the opener reloads, then closes; otherwise the server
     * message is toasted. A failure toasts and closes only when the exception has a message.
     */
    private fun bindDiscordSocial(code: String?) {
        if (TextUtils.isEmpty(code)) {
            return
        }

        var bindSocialParam = BindSocialApi()
        bindSocialParam.code = code
        bindSocialParam.platform_code = platformCode

        EasyHttp.post(this).api(bindSocialParam).request(object : OnHttpListener<HttpData<SocialBindBean>> {
            override fun onSucceed(result: HttpData<SocialBindBean>?) {
                val data = result?.data
                if (data != null && data.isOk) {
                    XZEventBus.submitValue("web_view_refresh", "")
                    finish()
                } else {
                    ToastUtils.show(result?.msg)
                }
            }

            override fun onFail(e: Exception?) {
                e?.printStackTrace()
                e?.message?.let {
                    ToastUtils.show(it)
                    finish()
                }
            }
        })
    }

    /**
     * Only the file chooser request is handled. On RESULT_OK the picked URI goes to the WebView as
     * a one-element array, which holds null if no data came back, and the callback is cleared so
     * clearUploadMessage finds nothing; on any other result clearUploadMessage answers null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {

            if (resultCode == Activity.RESULT_OK) {
                var results = arrayOf(data?.data)
                myFilePathCallback?.onReceiveValue(results)
                myFilePathCallback = null
            }
            clearUploadMessage()
        }
    }

    /**
     * Answers a still-pending chooser with null, meaning no file, and drops the callback.
     */
    private fun clearUploadMessage() {
        myFilePathCallback?.onReceiveValue(null)
        myFilePathCallback = null
    }

    /**
     * Releases the bridge and destroys the WebView before the activity tears down.
     */
    override fun onDestroy() {
        bridge = null
        webView?.destroy()
        super.onDestroy()
    }

    /**
     * Decides which navigations stay inside this WebView and starts the loading dialog for each
     * page.
     */
    inner class CassavaWebViewClient : WebViewClient() {

        /**
         * Both overloads hand requests to the cache interceptor; a null result lets the WebView
         * load the resource itself.
         */
        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            return WebViewCacheInterceptorInst.getInstance().interceptRequest(request)
        }

        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            return WebViewCacheInterceptorInst.getInstance().interceptRequest(url)
        }

        /**
         * Stores each URL in urlStr, then tests it in order: returning true stops the WebView
         * loading it, false lets it load. Order matters: an https URL containing both
         * "oauth/discord" and "boundResult" takes the OAuth branch.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            urlStr = request?.url.toString()
            CasLogUtils.logI("shouldOverrideUrlLoading url -> $urlStr")
            // URLs starting with "cassava" (case ignored) go to AppUrlSchemeUtils.dealScheme and
            // are not loaded.
            if (urlStr!!.startsWith("cassava", true)) {
                AppUrlSchemeUtils.dealScheme(this@CassavaWebViewActivity, urlStr)
                return true
            } else if (urlStr!!.contains("oauth/discord") || urlStr!!.contains("oauth/twitter") || urlStr!!.contains("oauth/telegram")) {
                Log.e("----", "-------开始绑定")
                // The code taken from the redirect is sent for binding, and false lets the
                // redirect page load while the request runs.
                var code = OauthUtils.getDiscordCode(urlStr)

                bindDiscordSocial(code)
                return false
            } else if (urlStr!!.contains("boundResult") || urlStr!!.contains("banner_switch_to_app")) {
                return true
            } else if (urlStr!!.startsWith("intent", true) || urlStr!!.startsWith("twitter", true)
                || urlStr!!.startsWith("market", true) || urlStr!!.startsWith("tg:", true)
            ) {
                if (urlStr!!.startsWith("intent://")) {
                    val intent: Intent? = try { Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME) } catch (e: URISyntaxException) { null }
                    if (intent != null) {
                        var fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (fallbackUrl != null) {
                            webView?.loadUrl(fallbackUrl)
                        } else {
                            return false
                        }
                    }
                }
                return true

            } else if (urlStr!!.contains("https://discordapp.page.link/?link=") || urlStr!!.startsWith("https://t.me", true)) {
                // Discord invite links and t.me pages open in an external app; if none can be
                // started the link is simply blocked.
                try {
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    val content_url = Uri.parse(urlStr)
                    intent.data = content_url
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                }
                return true
            }

            return false
        }

        /**
         * The bridge script is injected on every page start so jsCallNative keeps working after
         * navigations, then the loading dialog is shown for matching hosts.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            //注入JS脚本
            bridge?.injectJavascript()
            showLoading()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            return super.shouldOverrideKeyEvent(view, event)
        }

        /**
         * Shows the primary certificate error and a fixed suffix; both buttons cancel the load, so
         * the page is not shown whichever the user picks.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            var builder = AlertDialog.Builder(this@CassavaWebViewActivity)
            var message = "SSL Certificate error."
            when (error!!.primaryError) {
                SslError.SSL_UNTRUSTED -> message = "The certificate authority is not trusted."
                SslError.SSL_EXPIRED -> message = "The certificate has expired."
                SslError.SSL_IDMISMATCH -> message = "The certificate Hostname mismatch."
                SslError.SSL_NOTYETVALID -> message = "The certificate is not yet valid."
                SslError.SSL_DATE_INVALID -> message = "The date of the certificate is invalid"
                else -> message = "A generic error occurred"
            }
            message += " The page cannot be loaded."
            builder.setTitle("SSL Certificate Error")
            builder.setMessage(message)
            builder.setPositiveButton(
                "ok",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        handler!!.cancel()
                    }

                }
            )
            builder.setNegativeButton("cancel", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    handler!!.cancel()
                }

            })
            val dialog: AlertDialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Feeds document titles and file chooser requests back into the activity.
     */
    inner class CassavaWebChromeClient : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        /**
         * Copies the page title into the toolbar only while autoTitle is true; otherwise the
         * launch or bridge title stays.
         */
        override fun onReceivedTitle(view: WebView?, title: String) {
            super.onReceivedTitle(view, title)
            if (autoTitle) {
                webTitle?.text = title
            }
        }

        override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
            return super.onJsAlert(view, url, message, result)
        }

        /**
         * Ignores fileChooserParams and opens an image picker with ACTION_PICK; the callback waits
         * in myFilePathCallback for onActivityResult. Returning true tells the WebView that the
         * app will answer the callback.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri?>>,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            myFilePathCallback = filePathCallback
            val intent = Intent()
            intent.action = Intent.ACTION_PICK
            intent.type = "image/*"
            startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER)
            return true
        }
    }
}
