/*
 * Runs a three-page guide in a pager, where each page's start_btn moves forward and any page's
 * index1 view leaves the guide at once. Leaving stores highlight_is_show as true, passes the
 * MainActivity.SCHEME extra it was launched with on to MainActivity, and finishes. During
 * onCreate, a link starting with cassava whose host contains referral is parsed: the JSON in its
 * query gives a ReferralCodeBean, the referral code is stored, and NewLoginActivity opens if no
 * user is logged in.
 */
package com.almelor.cassava.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.StringUtils
import com.almelor.cassava.MainActivity
import com.almelor.cassava.R
import com.almelor.cassava.adapter.MyPagerAdapter
import com.almelor.cassava.bean.ReferralCodeBean
import com.almelor.cassava.module.login.NewLoginActivity
import com.almelor.cassava.utils.KVUtils
import com.almelor.cassava.utils.UserUtils
import com.almelor.cassava.widget.NoScrollViewPager
import com.google.gson.Gson

class GuideActivity2 : AppCompatActivity() {
    private var viewPager: NoScrollViewPager? = null
    private var index1: TextView? = null
    private var index2: TextView? = null
    private var index3: TextView? = null
    private var nextBtn1: TextView? = null
    private var nextBtn2: TextView? = null
    private var nextBtn3: TextView? = null

    /**
     * Holds the SCHEME extra, or the literal text "null" when the extra is absent. That text does
     * not start with cassava, so the link-parsing block skips it.
     */
    private lateinit var data: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide2)
        BarUtils.transparentNavBar(this)
        data = intent.getStringExtra(MainActivity.SCHEME) ?: "null"
        viewPager = findViewById<View>(R.id.viewpager) as NoScrollViewPager?
        viewPager?.setNoScroll(true)
        viewPager?.setOnPageChangeListener(MyOnPageChangeListener())

        val inflater = LayoutInflater.from(this)
        // Each page is inflated with no parent and handed to MyPagerAdapter through viewList in
        // page order 0, 1, 2.
        val view1 = inflater.inflate(R.layout.item_highlight1_layout, null)
        val view2 = inflater.inflate(R.layout.item_highlight2_layout, null)
        val view3 = inflater.inflate(R.layout.item_highlight3_layout, null)

        // All three layouts reuse the ids start_btn and index1, so each lookup must be scoped to
        // its own page view, not the activity.
        nextBtn1 = view1.findViewById(R.id.start_btn)
        nextBtn2 = view2.findViewById(R.id.start_btn)
        nextBtn3 = view3.findViewById(R.id.start_btn)

        index1 = view1.findViewById(R.id.index1)
        index2 = view2.findViewById(R.id.index1)
        index3 = view3.findViewById(R.id.index1)
        // Each index view gets its own BtnClickListener, so tapping it on any page leaves the
        // guide.
        index1?.setOnClickListener(BtnClickListener())
        index2?.setOnClickListener(BtnClickListener())
        index3?.setOnClickListener(BtnClickListener())

        // Page 0's button moves the pager to page 1, and page 1's button moves it to page 2.
        nextBtn1?.setOnClickListener {
            viewPager?.setCurrentItem(1)
        }
        nextBtn2?.setOnClickListener {
            viewPager?.setCurrentItem(2)
        }
        nextBtn3?.setOnClickListener {
            viewPager?.setCurrentItem(3)
        }

        // The last page's button finishes the guide and opens the main screen
        nextBtn3?.setOnClickListener {
            // Same exit steps as BtnClickListener. finish removes the guide from the back stack,
            // so back from MainActivity does not return here.
            KVUtils.put("highlight_is_show",true)
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(MainActivity.SCHEME, data)
            startActivity(intent)
            finish()
        }

        val viewList = ArrayList<View>()
        viewList.add(view1)
        viewList.add(view2)
        viewList.add(view3)
        val titleList = ArrayList<String>()
        titleList.add("tab1")
        titleList.add("tab2")
        titleList.add("tab3")
        // Titles are matched to the views by list position.
        val myPagerAdapter = MyPagerAdapter(viewList, titleList)
        viewPager?.setAdapter(myPagerAdapter)

        // Any exception thrown while reading the link, such as malformed JSON in Gson, is caught
        // and dropped, and the guide still shows.
        try {
            if (!StringUtils.isSpace(data)) {
                Log.e("=============",data)
                if (data?.startsWith("cassava") == true) {
                    val uri = Uri.parse(data)
                    val scheme = uri.scheme ?: ""
                    val host = uri.host
                    val path = uri.path

                    var query = uri.query

                    // For example, a query of query={...} becomes {...}, a bare JSON object that
                    // Gson can read. A query without that prefix passes through unchanged.
                    if (query != null) {
                        //强制转换，方便解析
                        query = query.replace("query={", "{")
                    }

                    // A null query makes Gson return null, so the bean check below skips the rest.
                    if (host != null && host.contains("referral")) {
                        val bean = Gson().fromJson(query, ReferralCodeBean::class.java)
                        if (bean != null) {
                            KVUtils.put("referral_code", bean.referralCode)
                            // The login screen opens on top of the guide, and the guide stays open
                            // beneath it.
                            if (!UserUtils.isLogin()){
                                val intent = Intent(this, NewLoginActivity::class.java)
                                intent.putExtra(MainActivity.SCHEME, data)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }catch (e:Exception){}
    }

    /**
     * Every callback is empty, so page changes trigger no extra work here.
     */
    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(arg0: Int) {}
        override fun onPageScrolled(
            arg0: Int,
            arg1: Float,
            arg2: Int
        ) {
        }

        override fun onPageSelected(index: Int) {
        }
    }

    /**
     * Starts MainActivity with data and closes the guide, whichever page is showing.
     */
    inner class BtnClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            KVUtils.put("highlight_is_show",true)
            val intent = Intent(this@GuideActivity2, MainActivity::class.java)
            intent.putExtra(MainActivity.SCHEME, data)
            startActivity(intent)
            finish()
        }
    }
}
