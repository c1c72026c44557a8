/*
 * Shows a paged, pull-to-refresh list of quests and a filter entry point. Each query takes its
 * platform, status, order and method values from one of two holders: PreFilterDataUtils for the
 * first load, and TaskItemDoneFilterDataUtils once a "filter_refresh" event has arrived. Results
 * come back through the view model's questListLiveData, and the isRefresh flag set before each
 * request decides whether they replace or extend the adapter's data. A Timer drives the adapter's
 * countDown once a second on the main thread until onDestroy cancels it. Filter options fetched at
 * start are cached and handed to TaskItemFilterDialog when a filter view is clicked.
 */
package com.almelor.cassava.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.almelor.cassava.adapter.TaskCenterItemRecyclerViewAdapter
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.bean.QuestItemBean
import com.almelor.cassava.bean.QuestListResultBean
import com.almelor.cassava.net.request.api.FilterTaskApi
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.utils.CasLogUtils
import com.almelor.cassava.utils.PreFilterDataUtils
import com.almelor.cassava.utils.TaskItemDoneFilterDataUtils
import com.almelor.cassava.viewmodel.TaskCenterItemViewModel
import com.almelor.cassava.widget.TaskItemFilterDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Timer
import java.util.TimerTask

class TaskCenterItemFragment : BaseFragment(), View.OnClickListener {

    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyContainer: ConstraintLayout? = null

    private var taskCenterItemRecyclerViewAdapter: TaskCenterItemRecyclerViewAdapter? = null

    private var viewModel: TaskCenterItemViewModel? = null

    /**
     * True makes the next result replace the list and finish the refresh animation; false makes it
     * append and finish load-more. It is set before every request and read by the
     * questListLiveData observer.
     */
    private var isRefresh = true

    /**
     * Created in startTimer and cancelled in onDestroy.
     */
    private var timer: Timer? = null

    private var filters: View? = null
    private var filter_tv: TextView? = null
    private var filter_img: ImageView? = null

    /**
     * Picks the holder that refresh and load-more read from. initData sets it false, and the
     * "filter_refresh" handler sets it true.
     */
    private var isHasFilter = false

    /**
     * Latest value from filtersLiveData. It stays null until getFiltersInfo delivers, and onClick
     * passes it to the dialog under "filter_bean".
     */
    private var filtersResultBean: FilterTaskApi.FiltersResultBean? = null

    override fun getContentLayout(): Int {
        return R.layout.fragment_task_center_item_layout
    }

    override fun getScreenName(): String = "tasks_center_view"

    override fun initView() {
        emptyContainer = mViewGroup.findViewById(R.id.empty_container)
        smartRefreshLayout = mViewGroup.findViewById(R.id.smart_refresh_layout)
        recyclerView = mViewGroup.findViewById(R.id.recycler_view)

        filters = mViewGroup.findViewById(R.id.filters)
        filter_tv = mViewGroup.findViewById(R.id.filter_tv)
        filter_img = mViewGroup.findViewById(R.id.filter_img)

        filters?.setOnClickListener(this)
        filter_tv?.setOnClickListener(this)

        // The filter controls stay hidden until the observer receives a non-null result.
        filters?.visibility = View.GONE
        filter_tv?.visibility = View.GONE

        initSmartRefreshLayout()

        initRecyclerView()

        // Logged every time initView runs, using this screen's name.
        AnalyticsInstance.getInstance(context).logClickItem(getScreenName(),"tasks_taskCenter")
    }

