/*
 * Shows a web page inside the app, covers it with a PAG animation while it loads, and lets the
 * page drive native features through a JavaScript bridge. initView finds the views, builds the
 * bridge, starts the cover animation and configures the WebView; initDate then reads the launch
 * extras, loads the URL and subscribes to referral data and to bus events that reload the page.
 * The page sends messages to the "jsCallNative" handler, keyed by "opt". Depending on the opt, the
 * handler restyles the toolbar, opens other screens, logs analytics or signs and sends wallet
 * transactions, and most branches reply with "common" and "body" maps. CassavaWebViewClient sends
 * custom-scheme, OAuth and app links out of the WebView; CassavaWebChromeClient feeds the progress
 * bar and title, and starts an image picker whose result returns through onActivityResult.
 */
package com.almelor.cassava.module.main

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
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
import android.view.ViewGroup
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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.almelor.cassava.MainActivity
import com.almelor.cassava.R
import com.almelor.cassava.activity.CassavaWebViewActivity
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
import com.almelor.cassava.utils.CasLogUtils
import com.almelor.cassava.utils.CodeCountDownUtil2
import com.almelor.cassava.utils.DialogUtils
import com.almelor.cassava.utils.H5NativeUtils
import com.almelor.cassava.utils.KVUtils
import com.almelor.cassava.utils.OauthUtils
import com.almelor.cassava.utils.ShareUtils
import com.almelor.cassava.utils.SystemBarUtils
import com.almelor.cassava.utils.UniPassInstance
import com.almelor.cassava.viewmodel.InvitationViewModel
import com.almelor.cassava.widget.progress.ZHorizontalProgressBar
import com.hjq.toast.ToastUtils
import com.housenkui.sdbridgekotlin.Callback
import com.housenkui.sdbridgekotlin.ConsolePipe
import com.housenkui.sdbridgekotlin.Handler
import com.housenkui.sdbridgekotlin.WebViewJavascriptBridge
import com.therouter.TheRouter
import com.unipass.core.types.SendTransactionInput
import com.unipass.core.types.SignInput
import com.unipass.core.types.SignType
import com.unipass.core.types.UnipassCallBack

import java.lang.reflect.InvocationTargetException
import java.util.HashMap

import org.libpag.PAGFile
import org.libpag.PAGView

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst

/**
 * The fields below are shared by the bridge handler, the two inner web clients and the lifecycle
 * callbacks. Most are nullable views that initView fills in.
 */
@SuppressLint("SetJavaScriptEnabled")
class AnswerWebViewActivity : BaseActivity(), View.OnClickListener {

    private var webView: WebView? = null
    private var back: ImageView? = null
    private var answerBack: ImageView? = null
    private var top_bar: View? = null
    private var shareBtn: ImageView? = null
    private var app_bar: ConstraintLayout? = null
    private var webTitle: TextView? = null
    /**
     * Toolbar title from WEB_VIEW_TITLE. initDate turns both a missing extra and the literal text
     * "null" into an empty string.
     */
    private var titleStr = ""
    private var isPrivacy: Boolean = false
    private var isTerms: Boolean = false
    /**
     * Starts as the launch URL, but shouldOverrideUrlLoading overwrites it with each link it
     * intercepts. After navigation it holds the last intercepted URL, not the launch address; code
     * that needs the launch address reads the intent again.
     */
    private var urlStr: String? = null
    /**
     * When true, onReceivedTitle copies each page title into the toolbar. The openWebController
     * branch also overwrites this field with the flag it forwards to the new screen.
     */
    private var autoTitle: Boolean = false
    /**
     * Set once in initView. onPageFinished logs the milliseconds since then, so the value for
     * later pages includes the time spent on earlier ones.
     */
    private var startTime: Long = 0
    /**
     * Comes from the launch intent or from the bindSocialAccount message, and is sent with the
     * OAuth code in bindDiscordSocial.
     */
    private var platformCode: String? = null
    /**
     * Held from onShowFileChooser until onActivityResult or clearUploadMessage. Both give it a
     * value or null and then clear it, so each chooser request is answered once.
     */
    private var myFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Set by the "login" message. While it is true the bridge ignores every opt except
     * updateLoadingView. onRestart reloads the page and resets it.
     */
    private var isToLogin : Boolean = false

    private var progress_view : View? = null
    private var progress_bar : ZHorizontalProgressBar? = null
    private var progress_num : TextView? = null
    private var bgView : RelativeLayout? = null
    /**
     * Share payload stored by showNavigationBarShare and used by the toolbar share button in
     * onClick.
     */
    private var shareText:String? = ""
    private var shareImageUrl:String? = ""
    /**
     * Analytics parameters for the share button. onClick logs them only when both are non-empty.
     */
    private var itemType:String? = null
    private var screenName:String? = null

    /**
     * Filled by the referralLiveData observer. showSharePoster checks isInitialized, so a request
     * that arrives before the data does nothing.
     */
    private lateinit var referralInfoBean: ReferralInfoBean

    /**
     * Both files are loaded once in initView. closePagFile1 plays first in loadPag to cover the
     * page; openPagFile plays in dismissPag to reveal it.
     */
    var openPagFile: PAGFile? = null
    var closePagFile1: PAGFile? = null
    var pagView: PAGView? = null
    /**
     * Stays true until dismissPag runs. The loadPag animation shows the progress panel at its end
     * only if this is still true, so a page that hides its loading view first never shows the
     * panel.
     */
    var isShowProgress = true

