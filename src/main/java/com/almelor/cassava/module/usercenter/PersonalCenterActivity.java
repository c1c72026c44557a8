/*
 * Shows the personal center screen and switches between a logged-in layout and a logged-out
 * layout. The presenter's getUserInfo reports back through userInfoResult, which fills in the
 * avatar, nickname, ID, shortened wallet address, referral details and security banner, and saves
 * the user. The referral data comes separately, from the InvitationViewModel's LiveData into the
 * referralInfoBean field. The share action and the avatar-list navigation both need that field. A
 * one-time highlight popup marks the avatar and closes itself after a delay. Taps go to a single
 * onClick switch, and most actions send logged-out users to the login screen.
 */
package com.almelor.cassava.module.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.activity.MySocialActivity;
import com.almelor.cassava.activity.SetUpNickNameActivity;
import com.almelor.cassava.activity.SettingActivity;
import com.almelor.cassava.base.mvp.BaseMvpActivity;
import com.almelor.cassava.bean.ReferralInfoBean;
import com.almelor.cassava.databinding.ActivityUserCenterLayoutBinding;
import com.almelor.cassava.module.invite.InviteFriendsActivity;
import com.almelor.cassava.module.login.NewLoginActivity;
import com.almelor.cassava.module.usercenter.model.UserCenterContract;
import com.almelor.cassava.module.usercenter.model.UserCenterPresenter;
import com.almelor.cassava.module.wallet.ManageWalletActivity;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.utils.DialogUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UrlUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.InvitationViewModel;
import com.almelor.cassava.widget.popup.BasePopup;
import com.almelor.cassava.widget.popup.EasyPopup;
import com.hjq.toast.ToastUtils;
import com.therouter.TheRouter;

public class PersonalCenterActivity extends BaseMvpActivity<UserCenterPresenter> implements UserCenterContract.View, View.OnClickListener {
    private ActivityUserCenterLayoutBinding binding;

    /**
     * Built once in initView and shown at most once per install, under the condition checked in
     * userInfoResult.
     */
    EasyPopup highlightTipPopup;
    /**
     * Set only by the LiveData observer and cleared on logout or on a null user result. When it is
     * null, sharing and the avatar list do nothing.
     */
    public ReferralInfoBean referralInfoBean;
    private InvitationViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The binding has to exist before any listener is attached, because every view below is
        // reached through it.
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        SystemBarUtils.fitSystemWindow(this, false, R.color.color_transparent);
        binding.leftArror.setOnClickListener(this);
        binding.userMysteryBoxes.setOnClickListener(this);
        binding.userMyTasks.setOnClickListener(this);
        binding.userMyFollowing.setOnClickListener(this);
        binding.userMyVerifyAccounts.setOnClickListener(this);
        binding.userMySettings.setOnClickListener(this);
        binding.userIcon.setOnClickListener(this);
        binding.userEditNickName.setOnClickListener(this);
        binding.cassavaIdCopy.setOnClickListener(this);
        binding.cassavaAddressCopy.setOnClickListener(this);
        binding.noLoginBtn.setOnClickListener(this);
        binding.userInvitees.setOnClickListener(this);
        binding.userReferralLinkCopy.setOnClickListener(this);
        binding.userReferralCodeCopy.setOnClickListener(this);
        binding.noLoginUserIcon.setOnClickListener(this);
        binding.userReferralCodeShare.setOnClickListener(this);
        binding.cassavaAddressEdit.setOnClickListener(this);
        binding.leaderboard.setOnClickListener(this);

        // The popup content needs no setup. Focus and outside-touch handling are turned off, so
        // the popup is closed only by the timer below.
        highlightTipPopup = EasyPopup.create()
                .setContentView(PersonalCenterActivity.this, R.layout.tips_highlight_view)
                .setOnViewListener(new EasyPopup.OnViewListener() {
                    @Override
                    public void initViews(View view, EasyPopup basePopup) {
                    }
                })
                .setFocusAndOutsideEnable(false)
                .apply();
        // The timer starts once the popup has measured its real size, which happens after it is
        // shown. It closes the popup 3500 ms later.
        highlightTipPopup.setOnRealWHAlreadyListener(new BasePopup.OnRealWHAlreadyListener() {
            @Override
            public void onRealWHAlready(BasePopup popup, int popWidth, int popHeight, int anchorW, int anchorH) {
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        highlightTipPopup.dismiss();
                    }
                }, 3500);
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // The ViewModel is scoped to this activity, so the observer below keeps receiving referral
        // updates for as long as the screen lives.
        viewModel = new ViewModelProvider(this).get(InvitationViewModel.class);
        viewModel.getReferralLiveData().observe(this, new Observer<ReferralInfoBean>() {
            @Override
            public void onChanged(ReferralInfoBean accountInvitesBean) {
                referralInfoBean = accountInvitesBean;
            }
        });
        // The user info is requested whatever the login state. The referral info is fetched only
        // for a logged-in user, and userInfoResult fetches it again if it is still missing.
        getPresenter().getUserInfo();

