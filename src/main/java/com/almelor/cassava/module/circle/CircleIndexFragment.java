/*
 * Shows the user's circle screen: when the view model reports no circle detail, a panel to create
 * or join a circle is shown; otherwise a panel with today's bonus, total bonus, activity level,
 * member list and owner id. initData registers observers on CircleViewModel live data and then
 * requests referral info and circle detail. Each detail result is stored and drawn by setDetail,
 * which also requests the member list for that circle id. Remove, leave and create results go back
 * through a fresh detail request, so redrawing stays in one place. All clicks go through one
 * onClick switch on view ids, and remove and leave each open a confirm dialog first.
 */
package com.almelor.cassava.module.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.base.BaseFragment;
import com.almelor.cassava.bean.ReferralInfoBean;
import com.almelor.cassava.databinding.FragmentCircleIndexLayoutBinding;
import com.almelor.cassava.module.circle.adapter.ItemCircleMemberAdapter;
import com.almelor.cassava.module.circle.bean.CircleDetailBean;
import com.almelor.cassava.module.circle.bean.CircleMemberListBean;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.CalcUtils;
import com.almelor.cassava.utils.CompuUtils;
import com.almelor.cassava.utils.DialogUtils;
import com.almelor.cassava.utils.UrlUtils;
import com.almelor.cassava.viewmodel.CircleViewModel;
import com.hjq.toast.ToastUtils;
import com.therouter.TheRouter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CircleIndexFragment extends BaseFragment implements View.OnClickListener {

    private FragmentCircleIndexLayoutBinding binding;
    private CircleViewModel viewModel;
    private ItemCircleMemberAdapter circleMemberAdapter;
    /**
     * Shared with circleMemberAdapter, so it is cleared and refilled in place rather than
     * replaced, keeping the adapter's reference valid.
     */
    private List<CircleMemberListBean.CircleMemberItemBean> circleMemberList = new ArrayList<>();
    /**
     * Stays null until the referral live data emits a non-null value, and then keeps the last
     * non-null value for the invite dialog.
     */
    private ReferralInfoBean referralInfoBean;
    /**
     * Null means the user has no circle; it is overwritten on every detail emission, including a
     * null one.
     */
    private CircleDetailBean detailBean;

    /**
     * Static reference to the most recent instance made by newInstance.
     */
    static CircleIndexFragment fragment;

    public static CircleIndexFragment newInstance() {
        fragment = new CircleIndexFragment();
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this instance, so destroying an
        // older instance does not drop a newer one.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    protected void initView() {
        // Every later method reaches views through binding, so it must be set before any detail or
        // list result is drawn.
        binding = DataBindingUtil.bind(mViewGroup);

        binding.invitationRules.setOnClickListener(this);

        // Pull-to-refresh only re-requests the detail and finishes the refresh at once, without
        // waiting for the result.
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            viewModel.getCircleDetail(getViewLifecycleOwner());
            binding.smartRefreshLayout.finishRefresh();
        });

        binding.withCircle.itemCopy.setOnClickListener(this);
        binding.withCircle.itemLeaveCircle.setOnClickListener(this);
        binding.withCircle.btnInviteFriends.setOnClickListener(this);
        binding.withCircle.newFriendsView.setOnClickListener(this);
        binding.withCircle.btnAddFriendCircle.setOnClickListener(this);
        binding.noWithCircle.btnCreateCircle.setOnClickListener(this);
        binding.noWithCircle.btnJoinCircle.setOnClickListener(this);

        binding.withCircle.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        circleMemberAdapter = new ItemCircleMemberAdapter(circleMemberList);
        binding.withCircle.recyclerView.setAdapter(circleMemberAdapter);
        // A child click in a member row asks to remove that member from the current circle;
        // members are only requested after a non-null detail, so detailBean is set here.
        circleMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            showRemoveDialog(circleMemberList.get(position).getAccount_id(), detailBean.getId());
            circleMemberAdapter.notifyItemChanged(position);
        });
    }

    /**
     * Full-width bottom sheet with a dimmed background; only the right button acts, while the left
     * button and the close view just dismiss it.
     */
    private void showRemoveDialog(long accountId, int id) {
        new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_logout_layout)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener((dialog, view, dialogLayoutId) -> {
                    View viewById = view.findViewById(R.id.dia_close);
                    TextView btnLeft = view.findViewById(R.id.btn_left);
                    TextView btnRight = view.findViewById(R.id.btn_right);
                    TextView title = view.findViewById(R.id.title);
                    TextView content = view.findViewById(R.id.content);

                    title.setText("Confirm to remove friend?");
                    btnRight.setText("Confirm");
                    content.setVisibility(View.GONE);

                    btnLeft.setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                    viewById.setOnClickListener(v -> {
                        dialog.dismiss();
                    });

                    btnRight.setOnClickListener(v -> {
                        dialog.dismiss();
                        try {
                            // The result comes back through getRemoveMemberLiveData, whose
                            // observer re-requests the detail.
                            viewModel.removeMember(getViewLifecycleOwner(), id, accountId);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    });
                })
                .show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Scoped to this fragment, so all observers below share one view model.
        viewModel = new ViewModelProvider(this).get(CircleViewModel.class);
        // Dismisses any loading dialog, for example the one from creating a circle, then stores
        // the detail even when null so setDetail can switch to the no-circle panel.
        viewModel.getCircleDetailsLiveData().observe(this, circleDetailBean -> {
            dismissDialog();
            this.detailBean = circleDetailBean;
            setDetail();
        });

        // Only replaces the list when the result and its items are non-null; otherwise the old
        // members stay but the adapter is still refreshed.
        viewModel.getCircleMemberListLiveData().observe(this, bean -> {
            if (bean != null && bean.getItems() != null) {
                circleMemberList.clear();
                circleMemberList.addAll(bean.getItems());
            }
            circleMemberAdapter.notifyDataSetChanged();
        });

        // The detail is re-requested whenever a circle is shown, whether or not the removal
        // succeeded, so the screen reflects the server state.
        viewModel.getRemoveMemberLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.show("Removed Successfully");
            }
            if (detailBean != null) {
                viewModel.getCircleDetail(getViewLifecycleOwner());
            }
        });

        viewModel.getLeaveCircleLiveData().observe(this, aBoolean -> {
            if (aBoolean) {
                ToastUtils.show("Left Circle");
            }
            if (detailBean != null) {
                viewModel.getCircleDetail(getViewLifecycleOwner());
            }
        });

        // Null results are ignored, so a failed request keeps the earlier referral info usable.
        viewModel.getReferralLiveData().observe(this, referralInfoBean -> {
            if (referralInfoBean != null) {
                this.referralInfoBean = referralInfoBean;
            }
        });

        // On success the detail request follows and its observer closes the loading dialog; on
        // null no detail request follows, so the dialog is closed here.
        viewModel.getCreateCircleLiveData().observe(this, bean -> {
            if (bean != null) {
                viewModel.getCircleDetail(getViewLifecycleOwner());
            } else {
                dismissDialog();
            }
        });

        // Initial load; onResume repeats both requests each time the fragment resumes, so the
        // screen is refreshed after returning from other screens.
        viewModel.getReferralInfo(this);
        viewModel.getCircleDetail(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.getReferralInfo(this);
        viewModel.getCircleDetail(this);
    }

    private void setDetail() {
        if (detailBean == null) {
            binding.noWithCircle.getRoot().setVisibility(View.VISIBLE);
            binding.withCircle.getRoot().setVisibility(View.GONE);
        } else {
            // The member list is fetched again on every non-null detail render.
            viewModel.getCircleMember(this, detailBean.getId());
            binding.noWithCircle.getRoot().setVisibility(View.GONE);
            binding.withCircle.getRoot().setVisibility(View.VISIBLE);
            //今日
            BigDecimal bonusRate = CompuUtils.divide(detailBean.getDaily_bonus_percentage() + "", "100");
            // Today's bonus is percentage / 100 × daily activity rewards; toBigInteger drops the
            // fraction without rounding, so 10 and 255 give 25.5, shown as "+ 25".
            BigDecimal todayBonus = CompuUtils.multiply(bonusRate.toString(), detailBean.getDaily_activity_rewards() + "");
            String todayNum = todayBonus.toBigInteger().toString();
            binding.withCircle.itemTodayNum.setText("+ " + todayNum);

            binding.withCircle.itemEarningBasis.setText("= " + detailBean.getDaily_bonus_percentage() + "% × " + detailBean.getDaily_activity_rewards() + "CB Earning Basis");

            binding.withCircle.itemTotalNum.setText(detailBean.getTotal_bonus() + "");

            if (StringUtils.isSpace(detailBean.getActivity_level_label())) {
                binding.withCircle.todayLevelLable.setVisibility(View.GONE);
            } else {
                binding.withCircle.todayLevelLable.setVisibility(View.VISIBLE);
                binding.withCircle.todayLevelLable.setText(detailBean.getActivity_level_label());
            }

            // The bar value is twice the percentage cast to int, so 15% sets progress 30.
            double d = CalcUtils.multiply(Double.valueOf(detailBean.getDaily_bonus_percentage()), Double.valueOf(2.0));
            binding.withCircle.progressValueTitle.setText(detailBean.getDaily_bonus_percentage() + "%");
            binding.withCircle.progressBar.setProgress((int) d);

            // The five level labels are rebuilt on each render, and removeAllViews keeps repeated
            // detail emissions from stacking duplicates.
            binding.withCircle.activeView.removeAllViews();
            for (int ii = 0; ii < 5; ii++) {
                View view = ViewUtils.layoutId2View(R.layout.item_active_view);
                TextView title = view.findViewById(R.id.item_title);
                String string = (ii + 1) + " Active";
                if (ii == 4) {
                    string = ">=5 Active";
                }
                // Highlighting checks whether the percentage's text contains the digit ii + 1, so
                // a percentage of 15 colours both "1 Active" and ">=5 Active".
                if ((detailBean.getDaily_bonus_percentage() + "").contains((ii + 1) + "")) {
                    title.setTextColor(getResources().getColor(R.color.color_32BE4B));
                }
                title.setText(string);
                binding.withCircle.activeView.addView(view);
            }

            // The new-friends entry shows only for the owner when there is at least one applicant.
            if (detailBean.is_owner() && detailBean.getApplicant_count() > 0) {
                binding.withCircle.newFriendsView.setVisibility(View.VISIBLE);
            } else {
                binding.withCircle.newFriendsView.setVisibility(View.GONE);
            }

            binding.withCircle.itemIdValue.setText(detailBean.getOwner_id() + "");
        }
    }

    /**
     * Same dialog layout as the remove dialog; confirming calls leaveCircle, and the leave live
     * data observer shows the toast and re-requests the detail.
     */
    private void leaveCircleDialog(int id) {
        new BYDialog.Builder(mContext)
                .setDialogView(R.layout.dialog_logout_layout)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int dialogLayoutId) {
                        View viewById = view.findViewById(R.id.dia_close);
                        TextView btnLeft = view.findViewById(R.id.btn_left);
                        TextView btnRight = view.findViewById(R.id.btn_right);
                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);

                        title.setText("Confirm to leave circle?");
                        btnRight.setText("Confirm");
                        content.setVisibility(View.GONE);

                        btnLeft.setOnClickListener(v -> {
                            dialog.dismiss();
                        });
                        viewById.setOnClickListener(v -> {
                            dialog.dismiss();
                        });

                        btnRight.setOnClickListener(v -> {
                            dialog.dismiss();
                            try {
                                viewModel.leaveCircle(getViewLifecycleOwner(), id);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_join_circle:
                TheRouter.build("/joinExistingCircle").navigation();
                break;
            case R.id.btn_create_circle:
                // The loading dialog is closed either by the create observer on a null result or
                // by the detail observer after a successful create.
                showLoadingDialog();
                viewModel.createCircle(this);
                break;
            case R.id.btn_invite_friends:
                // The invite dialog needs referral info, so the tap does nothing until it has
                // loaded.
                if (referralInfoBean != null) {
                    DialogUtils.showInviteFriendsDialog(mContext, referralInfoBean);
                }
                break;
            case R.id.btn_add_friend_circle:
                // Passes the current detail object, null or not, to the add-friends screen.
                TheRouter.build("/addFriendsToCircle").withObject("detailBean", detailBean).navigation();
                break;
            case R.id.item_leave_circle:
                if (detailBean != null) {
                    leaveCircleDialog(detailBean.getId());
                }
                break;
            case R.id.new_friends_view:
                // This entry is only visible while a detail with applicants is shown, so
                // detailBean is set when it can be tapped.
                TheRouter.build("/manageFriendsIndex").withInt("circleId", detailBean.getId()).navigation();
                break;
            case R.id.invitation_rules:
                Intent intent = new Intent(mContext, CassavaWebViewActivity.class);
                intent.putExtra("url", UrlUtils.getTrustCircleRules());
                intent.putExtra("title", "");
                intent.putExtra("auto_title", false);
                intent.putExtra("is_terms", true);
                mContext.startActivity(intent);
                break;
            case R.id.item_copy:
                // Copies the owner id only when a detail is loaded and the id is nonzero.
                if (detailBean != null && detailBean.getOwner_id() != 0) {
                    ClipboardUtils.copyText(detailBean.getOwner_id() + "");
                    ToastUtils.show("Copy Successfully");
                }
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_circle_index_layout;
    }
}
