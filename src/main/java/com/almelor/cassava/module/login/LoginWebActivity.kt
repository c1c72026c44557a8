/*
 * Runs a web login page in a WebView and turns the page's wallet events into an activity result.
 * onCreate reads the url extra, sets up the WebView and its JS bridge, then loads the page while a
 * loading dialog shows. The page reaches native code through the jsCallNative handler. Account
 * data from the page leads to signLogin, which asks the page to sign a typed message and, on
 * reply, returns address, signature, nonce and timestamp with result code 5. The WebViewClient
 * also reroutes app-scheme, OAuth and wallet links, and the OAuth case ends the activity with
 * result code 3.
 */
package com.almelor.cassava.module.login

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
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

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.almelor.cassava.activity.CassavaWebViewActivity
import com.almelor.cassava.R
import com.almelor.cassava.module.login.bean.LoginSignBean
import com.almelor.cassava.module.login.bean.WalletLoginResultBean
import com.almelor.cassava.ui.commondialog.BYDialog
import com.almelor.cassava.utils.AppUrlSchemeUtils
import com.almelor.cassava.utils.CasLogUtils
import com.almelor.cassava.utils.FileUtils
import com.almelor.cassava.utils.H5NativeUtils
import com.almelor.cassava.utils.OauthUtils
import com.almelor.cassava.utils.ScreenUtils
import com.almelor.cassava.utils.SystemBarUtils
import com.housenkui.sdbridgekotlin.Callback
import com.housenkui.sdbridgekotlin.ConsolePipe
import com.housenkui.sdbridgekotlin.Handler
import com.housenkui.sdbridgekotlin.WebViewJavascriptBridge
import com.therouter.TheRouter

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst

class LoginWebActivity : AppCompatActivity() {

    private var webView: WebView? = null
    private var bridge: WebViewJavascriptBridge? = null
    /**
     * Starts as the url extra, then each URL passed to shouldOverrideUrlLoading overwrites it.
     */
    private var urlStr: String? = null
    private var left_arror: ImageView? = null
    /**
     * Holds at most one loading dialog; only showLoadingDialog and dismissDialog write it.
     */
    private var byDialog: BYDialog? = null

