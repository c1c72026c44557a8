/*
 * Shows the signed-in user's avatar screen. On start it requests default avatar info through the
 * activity-scoped AvatarViewModel. If the returned avatar's account_id matches the stored account
 * id, the screen shows that avatar with its ID, download, combine and rebuild controls. Otherwise
 * it requests placeholder info and shows only the build button. A "build_avatar_finish" event
 * supplies a freshly built bitmap, marks the build as done so later responses do not overwrite it
 * with the URL image, and requests the default info again; separately, avatar meta info is fetched
 * and turned into banner items.
 */
package com.almelor.cassava.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.almelor.cassava.R
import com.almelor.cassava.activity.ChooseYouAvatarActivity
import com.almelor.cassava.arch.eventlivedata.XZEventBus
import com.almelor.cassava.base.BaseFragment
import com.almelor.cassava.bean.ChooseAvatarBannerItemBean
import com.almelor.cassava.ui.commondialog.BYDialog
import com.almelor.cassava.ui.gradientTextView.GradientTextView
import com.almelor.cassava.utils.ImageUtils
import com.almelor.cassava.utils.KVUtils
import com.almelor.cassava.utils.ScreenUtils
import com.almelor.cassava.viewmodel.AvatarViewModel
import com.almelor.cassava.viewmodel.ChooseYourAvatarViewModel
import com.hjq.toast.ToastUtils
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Acts as the click listener for the download, build, combine and rebuild views registered in
 * initView, dispatching on view id.
 */
class AvatarFragment : BaseFragment(), View.OnClickListener {

    private var avatarTitle: GradientTextView? = null
    private var avatarIcon: RoundedImageView? = null
    /**
     * Assigned in initView; touching it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var downloadAvatar: ImageView

    private var avatarTipsOrId: TextView? = null
    private var buildAvatar: TextView? = null
    private var combine: TextView? = null
    private var rebuild: TextView? = null

    private var avatarStory: TextView? = null

    private var avatarStoryDetail: TextView? = null

    private var ntfContainer: ConstraintLayout? = null
    private var tradeContainer: ConstraintLayout? = null

    /**
     * Set when a built bitmap arrives, so a later default-info response with a ready image does
     * not replace that bitmap with the URL image; reset to false before the first request.
     */
    private var buildAvatarFinish = false
    /**
     * Filled only when the avatar belongs to the current account; while null, tapping download
     * does nothing.
     */
    private var avatarUrl: String? = null
    /**
     * Last bitmap from the build event, reused when the server reports the image as not yet ready.
     */
    private var avatarBitmap: Bitmap? = null

    /**
     * Null until initData fetches it from the activity's ViewModelProvider.
     */
    var avatarViewModel: AvatarViewModel? = null

    override fun initView() {
        avatarTitle = mViewGroup?.findViewById(R.id.avatar_title)
        avatarIcon = mViewGroup?.findViewById(R.id.avatar_icon)
        // The cast throws if the layout lacks download_avatar, rather than leaving a null.
        downloadAvatar = mViewGroup?.findViewById<ImageView>(R.id.download_avatar) as ImageView

        // The icon side is 54.4% of the screen width plus 13dp, e.g. 1080px wide gives 587 after
        // truncation, and with 13dp as 39px the side is 626px.
        val screenWidth1 =
            (requireContext().let { ScreenUtils.getScreenWidth(it) } * 0.544f).toInt()
        val dp13 = ScreenUtils.dip2px(requireContext(), 13f)
        val screenWidth2 = screenWidth1 + dp13
        val layoutParams = avatarIcon?.layoutParams
        layoutParams?.width = screenWidth2
        // Height copies the width so the icon stays square; the !! throws if the icon has no
        // layout params yet.
        layoutParams?.height = layoutParams?.width!!

        avatarTipsOrId = mViewGroup?.findViewById(R.id.avatar_tips_or_id)
        buildAvatar = mViewGroup?.findViewById(R.id.build_avatar)
        combine = mViewGroup?.findViewById(R.id.combine)
        rebuild = mViewGroup?.findViewById(R.id.rebuild)

        avatarStory = mViewGroup?.findViewById(R.id.avatar_story)

        avatarStoryDetail = mViewGroup?.findViewById(R.id.avatar_story_detail)

        ntfContainer = mViewGroup?.findViewById(R.id.ntf_container)
        tradeContainer = mViewGroup?.findViewById(R.id.trade_container)

        downloadAvatar.setOnClickListener(this)
        buildAvatar?.setOnClickListener(this)
        combine?.setOnClickListener(this)
        rebuild?.setOnClickListener(this)

        // Radius 12 with zero x/y offset draws an even glow around the story text rather than a
        // drop shadow.
        avatarStory?.setShadowLayer(12f,0f,0f,resources.getColor(R.color.color_83F05F))

    }

