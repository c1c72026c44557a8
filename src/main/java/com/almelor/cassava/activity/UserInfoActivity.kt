/*
 * Shows the user's profile screen when someone is signed in: avatar, nickname and account id, plus
 * rows that open the avatar, tasks, follow page, social and settings screens. When no one is
 * signed in, it shows a panel with login and signup buttons instead. initView binds the views and
 * picks a panel from UserUtils.isLogin(), initDate subscribes to XZEventBus login, logout and
 * nickname events, and both, along with onRestart, fetch GetUserInfoApi to fill the views. Every
 * view field is lateinit, so it must be bound in initView before any callback or event handler
 * writes to it. loginSuccess also registers the session token on EasyConfig so later requests
 * carry it.
 */
package com.almelor.cassava.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.Glide
import com.almelor.cassava.R
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.net.library.EasyConfig
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.EmailLoginApi
import com.almelor.cassava.net.request.api.GetUserInfoApi
import com.almelor.cassava.net.request.model.HttpData
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.utils.UrlUtils
import com.almelor.cassava.utils.UserUtils
import com.hjq.toast.ToastUtils
import com.therouter.TheRouter

/**
 * The activity is its own click listener, so one onClick method dispatches by view id for every
 * row and button registered in initView.
 */
class UserInfoActivity : BaseActivity(), View.OnClickListener {
    /**
     * loginContainer and notLoginContainer are switched as a pair by showLoginView and
     * showNotLoginView; each switch makes one VISIBLE and the other INVISIBLE.
     */
    private lateinit var loginContainer: NestedScrollView
    private lateinit var userIcon: ImageView
    private lateinit var cassavaIdCopy: ImageView
    private lateinit var nickName: TextView
    private lateinit var editNickName: ImageView
    private lateinit var cassavaId: TextView
    private lateinit var avatarContainer: ConstraintLayout
    private lateinit var taskContainer: ConstraintLayout
    private lateinit var followContainer: ConstraintLayout
    private lateinit var socialContainer: ConstraintLayout
    private lateinit var settingContainer: ConstraintLayout
    private lateinit var left_arror: ImageView
    private lateinit var notLoginContainer: ConstraintLayout
    private lateinit var casLogin: TextView
    private lateinit var casSignup: TextView
    override fun initView(savedInstanceState: Bundle?) {
        loginContainer = findViewById(R.id.login_container)
        userIcon = findViewById(R.id.user_icon)
        cassavaIdCopy = findViewById(R.id.cassava_id_copy)
        nickName = findViewById(R.id.user_nick_name)
        editNickName = findViewById(R.id.user_edit_nick_name)
        cassavaId = findViewById(R.id.cassava_id)
        left_arror = findViewById(R.id.left_arror)
        avatarContainer = findViewById(R.id.avatar_container)
        taskContainer = findViewById(R.id.task_container)
        followContainer = findViewById(R.id.follow_container)
        socialContainer = findViewById(R.id.social_container)
        settingContainer = findViewById(R.id.setting_container)
        avatarContainer.setOnClickListener(this)
        taskContainer.setOnClickListener(this)
        followContainer.setOnClickListener(this)
        socialContainer.setOnClickListener(this)
        settingContainer.setOnClickListener(this)
        editNickName.setOnClickListener(this)
        cassavaIdCopy.setOnClickListener(this)
        left_arror.setOnClickListener {
            finish()
        }
        //未登录view
        notLoginContainer = findViewById(R.id.not_login_container)
        casLogin = findViewById(R.id.cas_login)
        casSignup = findViewById(R.id.cas_signup)
        casLogin.setOnClickListener(this)
        casSignup.setOnClickListener(this)
        // The login state picks the panel; only a signed-in user gets a fresh profile fetch, and a
        // signed-out user keeps the not-logged-in panel until a login event arrives.
        val isLogin = UserUtils.isLogin()
        if (isLogin) {
            showLoginView()
            EasyHttp.get(this).api(GetUserInfoApi())
                .request(object : OnHttpListener<HttpData<EmailLoginApi.Bean>> {
                    override fun onSucceed(result: HttpData<EmailLoginApi.Bean>?) {
                        // A missing body or missing data leaves the views with whatever they
                        // already showed.
                        if (result == null || result.data == null)
                            return
                        // TextUtils.isEmpty counts null as empty, so a null or blank avatar URL
                        // falls back to the bundled user_icon mipmap instead of asking Glide to
                        // load nothing.
                        if (!TextUtils.isEmpty(result.data!!.avatar)) {
                            Glide.with(context!!)
                                .load(result.data!!.avatar)
                                .into(userIcon)
                        } else {
                            userIcon.setImageResource(R.mipmap.user_icon)
                        }
                        nickName.text = result.data!!.nick_name
                        cassavaId.text = result.data!!.account_id.toString()
                        // Stores the fetched bean so other code reading UserUtils sees the same
                        // profile the screen now shows.
                        UserUtils.saveUserInfo(result.data)
                    }

                    override fun onFail(e: Exception?) {
                        // A failed request is only printed, so the panel and the old values stay
                        // on screen.
                        e?.printStackTrace()
                    }
                })
        } else {
            showNotLoginView()
        }

    }