    private fun initSmartRefreshLayout() {
        // A pull-to-refresh always requests from offset 0 with the active holder's values. If
        // platform_code, status or orderBy is null, no request is sent.
        smartRefreshLayout?.setOnRefreshListener { refreshlayout ->
            isRefresh = true
            if (isHasFilter){
                if (TaskItemDoneFilterDataUtils.platform_code != null && TaskItemDoneFilterDataUtils.status != null
                    && TaskItemDoneFilterDataUtils.orderBy != null) {
                    viewModel?.getQuestList(
                        this,
                        TaskItemDoneFilterDataUtils.platform_code!!,
                        TaskItemDoneFilterDataUtils.status!!,
                        TaskItemDoneFilterDataUtils.orderBy!!,
                        0,TaskItemDoneFilterDataUtils.method!!
                    )
                }
            }else{
                if (PreFilterDataUtils.platform_code != null && PreFilterDataUtils.status != null
                    && PreFilterDataUtils.orderBy != null) {
                    viewModel?.getQuestList(
                        this,
                        PreFilterDataUtils.platform_code!!,
                        PreFilterDataUtils.status!!,
                        PreFilterDataUtils.orderBy!!,
                        0,PreFilterDataUtils.method!!
                    )
                }
            }
        }
        smartRefreshLayout?.setOnLoadMoreListener { refreshlayout ->
            isRefresh = false
            // The next page starts after the rows already loaded. For example, with 20 items in
            // the adapter the request uses offset 20.
            val offset = taskCenterItemRecyclerViewAdapter?.itemCount
            if (isHasFilter) {
                if (TaskItemDoneFilterDataUtils.platform_code != null && TaskItemDoneFilterDataUtils.status != null
                    && TaskItemDoneFilterDataUtils.orderBy != null) {
                    viewModel?.getQuestList(
                        this,
                        TaskItemDoneFilterDataUtils.platform_code!!,
                        TaskItemDoneFilterDataUtils.status!!,
                        TaskItemDoneFilterDataUtils.orderBy!!,
                        offset!!,TaskItemDoneFilterDataUtils.method!!
                    )
                }
            }else{
                if (PreFilterDataUtils.platform_code != null && PreFilterDataUtils.status != null
                    && PreFilterDataUtils.orderBy != null) {
                    viewModel?.getQuestList(
                        this,
                        PreFilterDataUtils.platform_code!!,
                        PreFilterDataUtils.status!!,
                        PreFilterDataUtils.orderBy!!,
                        offset!!,PreFilterDataUtils.method!!
                    )
                }
            }
        }
    }

    private fun initRecyclerView() {
        // Kept invisible until the first non-empty refresh result makes it visible.
        recyclerView?.visibility = View.INVISIBLE
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        taskCenterItemRecyclerViewAdapter = TaskCenterItemRecyclerViewAdapter(requireContext())
        recyclerView?.adapter = taskCenterItemRecyclerViewAdapter

        taskCenterItemRecyclerViewAdapter?.setOnItemClickListener(
            object : TaskCenterItemRecyclerViewAdapter.OnItemClickListener {
                // Opens the item's detail URL in the web view with an empty title and auto_title
                // set to false, then logs the clicked position and quest id.
                override fun onItemClick(position: Int, itemBean: QuestItemBean?) {
                    val intent = Intent(context, CassavaWebViewActivity::class.java)
                    intent.putExtra("url", itemBean?.page_detail_url)
                    intent.putExtra("title", "")
                    intent.putExtra("auto_title", false)
                    context?.startActivity(intent)
                    AnalyticsInstance.getInstance(context).logClickListItem(
                        getScreenName(),"tasks_taskCenter_item",position.toString(),itemBean?.quest_id.toString()
                    )
                }
            })
    }