    /**
     * These four are filled by signLogin and copied into the result intent: address comes from the
     * wallet account, nonce and timestamp from the message that was signed.
     */
    var address: String? = null
    var signature: String? = null
    var nonce: String? = null
    var timestamp: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_web_layout)
        SystemBarUtils.fitSystemWindow(this, false, R.color.color_transparent)
        webView = findViewById(R.id.web_view)
        left_arror = findViewById(R.id.left_arror)
        // The back arrow finishes without calling setResult, so the caller gets the default
        // cancelled result.
        left_arror?.setOnClickListener {
            dismissDialog()
            finish()
        }

        // A colour of 0 is fully transparent, so the layout behind shows until the page paints.
        webView?.setBackgroundColor(0)
        urlStr = intent.getStringExtra("url")

        // initWebView must run before loadUrl so the clients and the bridge are in place when the
        // first page starts; onPageStarted injects the bridge script.
        initWebView()
        showLoadingDialog()
        // urlStr!! throws if the intent has no url extra, so callers must always pass one.
        webView?.loadUrl(urlStr!!)
    }

    @SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
    private fun initWebView() {
        // Cache, history and form data are cleared on every start, so no state from an earlier
        // session carries over into this login page.
        webView?.clearCache(true)
        webView?.clearHistory()
        webView?.clearFormData()
        webView?.fitsSystemWindows = true

        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(false)
        }
        webView?.webViewClient = CassavaWebViewClient()
        webView?.webChromeClient = CassavaWebChromeClient()
        val webSettings = webView?.settings
        val userAgentString = webSettings?.userAgentString
        // The user agent is the WebView default with the app's token appended after a space, for
        // example "Mozilla/5.0 ..." becomes "Mozilla/5.0 ... <token>", which pages can read to
        // detect the app.
        val userAgent = H5NativeUtils.getUserAgent(this)
        val userCustomAgentString = "$userAgentString $userAgent"
        webSettings?.userAgentString = userCustomAgentString
        webSettings?.cacheMode = WebSettings.LOAD_NO_CACHE //关闭webview中缓存
        webSettings?.domStorageEnabled = true //开启本地DOM存储
        webSettings?.allowFileAccess = true //设置可以访问文件
        webSettings?.builtInZoomControls = false //关闭内置缩放控件
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        webSettings?.loadsImagesAutomatically = true //支持自动加载图片
        webSettings?.javaScriptEnabled = true

        webSettings?.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
        webSettings?.setGeolocationEnabled(true) //启用地理定位
        webSettings?.domStorageEnabled = true //开启DOM storage API功能
        webSettings?.databaseEnabled = true   //开启database存储API 功能
        webSettings?.setGeolocationDatabasePath(getDir("database", Context.MODE_PRIVATE).path) //设置定位的数据库路径
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS // 自适应屏幕
        webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // The bridge is set up last; it needs the webView field already assigned.
        initJsNativeBridge()
    }


    private fun initJsNativeBridge() {
        bridge = WebViewJavascriptBridge(this, webView)
        // JS console messages are printed to stdout between two marker lines.
        bridge?.setConsolePipe(
            object : ConsolePipe {
                override fun post(string: String) {
                    println("Next line is javascript console.log->>>")
                    println(string)
                    println("Before line is javascript console.log->>>")
                }
            }
        )
        // Only opt walletConnectEvent is handled. The body's type picks the step: init asks the
        // page to open its connect modal, account and close lead to signLogin, open only hides the
        // loading dialog, and error ends the activity. Other opts and types are ignored.
        bridge?.register("jsCallNative", object : Handler {
            override fun handler(data: HashMap<String, Any>?, callback: Callback) {
                // 在这里处理从JS传来的数据
                CasLogUtils.logI("JS Call Native Next line is js data->>>")
                CasLogUtils.logI(data.toString())
                val opt = data?.get("opt") as? String
                // If body is not a map, the safe cast gives null and none of the type branches
                // match.
                val body = data?.get("body") as? MutableMap<String, Any>
                CasLogUtils.logI("$opt -> $body")

                if (opt == "walletConnectEvent") {
                    if (body?.get("type") == "init") {
                        // This map shadows the incoming data; it is the request sent back to the
                        // page.
                        val data = HashMap<String, Any>()
                        data["opt"] = "openWCModal"
                        bridge?.call("nativeCallJs", data, object : Callback {
                            override fun call(data: HashMap<String, Any>?) {
                                println("openWalletConnectModal->>>")
                                println(data)
                            }
                        })
                    } else if (body?.get("type") == "account") {
                        val data: Any? = body?.get("data")
                        // Missing or empty data does nothing and leaves the dialog showing; a
                        // parse failure closes the activity with no result set.
                        if (data != null && data.toString().isNotEmpty()) {
                            try {
                                val loginBean = GsonUtils.fromJson<WalletLoginResultBean>(data.toString(), WalletLoginResultBean::class.java)
                                // A bean with no address is ignored, and the activity stays open.
                                if (loginBean != null && loginBean.address != null) {
                                    signLogin(loginBean)
                                }
                            } catch (e: Exception) {
                                dismissDialog()
                                finish()
                            }
                        }
                    } else if (body?.get("type") == "open") {
                        // The page reports that its modal is visible, so the native loading dialog
                        // is removed.
                        dismissDialog()
                    } else if (body?.get("type") == "close") {
                        // On close the native side asks the page for the current account. An empty
                        // reply ends the activity; otherwise the account goes through the same
                        // parse and sign path as the account branch.
                        val request = HashMap<String, Any>()
                        request["opt"] = "getWCAccount"
                        bridge?.call("nativeCallJs", request, object : Callback {
                            override fun call(callResult: HashMap<String, Any>?) {
                                println(data)
                                if (callResult == null || callResult.toString().isEmpty()) {
                                    dismissDialog()
                                    finish()
                                } else {
                                    try {
                                        val loginBean = GsonUtils.fromJson<WalletLoginResultBean>(callResult.toString(), WalletLoginResultBean::class.java)
                                        if (loginBean != null && loginBean.address != null) {
                                            signLogin(loginBean)
                                        }
                                    } catch (e: Exception) {
                                        dismissDialog()
                                        finish()
                                    }
                                }
                            }
                        })
                    } else if (body?.get("type") == "error") {
                        dismissDialog()
                        finish()
                    }
                }

            }
        })
    }

    private var isSignShow = false

    /**
     * Asks the page to sign an EIP-712 message for the connected address. The outcome reaches the
     * caller only through the bridge callback.
     */
    @Throws(Exception::class)
    fun signLogin(loginBean: WalletLoginResultBean?) {
        // This guard stops a second sign request while one is pending. The flag stays true until
        // the page replies, so account and close events that arrive in the meantime are dropped.
        if (isSignShow) {
            return
        }
        isSignShow = true
        this.address = loginBean?.address
        val data = HashMap<String, Any>()
        val body = HashMap<String, Any>()
        // FileUtils builds the typed message for this address. Its nonce and timestamp are kept so
        // the caller receives the same values that were signed.
        val eipBean: LoginSignBean = FileUtils.getMessage(address, this)
        nonce = eipBean.message.nonce;
        timestamp = eipBean.message.timestamp;
        // The bean is round-tripped through JSON to turn it into a plain Map that the bridge can
        // send inside the body.
        val targetMap = GsonUtils.fromJson<Map<*, *>>(GsonUtils.toJson(eipBean), Map::class.java) as Map<String, Any>
        body["eip712_data"] = targetMap
        data["opt"] = "sendWCEip712Message"
        data["body"] = body
        // This replaces any loading dialog already open, so only one shows while the page signs.
        showLoadingDialog()
        bridge?.call("nativeCallJs", data, object : Callback {
            override fun call(result: HashMap<String, Any>?) {
                // The flag is reset before the reply is checked, so a later account event can
                // start a new sign even if this reply is empty.
                isSignShow = false
                println("sendWCEip712Message -- result===->>>")
                println(result)
                // A null or empty reply leaves the activity open with the loading dialog still
                // showing.
                if (result != null && !result.toString().isEmpty()) {
                    // The signature is first taken from the raw res entry, then replaced by the
                    // res field of the parsed bean when parsing gives a bean.
                    signature = result["res"].toString();
                    val resBean = GsonUtils.fromJson<WalletLoginResultBean>(result.toString(), WalletLoginResultBean::class.java)

                    if (resBean != null) {
                        signature = resBean.res;
                        Log.e("登录", "signature received: " + (signature != null))
                        val intent = Intent()
                        intent.putExtra("address", address)
                        intent.putExtra("signature", signature)
                        intent.putExtra("nonce", nonce)
                        intent.putExtra("timestamp", timestamp)
                        // Result code 5 carries address, signature, nonce and timestamp as string
                        // extras, and the activity then closes.
                        setResult(5, intent)
                        dismissDialog()
                        finish()
                    }
                }
            }
        })
    }

    /**
     * Any current dialog is dismissed first, so repeated calls never stack dialogs.
     */
    fun showLoadingDialog() {
        dismissDialog()
        byDialog = BYDialog.Builder(this)
            .setDialogView(R.layout.loading_dialog)
            .setWidth(ScreenUtils.dip2px(this, 100f))
            .setHeight(ScreenUtils.dip2px(this, 100f))
            .setGravity(Gravity.CENTER)
            .setCancelable(false)
            .setCancelableOutSide(true)
            .setBuildChildListener { dialog, view, layoutRes ->
                val imageView = view.findViewById<ImageView>(R.id.loading_gif)
                // Glide loads the loading drawable into the dialog's image view when the dialog
                // builds its view.
                Glide.with(this).load(R.drawable.dialog_loading).into(imageView)
            }
            .show()
    }

    /**
     * Nulling the field makes repeated calls no-ops.
     */
    fun dismissDialog() {
        if (byDialog != null) {
            byDialog?.dismiss()
            byDialog = null
        }
    }

    /**
     * Routes navigation and requests for the login page.
     */
    inner class CassavaWebViewClient : WebViewClient() {
        /**
         * 打开链接前做处理
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // The URL is kept in the shared urlStr field, which later branches read.
            urlStr = request?.url.toString()
            CasLogUtils.logI("shouldOverrideUrlLoading url -> $urlStr")
            // The scheme prefix check ignores case. Returning true stops the WebView from trying
            // to load the app scheme itself.
            return if (urlStr!!.startsWith("cassava", true)) {
                AppUrlSchemeUtils.dealScheme(this@LoginWebActivity, urlStr!!)
                // Earning and tasks links both route to /earning, and credits links route to
                // /credits. Each check covers both capitalisations of tabBar, and the activity
                // finishes after navigating.
                if (urlStr!!.contains("tabBar/earning") || urlStr!!.contains("tabbar/earning") || urlStr!!.contains("tabBar/tasks") || urlStr!!.contains("tabbar/tasks")) {
                    TheRouter.build("/earning").navigation()
                    finish()
                } else if (urlStr!!.contains("tabBar/credits") || urlStr!!.contains("tabbar/credits")) {
                    TheRouter.build("/credits").navigation()
                    finish()
                }
                true
            } else if (urlStr!!.contains("oauth/discord") || urlStr!!.contains("oauth/twitter") || urlStr!!.contains("oauth/telegram")) {
                val discordCode = OauthUtils.getDiscordCode(urlStr!!)
                val intent = Intent()
                intent.putExtra("code", discordCode)
                setResult(3, intent)
                finish()
                false
            } else if (urlStr!!.contains("wc:") || urlStr!!.contains("metamask:") || urlStr!!.contains("https://explorer.walletconnect")) {
                try {
                    val uri = Uri.parse(urlStr)
                    val viewIntent = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(viewIntent)
                } catch (e: Exception) {
                }
                true
            } else {
                // Every other URL loads in the WebView as normal.
                false
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // The bridge script is injected at every page start, so each new page can call
            // jsCallNative.
            bridge?.injectJavascript()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
        }


        /**
         * Both dialog buttons cancel the load, so a page with any certificate error never loads.
         * The message names the primary error and falls back to a generic text for any other code.
         */
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            val builder = AlertDialog.Builder(this@LoginWebActivity)
            var message = "A generic error occurred"
            when (error!!.primaryError) {
                SslError.SSL_UNTRUSTED -> message = "The certificate authority is not trusted."
                SslError.SSL_EXPIRED -> message = "The certificate has expired."
                SslError.SSL_IDMISMATCH -> message = "The certificate Hostname mismatch."
                SslError.SSL_NOTYETVALID -> message = "The certificate is not yet valid."
                SslError.SSL_DATE_INVALID -> message = "The date of the certificate is invalid"
            }
            message += " The page will not be loaded."
            builder.setTitle("SSL Certificate Error")
            builder.setMessage(message)
            builder.setPositiveButton("OK", DialogInterface.OnClickListener { dialog, which ->
                // Do not load the page when the certificate is invalid
                handler!!.cancel()
            })

            builder.setNegativeButton("cancel", DialogInterface.OnClickListener { dialog, which -> handler!!.cancel() })
            val dialog = builder.create()
            dialog.show()
        }

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            return super.shouldOverrideKeyEvent(view, event)
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            // Requests go through the cache interceptor; when it returns null, the WebView fetches
            // the resource itself.
            return WebViewCacheInterceptorInst.getInstance().interceptRequest(request)
        }

        /**
         * This overload serves the older URL-only callback and uses the same interceptor.
         */
        override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
            return WebViewCacheInterceptorInst.getInstance().interceptRequest(url)
        }
    }

    /**
     * Handles file picking for the page; the other overrides only defer to the base class.
     */
    inner class CassavaWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onJsAlert(view: WebView, url: String?, message: String?, result: JsResult): Boolean {
            return super.onJsAlert(view, url, message, result)
        }

        /**
         * 上传图片
         *
         * @param webView html的wv容器
         * @param filePathCallback 存放图片结果的回调
         * @param fileChooserParams 信息描述实体js中input标签对象
         */
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Any pending callback is answered with null first, so the earlier file request is
            // closed before the new one is stored.
            fileCallback?.onReceiveValue(null)
            fileCallback = filePathCallback
            val intent = Intent()
            intent.action = Intent.ACTION_PICK
            intent.type = "image/*"
            // The request code is shared with CassavaWebViewActivity so that onActivityResult can
            // match the reply.
            this@LoginWebActivity.startActivityForResult(intent, CassavaWebViewActivity.REQUEST_CODE_FILE_CHOOSER)
            return true
        }
    }

    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until onActivityResult
     * answers it.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CassavaWebViewActivity.REQUEST_CODE_FILE_CHOOSER) {
            // parseResult turns the picked Uri into an array, or gives null when the pick was
            // cancelled. The callback is then cleared so it is answered only once.
            fileCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            fileCallback = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is destroyed with the activity so it does not outlive it.
        webView?.destroy()
    }
}
