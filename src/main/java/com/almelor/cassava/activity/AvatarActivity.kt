/*
 * Shows the signed-in user's avatar screen, switching between an "owned avatar" layout and a
 * "placeholder, build one" layout. initView sizes and wires the views, then initDate subscribes to
 * bus events and ViewModel LiveData and requests the default avatar behind a loading dialog. When
 * the default avatar's account matches the stored account_id, the owned layout is filled;
 * otherwise a placeholder request follows and its observer fills the build layout. A freshly built
 * bitmap arriving on the bus is shown at once and kept in avatarBitmap, so later server replies do
 * not overwrite it while the image is not ready. Clicks route to share, download, back, build,
 * rebuild or a combine dialog.
 */
package com.almelor.cassava.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.almelor.cassava.R
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseActivity
import com.almelor.cassava.bean.ChooseAvatarBannerItemBean
import com.almelor.cassava.net.request.api.AvatarDefaultApi
import com.almelor.cassava.net.request.api.AvatarPlaceHolderApi
import com.almelor.cassava.net.request.api.ChooseYourAvatarApi
import com.almelor.cassava.net.request.api.EmailLoginApi
import com.almelor.cassava.ui.commondialog.BYDialog
import com.almelor.cassava.ui.commondialog.IDialog
import com.almelor.cassava.ui.gradientTextView.GradientTextView
import com.almelor.cassava.utils.AnalyticsInstance
import com.almelor.cassava.utils.ImageUtils
import com.almelor.cassava.utils.KVUtils
import com.almelor.cassava.utils.ScreenUtils
import com.almelor.cassava.utils.ShareUtils
import com.almelor.cassava.viewmodel.AvatarViewModel
import com.almelor.cassava.viewmodel.ChooseYourAvatarViewModel
import com.hjq.toast.ToastUtils
import com.makeramen.roundedimageview.RoundedImageView

class AvatarActivity :BaseActivity(), View.OnClickListener {

    /**
     * Created in initDate; it stays null until then, so every use goes through safe calls.
     */
    var avatarViewModel: AvatarViewModel? = null
    private var backArror: ImageView? = null
    private var avatarTitle: GradientTextView? = null
    private var avatarIcon: RoundedImageView? = null
    private lateinit var downloadAvatar: ImageView
    private lateinit var shareTwitter: ImageView
    private var avatarTipsOrId: TextView? = null
    private var buildAvatar: TextView? = null
    private var combine: TextView? = null
    private var rebuild: TextView? = null
    private var avatarStory: TextView? = null
    private var avatarStoryDetail: TextView? = null
    private var ntfContainer: ConstraintLayout?=null
    private var tradeContainer: ConstraintLayout?=null
    /**
     * Only set when the default avatar belongs to the current account, so share and download see
     * null until that reply arrives.
     */
    private var avatarUrl:String? = null

    protected override fun initView(savedInstanceState: Bundle?) {
        backArror = findViewById<ImageView>(R.id.back_arror)
        backArror?.setOnClickListener(this@AvatarActivity)
        avatarTitle = findViewById<GradientTextView>(R.id.avatar_title)
        avatarIcon = findViewById<RoundedImageView>(R.id.avatar_icon)
        downloadAvatar = findViewById<ImageView>(R.id.download_avatar)
        shareTwitter = findViewById<ImageView>(R.id.shareTwitter)
        // Makes the avatar icon a square whose side is 54.4% of the screen width plus 13dp. For
        // example, on a 1080px-wide screen where 13dp is 39px, 1080 × 0.544 = 587.52, which
        // truncates to 587, giving a 626px square.
        val  layoutParams = avatarIcon?.layoutParams
        val width = (ScreenUtils.getScreenWidth(this@AvatarActivity) * 0.544f).toInt()+ScreenUtils.dip2px(this@AvatarActivity, 13.0f)
        layoutParams?.width = width
        if (layoutParams != null) {
            layoutParams.height = layoutParams.width
        }
        avatarTipsOrId = findViewById<TextView>(R.id.avatar_tips_or_id)
        buildAvatar = findViewById<TextView>(R.id.build_avatar)
        combine = findViewById<TextView>(R.id.combine)
        rebuild = findViewById<TextView>(R.id.rebuild)
        avatarStory = findViewById<TextView>(R.id.avatar_story)
        avatarStoryDetail = findViewById<TextView>(R.id.avatar_story_detail)
        ntfContainer = findViewById<ConstraintLayout>(R.id.ntf_container)
        tradeContainer = findViewById<ConstraintLayout>(R.id.trade_container)
        downloadAvatar.setOnClickListener(this@AvatarActivity)
        shareTwitter.setOnClickListener(this@AvatarActivity)
        buildAvatar?.setOnClickListener(this@AvatarActivity)
        combine?.setOnClickListener(this@AvatarActivity)
        rebuild?.setOnClickListener(this@AvatarActivity)
        avatarStory?.setShadowLayer(12f, 0f, 0f,resources.getColor(R.color.color_83F05F))
    }