    override fun initData(savedInstanceState: Bundle?) {

        // The callback gets the built bitmap; it switches the icon to a 30dp-rounded square before
        // showing it.
        XZEventBus.observe(
            this,
            "build_avatar_finish",
            false,
            false
        ) { bitmap:Bitmap? ->

            avatarIcon?.borderWidth = ScreenUtils.dip2px(requireContext(), 0f).toFloat()
            avatarIcon?.cornerRadius = ScreenUtils.dip2px(requireContext(), 30f).toFloat()
            Glide.with(requireActivity()).load(bitmap).into(avatarIcon!!)
            avatarBitmap = bitmap

            // Must be set before the re-request below, so the ready-image branch in the default
            // observer skips loading the URL.
            buildAvatarFinish = true

            // Re-fetches so the ID, title and buttons reflect the newly built avatar.
            avatarViewModel?.getDefaultAvatarInfo(this)
        }

        avatarViewModel =
            ViewModelProvider(requireActivity())[AvatarViewModel::class.java]
        // The view model is scoped to the activity and shared with anything else using that
        // activity's AvatarViewModel; both observers are tied to this fragment's view.
        avatarViewModel?.defaultLiveData?.observe(viewLifecycleOwner) {
            // Closes the loading dialog shown just before the first default-info request.
            dismissDialog()
            val accountId = KVUtils.getLong("account_id")
            val avatarAccountId = it.avatar?.account_id
            // A missing avatar gives a null id, which never equals the stored Long, so that case
            // also falls to the placeholder request.
            if (avatarAccountId == accountId) {
                avatarTitle?.visibility = View.VISIBLE
                avatarTitle?.text = it.avatar?.category?.display_name
                downloadAvatar.visibility = View.VISIBLE

                avatarUrl = it.avatar?.image_url

                val isReady = it.avatar?.isImage_ready
                if (isReady == true) {
                    // The URL image is loaded only when no built bitmap has arrived, keeping a
                    // just-built bitmap on screen.
                    if (buildAvatarFinish == false) {
                        val imageUrl = it.avatar?.image_url
                        Glide.with(requireActivity()).load(imageUrl)
                            .placeholder(R.mipmap.avatar_default)
                            .into(avatarIcon!!)
                    }
                } else {
                    // When the image is not ready yet, the bitmap from the build event stands in;
                    // with none, the icon keeps whatever it showed.
                    avatarBitmap?.let { bitmap ->
                        avatarIcon?.borderWidth = ScreenUtils.dip2px(requireContext(), 0f).toFloat()
                        avatarIcon?.cornerRadius =
                            ScreenUtils.dip2px(requireContext(), 30f).toFloat()
                        Glide.with(requireActivity()).load(bitmap).into(avatarIcon!!)
                    }
                }

                avatarTipsOrId?.setTextColor(resources.getColor(R.color.white))
                avatarTipsOrId?.text = "Avatar ID - ${it.avatar?.id}"

                // INVISIBLE rather than GONE keeps the button's space so the layout does not shift
                // when it is swapped with combine and rebuild.
                buildAvatar?.visibility = View.INVISIBLE
                combine?.visibility = View.VISIBLE
                rebuild?.visibility = View.VISIBLE

                // The story arrives with literal backslash-n sequences, which are turned into real
                // line breaks here.
                avatarStoryDetail?.text =
                    it.avatar?.category?.display_story?.replace("\\n", "\n")

                ntfContainer?.visibility = View.VISIBLE
                tradeContainer?.visibility = View.VISIBLE
            } else {
                // Not the user's avatar, so the screen falls back to placeholder content delivered
                // to the observer below.
                avatarViewModel?.getPlaceHolderAvatarInfo(this)
            }
        }

        // Mirrors the owned-avatar state: hides title, download and the ntf and trade sections,
        // and shows only the build button.
        avatarViewModel?.placeholderLiveData?.observe(viewLifecycleOwner) {
            avatarTitle?.visibility = View.GONE
            downloadAvatar.visibility = View.GONE

            val imageUrl = it.avatar?.image_url

            Glide.with(requireActivity()).load(imageUrl)
                .placeholder(R.mipmap.avatar_default)
                .into(avatarIcon!!)

            // The tips text turns orange here, while the owned state sets it to white.
            avatarTipsOrId?.setTextColor(resources.getColor(R.color.color_FFA100))

            buildAvatar?.visibility = View.VISIBLE
            combine?.visibility = View.INVISIBLE
            rebuild?.visibility = View.INVISIBLE

            avatarStoryDetail?.text = it.avatar?.category?.display_story

            ntfContainer?.visibility = View.GONE
            tradeContainer?.visibility = View.GONE
        }

        showLoadingDialog()

        // Cleared before the request so the first ready response loads the server image.
        buildAvatarFinish = false
        avatarViewModel?.getDefaultAvatarInfo(this)

        // Starts the avatar-chooser metadata fetch so that data is already requested before the
        // chooser screen opens.
        preLoadChooseYourAvatarActivityData()
    }

