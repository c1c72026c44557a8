/*
 * Shows a list of QuestItemBean rows that are pushed in from elsewhere over XZEventBus. A refresh
 * event either replaces the rows or, when the list is empty, shows the empty state. A load-more
 * event appends rows. Both observers are bound to the view lifecycle owner, so they deliver only
 * while the view exists.
 */
package com.almelor.cassava.fragment

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.almelor.cassava.R
import com.almelor.cassava.adapter.OtherCircleRecyclerViewAdapter
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.bean.QuestItemBean
import com.almelor.cassava.viewmodel.CommunityDetailTaskViewModel

class OtherCircleFragment : BaseFragment() {
    companion object {
        /**
         * Takes no arguments; all content arrives later through bus events.
         */
        fun newInstance(): Fragment {
            return OtherCircleFragment()
        }
    }

    private var adapter: OtherCircleRecyclerViewAdapter? = null

    private var emptyContainer: ConstraintLayout? = null
    private var recyclerView: RecyclerView? = null

    private var viewModel: CommunityDetailTaskViewModel? = null

    override fun initView() {

        this.emptyContainer = this.mViewGroup.findViewById(R.id.empty_container)

        this.recyclerView = this.mViewGroup.findViewById(R.id.recycler_view)

        this.initRecyclerView()
    }

    private fun initRecyclerView() {
        this.recyclerView?.layoutManager = LinearLayoutManager(this.requireContext())
        // The adapter is created in initView, before initData registers the bus observers that
        // fill it.
        this.adapter = OtherCircleRecyclerViewAdapter(this.requireContext())
        this.recyclerView?.adapter = adapter

        this.adapter?.setOnItemClickListener { _, _ ->
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

        // Rows arrive through the event bus, not the view model.
        XZEventBus.observe(this.viewLifecycleOwner, "community_detail_tasks_load_more", false, false) { datas: List<QuestItemBean> ->
            this@OtherCircleFragment.emptyContainer?.visibility = View.GONE
            // Any load-more batch, even an empty one, hides the empty state and shows the list
            // before its rows are appended to the current ones.
            this@OtherCircleFragment.recyclerView?.visibility = View.VISIBLE
            this@OtherCircleFragment.adapter?.appendData(datas)
        }

        // A refresh replaces all rows; an empty list switches to the empty state and removes the
        // list from layout with GONE.
        XZEventBus.observe(this.viewLifecycleOwner, "community_detail_tasks_refresh", false, false) { datas: List<QuestItemBean> ->
            if (datas.isEmpty()) {
                this@OtherCircleFragment.emptyContainer?.visibility = View.VISIBLE
                this@OtherCircleFragment.recyclerView?.visibility = View.GONE
            } else {
                this@OtherCircleFragment.emptyContainer?.visibility = View.GONE
                this@OtherCircleFragment.recyclerView?.visibility = View.VISIBLE
                this@OtherCircleFragment.adapter?.setData(datas)
            }
        }


        // The view model is scoped to this fragment and obtained after both observers are
        // registered.
        this.viewModel = ViewModelProvider(this).get(CommunityDetailTaskViewModel::class.java)
    }

    override fun getContentLayout(): Int {
        return R.layout.fragment_other_circle
    }

}
