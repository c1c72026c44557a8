/*
 * Shows quest search results in a paged list: a search key arriving on the event bus starts a
 * fresh query, and scrolling to the end asks the view model for the next page. Both paths deliver
 * results through the same LiveData observer, and the isLoadMore flag tells it whether to replace
 * or append the rows. That flag is set just before each request and cleared after every result. A
 * timer ticks each row's countdown once a second until the fragment is destroyed.
 */
package com.almelor.cassava.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almelor.cassava.R
import com.almelor.cassava.activity.CassavaWebViewActivity
import com.almelor.cassava.adapter.HomeSearchTasksRecyclerViewAdapter
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.viewmodel.HomeSearchTasksViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Timer
import java.util.TimerTask

class HomeSearchTasksFragment : BaseFragment() {

    companion object {

        fun newInstance(): Fragment =
            HomeSearchTasksFragment()

    }

    private var emptyContainer: ConstraintLayout? = null

    private var smartRefreshLayout: SmartRefreshLayout? = null

    private var recyclerView: RecyclerView? = null
    private var adapter: HomeSearchTasksRecyclerViewAdapter? = null

    private var viewModel: HomeSearchTasksViewModel? = null

    private var timer: Timer? = null

    private var isLoadMore: Boolean = false
    /**
     * Holds the latest search so that load-more pages repeat the same query.
     */
    private var searchKey: String = ""

    override fun initView() {

        emptyContainer = mViewGroup.findViewById(R.id.empty_container)
        smartRefreshLayout = mViewGroup.findViewById(R.id.smart_refresh_layout)
        recyclerView = mViewGroup.findViewById(R.id.recycler_view)

        initRecyclerView()
        initSmartRefreshLayout()

    }

    private fun initSmartRefreshLayout() {
        smartRefreshLayout?.setOnLoadMoreListener {
            isLoadMore = true
            // The offset is the number of rows already shown, so with 20 rows loaded the next
            // request starts at 20.
            viewModel?.getQuestList(this, searchKey, adapter?.itemCount!!);
        }
    }

    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        adapter = HomeSearchTasksRecyclerViewAdapter(requireContext())
        recyclerView?.adapter = adapter
        // Opens the quest's detail page in the web view, then logs the tapped position and quest
        // id.
        adapter?.setOnItemClickListener { position, bean ->
            val intent = Intent(context, CassavaWebViewActivity::class.java)
            intent.putExtra("url", bean?.page_detail_url)
            intent.putExtra("title", "")
            intent.putExtra("auto_title", false)
            context?.startActivity(intent)

            AnalyticsInstance.getInstance(context)
                .logClickListItem(
                    screenName,
                    "search_task_item",
                    position.toString(),
                    bean.quest_id.toString()
                )
        }
    }


    override fun initData(savedInstanceState: Bundle?) {

        // A new key always starts over from offset 0 and replaces the list, because isLoadMore is
        // cleared first.
        XZEventBus.observe<String>(this.viewLifecycleOwner, "home_search_key", false, false) {
            isLoadMore = false
            showLoadingDialog()
            searchKey = it
            viewModel?.getQuestList(this, it, 0)
        }

        viewModel = ViewModelProvider(this)[HomeSearchTasksViewModel::class.java]
        // Each result closes the loading dialog, even when it came from a load-more request that
        // never opened one.
        viewModel?.homeQuestListLiveData?.observe(this) {
            dismissDialog()
            // A null result hides both the list and the refresh layout and shows the empty view,
            // whatever kind of request produced it.
            if (it == null) {
                emptyContainer?.visibility = View.VISIBLE;
                recyclerView?.visibility = View.GONE;
                smartRefreshLayout?.visibility = View.GONE;
            } else {
                val items = it!!.items
                // Load-more pages are appended even when empty, and the visibility of the views
                // stays as it was.
                if (isLoadMore) {
                    smartRefreshLayout?.finishLoadMore()
                    adapter?.appendDatas(items)
                } else if (items == null || items.isEmpty()) {
                    emptyContainer?.visibility = View.VISIBLE;
                    recyclerView?.visibility = View.GONE;
                    smartRefreshLayout?.visibility = View.GONE;
                } else {
                    emptyContainer?.visibility = View.GONE;
                    recyclerView?.visibility = View.VISIBLE;
                    smartRefreshLayout?.visibility = View.VISIBLE;
                    adapter?.setDatas(items)
                }

                // has_more decides whether the footer can load another page or shows the
                // no-more-data state.
                if (!it.has_more) {
                    smartRefreshLayout?.setEnableLoadMore(false)
                    smartRefreshLayout?.setNoMoreData(true)
                } else {
                    smartRefreshLayout?.setEnableLoadMore(true)
                    smartRefreshLayout?.setNoMoreData(false)
                }
            }

            // The flag is cleared after every result, so the next result counts as a fresh search
            // unless load-more sets it again.
            isLoadMore = false

        }

        startTimer()
    }

    // Ticks the adapter's countdowns once a second on the main thread
    private fun startTimer() {
        // The Timer runs on its own background thread, so each tick is posted to the main looper
        // before it touches the adapter.
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post { adapter?.countDown() }
            }
        }, 1000, 1000)
    }

    override fun onDestroy() {
        // Cancelling stops the timer thread; without this it would keep posting ticks after the
        // fragment is gone.
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun getContentLayout(): Int = R.layout.fragment_home_search_tasks

}