    private fun preLoadChooseYourAvatarActivityData() {
        val chooseYourAvatarViewModel =
            ViewModelProvider(requireActivity())[ChooseYourAvatarViewModel::class.java]
        val avatarImageMetaLiveData = chooseYourAvatarViewModel.avatarImageMetaLiveData
        // Observed with the fragment as owner, unlike the view-scoped avatar observers above.
        avatarImageMetaLiveData.observe(this) { avatarMetaInfoBean ->

            if (avatarMetaInfoBean != null) {

                val baseUrl = avatarMetaInfoBean.base_url
                val imageExt = avatarMetaInfoBean.image_ext
                val categories = avatarMetaInfoBean.categories

                val dataList = ArrayList<ChooseAvatarBannerItemBean>()
                // Each category becomes one banner item carrying its story, component data and two
                // derived image URLs.
                for (category in categories) {
                    val chooseAvatarBannerItemBean = ChooseAvatarBannerItemBean()
                    chooseAvatarBannerItemBean.storyName = category.display_name
                    chooseAvatarBannerItemBean.story = category.display_story

                    // URLs follow base/category/name/file.ext, e.g. base X, name forest and ext
                    // png give X/category/forest/preview.png and
                    // X/category/forest/poster_mobile.png.
                    val itemIconUrl = baseUrl + "/category/" + category.name + "/preview." + imageExt
                    val previewUrl =
                        baseUrl + "/category/" + category.name + "/poster_mobile." + imageExt
                    chooseAvatarBannerItemBean.icon_url = itemIconUrl
                    chooseAvatarBannerItemBean.preview_url = previewUrl
                    chooseAvatarBannerItemBean.base_url = baseUrl
                    chooseAvatarBannerItemBean.image_ext = imageExt
                    chooseAvatarBannerItemBean.id = category.id
                    chooseAvatarBannerItemBean.name = category.name
                    chooseAvatarBannerItemBean.component_types = category.component_types

                    chooseAvatarBannerItemBean.components = category.components

                    chooseAvatarBannerItemBean.placeholders = category.placeholders

                    dataList.add(chooseAvatarBannerItemBean)

                    Glide.with(requireActivity()).load(itemIconUrl)

                    Glide.with(requireActivity()).load(previewUrl)

                }

            }
        }
        // Issued after the observer is attached; the result arrives in the block above.
        chooseYourAvatarViewModel.getAvatarMetaInfo(this)
    }

    override fun getContentLayout(): Int {
        return R.layout.avatar_fragment_layout
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch and does nothing.
        when (v?.id) {
            R.id.download_avatar -> {
                avatarUrl?.let {
                    // Saves the network image at the avatar URL to the gallery and shows a toast
                    // on success.
                    ImageUtils.saveNetImageToGallery(context, it,
                        object : ImageUtils.ImageDownLoadCallBack {
                            override fun onDownLoadSuccess(bitmap: Bitmap?) {
                                ToastUtils.show("成功")
                            }

                            override fun onDownLoadFailed() {

                            }
                        })
                }
            }

            R.id.build_avatar -> {
                val intent = Intent(context, ChooseYouAvatarActivity::class.java)
                // The chooser gets false here for a first build, while rebuild passes true.
                intent.putExtra("rebuild_flag", false)
                startActivity(intent)
            }

            R.id.combine -> {
                // Shows a non-cancelable centred dialog at 95% of screen width that only its close
                // icon can dismiss, since back presses and outside taps are disabled.
                BYDialog.Builder(requireContext())
                    .setDialogView(R.layout.avatar_combine_dialog)
                    .setScreenWidthP(0.95f)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(false)
                    .setCancelableOutSide(false)
                    .setBuildChildListener { dialog, view, layoutRes ->
                        val closeIv = view.findViewById<ImageView>(R.id.dia_close)
                        closeIv.setOnClickListener {
                            dialog.dismiss()
                        }
                    }.show()
            }

            R.id.rebuild -> {
                val intent = Intent(context, ChooseYouAvatarActivity::class.java)
                intent.putExtra("rebuild_flag", true)
                startActivity(intent)
            }
        }
    }

}
