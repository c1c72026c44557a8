/*
 * Hosts a WebView that loads the page named by the "url" intent extra and lets that page exchange
 * messages with native code through a JavaScript bridge. initView sets up the views, the WebView
 * settings and the bridge, and it must run before initDate, which reads urlStr with !!. JS
 * messages whose opt is "walletConnectEvent" drive a short exchange: an "init" type asks the page
 * to open a modal, and an "account" type parses a login result, stores its address and sends a
 * signing message back through "nativeCallJs". CassavaWebViewClient routes app-scheme, oauth and
 * external-app links, and CassavaWebChromeClient keeps the page's image-pick callback in
 * fileCallback until onActivityResult answers it.
 */
package com.almelor.cassava.activity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.almelor.cassava.MainActivity
import com.almelor.cassava.R
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.module.login.bean.WalletLoginResultBean
import com.almelor.cassava.utils.AppUrlSchemeUtils
import com.almelor.cassava.utils.CasLogUtils
import com.almelor.cassava.utils.FileUtils
import com.almelor.cassava.utils.H5NativeUtils
import com.almelor.cassava.utils.OauthUtils
import com.almelor.cassava.utils.SystemBarUtils
import com.housenkui.sdbridgekotlin.Callback
import com.housenkui.sdbridgekotlin.ConsolePipe
import com.housenkui.sdbridgekotlin.Handler
import com.housenkui.sdbridgekotlin.WebViewJavascriptBridge

class WalletWebActivity : BaseActivity() {

    private var webView: WebView? = null
    /**
     * Starts as the "url" extra and is overwritten by every URL that reaches
     * shouldOverrideUrlLoading.
     */
    private var urlStr: String? = null
    private var back: ImageView? = null
    private var qmBtn: TextView? = null
    private var loginBtn: TextView? = null

