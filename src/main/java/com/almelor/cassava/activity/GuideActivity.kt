/*
 * Shows a four-page introductory pager and then sends the user into MainActivity, passing along
 * any deep-link string received in the MainActivity.SCHEME extra. onCreate inflates the four page
 * layouts, wires their skip, guest and start buttons, and hands the pages to MyPagerAdapter.
 * MyOnPageChangeListener keeps the dot indicators in step with the selected page. A "cassava" link
 * whose host contains "referral" has its referral code stored and, for a logged-out user, opens
 * NewLoginActivity. For logged-out users the start button sets isJumpLogin, and onRestart then
 * forwards to MainActivity and closes the guide when the user comes back.
 */
package com.almelor.cassava.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.almelor.cassava.MainActivity
import com.almelor.cassava.R
import com.almelor.cassava.adapter.MyPagerAdapter
import com.almelor.cassava.bean.ReferralCodeBean
import com.almelor.cassava.module.login.NewLoginActivity
import com.almelor.cassava.utils.KVUtils
import com.almelor.cassava.utils.SystemBarUtils
import com.almelor.cassava.utils.UserUtils
import com.google.gson.Gson

import java.util.ArrayList

class GuideActivity : AppCompatActivity() {
    private var viewpager: ViewPager? = null
    private var page0: ImageView? = null
    private var page1: ImageView? = null
    private var page2: ImageView? = null
    private var page3: ImageView? = null
    private var skip1: TextView? = null
    private var skip2: TextView? = null
    private var skip3: TextView? = null
    private var skip4: TextView? = null

    private var btn_guest: TextView? = null
    private var page_index: View? = null
    private var startBtn: TextView?=null
    /**
     * Holds the incoming deep-link string, or the literal text "null" when the extra is absent. It
     * is assigned in onCreate before any listener can fire, and every outgoing intent carries it
     * on unchanged.
     */
    private lateinit var data: String



    /**
     * Redraws the dot indicator whenever the pager settles on a new page index from 0 to 3.
     */
    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int, positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        override fun onPageSelected(page: Int) {
            // The indicator is made visible again on every selection, so moving back from the last
            // page restores it after page 3 hid it.
            page_index?.visibility = View.VISIBLE
            when (page) {
                0 -> {
                    // Only the selected dot and its direct neighbours are redrawn. For example,
                    // selecting page 1 marks page1 as current and resets page0 and page2.
                    page0?.setImageDrawable(resources?.getDrawable(R.mipmap.page_now))
                    page1?.setImageDrawable(resources?.getDrawable(R.mipmap.page))
                }
                1 -> {
                    page1?.setImageDrawable(resources?.getDrawable(R.mipmap.page_now))
                    page0?.setImageDrawable(resources?.getDrawable(R.mipmap.page))
                    page2?.setImageDrawable(resources?.getDrawable(R.mipmap.page))
                }
                2 -> {
                    page2?.setImageDrawable(resources?.getDrawable(R.mipmap.page_now))
                    page1?.setImageDrawable(resources?.getDrawable(R.mipmap.page))
                    page3?.setImageDrawable(resources?.getDrawable(R.mipmap.page))
                }
                3 -> {
                    // On the last page the whole indicator row is hidden.
                    page_index?.visibility = View.INVISIBLE
                    page3?.setImageDrawable(resources?.getDrawable(R.mipmap.page_now))
                    page2?.setImageDrawable(resources?.getDrawable(R.mipmap.page))
                }
            }
        }

        override fun onPageScrollStateChanged(arg0: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        // The guide is marked as shown as soon as it opens, so the flag is set even if the user
        // leaves without pressing any button.
        KVUtils.put("guide_is_show", true)

        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true)

        // A missing extra becomes "null". That value passes the blank check below but fails the
        // "cassava" prefix test, so no link is processed.
        data = intent.getStringExtra(MainActivity.SCHEME) ?: "null"
        Log.e("=============", data)

        viewpager = findViewById(R.id.viewpager)
        page0 = findViewById(R.id.page0)
        page1 = findViewById(R.id.page1)
        page2 = findViewById(R.id.page2)
        page3 = findViewById(R.id.page3)
        page_index = findViewById(R.id.page_index)
        viewpager?.setOnPageChangeListener(
            MyOnPageChangeListener()
        )
        val inflater = LayoutInflater.from(this)
        val view1: View = inflater.inflate(R.layout.whats_news_gallery_one, null)
        val view2: View = inflater.inflate(R.layout.whats_news_gallery_two, null)
        val view3: View = inflater.inflate(R.layout.whats_news_gallery_three, null)
        val view4: View = inflater.inflate(R.layout.whats_news_gallery_four, null)
        skip1 = view1.findViewById(R.id.skip)
        skip2 = view2.findViewById(R.id.skip)
        skip3 = view3.findViewById(R.id.skip)
        skip4 = view4.findViewById(R.id.skip)
        // The guest button exists only on the fourth page and shares the skip behaviour.
        btn_guest = view4.findViewById(R.id.btn_guest)

        skip1?.setOnClickListener(SkipClickListener())
        skip2?.setOnClickListener(SkipClickListener())
        skip3?.setOnClickListener(SkipClickListener())
        skip4?.setOnClickListener(SkipClickListener())

        btn_guest?.setOnClickListener(SkipClickListener())

        startBtn = view4.findViewById(R.id.start_btn)

