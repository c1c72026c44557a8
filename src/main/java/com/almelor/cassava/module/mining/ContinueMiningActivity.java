/*
 * Shows the details of one joined mining pool round, chosen by pool_id and round_id. initView sets
 * up the app bar and buttons. initDate subscribes to the ViewModel's detail LiveData and then
 * requests the detail for the two ids. Each emitted bean is stored and drawn by setInfo. The add
 * button passes the same two ids to the start-mining route and closes this screen.
 */
package com.almelor.cassava.module.mining;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ContinueMiningLayoutBinding;
import com.almelor.cassava.module.mining.bean.StartMiningDetailBean;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.viewmodel.MiningViewModel;
import com.almelor.cassava.widget.MiningDetailTipsDialog;
import com.therouter.TheRouter;

public class ContinueMiningActivity extends BaseActivity implements View.OnClickListener {
    private ContinueMiningLayoutBinding binding;
    private MiningViewModel viewModel;
    private StartMiningDetailBean detailBean;
    /**
     * Package-private rather than private so the injector class in the same package can assign
     * pool_id and round_id. They stay 0 unless they are injected before initDate sends them with
     * the detail request.
     */
    int pool_id;
    int round_id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        binding.appBar.appBarTitle.setText("My Harvest Details");
        binding.appBar.leftArror.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.appBar.rightArror.setImageResource(R.mipmap.icon_warn_grey);
        binding.appBar.rightArror.setOnClickListener(this);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(MiningViewModel.class);
        // Each emitted bean replaces detailBean and redraws every field, so a later emission
        // overwrites the values shown from an earlier one.
        viewModel.getStartMiningDetailLiveData().observe(this, new Observer<StartMiningDetailBean>() {
            @Override
            public void onChanged(StartMiningDetailBean startMiningDetailBean) {
                detailBean = startMiningDetailBean;
                setInfo();
            }
        });
        viewModel.startMiningDetail(this, pool_id, round_id);
    }

    private void setInfo() {
        // A null emission leaves the values already on screen unchanged.
        if (detailBean == null) return;
        Glide.with(context).load(detailBean.getAvatar_url()).into(binding.userIcon);
        ((RequestBuilder) Glide.with(context).load(detailBean.getNetwork_logo_url()).circleCrop()).into(binding.networkLogo);
        binding.yieldNum.setText(detailBean.getInterest_hourly());
        binding.yieldNumUnit.setText(" " + detailBean.getReward_symbol());
        binding.yieldRate.setText("Power " + detailBean.getPower_occupation() + "%");
        // Numeric values are turned into strings by concatenating them with an empty string before
        // FormatUtils.strAddComma receives them.
        binding.interestNum.setText(FormatUtils.strAddComma("" + detailBean.getInvest_cb()) );
        binding.cumulativeYieldNum.setText(detailBean.getCumulative_yield() + " ");
        binding.cumulativeYieldNumUnit.setText(detailBean.getReward_symbol());
        binding.joinedDate.setText(DateUtils.formatTimeInMillis(detailBean.getJoined_time()));
        binding.endDate.setText(DateUtils.formatTimeInMillis(detailBean.getEnd_time()));
        // Shows available and total rounds as one fraction, for example 3 available of 10 total
        // gives "3/10".
        binding.availableTotalNum.setText(detailBean.getAvailable_round() + "/" + detailBean.getTotal_round());
        binding.availableTotalUnit.setText(" " + detailBean.getReward_symbol());
        binding.totalPowerNum.setText(FormatUtils.strAddComma("" + detailBean.getTotal_power()));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.continue_mining_layout;
    }

    @Override
    protected String getScreenName() {
        return "mining_myinvest_view";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_arror:
                finish();
                break;
            case R.id.btn_next:
                // Logs the click, then routes to start-mining with this screen's pool and round
                // ids.
                AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_myinvest_addinvestment");
                TheRouter.build("/startMining").withInt("pool_id",pool_id).withInt("round_id", round_id).navigation();
                // finish() removes this screen from the back stack, so going back from
                // start-mining does not return here.
                finish();
                break;
            case R.id.right_arror:
                // Opens the tips dialog, using the class name as the fragment tag.
                new MiningDetailTipsDialog().show(getSupportFragmentManager(), "MiningDetailTipsDialog");
                break;
            default:
                break;
        }
    }
}
