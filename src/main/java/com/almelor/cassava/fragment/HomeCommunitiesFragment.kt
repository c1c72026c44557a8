/*
 * Shows the home screen's community list from data published on the event bus under
 * home_request_communities_data_success; the fragment never requests that data itself. Each event
 * replaces the whole list, or shows the empty container when the list is empty. Item and follow
 * taps behave as in CommunityItemFragment: logged-in users open CommunityDetailActivity or follow
 * an unfollowed community, and logged-out users trigger request_global_login. The analytics item
 * key here is home_community_item.
 */
package com.almelor.cassava.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almelor.cassava.R
import com.almelor.cassava.activity.CommunityDetailActivity
import com.almelor.cassava.adapter.HomeCommunitiesRecyclerViewAdapter
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.bean.CommunitiesItemBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.FollowCommunityApi
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.utils.UserUtils

class HomeCommunitiesFragment : BaseFragment(), View.OnClickListener {

    private var emptyContainer: ConstraintLayout? = null
    private var recyclerView: RecyclerView? = null
    private var more: TextView? = null

    /**
     * Created in initRecyclerView; event and click handlers reach it through safe calls.
     */
    var adapter: HomeCommunitiesRecyclerViewAdapter? = null

    override fun getContentLayout(): Int {
        return R.layout.fragment_home_communities
    }

    companion object {
        fun newInstance(): Fragment {
            return HomeCommunitiesFragment()
        }
    }

    override fun initView() {
        emptyContainer = mViewGroup.findViewById(R.id.empty_container)
        recyclerView = mViewGroup.findViewById(R.id.recycler_view)
        more = mViewGroup.findViewById(R.id.more)
        more?.setOnClickListener(this)
        initRecyclerView()
    }

    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        // The adapter receives viewLifecycleOwner, so it can only be built once the fragment's
        // view exists, as it is during initView.
        adapter = HomeCommunitiesRecyclerViewAdapter(viewLifecycleOwner, requireContext())
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener(object : HomeCommunitiesRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, itemBean: CommunitiesItemBean?) {
                // Without a login, no detail screen opens and only the global login request is
                // published.
                if (UserUtils.isLogin()) {
                    if (null != itemBean) {
                        val intent = Intent(requireContext(), CommunityDetailActivity::class.java)
                        intent.putExtra("id", itemBean.id)
                        intent.putExtra("name", itemBean.name)
                        intent.putExtra("community_url", itemBean.community_url)
                        intent.putExtra("community_url_path", itemBean.community_url_path)
                        startActivity(intent)
                    }
                } else {
                    XZEventBus.submitValue("request_global_login", "")
                }
                // Logged for every tap, including taps made while logged out or on a null item,
                // whose id is logged as the text "null".
                AnalyticsInstance.getInstance(context)
                    .logClickListItem(
                        getScreenName(),
                        "home_community_item",
                        position.toString(),
                        itemBean?.id.toString()
                    )
            }

            override fun onFollowClick(
                position: Int,
                communitiesItemBean: CommunitiesItemBean?
            ) {
                if (UserUtils.isLogin()) {
                    // A tap on an already-followed community sends nothing and logs nothing.
                    if (null != communitiesItemBean && !communitiesItemBean.followed) {
                        EasyHttp.post(this@HomeCommunitiesFragment)
                            .api(
                                FollowCommunityApi()
                                    .setId(communitiesItemBean.id)
                                    .setCancel(false)
                            )
                            .request(object : OnHttpListener<String> {
                                override fun onSucceed(result: String?) {
                                    // The adapter's own item instance is changed, then
                                    // notifyItemChange is called with that instance so its row
                                    // redraws.
                                    communitiesItemBean.followed = true
                                    adapter?.notifyItemChange(communitiesItemBean)
                                }

                                override fun onFail(e: Exception?) {
                                    e?.printStackTrace()
                                    val msg = e?.message
                                    if (null != msg) {
                                        // Only an exception message equal to "401" triggers the
                                        // token_invalid event; other failures are only printed.
                                        if (msg == "401") {
                                            XZEventBus.submitValue(
                                                "token_invalid",
                                                "token_invalid"
                                            )
                                        }
                                    }
                                }
                            })
                        // Logged when the follow request is sent, whether or not it later
                        // succeeds.
                        AnalyticsInstance.getInstance(context)
                            .logClickItem(
                                getScreenName(),
                                "follow_community"
                            )
                    }
                } else {
                    XZEventBus.submitValue("request_global_login", "")
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so events only reach this handler while the fragment's view
        // exists.
        XZEventBus.observe<List<CommunitiesItemBean>>(
            viewLifecycleOwner,
            "home_request_communities_data_success",
            false,
            true
        ) { data ->
            if (data.isEmpty()) {
                // For an empty list, the empty container is shown and both the list and the more
                // view are hidden.
                emptyContainer?.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
                more?.visibility = View.GONE
            } else {
                emptyContainer?.visibility = View.GONE
                recyclerView?.visibility = View.VISIBLE
                more?.visibility = View.VISIBLE
                // Each event replaces the adapter's data entirely; nothing is appended.
                adapter?.setDatas(data)
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            else -> {

            }
        }
    }
}
