/*
 * Shows the referral screen: earnings and invite counts, the user's referral link and code, an
 * optional ambassador panel, and three tabbed lists of invited accounts. initData registers
 * observers on four InvitationViewModel LiveData streams and fires four requests; each observer
 * copies its result into fields or lists and re-renders through setReferralInfo, setAmbassadorInfo
 * and setValidated, setComplete or setPending. hasSelected holds the chosen tab, and updateView
 * decides which of the three RecyclerViews or the empty placeholder is visible. Pull-to-refresh
 * repeats the requests with isRefresh set, so each list is cleared before new items are added.
 * Every click is routed through onClick, which switches on the view id.
 */
package com.almelor.cassava.module.invite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.base.BaseFragment;
import com.almelor.cassava.bean.AccountInvitesBean;
import com.almelor.cassava.bean.Ambassador;
import com.almelor.cassava.bean.InviterAccount;
import com.almelor.cassava.bean.ReferralInfoBean;
import com.almelor.cassava.databinding.FragmentNewInvitationLayoutBinding;
import com.almelor.cassava.module.invite.adapter.CompletedAdapter;
import com.almelor.cassava.module.invite.adapter.PendingAdapter;
import com.almelor.cassava.module.invite.adapter.ValidatedAdapter;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AppUrlSchemeUtils;
import com.almelor.cassava.utils.DialogUtils;
import com.almelor.cassava.viewmodel.InvitationViewModel;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewInvitationFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the most recently created instance until it is destroyed, replaced on each newInstance call.
     */
    static NewInvitationFragment fragment;

    /**
     * Each call builds a fresh fragment and overwrites the static reference, so the field always
     * points at the latest instance.
     */
    public static NewInvitationFragment newInstance() {
        fragment = new NewInvitationFragment();
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance destroyed after a newer one was created from
        // nulling the newer instance's reference.
        if (fragment == this) {
            fragment = null;
        }
    }

    //标签的默认选中位置
    private int hasSelected = 0;

    private FragmentNewInvitationLayoutBinding binding;

    private InvitationViewModel viewModel;

    /**
     * Once set by a pull-to-refresh, every later response clears its list before adding items;
     * before the first refresh, responses are appended.
     */
    private boolean isRefresh = false;


    /**
     * These lists are handed to the adapters in initCompletedView; the setters mutate them in
     * place and then notify the adapter rather than assigning new lists.
     */
    List<InviterAccount> validatedList = new ArrayList<>();
    List<InviterAccount> completedList = new ArrayList<>();
    List<InviterAccount> pendingList = new ArrayList<>();

    private PendingAdapter pendingAdapter;
    private CompletedAdapter completedAdapter;
    private ValidatedAdapter validatedAdapter;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_new_invitation_layout;
    }

    /**
     * Binds the inflated root view and wires every clickable view to onClick; the binding and
     * adapters created here are used by the LiveData setters, so this must run before the first
     * response arrives.
     */
    @Override
    protected void initView() {
        binding = DataBindingUtil.bind(mViewGroup);
        binding.validated.setOnClickListener(this);
        binding.completed.setOnClickListener(this);
        binding.pending.setOnClickListener(this);
        binding.btnShare.setOnClickListener(this);
        binding.invitationRules.setOnClickListener(this);
        binding.task.todayIncomeTips.setOnClickListener(this);
        binding.task.allIncomeTips.setOnClickListener(this);
        binding.completedIncomeTips.setOnClickListener(this);
        binding.referralLeaderboard.setOnClickListener(this);
        binding.userReferralLinkCopy.setOnClickListener(this);
        binding.userReferralCodeCopy.setOnClickListener(this);
        // A refresh issues the same four requests as initData, with the same 0 argument, but with
        // isRefresh true so old list contents are dropped.
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                viewModel.getReferralInfo(getViewLifecycleOwner());
                viewModel.getValidatedInfo(getViewLifecycleOwner(), 0);
                viewModel.getCompletedInviteInfo(getViewLifecycleOwner(), 0);
                viewModel.getPendingInviteInfo(getViewLifecycleOwner(), 0);
                // The spinner is stopped as soon as the requests are issued, not when their
                // responses arrive.
                binding.smartRefreshLayout.finishRefresh();
            }
        });
        initCompletedView();

    }

    /**
     * Creates one LinearLayoutManager and adapter per tab; only the Validated list starts visible,
     * matching hasSelected's initial 0.
     */
    private void initCompletedView() {
        binding.recyclerView0.setVisibility(View.VISIBLE);
        binding.recyclerView0.setLayoutManager(new LinearLayoutManager(mContext));
        validatedAdapter = new ValidatedAdapter(validatedList);
        binding.recyclerView0.setAdapter(validatedAdapter);

        binding.recyclerView1.setVisibility(View.GONE);
        binding.recyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        completedAdapter = new CompletedAdapter(completedList);
        binding.recyclerView1.setAdapter(completedAdapter);

        binding.recyclerView2.setVisibility(View.GONE);
        binding.recyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        pendingAdapter = new PendingAdapter(pendingList, this);
        binding.recyclerView2.setAdapter(pendingAdapter);
    }

    /**
     * Shows the list for the selected tab, or the shared empty placeholder when that tab's list
     * has no items; the other two lists are hidden in every case. Example: hasSelected 2 with an
     * empty pendingList shows only emptyContainer.
     */
    private void updateView() {
        switch (hasSelected) {
            case 0: {
                if (validatedList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                    binding.recyclerView0.setVisibility(View.GONE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                    binding.recyclerView0.setVisibility(View.VISIBLE);

                }
                binding.recyclerView1.setVisibility(View.GONE);
                binding.recyclerView2.setVisibility(View.GONE);
            }
            break;
            case 1: {
                if (completedList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                    binding.recyclerView0.setVisibility(View.GONE);
                    binding.recyclerView1.setVisibility(View.GONE);
                    binding.recyclerView2.setVisibility(View.GONE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                    binding.recyclerView0.setVisibility(View.GONE);
                    binding.recyclerView1.setVisibility(View.VISIBLE);
                    binding.recyclerView2.setVisibility(View.GONE);
                }
            }
            break;
            case 2: {
                if (pendingList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                    binding.recyclerView0.setVisibility(View.GONE);
                    binding.recyclerView1.setVisibility(View.GONE);
                    binding.recyclerView2.setVisibility(View.GONE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                    binding.recyclerView0.setVisibility(View.GONE);
                    binding.recyclerView1.setVisibility(View.GONE);
                    binding.recyclerView2.setVisibility(View.VISIBLE);
                }
            }
            break;

        }
    }

    /**
     * Returns all three tab titles to the unselected colour and hides their underlines; the tab
     * click cases call this first, then highlight only the chosen tab.
     */
    private void clearState() {
        binding.validatedTitle.setTextColor(getResources().getColor(R.color.color_6000340F));
        binding.completedTitle.setTextColor(getResources().getColor(R.color.color_6000340F));
        binding.pendingTitle.setTextColor(getResources().getColor(R.color.color_6000340F));

        binding.validatedLine.setVisibility(View.INVISIBLE);
        binding.completedLine.setVisibility(View.INVISIBLE);
        binding.pendingLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Observers are registered before the requests are sent, so no response arrives with nothing
     * listening for it.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(InvitationViewModel.class);
        viewModel.getInviteCompletedLiveData().observe(this, new Observer<AccountInvitesBean>() {
            @Override
            public void onChanged(AccountInvitesBean result) {
                // A null result leaves the previously stored ambassador in place, but the panel
                // and the Completed list are still re-rendered.
                if (result != null) {
                    result.getAmbassador();
                    ambassador = result.getAmbassador();
                }
                setAmbassadorInfo();
                setComplete(result);

            }
        });
        viewModel.getInvitePendingLiveData().observe(this, new Observer<AccountInvitesBean>() {
            @Override
            public void onChanged(AccountInvitesBean result) {
                setPending(result);
            }
        });
        viewModel.getReferralLiveData().observe(this, new Observer<ReferralInfoBean>() {
            @Override
            public void onChanged(ReferralInfoBean result) {
                // As with the ambassador, a null result keeps the last referral data, so
                // setReferralInfo redraws the old values.
                if (result != null) {
                    referralInfoBean = result;
                }
                setReferralInfo();
            }
        });
        viewModel.getValidatedLiveData().observe(this, new Observer<AccountInvitesBean>() {
            @Override
            public void onChanged(AccountInvitesBean result) {
                setValidated(result);
            }
        });
        // The same 0 argument is passed to the three list requests here and on refresh.
        viewModel.getReferralInfo(this);
        viewModel.getValidatedInfo(this, 0);
        viewModel.getCompletedInviteInfo(this, 0);
        viewModel.getPendingInviteInfo(this, 0);
    }

    /**
     * Adds the response's items to validatedList and writes the server's count into the tab title;
     * the title uses getCount(), not the list size. Example: a response with count 12 and 10 items
     * shows "Validated(12)" and adds 10 rows.
     */
    private void setValidated(AccountInvitesBean result) {
        if (isRefresh) {
            validatedList.clear();
        }
        // A null result or a null item list leaves the list as it was (or empty after a refresh
        // clear) and shows a count of 0.
        if (result != null && result.getItems() != null) {
            binding.validatedTitle.setText("Validated(" + result.getCount() + ")");
            validatedList.addAll(result.getItems());
        } else {
            binding.validatedTitle.setText("Validated(0)");
        }
        validatedAdapter.notifyDataSetChanged();
        updateView();
    }

    /**
     * Same flow as setValidated for the Completed tab; it also runs after setAmbassadorInfo
     * because both come from one response.
     */
    private void setComplete(AccountInvitesBean result) {
        if (isRefresh) {
            completedList.clear();
        }
        if (result != null && result.getItems() != null) {
            binding.completedTitle.setText("Completed(" + result.getCount() + ")");
            completedList.addAll(result.getItems());
        } else {
            binding.completedTitle.setText("Completed(0)");
        }
        updateView();
        completedAdapter.notifyDataSetChanged();
    }

    /**
     * Same flow as setValidated for the Pending tab.
     */
    private void setPending(AccountInvitesBean result) {
        if (isRefresh) {
            pendingList.clear();
        }
        if (result != null && result.getItems() != null) {
            pendingList.addAll(result.getItems());
            binding.pendingTitle.setText("Pending(" + result.getCount() + ")");
        } else {
            binding.pendingTitle.setText("Pending(0)");
        }
        updateView();
        pendingAdapter.notifyDataSetChanged();
    }

    /**
     * Cached from the latest non-null responses; the button handlers in onClick read
     * referralInfoBean and do nothing while it is still null.
     */
    private Ambassador ambassador;
    private ReferralInfoBean referralInfoBean;

    /**
     * The panel is shown only when an ambassador exists and its nickname is not null or
     * whitespace-only; otherwise the view is hidden and the avatar and name are reset to the
     * default icon and an empty string.
     */
    private void setAmbassadorInfo() {
        if (ambassador != null && !StringUtils.isSpace(ambassador.getNickname())) {
            binding.ambassadorView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(ambassador.getAvatar_url()).into(binding.userIcon);
            binding.userNickName.setText(ambassador.getNickname());
        } else {
            binding.ambassadorView.setVisibility(View.GONE);
            Glide.with(mContext).load(R.mipmap.user_icon).into(binding.userIcon);
            binding.userNickName.setText("");
        }
    }

    /**
     * Does nothing when no referral data has arrived, so the previous texts remain.
     */
    private void setReferralInfo() {
        if (referralInfoBean != null) {
            binding.topContent.setText(referralInfoBean.getBanner_content());
            // Concatenating an empty string converts each getter's value to its text form before
            // it is set on the TextView.
            binding.task.todayIncomeValue.setText(referralInfoBean.getPrize_earned_today() + "");
            binding.task.todayIncomeUnit.setText(referralInfoBean.getPrize_symbol() + "");
            binding.task.todayIncomeCbValue.setText(referralInfoBean.getBonus_earned_today() + "");
            binding.task.allIncomeValue.setText(referralInfoBean.getPrize_earned_total() + "");
            binding.task.allIncomeUnit.setText(referralInfoBean.getPrize_symbol() + "");
            binding.task.allIncomeCbValue.setText(referralInfoBean.getBonus_earned_total() + "");

            binding.task.todayInviteValue.setText(referralInfoBean.getInvited_user_count_of_today() + "");
            binding.task.allInviteValue.setText(referralInfoBean.getInvited_user_count_of_total() + "");
            binding.userReferralLink.setText(referralInfoBean.getReferral_link());
            binding.userReferralCode.setText(referralInfoBean.getReferral_code());

        }
    }


    /**
     * The lint suppression is needed because the switch uses R.id values as case labels.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The three tip cases build the same bottom-aligned, full-width, cancelable dialog
            // from one layout and differ only in the title and the content string; the button in
            // the layout just dismisses it.
            case R.id.today_income_tips: {
                new BYDialog.Builder(mContext)
                        .setDialogView(R.layout.dialog_today_invite_tips)
                        .setScreenWidthP(1.0f)
                        .setGravity(Gravity.BOTTOM)
                        .setWindowBackgroundP(0.7f)
                        .setCancelable(true)
                        .setCancelableOutSide(true)
                        .setBuildChildListener(new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                TextView tipsTitle = view.findViewById(R.id.invite_tips_title);
                                TextView tipsContent = view.findViewById(R.id.invite_tips_content);
                                TextView btnNext = view.findViewById(R.id.btn_next);
                                tipsContent.setText(R.string.invite_today_tips);
                                tipsTitle.setText("Today");
                                btnNext.setOnClickListener(view1 -> dialog.dismiss());

                            }
                        }).show();
            }
            break;
            // Tip dialog for the all-time income figures.
            case R.id.all_income_tips: {
                new BYDialog.Builder(mContext)
                        .setDialogView(R.layout.dialog_today_invite_tips)
                        .setScreenWidthP(1.0f)
                        .setGravity(Gravity.BOTTOM)
                        .setWindowBackgroundP(0.7f)
                        .setCancelable(true)
                        .setCancelableOutSide(true)
                        .setBuildChildListener(new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                TextView tipsTitle = view.findViewById(R.id.invite_tips_title);
                                TextView tipsContent = view.findViewById(R.id.invite_tips_content);
                                TextView btnNext = view.findViewById(R.id.btn_next);
                                tipsContent.setText(R.string.invite_all_tips);
                                tipsTitle.setText("All");
                                btnNext.setOnClickListener(view1 -> dialog.dismiss());

                            }
                        }).show();
            }
            break;
            // Tip dialog for the completed-invite flow, titled "User Flow".
            case R.id.completed_income_tips: {
                new BYDialog.Builder(mContext)
                        .setDialogView(R.layout.dialog_today_invite_tips)
                        .setScreenWidthP(1.0f)
                        .setGravity(Gravity.BOTTOM)
                        .setWindowBackgroundP(0.7f)
                        .setCancelable(true)
                        .setCancelableOutSide(true)
                        .setBuildChildListener(new IDialog.OnBuildListener() {
                            @Override
                            public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                TextView tipsTitle = view.findViewById(R.id.invite_tips_title);
                                TextView tipsContent = view.findViewById(R.id.invite_tips_content);
                                TextView btnNext = view.findViewById(R.id.btn_next);
                                tipsContent.setText(R.string.invite_completed_tips);
                                tipsTitle.setText("User Flow");
                                btnNext.setOnClickListener(view1 -> dialog.dismiss());

                            }
                        }).show();
            }
            break;
            // Each tab case restyles the headers, records the tab index and lets updateView swap
            // the visible list; no request is made, so the list shows what is already loaded.
            case R.id.validated: {
                clearState();
                binding.validatedTitle.setTextColor(getResources().getColor(R.color.color_00340F));
                binding.validatedLine.setVisibility(View.VISIBLE);
                hasSelected = 0;
                updateView();
            }
            break;
            case R.id.completed: {
                clearState();
                binding.completedTitle.setTextColor(getResources().getColor(R.color.color_00340F));
                binding.completedLine.setVisibility(View.VISIBLE);
                hasSelected = 1;
                updateView();

            }
            break;
            case R.id.pending: {
                clearState();
                binding.pendingTitle.setTextColor(getResources().getColor(R.color.color_00340F));
                binding.pendingLine.setVisibility(View.VISIBLE);
                hasSelected = 2;
                updateView();
            }
            break;
            // Opens the rules page in the in-app web view only when a non-blank rule URL was
            // received; the empty title plus auto_title false are passed to CassavaWebViewActivity
            // as extras.
            case R.id.invitation_rules: {
                if (referralInfoBean != null && !StringUtils.isSpace(referralInfoBean.getRule_url())) {
                    Intent mIntent = new Intent(mContext, CassavaWebViewActivity.class);
                    mIntent.putExtra("url", referralInfoBean.getRule_url());
                    mIntent.putExtra("title", "");
                    mIntent.putExtra("auto_title", false);
                    mContext.startActivity(mIntent);
                }

            }
            break;
            // The share dialog receives the whole referral bean.
            case R.id.btn_share: {
                if (referralInfoBean != null) {
                    DialogUtils.showInviteFriendsDialog(mContext, referralInfoBean);
                }

            }
            break;
            // The leaderboard URL is handed to AppUrlSchemeUtils.dealScheme rather than opened
            // directly.
            case R.id.referral_leaderboard: {
                if (referralInfoBean != null) {
                    AppUrlSchemeUtils.dealScheme(mContext, referralInfoBean.getLeaderboard_url());
                }
            }
            break;
            // Copies the referral link to the clipboard and shows a toast; both copy cases do
            // nothing until referral data has loaded.
            case R.id.user_referral_link_copy:
                if (referralInfoBean != null) {
                    ClipboardUtils.copyText(referralInfoBean.getReferral_link());
                    ToastUtils.show("Copy Successfully");
                }
                break;
            // Same as the link case, but copies the referral code.
            case R.id.user_referral_code_copy:
                if (referralInfoBean != null) {
                    ClipboardUtils.copyText(referralInfoBean.getReferral_code());
                    ToastUtils.show("Copy Successfully");
                }
                break;
        }
    }

}
