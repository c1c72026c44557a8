/*
 * Shows a community's task list inside a pager page. The rows arrive as event-bus messages instead
 * of being loaded here, and each row's countdown ticks once a second. initView binds the views and
 * builds the adapter over mList. initData then registers the bus listeners, asks the view model
 * for filter options, starts the timer and styles the filter button from stored filter values.
 * Every list change reports the row count (0 when empty) on "reset_vp_height_tasks" so the host
 * can resize, and a "filter_refresh" message re-styles the filter button.
 */
package com.almelor.cassava.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.StringUtils
import com.almelor.cassava.R
import com.almelor.cassava.activity.CassavaWebViewActivity
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.bean.QuestItemBean
import com.almelor.cassava.module.task.adapter.CommDetailTaskItemRecyclerViewAdapter
import com.almelor.cassava.net.library.EasyUtils
import com.almelor.cassava.net.request.api.FilterTaskApi
import com.almelor.cassava.utils.CasLogUtils
import com.almelor.cassava.utils.CommunityDetailDoneFilterDataUtils
import com.almelor.cassava.utils.DateUtils
import com.almelor.cassava.utils.PreFilterDataUtils
import com.almelor.cassava.viewmodel.CommunityDetailTaskViewModel
import com.almelor.cassava.widget.CommunityDetailFilterDialog

import java.util.Timer
import java.util.TimerTask

class CommunityDetailTasksFragment : BaseFragment(), View.OnClickListener {

    companion object {
        fun newInstance(): Fragment = CommunityDetailTasksFragment()
    }

    private var recyclerView: RecyclerView? = null
    private var emptyContainer: ConstraintLayout? = null
    private var filters: View? = null
    private var filter_tv: TextView? = null
    private var filter_img: ImageView? = null


    /**
     * Created in startTimer and cancelled and cleared in onDestroyView, so ticking is bound to the
     * view's lifetime.
     */
    private var timer: Timer? = null

    private var adapter: CommDetailTaskItemRecyclerViewAdapter? = null


    private var viewModel: CommunityDetailTaskViewModel? = null


    /**
     * Holds the rows that the click handler, the countdown and the height reports all read. It is
     * handed to the adapter at construction, and each bus update changes it in place and then
     * calls notifyDataSetChanged.
     */
    var mList = ArrayList<QuestItemBean>()


    override fun getContentLayout(): Int {
        return R.layout.fragment_community_detail_tasks
    }

