/*
 * Shows the details of one hunt round and lets the user choose how many CB to burn before joining
 * it. initView wires the buttons and a text watcher, and initDate asks MiningViewModel for the
 * earnings preview. The preview arrives through LiveData into detailBean, and setInfo and
 * calculate redraw from it. Each edit of the burn amount recomputes personal power, share of total
 * power and hourly earnings, and enables the next button only while the amount is within range.
 * Confirming the dialog builds an encrypted payload and calls joinMining, and a true result routes
 * to /investMining and closes this screen.
 */
package com.almelor.cassava.module.mining;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.almelor.cassava.R;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.databinding.ActivityStartMiningLayoutBinding;
import com.almelor.cassava.module.mining.bean.MiningPreviewBean;
import com.almelor.cassava.module.mining.bean.StartMiningDetailBean;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.CompuUtils;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.FormatUtils;
import com.almelor.cassava.utils.RsaUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.viewmodel.MiningViewModel;
import com.almelor.cassava.widget.MiningTipsDialog;
import com.therouter.TheRouter;

public class StartMiningActivity extends BaseActivity implements View.OnClickListener {
    private ActivityStartMiningLayoutBinding binding;

    private MiningViewModel viewModel;
    StartMiningDetailBean continueDetail;
    /**
     * Filled by router injection and used only for the preview request in initDate, so both must
     * be set before initDate runs; the join request and the navigation afterwards take the ids
     * from detailBean instead.
     */
    int pool_id;
    int round_id;
    /**
     * Latest preview from the view model; it stays null until the first response arrives, which is
     * why every handler that reads it checks for null first.
     */
    private MiningPreviewBean detailBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_FFFFFF, true);
        binding = DataBindingUtil.setContentView(this, getContentLayout());
        binding.appBar.leftArror.setOnClickListener(this);
        binding.appBar.rightArror.setOnClickListener(this);
        binding.appBar.appBarTitle.setText("Hunt Details");
        binding.appBar.rightArror.setImageResource(R.mipmap.icon_warn_grey);
        binding.btnNext.setOnClickListener(this);
        binding.inputMax.setOnClickListener(this);

        // The button starts disabled, and only calculate re-enables it, once the typed amount is
        // between min_invest and balance.
        binding.btnNext.setClickable(false);
        // Returning false leaves the keyboard action unconsumed, so the editor's default IME
        // behaviour still runs.
        binding.burningInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                return false;
            }
        });
        binding.burningInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input counts as empty and resets the figures instead of feeding
                // blank text to the arithmetic.
                if (StringUtils.isSpace(binding.burningInput.getText().toString())) {
                    cleanState();
                    return;
                }
                String inputNum = binding.burningInput.getText().toString();
                //已投入的积分加上本次输入的积分
                String power = "0";
                // The projection covers the whole stake, so CB already invested this round is
                // added to the typed amount; e.g. invest_cb 100 plus input 50 gives power "150".
                if (detailBean != null && detailBean.getInvest_cb() > 0) {
                    power = CompuUtils.add(inputNum, detailBean.getInvest_cb() + "").toString();
                } else {
                    power = inputNum;
                }
                calculate(power);

            }
        });
    }

    /**
     * Restores the placeholders and disables the button. When the user already has a stake, it
     * recalculates from that stake alone, so the figures reflect the existing investment while the
     * button stays disabled because the input is empty.
     */
    private void cleanState() {
        binding.personalPowerNull.setVisibility(View.VISIBLE);
        binding.personalPower.setText("");
        binding.powerOccupationNull.setVisibility(View.VISIBLE);
        binding.powerOccupation.setText("");
        binding.powerOccupationUnit.setVisibility(View.GONE);

        binding.interestHourlyNum.setText("");
        binding.interestHourlyNumUnit.setText("");
        binding.interestHourlyNull.setVisibility(View.VISIBLE);

        binding.burningInputErrorTip.setVisibility(View.GONE);
        binding.btnNext.setClickable(false);
        binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
        binding.btnNext.setClickable(false);
        if (detailBean != null && detailBean.getInvest_cb() > 0) {
            calculate(detailBean.getInvest_cb() + "");
        }

    }

    //根据用户燃烧的积分，计算用户算力占比和挖矿数量
    private void calculate(String power) {
        // Nothing can be computed before the preview has loaded.
        if (detailBean == null) {
            return;
        }
        //更改ui
        binding.personalPowerNull.setVisibility(View.GONE);
        binding.powerOccupationNull.setVisibility(View.GONE);
        binding.interestHourlyNull.setVisibility(View.GONE);
        binding.powerOccupationUnit.setVisibility(View.VISIBLE);

        //检测输入的金额在范围之内
        if (!StringUtils.isSpace(binding.burningInput.getText().toString())) {
            if (CompuUtils.compareTo(binding.burningInput.getText().toString(), detailBean.getMin_invest() + "") < 0) {
                binding.burningInputErrorTip.setText("The input amount is less than" + detailBean.getMin_invest());
                binding.burningInputErrorTip.setVisibility(View.VISIBLE);
                binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
                binding.btnNext.setClickable(false);
            } else {
                if (CompuUtils.compareTo(binding.burningInput.getText().toString(), detailBean.getBalance() + "") > 0) {
                    binding.burningInputErrorTip.setText("Maximum amount:" + detailBean.getBalance());
                    binding.burningInputErrorTip.setVisibility(View.VISIBLE);
                    binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
                    binding.btnNext.setClickable(false);
                } else {
                    binding.burningInputErrorTip.setVisibility(View.GONE);
                    binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_bg);
                    binding.btnNext.setClickable(true);
                }
            }
        } else {
            binding.btnNext.setBackgroundResource(R.drawable.bg_button_32be4b_gradient_un);
            binding.btnNext.setClickable(false);
        }

        //个人算力
        String minted_power = detailBean.getMinted_power();
        // Personal power is the burned CB times the minting efficiency; e.g. power "150" with
        // minted_power "2" gives "300".
        String userPower = CompuUtils.multiply(power, minted_power).toString();
        Log.e("---", "===========用户输入的挖矿积分=" + power);
        Log.e("---", "===========挖矿效率=" + minted_power);
        Log.e("---", "===========用户算力=" + userPower);

        binding.personalPower.setText(FormatUtils.strAddComma(userPower + ""));

        //总算力  总算力= （总燃烧+当前用户所烧积分）* 挖矿效率
        String totalNum = CompuUtils.multiply(detailBean.getMining_cb() + "", detailBean.getMinted_power()).toString();
        String inputBurnCB = binding.burningInput.getText().toString();
        if (StringUtils.isSpace(inputBurnCB)) {
            inputBurnCB = "0";
        }
        // Total power is (already mined CB + typed amount) times efficiency; e.g. mining_cb 1000
        // and input 50 with efficiency 2 give "2100". Empty input counts as 0, so the total is
        // then just the existing pool.
        totalNum = CompuUtils.multiply(CompuUtils.add(inputBurnCB, detailBean.getMining_cb() + "").toString(), detailBean.getMinted_power()).toString();

        // An empty pool would make the divisor zero, so it is replaced with 1 and the division
        // below can still run.
        if (totalNum.equals("0")) {
            //总燃烧为0.  除数不能为0
            totalNum = "1";
        }
        //算力占比
        String proportion = CompuUtils.divide(userPower + "", totalNum).toString();//算力占比

        // Converts the ratio to a percentage; 300 / 2100 is about 0.142857, shown as about
        // 14.285714 with six decimals.
        proportion = CompuUtils.multiply(proportion, "100").toString();


        Log.e("---", "===========用户算力=" + userPower);
        Log.e("---", "===========总算力=" + totalNum);
        Log.e("---", "===========算力占比=" + proportion);

        binding.powerOccupation.setText(FormatUtils.nunDecimal(proportion, 6));
        binding.powerOccupationUnit.setText("%");

        //每小时利息
        String earn_num = CompuUtils.divide(userPower, totalNum).toString();
        earn_num = CompuUtils.multiply(earn_num, detailBean.getRound_reward()).toString();
        binding.interestHourlyNum.setText(FormatUtils.nunDecimal(earn_num, 6));
        binding.interestHourlyNumUnit.setText(" " + detailBean.getInterest_hourly_symbol());
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

        viewModel = new ViewModelProvider(this).get(MiningViewModel.class);
        // Each preview response replaces detailBean and redraws the screen.
        viewModel.getMiningPreviewLiveData().observe(this, new Observer<MiningPreviewBean>() {
            @Override
            public void onChanged(MiningPreviewBean startMiningDetailBean) {
                detailBean = startMiningDetailBean;
                setInfo();
            }
        });
        viewModel.getJoinMiningLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                dismissDialog();
                // On false the loading dialog is only dismissed and the user stays here; on true
                // the next screen gets the pool and round ids from the preview.
                if (aBoolean) {
                    //参加挖矿成功
                    TheRouter.build("/investMining")
                            .withInt("pool_id", detailBean.getPool_id())
                            .withInt("round_id", detailBean.getRound_id())
                            .navigation();
                    finish();
                }
            }
        });
        // Starts the preview request; its result arrives through the first observer above.
        viewModel.earningsPreview(this, pool_id, round_id);
    }

    /**
     * Fills the static fields (period, avatar, network logo, balance, minimum hint). When the user
     * already holds a stake, it also shows the projected figures for that stake.
     */
    private void setInfo() {
        if (detailBean == null) {
            return;
        }

        binding.investTime.setText("Period:" + DateUtils.formatMrDrHInMillis(detailBean.getStart_time()) + " to " + DateUtils.formatMrDrHInMillis(detailBean.getEnd_time()));
        Glide.with(context).load(detailBean.getAvatar_url()).into(binding.userIcon);
        Glide.with(context).load(detailBean.getNetwork_logo_url()).circleCrop().into(binding.networkLogo);

        binding.balanceNum.setText(FormatUtils.strAddComma(detailBean.getBalance() + ""));
        binding.burningInput.setHint("Min Burn " + detailBean.getMin_invest() + " CB");

        //如果有输入的积分
        if (detailBean.getInvest_cb() > 0) {
            binding.personalPowerNull.setVisibility(View.INVISIBLE);
            binding.powerOccupationNull.setVisibility(View.INVISIBLE);
            binding.interestHourlyNull.setVisibility(View.INVISIBLE);
            calculate(detailBean.getInvest_cb() + "");
        } else {
            binding.personalPowerNull.setVisibility(View.VISIBLE);
            binding.powerOccupationNull.setVisibility(View.VISIBLE);
            binding.interestHourlyNull.setVisibility(View.VISIBLE);
        }

        if (detailBean != null && detailBean.getInvest_cb() > 0) {

            Log.e("--试试--", detailBean.toString());
            calculate(detailBean.getInvest_cb() + "");
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_start_mining_layout;
    }

    @Override
    protected String getScreenName() {
        return "mining_investdetails_view";
    }

    /**
     * Reuses the logout dialog layout as a bottom sheet with the title, button texts and hidden
     * content replaced. Only the right button goes on to join; cancel and close just dismiss.
     */
    private void showConfirmDialog() {
        new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_logout_layout)
                .setScreenWidthP(1.0f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        View diaClose = view.findViewById(R.id.dia_close);
                        TextView btnLeft = view.findViewById(R.id.btn_left);
                        TextView btnRight = view.findViewById(R.id.btn_right);
                        TextView title = view.findViewById(R.id.title);
                        TextView content = view.findViewById(R.id.content);
                        title.setText("Confirm to join the adventure?");
                        btnLeft.setText("CANCEL");
                        btnRight.setText("HUNT NOW");
                        content.setVisibility(View.GONE);
                        btnLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        diaClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        btnRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                try {
                                    showLoadingDialog();
                                    //生成加入挖矿所需参数
                                    int randomNum = (int) (Math.random() * 1000);
                                    // The fields are joined with colons, but the random number and
                                    // the epoch seconds are concatenated with no separator between
                                    // them; e.g. random 7 and seconds T give "userId:7T:amount:7".
                                    String content = UserUtils.INSTANCE.getUserId() + ":" +
                                            randomNum +
                                            System.currentTimeMillis() / 1000 +
                                            ":" +
                                            binding.burningInput.getText().toString() + ":" +
                                            randomNum;
                                    // The payload is passed with the embedded key string to
                                    // RsaUtils.Encrypt, and joinMining sends the returned string.
                                    String encoder = RsaUtils.Encrypt("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw5pQStObRic/zPe/1n5dJsyuv0ehsGo5egqJF3EHeP5Rw4MQaKupg1BgLHggGOluWix37EOYkeOFc0qdaFJ7xYu1q6SdHDtwZrjfi1vS7A+8AE/kcSEQnGupwMlPotOeefuK4rXtlgDYwyJquY1/fLm5JZaSdlM62uMPEM+Rxv4PZiEiD1GbwunWZ3BPZ13Bqf5s03U90CTeQpD6usnV1B1xoBZ7I7xhfDbjYEuc6dT055BN+OrhARsRgzDL6J5LOqBNidZZf0gF36uzGWjxA7Z2ASWNyWZgQvfEZBPnO/EdECuydZ811lu7o7eowQrVx19934JO+yRn/swliLDx5QIDAQAB", content);
                                    AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_investdetails_join");

                                    // The result comes back through getJoinMiningLiveData, whose
                                    // observer closes the loading dialog shown above.
                                    viewModel.joinMining(StartMiningActivity.this, detailBean.getPool_id(), detailBean.getRound_id(), encoder);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }

                            }
                        });
                    }
                })
                .show();
    }

    @Override
    public void onClick(View view) {
        // Handles the back arrow, the join button, the max shortcut and the tips icon, all
        // registered in initView.
        switch (view.getId()) {
            case R.id.left_arror:
                finish();
                break;
            case R.id.btn_next:
                //参与狩猎
                showConfirmDialog();
                break;
            case R.id.input_max:
                if (detailBean != null) {
                    // Setting the text fires afterTextChanged, so the figures and the button state
                    // update as if the balance had been typed.
                    binding.burningInput.setText(detailBean.getBalance() + "");
                }
                break;
            case R.id.right_arror:
                MiningTipsDialog dialog = new MiningTipsDialog();
                dialog.show(getSupportFragmentManager(), "MiningTipsDialog");
                break;
        }
    }
}