    /**
     * This runs when the activity comes back from being stopped, for example after the nickname or
     * avatar screens close, so the refetch shows their changes. If the user signed out in the
     * meantime, the screen closes instead of switching to the not-logged-in panel.
     */
    override fun onRestart() {
        super.onRestart()
        if (UserUtils.isLogin()) {
            showLoginView()
            EasyHttp.get(this).api(GetUserInfoApi())
                .request(object : OnHttpListener<HttpData<EmailLoginApi.Bean>> {
                    override fun onSucceed(result: HttpData<EmailLoginApi.Bean>?) {
                        if (result == null || result.data == null)
                            return
                        if (!TextUtils.isEmpty(result.data!!.avatar)) {
                            Glide.with(context!!)
                                .load(result.data!!.avatar)
                                .into(userIcon)
                        } else {
                            userIcon.setImageResource(R.mipmap.user_icon)
                        }
                        nickName.text = result.data!!.nick_name
                        cassavaId.text = result.data!!.account_id.toString()
                        UserUtils.saveUserInfo(result.data)
                    }

                    override fun onFail(e: Exception?) {
                        e?.printStackTrace()
                    }
                })
        } else {
            finish()
        }

    }

    /**
     * Events that carry a bean, for both a nickname change and a login, go through loginSuccess,
     * which fills the views straight from the event without a network round trip. A logout event
     * only swaps the panels and leaves the old profile text in the hidden views.
     */
    override fun initDate(savedInstanceState: Bundle?) {
        XZEventBus.observe<EmailLoginApi.Bean>(
            this,
            "set_nick_name_success",
            false,
            false
        ) {
            loginSuccess(it)
        }
        XZEventBus.observe<String>(
            this,
            "logout_success",
            false,
            false
        ) {
            showNotLoginView()
        }
        // 监听登录成功事件
        XZEventBus.observe<EmailLoginApi.Bean>(
            this,
            "login_success",
            false,
            false
        ) {
            loginSuccess(it)
        }
        // After the subscriptions are in place, a signed-out user skips the fetch, so login still
        // updates the screen through the login_success event.
        if (!UserUtils.isLogin()) return
        showLoginView()
        EasyHttp.get(this).api(GetUserInfoApi())
            .request(object : OnHttpListener<HttpData<EmailLoginApi.Bean>> {
                override fun onSucceed(result: HttpData<EmailLoginApi.Bean>?) {
                    if (result == null || result.data == null)
                        return
                    if (!TextUtils.isEmpty(result.data!!.avatar)) {
                        Glide.with(context!!)
                            .load(result.data!!.avatar)
                            .into(userIcon)
                    } else {
                        userIcon.setImageResource(R.mipmap.user_icon)
                    }
                    nickName.text = result.data!!.nick_name
                    cassavaId.text = result.data!!.account_id.toString()
                    UserUtils.saveUserInfo(result.data)
                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.cas_login, R.id.cas_signup -> {
                // Login and signup clicks only log an analytics event tagged with this screen's
                // name "profile_view" and the item "login".
                AnalyticsInstance.getInstance(context).logClickItem(screenName, "login")
            }

            R.id.user_edit_nick_name -> {
                val editNickNameIntent = Intent(context, SetUpNickNameActivity::class.java)
                editNickNameIntent.putExtra("has_init", true)
                startActivity(editNickNameIntent)
            }

            R.id.avatar_container -> {
                startActivity(Intent(context, AvatarActivity::class.java))
            }

            R.id.task_container -> {
                // TheRouter resolves the "/tasks/myTasks" path to its target screen, so no
                // activity class is referenced here.
                TheRouter.build("/tasks/myTasks").navigation()
            }

            R.id.follow_container -> {
                val intent =
                    Intent(context, CassavaWebViewActivity::class.java)
                intent.putExtra(
                    "url",
                    UrlUtils.getFollowH5Url()
                )
                intent.putExtra("title", "")
                intent.putExtra("auto_title", false)
                context?.startActivity(intent)
            }

            R.id.social_container -> {
                startActivity(Intent(context, MySocialActivity::class.java))
            }

            R.id.setting_container -> {
                startActivity(Intent(context, SettingActivity::class.java))
            }

            R.id.cassava_id_copy -> {
                // The copied value comes from UserUtils.getUserId(), not from the text in
                // cassavaId, so it reflects the stored user even if the view has not been filled
                // yet.
                val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val mClipData = ClipData.newPlainText("text", UserUtils.getUserId().toString())
                cm.setPrimaryClip(mClipData)
                ToastUtils.show("Copy Successfully")
            }

            R.id.left_arror -> {
                finish()
            }
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_user_info_layout
    }

    override fun getScreenName(): String {
        // This name is passed to the analytics call in onClick.
        return "profile_view";
    }

    private fun showLoginView() {
        // INVISIBLE rather than GONE keeps the hidden panel's space in the layout.
        notLoginContainer.visibility = View.INVISIBLE
        loginContainer.visibility = View.VISIBLE
    }

    private fun showNotLoginView() {
        notLoginContainer.visibility = View.VISIBLE
        loginContainer.visibility = View.INVISIBLE
    }

    /**
     * Applies a profile delivered by an event. The bean is saved first, then its token is added as
     * the x-cassava-token header on the shared EasyConfig so later EasyHttp requests are
     * authenticated, and only then are the views filled in the same way as the fetch callbacks
     * fill them.
     */
    private fun loginSuccess(data: EmailLoginApi.Bean) {
        UserUtils.saveUserInfo(data)
        EasyConfig.getInstance().addHeader("x-cassava-token", data.token)
        showLoginView()
        if (!TextUtils.isEmpty(data.avatar)) {
            // Glide is bound to the activity here rather than to context, so the load is tied to
            // this screen's lifecycle.
            Glide.with(this)
                .load(data.avatar)
                .into(userIcon)
        } else {
            userIcon.setImageResource(R.mipmap.user_icon)
        }
        nickName.text = data.nick_name
        cassavaId.text = data.account_id.toString()
    }
}
