/*
 * Shows a search screen. The field is focused, and the soft keyboard is requested after a delay.
 * Pressing the IME search action with non-empty text hides the keyboard, publishes the text on
 * XZEventBus under home_search_key, reveals the tab bar and pager, and logs the search. Two tabs
 * switch a two-page pager of tasks and communities fragments. hasSelected records the active tab
 * so repeat taps do nothing, and clearState resets both tabs' styling before the chosen tab is
 * highlighted. The cancel button hides the keyboard and closes the screen, and the clean icon
 * empties the field.
 */
package com.almelor.cassava.activity

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.almelor.cassava.R
import com.almelor.cassava.adapter.CommunitiesViewPagerAdapter
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.fragment.HomeSearchCommunitiesFragment
import com.almelor.cassava.fragment.HomeSearchTasksFragment
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.utils.SystemBarUtils
import com.almelor.cassava.widget.NoScrollViewPager

class HomeSearchActivity : BaseActivity(), View.OnClickListener {
    private var search_et: EditText? = null
    private var cancel: TextView? = null
    private var clean: ImageView? = null
    private var sortContainer: View? = null

    private var nav_tasks: TextView? = null
    private var nav_communities: TextView? = null
    private var communities_container: View? = null
    private var nav_tasks_line: View? = null
    private var nav_communities_line: View? = null

    /**
     * Starts on the tasks tab to match pager page 0. The values 200 and 201 are only compared,
     * never used as indexes.
     */
    private var hasSelected = SEARCH_TASKS_SELECTED
    private var viewPager: NoScrollViewPager? = null

    override fun getContentLayout(): Int {
        return R.layout.activity_home_search_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true)
        cancel = findViewById(R.id.cancel)
        clean = findViewById(R.id.icon_clean)
        search_et = findViewById(R.id.search_et)
        nav_tasks_line = findViewById(R.id.nav_tasks_line)
        nav_communities_line = findViewById(R.id.nav_communities_line)

        showKeyBoard()
        cancel?.setOnClickListener(this)
        clean?.setOnClickListener(this)

        initSearchEt()

        sortContainer = findViewById(R.id.communities_sort_container)
        communities_container = findViewById(R.id.communities_container)
        nav_tasks = findViewById(R.id.nav_tasks)
        nav_communities = findViewById(R.id.nav_communities)

        nav_tasks?.setOnClickListener {
            // Tapping the tab that is already active returns early, so styling and page are not
            // redone.
            if (hasSelected == SEARCH_TASKS_SELECTED) return@setOnClickListener
            hasSelected = SEARCH_TASKS_SELECTED
            // Both tabs are reset to normal style first, then only this tab is made green, bold
            // and underlined.
            clearState()
            nav_tasks?.setTextColor(resources.getColor(R.color.color_32BE4B))
            nav_tasks?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            nav_tasks_line?.visibility = View.VISIBLE

            // Page 0 is HomeSearchTasksFragment, following the list order in initViewPager.
            viewPager?.currentItem = 0
        }

        nav_communities?.setOnClickListener {
            if (hasSelected == SEARCH_COMMUNITIES_SELECTED) return@setOnClickListener
            hasSelected = SEARCH_COMMUNITIES_SELECTED
            clearState()
            nav_communities?.setTextColor(resources.getColor(R.color.color_32BE4B))

            nav_communities?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            nav_communities_line?.visibility = View.VISIBLE

            // Page 1 is HomeSearchCommunitiesFragment.
            viewPager?.currentItem = 1
        }

        val vp_main: NoScrollViewPager = findViewById(R.id.home_search_view_pager)
        // The tab listeners above read the viewPager field when clicked, so assigning it after
        // they are installed still works.
        viewPager = vp_main
        initViewPager(vp_main)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The pager restores its page; the tabs follow it.
        if (viewPager?.currentItem == 1) {
            // On a recreated activity, hasSelected starts again as the tasks value. The click
            // therefore passes its guard and restyles the communities tab.
            nav_communities?.performClick()
        }
    }

    private fun initViewPager(viewPager: NoScrollViewPager) {
        val list = arrayListOf<Fragment>(
            HomeSearchTasksFragment.newInstance(),
            HomeSearchCommunitiesFragment.newInstance()
        )
        val adapter = CommunitiesViewPagerAdapter(list, supportFragmentManager)
        viewPager.setNoScroll(true)
        // With only two pages, a limit of 3 keeps both fragments alive, so switching tabs does not
        // recreate either one.
        viewPager.offscreenPageLimit = 3
        viewPager.adapter = adapter
    }

    private fun showKeyBoard() {
        search_et?.requestFocus()
        // The keyboard is requested 500 ms later on the main thread, after focus was requested.
        // During initView the window may not yet have focus to show it.
        Handler(Looper.getMainLooper()).postDelayed({
            val imm: InputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(search_et, 0)
        }, 500)
    }

    private fun initSearchEt() {
        // The search action is always consumed and returns true, even for empty text, which then
        // does nothing. Other actions return false and fall through to default handling.
        search_et?.setOnEditorActionListener { _, i, _ ->
            when (i) {
                EditorInfo.IME_ACTION_SEARCH -> {

                    val key = search_et?.text.toString()

                    if (key.isNotEmpty()) {

                        val inputMethodManager =
                            search_et?.context?.getSystemService(
                                INPUT_METHOD_SERVICE
                            ) as InputMethodManager
                        inputMethodManager.hideSoftInputFromWindow(
                            currentFocus?.windowToken,
                            InputMethodManager.HIDE_NOT_ALWAYS
                        )

                        // 发送search_et事件
                        XZEventBus.submitValue("home_search_key", key)

                        // These views are set VISIBLE on each search, and nothing here hides them
                        // again.
                        nav_tasks?.visibility = View.VISIBLE
                        nav_communities?.visibility = View.VISIBLE
                        sortContainer?.visibility = View.VISIBLE
                        communities_container?.visibility = View.VISIBLE
                        viewPager?.visibility = View.VISIBLE

                        // Logged under the screen name search_view with the fixed category all.
                        AnalyticsInstance.getInstance(context)
                            .logSearch(getScreenName(), key, "all")
                    }
                    true
                }
                else -> false
            }
        }

    }

    /**
     * Returns both tabs to the unselected look: grey text, normal weight, hidden underline and no
     * background. A caller then styles one tab as selected.
     */
    private fun clearState() {

        nav_tasks?.setTextColor(resources.getColor(R.color.color_6000340F))
        nav_communities?.setTextColor(resources.getColor(R.color.color_6000340F))

        nav_tasks?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        nav_communities?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))

        nav_tasks_line?.visibility = View.INVISIBLE
        nav_communities_line?.visibility = View.INVISIBLE

        nav_tasks?.background = null
        nav_communities?.background = null
    }

    /**
     * No data loading happens here; results arrive only through the search event.
     */
    override fun initDate(savedInstanceState: Bundle?) {
    }

    override fun getScreenName(): String {
        return "search_view"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel -> {
                // The keyboard is hidden before finish so it does not stay open over the previous
                // screen.
                val inputMethodManager =
                    search_et?.context?.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                finish()
            }

            R.id.icon_clean -> {
                // Clearing the text posts no event and leaves the tabs, pager and results as they
                // are.
                search_et?.setText("")
            }
        }
    }

    /**
     * Values for hasSelected, one per tab.
     */
    companion object {
        const val SEARCH_TASKS_SELECTED = 200
        const val SEARCH_COMMUNITIES_SELECTED = 201
    }
}
