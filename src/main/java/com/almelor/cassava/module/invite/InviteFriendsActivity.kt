/*
 * Shows two fixed pages, an invitation page and a circle page, in a pager that cannot be swiped
 * and is switched only by two tab labels. initView binds the views, wires the tabs and builds the
 * pager. initDate then starts the referral-info request and opens the page named in the launching
 * intent. The tab clicks and initDate share one selection state: hasSelected plus the tab colours
 * and backgrounds, which clearState resets before one tab is highlighted. initDate needs the pager
 * from initView; while it is still null, the safe calls skip the page change.
 */
package com.almelor.cassava.module.invite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.almelor.cassava.R
import com.almelor.cassava.adapter.CommunitiesViewPagerAdapter
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.bean.ReferralInfoBean
import com.almelor.cassava.module.circle.CircleIndexFragment
import com.almelor.cassava.utils.SystemBarUtils
import com.almelor.cassava.viewmodel.InvitationViewModel
import com.almelor.cassava.widget.NoScrollViewPager

class InviteFriendsActivity : BaseActivity(), View.OnClickListener {
    private var viewModel: InvitationViewModel? = null
    private lateinit var left_arror: ImageView

    private var isShowLogin: Boolean = false
    private var nav_tasks: TextView? = null
    private var nav_communities: TextView? = null
    private var sortContainer: View? = null
    private var viewPager: NoScrollViewPager? = null
    private var index: Int = 0
    private var referralInfoBean: ReferralInfoBean? = null
    override fun getContentLayout(): Int {
        return R.layout.activity_invite_friends_layout
    }
    /**
     * Tracks the active tab and starts on the tasks tab; the tab listeners check it so that
     * tapping the tab already shown does nothing.
     */
    private var hasSelected = SEARCH_TASKS_SELECTED

    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_D3E5FA, true)
        left_arror = findViewById(R.id.left_arror)
        left_arror.setOnClickListener(this)
        sortContainer = findViewById(R.id.communities_sort_container)
        nav_tasks = findViewById(R.id.nav_tasks)
        nav_communities = findViewById(R.id.nav_communities)

        // The tasks tab shows pager page 0. The listener reads viewPager when tapped, so assigning
        // it later in initView is enough.
        nav_tasks?.setOnClickListener {
            if ( hasSelected == SEARCH_TASKS_SELECTED) {
                return@setOnClickListener
            }else {
                hasSelected = SEARCH_TASKS_SELECTED
                // Both tabs are reset first, so only the tapped tab ends up highlighted.
                clearState()
                nav_tasks?.setTextColor(resources.getColor(R.color.color_32BE4B))
                nav_tasks?.background =
                    resources.getDrawable(R.drawable.bg_corlor_ffffff_left_corner_4)
                viewPager?.currentItem = 0
            }
        }
        nav_communities?.setOnClickListener {
            if ( hasSelected == SEARCH_COMMUNITIES_SELECTED) {
               return@setOnClickListener
            }else{
                hasSelected = SEARCH_COMMUNITIES_SELECTED
                clearState()
                nav_communities?.setTextColor(resources.getColor(R.color.color_32BE4B))
                nav_communities?.background =
                    resources.getDrawable(R.drawable.bg_corlor_ffffff_right_corner_4)
                viewPager?.currentItem = 1
            }
        }
        viewPager = findViewById(R.id.home_search_view_pager)
        // The pager must be assigned and filled here, before initDate moves it to the requested
        // page.
        initViewPager(viewPager!!)
    }
    private fun initViewPager(viewPager: NoScrollViewPager) {
        val list = ArrayList<Fragment>()
        // Page order matters: index 0 is the invitation page and index 1 the circle page, matching
        // the tab handlers and the PAGE_INDEX values.
        list.add( NewInvitationFragment.newInstance() )
        list.add( CircleIndexFragment.newInstance() )

        val adapter = CommunitiesViewPagerAdapter(
            list,
            supportFragmentManager
        )
        //禁止viewpager滑动
        viewPager.setNoScroll(true)
        // With only two pages, a limit of 3 keeps both fragments alive while off screen.
        viewPager.offscreenPageLimit =3
        viewPager.adapter = adapter

    }


    /**
     * Puts both tabs into the unselected style; each caller then restyles the chosen tab.
     */
    private fun clearState() {
        nav_tasks?.setTextColor(resources.getColor(R.color.color_7F929F))
        nav_communities?.setTextColor(resources.getColor(R.color.color_7F929F))
        nav_tasks?.background = null
        nav_communities?.background = null
    }

    override fun initDate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(InvitationViewModel::class.java)

        // Only non-null referral data is stored. Its share image is fetched into Glide's cache
        // ahead of use, with no view target.
        viewModel?.referralLiveData?.observe(this){
            if (it != null) {
                referralInfoBean =it
                Glide.with(context).load( it.share_image_url).preload()
            }
        }
        viewModel?.getReferralInfo(this)

        val intent = intent
        // A missing extra gives 0, the invitation page.
        index = intent?.getIntExtra(PAGE_INDEX, 0)!!
        viewPager?.currentItem = index
        // Page 0 needs no restyling because hasSelected already starts at the tasks value. For
        // index 1, as sent by startToCircle, the communities tab is highlighted to match the page.
        if (index == 1){
            hasSelected = SEARCH_COMMUNITIES_SELECTED
            clearState()
            nav_communities?.setTextColor(resources.getColor(R.color.color_32BE4B))
            nav_communities?.background =
                resources.getDrawable(R.drawable.bg_corlor_ffffff_right_corner_4)
            viewPager?.currentItem = 1
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.left_arror -> {
                finish()
            }
        }
    }


    /**
     * The two starters differ only in the PAGE_INDEX value they pass, which initDate reads to
     * choose the opening page.
     */
    companion object {
        const val PAGE_INDEX = "page_index"
        fun startToInvitation(context: Context) {
            val intent = Intent(context, InviteFriendsActivity::class.java)
            intent.putExtra(PAGE_INDEX, 0)
            context.startActivity(intent)
        }
        fun startToCircle(context: Context) {
            val intent = Intent(context, InviteFriendsActivity::class.java)
            intent.putExtra(PAGE_INDEX, 1)
            context.startActivity(intent)
        }

        /**
         * These values are only compared for equality against hasSelected.
         */
        const val SEARCH_TASKS_SELECTED = 200
        const val SEARCH_COMMUNITIES_SELECTED = 201
    }
}