    /**
     * Needs mViewGroup to be inflated already, since each !! throws if it is null. The filter
     * container and its label both route to onClick, which treats them alike.
     */
    override fun initView() {
        emptyContainer = mViewGroup!!.findViewById<ConstraintLayout>(R.id.empty_container)
        recyclerView = mViewGroup!!.findViewById<RecyclerView>(R.id.recycler_view)
        initRecyclerView()

        filters = mViewGroup!!.findViewById(R.id.filters)
        filter_tv = mViewGroup!!.findViewById(R.id.filter_tv)
        filter_img = mViewGroup!!.findViewById(R.id.filter_img)
        filters?.setOnClickListener(this)
        filter_tv?.setOnClickListener(this)


    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView?.layoutManager = layoutManager
        adapter = CommDetailTaskItemRecyclerViewAdapter(mList)
        recyclerView?.adapter = adapter
        // A row tap opens the web view activity on that row's page_detail_url, with an empty title
        // and auto_title false. The position indexes mList directly.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val bean = mList[position]
            val intent = Intent(context, CassavaWebViewActivity::class.java)
            intent.putExtra("url", bean.page_detail_url)
            intent.putExtra("title", "")
            intent.putExtra("auto_title", false)
            context?.startActivity(intent)
        }


    }

    override fun initData(savedInstanceState: Bundle?) {
        // A tasks-tab click only re-announces the current row count, so the host can size the
        // pager to this list again.
        XZEventBus.observe<String>(this.viewLifecycleOwner, "click_tasks", false, false){
            XZEventBus.submitValue("reset_vp_height_tasks",mList.size)
        }
        // Appends a page. An empty page shows the empty view and reports height 0 but, unlike
        // refresh, leaves mList and the adapter as they were. A non-empty page also reveals the
        // filter controls.
        XZEventBus.observe<List<QuestItemBean>>(this.viewLifecycleOwner, "community_detail_tasks_load_more", false, false) {
            if (it.isEmpty()) {
                emptyContainer?.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
                XZEventBus.submitValue("reset_vp_height_tasks",0)
            } else {
                emptyContainer?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
                filters?.visibility = View.VISIBLE
                filter_tv?.visibility = View.VISIBLE
                mList.addAll(it)
                XZEventBus.submitValue("reset_vp_height_tasks",mList.size)
                adapter?.notifyDataSetChanged()
            }
        }
        // Replaces every row. On an empty result, mList is cleared and the adapter notified before
        // the empty view is shown.
        XZEventBus.observe<List<QuestItemBean>>(this.viewLifecycleOwner, "community_detail_tasks_refresh", false, false) {
            if (it.isEmpty()) {
                mList.clear()
                adapter?.notifyDataSetChanged()
                emptyContainer?.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
                XZEventBus.submitValue("reset_vp_height_tasks",0)
            } else {
                emptyContainer?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
                filters?.visibility = View.VISIBLE
                filter_tv?.visibility = View.VISIBLE
                mList.clear()
                mList.addAll(it)
                XZEventBus.submitValue("reset_vp_height_tasks",mList.size)
                adapter?.notifyDataSetChanged()
            }

        }

        // Tied to the view lifecycle, like the listeners above.
        XZEventBus.observe<String>(this.viewLifecycleOwner, "filter_refresh", false, false) {
            updateFilter(false)
        }
        viewModel = ViewModelProvider(this).get(CommunityDetailTaskViewModel::class.java)

        // Caches the latest filter options for onClick. Until getFiltersInfo delivers,
        // filtersResultBean stays null and the dialog receives a null "filter_bean".
        viewModel?.filtersLiveData?.observe(this@CommunityDetailTasksFragment, Observer {
            CasLogUtils.logI(it.toString())
            filtersResultBean = it
        })
        viewModel?.getFiltersInfo(this)

        startTimer()
        // The first styling reads PreFilterDataUtils, while later "filter_refresh" calls read
        // CommunityDetailDoneFilterDataUtils.
        updateFilter(true)

    }

    private var filtersResultBean: FilterTaskApi.FiltersResultBean? = null

    /**
     * isInit picks which holder is read. The plain icon and color_353535 label appear only when
     * all four values (platform_code, status, orderBy, method) are null or whitespace by
     * StringUtils.isSpace. Any non-blank value gives the selected icon and color_32BE4B; for
     * example, status "1" with the other three blank shows the selected look.
     */
    private fun updateFilter(isInit: Boolean) {
        if (isInit) {

            Log.e("platform_code", PreFilterDataUtils.platform_code)
            Log.e("status", PreFilterDataUtils.status)
            Log.e("orderBy", PreFilterDataUtils.orderBy)
            Log.e("method", PreFilterDataUtils.method)
            if (StringUtils.isSpace(PreFilterDataUtils.platform_code)
                && StringUtils.isSpace(PreFilterDataUtils.status)
                && StringUtils.isSpace(PreFilterDataUtils.orderBy)
                && StringUtils.isSpace(PreFilterDataUtils.method)
            ) {
                filter_img?.setImageResource(R.mipmap.icon_filters)
                filter_tv?.setTextColor(mContext.resources.getColor(R.color.color_353535))

            } else {
                filter_img?.setImageResource(R.mipmap.icon_filters_selected)
                filter_tv?.setTextColor(mContext.resources.getColor(R.color.color_32BE4B))
            }

        } else {
            Log.e("platform_code", CommunityDetailDoneFilterDataUtils.platform_code)
            Log.e("status", CommunityDetailDoneFilterDataUtils.status)
            Log.e("orderBy", CommunityDetailDoneFilterDataUtils.orderBy)
            Log.e("method", CommunityDetailDoneFilterDataUtils.method)
            if (StringUtils.isSpace(CommunityDetailDoneFilterDataUtils.platform_code)
                && StringUtils.isSpace(CommunityDetailDoneFilterDataUtils.status)
                && StringUtils.isSpace(CommunityDetailDoneFilterDataUtils.orderBy)
                && StringUtils.isSpace(CommunityDetailDoneFilterDataUtils.method)
            ) {
                filter_img?.setImageResource(R.mipmap.icon_filters)
                filter_tv?.setTextColor(mContext.resources.getColor(R.color.color_353535))
            } else {
                filter_img?.setImageResource(R.mipmap.icon_filters_selected)
                filter_tv?.setTextColor(mContext.resources.getColor(R.color.color_32BE4B))
            }

        }

    }

    //  开启定时刷新
    private fun startTimer() {
        // Each tick hands its work to EasyUtils.runOnMainThread, because it reads mList and
        // changes adapter views.
        timer = Timer()
        val timerTask = object : TimerTask() {
            override fun run() {
                EasyUtils.runOnMainThread {
                    val n: Int = mList.size
                    for (i in 0 until n) {
                        val quest: QuestItemBean = mList[i]
                        val leftTime = quest.remaining
                        val tv: TextView
                        try {
                            // If getViewByPosition yields no TextView for the position, the cast
                            // throws and the catch asks the adapter to rebind that row instead.
                            // That row's remaining is not decremented on that tick.
                            tv = adapter?.getViewByPosition(i, R.id.end_start_time) as TextView
                            // A row counts down only while remaining is above 1, so it halts at 1
                            // rather than reaching 0. For example, remaining 3 shows 2 after one
                            // tick, 1 after the next, and then stays.
                            if (leftTime > 1) {
                                quest.remaining = leftTime - 1
                                tv.text = DateUtils.getCountDownTime(quest.remaining) //更新了时间的一个显示
                            }
                        } catch (e: Exception) {
                            adapter?.notifyItemChanged(i)
                        }
                    }

                }
            }
        }
        // The first run comes one second after scheduling, then one every 1000 ms on the timer's
        // own thread.
        timer?.schedule(timerTask, 1000, 1000)
    }


    override fun onDestroyView() {
        // Cancelling before super stops further scheduled ticks from touching the adapter once the
        // view is torn down.
        timer?.cancel()
        timer = null
        super.onDestroyView()
    }

    /**
     * Both ids open the same dialog, with the cached options passed as the "filter_bean"
     * parcelable. The !! on supportFragmentManager throws if the fragment has no activity.
     */
    override fun onClick(v: View?) {
        if(v?.id==R.id.filters||v?.id==R.id.filter_tv){
            //筛选
            val filterDialog = CommunityDetailFilterDialog()
            val data = Bundle()
            data.putParcelable("filter_bean",filtersResultBean)
            filterDialog.arguments=data
            filterDialog.show(activity?.supportFragmentManager!!, "CommunityDetailFilterDialog")
        }
    }
}
