/*
 * Shows a list of recommended circles and lets the user join them. initDate gets the ViewModel,
 * registers observers for the circle list and for join results, subscribes to a "join_circle"
 * event, and then shows a loading dialog while it requests the list. When the list arrives it
 * replaces mLists, goes to the adapter, and an animated dialog opens. A join event stores the
 * circle id and starts the request, and a successful join result marks the matching item as
 * applied. The back key is consumed, so the screen closes through the continue button.
 */
package com.almelor.cassava.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almelor.cassava.R
import com.almelor.cassava.adapter.ReCommendCircleAdapter
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.bean.JoinCircleResultBean
import com.almelor.cassava.bean.ReCommendCircleResultBean
import com.almelor.cassava.ui.commondialog.BYDialog
import com.almelor.cassava.ui.commondialog.IDialog
import com.almelor.cassava.utils.SystemBarUtils
import com.almelor.cassava.viewmodel.ReCommendCircleViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.libpag.PAGFile
import org.libpag.PAGView

class RecommendCircleActivity : BaseActivity(), View.OnClickListener {

    private var reCommendCircleViewModel: ReCommendCircleViewModel? = null
    private var recyclerView: RecyclerView? = null
    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var adapter: ReCommendCircleAdapter? = null
    /**
     * Replaced rather than mutated when a new list arrives, then handed to the adapter again
     * through setNewInstance.
     */
    var mLists: ArrayList<ReCommendCircleResultBean.ReCommendCircleItem> = ArrayList()
    private var concirm: TextView? = null
    private var isTaskLoadMore = false

    var pagFile1: PAGFile? = null

    /**
     * Id of the circle from the latest join request. The join-result observer uses it to find the
     * item to mark, because only the result's ok flag is read.
     */
    var circleId = 0

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RecommendCircleActivity::class.java))
        }
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_recommend_circle_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_F5F5F5, true)

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout)
        recyclerView = findViewById(R.id.recycler_view)
        concirm = findViewById(R.id.continue_tv)
        concirm?.setOnClickListener(this)
        initSmartRefreshLayout()
        initRecyclerView()

    }

    private fun initSmartRefreshLayout() {
        // Load-more ends at once and requests no further page; it only sets isTaskLoadMore.
        smartRefreshLayout?.setOnLoadMoreListener { refreshlayout ->
            refreshlayout.finishLoadMore()
            isTaskLoadMore = true
        }
    }

    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(this)
        // The adapter starts with the empty initial mLists and gets data only when the list
        // observer calls setNewInstance.
        adapter = ReCommendCircleAdapter(context, mLists)
        recyclerView?.adapter = adapter
    }

    override fun initDate(savedInstanceState: Bundle?) {
        reCommendCircleViewModel =
            ViewModelProvider(this).get(ReCommendCircleViewModel::class.java)
        // Registered with this activity as lifecycle owner, so LiveData delivers emissions only
        // while the activity is at least started and drops the observer when it is destroyed.
        reCommendCircleViewModel?.reCommendCircleResultListLiveData?.observe(
            this@RecommendCircleActivity,
            object : Observer<List<ReCommendCircleResultBean.ReCommendCircleItem>> {
                override fun onChanged(bean: List<ReCommendCircleResultBean.ReCommendCircleItem>) {
                    // Closes the loading dialog opened before getMyActivities, reveals the list
                    // and opens the animation dialog; showAd runs on every emission, not only the
                    // first.
                    dismissDialog()
                    recyclerView?.visibility = View.VISIBLE
                    mLists = bean as ArrayList<ReCommendCircleResultBean.ReCommendCircleItem>
                    adapter?.setNewInstance(mLists)
                    showAd()
                }

            })

        reCommendCircleViewModel?.joinCircleResultBean?.observe(
            this@RecommendCircleActivity,
            object : Observer<JoinCircleResultBean> {
                override fun onChanged(bean: JoinCircleResultBean) {
                    dismissDialog()
                    // On success, each item whose circle_id equals circleId is marked applied; if
                    // none match, nothing changes. A failed result only closes the loading dialog.
                    if (bean.ok) {
                        val size = mLists.size
                        for (i in 0 until size) {
                            if (mLists[i].circle_id == circleId) {
                                mLists[i].isApplied = true
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }

            })
        // Each join_circle event carries a list item; its id is saved before the request so the
        // result observer can find the item later.
        XZEventBus.observe(this, "join_circle", false, false) { any: ReCommendCircleResultBean.ReCommendCircleItem ->
            circleId = any.circle_id
            showLoadingDialog()
            reCommendCircleViewModel?.joinCricle(this, any.circle_id)
        }

        showLoadingDialog()
        reCommendCircleViewModel?.getMyActivities(this)
    }

    private fun showAd() {
        // Builds a cancelable dialog that is 85% of the screen width and centered; the child
        // listener fills it with the animation once its view exists.
        BYDialog.Builder(this)
            .setDialogView(R.layout.dialog_gif_layout)
            .setScreenWidthP(0.85f)
            .setGravity(Gravity.CENTER)
            .setWindowBackgroundP(0.8f)
            .setCancelable(true)
            .setCancelableOutSide(true)
            .setBuildChildListener { dialog: IDialog, view: View, _ ->
                val layout = view.findViewById<RelativeLayout>(R.id.content_view)
                // The PAGView is created in code and sized to fill content_view, so the dialog
                // layout only needs to supply the container.
                val pagView1 = PAGView(this)
                pagView1.layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                layout.addView(pagView1)
                // The composition is read from recommend_circle.pag in the assets folder and also
                // kept in pagFile1.
                pagFile1 = PAGFile.Load(
                    this.getAssets(),
                    "recommend_circle.pag"
                ) // 从 assets 目录读取文件

                pagView1.setComposition(pagFile1)
                // A repeat count of 1 plays the animation once. All listener callbacks are empty,
                // so the dialog stays open after playback until the user closes it.
                pagView1.setRepeatCount(1)
                pagView1.play()

                pagView1.addListener(object : PAGView.PAGViewListener {
                    override fun onAnimationStart(pagView: PAGView) {}
                    override fun onAnimationEnd(pagView: PAGView) {

                    }

                    override fun onAnimationCancel(pagView: PAGView) {}
                    override fun onAnimationRepeat(pagView: PAGView) {

                    }

                    override fun onAnimationUpdate(pagView: PAGView) {}
                })

                // The close icon and a tap anywhere on the animation area both dismiss the dialog.
                view.findViewById<ImageView>(R.id.dia_close).setOnClickListener {
                    dialog.dismiss()
                }
                layout.setOnClickListener {
                    dialog.dismiss()
                }

            }
            .show()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so it neither finishes the activity nor reaches
        // default handling; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_arror -> {
                finish()
            }
            // With the back key blocked, this button is the way to leave the screen.
            R.id.continue_tv -> {
                finish()
            }
        }
    }

}