    override fun initData(savedInstanceState: Bundle?) {


        // Scoped to this fragment, so the instance is shared by every observer and request made
        // here.
        viewModel = ViewModelProvider(this)[TaskCenterItemViewModel::class.java]

        viewModel?.questListLiveData?.observe(this, object : Observer<QuestListResultBean?> {
            override fun onChanged(bean: QuestListResultBean?) {
                // The loading dialog is closed on every result, whether it is null or not.
                dismissDialog()

                // A null result shows the empty container, hides the list and ends whichever
                // animation isRefresh names.
                if (bean == null) {
                    if (isRefresh) smartRefreshLayout?.finishRefresh() else smartRefreshLayout?.finishLoadMore()
                    emptyContainer?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.GONE
                    smartRefreshLayout?.visibility = View.VISIBLE
                } else {
                    val data = bean.items
                    if (isRefresh) {
                        smartRefreshLayout?.finishRefresh()

                        // An empty refresh result still reveals the filter controls, so the user
                        // can change the filter.
                        if (data.isEmpty()) {
                            emptyContainer?.visibility = View.VISIBLE
                            recyclerView?.visibility = View.GONE
                            smartRefreshLayout?.visibility = View.VISIBLE
                            filters?.visibility = View.VISIBLE
                            filter_tv?.visibility = View.VISIBLE
                        } else {
                            emptyContainer?.visibility = View.GONE
                            filters?.visibility = View.VISIBLE
                            filter_tv?.visibility = View.VISIBLE
                            recyclerView?.visibility = View.VISIBLE
                            smartRefreshLayout?.visibility = View.VISIBLE
                            // A refresh replaces the adapter's data instead of appending to it.
                            taskCenterItemRecyclerViewAdapter?.setDatas(bean.items)
                        }
                    } else {
                        smartRefreshLayout?.finishLoadMore()
                        filters?.visibility = View.VISIBLE
                        filter_tv?.visibility = View.VISIBLE
                        // Load-more results are added after the existing rows. The offset computed
                        // in the load-more listener depends on this.
                        taskCenterItemRecyclerViewAdapter?.appendDatas(bean.items)
                    }

                    // has_more false stops further load-more and shows the no-more-data state.
                    // True turns load-more back on, so a later refresh can restore paging after it
                    // was closed.
                    if (!bean.has_more){
                        smartRefreshLayout?.setEnableLoadMore(false)
                        smartRefreshLayout?.setNoMoreData(true)
                    } else {
                        smartRefreshLayout?.setEnableLoadMore(true)
                        smartRefreshLayout?.setNoMoreData(false)
                    }
                }
            }
        })

        // Applying a filter switches to the filter holder, resets to a refresh from offset 0,
        // shows the loader and updates the filter icon from that holder. The event's string
        // payload is not read.
        XZEventBus.observe(this,"filter_refresh",false,false, Observer<String> {
            isHasFilter = true
            isRefresh = true
            showLoadingDialog()
            updateFilter(false)
            viewModel?.getQuestList(
                this,
                TaskItemDoneFilterDataUtils.platform_code!!,
                TaskItemDoneFilterDataUtils.status!!,
                TaskItemDoneFilterDataUtils.orderBy!!,
                0,TaskItemDoneFilterDataUtils.method!!
            )
        })


        // The first load uses the pre-filter holder. All four values must be non-null, otherwise
        // the loader is closed and no request is made.
        isRefresh = true
        isHasFilter = false
        showLoadingDialog()

        try {

            if (PreFilterDataUtils.platform_code != null && PreFilterDataUtils.status != null
                && PreFilterDataUtils.orderBy != null && PreFilterDataUtils.method != null){
                viewModel?.getQuestList(
                    this,
                    PreFilterDataUtils.platform_code!!,
                    PreFilterDataUtils.status!!,
                    PreFilterDataUtils.orderBy!!,
                    0,PreFilterDataUtils.method!!
                )
            }else{
                dismissDialog()
            }
        }catch (e:java.lang.Exception){
            e.printStackTrace()
            dismissDialog()
        }

        // The filter options are only cached here. They are used when a filter view is clicked.
        viewModel?.filtersLiveData?.observe(this) { bean ->
            CasLogUtils.logI(bean.toString())
            filtersResultBean = bean
        }

        viewModel?.getFiltersInfo(this)

        // The timer starts after the first list request has been issued. Ticks before any data
        // arrives only call countDown on an empty adapter.
        startTimer()

        // Sets the filter icon and text colour from the pre-filter holder to match the first load.
        updateFilter(true)

    }

