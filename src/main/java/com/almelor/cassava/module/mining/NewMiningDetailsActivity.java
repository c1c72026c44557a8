/*
 * Shows one round's harvest details screen. The user enters or picks an amount of their balance to
 * commit, sees an estimated hourly harvest, and submits a join request. The preview from
 * MiningViewModel is stored in preViewBean; setPreInfo renders it, and calculate, startSelect, the
 * countdown timer and both dialogs read it. Typed input, the four quick-pick buttons and each new
 * preview all lead to calculate, which checks the typed amount and enables or disables the button.
 * Submitting goes through a confirmation dialog that RSA-encrypts a payload and calls joinMining;
 * a true join result opens a success dialog.
 */
package com.almelor.cassava.module.mining;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityNewMiningDetailLayoutBinding;
import com.almelor.cassava.module.main.bean.CenterDTO;
import com.almelor.cassava.module.main.bean.HomeConfigBean;
import com.almelor.cassava.module.mining.bean.MiningPreviewBean;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.AnimatorUtils;
import com.almelor.cassava.utils.AppUrlSchemeUtils;
import com.almelor.cassava.utils.CompuUtils;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.HomeDialogUtils;
import com.almelor.cassava.utils.HomeUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.NotificationsUtils;
import com.almelor.cassava.utils.RsaUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UrlUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.MiningViewModel;
import com.almelor.cassava.widget.MiningTipsDialog;

import java.util.Timer;
import java.util.TimerTask;

