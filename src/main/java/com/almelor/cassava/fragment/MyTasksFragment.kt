/*
 * Shows the signed-in user's tasks for one status tab. Tasks load page by page through
 * MyTasksViewModel into a RecyclerView wrapped in a pull-to-refresh layout. A refresh asks from 0
 * and a load-more passes the current row count; both set isRefresh first, so the single LiveData
 * observer knows whether to replace or append rows. Loads start on first display when logged in,
 * on the "my_task_refresh" bus event, and after "login_success". Outside the "Ended" tab, a
 * one-second Timer is started at most once to tick the adapter's countdowns, and onDestroy cancels
 * it.
 */
package com.almelor.cassava.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.almelor.cassava.R
import com.almelor.cassava.activity.CassavaWebViewActivity
import com.almelor.cassava.adapter.MyTasksRecyclerViewAdapter
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.bean.MyCompletingItemBean
import com.almelor.cassava.bean.MyCompletingListResultBean
import com.almelor.cassava.net.request.api.EmailLoginApi
import com.almelor.cassava.utils.UserUtils
import com.almelor.cassava.viewmodel.MyTasksViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import java.util.Timer
import java.util.TimerTask

class MyTasksFragment : BaseFragment(), View.OnClickListener {

    /**
     * Tab status read from the arguments in initView; it is sent with every list request and
     * stamped on each returned item.
     */
    private var status: String = "PENDING"
    private var adapter: MyTasksRecyclerViewAdapter? = null

    private var emptyContainer: ConstraintLayout? = null
    private var loginTipsTv: TextView? = null
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null

    private var viewModel: MyTasksViewModel? = null

    /**
     * Set by whoever starts a request and read when the result arrives: true replaces the list,
     * false appends to it.
     */
    private var isRefresh = true

    private var timer: Timer? = null

    override fun initView() {
        // If the argument is missing, toString on the null result gives the text "null" rather
        // than a Kotlin null.
        status = this.arguments?.getString(STATUS).toString()
        this.emptyContainer = this.mViewGroup.findViewById(R.id.empty_container)
        this.loginTipsTv = this.mViewGroup.findViewById(R.id.login_tips_tv)
        this.smartRefreshLayout = this.mViewGroup.findViewById(R.id.smart_refresh_layout)
        this.recyclerView = this.mViewGroup.findViewById(R.id.recycler_view)

        this.initSmartRefreshLayout()
        this.initRecyclerView()

        // Signed-out users see only the login prompt; the list and refresh layout stay gone until
        // the login_success observer reloads.
        if (!UserUtils.isLogin()) {
            this.emptyContainer?.visibility = View.VISIBLE
            this.loginTipsTv?.visibility = View.VISIBLE
            this.recyclerView?.visibility = View.GONE
            this.smartRefreshLayout?.visibility = View.GONE
            this.loginTipsTv?.setOnClickListener(this)
        }
    }

    private fun initSmartRefreshLayout() {
        this.smartRefreshLayout?.setOnRefreshListener {
            this.isRefresh = true
            this.viewModel?.getMyTaskList(this, 0, status)
        }

        this.smartRefreshLayout?.setOnLoadMoreListener {
            this.isRefresh = false
            val integer = this.adapter?.itemCount
            // The number of rows already shown is passed where refreshes pass 0, e.g. 20 rows on
            // screen sends 20.
            this.viewModel?.getMyTaskList(this, integer!!, status)
        }
    }