    protected override fun getContentLayout(): Int {
        return R.layout.avatar_activity_layout
    }

    /**
     * Registers all observers before firing the first request, so the first LiveData reply is not
     * missed.
     */
    protected override fun initDate(savedInstanceState: Bundle?) {
        XZEventBus.observe(this@AvatarActivity, "to_earn_cb", isLifecycleIntensive = true, sticky = false) { _: String ->
            finish()
        }
        // Receives the locally built bitmap: shows it with no border and 30dp corners, remembers
        // it, and refetches the default avatar so IDs and text refresh.
        XZEventBus.observe(
            this@AvatarActivity,
            "build_avatar_finish",
            isLifecycleIntensive = true,
            sticky = false
        ) { bitmap:Bitmap->
            avatarIcon?.setBorderWidth(ScreenUtils.dip2px(this@AvatarActivity, 0f).toFloat())
            avatarIcon?.setCornerRadius(ScreenUtils.dip2px(this@AvatarActivity, 30f).toFloat())
            Glide.with(this).load(bitmap).into(avatarIcon!!)
            avatarBitmap = bitmap
            buildAvatarFinish = true
            avatarViewModel?.getDefaultAvatarInfo(this@AvatarActivity)
        }
        avatarViewModel = ViewModelProvider(this@AvatarActivity).get(
            AvatarViewModel::class.java
        )
        // Owned-avatar branch. The account check guards against showing another account's avatar;
        // a null avatar cannot match, so it falls through to the placeholder request.
        avatarViewModel?.defaultLiveData?.observe(this@AvatarActivity, object : Observer<AvatarDefaultApi.Bean> {
            override fun onChanged(data: AvatarDefaultApi.Bean) {
                // Dismisses the loading dialog on every reply, including the mismatch case that
                // goes on to the placeholder request, so the placeholder path needs no dismissal
                // of its own.
                dismissDialog()
                if (KVUtils.getLong("account_id")==data.avatar?.account_id){
                    avatarTitle?.visibility = View.VISIBLE
                    avatarTitle?.text = data.avatar?.category?.display_name
                    downloadAvatar.visibility = View.VISIBLE
                    shareTwitter.visibility = View.VISIBLE
                    avatarUrl = data.avatar?.image_url
                    // When the server image is ready, it loads the URL unless a freshly built
                    // bitmap is already on screen. When it is not ready, it reapplies the cached
                    // bitmap, if any, with the same borderless 30dp styling.
                    if (data.avatar?.isImage_ready == true) {
                        if (!buildAvatarFinish) {
                            Glide.with(this@AvatarActivity).load(data.avatar?.image_url)
                                .placeholder(R.mipmap.avatar_default).into(avatarIcon!!)
                        }
                    } else {
                        if (avatarBitmap != null) {
                            avatarIcon?.setBorderWidth(ScreenUtils.dip2px(this@AvatarActivity, 0f).toFloat())
                            avatarIcon?.setCornerRadius(ScreenUtils.dip2px(this@AvatarActivity, 30f).toFloat())
                            Glide.with(this@AvatarActivity).load(avatarBitmap).into(avatarIcon!!)
                        }
                    }
                    avatarTipsOrId?.setTextColor(resources.getColor(R.color.white))
                    avatarTipsOrId?.text = "Avatar ID - ${data.avatar?.id}"
                    buildAvatar?.visibility = View.INVISIBLE
                    combine?.visibility = View.VISIBLE
                    rebuild?.visibility = View.VISIBLE
                    // The story text arrives with literal backslash-n pairs, which are turned into
                    // real line breaks.
                    avatarStoryDetail?.text = data.avatar?.category?.display_story?.replace("\\n", "\n")
                    ntfContainer?.visibility = View.GONE
                    tradeContainer?.visibility = View.GONE
                }else{
                    avatarViewModel?.getPlaceHolderAvatarInfo(this@AvatarActivity)
                }

            }

        })
        // Placeholder branch: hides the title, download and share controls, shows only the build
        // button, and colours the tip text orange instead of white.
        avatarViewModel?.placeholderLiveData?.observe(this@AvatarActivity, object : Observer<AvatarPlaceHolderApi.Bean> {
            override fun onChanged(data: AvatarPlaceHolderApi.Bean) {
                avatarTitle?.visibility = View.GONE
                downloadAvatar.visibility = View.GONE
                shareTwitter.visibility = View.GONE
                Glide.with(this@AvatarActivity).load(data.avatar?.image_url)
                    .placeholder(R.mipmap.avatar_default).into(avatarIcon!!)
                avatarTipsOrId?.setTextColor(resources.getColor(R.color.color_FFA100))
                buildAvatar?.visibility = View.VISIBLE
                combine?.visibility = View.INVISIBLE
                rebuild?.visibility = View.INVISIBLE
                avatarStoryDetail?.text = data.avatar?.category?.display_story?.replace("\\n", "\n")
                ntfContainer?.visibility = View.GONE
                tradeContainer?.visibility = View.GONE
            }
        })
        // This is the only subscription here that sets sticky. Each login reloads the
        // default avatar behind a loading dialog.
        XZEventBus.observe(
            this,
            "login_success",
            isLifecycleIntensive = true,
            sticky = true
        ) { _: EmailLoginApi.Bean ->
            showLoadingDialog()
            avatarViewModel?.getDefaultAvatarInfo(this)
        }
        // Resetting the flag before the first request makes the server image load unless a build
        // event arrives later.
        showLoadingDialog()
        buildAvatarFinish = false
        avatarViewModel?.getDefaultAvatarInfo(this@AvatarActivity)
        //预加载chooseYourAvatar数据
        preLoadChooseYourAvatarActivityData()
    }
    /**
     * Last bitmap delivered by build_avatar_finish; it is reused when the server reports the image
     * as not ready.
     */
    private var avatarBitmap:Bitmap? = null
    /**
     * True once a local build has finished; it stops the ready server image from replacing the
     * local bitmap.
     */
    private var buildAvatarFinish = false
    /**
     * Warms the image cache for the avatar chooser by requesting category metadata and preloading
     * each category's preview and poster images through Glide.
     */
    private fun preLoadChooseYourAvatarActivityData() {
        val chooseYouAvatarViewModel = ViewModelProvider(this).get(
            ChooseYourAvatarViewModel::class.java
        )
        // A null bean is ignored. For base_url "b", image_ext "png" and category name "foo", the
        // icon URL becomes "b/category/foo/preview.png" and the poster URL becomes
        // "b/category/foo/poster_mobile.png".
        val observer = Observer { bean: ChooseYourAvatarApi.Bean? ->
            if (bean != null) {
                val base_url = bean.base_url
                val image_ext = bean.image_ext
                val categories = bean.categories
                val items = categories.map { category ->
                    ChooseAvatarBannerItemBean().apply {
                        storyName = category.display_name
                        story = category.display_story
                        icon_url = "$base_url/category/${category.name}/preview.$image_ext"
                        preview_url = "$base_url/category/${category.name}/poster_mobile.$image_ext"
                        this.base_url = base_url
                        this.image_ext = image_ext
                        id = category.id
                        name = category.name
                        component_types = category.component_types
                        components = category.components
                        placeholders = category.placeholders
                        Glide.with(this@AvatarActivity).load(icon_url).preload()
                        Glide.with(this@AvatarActivity).load(preview_url).preload()
                    }
                }

            }
        }
        // Observes before requesting, so the reply from getAvatarMetaInfo reaches the observer.
        chooseYouAvatarViewModel.avatarImageMetaLiveData.observe(this@AvatarActivity, observer)
        chooseYouAvatarViewModel.getAvatarMetaInfo(this@AvatarActivity)
    }