public class NewMiningDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ActivityNewMiningDetailLayoutBinding binding;
    /**
     * Latest preview received from the view model. It stays null until the first emission, so
     * every method here that reads it checks for null first.
     */
    private MiningPreviewBean preViewBean;
    /**
     * Sent with round_id to earningsPreview in initDate. joinMining instead takes the pool and
     * round ids from preViewBean.
     */
    int pool_id;
    int round_id;
    private MiningViewModel viewModel;

    /**
     * Routes clicks on every interactive view to onClick and attaches a watcher to the amount
     * field, so all later screen logic is event driven.
     */
    @Override
    protected void initView(Bundle bundle) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        binding.appBar.getRoot().setBackgroundColor(getResources().getColor(R.color.color_FFFFFF));
        binding.appBar.leftArror.setOnClickListener(this);
        binding.appBar.rightArror.setOnClickListener(this);
        binding.itemSelect1.setOnClickListener(this);
        binding.itemSelect2.setOnClickListener(this);
        binding.itemSelect3.setOnClickListener(this);
        binding.itemSelect4.setOnClickListener(this);
        binding.inputClearImg.setOnClickListener(this);
        binding.rulesBtn.setOnClickListener(this);
        binding.rulesBtn2.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        binding.maximizeUnit.setOnClickListener(this);
        binding.appBar.appBarTitle.setText("My Harvest Details");
        binding.appBar.rightArror.setImageResource(R.mipmap.icon_warn_grey);

        // This watcher fires for every text change: typing, and also setText calls from
        // setPreInfo, startSelect and the clear button.
        binding.burningInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears any quick-pick highlight on every change. startSelect and setPreInfo call
                // selectIndex after setText, so their highlight is applied after this reset and
                // stays visible.
                cleanSelect();
                if(StringUtils.isSpace(binding.burningInput.getText().toString())){
                    cleanState();
                }else {
                    // The estimate uses the user's total stake: the typed amount plus the already
                    // invested invest_cb. For example, input 100 with invest_cb 50 calls
                    // calculate("150").
                    String lastAmount = binding.burningInput.getText().toString();
                    if (preViewBean != null && preViewBean.getInvest_cb()>0){
                        lastAmount = CompuUtils.add(lastAmount,preViewBean.getInvest_cb()+"").toString();
                    }
                    calculate(lastAmount);
                }
            }
        });

    }


    /**
     * Handles empty input: the button is disabled and the estimate shows "-". If the user already
     * has invest_cb above zero, the preview's interest_hourly is shown instead, with six decimals.
     */
    private void cleanState() {
        binding.estHarvestValue.setText("-");
        binding.estHarvestUnit.setText("");
        binding.burningInputErrorTip.setVisibility(View.GONE);
        binding.btnNext.setClickable(false);
        binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
        binding.btnNext.setClickable(false);
        if (preViewBean != null && preViewBean.getInvest_cb()>0){
            binding.estHarvestValue.setText(FormatUtils.nunDecimal(preViewBean.getInterest_hourly(),6));
            binding.estHarvestUnit.setText(" "+preViewBean.getInterest_hourly_symbol());
        }
    }

    /**
     * Observers are registered before earningsPreview is requested, so the first preview emission
     * is received. Each preview replaces preViewBean and redraws the screen.
     */
    @Override
    protected void initDate(Bundle bundle) {
        viewModel = new ViewModelProvider(this).get(MiningViewModel.class);
        viewModel.getMiningPreviewLiveData().observe(this, new Observer<MiningPreviewBean>() {
            @Override
            public void onChanged(MiningPreviewBean startMiningDetailBean) {
                preViewBean = startMiningDetailBean;
                setPreInfo();
            }
        });
        viewModel.getJoinMiningLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Closes the loading dialog that the confirm button opened. A false result only
                // closes it; a true result also shows the success dialog.
                dismissDialog();
                if (aBoolean){
                    showResultDialog();
                }
            }
        });
        viewModel.earningsPreview(this,pool_id,round_id);
    }


    /**
     * Runs when the user comes back, typically from system notification settings opened by the
     * permission prompt in setPreInfo.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (HomeUtils.checkNotification(NewMiningDetailsActivity.this)) {
            // The per-user flag is set to true only when that prompt is tapped. So the reward
            // dialog appears only after the user went to settings and notifications are now
            // enabled.
            if (KVUtils.INSTANCE.getBoolean("mining_reward_dialog" + UserUtils.INSTANCE.getUserId())) {
                HomeDialogUtils.getWaldPermissionRewardDialog(NewMiningDetailsActivity.this,"Notification Permission Grant").setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(IDialog dialog) {
                        // On dismiss, the grant is reported and the flag is cleared, so the dialog
                        // shows once per grant.
                        viewModel.upPermission(NewMiningDetailsActivity.this,false,true);
                        KVUtils.INSTANCE.put("mining_reward_dialog"+ UserUtils.INSTANCE.getUserId(),false);
                    }
                }).show();
            }
        }
        // Redraws the screen so the permission prompt and button are re-evaluated against the
        // current notification setting.
        setPreInfo();
    }

    /**
     * Fills balance, invested amount, input, countdowns and the panel that matches the round
     * state. Does nothing while no preview has arrived.
     */
    private void setPreInfo() {
        if (preViewBean!=null){
            binding.balanceNum.setText(FormatUtils.strAddComma(preViewBean.getBalance() + ""));
            binding.burningAmount.setText(preViewBean.getInvest_cb() + "");
            // A nonzero balance is prefilled in full and the fourth quick pick (index 3) is
            // highlighted. The setText also fires the watcher, which already runs calculate once.
            if (preViewBean.getBalance() != 0) {
                binding.burningInput.setText(preViewBean.getBalance() + "");
                selectIndex(3);
            } else {
                binding.burningInput.setText("");
            }
            // Runs calculate with the numeric sum of balance and invest_cb. For example, balance
            // 200 and invest_cb 50 calls calculate("250"). With zero balance this still produces
            // an estimate for the invested amount alone.
            calculate(preViewBean.getBalance() + preViewBean.getInvest_cb() + "");

            // end_time and close_time are compared with System.currentTimeMillis()/1000, so both
            // are Unix seconds. A negative remaining time is shown as zero.
            long end_time = preViewBean.getEnd_time();
            long current_time = System.currentTimeMillis() / 1000;
            long second = end_time - current_time;
            if (second >= 0){
                binding.endTime.setText(DateUtils.getCountDownTime(second));
            }else {
                binding.endTime.setText(DateUtils.getCountDownTime(0));
            }
            // Restarts the one-second countdown. Each setPreInfo call cancels the previous timer
            // first, so only one runs.
            startTime();

            // While close_time is still ahead, the input panel and the "HUNT NOW" button are
            // shown. The timer only updates closeView, so this panel switch happens only on the
            // next setPreInfo call.
            if (preViewBean.getClose_time()>current_time){
                binding.topRulesView.setVisibility(View.GONE);
                binding.inputView.setVisibility(View.VISIBLE);
                binding.permissionView.setVisibility(View.GONE);
                binding.btnNext.setVisibility(View.VISIBLE);
                binding.btnNext.setText("HUNT NOW");
            }else {
                binding.topRulesView.setVisibility(View.VISIBLE);
                binding.inputView.setVisibility(View.GONE);

                binding.btnNext.setText("Earn More CB");
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_bg);
                binding.btnNext.setClickable(true);

                if (HomeUtils.checkNotification(NewMiningDetailsActivity.this)){
                    binding.permissionView.setVisibility(View.GONE);
                    binding.permissionView.clearAnimation();
                    binding.btnNext.setVisibility(View.VISIBLE);
                }else{
                    binding.permissionView.setVisibility(View.VISIBLE);
                    AnimatorUtils.flicker(binding.permissionView,2000);
                    binding.btnNext.setVisibility(View.GONE);
                    binding.permissionView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            KVUtils.INSTANCE.put("mining_reward_dialog" + UserUtils.INSTANCE.getUserId(),true);
                            NotificationsUtils.gotoSet(NewMiningDetailsActivity.this);
                        }
                    });
                }
            }
        }
    }

    /**
     * Checks the typed text and computes the estimate from lastAmount. lastAmount may include
     * invest_cb, while the min/max checks use only the raw typed text.
     */
    private void calculate(String lastAmount) {
        if (preViewBean == null){
            return;
        }
        //计算页面所有信息
        Log.e("计时","--------------"+lastAmount);

        // Typed amount below min_invest, or above balance, shows an error and disables the button.
        // An amount in range hides the error and enables it. Empty text just disables it.
        if (!StringUtils.isSpace(binding.burningInput.getText().toString())){
            if (CompuUtils.compareTo(binding.burningInput.getText().toString(),preViewBean.getMin_invest()+"")<0){
                binding.burningInputErrorTip.setText("The input amount is less than"+preViewBean.getMin_invest());
                binding.burningInputErrorTip.setVisibility(View.VISIBLE);
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
                binding.btnNext.setClickable(false);
            }else if (CompuUtils.compareTo(binding.burningInput.getText().toString(),preViewBean.getBalance()+"")>0){
                binding.burningInputErrorTip.setText("Maximum amount:"+preViewBean.getBalance());
                binding.burningInputErrorTip.setVisibility(View.VISIBLE);
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
                binding.btnNext.setClickable(false);
            }else {
                binding.burningInputErrorTip.setVisibility(View.GONE);
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_bg);
                binding.btnNext.setClickable(true);
            }
        }else {
            binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
            binding.btnNext.setClickable(false);
        }

        String currentPower = CompuUtils.multiply(lastAmount,preViewBean.getMinted_power()).toString();
        String totalPower =String.valueOf(CompuUtils.multiply(preViewBean.getMining_cb()+"",preViewBean.getMinted_power()));
        // Blank input counts as "0", so the pool total is then mining_cb alone.
        String num = binding.burningInput.getText().toString();
        if(StringUtils.isSpace(num)){
            num="0";
        }
        // Total power is (typed amount + mining_cb) × minted_power. minted_power multiplies both
        // numerator and denominator, so the share is effectively lastAmount / (typed + mining_cb).
        totalPower = CompuUtils.multiply(CompuUtils.add(num,preViewBean.getMining_cb()+"").toString(),preViewBean.getMinted_power()).toString();
        // Replaces a product that formats as "0" with "1" so the division below has a nonzero
        // divisor.
        if (totalPower.equals("0")){
            totalPower = "1";
        }
        String proportion = CompuUtils.multiply(CompuUtils.divide(currentPower+"",totalPower).toString(),"100").toString();
        // Hourly estimate = share × round_reward. For example, typed 100, invest_cb 50, mining_cb
        // 1000, round_reward 10 gives 150/1100 × 10, about 1.363636.
        String hour = CompuUtils.multiply(CompuUtils.divide(currentPower,totalPower).toString(),preViewBean.getRound_reward()).toString();
        //结果展示
        binding.estHarvestValue.setText(FormatUtils.nunDecimal(hour,6));
        binding.estHarvestUnit.setText(" "+preViewBean.getInterest_hourly_symbol());
    }

    /**
     * Clears all four quick picks, then outlines and colors the chosen one (0–3). Any other index
     * leaves all four cleared.
     */
    private void selectIndex(int index){
        cleanSelect();
        switch (index){
            case 0:
                binding.itemSelect1.setBackgroundResource(R.drawable.bg_color_ffffff_stroke_19b517_corner_6);
                binding.itemSelect1.setTextColor(getResources().getColor(R.color.color_19B517));
                break;
            case 1:
                binding.itemSelect2.setBackgroundResource(R.drawable.bg_color_ffffff_stroke_19b517_corner_6);
                binding.itemSelect2.setTextColor(getResources().getColor(R.color.color_19B517));
                break;
            case 2:
                binding.itemSelect3.setBackgroundResource(R.drawable.bg_color_ffffff_stroke_19b517_corner_6);
                binding.itemSelect3.setTextColor(getResources().getColor(R.color.color_19B517));
                break;
            case 3:
                binding.itemSelect4.setBackgroundResource(R.drawable.bg_color_ffffff_stroke_19b517_corner_6);
                binding.itemSelect4.setTextColor(getResources().getColor(R.color.color_19B517));
                break;
        }
    }

    /**
     * Resets all four quick-pick buttons to the gray outline and text. Called by selectIndex and
     * on every text change.
     */
    private void cleanSelect(){
        binding.itemSelect1.setBackgroundResource(R.drawable.bg_color_ffffff_stroke_a9a9a9_corner_6);
        binding.itemSelect1.setTextColor(getResources().getColor(R.color.color_999999));
        binding.itemSelect2.setBackgroundResource(R.drawable.bg_color_ffffff_stroke_a9a9a9_corner_6);
        binding.itemSelect2.setTextColor(getResources().getColor(R.color.color_999999));
        binding.itemSelect3.setBackgroundResource(R.drawable.bg_color_ffffff_stroke_a9a9a9_corner_6);
        binding.itemSelect3.setTextColor(getResources().getColor(R.color.color_999999));
        binding.itemSelect4.setBackgroundResource(R.drawable.bg_color_ffffff_stroke_a9a9a9_corner_6);
        binding.itemSelect4.setTextColor(getResources().getColor(R.color.color_999999));
    }

    /**
     * Quick picks set the input to a fraction of the whole-number balance using integer division:
     * 0 is a quarter, 1 a half, 2 three quarters, 3 all. For example, balance 10 gives 2, 5, 7 and
     * 10.
     */
    private void startSelect(int index){
        if (preViewBean == null){
            return;
        }
        int balance = preViewBean.getBalance();
        // Zero or negative balance exits before anything changes, so no button is highlighted.
        if (balance <= 0){
            return;
        }
        switch (index){
            case 0:
                // A quarter and three quarters need a balance of at least 4, and a half needs at
                // least 2, so they never fill in 0. When skipped, the input is unchanged, but the
                // button is still highlighted at the end.
                if (balance >= 4) {
                    int newBurnCb = preViewBean.getBalance() / 4;
                    // setText fires the watcher, which runs calculate on the typed value plus
                    // invest_cb. The explicit calculate below repeats this with the same sum.
                    binding.burningInput.setText(newBurnCb + "");
                    String last = newBurnCb+"";
                    if (preViewBean != null && preViewBean.getInvest_cb()>0){
                        last = "" + CompuUtils.add(newBurnCb,preViewBean.getInvest_cb());
                    }
                    calculate(last);
                }
                break;
            case 1:
                if (balance >= 2) {
                    int newBurnCb = preViewBean.getBalance() / 2;
                    binding.burningInput.setText(newBurnCb + "");
                    String last = newBurnCb+"";
                    if (preViewBean != null && preViewBean.getInvest_cb()>0){
                        last = "" + CompuUtils.add(newBurnCb,preViewBean.getInvest_cb());
                    }
                    calculate(last);
                }
                break;
            case 2:
                if (balance >= 4) {
                    int newBurnCb = preViewBean.getBalance()*3 / 4;
                    binding.burningInput.setText(newBurnCb + "");
                    String last = newBurnCb+"";
                    if (preViewBean != null && preViewBean.getInvest_cb()>0){
                        last = "" + CompuUtils.add(newBurnCb,preViewBean.getInvest_cb());
                    }
                    calculate(last);
                }
                break;
            case 3:
                if (balance > 0) {
                    int newBurnCb = preViewBean.getBalance();
                    binding.burningInput.setText(preViewBean.getBalance() + "");
                    String last = newBurnCb+"";
                    if (preViewBean != null && preViewBean.getInvest_cb()>0){
                        last = "" + CompuUtils.add(newBurnCb,preViewBean.getInvest_cb());
                    }
                    calculate(last);
                }
                break;
        }
        // Focus is cleared after a pick, and the highlight is applied last so the watcher's
        // cleanSelect does not undo it.
        binding.burningInput.clearFocus();
        selectIndex(index);
    }

    /**
     * The current countdown timer and its task. startTime cancels both before creating new ones,
     * and onDestroy cancels them.
     */
    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Schedules a task every 1000 ms, starting at once, on the Timer's background thread. The work
     * is posted with runOnUiThread because it touches views.
     */
    private void startTime(){
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null){
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer == null && mTimerTask == null) {
            mTimer = new Timer();
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (preViewBean != null){
                                long end_time = preViewBean.getEnd_time();
                                long current_time = System.currentTimeMillis() / 1000;
                                long second = end_time - current_time;
                                // Once end_time has passed, the end countdown is no longer
                                // updated; setPreInfo has already shown zero.
                                if (second >= 0){
                                    binding.endTime.setText(DateUtils.getCountDownTime(second));
                                }

                                // While close_time is ahead, closeView shows the time remaining in
                                // HH:MM:SS. Afterwards it is hidden.
                                if (preViewBean.getClose_time()>current_time){
                                    long closeTime = preViewBean.getClose_time() - current_time;
                                    binding.closeView.setVisibility(View.VISIBLE);
                                    binding.closesTime.setText(DateUtils.formatSecondsToHHMMSS(closeTime));
                                }else {
                                    binding.closeView.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
            };
            mTimer.schedule(mTimerTask,0,1000);
        }
    }

    /**
     * Dispatches clicks by view id. A btn_next set unclickable by calculate or cleanState does not
     * reach this method.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.left_arror:
                finish();
                break;
            case R.id.right_arror:
                new MiningTipsDialog().show(getSupportFragmentManager(),"MiningTipsDialog");
                break;
            case R.id.item_select1:
                startSelect(0);
                break;
            case R.id.item_select2:
                startSelect(1);
                break;
            case R.id.item_select3:
                startSelect(2);
                break;
            case R.id.item_select4:
                startSelect(3);
                break;
            case R.id.input_clear_img:
                binding.burningInput.setText("");
                break;
            // Both rules buttons log a screen view and open the mining rules URL in
            // CassavaWebViewActivity with an empty title, auto_title false and is_terms true.
            case R.id.rules_btn:
            case R.id.rules_btn2:
                AnalyticsInstance.getInstance(this).logScreenView("mining_mininglist_rules_view", getClass().getSimpleName());
                Intent intent = new Intent(context, CassavaWebViewActivity.class);
                intent.putExtra("url", UrlUtils.getMiningRulesUrl());
                intent.putExtra("title", "");
                intent.putExtra("auto_title", false);
                intent.putExtra("is_terms", true);
                context.startActivity(intent);
                break;
            case R.id.btn_next:
                showConfirmDialog();
                break;
            // maximize_unit goes to the same configured target as the expired-round button.
            case R.id.maximize_unit:
                toAnswer();
                break;
        }
    }

    /**
     * Asks for confirmation before joining, but only while close_time is still ahead (isClose
     * true). Otherwise it goes straight to toAnswer.
     */
    private void showConfirmDialog() {
        if (preViewBean == null){
            return;
        }
        boolean isClose = false;
        if (preViewBean.getClose_time()>(System.currentTimeMillis()/1000)){
            isClose = true;
        }
        if (!isClose){
            toAnswer();
            return;
        }
        // A full-width bottom dialog with a dimmed background. It can be dismissed by back or by
        // an outside tap.
        new BYDialog.Builder(NewMiningDetailsActivity.this)
                .setDialogView(R.layout.dialog_logout_layout)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        View dia_close = view.findViewById(R.id.dia_close);
                        TextView btn_left = view.findViewById(R.id.btn_left);
                        TextView btn_right = view.findViewById(R.id.btn_right);
                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);
                        title.setText("Confirm to join the adventure?");
                        btn_left.setText("CANCEL");
                        btn_right.setText("HUNT NOW");
                        content.setVisibility(View.GONE);
                        btn_left.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dia_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        btn_right.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The preview is checked again because it may have changed while
                                // the dialog was open.
                                if (preViewBean == null){
                                    return;
                                }
                                dialog.dismiss();
                                try {
                                    // The loading dialog shown here is closed by the join-result
                                    // observer in initDate.
                                    showLoadingDialog();
                                    // salt is a random integer from 0 to 999. It appears both
                                    // before the timestamp and at the end of the payload.
                                    int salt = (int) (Math.random() * 1000);

                                    String numStr = binding.burningInput.getText().toString();
                                    String publicKey =  "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw5pQStObRic/zPe/1n5dJsyuv0ehsGo5egqJF3EHeP5Rw4MQaKupg1BgLHggGOluWix37EOYkeOFc0qdaFJ7xYu1q6SdHDtwZrjfi1vS7A+8AE/kcSEQnGupwMlPotOeefuK4rXtlgDYwyJquY1/fLm5JZaSdlM62uMPEM+Rxv4PZiEiD1GbwunWZ3BPZ13Bqf5s03U90CTeQpD6usnV1B1xoBZ7I7xhfDbjYEuc6dT055BN+OrhARsRgzDL6J5LOqBNidZZf0gF36uzGWjxA7Z2ASWNyWZgQvfEZBPnO/EdECuydZ811lu7o7eowQrVx19934JO+yRn/swliLDx5QIDAQAB";
                                    // Payload format is "userId:" + salt + unixSeconds + ":" +
                                    // typedAmount + ":" + salt. For example, user 42, salt 7 and
                                    // amount 100 give "42:7", then the seconds, then ":100:7". The
                                    // amount is the raw typed text, without invest_cb.
                                    String data = UserUtils.INSTANCE.getUserId() + ":"
                                            + salt + (System.currentTimeMillis() / 1000) + ":"
                                            + numStr + ":"
                                            + salt;
                                    // Only the RSA ciphertext is sent. It goes with the pool and
                                    // round ids taken from the preview. Any exception from
                                    // encryption, analytics or the call is caught and ignored.
                                    String encryptData = RsaUtils.Encrypt(publicKey, data);

                                    AnalyticsInstance.getInstance(context)
                                            .logClickItem( getScreenName(),
                                                    "click_investdetails_join");
                                    viewModel.joinMining(NewMiningDetailsActivity.this,preViewBean.getPool_id(),preViewBean.getRound_id(),encryptData);
                                }catch (Exception ignored){
                                }
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Success dialog, centered at 85% width. An outside tap does not close it.
     */
    private void showResultDialog() {
        new BYDialog.Builder(NewMiningDetailsActivity.this)
                .setDialogView(R.layout.app_dialog_layout)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(false)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        ImageView top_bg = view.findViewById(R.id.top_bg);
                        ImageView dia_close = view.findViewById(R.id.dia_close);
                        top_bg.setImageResource(R.mipmap.img_join_mining_success);
                        // Closing the dialog also finishes this screen.
                        dia_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        // Tapping the image opens the configured target via toAnswer, then
                        // finishes this screen.
                        top_bg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                toAnswer();
                                finish();
                            }
                        });
                    }
                })
                .show();
    }

    /**
     * Reads the cached home configuration JSON from KVUtils, parses it into HomeConfigBean and
     * hands the center's active_target_url to AppUrlSchemeUtils.dealScheme.
     */
    private void toAnswer(){
        String home_config_info = KVUtils.INSTANCE.getString("home_config_info");
        // A blank cache, a parse exception, a null config or a null center all end without any
        // navigation.
        if (!StringUtils.isSpace(home_config_info)) {
            try {
                HomeConfigBean home_config = GsonUtils.fromJson(home_config_info, HomeConfigBean.class);
                if (home_config != null) {
                    CenterDTO center = home_config.getCenter();
                    if (center != null) {
                        AppUrlSchemeUtils.dealScheme(NewMiningDetailsActivity.this, center.getActive_target_url());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_new_mining_detail_layout;
    }

    /**
     * Also used as the screen name for the join click event logged in the confirm dialog.
     */
    @Override
    protected String getScreenName() {
        return "mining_investdetails_view";
    }


    /**
     * Cancels the countdown so no more UI updates are posted after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null){
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