    private fun initRecyclerView() {
        // Kept invisible until the first non-empty result arrives in the observer.
        this.recyclerView?.visibility = View.INVISIBLE
        this.recyclerView?.layoutManager = LinearLayoutManager(this.requireContext())
        this.adapter = MyTasksRecyclerViewAdapter(this, this.requireContext())
        this.recyclerView?.adapter = adapter

        this.adapter?.setOnItemClickListener(object :
            MyTasksRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, itemBean: MyCompletingItemBean?) {
                val intent = Intent(this@MyTasksFragment.context, CassavaWebViewActivity::class.java)
                intent.putExtra("url", itemBean?.page_detail_url)
                intent.putExtra("title", "")
                intent.putExtra("auto_title", false)
                this@MyTasksFragment.context?.startActivity(intent)
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Reloads only for a signed-in user; viewModel is read when the event fires, so creating
        // it further down this method is enough.
        XZEventBus.observe(this, "my_task_refresh", false, false) { _: String ->
            if (UserUtils.isLogin()) {
                this.isRefresh = true
                this.showLoadingDialog()
                this.viewModel?.getMyTaskList(this, 0, status)
            }
        }

        this.viewModel = ViewModelProvider(this).get(MyTasksViewModel::class.java)
        this.viewModel?.myCompletingListLiveData?.observe(this, object :
            Observer<MyCompletingListResultBean> {
            override fun onChanged(bean: MyCompletingListResultBean) {
                Log.e(status, "-------" + bean.items)
                this@MyTasksFragment.dismissDialog()
                val items = bean.items
                // Refresh path: stops the spinner and re-enables load-more before choosing between
                // the empty state and a full replacement of rows.
                if (this@MyTasksFragment.isRefresh) {
                    this@MyTasksFragment.smartRefreshLayout?.finishRefresh()
                    this@MyTasksFragment.smartRefreshLayout?.setEnableLoadMore(true)
                    this@MyTasksFragment.smartRefreshLayout?.setNoMoreData(false)
                    if (items.isEmpty()) {
                        this@MyTasksFragment.emptyContainer?.visibility = View.VISIBLE
                        // The login prompt is hidden because the user is signed in and simply has
                        // no tasks in this tab.
                        this@MyTasksFragment.loginTipsTv?.visibility = View.INVISIBLE
                        this@MyTasksFragment.recyclerView?.visibility = View.INVISIBLE
                        this@MyTasksFragment.smartRefreshLayout?.visibility = View.VISIBLE
                    } else {
                        for (bean1 in bean.items) {
                            // Each non-null item is tagged with this tab's status before it
                            // reaches the adapter.
                            bean1?.task_tab = status
                        }
                        this@MyTasksFragment.emptyContainer?.visibility = View.GONE
                        this@MyTasksFragment.recyclerView?.visibility = View.VISIBLE
                        this@MyTasksFragment.smartRefreshLayout?.visibility = View.VISIBLE
                        this@MyTasksFragment.adapter?.setDatas(bean.items)
                    }
                } else {
                    for (bean1 in bean.items) {
                        bean1?.task_tab = status
                    }
                    // Load-more path: the footer is finished and the batch is appended, even when
                    // it is empty.
                    this@MyTasksFragment.smartRefreshLayout?.finishLoadMore()
                    this@MyTasksFragment.adapter?.appendDatas(bean.items)
                }

                // Load-more is switched off once has_more is false, and a later refresh switches
                // it back on.
                if (!bean.has_more) {
                    this@MyTasksFragment.smartRefreshLayout?.setEnableLoadMore(false)
                    this@MyTasksFragment.smartRefreshLayout?.setNoMoreData(true)
                }
            }
        })

        XZEventBus.observe(this, "login_success", true, false) { _: EmailLoginApi.Bean ->
            this.isRefresh = true
            this.showLoadingDialog()
            this.viewModel?.getMyTaskList(this, 0, status)
            // The null check keeps a second Timer from starting when a login arrives after the
            // first load already started one.
            if (status != "Ended" && this.timer == null) {
                this.startTimer()
            }
        }

        if (UserUtils.isLogin()) {
            this.isRefresh = true
            this.showLoadingDialog()
            this.viewModel?.getMyTaskList(this, 0, status)
            if (status != "Ended" && this.timer == null) {
                // 启动定时器，每秒更新列表中的倒计时
                this.startTimer()
            }
        }
    }

    private fun startTimer() {
        this.timer = Timer()
        // TimerTask runs on the Timer's own background thread, so each tick is posted to the main
        // looper before it touches the adapter.
        val task = object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post {
                    adapter?.countDown()
                }
            }
        }
        // First tick after one second, then one every second until onDestroy cancels the timer.
        this.timer?.schedule(task, 1000, 1000)
    }

    override fun onDestroy() {
        // Cancelling stops further ticks once the fragment is destroyed.
        this.timer?.cancel()
        this.timer = null
        super.onDestroy()
    }


    override fun getContentLayout(): Int {
        return R.layout.fragment_tasks_completing_layout
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_tips_tv -> {
                // Requests the login screen through the bus; a successful login returns as
                // "login_success" and triggers the reload registered in initData.
                XZEventBus.submitValue("request_global_login", "")
            }
        }
    }

    companion object {

        private const val STATUS = "status"

        /**
         * The status travels in the arguments bundle, so it survives the framework recreating the
         * fragment.
         */
        fun newInstance(status: String): Fragment {
            val bundle = Bundle()
            bundle.putString(STATUS, status)
            val fragment = MyTasksFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
