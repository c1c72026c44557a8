/*
 * Lists the people applying to join a circle and lets the user accept them one at a time. The
 * accept button in each row goes to the click listener, which records the applicant in pendingBean
 * and asks the view model to accept them. The view model answers through two LiveData streams. The
 * applicants stream rebuilds mList, which the adapter shares. The accept stream clears pendingBean
 * and redraws the row that was changed. circleId has to be set before initDate runs, because that
 * method sends the first list request.
 */
package com.almelor.cassava.module.circle;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityManageFriendsLayoutBinding;
import com.almelor.cassava.module.circle.adapter.ItemApplicantsAdapter;
import com.almelor.cassava.module.circle.bean.ApplicantsListBean;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.viewmodel.CircleViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.therouter.router.Autowired;

import java.util.ArrayList;
import java.util.List;

public class ManageFriendsActivity extends BaseActivity implements View.OnClickListener {
    private ActivityManageFriendsLayoutBinding binding;
    private CircleViewModel viewModel;
    private ItemApplicantsAdapter adapter;
    /**
     * When true, the next applicant result replaces mList instead of being appended to it.
     */
    private boolean isRefresh = true;
    /**
     * Applicant whose accept request has not yet returned; null when none is pending.
     */
    private ApplicantsListBean.ApplicantsCircleBean pendingBean;

    /**
     * Filled in by ManageFriendsActivity__TheRouter__Autowired. It stays 0 if no parser supplies a
     * value.
     */
    @Autowired
    int circleId;
    /**
     * The same list instance is handed to the adapter, so changing it and then calling a notify
     * method is what updates the screen.
     */
    List<ApplicantsListBean.ApplicantsCircleBean> mList = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        binding.appBar.leftArror.setOnClickListener(this);
        binding.appBar.appBarTitle.setText("Manage friends");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemApplicantsAdapter(mList);
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores taps while an accept is still pending, so a second request cannot
                // overwrite pendingBean before the first answer arrives. ItemApplicantsAdapter
                // registers only item_active for child clicks, so position is always a row whose
                // accept button was shown.
                if (pendingBean != null) {
                    return;
                }
                // Stored before the request so the accept observer knows which applicant to update.
                ApplicantsListBean.ApplicantsCircleBean bean = mList.get(position);
                pendingBean = bean;
                showLoadingDialog();
                viewModel.acceptJoinCircle(ManageFriendsActivity.this, circleId, bean.getAccount_id());
            }
        });

        //刷新
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Sets the replace mode so the fresh page 0 result clears the old rows instead of
                // adding duplicates.
                isRefresh = true;
                viewModel.getApplicantList(ManageFriendsActivity.this, 0, circleId);
                // The refresh indicator is closed straight away rather than when the result
                // arrives.
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(CircleViewModel.class);
        viewModel.getApplicantsLiveData().observe(this, new Observer<ApplicantsListBean>() {
            @Override
            public void onChanged(ApplicantsListBean applicantsListBean) {
                // The clear only happens on a replacing load. A result with no items then leaves
                // an empty list and shows the empty view.
                if (isRefresh) {
                    mList.clear();
                }
                if (applicantsListBean != null && applicantsListBean.getItems() != null) {
                    mList.addAll(applicantsListBean.getItems());
                }
                if (mList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.getAcceptJoinLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // The loading dialog is closed before the pending check, so it goes away even if
                // no applicant is pending.
                dismissDialog();
                if (pendingBean == null) {
                    return;
                }
                ApplicantsListBean.ApplicantsCircleBean bean = pendingBean;
                pendingBean = null;
                // On success the status becomes "MEMBERS", which the adapter draws as "Added" with
                // the accept button hidden. On failure the row is redrawn unchanged.
                if (isSuccess) {
                    bean.setStatus("MEMBERS");
                }
                // If no element of mList equals the bean, for example because a refresh replaced
                // the list in the meantime, index is -1 and no row is redrawn.
                int index = mList.indexOf(bean);
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }
        });
        viewModel.getApplicantList(this, 0, circleId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_arror) {
            finish();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_manage_friends_layout;
    }
}
