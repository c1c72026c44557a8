/*
 * Shows a paged, pull-to-refresh list of communities for one sort key, loaded through
 * CommunitiesViewModel. The first load, pull-to-refresh, load-more and the login_success event all
 * call getCommunitiesDatas. Each trigger first sets isRefresh, and the single LiveData observer
 * reads that flag to decide whether to replace or append the adapter's data. Tapping an item opens
 * CommunityDetailActivity for a logged-in user, or publishes request_global_login otherwise.
 * Tapping follow posts a follow request and marks the item followed once the request succeeds.
 */
package com.almelor.cassava.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almelor.cassava.R
import com.almelor.cassava.activity.CommunityDetailActivity
import com.almelor.cassava.adapter.CommunitiesRecyclerViewAdapter
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.bean.CommunitiesItemBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.EmailLoginApi
import com.almelor.cassava.net.request.api.FollowCommunityApi
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.utils.UserUtils
import com.almelor.cassava.viewmodel.CommunitiesViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CommunityItemFragment : BaseFragment() {
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var emptyContainer: ConstraintLayout? = null

    private var viewModel: CommunitiesViewModel? = null
    /**
     * Shared between the request triggers and the communitiesLiveData observer: true means the
     * next response replaces the list, false means it is appended.
     */
    private var isRefresh: Boolean = true

    /**
     * Only a default; initView overwrites it from the fragment arguments.
     */
    private var sort_key: String = "created_at"
    var communitiesRecyclerViewAdapter: CommunitiesRecyclerViewAdapter? = null

    override fun getContentLayout(): Int {
        return R.layout.fragment_community_newest_created
    }

    companion object {
        private const val SORT_KEY = "sort_key"
        /**
         * The sort key goes into the arguments Bundle rather than a field, so the framework
         * restores it when the fragment is recreated.
         */
        fun newInstance(sort_key: String): Fragment {
            val fragment = CommunityItemFragment()
            val bundle = Bundle()
            bundle.putString(SORT_KEY, sort_key)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun initView() {
        // If the argument is missing, toString on the null value gives the text "null", so the
        // "created_at" default is replaced anyway.
        sort_key = arguments?.getString(SORT_KEY).toString()
        emptyContainer = mViewGroup.findViewById(R.id.empty_container)
        smartRefreshLayout = mViewGroup.findViewById(R.id.smart_refresh_layout)
        recyclerView = mViewGroup.findViewById(R.id.recycler_view)
        initSmartRefreshLayout()
        initRecyclerView()
    }


    private fun initSmartRefreshLayout() {
        // Offset 0 reloads from the first page. The listeners reach viewModel through safe calls,
        // so they do nothing until initData has assigned it.
        smartRefreshLayout?.setOnRefreshListener {
            isRefresh = true
            viewModel?.getCommunitiesDatas(this, sort_key, 0, false)
        }
        smartRefreshLayout?.setOnLoadMoreListener {
            // Marks the coming response as a continuation so the observer appends it. For example,
            // with 20 items shown, the request uses offset 20.
            isRefresh = false
            // Next page starts at the number of items already shown
            viewModel?.getCommunitiesDatas(
                this,
                sort_key,
                communitiesRecyclerViewAdapter!!.itemCount,
                false
            )
        }
    }

    private fun initRecyclerView() {
        // Stays hidden until the first response makes it either VISIBLE or GONE.
        recyclerView?.visibility = View.INVISIBLE
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        communitiesRecyclerViewAdapter = CommunitiesRecyclerViewAdapter(viewLifecycleOwner, requireContext())
        recyclerView?.adapter = communitiesRecyclerViewAdapter
        communitiesRecyclerViewAdapter?.setOnItemClickListener(object :
            CommunitiesRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, itemBean: CommunitiesItemBean?) {
                // A logged-out user gets only the global login request with an empty payload, and
                // no navigation happens.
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
                // Logged on every tap, whether or not navigation happened; a null item logs its id
                // as the text "null".
                AnalyticsInstance.getInstance(context)
                    .logClickListItem(
                        getScreenName(),
                        "communities_item",
                        position.toString(),
                        itemBean?.id.toString()
                    )
            }

            override fun onFollowClick(
                position: Int,
                communitiesItemBean: CommunitiesItemBean?
            ) {
                if (UserUtils.isLogin()) {
                    // Items that are already followed send no request and log no analytics event.
                    if (null != communitiesItemBean && !communitiesItemBean.followed) {
                        EasyHttp.post(this@CommunityItemFragment)
                            .api(
                                FollowCommunityApi()
                                    .setId(communitiesItemBean.id)
                                    .setCancel(false)
                            )
                            .request(object : OnHttpListener<String> {
                                override fun onSucceed(result: String?) {
                                    // The item object held by the adapter is changed in place,
                                    // then the adapter is told to redraw that same object.
                                    communitiesItemBean.followed = true
                                    communitiesRecyclerViewAdapter?.notifyItemChange(
                                        communitiesItemBean
                                    )
                                }

                                override fun onFail(e: Exception?) {
                                    e?.printStackTrace()
                                    val msg = e?.message
                                    if (null != msg) {
                                        // Only a failure whose message is exactly "401" publishes
                                        // token_invalid; any other failure is just printed.
                                        if (msg == "401") {
                                            XZEventBus.submitValue(
                                                "token_invalid",
                                                "token_invalid"
                                            )
                                        }
                                    }
                                }
                            })
                        // Logged as soon as the request is sent, before its result is known.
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
        // After a login, the list reloads from offset 0 as a refresh.
        XZEventBus.observe<EmailLoginApi.Bean>(this, "login_success", true, false) {
            isRefresh = true
            viewModel?.getCommunitiesDatas(this, sort_key, 0, false)
        }
        viewModel =
            ViewModelProvider(this)[CommunitiesViewModel::class.java]
        // Every response closes the loading dialog opened before the first request, whichever path
        // triggered it.
        viewModel?.communitiesLiveData?.observe(this, Observer { bean ->
            dismissDialog()
            val communitiesItemBeanList = bean.items
            // A refresh first turns load-more back on and clears the no-more-data state; the
            // has_more check further down may turn them off again.
            if (isRefresh) {
                smartRefreshLayout?.finishRefresh()
                smartRefreshLayout?.setEnableLoadMore(true)
                smartRefreshLayout?.setNoMoreData(false)
                // An empty first page shows the empty container and hides the list, while the
                // refresh layout stays visible.
                if (communitiesItemBeanList.isEmpty()) {
                    emptyContainer?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.GONE
                    smartRefreshLayout?.visibility = View.VISIBLE
                } else {
                    emptyContainer?.visibility = View.GONE
                    recyclerView?.visibility = View.VISIBLE
                    smartRefreshLayout?.visibility = View.VISIBLE
                    // Replaces the adapter's whole list with this page.
                    communitiesRecyclerViewAdapter?.setDatas(bean.items)
                }
            } else {
                smartRefreshLayout?.finishLoadMore()
                // Adds the page after the existing items, so the next load-more offset grows by
                // this page's size.
                communitiesRecyclerViewAdapter?.appendDatas(bean.items)
            }
            // A first-page result turns load-more back on, and this turns it off again when no
            // more data exists.
            if (!bean.has_more) {
                smartRefreshLayout?.setEnableLoadMore(false)
                smartRefreshLayout?.setNoMoreData(true)
            }
        })
        // Shown before the first request; the observer dismisses it when data arrives.
        showLoadingDialog()
        viewModel?.getCommunitiesDatas(this, sort_key, 0, false)
    }
}
