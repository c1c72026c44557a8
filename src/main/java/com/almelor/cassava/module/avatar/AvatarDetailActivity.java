/*
 * Shows one avatar's details, looked up by the integer id passed in the launching intent, and lets
 * the user save its image or share it. initDate registers the detail observer, then requests the
 * detail and shows a loading dialog, which the observer closes. The observer fills the text views
 * from the first avatar in the response and stores its image URL and share text. onClick later
 * reads those values for the download and share buttons, so until a response sets them those
 * buttons do nothing.
 */
package com.almelor.cassava.module.avatar;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityAvatarDetailLayoutBinding;
import com.almelor.cassava.module.avatar.bean.Avatar;
import com.almelor.cassava.module.avatar.bean.AvatarDetailBean;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.ImageUtils;
import com.almelor.cassava.utils.ShareUtils;
import com.almelor.cassava.viewmodel.AvatarViewModel;
import com.hjq.toast.ToastUtils;

public class AvatarDetailActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Intent extra key under which the caller passes the avatar id as an int; a missing extra
     * gives id 0.
     */
    public static String AVATAR_INFO = "avatar_info";
    private ActivityAvatarDetailLayoutBinding binding;

    private AvatarViewModel avatarViewModel;
    private int avatarId;
    private String avatarUrl ;
    private String shareImg;
    private String shareDoc;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_avatar_detail_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        avatarId = getIntent().getIntExtra(AvatarDetailActivity.AVATAR_INFO,0);
        binding.leftArror.setOnClickListener(this);
        binding.downloadAvatar.setOnClickListener(this);
        binding.rightArror.setOnClickListener(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

        avatarViewModel = new ViewModelProvider(this).get(AvatarViewModel.class);

        avatarViewModel.getAvatarDetailBeanLiveData().observe(this, new Observer<AvatarDetailBean>() {
            @Override
            public void onChanged(AvatarDetailBean avatarDetailBean) {
                dismissDialog();
                if (avatarDetailBean != null){
                    if (!avatarDetailBean.getAvatars().isEmpty()){
                        Avatar avatar = avatarDetailBean.getAvatars().get(0);
                        if (avatar != null){
                            // The image is only loaded into the view once the avatar reports it
                            // ready. The URL is stored either way, so download and share can still
                            // use it.
                            if (avatar.getImage_ready()){

                                Glide.with(context)
                                        .load(avatar.getImage_url())
                                        .into(binding.avatarIcon);
                            }
                            avatarUrl = avatar.getImage_url();
                            shareImg =  avatar.getImage_url();
                            shareDoc = avatar.getShare_doc();
                            // The id is turned into a String, since TextView.setText with an int
                            // would look the value up as a string resource id.
                            binding.avatarId.setText(""+avatar.getId());
                            // The story text carries literal backslash-n pairs, and each pair is
                            // replaced with a real line break before display.
                            binding.avatarStoryDetail.setText(avatar.getCategory().getDisplay_story().replace("\\n","\n"));
                            binding.avatarTitle.setText(avatar.getCategory().getDisplay_name());
                        }
                    }
                }
            }
        });

        showLoadingDialog();
        avatarViewModel.getAvatarDetail(this, avatarId);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.download_avatar) {
            AnalyticsInstance.getInstance(context).logClickItem(getScreenName(),"download_avatar");
            // Before the detail response arrives avatarUrl is null, so the tap only logs the
            // click. A failed download shows nothing.
            if (avatarUrl != null) {
                ImageUtils.saveNetImageToGallery(context, avatarUrl, new ImageUtils.ImageDownLoadCallBack() {
                    @Override
                    public void onDownLoadSuccess(Bitmap bitmap) {
                        ToastUtils.show("Saved Successfully");
                    }

                    @Override
                    public void onDownLoadFailed() {

                    }
                });
            }
        } else if (id == R.id.left_arror) {
            finish();
        } else if (id == R.id.right_arror) {
            // Sharing needs both the image URL and the share text from the response.
            if (shareImg != null){
                if (shareDoc != null) {
                    ShareUtils.systemShare(context, shareDoc, shareImg);
                }
            }
        }

    }

    @Override
    protected String getScreenName() {
        return "my_avatar_view";
    }
}
