/*
 * Shows the user's oat items in a two-column grid, with pull-to-refresh and paged load-more. Both
 * gestures and the first load call OatViewModel.getOatList, and the single LiveData observer
 * renders every answer. The shared isLoadMore flag is set just before each request and tells the
 * observer whether to append the rows or replace them. The observer also switches between the list
 * and the empty container, and turns load-more on or off from has_more.
 */
package com.almelor.cassava.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almelor.cassava.R
import com.almelor.cassava.adapter.OatListAdapter
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.viewmodel.OatViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MyOatListActivity : BaseActivity() ,View.OnClickListener {
    private var recyclerView:RecyclerView? = null
    private lateinit var left_arror:ImageView
    private var adapter:OatListAdapter? = null
    private var viewModel:OatViewModel? = null
    /**
     * Set to true only by the load-more listener, and cleared again once each answer has been
     * handled.
     */
    private var isLoadMore = false
    private var smartRefreshLayout:SmartRefreshLayout? =null
    private lateinit var emptyContainer: ConstraintLayout
    override fun getContentLayout()= R.layout.activity_oat_list_layout

    override fun getScreenName(): String {
        return "my_oats_view"
    }

    override fun initView(savedInstanceState: Bundle?) {
        left_arror = findViewById(R.id.left_arror)
        left_arror.setOnClickListener(this)
        emptyContainer = findViewById(R.id.empty_container)
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout)
        recyclerView = findViewById(R.id.recycler_view)
        // Both listeners use viewModel, which is assigned in initDate, so they depend on that
        // having run.
        smartRefreshLayout!!.setOnLoadMoreListener {
            it.finishLoadMore()
            isLoadMore = true
            // Passes the number of rows already shown, e.g. 20 after a first page of 20, whereas
            // refresh and the first load pass 0.
            viewModel!!.getOatList(this@MyOatListActivity,adapter?.itemCount!!)
        }
        smartRefreshLayout!!.setOnRefreshListener {
            it.finishRefresh()
            isLoadMore =false;
            viewModel!!.getOatList(this@MyOatListActivity,0)
        }
        initRecyclerView()
    }
    private fun initRecyclerView(){
        recyclerView!!.layoutManager = GridLayoutManager(this@MyOatListActivity, 2)
        adapter = OatListAdapter(this@MyOatListActivity)
        recyclerView!!.adapter = adapter
    }

    override fun initDate(savedInstanceState: Bundle?) {
        // ViewModelProvider(this) ties the view model to this activity.
        viewModel = this.run { ViewModelProvider(this)}.get(OatViewModel::class.java)
        viewModel!!.oatListLiveData.observe(this) {
            // Closes the loading dialog opened at start-up, whichever branch follows.
            this.dismissDialog()
            if (null == it) {
                emptyContainer.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
                smartRefreshLayout?.visibility = View.GONE
            } else {
                val items = it.items
                // Load-more answers are appended to the current rows without changing which views
                // are visible.
                if (isLoadMore) {
                    smartRefreshLayout?.finishLoadMore()
                    adapter?.appendDatas(items)
                } else {
                    // On a fresh load, a null or empty item list shows the empty container rather
                    // than an empty grid.
                    if (null!=items&&items.isNotEmpty()) {
                        emptyContainer.visibility = View.GONE
                        recyclerView?.visibility = View.VISIBLE
                        smartRefreshLayout?.visibility = View.VISIBLE
                        //初始化数据绑定
                        adapter?.setDatas(items)
                    }else{
                        emptyContainer.visibility = View.VISIBLE
                        recyclerView?.visibility = View.GONE
                        smartRefreshLayout?.visibility = View.GONE
                    }
                }
                // After the last page, load-more is switched off. A page with more to come turns it
                // back on.
                if (!it.has_more){
                    smartRefreshLayout?.setEnableLoadMore(false)
                    smartRefreshLayout?.setNoMoreData(true)
                } else {
                    smartRefreshLayout?.setEnableLoadMore(true)
                    smartRefreshLayout?.setNoMoreData(false)
                }
            }
            // Resetting here means the next answer counts as a fresh load unless the load-more
            // listener sets the flag again.
            isLoadMore = false
        }
        isLoadMore = false
        // First load, at offset 0, behind a loading dialog that the observer dismisses.
        this.showLoadingDialog()
        viewModel!!.getOatList(this@MyOatListActivity,0)
    }

    override fun onClick(v: View?) {
        if(v?.id == R.id.left_arror){
            this.finish()
        }
    }
}
