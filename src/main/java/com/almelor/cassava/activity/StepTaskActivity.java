/*
 * Runs a daily step challenge screen: it loads the period's targets from StepViewModel, starts or
 * stops StepService to count steps, and shows progress, tier rewards and countdowns to the
 * period's reset. Data flows from getStepInfo into the StepInfoBean observer, which calls
 * setStepInfo to set the three step thresholds and choose the ended, idle or tracking display. A
 * session counts as active when JSON is stored under "start_step_time" and the time in
 * "reset_step_time" is still ahead; getStartTime and checkIsToday read these keys to decide
 * whether the start button starts or stops. Three java.util.Timer pairs drive the UI refreshes,
 * each posting its work back to the main thread, and onDestroy cancels all of them. Stopping
 * encrypts the step count and sends it through the view model, whose success observer shows an
 * animated reward dialog.
 */
package com.almelor.cassava.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.base.BaseActivity;
import com.almelor.cassava.bean.LocalStepsInfoBean;
import com.almelor.cassava.bean.RecentRecord;
import com.almelor.cassava.bean.StepInfoBean;
import com.almelor.cassava.bean.StepShareBean;
import com.almelor.cassava.bean.Target;
import com.almelor.cassava.ui.commondialog.BYDialog;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.AnalyticsInstance;
import com.almelor.cassava.utils.CalcUtils;
import com.almelor.cassava.utils.DateUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.RsaUtils;
import com.almelor.cassava.utils.ShareUtils;
import com.almelor.cassava.utils.SystemBarUtils;
import com.almelor.cassava.utils.UrlUtils;
import com.almelor.cassava.utils.UserUtils;
import com.almelor.cassava.utils.step.StepSPHelper;
import com.almelor.cassava.utils.step.StepService;
import com.almelor.cassava.utils.step.StepUtil;
import com.almelor.cassava.viewmodel.StepViewModel;
import com.almelor.cassava.widget.LinearGradientForegroundSpan;
import com.almelor.cassava.widget.chart.PointDataBean;
import com.almelor.cassava.widget.chart.StudyBendLine;
import com.almelor.cassava.widget.progress.CircleProgress;
import com.almelor.cassava.widget.progress.ProgressPointDataBean;
import com.almelor.cassava.widget.progress.ZzHorizontalProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * Handles its own clicks through onClick for the share icon, the history link, the rules link and
 * the start button; the back arrow has a separate listener that finishes the activity.
 */
