/*
 * Shows community search results in a list that loads more pages when pulled. A search key
 * arriving on the event bus requests the first page through the view model. A load-more request
 * passes the adapter's item count as its offset. Each result from the view model's live data
 * replaces the list, extends it or shows the empty state, and the isLoadMore flag decides which.
 * Taps on an item open the community detail screen and taps on follow post a follow request, but
 * only for logged-in users; anyone else triggers a global login request event instead.
 */
package com.almelor.cassava.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almelor.cassava.R
import com.almelor.cassava.activity.CommunityDetailActivity
import com.almelor.cassava.adapter.HomeSearchCommunitiesRecyclerViewAdapter
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.bean.CommunitiesItemBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.FollowCommunityApi
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.utils.UserUtils
import com.almelor.cassava.viewmodel.HomeSearchCommunitiesViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class HomeSearchCommunitiesFragment : BaseFragment() {

    companion object {
        fun newInstance(): Fragment {
            return HomeSearchCommunitiesFragment()
        }
    }

    private var emptyContainer: ConstraintLayout? = null

    private var smartRefreshLayout: SmartRefreshLayout? = null

    private var recyclerView: RecyclerView? = null

    var adapter: HomeSearchCommunitiesRecyclerViewAdapter? = null

    private var viewModel: HomeSearchCommunitiesViewModel? = null

    override fun initView() {
        emptyContainer = mViewGroup.findViewById(R.id.empty_container)
        smartRefreshLayout = mViewGroup.findViewById(R.id.smart_refresh_layout)
        recyclerView = mViewGroup.findViewById(R.id.recycler_view)

        // This adapter is the one load-more reads to get its next offset, so it must exist before
        // the refresh listener can fire.
        initRecyclerView()
        initSmartRefreshLayout()
    }

    /**
     * Set true by load-more and false by each new search. The live data observer reads it to
     * choose between appending and replacing, then clears it after every result, including a null
     * one.
     */
    private var isLoadMore: Boolean = false

    /**
     * Holds the last key received from the bus, so later pages keep asking for the same query.
     */
    private var searchKey = ""

    private fun initSmartRefreshLayout() {
        smartRefreshLayout?.setOnLoadMoreListener {
            isLoadMore = true
            // the current item count is used as the offset of the next page
            val start = adapter?.itemCount
            // The adapter is assigned in initRecyclerView before this listener is registered,
            // which is why the non-null assertion holds. For example, with 20 items shown the next
            // request starts at 20.
            viewModel?.getHomeCommunitiesData(this, searchKey, start!!)
        }
    }

    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        adapter = HomeSearchCommunitiesRecyclerViewAdapter(viewLifecycleOwner, requireContext())
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener(object : HomeSearchCommunitiesRecyclerViewAdapter.OnItemClickListener {
            override fun onItemClick(
                position: Int,
                itemBean: CommunitiesItemBean?
            ) {
                // A logged-out user is sent to login instead of the detail screen.
                if (UserUtils.isLogin()) {
                    itemBean?.apply {
                        val intent = Intent(requireContext(), CommunityDetailActivity::class.java)
                        intent.putExtra("id", this.id)
                        intent.putExtra("name", this.name)
                        intent.putExtra("community_url", this.community_url)
                        intent.putExtra("community_url_path", this.community_url_path)
                        startActivity(intent)
                    }
                } else {
                    XZEventBus.submitValue("request_global_login", "")
                }
                // This runs whether or not the user is logged in. When itemBean is null the logged
                // id becomes the text "null".
                AnalyticsInstance.getInstance(context).logClickListItem(
                    screenName,
                    "search_communities_item",
                    position.toString(),
                    itemBean?.id.toString()
                )
            }

            override fun onFollowClick(
                position: Int,
                itemBean: CommunitiesItemBean?
            ) {
                if (UserUtils.isLogin()) {
                    // A request is sent only for items not yet followed; tapping an
                    // already-followed item does nothing here.
                    if (itemBean != null && !itemBean.followed) {
                        EasyHttp.post(this@HomeSearchCommunitiesFragment)
                            .api(itemBean.id.let {
                                FollowCommunityApi()
                                    .setId(it)
                                    .setCancel(false)
                            })
                            .request(object : OnHttpListener<String> {
                                override fun onSucceed(result: String?) {
                                    // The local flag changes only after the server succeeds, and
                                    // then only that item is redrawn.
                                    itemBean.followed = true
                                    adapter?.notifyItemChange(itemBean)
                                }

                                override fun onFail(e: Exception?) {
                                    e?.printStackTrace()
                                    // A failure whose message is "401" is treated as an expired
                                    // token and broadcast app-wide.
                                    if (e?.message == "401") {
                                        XZEventBus.submitValue("token_invalid", "token_invalid")
                                    }
                                }

                            })

                        // This is logged as soon as the request is sent, before its outcome is
                        // known.
                        AnalyticsInstance.getInstance(context)
                            .logClickItem(screenName, "follow_community")
                    }
                } else {
                    XZEventBus.submitValue("request_global_login", "")
                }
            }

        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Each new key starts a fresh search: it clears the load-more state, shows a loading
        // dialog and requests offset 0.
        XZEventBus.observe<String>(this.viewLifecycleOwner, "home_search_key", false, false) {searchKeyResult ->
            isLoadMore = false
            showLoadingDialog()
            searchKey = searchKeyResult
            viewModel?.getHomeCommunitiesData(this, searchKeyResult, 0)
        }

        // The bus observer above reads viewModel when a key arrives, so it uses the instance
        // assigned here.
        viewModel = ViewModelProvider(this)[HomeSearchCommunitiesViewModel::class.java]
        viewModel?.homeCommunitiesLiveData?.observe(this) {
            dismissDialog()
            // A null result always switches to the empty state, even while a load-more is in
            // progress.
            if (it == null) {
                emptyContainer?.visibility = View.VISIBLE
                recyclerView?.visibility = View.GONE
                smartRefreshLayout?.visibility = View.GONE

                isLoadMore = false
                return@observe
            }
            val items = it.items
            // A later page is appended even when it is empty; only a first page can bring up the
            // empty state.
            if (isLoadMore) {
                smartRefreshLayout?.finishLoadMore()
                adapter?.appendDatas(items)
            } else {
                if (items == null || items.isEmpty()) {
                    emptyContainer?.visibility = View.VISIBLE
                    recyclerView?.visibility = View.GONE
                    smartRefreshLayout?.visibility = View.GONE
                } else {
                    emptyContainer?.visibility = View.GONE
                    recyclerView?.visibility = View.VISIBLE
                    smartRefreshLayout?.visibility = View.VISIBLE
                    adapter?.setDatas(items)
                }
            }
            // has_more controls paging. When it is false, loading more is turned off and the
            // footer shows no more data, so the load-more listener cannot fire again until a later
            // result re-enables it.
            if (!it.has_more) {
                smartRefreshLayout?.setEnableLoadMore(false)
                smartRefreshLayout?.setNoMoreData(true)
            } else {
                smartRefreshLayout?.setEnableLoadMore(true)
                smartRefreshLayout?.setNoMoreData(false)
            }
            isLoadMore = false
        }
    }

    /**
     * This layout supplies the empty_container, smart_refresh_layout and recycler_view views that
     * initView looks up.
     */
    override fun getContentLayout(): Int {
        return R.layout.fragment_home_search_communities
    }

}
