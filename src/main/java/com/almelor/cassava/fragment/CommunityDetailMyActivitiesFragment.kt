/*
 * Shows the signed-in user's activities inside a community detail screen, fed by event-bus
 * messages instead of loading data itself. A refresh message replaces the adapter's data, and a
 * load-more message appends to it. Either message with an empty list shows the empty placeholder,
 * hides the list and posts 0 on reset_vp_height_tasks. When no user is logged in, initView also
 * shows a login tip that posts a global login request when tapped.
 */
package com.almelor.cassava.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almelor.cassava.R
import com.almelor.cassava.adapter.CommunityDetailMyActivitiesItemRecyclerViewAdapter
import com.almelor.cassava.bean.MyActivity
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.utils.UserUtils

class CommunityDetailMyActivitiesFragment : BaseFragment(), View.OnClickListener {

    companion object {
        fun newInstance(): Fragment {
            return CommunityDetailMyActivitiesFragment();
        }
    }

    private var emptyContainer: ConstraintLayout? = null;
    private var loginTipsTv: TextView? = null;
    private var recyclerView: RecyclerView? = null;

    private var adapter: CommunityDetailMyActivitiesItemRecyclerViewAdapter? = null;

    override fun getContentLayout(): Int {
        return R.layout.fragment_community_my_activities;
    }

    override fun initView() {
        emptyContainer = mViewGroup.findViewById(R.id.empty_container);
        loginTipsTv = mViewGroup.findViewById(R.id.login_tips_tv);
        recyclerView = mViewGroup.findViewById(R.id.recycler_view);
        // The adapter is created here, before initData registers the observers that feed it; those
        // observers only reach it through a nullable reference.
        initRecyclerView();
        // Login state is checked only here, when the view is built.
        if (!UserUtils.isLogin()) {
            emptyContainer?.visibility = View.VISIBLE;
            loginTipsTv?.visibility = View.VISIBLE;
            recyclerView?.visibility = View.GONE;
            loginTipsTv?.setOnClickListener(this);
        }
    }

    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(requireContext());
        // The adapter gets the view lifecycle owner, matching the owner used by the observers
        // below.
        adapter = CommunityDetailMyActivitiesItemRecyclerViewAdapter(this.viewLifecycleOwner, requireContext());
        recyclerView?.adapter = adapter;
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both observers take the view lifecycle owner rather than the fragment, so their
        // callbacks, which change views, are tied to the view's lifetime.
        XZEventBus.observe<List<MyActivity>>(this.viewLifecycleOwner, "community_detail_activity_load_more", false, false) {
            // An empty load-more page leaves earlier rows in the adapter but still hides the whole
            // list and shows the placeholder.
            if (it.isEmpty()) {
                emptyContainer?.visibility = View.VISIBLE;
                recyclerView?.visibility = View.GONE;
                XZEventBus.submitValue("reset_vp_height_tasks", 0);
            } else {
                emptyContainer?.visibility = View.GONE;
                recyclerView?.visibility = View.VISIBLE;
                adapter?.appendData(it);
            }
        };
        XZEventBus.observe<List<MyActivity>>(this.viewLifecycleOwner, "community_detail_activity_refresh", false, false) {
            if (it.isEmpty()) {
                // Unlike load-more, an empty refresh first clears the adapter and then hides the
                // list.
                adapter?.setData(it);
                emptyContainer?.visibility = View.VISIBLE;
                recyclerView?.visibility = View.GONE;
                XZEventBus.submitValue("reset_vp_height_tasks", 0);
            } else {
                emptyContainer?.visibility = View.GONE;
                recyclerView?.visibility = View.VISIBLE;
                adapter?.setData(it);
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_tips_tv -> {
                // This fragment only signals the login request with an empty payload; it performs
                // no login itself.
                XZEventBus.submitValue("request_global_login", "");
            }
        }
    }

}
