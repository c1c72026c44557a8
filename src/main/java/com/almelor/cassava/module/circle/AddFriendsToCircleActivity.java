/*
 * Shows the user's referrals in a paged, pull-to-refresh list where they can be checked one by one
 * or all at once. The checked account ids are sent to CircleViewModel.pullCircle for the circle in
 * detailBean. Refresh, load-more and the post-add path all call getFriendList. One observer then
 * replaces or appends the page, depending on the shared isRefresh flag set just before each call.
 * checkList is only ever rebuilt from the check flags in mList, so the count label and the add
 * request follow what is checked. Selection is refused while the circle has 20 or more members.
 */
package com.almelor.cassava.module.circle;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityAddFirendsToCircleLayoutBinding;
import com.almelor.cassava.module.circle.adapter.ItemFriendsAdapter;
import com.almelor.cassava.module.circle.bean.CircleDetailBean;
import com.almelor.cassava.module.circle.bean.InvitersListBean;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.viewmodel.CircleViewModel;
import com.hjq.toast.ToastUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AddFriendsToCircleActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAddFirendsToCircleLayoutBinding binding;
    private CircleViewModel viewModel;
    private ItemFriendsAdapter adapter;

    /**
     * True when the next friends-list result should replace mList (offset 0); false when it should
     * be appended after a load-more.
     */
    private boolean isRefresh = true;
    private boolean isCheckAll = false;

    private List<InvitersListBean.ItemsInvitersBean> mList = new ArrayList<>();
    /**
     * Account ids of the checked items in mList, passed to pullCircle.
     */
    private List<Long> checkList = new ArrayList<>();
    /**
     * The circle being added to, set by AddFriendsToCircleActivity__TheRouter__Autowired. It may
     * stay null, in which case the 20-member check is skipped and the add button does nothing.
     */
    CircleDetailBean detailBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);

        binding = DataBindingUtil.setContentView(this, getContentLayout());

        binding.appBar.leftArror.setOnClickListener(this);
        binding.btnAll.setOnClickListener(this);
        binding.btnAllTitle.setOnClickListener(this);
        binding.btnAll.setOnClickListener(this);
        binding.btnAdd.setOnClickListener(this);

        binding.appBar.appBarTitle.setText("Add from my referrals list");

        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                viewModel.getFriendList(AddFriendsToCircleActivity.this, 0);
                refreshLayout.finishRefresh();
            }
        });

        binding.smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                // The offset is the number of referrals already loaded, so each page follows the last.
                viewModel.getFriendList(AddFriendsToCircleActivity.this, mList.size());
                refreshLayout.finishLoadMore();
            }
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemFriendsAdapter(mList);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                InvitersListBean.ItemsInvitersBean itemBean = mList.get(position);

                // The 20-member limit blocks unchecking as well as checking, because the toggle
                // below is never reached while the circle is full.
                if (detailBean!=null&&detailBean.getMember_count()>=20){
                    ToastUtils.show("Circle is full,you can remove existing member to release capacity");
                    return;
                }

                mList.get(position).setCheck(!itemBean.isCheck());
                // After the toggle, the select-all icon shows whether every loaded item is now
                // checked; for example, checking the last unchecked item of three turns it on.
                isCheckAll = checkIsAll();
                if (isCheckAll) {
                    binding.btnAll.setImageResource(R.mipmap.icon_circle_select);
                } else {
                    binding.btnAll.setImageResource(R.mipmap.icon_circle_normal);
                }
                updateCheckList();
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(CircleViewModel.class);
        viewModel.getFriendsListLiveData().observe(this, new Observer<InvitersListBean>() {
            @Override
            public void onChanged(InvitersListBean invitersListBean) {
                // checkList is emptied here and rebuilt by updateCheckList below from the check
                // flags of whatever mList then holds.
                checkList.clear();

                if (isRefresh) mList.clear();
                // A null result or a null items list adds nothing; on a refresh this leaves mList
                // empty and shows the empty container.
                if (invitersListBean != null && invitersListBean.getItems() != null) {
                    mList.addAll(invitersListBean.getItems());

                    if (!invitersListBean.isHas_more()) {
                        binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        binding.smartRefreshLayout.setEnableLoadMore(true);
                    }
                }

                if (mList.isEmpty()) {
                    binding.emptyContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyContainer.setVisibility(View.GONE);
                }

                // Select-all is reset after every page, so the next press of btn_all checks all
                // loaded items.
                isCheckAll = false;
                if (isCheckAll) {
                    binding.btnAll.setImageResource(R.mipmap.icon_circle_select);
                } else {
                    binding.btnAll.setImageResource(R.mipmap.icon_circle_normal);
                }
                updateCheckList();

                adapter.notifyDataSetChanged();
            }
        });

        viewModel.getFriendAddCircleLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Closes the dialog opened by btn_add in onClick and reloads the first page
                // whatever the Boolean value is, replacing the current list.
                dismissDialog();
                isRefresh = true;
                viewModel.getFriendList(AddFriendsToCircleActivity.this, 0);
            }
        });
        viewModel.getFriendList(this, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_arror:
                finish();
                break;
            case R.id.btn_all:
            case R.id.btn_all_title:
                allCheck();
                break;
            case R.id.btn_add://adding...
                // Nothing is sent when no circle was passed in or nothing is checked.
                if (detailBean == null || checkList.isEmpty()) break;
                showLoadingDialog();
                viewModel.pullCircle(this, detailBean.getId(), checkList);
                break;
        }
    }

    /**
     * Rebuilds checkList from scratch on each call, so each checked item adds its id once; for
     * example, two checked items out of five give two ids and btn_num shows 2.
     */
    private void updateCheckList() {
        checkList.clear();
        for (InvitersListBean.ItemsInvitersBean bean : mList) {
            if (bean.isCheck()) {
                checkList.add(bean.getAccount_id());
            }
        }
        binding.btnNum.setText(String.valueOf(checkList.size()));
    }

    private boolean checkIsAll() {
        // An empty list never counts as all checked, so the select-all icon stays off when there
        // are no referrals.
        if (mList.isEmpty()) return false;
        for (InvitersListBean.ItemsInvitersBean bean : mList) {
            if (!bean.isCheck()) return false;
        }
        return true;
    }

    private void allCheck() {
        if (detailBean!=null&&detailBean.getMember_count()>=20){
            ToastUtils.show("Circle is full,you can remove existing member to release capacity");
            return;
        }
        isCheckAll = !isCheckAll;
        if (isCheckAll) {
            binding.btnAll.setImageResource(R.mipmap.icon_circle_select);
        } else {
            binding.btnAll.setImageResource(R.mipmap.icon_circle_normal);
        }
        // Applies the new state only to items already loaded; items from later pages are appended
        // with their own check flags.
        for (InvitersListBean.ItemsInvitersBean bean : mList) {
            bean.setCheck(isCheckAll);
        }
        updateCheckList();
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_add_firends_to_circle_layout;
    }

}