        // A logged-in user gets no guest option, and the start button goes straight to
        // MainActivity. Everyone else goes through BtnClickListener.
        if (UserUtils.isLogin()){
            btn_guest?.visibility = View.INVISIBLE
            startBtn?.text = "Get Started"
            startBtn?.setOnClickListener {

                KVUtils.put("guide_is_show", true)

                if (KVUtils.getBoolean("highlight_is_show") == false){
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra(MainActivity.SCHEME, data)
                    startActivity(intent)
                    finish()
                }else{
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra(MainActivity.SCHEME, data)
                    startActivity(intent)
                    finish()

                }

            }
        }else{
            startBtn?.setOnClickListener(BtnClickListener())

        }

        // The order of this list is the swipe order and matches indices 0 to 3 in
        // MyOnPageChangeListener. The titles are only passed to the adapter alongside the pages.
        val listView: MutableList<View> = ArrayList()
        listView.add(view1)
        listView.add(view2)
        listView.add(view3)
        listView.add(view4)

        val listTitle: MutableList<String> = ArrayList()
        listTitle.add("tab1")
        listTitle.add("tab2")
        listTitle.add("tab3")
        listTitle.add("tab4")
        val mPageViewAdapter = MyPagerAdapter(listView, listTitle)
        viewpager?.adapter = mPageViewAdapter


        // Any exception from URI parsing or Gson is caught and ignored, so a malformed link still
        // leaves the guide usable.
        try {
            if (!StringUtils.isSpace(data)) {
                Log.e("=============", data)
                if (data.startsWith("cassava")) {
                    val uri = Uri.parse(data)
                    val scheme = uri.scheme
                    val host = uri.host
                    val path = uri.path
                    var addrencode = uri.query
                    // A query such as query={...} becomes the bare JSON object {...} that Gson can
                    // read. A query without that prefix passes through unchanged.
                    addrencode = addrencode?.replace("query={", "{")
                    if (host != null && host.contains("referral")) {
                        val referralCodeBean = Gson().fromJson(
                            addrencode,
                            ReferralCodeBean::class.java
                        )
                        // Gson returns null for a null query, for example a referral link with no
                        // query part, so nothing is stored in that case.
                        if (referralCodeBean != null) {
                            KVUtils.put("referral_code", referralCodeBean.referralCode)
                            // The referral code is stored for every user, but only logged-out
                            // users are sent to NewLoginActivity. The guide is not finished and
                            // stays beneath it.
                            if (!UserUtils.isLogin()) {
                                val mIntent = Intent(this, NewLoginActivity::class.java)
                                mIntent.putExtra(MainActivity.SCHEME, data)
                                startActivity(mIntent)
                            }
                        }
                    }


                }
            }
        }catch (e: Exception) {
        }

    }

    /**
     * Runs when the stopped activity returns to the foreground, for example after the user comes
     * back from the screens opened by BtnClickListener. Login state may have changed meanwhile, so
     * the start button is configured again.
     */
    override fun onRestart() {
        super.onRestart()
        if (UserUtils.isLogin()){
            btn_guest?.visibility = View.INVISIBLE
            startBtn?.text = "Get Started"
            startBtn?.setOnClickListener {

                KVUtils.put("guide_is_show", true)

                if (KVUtils.getBoolean("highlight_is_show") == false){
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra(MainActivity.SCHEME, data)
                    startActivity(intent)
                    finish()
                }else{
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra(MainActivity.SCHEME, data)
                    startActivity(intent)
                    finish()

                }

            }
        }else{
            startBtn?.setOnClickListener(BtnClickListener())

        }

        // Only BtnClickListener sets this flag. After the user has left through that button,
        // returning here forwards to MainActivity and closes the guide instead of showing the
        // pager again.
        if (isJumpLogin){
            val highlightIsShow = KVUtils.getBoolean("highlight_is_show")
            KVUtils.put("guide_is_show", true)

            if (highlightIsShow == false){
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra(MainActivity.SCHEME, data)
                startActivity(intent)
                finish()
            }else{
                val intent = Intent(this, MainActivity::class.java)
                intent.putExtra(MainActivity.SCHEME, data)
                startActivity(intent)
                finish()

            }
        }

    }



    /**
     * Starts false for each new instance of the activity, so the forwarding in onRestart happens
     * only after BtnClickListener has run in this instance.
     */
    private var isJumpLogin = false

    /**
     * Attached only when the user is not logged in.
     */
    inner class BtnClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            isJumpLogin = true

            //点击登录时
            val mIntent = Intent(this@GuideActivity, MainActivity::class.java)
            //时间记录重新赋值
            val loginTimeStr = TimeUtils.millis2String(System.currentTimeMillis())
            // Overwrites login_tips_status with the current time, formatted by TimeUtils' default
            // pattern.
            KVUtils.put("login_tips_status", loginTimeStr)
            mIntent.putExtra(MainActivity.SCHEME, data)
            // Adds the "newLogin" next-step marker, which is read by the receiving MainActivity.
            mIntent.putExtra("next-step", "newLogin")
            // The guide is not finished here. It is only stopped, which lets onRestart see
            // isJumpLogin when the user returns.
            startActivity(mIntent)
        }

    }

    /**
     * One instance is attached to each of the four skip buttons and to the guest button. It
     * records the guide as shown, starts MainActivity with the link and finishes the guide.
     */
    inner class SkipClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            KVUtils.put("guide_is_show", true)

            if (KVUtils.getBoolean("highlight_is_show") == false){
                val intent = Intent(this@GuideActivity, MainActivity::class.java)
                intent.putExtra(MainActivity.SCHEME, data)
                startActivity(intent)
                finish()
            }else{
                val intent = Intent(this@GuideActivity, MainActivity::class.java)
                intent.putExtra(MainActivity.SCHEME, data)
                startActivity(intent)
                finish()

            }
        }

    }



}