public class StepTaskActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Horizontal bar measured in raw steps, with its max set to maxStep, unlike circleProgress,
     * which takes a percentage.
     */
    private ZzHorizontalProgressBar step_progress_bar;
    private CircleProgress circleProgress;
    private TextView center_step_value;
    private TextView center_step_num;
    private TextView center_step_title;
    private TextView next_step_time;
    private TextView start_step_btn;
    private ConstraintLayout start_step_btn_bg;
    private TextView next_step_num;
    private StudyBendLine lineChart;
    /**
     * Three milestone labels built in setStepInfo, one per target, each paired with its step
     * threshold.
     */
    private List<ProgressPointDataBean> pointFList;

    /**
     * Step count that means 100 percent. setStepInfo sets it to the third target's steps; until
     * then it stays 100, so any early progress is computed against 100.
     */
    private int maxStep = 100;
    /**
     * Tier boundaries in steps. Below mIndex1 earns nothing, [mIndex1, mIndex2) earns target 0,
     * [mIndex2, mIndex3) earns target 1, and mIndex3 or more earns target 2. The tier checks
     * assume mIndex1 < mIndex2 < mIndex3. The defaults apply until the targets load.
     */
    private int mIndex1 = 30;
    private int mIndex2 = 50;
    private int mIndex3 = 100;

    private StepViewModel viewModel;
    /**
     * Latest server state, replaced by each getStepInfo result. It is null until the first result
     * arrives, which is why the start button ignores taps before then.
     */
    private StepInfoBean stepInfoBean;
    /**
     * mTimer and mTimerTask count down on the button after the reward is claimed. mTimer2 and
     * mTimerTask2 count down to the reset on the reward row. mStepsTimer and mStepsTimerTask poll
     * the step count. A non-null field marks its timer as running, and each field is nulled when
     * cancelled so that timer can be started again.
     */
    private Timer mTimer, mTimer2, mStepsTimer;
    private TimerTask mTimerTask, mTimerTask2, mStepsTimerTask;

    @Override
    protected void initView(Bundle savedInstanceState) {
        SystemBarUtils.setStatusBarColor(this, R.color.color_AFF5FF, true);

        findViewById(R.id.right_icon).setOnClickListener(this);
        step_progress_bar = (ZzHorizontalProgressBar) findViewById(R.id.step_progress_bar);
        circleProgress = (CircleProgress) findViewById(R.id.myTickCircleProgress2);
        center_step_num = (TextView) findViewById(R.id.center_step_num);
        start_step_btn = (TextView) findViewById(R.id.start_step_btn);
        start_step_btn_bg = (ConstraintLayout) findViewById(R.id.start_step_btn_bg);
        next_step_time = (TextView) findViewById(R.id.next_step_time);
        next_step_num = (TextView) findViewById(R.id.next_step_num);
        center_step_value = (TextView) findViewById(R.id.center_step_value);
        center_step_title = (TextView) findViewById(R.id.center_step_title);
        lineChart = (StudyBendLine) findViewById(R.id.chart1);
        start_step_btn.setOnClickListener(this);
        findViewById(R.id.right_icon).setOnClickListener(this);
        findViewById(R.id.step_more).setOnClickListener(this);
        findViewById(R.id.btn_rules).setOnClickListener(this);
        // The back arrow closes the screen directly instead of going through onClick.
        findViewById(R.id.left_arror).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Polls today's step count every 3 seconds, with the first run after 3 seconds, and refreshes
     * the ring, bar, counter and tier texts. It returns early if the timer is already running, so
     * repeated calls from initStepService do not stack timers. The ring takes a percentage: with
     * maxStep 100 and 42 steps, 42/100*100 gives 42; with maxStep 8000 and 5000 steps it gives
     * 62.5, which the cast cuts down to 62.
     */
    private void startStepTimer() {
        if (mStepsTimer != null || mStepsTimerTask != null) {
            return;
        }
        mStepsTimer = new Timer();
        mStepsTimerTask = new TimerTask() {
            @Override
            public void run() {
                // A TimerTask runs on the Timer's background thread, so view updates are posted to
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int curStep = getSteps();
                        double divide = CalcUtils.divide(Double.valueOf(curStep), Double.valueOf(maxStep));
                        double multiply = CalcUtils.multiply(Double.valueOf(divide), Double.valueOf(100));
                        circleProgress.setProgress((int) multiply);
                        step_progress_bar.setProgress(curStep);
                        center_step_num.setText(curStep + "");
                        setBtnText();
                    }
                });
            }
        };
        // Timer.schedule with a period uses fixed delay, so a slow tick pushes the later ones back
        // instead of letting them bunch up.
        mStepsTimer.schedule(mStepsTimerTask, 3000, 3000);
    }

    /**
     * Shows a per-second countdown to reset_at on the start button for the claimed state. It first
     * cancels the reward-row timer and the step-polling timer, because neither applies once the
     * period has ended. It then returns if its own timer is already running. Each tick reads
     * stepInfoBean, so this method must only start after stepInfoBean is set, which setStepInfo
     * ensures.
     */
    private void startBtnTime() {
        if (mTimer2 != null) {
            mTimer2.cancel();
            mTimer2 = null;
        }
        if (mTimerTask2 != null) {
            mTimerTask2.cancel();
            mTimerTask2 = null;
        }
        if (mStepsTimer != null) {
            mStepsTimer.cancel();
            mStepsTimer = null;
        }
        if (mStepsTimerTask != null) {
            mStepsTimerTask.cancel();
            mStepsTimerTask = null;
        }
        if (mTimer != null || mTimerTask != null) {
            return;
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // reset_at is compared in epoch seconds, so the millisecond clock is
                        // divided by 1000. For example, reset_at 1,000,100 at now 1,000,000 leaves
                        // 100 seconds.
                        long currentTime = System.currentTimeMillis() / 1000;
                        long l = stepInfoBean.getReset_at() - currentTime;
                        if (l > 0) {
                            start_step_btn.setText(DateUtils.getSimpleCountDownTime(l));
                        } else {
                            start_step_btn.setText("00:00:00");
                            if (mTimer != null) {
                                mTimer.cancel();
                                mTimer = null;
                            }
                            if (mTimerTask != null) {
                                mTimerTask.cancel();
                                mTimerTask = null;
                            }
                            // This Handler binds to the main looper because the code runs inside
                            // runOnUiThread. After 2 seconds it clears the stored session,
                            // broadcasts stop_step, zeroes the saved step count, stops StepService
                            // and reloads the step info for the new period.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    KVUtils.INSTANCE.put("start_step_time", "");
                                    KVUtils.INSTANCE.put("reset_step_time", 0);
                                    XZEventBus.INSTANCE.submitValue("stop_step", 0);
                                    KVUtils.INSTANCE.put("intent_alarm_0_separate", true);
                                    StepSPHelper.setCurrentStep(context, 0);
                                    Intent intent = new Intent(StepTaskActivity.this, StepService.class);
                                    stopService(intent);
                                    viewModel.getStepInfo(StepTaskActivity.this);
                                    // The button shows Start! again only when no session is stored
                                    // or the stored reset time has passed.
                                    if (TextUtils.isEmpty(getStartTime()) || !checkIsToday()) {
                                        start_step_btn.setText("Start!");
                                        flicker(start_step_btn_bg);
                                    }
                                    circleProgress.setProgress(0);
                                    step_progress_bar.setProgress(0);
                                    center_step_num.setText("0");
                                }
                            }, 2000);
                        }
                    }
                });
            }
        };
        // A delay of 0 makes the countdown appear at once, then it updates every second.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * Counts down to reset_at on the reward row once per second while the period is open. If
     * stepInfoBean is null, l stays 0 and the row shows a zero countdown instead of resetting.
     * Once reset_at has strictly passed, the timer cancels itself and the step poller and shows
     * zero steps remaining. After 2 seconds it runs the same reset as startBtnTime, without the
     * Start! button update.
     */
    private void startRewardTime() {
        if (mTimer2 != null || mTimerTask2 != null) {
            return;
        }
        mTimer2 = new Timer();
        mTimerTask2 = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long currentTime = System.currentTimeMillis() / 1000;
                        long l = 0;
                        if (stepInfoBean != null) {
                            l = stepInfoBean.getReset_at() - currentTime;
                        }
                        // The test is strictly negative: at exactly reset_at the countdown still
                        // shows, and the next tick triggers the reset.
                        if (l < 0) {
                            if (mTimer2 != null) {
                                mTimer2.cancel();
                                mTimer2 = null;
                            }
                            if (mTimerTask2 != null) {
                                mTimerTask2.cancel();
                                mTimerTask2 = null;
                            }
                            if (mStepsTimer != null) {
                                mStepsTimer.cancel();
                                mStepsTimer = null;
                            }
                            if (mStepsTimerTask != null) {
                                mStepsTimerTask.cancel();
                                mStepsTimerTask = null;
                            }
                            // The remaining-steps text is zeroed at once; the ring, bar and
                            // counter follow after the 2-second delay.
                            next_step_num.setText("0 ");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    KVUtils.INSTANCE.put("start_step_time", "");
                                    KVUtils.INSTANCE.put("reset_step_time", 0);
                                    XZEventBus.INSTANCE.submitValue("stop_step", 0);
                                    KVUtils.INSTANCE.put("intent_alarm_0_separate", true);
                                    StepSPHelper.setCurrentStep(context, 0);
                                    Intent intent = new Intent(StepTaskActivity.this, StepService.class);
                                    stopService(intent);
                                    viewModel.getStepInfo(StepTaskActivity.this);
                                    circleProgress.setProgress(0);
                                    step_progress_bar.setProgress(0);
                                    center_step_num.setText("0");
                                }
                            }, 2000);
                        } else {
                            next_step_time.setText(DateUtils.getCountDownTime(l));
                        }
                    }
                });

            }
        };
        mTimer2.schedule(mTimerTask2, 0, 1000);
    }

    /**
     * Converts the recent records into chart points, keeping their order. Only the first label
     * keeps the full date string. Later labels keep the text from the first space onward, leading
     * space included, so each later date must contain a space or substring(-1) throws.
     */
    private void setData(List<RecentRecord> datas) {
        ArrayList<PointDataBean> dataBean = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            float steps = datas.get(i).getSteps();
            String date = datas.get(i).getDate();
            if (i != 0) {
                date = date.substring(date.indexOf(" "));
            }
            PointDataBean beanF = new PointDataBean(date, steps);
            dataBean.add(beanF);
        }
        lineChart.updateTime(dataBean);
    }

    /**
     * Cancels all three timer pairs, so no tick calls runOnUiThread or touches views after the
     * activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer2 != null) {
            mTimer2.cancel();
            mTimer2 = null;
        }
        if (mTimerTask2 != null) {
            mTimerTask2.cancel();
            mTimerTask2 = null;
        }
        if (mStepsTimer != null) {
            mStepsTimer.cancel();
            mStepsTimer = null;
        }
        if (mStepsTimerTask != null) {
            mStepsTimerTask.cancel();
            mStepsTimerTask = null;
        }
    }

    /**
     * Applies stepInfoBean to the screen. It does nothing unless there are at least three targets,
     * because it reads indexes 0 to 2. The target steps become the tier thresholds, and the third
     * also becomes maxStep, so the bar ends at the last target. It then chooses between the ended
     * state, which shows the final numbers and the button countdown, and the open state, which
     * resumes or resets tracking based on the stored session.
     */
    private void setStepInfo() {
        if (stepInfoBean == null || stepInfoBean.getTargets() == null || stepInfoBean.getTargets().size() <= 2)
            return;
        mIndex1 = stepInfoBean.getTargets().get(0).getSteps();
        mIndex2 = stepInfoBean.getTargets().get(1).getSteps();
        mIndex3 = stepInfoBean.getTargets().get(2).getSteps();
        maxStep = stepInfoBean.getTargets().get(2).getSteps();
        CalcUtils.divide(Double.valueOf(mIndex1), Double.valueOf(maxStep));
        step_progress_bar.setMax(maxStep);
        pointFList = new ArrayList<>();
        pointFList.add(new ProgressPointDataBean(stepInfoBean.getTargets().get(0).getReward_amount(), mIndex1));
        pointFList.add(new ProgressPointDataBean(stepInfoBean.getTargets().get(1).getReward_amount(), mIndex2));
        // Only the last milestone label carries the reward symbol next to its amount.
        pointFList.add(new ProgressPointDataBean(stepInfoBean.getTargets().get(2).getReward_amount() + " " + stepInfoBean.getTargets().get(2).getReward_symbol(), mIndex3));
        step_progress_bar.setIndex(mIndex1, mIndex2, pointFList);
        // Starts as the first threshold, which is the distance from zero steps to the first tier;
        // setBtnText or the ended branch overwrites it.
        next_step_num.setText(mIndex1 + " ");
        // Ended state: the screen shows the server's ended_steps rather than the live sensor
        // count. For example, 73 ended steps against a maxStep of 100 set the ring to 73 and the
        // bar to 73. The counter animates up from 0, the button shows the time left to reset_at,
        // turns gray and loses its animation, and startBtnTime keeps that countdown ticking.
        if (stepInfoBean != null && stepInfoBean.getEnded()) {
            double divide = CalcUtils.divide(Double.valueOf(stepInfoBean.getEnded_steps()), Double.valueOf(maxStep));
            double multiply = CalcUtils.multiply(Double.valueOf(divide), Double.valueOf(100));
            circleProgress.setProgress((int) multiply);
            step_progress_bar.setProgress(stepInfoBean.getEnded_steps());
            setCenterStepNum(stepInfoBean.getEnded_steps(), center_step_num);
            long currentTime = System.currentTimeMillis() / 1000;
            long l = stepInfoBean.getReset_at() - currentTime;
            // Set once here so the button shows the time immediately; the first tick of
            // startBtnTime, at delay 0, replaces it every second after that.
            start_step_btn.setText(DateUtils.getSimpleCountDownTime(l));
            center_step_title.setText("Claimed ");
            next_step_time.setText("0 mins");
            next_step_num.setText("0 ");
            start_step_btn.setTextColor(getResources().getColor(R.color.color_FFFFFF));
            start_step_btn_bg.setBackground(getResources().getDrawable(R.drawable.bg_solid_d9d9d9_corner_24));
            clearAnimation(start_step_btn);
            center_step_value.setText(stepInfoBean.getEnded_reward());
            startBtnTime();
            setData(stepInfoBean.getRecent_records());
        } else {
            // With no stored session, or a stored reset time that has passed, the old count
            // belongs to an earlier period, so the saved step count is zeroed and StepService is
            // stopped. Otherwise tracking resumes and the tier texts refresh from the current
            // count.
            if (TextUtils.isEmpty(getStartTime()) || !checkIsToday()) {
                KVUtils.INSTANCE.put("intent_alarm_0_separate", true);
                StepSPHelper.setCurrentStep(context, 0);
                Intent intent = new Intent(StepTaskActivity.this, StepService.class);
                stopService(intent);
            } else {
                initStepService();
                setBtnText();
            }
            long currentTime = System.currentTimeMillis() / 1000;
            // Seconds until the reset. The reward countdown starts only while this is positive, so
            // a reset_at already in the past starts no timer.
            long l = stepInfoBean.getReset_at() - currentTime;
            next_step_time.setText(DateUtils.getCountDownTime(l));
            if (l > 0) {
                startRewardTime();
            }
            setData(stepInfoBean.getRecent_records());
        }
    }

    /**
     * Returns true when no reset time is stored (0 or less) or when the current time is still
     * before it. With reset_step_time 1,000,000, a check at 999,999 returns true and a check at
     * 1,000,000 returns false. Because an unset key also gives true, callers pair it with
     * getStartTime to decide whether a session is active.
     */
    private boolean checkIsToday() {
        long l = KVUtils.INSTANCE.getLong("reset_step_time");
        if (l <= 0) {
            return true;
        }
        long currentTime = System.currentTimeMillis() / 1000;
        if (currentTime < l) {
            return true;
        }
        return false;
    }

    /**
     * Returns the start time from the JSON session saved when tracking began. It returns null when
     * the key holds an empty string, which is how stopping and the reset timers clear it.
     */
    private String getStartTime() {
        String string = KVUtils.INSTANCE.getString("start_step_time");
        if (TextUtils.isEmpty(string)) {
            return null;
        } else {
            LocalStepsInfoBean bean = GsonUtils.fromJson(string, LocalStepsInfoBean.class);
            return bean.getStartTime();
        }
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(StepViewModel.class);
        // Both reset timers submit stop_step. Receiving it refetches the info and restores the
        // Start! state when the session has been cleared.
        XZEventBus.INSTANCE.observe(this, "stop_step", false, false, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                viewModel.getStepInfo(StepTaskActivity.this);
                if (TextUtils.isEmpty(getStartTime()) || !checkIsToday()) {
                    start_step_btn.setText("Start!");
                    flicker(start_step_btn_bg);
                }
            }
        });
        if (TextUtils.isEmpty(getStartTime()) || !checkIsToday()) {
            start_step_btn.setText("Start!");
            flicker(start_step_btn_bg);
        }
        // Each new StepInfoBean replaces the cached one and redraws the whole screen through
        // setStepInfo.
        viewModel.getStepInfoBean().observe(this, new Observer<StepInfoBean>() {
            @Override
            public void onChanged(StepInfoBean stepBeans) {
                stepInfoBean = stepBeans;
                setStepInfo();
            }
        });

        // A share result opens the system share sheet with its text and image URL; a null result
        // is ignored.
        viewModel.getShareStepModel().observe(this, new Observer<StepShareBean>() {
            @Override
            public void onChanged(StepShareBean listResult) {
                if (listResult != null) {
                    ShareUtils.systemShare(context, listResult.getText(), listResult.getImage_url());

                    AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_move_share");
                }
            }
        });

        // Result of the step submission in stopStep; a failed result does nothing. On success, a
        // count below the first threshold only triggers a refresh, because no tier was reached.
        viewModel.getPutStepModel().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                if (isSuccess) {
                    if (pullSteps < mIndex1) {
                        viewModel.getStepInfo(StepTaskActivity.this);
                        return;
                    }

                    // The tier is picked from pullSteps with the same boundaries as setBtnText.
                    // For example, thresholds 30/50/100 and 60 steps choose target 1's amount. The
                    // symbol always comes from target 0. With no targets, the dialog gets an empty
                    // amount and CB.
                    String amount = "";
                    String symbol = "CB";
                    if (stepInfoBean != null && stepInfoBean.getTargets() != null && !stepInfoBean.getTargets().isEmpty()) {
                        if (pullSteps >= mIndex1 && pullSteps < mIndex2) {
                            amount = stepInfoBean.getTargets().get(0).getReward_amount();
                        } else if (pullSteps >= mIndex2 && pullSteps < mIndex3) {
                            amount = stepInfoBean.getTargets().get(1).getReward_amount();
                        } else {
                            amount = stepInfoBean.getTargets().get(2).getReward_amount();
                        }
                        symbol = stepInfoBean.getTargets().get(0).getReward_symbol();
                    }
                    showAd(amount, symbol);
                }
            }
        });
        viewModel.getStepInfo(this);
    }

    /**
     * Counts the text view up from 0 to steps over 500 ms at a constant rate, writing the current
     * integer on each frame.
     */
    private void setCenterStepNum(int steps, TextView textView) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, steps);
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                textView.setText(animation.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }

    /**
     * Puts the start button into its ready look: the title reads Claimable, the text turns white,
     * the background turns green, and then the view pulses between 95 and 100 percent scale. A
     * duration of 500 ms with 3 reversing repeats gives four passes, about 2 seconds. fillAfter
     * keeps the last frame, which after an even number of passes is the starting 95 percent scale.
     */
    public void flicker(View view) {
        center_step_title.setText("Claimable ");
        start_step_btn.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        view.setBackground(getResources().getDrawable(R.drawable.bg_solid_83f05f_corner_24));
        // The pivot is half the layout params width and height; these are pixel sizes only when
        // the layout sets fixed dimensions.
        float width = view.getLayoutParams().width / 2;
        float height = view.getLayoutParams().height / 2;
        ScaleAnimation anim = new ScaleAnimation(0.95f, 1.0f, 0.95f, 1.0f, width, height);
        anim.setDuration(500);
        anim.setRepeatCount(3);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    /**
     * Removes the animation attached to exactly the view passed in.
     */
    public static void clearAnimation(View view) {
        view.clearAnimation();
    }

    /**
     * Today's count as reported by StepUtil. The 3-second poller reads it, and so do the tier
     * texts and the start button tap.
     */
    private int getSteps() {
        return StepUtil.getTodayStep(this);
    }

    /**
     * Derives the reward, the remaining steps and the button label from the live step count. With
     * thresholds 30/50/100: 10 steps show 0 CB, 20 remaining and Stop; 42 steps show target 0's
     * amount, 8 remaining and Claim; 120 steps show target 2's amount, 0 remaining and Claim.
     * Before targets load, the reward text is " CB" with an empty amount, while the remaining-step
     * texts use the default thresholds.
     */
    private void setBtnText() {
        int stepIndex = getSteps();
        String moneys = "";
        if (stepInfoBean != null && stepInfoBean.getTargets() != null && !stepInfoBean.getTargets().isEmpty()) {
            if (stepIndex < mIndex1) {
                moneys = "0";
            } else if (stepIndex >= mIndex1 && stepIndex < mIndex2) {
                moneys = stepInfoBean.getTargets().get(0).getReward_amount();
            } else if (stepIndex >= mIndex2 && stepIndex < mIndex3) {
                moneys = stepInfoBean.getTargets().get(1).getReward_amount();
            } else {
                moneys = stepInfoBean.getTargets().get(2).getReward_amount();
            }
        }
        center_step_value.setText(moneys + " CB");
        getStartTime();
        // Below the first tier nothing can be claimed, so the button offers Stop; from the first
        // tier up, stopping claims a reward.
        if (stepIndex < mIndex1) {
            int next = mIndex1 - stepIndex;
            next_step_num.setText(next + " ");
            start_step_btn.setText("Stop");
        } else {
            if (stepIndex < mIndex2) {
                int next = mIndex2 - stepIndex;
                next_step_num.setText(next + " ");
            } else if (stepIndex < mIndex3) {
                int next = mIndex3 - stepIndex;
                next_step_num.setText(next + " ");
            } else {
                next_step_num.setText("0 ");
            }
            start_step_btn.setText("Claim");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_icon:
                viewModel.getShareInfo(this);
                break;
            case R.id.step_more:
                AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_move_insightmore");
                Intent intent = new Intent(this, StepsHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_rules:
                Intent intent2 = new Intent(context, CassavaWebViewActivity.class);
                intent2.putExtra("url", UrlUtils.getStepsRules());
                context.startActivity(intent2);
                break;
            case R.id.start_step_btn:
                // Ignores taps until the info loads, and again once the period's reward has been
                // claimed.
                if (stepInfoBean == null || stepInfoBean.getEnded()) {
                    return;
                }
                String startTime = getStartTime();
                // During an active session, the tap always opens the stop confirmation, which
                // submits the current count; in a reward tier the label is set to Claim first.
                if (!TextUtils.isEmpty(startTime) && checkIsToday()) {
                    int stepIndex = getSteps();
                    if (stepIndex < mIndex1) {
                        try {
                            showStopDialog(stepIndex);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    } else {
                        //领取
                        start_step_btn.setText("Claim");
                        try {
                            showStopDialog(stepIndex);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                } else {
                    // With no active session, the tap starts one. API levels above 28 need the
                    // runtime ACTIVITY_RECOGNITION permission; older levels start straight away.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        if (PermissionUtils.isGranted(Manifest.permission.ACTIVITY_RECOGNITION)) {
                            AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_move_start");
                            String nowString = TimeUtils.getNowString();
                            // The session record holds the current time string, 0, the start in
                            // epoch seconds and the server's reset time. The same JSON goes to
                            // start_step_time and user_last_step. reset_at is stored separately
                            // under reset_step_time, which checkIsToday compares against.
                            LocalStepsInfoBean localStepsInfoBean = new LocalStepsInfoBean(nowString, 0, System.currentTimeMillis() / 1000, stepInfoBean.getReset_at());
                            String localString = GsonUtils.toJson(localStepsInfoBean);
                            KVUtils.INSTANCE.put("start_step_time", localString);
                            KVUtils.INSTANCE.put("reset_step_time", stepInfoBean.getReset_at());
                            KVUtils.INSTANCE.put("user_last_step", localString);
                            initStepService();
                        } else {
                            PermissionUtils.permission(Manifest.permission.ACTIVITY_RECOGNITION)
                                    .rationale(new PermissionUtils.OnRationaleListener() {
                                        @Override
                                        public void rationale(@NonNull UtilsTransActivity activity, @NonNull ShouldRequest shouldRequest) {
                                            // The system prompt is not repeated; the in-app dialog
                                            // explains the permission and can open the app
                                            // settings instead.
                                            shouldRequest.again(false);
                                            showPermissionDialog();
                                        }
                                    })
                                    .callback(new PermissionUtils.FullCallback() {
                                        @Override
                                        public void onGranted(@NonNull List<String> permissionsGranted) {
                                            AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_move_start");
                                            String nowString = TimeUtils.getNowString();
                                            LocalStepsInfoBean localStepsInfoBean = new LocalStepsInfoBean(nowString, 0, System.currentTimeMillis() / 1000, stepInfoBean.getReset_at());
                                            String localString = GsonUtils.toJson(localStepsInfoBean);
                                            KVUtils.INSTANCE.put("start_step_time", localString);
                                            KVUtils.INSTANCE.put("reset_step_time", stepInfoBean.getReset_at());
                                            KVUtils.INSTANCE.put("user_last_step", localString);
                                            initStepService();
                                        }

                                        // A denial leaves no session stored.
                                        @Override
                                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                                        }
                                    })
                                    .request();
                        }
                    } else {
                        AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_move_start");
                        String nowString = TimeUtils.getNowString();
                        LocalStepsInfoBean localStepsInfoBean = new LocalStepsInfoBean(nowString, 0, System.currentTimeMillis() / 1000, stepInfoBean.getReset_at());
                        String localString = GsonUtils.toJson(localStepsInfoBean);
                        KVUtils.INSTANCE.put("start_step_time", localString);
                        KVUtils.INSTANCE.put("reset_step_time", stepInfoBean.getReset_at());
                        KVUtils.INSTANCE.put("user_last_step", localString);
                        initStepService();
                    }
                }
                break;
        }
    }

    /**
     * Holds the animation file most recently loaded by showAd.
     */
    PAGFile pagFile1 = null;

    /**
     * Reward dialog, centred at 85 percent of the screen width over a 0.7 dim, and dismissible by
     * back or by an outside tap. It plays the claim animation once; 2 seconds after the animation
     * ends, the dialog dismisses itself and refetches the step info so the screen shows the
     * claimed state. Separately, 2 seconds after the dialog is built, the title counts from 0 to
     * the amount with a gradient from white to R.color.color_FECD11, and the symbol is drawn
     * beside it. titleStr must parse as an int, otherwise Integer.parseInt throws.
     */
    private void showAd(final String titleStr, final String symbol) {
        new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_pag_layout)
                .setScreenWidthP(0.85f)
                .setGravity(Gravity.CENTER)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                    @Override
                    public void onBuildChildView(IDialog dialog, View view, int layoutRes) {
                        RelativeLayout topBg = view.findViewById(R.id.top_bg);
                        TextView title = view.findViewById(R.id.pag_title);
                        TextView subTitle = view.findViewById(R.id.pag_title_unit);
                        // The PAGView is created in code and added to top_bg at full width and
                        // height.
                        PAGView pagview = new PAGView(StepTaskActivity.this);
                        pagview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        topBg.addView(pagview);
                        pagFile1 = PAGFile.Load(getAssets(), "icon_claim_reward.pag");
                        pagview.setComposition(pagFile1);
                        // Plays a single time; the end of that play schedules the dismissal below.
                        pagview.setRepeatCount(1);
                        pagview.play();
                        pagview.addListener(new PAGView.PAGViewListener() {
                            @Override
                            public void onAnimationStart(PAGView p0) {
                                Log.e("pagView", "onAnimationStart");
                            }

                            @Override
                            public void onAnimationEnd(PAGView p0) {
                                Log.e("pagView", "onAnimationEnd");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                        viewModel.getStepInfo(StepTaskActivity.this);
                                    }
                                }, 2000);
                            }

                            @Override
                            public void onAnimationCancel(PAGView p0) {
                                Log.e("pagView", "onAnimationCancel");
                            }

                            @Override
                            public void onAnimationRepeat(PAGView p0) {
                                Log.e("pagView", "onAnimationRepeat");
                            }

                            @Override
                            public void onAnimationUpdate(PAGView p0) {
                                Log.e("pagView", "onAnimationUpdate");
                            }
                        });
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ValueAnimator valueAnimator = ValueAnimator.ofInt(0, Integer.parseInt(titleStr));
                                valueAnimator.setDuration(500);
                                valueAnimator.setInterpolator(new LinearInterpolator());
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                                        // The gradient span covers the whole number, and its
                                        // height comes from the title's line height.
                                        SpannableString s = new SpannableString(animation.getAnimatedValue().toString());
                                        LinearGradientForegroundSpan span = new LinearGradientForegroundSpan(Color.parseColor("#ffffff"),
                                                getResources().getColor(R.color.color_FECD11), title.getLineHeight());
                                        s.setSpan(span, 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        title.setText(s);

                                        // The symbol is rebuilt on every frame as well, with a
                                        // leading space that separates it from the amount.
                                        SpannableString ss = new SpannableString(" " + symbol);
                                        LinearGradientForegroundSpan spanss = new LinearGradientForegroundSpan(Color.parseColor("#ffffff"),
                                                getResources().getColor(R.color.color_FECD11), subTitle.getLineHeight());
                                        ss.setSpan(spanss, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        subTitle.setText(ss);
                                    }
                                });
                                valueAnimator.start();
                            }
                        }, 2000);
                    }
                })
                .show();
    }

    /**
     * Step count sent by the latest stopStep; the submit-result observer compares it with the
     * thresholds to choose the reward shown.
     */
    private int pullSteps = 0;

    /**
     * Ends the session locally before the server replies: it resets the button, clears
     * start_step_time, reset_step_time and user_last_step, sets intent_alarm_0_separate and stops
     * StepService. It then records the count in pullSteps and sends it through
     * viewModel.pullStepInfo, encrypted by RsaUtils with the embedded public key.
     */
    private void stopStep(int stepIndex) throws Exception {
        start_step_btn.setText("Start!");
        flicker(start_step_btn_bg);
        KVUtils.INSTANCE.put("intent_alarm_0_separate", true);
        KVUtils.INSTANCE.put("start_step_time", "");
        KVUtils.INSTANCE.put("reset_step_time", 0);
        KVUtils.INSTANCE.put("user_last_step", "");
        Intent intent = new Intent(StepTaskActivity.this, StepService.class);
        stopService(intent);
        // random falls in 0..999 and appears twice in the payload.
        int random = (int) (1000 * Math.random());

        pullSteps = stepIndex;
        // The plaintext is userId, a colon, random immediately followed by the epoch seconds, a
        // colon, the step count, a colon, and random again. For example, user 7, random 42,
        // seconds 1000 and 35 steps give 7:421000:35:42.
        String localString = RsaUtils.Encrypt("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAw5pQStObRic/zPe/1n5dJsyuv0ehsGo5egqJF3EHeP5Rw4MQaKupg1BgLHggGOluWix37EOYkeOFc0qdaFJ7xYu1q6SdHDtwZrjfi1vS7A+8AE/kcSEQnGupwMlPotOeefuK4rXtlgDYwyJquY1/fLm5JZaSdlM62uMPEM+Rxv4PZiEiD1GbwunWZ3BPZ13Bqf5s03U90CTeQpD6usnV1B1xoBZ7I7xhfDbjYEuc6dT055BN+OrhARsRgzDL6J5LOqBNidZZf0gF36uzGWjxA7Z2ASWNyWZgQvfEZBPnO/EdECuydZ811lu7o7eowQrVx19934JO+yRn/swliLDx5QIDAQAB",
                UserUtils.INSTANCE.getUserId() + ":" + random + System.currentTimeMillis() / 1000 + ":" + stepIndex + ":" + random);
        viewModel.pullStepInfo(this, localString);
    }

    /**
     * Begins live tracking: it starts the 3-second poller, refreshes the tier texts, clears the
     * button animation and starts StepService, as a foreground service on API 26 and above. On API
     * levels above 28 this happens only when ACTIVITY_RECOGNITION is granted, and the permission
     * is requested when missing.
     */
    private void initStepService() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            if (PermissionUtils.isGranted(Manifest.permission.ACTIVITY_RECOGNITION)) {
                startStepTimer();
                setBtnText();
                clearAnimation(start_step_btn);
                Intent intent2 = new Intent(StepTaskActivity.this, StepService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent2);
                } else {
                    startService(intent2);
                }
            } else {
                PermissionUtils.permission(Manifest.permission.ACTIVITY_RECOGNITION)
                        .rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(@NonNull UtilsTransActivity activity, @NonNull ShouldRequest shouldRequest) {
                                // Not asked again: the denial below opens the app settings.
                                shouldRequest.again(false);
                            }
                        })
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(@NonNull List<String> permissionsGranted) {
                                startStepTimer();
                                setBtnText();
                                clearAnimation(start_step_btn);
                                Intent intent2 = new Intent(StepTaskActivity.this, StepService.class);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    startForegroundService(intent2);
                                } else {
                                    startService(intent2);
                                }
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    PermissionUtils.launchAppDetailsSettings();
                                }
                            }
                        })
                        .request();
            }
        } else {
            startStepTimer();
            setBtnText();
            clearAnimation(start_step_btn);
            Intent intent2 = new Intent(StepTaskActivity.this, StepService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent2);
            } else {
                startService(intent2);
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_step_task_layout;
    }

    @Override
    protected String getScreenName() {
        return "movepage_view";
    }

    /**
     * Full-width confirmation sheet at the bottom of the screen. The left button and the close
     * icon only dismiss it. The right button dismisses it, logs the stop click and runs stopStep
     * with the count captured when the dialog opened, not a fresh reading.
     */
    private void showStopDialog(int stepIndex) {
        new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_stop_step)
                .setScreenWidthP(1.00f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                                           @Override
                                           public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                               View dia_close = view.findViewById(R.id.dia_close);
                                               TextView btnLeft = view.findViewById(R.id.btn_left);
                                               TextView btnRight = view.findViewById(R.id.btn_right);
                                               btnLeft.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       dialog.dismiss();
                                                   }
                                               });
                                               dia_close.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       dialog.dismiss();
                                                   }
                                               });
                                               btnRight.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       dialog.dismiss();
                                                       AnalyticsInstance.getInstance(context).logClickItem(getScreenName(), "click_move_stop");
                                                       try {
                                                           // stopStep declares Exception because of the
                                                           // encryption step; any failure is rethrown as a
                                                           // RuntimeException and is not handled on this
                                                           // screen.
                                                           stopStep(stepIndex);
                                                       } catch (Exception e) {
                                                           throw new RuntimeException(e);
                                                       }
                                                   }
                                               });
                                           }
                                       }
                )
                .show();
    }

    /**
     * Bottom sheet shown from the start-button permission rationale. Its right button dismisses
     * the sheet and opens the app settings page, where the permission can be granted; the other
     * two controls only dismiss it.
     */
    private void showPermissionDialog() {
        new BYDialog.Builder(this)
                .setDialogView(R.layout.dialog_permission_layout)
                .setScreenWidthP(1.00f)
                .setGravity(Gravity.BOTTOM)
                .setWindowBackgroundP(0.7f)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setBuildChildListener(new IDialog.OnBuildListener() {
                                           @Override
                                           public void onBuildChildView(final IDialog dialog, View view, int layoutRes) {
                                               View dia_close = view.findViewById(R.id.dia_close);
                                               TextView btnLeft = view.findViewById(R.id.btn_left);
                                               TextView btnRight = view.findViewById(R.id.btn_right);
                                               btnLeft.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       dialog.dismiss();
                                                   }
                                               });
                                               dia_close.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       dialog.dismiss();
                                                   }
                                               });
                                               btnRight.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       dialog.dismiss();
                                                       try {
                                                           PermissionUtils.launchAppDetailsSettings();
                                                       } catch (Exception e) {
                                                           throw new RuntimeException(e);
                                                       }
                                                   }
                                               });
                                           }
                                       }
                )
                .show();
    }
}