        if (UserUtils.INSTANCE.isLogin()) {
            viewModel.getReferralInfo(this);
        }
    }

    private void share() {
        if (referralInfoBean != null) {
            DialogUtils.showInviteFriendsDialog(getContext(), referralInfoBean);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Hides any soft keyboard left open when the user comes back from another screen, such as
        // the nickname editor.
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Runs on every return to the screen, so logging in or out elsewhere is reflected here. When
     * logged in, the user info is refreshed again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserUtils.INSTANCE.isLogin()) {
            getPresenter().getUserInfo();
            binding.userView.setVisibility(View.VISIBLE);
            binding.userBottomView.setVisibility(View.VISIBLE);
            binding.nologinUserView.setVisibility(View.GONE);
            binding.userInfo.setVisibility(View.GONE);
        } else {
            // Dropping the cached referral data stops share and the avatar list from using the
            // previous account's details.
            referralInfoBean = null;
            binding.userView.setVisibility(View.GONE);
            binding.userBottomView.setVisibility(View.GONE);
            binding.nologinUserView.setVisibility(View.VISIBLE);
            binding.userInfo.setVisibility(View.VISIBLE);
            // The security banner is hidden only here; when logged in, its visibility is decided
            // by the bind info in userInfoResult.
            binding.securityHighView.setVisibility(View.GONE);
        }
    }

    @Override
    protected UserCenterPresenter createPresenter() {
        return new UserCenterPresenter();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_user_center_layout;
    }

    @Override
    public boolean isStatusBarDefaultEnable() {
        return false;
    }

    @Override
    public void userInfoResult(EmailLoginApi.Bean result) {
        if (result == null) {
            //未登录
            binding.userIcon.setImageResource(R.mipmap.user_icon);
            binding.userNickName.setText("");
            binding.cassavaId.setText("");
            binding.cassavaAddress.setText("");
            referralInfoBean = null;
        } else {
            // The persisted flag "user_highlight_tips" makes the tip appear only once. It is
            // stored only when the popup exists and is actually shown.
            boolean tips = KVUtils.INSTANCE.getBoolean("user_highlight_tips");
            if (!tips) {
                if (highlightTipPopup != null) {
                    // show the highlight tip once, anchored to the user icon
                    highlightTipPopup.showAtAnchorView(binding.userIcon, BasePopup.Y_BELOW, BasePopup.X_ALIGN_LEFT, 0, 10);
                    KVUtils.INSTANCE.put("user_highlight_tips", true);
                }
            }
            // Covers the case where initDate skipped the referral fetch because the user was
            // logged out, or where that fetch has not yet produced data.
            if (referralInfoBean == null) {
                viewModel.getReferralInfo(this);
            }
            //已登录
            UserUtils.INSTANCE.saveUserInfo(result);
            if (!TextUtils.isEmpty(result.getAvatar())) {
                Glide.with(context).load(result.getAvatar()).into(binding.userIcon);
            } else {
                binding.userIcon.setImageResource(R.mipmap.user_icon);
            }
            binding.userNickName.setText(result.getNick_name());
            binding.cassavaId.setText("" + result.getAccount_id());
            // Concatenating with "" turns a null address into the text "null". That is under 13
            // characters, so it falls into the no-address branch below.
            String s = "" + result.getAccount_wallet_address();
            // Addresses over 12 characters become the first 6 + "...." + the last 6, so a
            // 42-character address shows as 16 characters. Only then are the copy button and the
            // edit icon shown; otherwise a no-address icon is shown.
            if (!TextUtils.isEmpty(s) && s.length() > 12) {
                s = s.substring(0, 6) + "...." + s.substring(s.length() - 6, s.length());
                binding.cassavaAddress.setText(s);
                binding.cassavaAddressCopy.setVisibility(View.VISIBLE);
                binding.cassavaAddressEdit.setImageResource(R.mipmap.icon_edit_user_name);
            } else {
                binding.cassavaAddressEdit.setImageResource(R.mipmap.icon_no_address);
                binding.cassavaAddressCopy.setVisibility(View.GONE);
                binding.cassavaAddress.setText("");
            }

            EmailLoginApi.ReferralInfo referral_info = result.getReferral_info();
            if (referral_info != null) {
                String referral_link = referral_info.getReferral_link();
                // Links over 20 characters become the first 15 + "...." + the last 5, which is 24
                // characters. When referral_info is null, the previous referral texts stay as they
                // were.
                if (!TextUtils.isEmpty(referral_link) && referral_link.length() > 20) {
                    referral_link = referral_link.substring(0, 15) + "...." + referral_link.substring(referral_link.length() - 5, referral_link.length());
                }
                binding.userReferralLink.setText(referral_link);
                binding.userReferralCode.setText(referral_info.getReferral_code());
                binding.userInviteNum.setText("" + referral_info.getInvitees());
            }

            EmailLoginApi.UserBindInfo user_bind_info = result.getUser_bind_info();
            if (user_bind_info != null) {
                // The security banner is hidden only when both a password and an email are bound.
                // When the bind info is null, the banner keeps its current visibility.
                if (user_bind_info.getPassword() && user_bind_info.getEmail()) {
                    binding.securityHighView.setVisibility(View.GONE);
                } else {
                    binding.securityHighView.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * All listeners registered in initView end up here, dispatched by view ID. Logged-out users
     * who tap a gated entry are sent to NewLoginActivity instead.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_arror:
                finish();
                break;
            case R.id.user_mystery_boxes:
                if (UserUtils.INSTANCE.isLogin()) {
                    //家在神秘盒子H5
                    Intent intent = new Intent(context, CassavaWebViewActivity.class);
                    intent.putExtra("url", UrlUtils.getMysteryBoxesH5Url());
                    intent.putExtra("title", "");
                    intent.putExtra("auto_title", false);
                    startActivity(intent);
                } else {
                    Intent intent1 = new Intent(context, NewLoginActivity.class);
                    startActivity(intent1);
                }
                break;
            case R.id.user_my_tasks:
                if (UserUtils.INSTANCE.isLogin()) {
                    //加载我的任务列表
                    TheRouter.build("/tasks/myTasks").navigation();
                } else {
                    Intent intent2 = new Intent(context, NewLoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.user_my_following:
                // The following list, settings, nickname editing and wallet management open
                // without any login check.
                TheRouter.build("/myFollowingList").navigation();
                break;
            case R.id.user_my_verify_accounts:
                if (UserUtils.INSTANCE.isLogin()) {
                    Intent intent1 = new Intent(context, MySocialActivity.class);
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(context, NewLoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.user_my_settings:
                Intent intent1 = new Intent(context, SettingActivity.class);
                startActivity(intent1);
                break;
            case R.id.user_icon:
            case R.id.noLogin_user_icon:
                if (UserUtils.INSTANCE.isLogin()) {
                    // Both avatar views share this case. For a logged-in user, nothing happens
                    // until the referral data has arrived, because the route needs that object.
                    if (referralInfoBean != null) {
                        TheRouter.build("/myAvatarList")
                                .withObject("referralInfoBean", referralInfoBean)
                                .navigation();
                    }
                } else {
                    Intent intent2 = new Intent(context, NewLoginActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.user_edit_nick_name:
                Intent intent = new Intent(context, SetUpNickNameActivity.class);
                intent.putExtra("has_init", true);
                startActivity(intent);
                break;
            case R.id.cassava_address_edit:
                startActivity(new Intent(this, ManageWalletActivity.class));
                break;
            case R.id.cassava_id_copy:
                // The ID and the address are copied from the values stored in UserUtils, so the
                // full address is copied, not the shortened text shown.
                ClipboardUtils.copyText(UserUtils.INSTANCE.getUserId().toString());
                ToastUtils.show("Copy Successfully");
                break;
            case R.id.cassava_address_copy:
                ClipboardUtils.copyText(UserUtils.INSTANCE.getUserAddress());
                ToastUtils.show("Copy Successfully");
                break;
            case R.id.leaderboard:
                // The leaderboard entry only switches the screen to landscape orientation.
                ScreenUtils.setLandscape(this);
                break;
            case R.id.no_login_btn:
                Intent intent2 = new Intent(context, NewLoginActivity.class);
                startActivity(intent2);
                break;
            case R.id.user_invitees:
                if (UserUtils.INSTANCE.isLogin()) {
                    InviteFriendsActivity.Companion.startToInvitation(context);
                } else {
                    Intent intent3 = new Intent(context, NewLoginActivity.class);
                    startActivity(intent3);
                }
                break;
            case R.id.user_referral_link_copy:
                // The full referral link is read from the saved user info, not from the shortened
                // text in userReferralLink. Nothing is copied or toasted when the user or referral
                // info is missing.
                EmailLoginApi.Bean u = UserUtils.INSTANCE.getUserInfo();
                if (u != null) {
                    EmailLoginApi.ReferralInfo referral_info = u.getReferral_info();
                    if (referral_info != null) {
                        ClipboardUtils.copyText(referral_info.getReferral_link());
                        ToastUtils.show("Copy Successfully");
                    }
                }
                break;
            case R.id.user_referral_code_copy:
                EmailLoginApi.Bean u2 = UserUtils.INSTANCE.getUserInfo();
                if (u2 != null) {
                    EmailLoginApi.ReferralInfo referral_info = u2.getReferral_info();
                    if (referral_info != null) {
                        ClipboardUtils.copyText(referral_info.getReferral_code());
                        ToastUtils.show("Copy Successfully");
                    }
                }
                break;
            case R.id.user_referral_code_share:
                // share opens the invite dialog only once the referral data is present; otherwise
                // the tap does nothing.
                share();
                break;
            default:
                break;
        }
    }
}
