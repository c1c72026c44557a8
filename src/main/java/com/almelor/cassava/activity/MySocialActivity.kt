/*
 * Lists the user's linked social accounts and handles binding and unbinding them. onResume fetches
 * the list through MySocialApi and hands it to the adapter. A successful bind or unbind calls
 * onResume directly, so the list is fetched again. A bind starts when the launching intent carries
 * a SCHEME extra from which OauthUtils.getDiscordCode yields a code. An unbind starts when an
 * "un_bind_social" event carrying a SocialMedia arrives on XZEventBus. The stored "Platform_code"
 * value is sent with the bind request and cleared after either outcome.
 */
package com.almelor.cassava.activity

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.StringUtils
import com.almelor.cassava.MainActivity
import com.almelor.cassava.R
import com.almelor.cassava.adapter.MySocialRvAdapter
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.bean.MySocialBean
import com.almelor.cassava.bean.SocialBindBean
import com.almelor.cassava.bean.SocialMedia
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.BindSocialApi
import com.almelor.cassava.net.request.api.MySocialApi
import com.almelor.cassava.net.request.api.UnBindSocialApi
import com.almelor.cassava.net.request.model.HttpData
import com.almelor.cassava.utils.KVUtils
import com.almelor.cassava.utils.OauthUtils
import com.almelor.cassava.utils.SystemBarUtils
import com.hjq.toast.ToastUtils

class MySocialActivity:BaseActivity() ,View.OnClickListener{
    private var titleView:TextView? =null;
    private var left_arror:ImageView? = null;
    private var recyclerView:RecyclerView? = null;
    private lateinit var adapter:MySocialRvAdapter
    override fun getContentLayout()= R.layout.activity_my_social_layout
    override fun getScreenName(): String {
        return "social_account_view"
    }
    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarColor(this,R.color.color_FFFFFF,true)
        titleView = findViewById(R.id.app_bar_title)
        left_arror = findViewById(R.id.left_arror)
        left_arror?.setOnClickListener(this)
        recyclerView = findViewById(R.id.recycler_view)
        titleView?.text = "Verify Social Accounts"
        initViewPager();
    }
    private fun initViewPager(){
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = MySocialRvAdapter(this)
        recyclerView?.adapter = adapter
    }

    override fun initDate(savedInstanceState: Bundle?) {
        // The handler needs user_info and its platform_id to be non-null.
        XZEventBus.observe(this,"un_bind_social",false ,false) { it: SocialMedia ->
            unBindSocial(it.user_info?.platform_id!!)
        }
        // Both stored values are emptied each time initDate runs.
        KVUtils.put("new_from_url", "")
        KVUtils.put("new_from_DATA", "")
        if (intent != null && intent.getStringExtra(MainActivity.SCHEME) != null) {
            val data = intent.getStringExtra(MainActivity.SCHEME) ?: "null"
            if (!StringUtils.isSpace(data)) {
                val code = OauthUtils.getDiscordCode(data)
                // A bind request is sent only when a non-empty code was found.
                if (null!=code && code.isNotEmpty()) {
                    bindDiscordSocial(code)
                }
            }
        }
    }
    private fun bindDiscordSocial(code: String) {
        if (TextUtils.isEmpty(code))return
        this@MySocialActivity.showLoadingDialog()
        // Read from storage and sent with the code in the bind request, then cleared in both
        // callbacks.
        val code_1 = KVUtils.getString("Platform_code")
        Log.e("-----", "--------------platformCode--" + code_1)
        EasyHttp.post(this)
            .api(BindSocialApi().apply { this.code = code
                this.platform_code = code_1})
            .request(object :OnHttpListener<HttpData<SocialBindBean>>{
                override fun onSucceed(result: HttpData<SocialBindBean>?) {
                    // Cleared on success as well as failure, so a later bind does not send this
                    // value again.
                    KVUtils.put("Platform_code", "")
                    this@MySocialActivity.dismissDialog()
                    // Calls onResume directly, which re-runs the MySocialApi request and refreshes
                    // the list.
                    this@MySocialActivity.onResume()
                }
                override fun onFail(e: Exception?) {
                    this@MySocialActivity.dismissDialog()
                    KVUtils.put("Platform_code", "")
                    e?.printStackTrace()
                    e?.message?.let { ToastUtils.show(it) }
                }
            })
    }
    /**
     * No loading dialog is shown here. Success refreshes the list through onResume, and failure
     * only shows a toast with the exception message.
     */
    private fun unBindSocial(platform_id:Int){
        EasyHttp.post(this)
            .api(UnBindSocialApi().apply { this.platform_id = platform_id})
            .request(object :OnHttpListener<HttpData<SocialBindBean>>{
                override fun onSucceed(result: HttpData<SocialBindBean>?) {
                    if (null!=result) {
                        result?.data
                    }
                    onResume()
                }
                override fun onFail(e: Exception?) {
                    if (e?.message!=null) {
                        ToastUtils.show(e?.message)
                    }
                    e?.printStackTrace()
                }
            })
    }


    /**
     * Runs on every resume and on each manual call after a bind or unbind, so the list is fetched
     * again each time.
     */
    override fun onResume() {
        super.onResume()
        EasyHttp.get(this)
            .api(MySocialApi())
            .request(object :OnHttpListener<HttpData<MySocialBean>>{
                override fun onSucceed(result: HttpData<MySocialBean>?) {
                    var res = result?.data
                    // The adapter receives scialmedias as it is, which is null when the result or
                    // its data is null.
                    adapter.setData(res?.scialmedias)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // A failure whose message is exactly "401" posts "token_invalid" on
                    // XZEventBus, and other failures are only printed.
                    if (e?.message=="401") {
                        XZEventBus.submitValue("token_invalid","token_invalid")
                    }
                }
            });
    }

    override fun onClick(v: View?) {
        // Only the back arrow is registered with this listener, and tapping it closes the screen.
        if(v?.id == R.id.left_arror){
            this.finish()
        }
    }

}
