/*
 * Shows the home page's short list of quests, which arrives ready-made on the event bus rather
 * than being fetched here. An empty list hides both the rows and the "more" link and shows the
 * empty view. Tapping a row opens its detail page in the web view, and tapping "more" routes to
 * "/tasks". Both taps are logged to analytics. A one-second timer drives the row countdowns until
 * the fragment is destroyed.
 */
package com.almelor.cassava.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almelor.cassava.R
import com.almelor.cassava.activity.CassavaWebViewActivity
import com.almelor.cassava.bean.QuestItemBean
import com.almelor.cassava.adapter.HomeTasksRecyclerViewAdapter
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.utils.AnalyticsInstance
import com.therouter.TheRouter
import java.util.Timer
import java.util.TimerTask

class HomeTasksFragment : BaseFragment(), View.OnClickListener {

    companion object {
        fun newInstance(): Fragment =
            HomeTasksFragment()
    }

    private var emptyContainer: ConstraintLayout? = null

    private var recyclerView: RecyclerView? = null
    private var adapter: HomeTasksRecyclerViewAdapter? = null

    private var timer: Timer? = null

    private var more: TextView? = null

    override fun initView() {

        emptyContainer = mViewGroup.findViewById(R.id.empty_container)
        recyclerView = mViewGroup.findViewById(R.id.recycler_view)

        more = mViewGroup.findViewById(R.id.more)
        more?.setOnClickListener(this)

        initRecyclerView()

    }

    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        adapter = HomeTasksRecyclerViewAdapter(viewLifecycleOwner, requireContext())
        recyclerView?.adapter = adapter
        // Opens the detail URL with an empty title, then logs the position and quest id.
        adapter?.setOnItemClickListener { position, bean ->
            val intent = Intent(mContext, CassavaWebViewActivity::class.java)
            intent.putExtra("url", bean.page_detail_url)
            intent.putExtra("title", "")
            startActivity(intent)

            AnalyticsInstance.getInstance(context)
                .logClickListItem(
                    screenName,
                    "home_task_item",
                    position.toString(),
                    bean.quest_id.toString()
                )
        }
    }


    override fun initData(savedInstanceState: Bundle?) {

        // Each list that is posted replaces the rows shown, so the fragment keeps no paging state
        // of its own.
        XZEventBus.observe<List<QuestItemBean>>(
            viewLifecycleOwner,
            "home_request_tasks_data_success",
            false,
            true
        ) {

            // On an empty list the adapter keeps its old rows; they are only hidden, together with
            // the "more" link.
            if (it.isEmpty()) {
                emptyContainer?.visibility = View.VISIBLE;
                recyclerView?.visibility = View.GONE;
                more?.visibility = View.GONE
            } else {
                emptyContainer?.visibility = View.GONE;
                recyclerView?.visibility = View.VISIBLE;
                more?.visibility = View.VISIBLE
                adapter?.setDatas(it!!)
            }

        }

        startTimer()
    }

    // Ticks the adapter's countdowns once a second on the main thread
    private fun startTimer() {

        // The null check keeps a second timer from starting if initData runs again; the timer is
        // cleared only in onDestroy.
        if (timer == null) {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    // Ticks come from the Timer's background thread, so they are posted to the
                    // main looper before the adapter is touched.
                    Handler(Looper.getMainLooper()).post { adapter?.countDown() }
                }
            }, 1000, 1000)
        }

    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun getContentLayout(): Int = R.layout.fragment_home_tasks


    override fun onClick(v: View?) {
        // Only the "more" view is handled here; it is the only view that registers this listener.
        if (R.id.more == v?.id) {
            TheRouter.build("/tasks").navigation()
            AnalyticsInstance.getInstance(mContext).logClickItem(screenName, "view_more_tasks")
        }
    }
}
