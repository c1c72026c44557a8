/*
 * Displays a paged list loaded through TasksCompletingViewModel, with pull-to-refresh, load-more
 * and a per-second countdown on the rows. Every request goes through getMyCompletingList, and
 * every result comes back on the single myCompletingListLiveData. The isRefresh flag, set just
 * before each request, tells the observer whether to replace the list or append to it. First-page
 * loads at offset 0 happen on initData, on the login_success event and on hidden-state changes,
 * but only while a user is logged in. A Timer started on login ticks the adapter until onDestroy
 * cancels it.
 */
package com.almelor.cassava.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almelor.cassava.R
import com.almelor.cassava.activity.CassavaWebViewActivity
import com.almelor.cassava.adapter.TasksCompletingRecyclerViewAdapter
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.bean.MyCompletingItemBean
import com.almelor.cassava.bean.MyCompletingListResultBean
import com.almelor.cassava.net.request.api.EmailLoginApi
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.utils.UserUtils
import com.almelor.cassava.viewmodel.TasksCompletingViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Timer
import java.util.TimerTask

class TasksCompletingFragment : BaseFragment(), View.OnClickListener {

    private var recyclerView: RecyclerView? = null
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var emptyContainer: ConstraintLayout? = null
    private var loginTipsTv: TextView? = null

    private var viewModel: TasksCompletingViewModel? = null
    private var adapter: TasksCompletingRecyclerViewAdapter? = null

    /**
     * Shared between the request paths and the LiveData observer: true means the next result
     * replaces the list, false means it is appended.
     */
    private var isRefresh = true

    override fun getContentLayout(): Int {
        return R.layout.fragment_tasks_completing_layout
    }

    override fun initView() {
        emptyContainer = mViewGroup.findViewById(R.id.empty_container)
        loginTipsTv = mViewGroup.findViewById(R.id.login_tips_tv)
        smartRefreshLayout = mViewGroup.findViewById(R.id.smart_refresh_layout)
        recyclerView = mViewGroup.findViewById(R.id.recycler_view)
        initSmartRefreshLayout()
        initRecyclerView()

        AnalyticsInstance.getInstance(context).logClickItem(screenName, "tasks_myTasks")

        // With no logged-in user, initView hides the list and refresh layout and shows only the
        // login tip, whose taps are handled in onClick.
        if (!UserUtils.isLogin()) {
            emptyContainer?.visibility = View.VISIBLE
            loginTipsTv?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            smartRefreshLayout?.visibility = View.GONE
            loginTipsTv?.setOnClickListener(this@TasksCompletingFragment)
        }
    }

    private fun initSmartRefreshLayout() {

        // Pull-to-refresh always reloads from offset 0 and does not show the loading dialog.
        smartRefreshLayout?.setOnRefreshListener {
            isRefresh = true
            viewModel?.getMyCompletingList(this, 0)
        }

        smartRefreshLayout?.setOnLoadMoreListener {
            isRefresh = false
            // The adapter's current item count is the next offset: with 20 rows shown, load-more
            // requests from 20.
            val targetId = adapter?.itemCount
            viewModel?.getMyCompletingList(this, targetId!!)
        }
    }

    private fun initRecyclerView() {
        recyclerView?.visibility = View.INVISIBLE
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        adapter = TasksCompletingRecyclerViewAdapter(this, requireContext(), screenName)
        recyclerView?.adapter = adapter

        adapter?.setOnItemClickListener(object : TasksCompletingRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, itemBean: MyCompletingItemBean?) {
                // Opens the tapped item's page_detail_url in CassavaWebViewActivity with an empty
                // title and auto_title set to false, then logs the row position and quest_id.
                val intent = Intent(context, CassavaWebViewActivity::class.java)
                intent.putExtra("url", itemBean?.page_detail_url)
                intent.putExtra("title", "")
                intent.putExtra("auto_title", false)
                context?.startActivity(intent)
                AnalyticsInstance.getInstance(context).logClickListItem(screenName, "tasks_myTask_item", position.toString(), itemBean?.quest_id.toString())
            }
        })

    }

    override fun initData(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(TasksCompletingViewModel::class.java)
        viewModel?.myCompletingListLiveData?.observe(this, object:Observer<MyCompletingListResultBean>{
            override fun onChanged(t: MyCompletingListResultBean) {
                // Closes the dialog opened by the initial, login and hidden-change loads; for
                // pull-to-refresh and load-more no dialog was opened.
                dismissDialog()
                val results = t.items
                if (isRefresh) {
                    smartRefreshLayout?.finishRefresh()
                    // An empty first page shows the empty container and keeps the login tip
                    // INVISIBLE rather than GONE, so it still takes up its layout space while the
                    // list is removed.
                    if (results.isEmpty()) {
                        emptyContainer?.visibility = View.VISIBLE
                        loginTipsTv?.visibility = View.INVISIBLE
                        recyclerView?.visibility = View.GONE
                        smartRefreshLayout?.visibility = View.VISIBLE
                    } else {
                        emptyContainer?.visibility = View.GONE
                        recyclerView?.visibility = View.VISIBLE
                        smartRefreshLayout?.visibility = View.VISIBLE
                        adapter?.setDatas(t.items)
                    }
                } else {
                    // The load-more result is appended after the rows already shown.
                    smartRefreshLayout?.finishLoadMore()
                    adapter?.appendDatas(t.items)
                }
                // has_more false turns load-more off and marks the end of the data; true turns it
                // back on, so a refresh undoes an earlier end state.
                if (!t.has_more) {
                    smartRefreshLayout?.setEnableLoadMore(false)
                    smartRefreshLayout?.setNoMoreData(true)
                } else {
                    smartRefreshLayout?.setEnableLoadMore(true)
                    smartRefreshLayout?.setNoMoreData(false)
                }
            }

        })

        XZEventBus.observe(this, "login_success", true, false) { bean: EmailLoginApi.Bean ->
            isRefresh = true
            showLoadingDialog()
            viewModel?.getMyCompletingList(this, 0)
            // The null check stops a second Timer from starting when initData already started one.
            if (timer == null) {
                startTimer()
            }
        }

        if (UserUtils.isLogin()) {
            isRefresh = true
            showLoadingDialog()
            viewModel?.getMyCompletingList(this, 0)
            // The countdown timer starts here if the user is signed in when data is first
            // initialised; a later login starts it from the login observer.
            startTimer()
        }
    }

    private var timer: Timer? = null

    // Ticks the adapter's countdowns once per second on the main thread
    private fun startTimer() {
        timer = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                // A TimerTask runs on the Timer's own background thread, so the countdown is
                // posted to the main looper before it touches the adapter.
                Handler(Looper.getMainLooper()).post {
                    adapter?.countDown()
                }
            }
        }
        // The first tick comes after 1000 ms, then one tick follows every 1000 ms.
        timer?.schedule(task, 1000, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer here stops the ticks once the fragment is destroyed.
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * This reloads the first page on every hidden-state change, both when the fragment is hidden
     * and when it is shown, but only while a user is logged in.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (UserUtils.isLogin()) {
            isRefresh = true
            showLoadingDialog()
            viewModel?.getMyCompletingList(this, 0)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_tips_tv -> {
                // The only handled click is the login tip, which posts request_global_login with
                // an empty payload.
                XZEventBus.submitValue("request_global_login", "")
            }
        }
    }

    override fun getScreenName(): String {
        // This name is used in the analytics calls and is passed to the adapter.
        return "tasks_completing_view"
    }
}
