package com.almelor.cassava.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almelor.cassava.R
import com.almelor.cassava.adapter.HomeSearchTasksRecyclerViewAdapter
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.bean.QuestItemBean
import com.almelor.cassava.bean.QuestListResultBean
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.utils.SystemBarUtils
import com.almelor.cassava.viewmodel.SearchCommunityViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Timer
import java.util.TimerTask

/**
 * Search screen for the quests of one community: a submitted query loads the first page through
 * the view model, scrolling loads further pages, the observer swaps or appends results, and a
 * once-a-second timer drives the adapter's countdown.
 */
class CommunitiesDetailSearchActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Intent extra key for the community id; when the extra is missing, initDate falls back to
         * -1.
         */
        const val COMMUNITY_ID: String = "community_id"
    }

    private var cancel: TextView? = null
    private var search_et: EditText? = null
    private var viewModel: SearchCommunityViewModel? = null
    private var clean: ImageView? = null
    /**
     * Stays null until initDate reads the intent; every request unwraps it with !!.
     */
    private var communityId: Int? = null

    private var emptyContainer: ConstraintLayout? = null
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: HomeSearchTasksRecyclerViewAdapter? = null

    /**
     * Tells the observer whether the next result is appended (true, set by load-more) or replaces
     * the list (false, set by a new search).
     */
    private var isLoadMore: Boolean = false
    /**
     * Last submitted query. Load-more reuses it, so paging stays on that query even if the field
     * has since been edited or cleared.
     */
    private var searchKey: String = ""

    /**
     * Created in startTimer and cancelled in onDestroy.
     */
    private var timer: Timer? = null

    override fun getContentLayout(): Int {
        return R.layout.activity_communities_detail_search_layout
    }

    /**
     * Binds the views, asks for the keyboard, and wires the search field, clear icon, list and
     * load-more listener.
     */
    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarColor(
            this,
            R.color.color_FFFFFF,
            true
        )
        cancel = findViewById(R.id.cancel)
        search_et = findViewById(R.id.search_et)
        showKeyBoard()
        cancel?.setOnClickListener(this)
        initSearchEt()
        clean = findViewById(R.id.icon_clean)
        clean?.setOnClickListener(this)

        emptyContainer = findViewById(R.id.empty_container)

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout)
        recyclerView = findViewById(R.id.recycler_view)

        initRecyclerView()
        initSmartRefreshLayout()
    }

    private fun initSmartRefreshLayout() {
        smartRefreshLayout?.setOnLoadMoreListener {
            isLoadMore = true
            // next page starts after the items already shown
            val integer = adapter?.itemCount
            // Sends the stored searchKey, not the field's current text; with 20 items shown, the
            // call passes 20.
            viewModel?.getQuestList(
                this@CommunitiesDetailSearchActivity,
                communityId!!,
                searchKey,
                integer!!
            )
        }
    }

    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = HomeSearchTasksRecyclerViewAdapter(this)
        recyclerView?.adapter = adapter

        // A tap opens the item's detail URL in the web view with an empty title and auto_title
        // false, then logs the position and quest id.
        adapter?.setOnItemClickListener(object : HomeSearchTasksRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, questItemBean: QuestItemBean?) {
                val intent = Intent(context, CassavaWebViewActivity::class.java)
                intent.putExtra("url", questItemBean?.page_detail_url)
                intent.putExtra("title", "")
                intent.putExtra("auto_title", false)
                context?.startActivity(intent)

                AnalyticsInstance.getInstance(context).logClickListItem(screenName, "community_detail_task_item", position.toString(), questItemBean!!.quest_id.toString())
            }
        })
    }

    private fun showKeyBoard() {
        search_et?.requestFocus()
        // Focus is requested at once, but the keyboard is asked for 500 ms later so the field is
        // attached and focused by then; an immediate request during setup can be ignored.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(
                search_et, 0
            )
        }, 500L)
    }

    private fun initSearchEt() {
        // Reacts only to the search IME action. Empty text still consumes the action (returns
        // true) but sends no request.
        search_et?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // This local shadows the searchKey field; the field is only overwritten once the
                // text is non-empty.
                val searchKey = search_et?.text.toString()
                if (searchKey.length > 0) {
                    val imm =
                        (search_et?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager);
                    imm.hideSoftInputFromWindow(
                        currentFocus?.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                    // A fresh search resets paging: the result replaces the list and the request
                    // starts from 0.
                    isLoadMore = false
                    this.searchKey = searchKey
                    viewModel?.getQuestList(
                        this@CommunitiesDetailSearchActivity,
                        communityId!!,
                        this.searchKey,
                        0
                    )

                    AnalyticsInstance.getInstance(context).logSearch(screenName, searchKey, "tasks")
                }
                true
            } else {
                false
            }
        }
    }

    override fun initDate(savedInstanceState: Bundle?) {
        // Defaults to -1 when the extra is absent; that value is still sent in requests.
        communityId = intent.getIntExtra(COMMUNITY_ID, -1)
        viewModel = ViewModelProvider(this).get(SearchCommunityViewModel::class.java)
        // One observer serves both fresh searches and load-more pages, so it branches on
        // isLoadMore.
        viewModel?.homeQuestListLiveData?.observe(this, Observer<QuestListResultBean?>
        { questListResultBean ->
            dismissDialog()
            // A null result shows the empty state in both modes and leaves the list and load-more
            // flags untouched.
            if (questListResultBean == null) {
                emptyContainer?.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
                smartRefreshLayout?.visibility = View.GONE
            } else {
                val questListTemp = questListResultBean.items
                // Load-more results are appended without an empty check, so an empty page adds
                // nothing and keeps the current list visible.
                if (isLoadMore) {
                    smartRefreshLayout?.finishLoadMore()
                    adapter?.appendDatas(questListTemp)

                } else {
                    // For a fresh search, an empty page hides the list and shows the empty
                    // container.
                    if (questListTemp.isEmpty()) {
                        emptyContainer?.visibility = View.VISIBLE
                        recyclerView?.visibility = View.GONE
                        smartRefreshLayout?.visibility = View.GONE
                    } else {
                        emptyContainer?.visibility = View.GONE
                        recyclerView?.visibility = View.VISIBLE
                        smartRefreshLayout?.visibility = View.VISIBLE
                        adapter?.setDatas(questListTemp)
                    }
                }
                // has_more sets the footer both ways, so a new search can re-enable load-more
                // after an earlier query ran out of pages.
                if (!questListResultBean.has_more) {
                    smartRefreshLayout?.setEnableLoadMore(false)
                    smartRefreshLayout?.setNoMoreData(true)
                } else {
                    smartRefreshLayout?.setEnableLoadMore(true)
                    smartRefreshLayout?.setNoMoreData(false)
                }
            }
            // Reset after every result, null included, so the next result counts as fresh unless
            // load-more sets the flag again.
            isLoadMore = false
        })

        // The timer starts only after the adapter and observer exist.
        startTimer()
    }

    private fun startTimer() {

        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's background thread, so each tick is posted to the
                // main looper before touching the adapter. The first tick comes after 1000 ms,
                // then one every 1000 ms.
                val handler = Handler(Looper.getMainLooper())
                handler.post(Runnable {
                    adapter?.countDown()
                })
            }
        }

        timer?.schedule(task, 1000L, 1000L)
    }

    override fun getScreenName(): String {
        return "search_view"
    }

    override fun onDestroy() {
        // Cancelling ends the background thread so no further ticks are posted to this activity's
        // adapter.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    /**
     * Cancel hides the keyboard before finishing. The clean icon only empties the text field,
     * leaving the list and the stored searchKey as they were.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cancel -> {
                val imm =
                    (search_et?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager);
                imm.hideSoftInputFromWindow(
                    currentFocus?.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
                finish()
            }
            R.id.icon_clean -> {
                search_et?.setText("")
            }
        }
    }
}