    private var viewBg: View? = null

    private var viewModel: InvitationViewModel? = null

    override fun getContentLayout(): Int {
        return R.layout.answer_webview_activity
    }

    /**
     * Returns false; initView makes the status bar transparent itself through SystemBarUtils.
     */
    override fun isStatusBarDefaultEnable(): Boolean {
        return false
    }

    /**
     * Builds the bridge and starts the cover animation before initWebView applies settings and
     * clients. The URL itself is loaded later, in initDate.
     */
    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarTransparent(this, true)
        back = findViewById(R.id.left_arror)
        answerBack = findViewById(R.id.answer_back)
        shareBtn = findViewById(R.id.right_arror)
        shareBtn?.setImageResource(R.mipmap.icon_share_black)
        shareBtn?.visibility = View.INVISIBLE
        app_bar = findViewById(R.id.app_bar)
        top_bar = findViewById(R.id.top_view)
        webTitle = findViewById(R.id.app_bar_title)
        webView = findViewById(R.id.web_view)
        startTime = System.currentTimeMillis()

        progress_view = findViewById(R.id.progress_view)
        progress_bar = findViewById(R.id.progress_bar)
        progress_num = findViewById(R.id.progress_num)
        // Color 0 is fully transparent, so the WebView shows nothing opaque until the first cover
        // animation ends and sets a grey background.
        webView?.setBackgroundColor(0)
        // Passes false through reflection, so pages loaded from file URLs are not given access to
        // content from any origin.
        this.setAllowUniversalAccessFromFileURLs(webView!!)
        initJsNativeBridge()
        back?.setOnClickListener(this)
        shareBtn?.setOnClickListener(this)
        answerBack?.setOnClickListener(this)
        bgView = findViewById(R.id.bottom_bg)

        // Assets are parsed once here and reused by the PAGView in loadPag and dismissPag.
        openPagFile = PAGFile.Load(assets, "answer_open.pag")

        closePagFile1 = PAGFile.Load(assets, "answer_close.pag")

        loadPag()