    /**
     * Used as the screen name for the click analytics events below.
     */
    override fun getScreenName(): String {
        return "my_avatar_view"
    }

    /**
     * Dispatches on view id. A null view or id matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        val id: Int? = v?.id
        if (id != null && id == R.id.shareTwitter) {
            // Logs the click, then shares fixed promotional text together with avatarUrl, which
            // may still be null.
            AnalyticsInstance.getInstance(context).logClickItem(screenName, "share_avatar")
            ShareUtils.shareTwitter(
                context, "Just built my unique @SampleStudioHQ " +
                        "#AfriMyth Avatar which grants me access to earn " +
                        "#Web3 rewards on the SampleStudio app! You can create " +
                        "yours today on app.samplestudio.example", avatarUrl
            )
        } else if (id != null && id == R.id.download_avatar) {
            AnalyticsInstance.getInstance(context)
                .logClickItem(screenName, "download_avatar")
            // Downloads only when an owned avatar URL is known and shows a toast on success.
            // Failure is silent.
            avatarUrl?.also {
                ImageUtils.saveNetImageToGallery(context, it, object : ImageUtils.ImageDownLoadCallBack {
                    override fun onDownLoadSuccess(bitmap: Bitmap) {
                        ToastUtils.show("Saved Successfully")
                    }

                    override fun onDownLoadFailed() {

                    }
                })
            }

        } else if (id != null && id == R.id.back_arror) {
            finish()
        } else if (id != null && id == R.id.build_avatar) {
            AnalyticsInstance.getInstance(context).logClickItem(screenName, "build_avatar")
            val intent = Intent(this@AvatarActivity, ChooseYouAvatarActivity::class.java)
            // A first build sets rebuild_flag to false, and the rebuild button below sets it to
            // true. Both pass build_finish as 0.
            intent.putExtra("rebuild_flag", false)
            intent.putExtra("build_finish", 0)
            startActivity(intent)
        } else if (id != null && id == R.id.combine) {
            // The combine dialog cannot be cancelled by back press or by touching outside it, so
            // the close icon wired in the child listener is the only way to dismiss it.
            BYDialog.Builder(this@AvatarActivity)
                .setDialogView(R.layout.avatar_combine_dialog)
                .setScreenWidthP(0.95f).setGravity(Gravity.CENTER)
                .setCancelable(false)
                .setCancelableOutSide(false)
                .setBuildChildListener { dialog: IDialog?, view: View, position: Int ->
                    val closeDialog =
                        view.findViewById<ImageView>(R.id.dia_close)
                    closeDialog.setOnClickListener { v1 -> dialog?.dismiss() }
                }.show()
        } else if (id != null && id == R.id.rebuild) {
            // Rebuild opens the same chooser as build, differing only in the rebuild_flag extra.
            val intent = Intent(this@AvatarActivity, ChooseYouAvatarActivity::class.java)
            intent.putExtra("rebuild_flag", true)
            intent.putExtra("build_finish", 0)
            startActivity(intent)
        }
    }

}
