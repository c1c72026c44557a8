/*
 * Shows one community's detail screen: a header item followed by quest and activity lists in a
 * RecyclerView that pages with pull-up load-more. initDate reads the intent extras and asks
 * CommunityDetailViewModel for the community detail. When the detail arrives, the adapter receives
 * the header, and 300 ms later the first pages of quests and (if logged in) activities are
 * requested. List results are not handed to the adapter here; they are broadcast on XZEventBus
 * under refresh or load-more keys, chosen by the isTaskLoadMore and isActivityLoadMore flags.
 * Follow and unfollow post FollowCommunityApi, flip bean.followed on success and broadcast the
 * change.
 */
package com.almelor.cassava.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.almelor.cassava.R
import com.almelor.cassava.adapter.CommunityDetailRecyclerViewAdapter
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.bean.CommunityItemDetailBean
import com.almelor.cassava.bean.MyActivitiesListResultBean
import com.almelor.cassava.bean.MyActivity
import com.almelor.cassava.bean.QuestItemBean
import com.almelor.cassava.bean.QuestListResultBean
import com.almelor.cassava.net.library.EasyHttp
import com.almelor.cassava.net.library.listener.OnHttpListener
import com.almelor.cassava.net.request.api.EmailLoginApi
import com.almelor.cassava.net.request.api.FollowCommunityApi
import com.almelor.cassava.ui.commondialog.BYDialog
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.utils.CommunityDetailDoneFilterDataUtils
import com.almelor.cassava.utils.PreFilterDataUtils
import com.almelor.cassava.utils.RefCodeUtils
import com.almelor.cassava.utils.SystemBarUtils
import com.almelor.cassava.utils.UserUtils
import com.almelor.cassava.viewmodel.CommunityDetailViewModel
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CommunityDetailActivity : BaseActivity(), View.OnClickListener{

  private var communityDetailViewModel: CommunityDetailViewModel?= null

  /**
   * Set in initDate from the intent, falling back to -1 when the extra is absent, so the later
   * id!! calls only need initDate to have run.
   */
  private var id:Int? = null
  private var name:String? = null
  /**
   * getStringExtra gives null for a missing extra, and these are passed with !! to
   * getCommunityDetail, so the launching Intent must supply the name, url and path extras.
   */
  private var community_url:String? = null
  private var community_url_path:String? = null

  private var back:ImageView? = null
  private var search:ImageView? = null
  private var scaning:ImageView? = null

  /**
   * Becomes true on the first filter_refresh event and is never reset here; from then on load-more
   * takes its filter from CommunityDetailDoneFilterDataUtils instead of PreFilterDataUtils.
   */
  private var isHasFilter = false
  /**
   * Tells the list observers whether a result is a further page or a fresh list. It is set true by
   * load-more and reset only on detail load, login or filter refresh, so it stays true between
   * consecutive load-mores.
   */
  private var isTaskLoadMore = false
  private var isActivityLoadMore = false

  companion object{
    const val ID = "id"
    const val CODE = "code"
    const val NAME = "name"
    const val COMMUNITY_URL = "community_url"
    const val COMMUNITY_URL_PATH = "community_url_path"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    SystemBarUtils.fitSystemWindow(this, false, R.color.color_transparent)
  }

  private var smartRefreshLayout: SmartRefreshLayout? = null
  private var recyclerView: RecyclerView? = null

  var adapter: CommunityDetailRecyclerViewAdapter? = null

  override fun initView(savedInstanceState: Bundle?) {

    smartRefreshLayout = findViewById(R.id.smart_refresh_layout)
    recyclerView = findViewById(R.id.recycler_view)

    back = findViewById(R.id.back_arror)
    search = findViewById(R.id.icon_search)
    scaning = findViewById(R.id.icon_scaning)

    back?.setOnClickListener(this)
    search?.setOnClickListener(this)
    scaning?.setOnClickListener(this)

    initSmartRefreshLayout()

    initRecyclerView()
  }

  private fun initSmartRefreshLayout() {

    // The spinner is stopped at once, not when the response arrives. The next page offset is the
    // adapter's current list size, so with 20 tasks shown the request asks from offset 20.
    smartRefreshLayout?.setOnLoadMoreListener { refreshlayout ->
      refreshlayout.finishLoadMore()

      if (adapter?.hasSelected == CommunityDetailRecyclerViewAdapter.TASKS_SELECTED) {
        isTaskLoadMore = true
        if (isHasFilter) {
          // A page is requested only when all three filter values are non-null; otherwise the pull
          // does nothing.
          if (CommunityDetailDoneFilterDataUtils.platform_code != null && CommunityDetailDoneFilterDataUtils.status != null && CommunityDetailDoneFilterDataUtils.orderBy != null) {
            communityDetailViewModel?.getQuestList(
              this,
              CommunityDetailDoneFilterDataUtils.status,
              CommunityDetailDoneFilterDataUtils.orderBy,
              CommunityDetailDoneFilterDataUtils.platform_code,
              id!!,
              adapter?.getCommunityDetailTaskListDataSize()!!,
              CommunityDetailDoneFilterDataUtils.method
            )
          }
        } else {
          if (PreFilterDataUtils.platform_code != null && PreFilterDataUtils.status != null && PreFilterDataUtils.orderBy != null) {
            communityDetailViewModel?.getQuestList(
              this,
              PreFilterDataUtils.status,
              PreFilterDataUtils.orderBy,
              PreFilterDataUtils.platform_code,
              id!!,
              adapter?.getCommunityDetailTaskListDataSize()!!,
              CommunityDetailDoneFilterDataUtils.method
            )
          }
        }
      } else if (adapter?.hasSelected == CommunityDetailRecyclerViewAdapter.ACTIVITIES_SELECTED) {
        isActivityLoadMore = true
        // Unlike the first activities load, this one is not gated on login.
        communityDetailViewModel?.getMyActivities(
          this,
          id.toString(),
          adapter?.getCommunityDetailActivitiesListDataSize()!!
        )
      }
    }
  }

  private fun initRecyclerView() {

    // Kept invisible until the detail observer fills in the header.
    recyclerView?.visibility = View.INVISIBLE
    recyclerView?.layoutManager = LinearLayoutManager(this)

    adapter = CommunityDetailRecyclerViewAdapter(this)
    adapter?.setOnItemClickListener(
      object :
        CommunityDetailRecyclerViewAdapter.OnItemClickListener {
        override fun onFollowStatusClick(bean: CommunityItemDetailBean) {

          // Followed communities ask for confirmation first; following goes straight to the
          // request, and nothing happens when the user is not logged in.
          if (bean.followed) {
            showCancelFollowDia(bean)
          } else {
            if (UserUtils.isLogin()) {
              EasyHttp.post(this@CommunityDetailActivity)
                .api(FollowCommunityApi()
                  .setId(bean.id)
                  .setCancel(false)
                )
                .request(object : OnHttpListener<String>{
                  override fun onSucceed(result: String?) {
                    // Local state changes only after the server accepts; the bus event lets other
                    // observers of the same community sync their follow state.
                    bean.followed = true
                    adapter?.notifyFollowStatusChange(bean)
                    XZEventBus.submitValue("community_detail_follow_status_change", bean)
                  }

                  override fun onFail(e: Exception?) {
                    e?.printStackTrace()
                    // A 401 is recognised only by the exception message text, and is broadcast as
                    // token_invalid.
                    if (e?.message.toString() == "401") {
                      XZEventBus.submitValue("token_invalid", "token_invalid")
                    }
                  }
                })

              // Logged as soon as the request is sent, whatever its outcome.
              AnalyticsInstance.getInstance(this@CommunityDetailActivity).logClickItem(this@CommunityDetailActivity.getScreenName(),  "follow_community")
            }
          }
        }
      }
    )

    recyclerView?.adapter = adapter
  }

  override fun initDate(savedInstanceState: Bundle?) {

    id = intent.getIntExtra(ID, -1)
    // RefCodeUtils.refCode is shared state, overwritten on every launch, becoming null when the
    // extra is absent.
    RefCodeUtils.refCode = intent.getStringExtra(CODE)
    name = intent.getStringExtra(NAME)
    community_url = intent.getStringExtra(COMMUNITY_URL)
    community_url_path = intent.getStringExtra(COMMUNITY_URL_PATH)

    communityDetailViewModel = ViewModelProvider(this).get(CommunityDetailViewModel::class.java)
    communityDetailViewModel?.communityDetailLiveData?.observe(this,
      Observer<CommunityItemDetailBean> { it ->
        dismissDialog()

        recyclerView?.visibility = View.VISIBLE
        // The adapter receives a one-element list holding just the header bean.
        var list:ArrayList<CommunityItemDetailBean> = ArrayList()
        list.add(it)
        adapter?.setDatas(list)

        // Both flags are cleared so that the follow-up first-page results below are routed to the
        // refresh keys.
        isTaskLoadMore = false
        isActivityLoadMore = false

        // Load the quest and activity lists shortly after the detail header is shown
        Handler(Looper.getMainLooper()).postDelayed({
          // Offset 0 requests the first page, gated on the same three pre-filter values being
          // non-null.
          if (PreFilterDataUtils.platform_code != null && PreFilterDataUtils.status != null && PreFilterDataUtils.orderBy != null) {
            communityDetailViewModel?.getQuestList(
              this,
              PreFilterDataUtils.status,
              PreFilterDataUtils.orderBy,
              PreFilterDataUtils.platform_code,
              id!!,
              0,
              CommunityDetailDoneFilterDataUtils.method
            )
          }

          // Activities are user-specific, so they are fetched only for a logged-in user.
          if (UserUtils.isLogin()) {
            communityDetailViewModel?.getMyActivities(
              this,
              id.toString(),
              0
            )
          }
        }, 300)

      }
    )

    // After login the first page of activities is fetched again, replacing the list through the
    // refresh key.
    XZEventBus.observe(this, "login_success", true, false, Observer<EmailLoginApi.Bean> { it ->
      isActivityLoadMore = false
      communityDetailViewModel?.getMyActivities(
        this,
        id.toString(),
        0
      )
    })

    // Unlike load-more, this request is sent without checking the filter values for null.
    XZEventBus.observe(this, "filter_refresh", false, false, Observer<String> { it ->
      isHasFilter = true
      isTaskLoadMore = false
      communityDetailViewModel?.getQuestList(
        this,
        CommunityDetailDoneFilterDataUtils.status,
        CommunityDetailDoneFilterDataUtils.orderBy,
        CommunityDetailDoneFilterDataUtils.platform_code,
        this.id!!,
        0,
        CommunityDetailDoneFilterDataUtils.method)
    })

    // Non-empty items go to the load-more or refresh key. An empty refresh still sends an empty
    // list so stale tasks are cleared, while an empty load-more sends nothing. The toast shows
    // only when a load-more reaches the end.
    communityDetailViewModel?.communityDetailQuestListLiveData?.observe(this, Observer<QuestListResultBean> { it ->
      if (it.items != null && it.items.isNotEmpty()) {
        var questItemBeanWithBanner = it.items
        if (isTaskLoadMore) {
          XZEventBus.submitValue("community_detail_tasks_load_more", questItemBeanWithBanner)
        } else {
          XZEventBus.submitValue("community_detail_tasks_refresh", questItemBeanWithBanner)
        }

      } else {
        if (!isTaskLoadMore) {
          XZEventBus.submitValue("community_detail_tasks_refresh", ArrayList<QuestItemBean>())
        }
      }

      if (!it.has_more && isTaskLoadMore) {
        ToastUtils.show("no more data")
      }
    })

    // Mirrors the quest observer for activities, using its own flag and event keys.
    communityDetailViewModel?.communityDetailActivitiesListLiveData?.observe(this, Observer<MyActivitiesListResultBean> { it ->
      if (it.items != null && it.items.isNotEmpty()) {
        var myActivitiesList = it.items
        if (isActivityLoadMore) {
          XZEventBus.submitValue("community_detail_activity_load_more", myActivitiesList)
        } else {
          XZEventBus.submitValue("community_detail_activity_refresh", myActivitiesList)
        }

      } else {
        if (!isActivityLoadMore) {
          XZEventBus.submitValue("community_detail_activity_refresh", ArrayList<MyActivity>())
        }
      }

      if (!it.has_more && isActivityLoadMore) {
        ToastUtils.show("no more data")
      }

    })

    // The loading dialog is dismissed by the detail observer when the detail arrives.
    showLoadingDialog()
    communityDetailViewModel?.getCommunityDetail(
      this,
      id!!,
      name!!,
      community_url!!,
      community_url_path!!
    )
  }

  override fun getContentLayout(): Int {
    return R.layout.activity_commonity_detail_layout
  }

  /**
   * Bottom sheet with no outside or back cancel: the left button only closes it, and the right
   * button confirms the unfollow.
   */
  private fun showCancelFollowDia(bean : CommunityItemDetailBean) {
    BYDialog.Builder(this)
      .setDialogView(R.layout.cancel_follow_dialog)
      .setScreenWidthP(1.0f)
      .setGravity(Gravity.BOTTOM)
      .setWindowBackgroundP(0.7f)
      .setCancelable(false)
      .setCancelableOutSide(false)
      .setBuildChildListener { dialog, view, i ->
        val btnLeft = view.findViewById<TextView>(R.id.btn_left)
        val btnRight = view.findViewById<TextView>(R.id.btn_right)
        btnLeft.setOnClickListener {
          dialog.dismiss()
        }

        btnRight.setOnClickListener {
          // Closed before the request is sent; if the user is not logged in, confirming only
          // closes the dialog.
          dialog.dismiss()

          if (UserUtils.isLogin()) {

            EasyHttp.post(this@CommunityDetailActivity)
              .api(FollowCommunityApi()
                .setId(bean.id)
                .setCancel(true)
              )
              .request(object : OnHttpListener<String> {
                override fun onSucceed(result: String?) {
                  // On success the header bean is marked unfollowed, the adapter updated and the
                  // same follow-status event broadcast as when following.
                  bean.followed = false
                  adapter?.notifyFollowStatusChange(bean)
                  XZEventBus.submitValue("community_detail_follow_status_change", bean)
                }

                override fun onFail(e: Exception?) {
                  e?.printStackTrace()
                  if (e?.message.toString() == "401") {
                    XZEventBus.submitValue("token_invalid", "token_invalid")
                  }
                }
              })

            // Logged when the unfollow request is sent, regardless of its result.
            AnalyticsInstance.getInstance(this@CommunityDetailActivity).logClickItem(this@CommunityDetailActivity.getScreenName(),  "unfollow_community")
          }
        }

      }
      .show()
  }

  override fun isStatusBarDefaultEnable() = false

  override fun onClick(v: View?) {
    when(v?.id) {
      R.id.back_arror -> finish()

      R.id.icon_search -> {
        val intent = Intent(this, CommunitiesDetailSearchActivity::class.java)
        // The search screen receives this community's id under the key community_id.
        intent.putExtra("community_id", id)
        startActivity(intent)
      }

      R.id.icon_scaning -> {
        ToastUtils.show("icon_scaning")
      }

    }
  }

  /**
   * Used as the screen name in both follow and unfollow analytics events.
   */
  override fun getScreenName(): String {
    return "community_detail_view"
  }
}
