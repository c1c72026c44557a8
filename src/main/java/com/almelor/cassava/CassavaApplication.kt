/*
 * Application subclass that sets up app-wide libraries before any screen runs. attachBaseContext
 * registers the task that adds the TheRouter route map, then onCreate initializes singletons in
 * sequence: the app context holder, the floating window manager, refresh header and footer
 * creators, MMKV, utils, toasts, the HTTP router helper, the network library, and finally the
 * WebView cache and route path replacement. The network library is built once with the release
 * server, a request handler, a per-request header interceptor, retry settings and global headers.
 */
package com.almelor.cassava

import a.RouterMap__TheRouter__1417391369
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.Gravity
import com.blankj.utilcode.util.Utils
import com.almelor.cassava.net.library.EasyConfig
import com.almelor.cassava.net.library.config.IRequestInterceptor
import com.almelor.cassava.net.library.config.IRequestServer
import com.almelor.cassava.net.library.model.HttpHeaders
import com.almelor.cassava.net.library.model.HttpParams
import com.almelor.cassava.net.library.request.HttpRequest
import com.almelor.cassava.net.request.handler.RequestHandler
import com.almelor.cassava.net.request.server.ReleaseServer
import com.almelor.cassava.utils.AppContext
import com.almelor.cassava.utils.AppUtils
import com.almelor.cassava.utils.HttpRouterUtils
import com.almelor.cassava.utils.RefCodeUtils
import com.almelor.cassava.utils.ScreenUtils
import com.almelor.cassava.utils.TheRouterUtils
import com.almelor.cassava.utils.UserUtils
import com.almelor.cassava.utils.window.FloatingWindowManager
import com.almelor.cassava.widget.CassavaRefreshFooter
import com.almelor.cassava.widget.CassavaRefreshHeader
import com.hjq.toast.ToastUtils
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.Logger
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import com.therouter.router.RouterMapInitTask
import com.therouter.router.setRouteMapInitTask
import okhttp3.OkHttpClient
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst

class CassavaApplication : Application() {
    /**
     * 在应用启动阶段，通过实现 RouterMapInitTask 接口来初始化 TheRouter 路由表映射数据。
     * 注意：此阶段不要做太耗时的任务。
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // The callback only adds routes from the generated route map class; TheRouter calls it
        // when it needs the route map.
        setRouteMapInitTask(object : RouterMapInitTask {
            override fun asyncInitRouteMap() {
                // 默认的初始化任务
                Log.d("testapp","执行默认初始化逻辑")
                RouterMap__TheRouter__1417391369.addRoute()
            }
        })
        TheRouter.isDebug = false
    }

    override fun onCreate() {
        super.onCreate()

        //app_context
        AppContext.getInstance().setAppContext(this)
        // 初始化 FloatingWindowManager
        FloatingWindowManager.init(this)
        //smartRefreshLayout
        initRefreshHeaderAndFooter()
        //MMKV
        MMKV.initialize(this)
        //blankj
        Utils.init(this)
        //toast
        ToastUtils.init(this)
        // The vertical offset is 1 dp converted to pixels for this device, so toasts sit just off
        // the exact centre.
        ToastUtils.setGravity(Gravity.CENTER, 0, ScreenUtils.dip2px(this,1F))
        HttpRouterUtils.getInstance().init(this)
        //netLibrary
        initNetLibrary()
        //webView cache & the router
        try {
            // Any exception from these two steps is caught and ignored, so app start continues
            // without the WebView cache or the path replacement.
            WebViewCacheInterceptorInst.getInstance().init(WebViewCacheInterceptor.Builder(this))
            TheRouterUtils.replacePath()
        }catch (_ : Exception){

        }

    }

    /**
     * These creators are global defaults, so every SmartRefreshLayout in the app gets
     * CassavaRefreshHeader and CassavaRefreshFooter unless it sets its own.
     */
    private fun initRefreshHeaderAndFooter() {
        //Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout ->
            CassavaRefreshHeader(context)
        }
        //Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout ->
            CassavaRefreshFooter(
                context
            )
        }
    }

    private fun initNetLibrary() {
        // Every request made through EasyConfig uses the ReleaseServer configuration.
        val server: IRequestServer = ReleaseServer()
        EasyConfig.with(OkHttpClient.Builder().build())
            // 是否打印日志
            .setLogEnabled(true) // 设置服务器配置
            .setServer(server) // 设置请求处理策略
            .setHandler(RequestHandler(this)) // 设置请求参数拦截器
            .setInterceptor(object : IRequestInterceptor {
                override fun interceptArguments(
                    httpRequest: HttpRequest<*>,
                    params: HttpParams,
                    headers: HttpHeaders
                ) {
                    // The interceptor runs for each request, so the timestamp, ref code and token
                    // are read at call time. The x-cassava-ts and x-cassava-token values given to
                    // addHeader below are computed only once, here at startup. The timestamp is
                    // whole seconds, e.g. 1234567890123 ms becomes "1234567890".
                    headers.put("x-cassava-ts",(System.currentTimeMillis() / 1000).toString())
                    headers.put("x-cassava-commuRefCode",RefCodeUtils.refCode)
                    headers.put("x-cassava-token", UserUtils.getUserToken())
                }
            }) // 设置请求重试次数
            .setRetryCount(3) // 设置请求重试时间
            .setRetryTime(2000)
            // 添加全局请求头
            .addHeader("Content-Type","application/json")
            .addHeader("x-cassava-uuid", AppUtils.getUUID(this))
            .addHeader("x-cassava-ver", AppUtils.getVersionName(this))
            .addHeader("x-cassava-dev", "android")
            .addHeader("x-cassava-ts", (System.currentTimeMillis() / 1000).toString())
            .addHeader("x-cassava-language", "en")
            .addHeader("x-cassava-token",UserUtils.getUserToken())
            .into()
        // The AndroidLogAdapter is added after the network setup, so Logger output goes to Logcat
        // from this point on.
        Logger.addLogAdapter(AndroidLogAdapter())
    }
}