        initWebView()
    }

    /**
     * Starts a 6000 ms countdown. If the progress panel is still visible when it runs out, the
     * answer_back button appears so the user can leave a stuck page. It then adds a full-size
     * PAGView to bgView and plays closePagFile1 once.
     */
    private fun loadPag(){
        // 加载过久时显示返回按钮
        CodeCountDownUtil2.start(6000L, object : CodeCountDownUtil2.OnCountDownListener {
            override fun onTick(second: Long) {

            }
            override fun onFinish() {
                if (progress_view?.visibility == View.VISIBLE){
                    answerBack?.visibility = View.VISIBLE
                }
            }
        })

        bgView?.visibility = View.VISIBLE
        pagView = PAGView(this)
        pagView?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        bgView?.addView(pagView)
        pagView?.setComposition(closePagFile1)
        // A repeat count of 1 plays the composition a single time, so onAnimationEnd fires after
        // one pass.
        pagView?.setRepeatCount(1)
        pagView?.play()
        pagView?.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(pagView: PAGView) {

            }

            // When the cover animation ends, the progress panel appears only while the page has
            // not yet asked to hide loading. The page area also switches from transparent to a
            // solid grey background.
            override fun onAnimationEnd(pagView: PAGView) {
                if (isShowProgress){
                    progress_view?.visibility = View.VISIBLE
                }
                EasyUtils.runOnMainThread {
                    webView?.setBackgroundResource(R.color.color_F5F5F5)
                    viewBg?.setBackgroundResource(R.color.color_F5F5F5)
                }
            }

            override fun onAnimationCancel(pagView: PAGView) {

            }

            override fun onAnimationRepeat(pagView: PAGView) {

            }

            override fun onAnimationUpdate(pagView: PAGView) {

            }

        })
    }

    /**
     * Runs when the page reports that loading is done. It stops the progress panel from
     * reappearing, hides the fallback back button, plays openPagFile once on the same PAGView and
     * then empties bgView so the page shows. A PAGView is created here only if loadPag has not
     * made one.
     */
    private fun dismissPag(){
        isShowProgress = false
        progress_view?.visibility = View.GONE
        this.answerBack?.visibility = View.GONE
        if (pagView == null){
            pagView = PAGView(this)
            pagView?.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        }
        pagView?.setComposition(openPagFile)
        pagView?.setRepeatCount(1)
        pagView?.play()
        // The listener added in loadPag stays attached to this PAGView, so its onAnimationEnd also
        // runs when this animation ends. isShowProgress is false by then, so that listener does
        // not show the progress panel again.
        pagView?.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(pagView: PAGView) {

            }

            override fun onAnimationEnd(pagView: PAGView) {
                EasyUtils.runOnMainThread {
                    bgView?.removeAllViews()
                }
            }

            override fun onAnimationCancel(pagView: PAGView) {

            }

            override fun onAnimationRepeat(pagView: PAGView) {

            }

            // Hides the progress panel again 1 ms after every animation frame.
            override fun onAnimationUpdate(pagView: PAGView) {
                EasyUtils.postDelayed({
                    progress_view?.visibility = View.GONE
                },1)
            }

        })
    }

    /**
     * Looks the setter up by name on the runtime WebSettings class and invokes it with false. Any
     * of the four reflection failures is printed and ignored, which leaves the WebView's own
     * default in place.
     */
    @SuppressLint("JavascriptInterface")
    private fun setAllowUniversalAccessFromFileURLs(webView: WebView) {
        try {
            val method =
                webView.settings.javaClass.getMethod("setAllowUniversalAccessFromFileURLs", Boolean::class.javaPrimitiveType)
            method.invoke(webView.settings, false)
        } catch (e: IllegalArgumentException) {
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
     * Clears the cache, history and form data every time the screen is created and turns off
     * remote content debugging. It then appends the app's user-agent suffix from H5NativeUtils to
     * the default user agent so the page can recognise the app. The mixed content mode is set
     * twice; the second assignment does not depend on the API level.
     */
    private fun initWebView(){
        webView?.clearCache(true)
        webView?.clearHistory()
        webView?.clearFormData()
        webView?.fitsSystemWindows = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false)
        }
        if (Build.VERSION.SDK_INT >= 21) {
            webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webView?.webViewClient = CassavaWebViewClient()
        webView?.webChromeClient = CassavaWebChromeClient()

        val webSettings = webView?.settings
        var userLast = webSettings?.userAgentString
        val userAppCc = H5NativeUtils.getUserAgent(this)
        userLast += " $userAppCc"
        webSettings?.userAgentString = userLast
        // 置缓存模式
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings?.domStorageEnabled = true
        webSettings?.setAllowFileAccess(true)
        webSettings?.builtInZoomControls = false

        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        webSettings?.loadsImagesAutomatically = true

        // 与 js 交互
        webSettings?.javaScriptEnabled = true
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.setGeolocationEnabled(true)
        webSettings?.domStorageEnabled = true
        webSettings?.databaseEnabled = true
        // Mode 0 is Context.MODE_PRIVATE, so the geolocation database lives in an app-private
        // "database" directory.
        webSettings?.setGeolocationDatabasePath(this.getDir("database", 0).path)

        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    /**
     * Requires the WEB_VIEW_URL extra: the !! on urlStr throws when it is missing. The other
     * extras fall back to empty, false or null.
     */
    override fun initDate(savedInstanceState: Bundle?) {
        titleStr = intent.getStringExtra(WEB_VIEW_TITLE) ?: "null"
        if (titleStr == "null"){
            titleStr = ""
        }
        urlStr = intent.getStringExtra(WEB_VIEW_URL)
        autoTitle = intent.getBooleanExtra(WEB_AUTO_TITLE, false)
        platformCode = intent.getStringExtra(PLATFORM_CODE)
        isTerms = intent.getBooleanExtra(IS_TERMS, false)
        isPrivacy = intent.getBooleanExtra(IS_PRIVACY, false)

        webTitle?.text = titleStr
        webView?.loadUrl(urlStr!!)

        // The ViewModel is scoped to this activity. When referral data arrives, the share image is
        // preloaded into Glide so the invite dialog can show it without waiting.
        viewModel = ViewModelProvider(this).get(
            InvitationViewModel::class.java
        )
        viewModel?.referralLiveData?.observe(this){
            it?.let { bean ->
                referralInfoBean = bean
                Glide.with(context).load(bean.share_image_url).preload()

            }
        }

        viewModel?.getReferralInfo(this)

        // Posted by bindDiscordSocial after a successful bind. The screen loading dialog shown
        // here is dismissed by dismissLoading when the reloaded page sends updateLoadingView with
        // a display value other than 1.
        XZEventBus.observe(this, "web_view_refresh", false, false){ _: String ->
            showScreenLoadingDialog()
            webView?.reload()
        }

        XZEventBus.observe(this, "login_success", false, false){ _: EmailLoginApi.Bean ->
            webView?.reload()
        }
    }

    /**
     * Runs on every resume, so returning from another screen logs the terms or privacy view again.
     */
    override fun onResume() {
        super.onResume()
        if (isTerms){
            AnalyticsInstance.getInstance(context).logScreenView("terms_conditions_view", "CassavaWebViewActivity")
        }
        if (isPrivacy){
            AnalyticsInstance.getInstance(context).logScreenView("privacy_policy_view", "CassavaWebViewActivity")
        }
    }

    private fun back() {
        if (webView?.canGoBack() == true) {
            val isDiscord = webView?.url?.startsWith("https://discord.com/", true) == true
            if (isDiscord){
                finish()
            }
            webView?.goBack()
        }else{
            finish()
        }
    }


    /**
     * Both back arrows share back(). The share arrow uses the text and image stored by the
     * showNavigationBarShare message.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.left_arror,R.id.answer_back ->{
                back()
            }
            R.id.right_arror -> {
                ShareUtils.systemShare(context,shareText,shareImageUrl)
                if (!TextUtils.isEmpty(screenName) && !TextUtils.isEmpty(itemType)){
                    AnalyticsInstance.getInstance(context).logClickItem(screenName,itemType)
                }
            }
            else -> {}
        }
    }

    /**
     * Only the first event of a held back key (repeatCount 0) is consumed and sent to back().
     * Repeats, other keys and null events go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 判断是否可以返回
        if (keyCode == KeyEvent.KEYCODE_BACK && null != event) {
            if (event.repeatCount == 0) {
                back()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * After the page has asked for login, this reloads it when the screen returns so it picks up
     * the new session. It then clears the flag and the shared "is_login_ing" value.
     */
    override fun onRestart() {
        super.onRestart()
        if(isToLogin){
            webView?.reload()
            isToLogin = false
            KVUtils.put("is_login_ing", false)
        }
    }

    /**
     * Created in initJsNativeBridge, given its script again on each onPageStarted and dropped in
     * onDestroy.
     */
    private var bridge: WebViewJavascriptBridge? = null

    private fun initJsNativeBridge() {
        bridge = WebViewJavascriptBridge(this, webView)
        // 设置console代理
        bridge?.setConsolePipe(object : ConsolePipe {
            override fun post(string: String) {
                CasLogUtils.logI(string)
            }
        })

        // 注册 jsCallNative 供js调用
        bridge?.register("jsCallNative", object : Handler {
            // Every message carries "opt" and an optional "body" map. Most branches reply through
            // callback with "common" and "body" maps from H5NativeUtils. showNavigationBarShare,
            // showSharePoster, updateWebViewTopPosition, updateInterfaceOrientation, openBrowsers
            // and updateGoBackButton send no reply. An unknown or null opt matches no branch and
            // is ignored.
            override fun handler(data: HashMap<String, Any>?, callback: Callback) {
                CasLogUtils.logI("JS Call Native Next line is js data->>>")
                CasLogUtils.logI(data.toString())
                // The as? casts turn a missing key or a value of the wrong type into null instead
                // of throwing.
                val opt = data?.get("opt") as? String
                val body = data?.get("body") as? Map<String, Any>
                CasLogUtils.logI("$opt -> $body")
                if (isToLogin && opt != "updateLoadingView"){
                    return
                }
                if (opt.equals("getUserInfo", true)) {
                    val map = hashMapOf<String, Any>()
                    map["common"] = H5NativeUtils.getCommonMapData(this@AnswerWebViewActivity)
                    map["body"] = H5NativeUtils.getBodyMapData(this@AnswerWebViewActivity, opt, "")
                    callback.call(map)
                }else if (opt.equals("updateLoadingView", true)) {
                    // The display value is compared with both Int 1 and Double 1.0, depending on
                    // how the number was decoded. Any other value, including null, takes the hide
                    // path.
                    val show = body?.get("display")
                    EasyUtils.runOnMainThread {
                        if (show == 1 || show == 1.0){
                            showLoading()
                        }else{
                            // Hides the fallback back button as well as the cover, because the
                            // page has reported that it is ready.
                            dismissLoading()
                            answerBack?.visibility = View.GONE
                        }
                    }
                    val map = hashMapOf<String, Any>()
                    map["common"] = H5NativeUtils.getCommonMapData(this@AnswerWebViewActivity)
                    map["body"] = H5NativeUtils.getBodyMapData(this@AnswerWebViewActivity, opt, "")
                    callback.call(map)
                }
                else if (opt.equals("openWebController", true)) {
                    // 打开一个新页面
                    val url = body?.get("url") as? String
                    val title = body?.get("title") as? String
                    // Only a numeric 1 gives true; a missing value or any other number gives
                    // false.
                    autoTitle = (body?.get("autoTitle") as? Number)?.toInt() == 1
                    if (!url.isNullOrEmpty()) {
                        startActivity(Intent(this@AnswerWebViewActivity, CassavaWebViewActivity::class.java).apply {
                            putExtra(WEB_VIEW_URL, url)
                            putExtra(WEB_VIEW_TITLE, title)
                            putExtra(WEB_AUTO_TITLE, autoTitle)
                            // TRUSTED_URL carries this screen's launch URL from the intent, not
                            // the page's current URL.
                            putExtra(CassavaWebViewActivity.TRUSTED_URL, this@AnswerWebViewActivity.intent.getStringExtra(WEB_VIEW_URL))
                        })
                    }
                    val map = hashMapOf<String, Any>()
                    map["common"] = H5NativeUtils.getCommonMapData(this@AnswerWebViewActivity)
                    map["body"] = H5NativeUtils.getBodyMapData(this@AnswerWebViewActivity, opt, "")
                    callback.call(map)
                } else if (opt.equals("closeWebController", true)) {
                    // 调用方应该关闭自己
                    finish()
                    val map = hashMapOf<String, Any>()
                    map["common"] = H5NativeUtils.getCommonMapData(this@AnswerWebViewActivity)
                    map["body"] = H5NativeUtils.getBodyMapData(this@AnswerWebViewActivity, opt, "")
                    callback.call(map)
                } else if (opt.equals("login", true)) {
                    // 登陆，关闭当前
                    isToLogin = true
                    finish()
                    XZEventBus.submitValue("request_global_login", "")
                    val map = hashMapOf<String, Any>()
                    map["common"] = H5NativeUtils.getCommonMapData(this@AnswerWebViewActivity)
                    map["body"] = H5NativeUtils.getBodyMapData(this@AnswerWebViewActivity, opt, "")
                    callback.call(map)
                } else if (opt.equals("logout", true)) {
                    // 登出
                    XZEventBus.submitValue("request_global_logout", "")
                    val map = hashMapOf<String, Any>()
                    map["common"] = H5NativeUtils.getCommonMapData(this@AnswerWebViewActivity)
                    map["body"] = H5NativeUtils.getBodyMapData(this@AnswerWebViewActivity, opt, "")
                    callback.call(map)
                }  else if (opt.equals("shareContent", true)) {
                    // 分享内容
                    val shareText = body?.get("shareText") as? String
                    val shareImageUrl = body?.get("shareImageUrl") as? String
                    // Shares when either the text or the image URL is non-empty; with both empty,
                    // only the reply is sent.
                    if(!TextUtils.isEmpty(shareText) || !TextUtils.isEmpty(shareImageUrl)){
                        ShareUtils.systemShare(context,shareText,shareImageUrl)
                    }
                    val map = hashMapOf<String, Any>()
                    map["common"] = H5NativeUtils.getCommonMapData(this@AnswerWebViewActivity)
                    map["body"] = H5NativeUtils.getBodyMapData(this@AnswerWebViewActivity, opt, "")
                    callback.call(map)
                } else if (opt.equals("refreshNavigationBar", true)) {
                    // 刷新标题
                    val title = body?.get("title") as? String
                    this@AnswerWebViewActivity.runOnUiThread {
                        // A missing title sets the toolbar text to null, which clears it.
                        webTitle?.text = title
                    }
                    val map = hashMapOf<String, Any>()
                    map["common"] = H5NativeUtils.getCommonMapData(this@AnswerWebViewActivity)
                    map["body"] = H5NativeUtils.getBodyMapData(this@AnswerWebViewActivity, opt, "")
                    callback.call(map)
                } else if (opt.equals("bindSocialAccount", true)) {
                    // 绑定三方
                    val url = body?.get("url") as? String
                    // Stored on this screen and also forwarded to the new screen with the OAuth
                    // URL.
                    platformCode = body?.get("platform_code") as? String
                    if (!url.isNullOrEmpty()) {
                        startActivity(Intent(this@AnswerWebViewActivity, CassavaWebViewActivity::class.java).apply {
                            putExtra(WEB_VIEW_URL, url)
                            putExtra(PLATFORM_CODE, platformCode)
                            putExtra(WEB_VIEW_TITLE, "")
                            putExtra(CassavaWebViewActivity.TRUSTED_URL, this@AnswerWebViewActivity.intent.getStringExtra(WEB_VIEW_URL))
                        })
                    }
                    val map = hashMapOf<String, Any>()
                    map["common"] = H5NativeUtils.getCommonMapData(this@AnswerWebViewActivity)
                    map["body"] = H5NativeUtils.getBodyMapData(this@AnswerWebViewActivity, opt, "")
                    callback.call(map)
                } else if (opt.equals("signMessage", true)) {
                    // Compares the current page URL with the launch URL through
                    // H5NativeUtils.isSameOrigin. When they differ, the branch returns without
                    // signing and without a reply.
                    if (!H5NativeUtils.isSameOrigin(webView?.url, intent.getStringExtra(WEB_VIEW_URL))) return
                    // signMessage
                    val uniPassSDK = UniPassInstance.getInstance().uniPassSDK
                    val msg = body?.get("msg") as? String
                    val signType = body?.get("signType") as? String
                    // When the wallet is not logged in, it asks for a global login instead, and
                    // the page gets no reply.
                    if (uniPassSDK.isLogin) {
                        val param = SignInput(
                            uniPassSDK.address,
                            if (signType.equals("PersonalSign",true)) SignType.PersonalSign else SignType.SignTypedData,
                            msg!!
                        )

                        uniPassSDK.signMessage(param,object :UnipassCallBack<String>{
                            override fun onSuccess(result: String?) {
                                val map = hashMapOf<String, Any>()
                                map["common"] = H5NativeUtils.getCommonMapData(this@AnswerWebViewActivity)
                                map["body"] = H5NativeUtils.getBodyMapData(this@AnswerWebViewActivity, opt, "")
                                // A null result is sent as the text "null".
                                map["signData"] = result.toString()
                                callback.call(map)
                            }

                            // On failure only a toast is shown; the page's callback is not called.
                            override fun onError(error: Throwable?) {
                                error?.printStackTrace()
                                runOnUiThread {
                                    ToastUtils.show("签名失败")
                                }
                            }
                        })

                    }else{
                        XZEventBus.submitValue("request_global_login", "")
                    }
                } else if (opt.equals("sendTransaction", true)) {
                    // Uses the same origin check as signMessage, and returns with no reply on a
                    // mismatch.
                    if (!H5NativeUtils.isSameOrigin(webView?.url, intent.getStringExtra(WEB_VIEW_URL))) return
                    // sendTransaction
                    val uniPassSDK = UniPassInstance.getInstance().uniPassSDK
                    val toAddress = body?.get("toAddress") as? String
                    val value = body?.get("value") as? String
                    if (uniPassSDK.isLogin) {
                        // Both toAddress and value must be present strings, because !! throws on
                        // null. When the wallet is not logged in, nothing happens and no reply is
                        // sent.
                        val param = SendTransactionInput(
                            uniPassSDK.address,
                            toAddress!!,
                            value!!
                        )

                        uniPassSDK.sendTransaction(param,object : UnipassCallBack<String>{
                            override fun onSuccess(result: String?) {
                                val map = hashMapOf<String, Any>()
                                map["common"] = H5NativeUtils.getCommonMapData(this@AnswerWebViewActivity)
                                map["body"] = H5NativeUtils.getBodyMapData(this@AnswerWebViewActivity, opt, "")
                                map["txHash"] = result.toString()
                                callback.call(map)
                            }

                            override fun onError(error: Throwable?) {
                                error?.printStackTrace()
                                runOnUiThread {
                                    ToastUtils.show(error.toString())
                                }
                            }

                        })
                    }
                } else if (opt.equals("logEvent", true)) {
                    // logEvent
                    val eventName = body?.get("eventName") as? String
                    val parameters = body?.get("parameters") as? Map<*, *>
                    if (eventName.equals("screen_view",true)){
                        val screenName = parameters?.get("screen_name") as? String
                        AnalyticsInstance.getInstance(context).logScreenView(screenName,"CassavaWebViewActivity")
                    }else if(eventName.equals("click_item",true)){
                        val screenName = parameters?.get("screen_name") as? String
                        val itemType = parameters?.get("item_type") as? String
                        AnalyticsInstance.getInstance(context).logClickItem(screenName,itemType)
                    }else if(eventName.equals("click_list_item",true)){
                        val screenName = parameters?.get("screen_name") as? String
                        val itemType = parameters?.get("item_type") as? String
                        // index must arrive as an Int. Any other number type casts to null, and
                        // toString() then sends the text "null".
                        val index = parameters?.get("index") as? Int
                        val itemId = parameters?.get("item_id") as? String
                        AnalyticsInstance.getInstance(context).logClickListItem(screenName,itemType, index.toString(),itemId)
                    }else if(eventName.equals("click_banner_item",true)){
                        val screenName = parameters?.get("screen_name") as? String
                        val itemType = parameters?.get("item_type") as? String
                        val index = parameters?.get("index") as? Int
                        val itemId = parameters?.get("item_id") as? String
                        // The last two analytics arguments are always sent as empty strings here.
                        AnalyticsInstance.getInstance(context).logClickBannerItem(screenName,itemType, index.toString(),itemId,"","")
                    }else if(eventName.equals("search",true)){
                        val screenName = parameters?.get("screen_name") as? String
                        val searchTerm = parameters?.get("search_term") as? String
                        val searchType = parameters?.get("search_type") as? String
                        AnalyticsInstance.getInstance(context).logSearch(screenName, searchTerm, searchType)
                    }
                    val map = hashMapOf<String, Any>()
                    map["common"] = H5NativeUtils.getCommonMapData(this@AnswerWebViewActivity)
                    map["body"] = H5NativeUtils.getBodyMapData(this@AnswerWebViewActivity, opt, "")
                    callback.call(map)
                } else if (opt.equals("showNavigationBarShare", true)) {
                    // 显示分享按钮
                    val show = body?.get("show") as? Double
                    this@AnswerWebViewActivity.runOnUiThread {
                        if (show == 0.0){
                            shareBtn?.visibility = View.GONE
                        }else{
                            shareBtn?.visibility = View.VISIBLE
                        }
                    }
                    shareText = body?.get("shareText") as? String
                    shareImageUrl = body?.get("shareImageUrl") as? String
                    try {
                        val logEventInfo = body?.get("logEventInfo") as? Map<*, *>
                        // The parameters are read from a "logEventInfo" map nested inside another
                        // "logEventInfo" map. If either level is missing, screenName and itemType
                        // become null, and onClick then skips logging.
                        val logEventParameter = (logEventInfo?.get("logEventInfo") as? Map<*, *>)?.get("parameters") as? Map<*, *>
                        screenName = logEventParameter?.get("screen_name") as? String
                        itemType = logEventParameter?.get("item_type") as? String
                    } catch (e: Exception) {

                    }

                } else if (opt.equals("showSharePoster", true)) {
                    val type = body?.get("type") as? String
                    // The match on "invite" is case-sensitive. Before referral data has loaded,
                    // the request is dropped.
                    if (type.equals("invite",false)){
                        if (this@AnswerWebViewActivity::referralInfoBean.isInitialized) {
                            DialogUtils.showInviteFriendsDialog(context,referralInfoBean)
                        }
                    }
                } else if (opt.equals("updateWebViewTopPosition", true)) {
                    val type = body?.get("type") as? String
                    Log.e("-appbar--", "$type")
                    // "normal" gives a white bar with the top spacer shown and the left_arror_grey
                    // image. Any other value, including null, gives a transparent bar with no
                    // spacer and the left_arror image.
                    if (type == "normal"){
                        EasyUtils.runOnMainThread {
                            app_bar?.setBackgroundColor(context.resources.getColor(R.color.color_FFFFFF))
                            top_bar?.visibility = View.VISIBLE
                            back?.setImageResource(R.mipmap.left_arror_grey)
                        }
                    }else{
                        EasyUtils.runOnMainThread {
                            app_bar?.setBackgroundColor(context.resources.getColor(R.color.color_transparent))
                            top_bar?.visibility = View.GONE
                            back?.setImageResource(R.mipmap.left_arror)
                        }
                    }
                } else if (opt.equals("updateInterfaceOrientation", true)) {
                    val orientation = body?.get("orientation") as? String
                    // A null or blank orientation changes nothing. "horizontal" switches to
                    // landscape with the transparent bar; any other text switches to portrait with
                    // the white bar.
                    if (!StringUtils.isSpace(orientation)) {
                        if (orientation == "horizontal") {
                            ScreenUtils.setLandscape(this@AnswerWebViewActivity)
                            EasyUtils.runOnMainThread {
                                app_bar?.setBackgroundColor(context.resources.getColor(R.color.color_transparent))
                                top_bar?.visibility = View.GONE
                                back?.setImageResource(R.mipmap.left_arror)
                            }
                        }else{
                            ScreenUtils.setPortrait(this@AnswerWebViewActivity)
                            EasyUtils.runOnMainThread {
                                app_bar?.setBackgroundColor(context.resources.getColor(R.color.color_FFFFFF))
                                top_bar?.visibility = View.VISIBLE
                                back?.setImageResource(R.mipmap.left_arror_grey)
                            }
                        }
                    }
                } else if (opt.equals("openBrowsers", true)) {
                    // 用系统浏览器打开
                    val url = body?.get("url") as? String
                    val title = body?.get("title") as? String
                    try {
                        // Exceptions from parsing a missing URL, or from having no app that can
                        // open it, are swallowed without feedback.
                        val uri: Uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.addCategory(Intent.CATEGORY_DEFAULT)
                        startActivity(intent)
                    }catch (e:Exception){

                    }
                }
                else if (opt.equals("updateGoBackButton", true)) {
                    // Uses the same Int-or-Double check on display as updateLoadingView; any other
                    // value hides the toolbar back arrow.
                    val show = body?.get("display")
                    EasyUtils.runOnMainThread {
                        if (show == 1 || show == 1.0){
                            back?.visibility = View.VISIBLE
                        }else{
                            back?.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    private fun showLoading(){

    }

    /**
     * Dismisses the screen loading dialog at once, then waits 800 ms before playing the reveal
     * animation.
     */
    private fun dismissLoading(){
        EasyUtils.postDelayed({
            dismissPag()
        }, 800)
        dismissDialog()
    }

    /**
     * Does nothing for a null or empty code. Otherwise it posts the code with platformCode. When
     * the result has isOk true, it broadcasts "web_view_refresh" so observing screens reload, and
     * then closes. On failure with a message, it toasts the message and closes; a failure without
     * a message, or a result that is not ok, leaves the screen open.
     */
    private fun bindDiscordSocial(code: String?) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        Log.e("-----", "--------------code--$code")
        Log.e("-----", "--------------platformCode--$platformCode")
        val api = BindSocialApi()
        api.code = code
        api.platform_code = platformCode
        EasyHttp.post(this)
            .api(api)
            .request(object : OnHttpListener<HttpData<SocialBindBean?>> {

                override fun onSucceed(result: HttpData<SocialBindBean?>?) {
                    if (result?.data?.isOk == true) {
                        XZEventBus.submitValue("web_view_refresh", "")
                        finish()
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

    /*
   * 设置返回值
   * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the file chooser request code is handled. RESULT_OK passes a one-element array
        // holding the picked URI; any other result code cancels the chooser with null.
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            if (resultCode == RESULT_OK) {
                val results = arrayOf(data?.data)
                if (null != myFilePathCallback) {
                    myFilePathCallback!!.onReceiveValue(
                        results as Array<Uri>?
                    )
                    myFilePathCallback = null
                }
            } else {
              clearUploadMessage()
            }
        }
    }

    /**
     * Answers a pending chooser with null, which the WebView treats as cancelled, and forgets the
     * callback.
     */
    private fun clearUploadMessage() {
        if (null != myFilePathCallback){
            myFilePathCallback!!.onReceiveValue(null)
            myFilePathCallback = null
        }
    }

    inner class CassavaWebViewClient : WebViewClient() {

        /**
         * Every resource request is passed to WebViewCacheInterceptorInst, and whatever it returns
         * is served. Under WebViewClient rules, a null return lets the WebView load the resource
         * itself.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            Log.e("--WebResourceRequest",request?.url.toString())
            return WebViewCacheInterceptorInst.getInstance().interceptRequest(request)
        }

        /**
         * The string-based variant only logs the URL and defers to the default behaviour.
         */
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            Log.e("--WebResourceResponse",url.toString())
            return super.shouldInterceptRequest(view, url)
        }

        /**
         * Returning true keeps the WebView from loading the link; returning false lets it load.
         * The checks run in order: the app's own scheme, then OAuth callbacks, then result pages
         * that are swallowed, then external app schemes, then chat links, and finally normal
         * loading. For example, a URL starting with "cassava" and containing "tabbar/credits" goes
         * to dealScheme, then routes to /credits and finishes back to MainActivity.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // 在这里做拦截处理
            // 拦截方案一：根据重定向的URL设置跳转
            urlStr = request?.url.toString()
            CasLogUtils.logI("shouldOverrideUrlLoading url -> $urlStr")
            if (urlStr!!.startsWith("cassava", true)) {
                AppUrlSchemeUtils.dealScheme(this@AnswerWebViewActivity, urlStr)
                // For earning and tasks, the stack is first unwound to MainActivity and then
                // routed. For credits, the route is opened first and the stack is unwound
                // afterwards.
                if(urlStr!!.contains("tabBar/earning") || urlStr!!.contains("tabbar/earning") || urlStr!!.contains("tabBar/tasks") || urlStr!!.contains("tabbar/tasks")){
                    ActivityUtils.finishToActivity(MainActivity::class.java,false)
                    TheRouter.build("/earning").navigation()
                }else if(urlStr!!.contains("tabBar/credits") || urlStr!!.contains("tabbar/credits")){
                    TheRouter.build("/credits").navigation()
                    ActivityUtils.finishToActivity(MainActivity::class.java,false)
                }
                return true
            }else if(urlStr!!.contains("oauth/discord") || urlStr!!.contains("oauth/twitter") || urlStr!!.contains("oauth/telegram")){
                val code: String? = OauthUtils.getDiscordCode(urlStr)
                bindDiscordSocial(code)
                return false;
            }else if(urlStr!!.contains("boundResult") || urlStr!!.contains("banner_switch_to_app")){
                return true
            }else if(urlStr!!.startsWith("intent",true) || urlStr!!.startsWith("twitter",true) || urlStr!!.startsWith("market",true) || urlStr!!.startsWith("tg:",true)){
                try {
                    if (urlStr!!.startsWith("intent://")) {
                        val intent = Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME)
                        if (intent != null) {
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            intent.component = null
                            intent.selector = null
                            try {
                                startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                                if (fallbackUrl != null) {
                                    webView?.loadUrl(fallbackUrl)
                                }
                            }
                        }
                    } else {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlStr)))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }else if(urlStr!!.contains("https://discordapp.page.link/?link=") || urlStr!!.startsWith("https://t.me",true)){
                try {
                    val uri: Uri = Uri.parse(urlStr)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    startActivity(intent)
                }catch (e:Exception){

                }
                return true
            }else{
                return false;
            }
        }

        /**
         * Injects the bridge script at every page start so the page can reach jsCallNative before
         * it finishes loading. The base implementation is not called.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            bridge?.injectJavascript()
            showLoading()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.e("加载时间", "========${System.currentTimeMillis() - startTime}=====")
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }

        /**
         * Shows the reason for the certificate failure. Both buttons call cancel(), so a page with
         * a certificate error is not loaded. error must be non-null, because !! throws otherwise.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // 以下展示一个对话框
            val builder =
                AlertDialog.Builder(this@AnswerWebViewActivity)
            val message: String = when (error!!.primaryError) {
                SslError.SSL_DATE_INVALID -> "The date of the certificate is invalid"
                SslError.SSL_EXPIRED -> "The certificate has expired."
                SslError.SSL_IDMISMATCH -> "The certificate Hostname mismatch."
                SslError.SSL_INVALID -> "A generic error occurred"
                SslError.SSL_NOTYETVALID -> "The certificate is not yet valid."
                SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted."
                else -> "A generic error occurred"
            }
            val res = "$message The page cannot be loaded."

            builder.setTitle("SSL Certificate Error")
            builder.setMessage(res)
            builder.setPositiveButton("ok") { dialog: DialogInterface?, which: Int -> handler!!.cancel() }
            builder.setNegativeButton("cancel") { dialog: DialogInterface?, which: Int -> handler!!.cancel() }
            val dialog = builder.create()
            dialog.show()
        }

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            return super.shouldOverrideKeyEvent(view, event)
        }
    }

    inner class CassavaWebChromeClient : WebChromeClient() {

        /**
         * Mirrors the 0 to 100 progress value on the bar and as a percentage label.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            Log.e("加载进度", "-==========$newProgress")
            progress_bar?.setProgress(newProgress)
            progress_num?.text = "$newProgress%"

        }
        /**
         * Updates the toolbar from the page title only when autoTitle is set.
         */
        override fun onReceivedTitle(view: WebView?, title: String) {
            super.onReceivedTitle(view, title)
            if(autoTitle){
                webTitle?.text = title
            }
        }

        override  fun onJsAlert(
            view: WebView,
            url: String?,
            message: String?, result: JsResult): Boolean {
            return super.onJsAlert(view, url, message, result)
        }

        /**
         * Opens the system picker for images only, whatever fileChooserParams asks for. Returning
         * true tells the WebView that the callback stored here will be answered later in
         * onActivityResult.
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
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

    /**
     * Stops loading and detaches the WebView from its parent before destroying it. It then drops
     * the WebView and bridge references before the base class finishes.
     */
    override fun onDestroy() {
        webView?.stopLoading()
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.destroy()
        webView = null
        bridge = null
        super.onDestroy()
    }

    /**
     * The extra keys are also used when launching CassavaWebViewActivity, so both screens read the
     * same names. REQUEST_CODE_FILE_CHOOSER links onShowFileChooser to onActivityResult.
     */
    companion object {
        const val PLATFORM_CODE = "platform_code"
        const val WEB_VIEW_URL = "url"
        const val IS_TERMS = "is_terms"
        const val IS_PRIVACY = "is_privacy"
        const val WEB_VIEW_TITLE = "title"
        const val WEB_AUTO_TITLE = "auto_title"
        const val REQUEST_CODE_FILE_CHOOSER = 100
    }
}