    /**
     * Created in initJsNativeBridge and used for all native-to-JS calls; each call is skipped
     * silently while it is null.
     */
    private var bridge: WebViewJavascriptBridge? = null
    /**
     * Holds at most one pending file-chooser callback, from onShowFileChooser until
     * onActivityResult answers and clears it.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Address from the last parsed "account" message; it stays null until a login result with a
     * non-null address arrives.
     */
    var address: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarTransparent(this, true)
        webView = findViewById(R.id.web_view)
        // A colour of 0 is fully transparent, so the layout behind the WebView shows until the
        // page paints.
        webView?.setBackgroundColor(0)
        back = findViewById(R.id.left_arror)
        back?.setOnClickListener {
            finish()
        }
        urlStr = intent.getStringExtra("url")
        initWebView()
    }

    override fun initDate(savedInstanceState: Bundle?) {
        // The !! throws if the launching intent carried no "url" extra.
        webView?.loadUrl(urlStr!!)
    }

    override fun isStatusBarDefaultEnable(): Boolean {
        return false
    }

    private fun initWebView() {

        // Cache, history and form data are cleared so nothing left in this WebView from an earlier
        // load carries over.
        webView?.clearCache(true)
        webView?.clearHistory()
        webView?.clearFormData()
        webView?.fitsSystemWindows = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(false)
        }

        webView?.webViewClient = CassavaWebViewClient()
        webView?.webChromeClient = CassavaWebChromeClient()

        var webSettings = webView?.settings
        // The default agent is kept and H5NativeUtils' string is appended after one space, so
        // "Mozilla/5.0 ... Mobile" becomes "Mozilla/5.0 ... Mobile <suffix>".
        val userAgentTotal =
            webSettings?.userAgentString + " " + H5NativeUtils.getUserAgent(this)
        webSettings?.userAgentString = userAgentTotal

        // Together with clearCache above, every load is fetched from the network and never from a
        // cached copy.
        webSettings?.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings?.domStorageEnabled = true
        webSettings?.allowFileAccess = true
        webSettings?.builtInZoomControls = false
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        webSettings?.loadsImagesAutomatically = true
        // JavaScript must be enabled for the bridge script and its handlers to run.
        webSettings?.javaScriptEnabled = true
        webSettings?.javaScriptCanOpenWindowsAutomatically = true
        webSettings?.setGeolocationEnabled(true)
        webSettings?.domStorageEnabled = true
        webSettings?.databaseEnabled = true
        // Geolocation data is kept in an app-private directory named "database".
        webSettings?.setGeolocationDatabasePath(getDir("database", Context.MODE_PRIVATE).path)
        webSettings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        // Plain-HTTP resources requested by an HTTPS page are blocked.
        webSettings?.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        initJsNativeBridge()
    }

    /**
     * Sets up the JS <-> native bridge of the web view.
     * */
    private fun initJsNativeBridge() {
        bridge = WebViewJavascriptBridge(this, webView)
        // JavaScript console output is printed to stdout between two marker lines.
        bridge?.setConsolePipe(object : ConsolePipe {
            override fun post(string: String) {
                println("Next line is javascript console.log->>>")
                println(string)
                println("Before line is javascript console.log->>>")
            }
        })

        //js call native bridge
        bridge?.register("jsCallNative", object : Handler {
            // Only "opt" and "body" are read from data, and the as? casts turn a missing or
            // wrongly typed value into null, so any other message ends here with no reply to the
            // page.
            override fun handler(data: HashMap<String, Any>?, callback: Callback) {
                CasLogUtils.logI("JS Call Native Next line is js data->>>")
                CasLogUtils.logI(data.toString())
                val opt = data?.get("opt") as? String
                val body = data?.get("body") as? Map<*, *>

                CasLogUtils.logI("$opt -> $body")
                if (opt == "walletConnectEvent") {
                    val type = body?.get("type")
                    // An "init" event asks the page to open its modal through opt "openWCModal";
                    // the page's reply is only printed.
                    if (type == "init") {
                        val bodyData = HashMap<String, Any>()
                        bodyData["opt"] = "openWCModal"
                        bridge?.call("nativeCallJs", bodyData, object : Callback {
                            override fun call(data: HashMap<String, Any>?) {
                                println("openWalletConnectModal->>>")
                                println(data)
                            }
                        })
                    } else if (type == "account") {
                        // The account value is converted with toString() and parsed as JSON below,
                        // so a value that is not a string is first turned into its text form.
                        val account = body?.get("data");

                        val bodyData = HashMap<String, Any>()
                        val fData = HashMap<String, Any>()
                        // This fixed "sendMessage" call goes to the page on every "account" event,
                        // before the account value is checked.
                        fData["message"] = "hello world"
                        bodyData["opt"] = "sendMessage"
                        bodyData["body"] = fData
                        bridge?.call("nativeCallJs", bodyData, object : Callback {
                            override fun call(data: HashMap<String, Any>?) {
                                println("sendWalletConnectMessage -- result===->>>")
                                println(data)
                            }
                        })
                        // A null or empty account skips the login step entirely.
                        if (account != null && account.toString().isNotEmpty()) {
                            val loginResultBean = GsonUtils.fromJson(
                                account.toString(),
                                WalletLoginResultBean::class.java
                            )
                            // Only a parsed result with a non-null address updates the address
                            // field and triggers the signing message.
                            if (loginResultBean != null && loginResultBean.address != null) {
                                address = loginResultBean.address
                                val bodyData = HashMap<String, Any>()
                                FileUtils.getMessage(address, context)
                                val loginSignBean =
                                    FileUtils.getMessage(address, context)
                                // The object returned by FileUtils.getMessage for that address is
                                // sent under opt "sendWCEip712Message", and the page's reply is
                                // only printed.
                                bodyData["opt"] = "sendWCEip712Message"
                                bodyData["body"] = loginSignBean
                                bridge?.call("nativeCallJs", bodyData, object : Callback {
                                    override fun call(data: HashMap<String, Any>?) {
                                        println("sendWCEip712Message -- result===->>>")
                                        println(data)
                                    }
                                })
                            }
                        }
                    }
                }
            }
        })
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_new_web_layout;
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is shared with CassavaWebViewActivity, and it is the code
        // onShowFileChooser starts the picker with.
        if (requestCode == CassavaWebViewActivity.REQUEST_CODE_FILE_CHOOSER) {
            // A cancelled pick, or one that returns no URI, answers the page with null. Clearing
            // the callback lets the next chooser start fresh.
            val uri = if (resultCode == RESULT_OK) data?.data else null
            fileCallback?.onReceiveValue(if (uri != null) arrayOf(uri) else null)
            fileCallback = null
        }
    }

    inner class CassavaWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // When request is null, this yields the text "null", no branch below matches, and the
            // method returns false.
            val url = request?.url.toString()
            urlStr = url
            CasLogUtils.logI("shouldOverrideUrlLoading url -> $url")
            if (url.startsWith("cassava", true)) {
                // A social-bind link closes this screen with result code 3 and the code that
                // OauthUtils.getDiscordCode extracts from the URL.
                if (url.contains("cassava://social/bind")) {
                    val code = OauthUtils.getDiscordCode(url)
                    val intent = Intent()
                    intent.putExtra("code", code)
                    setResult(3, intent)
                    finish()

                    return true
                }
                // Every other app link goes to AppUrlSchemeUtils first; the tab checks below then
                // decide whether this screen also closes.
                AppUrlSchemeUtils.dealScheme(
                    this@WalletWebActivity,
                    url
                )
                // Earning or tasks tabs post "close_mystery_box_list" and finish. Credits unwinds
                // the stack back to MainActivity, and the false flag keeps MainActivity itself
                // open.
                if (url.contains("tabBar/earning") || url.contains("tabbar/earning")
                    || url.contains("tabBar/tasks") || url.contains("tabbar/tasks")
                ) {
                    XZEventBus.submitValue("close_mystery_box_list", "")
                    finish()
                } else if (url.contains("tabBar/credits") || url.contains("tabbar/credits")) {
                    ActivityUtils.finishToActivity(MainActivity::class.java, false)
                }
                // Every app-scheme link is consumed here, so the WebView never tries to load it.
                return true
            } else if (url.contains("oauth/discord") || url.contains("oauth/twitter") ||
                url.contains("oauth/telegram")
            ) {
                // An oauth link also returns result code 3 with the extracted code. This branch
                // does not return true, so it reaches the final return false after finish.
                val code = OauthUtils.getDiscordCode(url)
                val intent = Intent()
                intent.putExtra("code", code)
                setResult(3, intent)
                finish()
            } else if (url.contains("wc:") || url.contains("metamask:")) {
                val intent = Intent()
                intent.setAction("android.intent.action.VIEW")
                intent.setData(Uri.parse(url))
                startActivity(intent)
                return true
            } else if (url.contains("https://worldcoin.org/verify")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.action = "android.intent.action.VIEW";
                intent.data = Uri.parse(url);
                startActivity(intent)
                return true
            } else if (url.contains("//worldcoin.org")) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.action = "android.intent.action.VIEW";
                intent.data = Uri.parse(url);
                startActivity(intent)
                return true
            }
            // Returning false lets the WebView load the URL itself.
            return false
        }

        override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
            return super.shouldOverrideKeyEvent(view, event)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // The bridge script is injected at every page start, so each newly loaded page gets
            // it, not only the first.
            bridge?.injectJavascript()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // When any certificate error occurs, a dialog explains it, and both buttons cancel the
            // request, so the page never loads past the error. The !! throws if error is null.
            val builder = AlertDialog.Builder(this@WalletWebActivity)
            var message = "A generic error occurred"
            // Codes not listed keep the generic text. For example, SSL_EXPIRED shows "The
            // certificate has expired. The page cannot be loaded."
            when (error!!.primaryError) {
                SslError.SSL_DATE_INVALID -> message = "The date of the certificate is invalid"
                SslError.SSL_EXPIRED -> message = "The certificate has expired."
                SslError.SSL_IDMISMATCH -> message = "The certificate Hostname mismatch."
                SslError.SSL_NOTYETVALID -> message = "The certificate is not yet valid."
                SslError.SSL_UNTRUSTED -> message = "The certificate authority is not trusted."
            }
            message += " The page cannot be loaded."
            builder.setTitle("SSL Certificate Error")
            builder.setMessage(message)
            builder.setPositiveButton("ok",
                DialogInterface.OnClickListener { dialog, which -> handler!!.cancel() })
            builder.setNegativeButton("cancel",
                DialogInterface.OnClickListener { dialog, which -> handler!!.cancel() })
            val dialog = builder.create()
            dialog.show()
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
        }
    }

    inner class CassavaWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String) {
            super.onReceivedTitle(view, title)
        }

        override fun onJsAlert(
            view: WebView,
            url: String?,
            message: String?,
            result: JsResult
        ): Boolean {
            return super.onJsAlert(view, url, message, result)
        }

        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams?
        ): Boolean {
            // Only images can be picked, through ACTION_PICK; fileChooserParams is not consulted.
            val intent = Intent()
            intent.setAction(Intent.ACTION_PICK)
            intent.setType("image/*")
            // An earlier callback that is still pending is answered with null before it is
            // replaced, so it is not left waiting.
            fileCallback?.onReceiveValue(null)
            fileCallback = filePathCallback
            startActivityForResult(intent, CassavaWebViewActivity.REQUEST_CODE_FILE_CHOOSER)
            // Returning true tells the WebView that this code now owns the callback and will
            // invoke it from onActivityResult.
            return true
        }
    }
}