    /**
     * isInit selects the holder to read: PreFilterDataUtils when true, TaskItemDoneFilterDataUtils
     * when false. The default icon and dark text appear only when all four values are blank.
     * StringUtils.isSpace is true for null or whitespace-only text. For example, platform_code "a"
     * with the other three null gives the selected icon and green text.
     */
    private fun updateFilter(isInit:Boolean){
        if (isInit){
            Log.e("platform_code", "${PreFilterDataUtils.platform_code}")
            Log.e("status", "${PreFilterDataUtils.status}")
            Log.e("orderBy", "${PreFilterDataUtils.orderBy}")
            Log.e("method", "${PreFilterDataUtils.method}")

            // All four values must be blank for the unfiltered look. A single non-blank value
            // gives the selected look.
            if (StringUtils.isSpace(PreFilterDataUtils.platform_code)
                && StringUtils.isSpace(PreFilterDataUtils.status)
                && StringUtils.isSpace(PreFilterDataUtils.orderBy)
                && StringUtils.isSpace(PreFilterDataUtils.method)){

                filter_img?.setImageResource(R.mipmap.icon_filters)
                filter_tv?.setTextColor(mContext.resources.getColor(R.color.color_353535))

            }else{
                filter_img?.setImageResource(R.mipmap.icon_filters_selected)
                filter_tv?.setTextColor(mContext.resources.getColor(R.color.color_32BE4B))
            }
        }else{
            Log.e("platform_code", "${TaskItemDoneFilterDataUtils.platform_code}")
            Log.e("status", "${TaskItemDoneFilterDataUtils.status}")
            Log.e("orderBy", "${TaskItemDoneFilterDataUtils.orderBy}")
            Log.e("method", "${TaskItemDoneFilterDataUtils.method}")
            // The same rule applied to the filter holder after a "filter_refresh" event.
            if (StringUtils.isSpace(TaskItemDoneFilterDataUtils.platform_code)
                && StringUtils.isSpace(TaskItemDoneFilterDataUtils.status)
                && StringUtils.isSpace(TaskItemDoneFilterDataUtils.orderBy)
                && StringUtils.isSpace(TaskItemDoneFilterDataUtils.method)){

                filter_img?.setImageResource(R.mipmap.icon_filters)
                filter_tv?.setTextColor(mContext.resources.getColor(R.color.color_353535))

            }else{
                filter_img?.setImageResource(R.mipmap.icon_filters_selected)
                filter_tv?.setTextColor(mContext.resources.getColor(R.color.color_32BE4B))
            }
        }
    }

    /**
     * TimerTask runs on a background thread, so each tick is posted to the main looper before it
     * touches the adapter. The first tick comes after 1000 ms, and each later tick 1000 ms after
     * the previous one.
     */
    private fun startTimer() {
        timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post {
                    // 在这里执行定时任务逻辑
                    taskCenterItemRecyclerViewAdapter?.countDown()
                }
            }
        }
        // 延迟1秒钟后开始执行定时任务
        timer?.schedule(task, 1000, 1000)
    }

    /**
     * Cancelling stops further countDown posts once the fragment is destroyed. initData creates a
     * new Timer through startTimer.
     */
    override fun onDestroy() {
        super.onDestroy()

        timer?.cancel()
        timer = null
    }

    companion object{
        /**
         * Creates the fragment without arguments. All of its state comes from the two filter
         * holders and the view model.
         */
        fun newInstance(): Fragment {
            return TaskCenterItemFragment()
        }
    }

    /**
     * Both filter views open the dialog with the cached filter options, which may still be null if
     * getFiltersInfo has not delivered. The dialog is shown on the activity's fragment manager, so
     * the fragment must be attached when this runs.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.filters, R.id.filter_tv -> {
                AnalyticsInstance.getInstance(context).logClickItem(getScreenName(),"filters")
                val dialog = TaskItemFilterDialog()
                val bundle = Bundle()
                bundle.putParcelable("filter_bean",filtersResultBean)
                dialog.arguments = bundle
                dialog.show(activity?.supportFragmentManager!!, "TaskItemFilterDialog")
            }
        }
    }

}
