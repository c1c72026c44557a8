/*
 * Serves as the launch screen: it records any deep-link URI or push target URL from the launching
 * intent, hides the system bars, and then sends the user to the guide or main screen. Routing
 * happens after a 2-second delay when privacy consent is already stored, or when the user taps
 * Agree in the consent dialog; Cancel ends the process. Both routes pass the same data field as
 * the MainActivity.SCHEME extra, so it must be settled before either one fires. Separately, it
 * fetches the task filter list once and copies each group's default choice into
 * PreFilterDataUtils.
 */
package com.almelor.cassava

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.StringUtils
import com.almelor.cassava.activity.CassavaWebViewActivity
import com.almelor.cassava.activity.GuideActivity
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.FilterTaskApi
import com.almelor.cassava.net.request.model.HttpData
import com.almelor.cassava.ui.commondialog.BYDialog
import com.almelor.cassava.utils.CasLogUtils
import com.almelor.cassava.utils.KVUtils
import com.almelor.cassava.utils.NotificationsUtils
import com.almelor.cassava.utils.PreFilterDataUtils
import com.almelor.cassava.utils.UrlUtils
import com.hjq.permissions.XXPermissions

import kotlin.system.exitProcess

class CassavaSplashActivity : AppCompatActivity() {
    /**
     * Link handed to the next screen. It is set first from the intent URI, then replaced by a push
     * target URL when one is present, all at the start of onCreate before any route can read it.
     */
    private lateinit var data: String
    /**
     * Bound to the main looper so the delayed route runs on the UI thread; onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val intent = intent
        // A missing URI gives an empty string, which is neither stored nor taken for a link.
        data = intent.data?.toString() ?: ""
        val mIntent = intent
        lifecycle
        // Any exception while reading the intent or its extras is swallowed, so data keeps
        // whatever value it had reached and the launch continues.
        try {
            val mData = data
            // A blank or whitespace-only URI is not persisted.
            if (!StringUtils.isSpace(mData)) {
                KVUtils.put("new_from_DATA", mData)
            }
            //push
            if (mIntent.extras != null) {
                val bundle = mIntent.extras
                val pushUrl = bundle?.get("target_url")?.toString() ?: ""
                if (!StringUtils.isSpace(pushUrl)) {
                    data = pushUrl
                    Log.e("PUSH_URL", data)
                    KVUtils.put("new_push_url", data)
                }
            }
        } catch (e: Exception) {
        }


        // Written as false on every launch, before any routing and whatever the consent state.
        KVUtils.put("is_login_ing", false)
        // From API 30, the insets controller hides both bars and lets a swipe show them briefly.
        // Older versions get the same immersive-sticky effect through the legacy visibility flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
            val controller = window.insetsController
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        }

        initX5WebView()
        val agreePrivacy = KVUtils.getBoolean("privacy_agree")
        val showGuide = KVUtils.getBoolean("guide_is_show")

        //默认需要同意隐私条款
        if (agreePrivacy == true) {
            // With consent already stored, the screen stays up for 2000 ms. After that,
            // guide_is_show equal to false routes to GuideActivity, and any other value routes to
            // MainActivity.
            handler.postDelayed({
                if (showGuide == false) {
                    val intent: Intent = Intent(this, GuideActivity::class.java)
                    intent.putExtra(MainActivity.SCHEME, data)
                    startActivity(intent) //执行
                    finish()
                } else {
                    val intent: Intent = Intent(this, MainActivity::class.java)
                    intent.putExtra(MainActivity.SCHEME, data)
                    startActivity(intent) //执行
                    finish()
                }
            }, 2000)
        } else {
            showPrivacyDialog()
        }

        //预请求过滤列表
        preRequestFilterData()

        // The permission is requested only when notifications are off and the SDK is above 31. The
        // result callback is empty, so routing never waits on the answer.
        if (!NotificationsUtils.isNotificationEnabled(this)) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S) { // 大于 12
                XXPermissions.with(this)
                    .permission(
                        "android.permission.POST_NOTIFICATIONS"
                    )
                    .request { _, _ -> }
            }
        }
    }

    /**
     * Runs on every launch, whether or not consent was given, and independently of navigation. A
     * failed request only prints the stack trace and leaves PreFilterDataUtils unchanged.
     */
    private fun preRequestFilterData() {
        EasyHttp.get(this).api(FilterTaskApi())
            .request(object :
                OnHttpListener<HttpData<FilterTaskApi.FiltersResultBean>> {
                override fun onSucceed(result: HttpData<FilterTaskApi.FiltersResultBean>?) {
                    // A null result or null data still reaches saveFilterData, which then stores
                    // nothing.
                    val resultBean = result?.data
                    saveFilterData(resultBean)

                }

                override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                }
            })



    }

    /**
     * Walks each filter group and keeps the code of its default item. Group codes not matched
     * below are ignored, and when a group marks several items as default, the last one wins. Null
     * input or null filters only logs.
     */
    private fun saveFilterData(resultBean: FilterTaskApi.FiltersResultBean?) {
        try {
            val filters = resultBean?.filters
            if (resultBean != null && filters != null) {
                for (item in filters) {
                    item?.run {
                        when (item.code) {
                            "platform_code" -> {
                                for (subItem in item.items) {
                                    if (subItem.isIs_default) {
                                        PreFilterDataUtils.platform_code = subItem.code
                                    }
                                }
                            }

                            "reward_method" -> {
                                for (subItem in item.items) {
                                    if (subItem.isIs_default) {
                                        PreFilterDataUtils.method = subItem.code
                                    }
                                }
                            }

                            "status" -> {
                                // orderBy comes only from the child list of the default status
                                // item, so it stays unchanged when no status is default or that
                                // status has no child.
                                for (statusItem in item.items) {
                                    if (statusItem.isIs_default) {
                                        PreFilterDataUtils.status = statusItem.code
                                        val subChild = statusItem.child
                                        if (subChild != null) {
                                            for (subItem in subChild.items) {
                                                if (subItem.isIs_default) {
                                                    PreFilterDataUtils.orderBy = subItem.code
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
            CasLogUtils.logI("saveFilterData")

        } catch (e: Exception) {
            // A malformed entry stops the rest of the walk, but values already written to
            // PreFilterDataUtils stay set.
            e.printStackTrace()
        }

    }

    private fun showPrivacyDialog() {
        // The dialog can't be dismissed by the back key or an outside tap, so the user must choose
        // Agree or Cancel.
        BYDialog.Builder(this)
            .setDialogView(R.layout.privacy_dialog_layout)
            .setScreenWidthP(0.9f)
            .setGravity(Gravity.CENTER)
            .setWindowBackgroundP(0.7f)
            .setCancelable(false)
            .setCancelableOutSide(false)
            .setBuildChildListener { dialog, v, _ ->
                val content: TextView = v.findViewById(R.id.content)

                val spannableString = SpannableStringBuilder()
                val policy = "Your privacy is important to us which is why we want to inform you on our updated Privacy Policy. By tapping “Agree&Continue”，you accept Privacy Policy."
                spannableString.append(policy)

                // lastIndexOf picks the second "Privacy Policy", the one after "you accept". Both
                // spans cover its 14 characters, from secondOne to secondOne + 14.
                val secondOne = policy.lastIndexOf("Privacy Policy")
                val mClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent: Intent = Intent(
                            this@CassavaSplashActivity,
                            CassavaWebViewActivity::class.java
                        )
                        // Opens the policy page with an empty title and auto_title set to false.
                        intent.putExtra("url", UrlUtils.getPrivacyUrl())
                        intent.putExtra("title", "")
                        intent.putExtra("auto_title", false)
                        startActivity(intent)

                    }
                }
                spannableString.setSpan(
                    mClickableSpan,
                    secondOne,
                    secondOne + "Privacy Policy".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#83F05F")),
                    secondOne,
                    secondOne + "Privacy Policy".length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Without LinkMovementMethod, the TextView would not pass taps on to the
                // ClickableSpan.
                content.movementMethod = LinkMovementMethod.getInstance()
                content.text = spannableString
                val cancel: TextView = v.findViewById(R.id.cancel)
                val agree: TextView = v.findViewById(R.id.agree)
                cancel.setOnClickListener {
                    dialog.dismiss()
                    // Declining ends the whole process, not just this activity.
                    killApp()
                }
                agree.setOnClickListener {
                    // Consent is saved before routing, so the next launch takes the delayed path
                    // instead of showing this dialog. The route here runs immediately, with no
                    // 2-second wait.
                    KVUtils.put("privacy_agree", true)
                    if (KVUtils.getBoolean("guide_is_show") == false) {
                        val intent: Intent = Intent(this, GuideActivity::class.java)
                        intent.putExtra(MainActivity.SCHEME, data)
                        startActivity(intent) //执行
                        finish()
                    } else {
                        val intent: Intent = Intent(this, MainActivity::class.java)
                        intent.putExtra(MainActivity.SCHEME, data)
                        startActivity(intent) //执行
                        finish()
                    }
                }
            }
            .show()
    }

    override fun onDestroy() {
        // Drops the pending delayed route so it can't start a screen after this one is destroyed,
        // for example when the user leaves within the 2 seconds.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun killApp() {
        // Status 0 ends the process at once; lifecycle callbacks such as onDestroy are not
        // guaranteed to run.
        exitProcess(0)
    }


    private fun initX5WebView() {
    }
}
