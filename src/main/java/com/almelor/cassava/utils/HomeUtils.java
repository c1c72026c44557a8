/*
 * Drives the home screen's chain of once-per-day and once-per-user dialogs. startDialog shows a
 * daily check-in, then walk uses the stored step record to choose a step reward, a walking
 * reminder or a restart of the step service. nextWalk starts step counting or asks for the
 * activity permission, showNotificationStep handles the notification permission, and
 * checkNewbieTask ends the chain by reporting to the newbie listener. Each stage hands off to the
 * next from a dialog's dismiss or click callback, so dialogs appear one after another. Daily
 * gating stores a formatted timestamp under a key ending in the user id and tests it with
 * TimeUtils.isToday. One-time rewards store a boolean per user id, and the showing flag and
 * listeners are static and shared by every caller.
 */
package com.almelor.cassava.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.almelor.cassava.bean.LocalStepsInfoBean;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.permissions.XXPermissions;
import com.almelor.cassava.ui.commondialog.IDialog;
import com.almelor.cassava.utils.step.StepService;

public class HomeUtils {

    /**
     * Held so callers can reach the instance setters, which write static fields read by the static
     * methods.
     */
    private static volatile HomeUtils instance;

    public static HomeUtils getInstance() {
        if (instance == null) {
            synchronized (HomeUtils.class) {
                instance = new HomeUtils();
            }
        }
        return instance;
    }

    /**
     * Set to true whenever a chain dialog is shown, and startDialog returns at once while it is
     * true. This class only ever sets it to true.
     */
    public static boolean showing;

    /**
     * Entry point of the chain. The per-user check-in key holds the time the check-in dialog was
     * last shown, and the dialog appears only if that value is blank or not today. Example: a
     * value stored yesterday fails isToday, so the dialog is shown and the key is overwritten with
     * now, while a second call on the same day goes straight to walk. Any exception in this method
     * ends the chain without feedback.
     */
    public static void startDialog(Context mContext) {
        try {
            if (showing) return;
            String checkInTime = KVUtils.INSTANCE.getString("check_in_dialog" + UserUtils.INSTANCE.getUserId());

            // 弹出签到弹窗
            if (StringUtils.isSpace(checkInTime) || !TimeUtils.isToday(checkInTime)) {
                String nowTime = TimeUtils.millis2String(System.currentTimeMillis());
                // The time is saved before the dialog is shown, so a later call the same day skips
                // the dialog whether or not it was dismissed.
                KVUtils.INSTANCE.put("check_in_dialog" + UserUtils.INSTANCE.getUserId(), nowTime);
                showing = true;

                HomeDialogUtils.getCheckIn(mContext).setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(IDialog dialog) {
                        try {
                            // A failure in analytics logging is swallowed so it cannot stop the
                            // rest of this callback.
                            AnalyticsInstance.getInstance(mContext).logScreenView("checkin_popup_view", mContext.getClass().getSimpleName());
                        } catch (Exception ignored) {

                        }
                        if (resultListener != null) {
                            resultListener.onResult("checkIn");
                        }
                        // walk runs only after the check-in dialog closes, which keeps the dialogs
                        // one at a time.
                        walk(mContext);
                    }
                }).show();
            } else {
                Log.e("home_guide", "yi签到");
                walk(mContext);
            }
        } catch (Exception ignored) {

        }
    }

    // 判断是否完成走路任务
    private static void walk(Context mContext) {

        Log.e("是否有弹窗正在显示","--------------"+showing);

        // user_last_step holds a LocalStepsInfoBean as JSON. A blank value means no step period is
        // being tracked and sends control to the final branch of this method.
        String stepsData = KVUtils.INSTANCE.getString("user_last_step");
        Log.e("home_guide", "开始走路相关");


        if (!StringUtils.isSpace(stepsData)) {
            Log.e("home_guide", "本地有步数");
            // 本地有步数
            // 先判断步数是否过期要重置
            LocalStepsInfoBean stepsInfo = GsonUtils.fromJson(stepsData, LocalStepsInfoBean.class);
            // The bean's own reset time is preferred; if it is zero or negative, the separately
            // stored reset_step_time int is used instead.
            long lastResetTime = stepsInfo.getLastResetTime();
            if (lastResetTime <= 0) {
                lastResetTime = KVUtils.INSTANCE.getInt("reset_step_time");
            }
            // Measured in seconds since the epoch, so lastResetTime is compared as seconds.
            // Example: lastResetTime 1000 and now 1001 means the period has ended and its steps
            // are judged, while now 1000 or less takes the keep-counting branch.
            long nowTime = System.currentTimeMillis() / 1000;

            if (nowTime > lastResetTime) {
                // 判断是否有没有领取的步数标准
                int walkLeve = AppUtils.getWalkLeve(stepsInfo.getSteps());

                // AppUtils.getWalkLeve maps the recorded step count to a level, and any positive
                // level means a reward is waiting.
                if (walkLeve > 0) {
                    // 可以领取的走路标准
                    showing = true;
                    // The reward dialog receives the recorded step count. After it closes, the
                    // daily walking reminder follows, or the chain moves to notifications if the
                    // reminder was already shown today.
                    HomeDialogUtils.getRewardWalkDialog(mContext, stepsInfo.getSteps())
                            .setOnDismissListener(new IDialog.OnDismissListener() {
                                @Override
                                public void onDismiss(IDialog dialog) {
                                    Log.e("home_guide", "将领取走路奖励显示完毕");
                                    if (resultListener != null) {
                                        resultListener.onResult("pullStep");
                                    }

                                    // 展示日常求走路弹窗
                                    String walkRemindStatus = KVUtils.INSTANCE.getString("walk_remind_dialog" + UserUtils.INSTANCE.getUserId());
                                    if (StringUtils.isSpace(walkRemindStatus) || !TimeUtils.isToday(walkRemindStatus)) {
                                        String rewardTime = TimeUtils.millis2String(System.currentTimeMillis());
                                        KVUtils.INSTANCE.put("walk_remind_dialog" + UserUtils.INSTANCE.getUserId(), rewardTime);
                                        HomeDialogUtils.getRemindWalkDialog(mContext, new HomeDialogUtils.OnRemindClickListener() {
                                            @Override
                                            public void onItemClick(boolean display) {
                                                // A true answer continues into nextWalk to start
                                                // counting; a false answer shows the walk-button
                                                // hint instead.
                                                if (display) {
                                                    nextWalk(mContext);
                                                } else {
                                                    flashingWalkButton(mContext);
                                                }
                                            }
                                        }).show();
                                    } else {
                                        showNotificationStep(mContext);
                                    }

                                    Log.e("是否有弹窗正在显示","--------------"+showing);
                                }
                            }).show();
                } else {
                    Log.e("home_guide", "不够自动领取标准");
                    // With no reward due, the stored record is cleared, so the next call takes the
                    // no-steps branch.
                    KVUtils.INSTANCE.put("user_last_step", "");
                    // 没有可以领取的走路标准
                    showing = true;

                    // 展示日常求走路弹窗
                    String walkRemindStatus = KVUtils.INSTANCE.getString("walk_remind_dialog" + UserUtils.INSTANCE.getUserId());
                    if (StringUtils.isSpace(walkRemindStatus) || !TimeUtils.isToday(walkRemindStatus)) {
                        String rewardTime = TimeUtils.millis2String(System.currentTimeMillis());
                        KVUtils.INSTANCE.put("walk_remind_dialog" + UserUtils.INSTANCE.getUserId(), rewardTime);
                        HomeDialogUtils.getRemindWalkDialog(mContext, new HomeDialogUtils.OnRemindClickListener() {
                            @Override
                            public void onItemClick(boolean display) {
                                if (display) {
                                    nextWalk(mContext);
                                } else {
                                    flashingWalkButton(mContext);
                                }
                            }
                        }).show();
                    } else {
                        showNotificationStep(mContext);
                    }
                }
                Log.e("home_guide", "本地有步数并且自动领取");
            } else {
                // 继续开启走路

                // 先判断走路权限是否开启
                if (checkWalkPermission(mContext)) {
                    try {
                        // 是否开始走路服务
                        if (!ServiceUtils.isServiceRunning(StepService.class)) {
                            if (stepsInfo != null) {
                                // This is reached only when the service is not running. The
                                // existing record is written back to start_step_time and
                                // user_last_step and reset_step_time is renewed, so the restarted
                                // service resumes from the stored bean.
                                String stepsJson = GsonUtils.toJson(stepsInfo);
                                KVUtils.INSTANCE.put("start_step_time", stepsJson);
                                KVUtils.INSTANCE.put("reset_step_time", UtcTimeUtil.getFastTime());
                                KVUtils.INSTANCE.put("user_last_step", stepsJson);

                                Intent intent = new Intent(mContext, StepService.class);
                                // On Android 8.0 and later startForegroundService is used, which
                                // obliges StepService to call startForeground soon after it
                                // starts.
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    mContext.startForegroundService(intent);
                                } else {
                                    mContext.startService(intent);
                                }
                            }
                            Log.e("==", "走路服务没有开启");
                        }
                    } catch (Exception ignored) {

                    }
                }

                Log.e("home_guide", "如果已经开始走路");

                // Reached whether or not permission was granted or the service was restarted.
                showNotificationStep(mContext);
            }
        } else {
            Log.e("eeeee", "eeeeee");
            // 本地没有步数
            // 请求过走路权限之后要手动请求一下
            String walkRemindStatus = KVUtils.INSTANCE.getString("walk_remind_dialog" + UserUtils.INSTANCE.getUserId());
            // A reminder already shown today means this call may follow a permission request made
            // from that reminder.
            if (!StringUtils.isSpace(walkRemindStatus) && TimeUtils.isToday(walkRemindStatus)) {
                String walkPermissionStatus = KVUtils.INSTANCE.getString("walk_permission_status");
                Log.e("======", "如果是请求走路权限回来"+walkPermissionStatus);

                // The stored permission status is checked as text for the activity recognition
                // permission name. Without it, the walking steps are skipped and the chain moves
                // to notifications.
                if (!StringUtils.isSpace(walkPermissionStatus) && walkPermissionStatus.contains("ACTIVITY_RECOGNITION")) {
                    // 如果是请求权限回来
                    Log.e("-----", "请求权限得到运动");
                    boolean rewardGiven = KVUtils.INSTANCE.getBoolean("walk_permission_reward_status" + UserUtils.INSTANCE.getUserId());
                    UserUtils.INSTANCE.getUserInfo();
                    if (checkWalkPermission(mContext)) {
                        // The grant reward dialog appears at most once per user, because the flag
                        // is written before showing. Every path here still ends in nextWalk.
                        if (!rewardGiven) {
                            KVUtils.INSTANCE.put("walk_permission_reward_status" + UserUtils.INSTANCE.getUserId(), true);
                            // 弹出自动领取权限界面
                            HomeDialogUtils.getWaldPermissionRewardDialog(mContext, "Fitness Permission Grant")
                                    .setOnDismissListener(new IDialog.OnDismissListener() {
                                        @Override
                                        public void onDismiss(IDialog dialog) {
                                            if (resultListener != null) {
                                                resultListener.onResult("walkPermission");
                                            }
                                            // 开始走路
                                            nextWalk(mContext);
                                        }
                                    }).show();
                        } else {
                            nextWalk(mContext);
                        }
                    } else {
                        // Without permission, nextWalk takes its permission-prompt branch.
                        nextWalk(mContext);
                    }
                } else {
                    showNotificationStep(mContext);

                }
            } else {
                // 展示日常求走路弹窗
                String rewardTime = TimeUtils.millis2String(System.currentTimeMillis());
                // No reminder shown today, so its time is recorded and it is shown. Its answer is
                // routed like the other reminder dialogs.
                KVUtils.INSTANCE.put("walk_remind_dialog" + UserUtils.INSTANCE.getUserId(), rewardTime);
                HomeDialogUtils.getRemindWalkDialog(mContext, new HomeDialogUtils.OnRemindClickListener() {
                    @Override
                    public void onItemClick(boolean display) {
                        if (display) {
                            nextWalk(mContext);
                        } else {
                            flashingWalkButton(mContext);
                        }
                    }
                }).show();
            }
        }
    }

    // 点击走路弹窗后流程
    private static void nextWalk(Context mContext) {
        // With permission, a fresh record with zero steps built from current time values replaces
        // the stored one, and the step service is started here without first checking whether it
        // is already running.
        if (checkWalkPermission(mContext)) {
            // 有走路权限，直接开启走路，进入下一步弹窗

            String stepsJson = GsonUtils.toJson(new LocalStepsInfoBean(TimeUtils.getNowString(), 0, System.currentTimeMillis() / 1000, UtcTimeUtil.getFastTime()));
            KVUtils.INSTANCE.put("start_step_time", stepsJson);
            KVUtils.INSTANCE.put("reset_step_time", UtcTimeUtil.getFastTime());
            KVUtils.INSTANCE.put("user_last_step", stepsJson);

            Intent intent = new Intent(mContext, StepService.class);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mContext.startForegroundService(intent);
            } else {
                mContext.startService(intent);
            }


            // The grant reward shows once per user, and the walk-button guide after it shows once
            // per day. Both paths finish in showNotificationStep.
            boolean rewardGiven = KVUtils.INSTANCE.getBoolean("walk_permission_reward_status" + UserUtils.INSTANCE.getUserId());
            UserUtils.INSTANCE.getUserInfo();
            if (!rewardGiven) {
                KVUtils.INSTANCE.put("walk_permission_reward_status" + UserUtils.INSTANCE.getUserId(), true);
                // 弹出自动领取权限界面
                showing = true;
                HomeDialogUtils.getWaldPermissionRewardDialog(mContext, "Fitness Permission Grant").setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(IDialog dialog) {
                        if (resultListener != null) {
                            resultListener.onResult("walkPermission");
                        }

                        // 显示点击闪亮按钮往上引导

                        String walkFlashTime = KVUtils.INSTANCE.getString("walk_flash_dialog" + UserUtils.INSTANCE.getUserId());
                        if (StringUtils.isSpace(walkFlashTime) || !TimeUtils.isToday(walkFlashTime)) {
                            String rewardTime = TimeUtils.millis2String(System.currentTimeMillis());
                            KVUtils.INSTANCE.put("walk_flash_dialog" + UserUtils.INSTANCE.getUserId(), rewardTime);
                            HomeDialogUtils.getWalkDialog(mContext).setOnDismissListener(new IDialog.OnDismissListener() {
                                @Override
                                public void onDismiss(IDialog dialog) {
                                    showNotificationStep(mContext);
                                }
                            }).show();
                        } else {
                            showNotificationStep(mContext);
                        }
                    }
                }).show();
            } else {
                // 显示点击闪亮按钮往上引导

                String walkFlashTime = KVUtils.INSTANCE.getString("walk_flash_dialog" + UserUtils.INSTANCE.getUserId());
                if (StringUtils.isSpace(walkFlashTime) || !TimeUtils.isToday(walkFlashTime)) {
                    String rewardTime = TimeUtils.millis2String(System.currentTimeMillis());
                    KVUtils.INSTANCE.put("walk_flash_dialog" + UserUtils.INSTANCE.getUserId(), rewardTime);
                    showing = true;
                    HomeDialogUtils.getWalkDialog(mContext).setOnDismissListener(new IDialog.OnDismissListener() {
                        @Override
                        public void onDismiss(IDialog dialog) {
                            showNotificationStep(mContext);
                        }
                    }).show();
                } else {
                    showNotificationStep(mContext);
                }

            }


        } else {
            // 没有走路权限

            // 展示一下手动权限授权弹窗
            String walkPermissionPromptTime = KVUtils.INSTANCE.getString("walk_permission_reward_time" + UserUtils.INSTANCE.getUserId());
            // Without permission the prompt is limited to once per day. Status 2 moves on to the
            // walk-button hint, and any other status ends the chain here except status 1. Status 1
            // calls startDialog, which returns at once if showing is set and otherwise reruns the
            // chain, skipping dialogs already recorded today.
            if (StringUtils.isSpace(walkPermissionPromptTime) || !TimeUtils.isToday(walkPermissionPromptTime)) {

                String rewardTime = TimeUtils.millis2String(System.currentTimeMillis());
                KVUtils.INSTANCE.put("walk_permission_reward_time" + UserUtils.INSTANCE.getUserId(), rewardTime);
                HomeDialogUtils.getWalkPermissionDialog(mContext, new HomeDialogUtils.OnPermissionListener() {
                    @Override
                    public void onItemClick(int status) {
                        // 手动权限
                        if (status == 2) {
                            flashingWalkButton(mContext);
                        } else if (status == 1) {
                            startDialog(mContext);
                        }
                    }
                }).show();

                Log.e("是否有弹窗正在显示","--------------"+showing);
            } else {
                // Prompt already shown today, so go straight to the hint.
                flashingWalkButton(mContext);
            }


        }
    }

    // 显示点击闪亮按钮往上引导
    private static void flashingWalkButton(Context mContext) {
        // The flag is written only in the dismiss callback, so the hint keeps appearing on later
        // runs until it has been dismissed once.
        boolean isFirstFlash = KVUtils.INSTANCE.getBoolean("walk_button_dialog" + UserUtils.INSTANCE.getUserId());
        if (!isFirstFlash) {
            HomeDialogUtils.getFlash(mContext).setOnDismissListener(new IDialog.OnDismissListener() {
                @Override
                public void onDismiss(IDialog dialog) {
                    KVUtils.INSTANCE.put("walk_button_dialog" + UserUtils.INSTANCE.getUserId(), true);

                    showNotificationStep(mContext);
                }
            }).show();
        } else {

            showNotificationStep(mContext);
        }
    }

    // 检查通知弹窗
    private static void showNotificationStep(Context mContext) {
        Log.e("home_guide", "开始通知相关");

        // Follows the same shape as the walking stages. With notifications enabled, a
        // once-per-user grant reward comes before the newbie check; without them, a daily prompt
        // is shown.
        if (checkNotification(mContext)) {
            UserUtils.INSTANCE.getUserInfo();

            boolean rewardGiven = KVUtils.INSTANCE.getBoolean("post_notifications_reward_status" + UserUtils.INSTANCE.getUserId());
            if (!rewardGiven) {
                KVUtils.INSTANCE.put("post_notifications_reward_status" + UserUtils.INSTANCE.getUserId(), true);
                showing = true;
                HomeDialogUtils.getWaldPermissionRewardDialog(mContext,"Notification Permission Grant").setOnDismissListener(new IDialog.OnDismissListener() {
                    @Override
                    public void onDismiss(IDialog dialog) {
                        if (resultListener != null) {
                            resultListener.onResult("notificationPermission");
                        }

                        checkNewbieTask(mContext);

                    }
                }).show();
            } else {

                checkNewbieTask(mContext);
            }

        } else {
            Log.e("eeeeee","没有通知权限");
            String notificationPromptTime = KVUtils.INSTANCE.getString("post_notifications_time" + UserUtils.INSTANCE.getUserId());
            if (StringUtils.isSpace(notificationPromptTime) || !TimeUtils.isToday(notificationPromptTime)) {
                String nowTime = TimeUtils.millis2String(System.currentTimeMillis());
                KVUtils.INSTANCE.put("post_notifications_time" + UserUtils.INSTANCE.getUserId(), nowTime);
                // 请求申请通知权限
                HomeDialogUtils.getCheckNotificationDialog(mContext, new HomeDialogUtils.OnPermissionListener() {
                    @Override
                    public void onItemClick(int status) {
                        // Status 2 goes on to the newbie check and status 1 calls startDialog.
                        // Other values end the chain without reaching checkNewbieTask.
                        Log.e("------","----------请求通知权限状态" + status);

                        // 手动权限
                        if (status == 2) {

                            checkNewbieTask(mContext);
                        }

                        if (status == 1) {
                            startDialog(mContext);
                        }
                    }
                }).show();
            } else {

                checkNewbieTask(mContext);
            }

        }
    }

    // 检查新手任务弹窗
    private static void checkNewbieTask(Context mContext) {
        Log.e("----", "检查新手任务");

        // 显示新手任务
        EmailLoginApi.Bean userInfo = UserUtils.INSTANCE.getUserInfo();
        // The claimed flag is a boxed value, checked for null before it is unboxed. Missing user
        // info or a missing flag reports false to the listener.
        if (userInfo != null && userInfo.isClaimed_newbie_task() != null) {
            boolean newbieTask = userInfo.isClaimed_newbie_task();
            if (!newbieTask) {
                // The newbie dialog is gated per day like the others. Any click on it reports true
                // to mNewbieListener regardless of isCancel, while every path that skips the
                // dialog reports false.
                String newbieDialogTime = KVUtils.INSTANCE.getString("newbie_task_status" + UserUtils.INSTANCE.getUserId());
                Log.e("----", "checkInTime" + newbieDialogTime);
                // 每天只弹出一次
                if (StringUtils.isSpace(newbieDialogTime) || !TimeUtils.isToday(newbieDialogTime)) {
                    // 弹出新手任务弹窗
                    String nowTime = TimeUtils.millis2String(System.currentTimeMillis());
                    KVUtils.INSTANCE.put("newbie_task_status" + UserUtils.INSTANCE.getUserId(), nowTime);
                    Log.e("-----添加", "增加新手弹窗");
                    showing = true;
                    HomeDialogUtils.getNewbieDialog(mContext, new HomeDialogUtils.OnWalkPermissionListener() {
                        @Override
                        public void onItemClick(boolean isCancel) {
                            if (mNewbieListener != null) {
                                mNewbieListener.onItemClick(true);
                            }
                        }
                    }).show();
                } else {

                    if (mNewbieListener != null) {
                        mNewbieListener.onItemClick(false);
                    }
                }
            } else {

                if (mNewbieListener != null) {
                    mNewbieListener.onItemClick(false);
                }
            }
        } else {

            if (mNewbieListener != null) {
                mNewbieListener.onItemClick(false);
            }
        }
    }

    /**
     * Final receiver of the chain, told true only when the newbie dialog was shown and clicked.
     */
    private static HomeDialogUtils.OnRemindClickListener mNewbieListener;

    public static void setNewbieListener(HomeDialogUtils.OnRemindClickListener listener) {
        mNewbieListener = listener;
    }

    private static HomeDialogUtils.OnWalkPermissionListener mListener;

    public void setListener(HomeDialogUtils.OnWalkPermissionListener listener) {
        mListener = listener;
    }

    /**
     * Receives a label each time a reward dialog closes: checkIn, pullStep, walkPermission or
     * notificationPermission. It is static but set through the instance, so the latest setter call
     * applies to every caller.
     */
    private static HomeDialogUtils.OnResultListener resultListener;

    public void setResultListener(HomeDialogUtils.OnResultListener listener) {
        resultListener = listener;
    }

    /**
     * From Android 10, activity recognition is a runtime permission and is checked through
     * XXPermissions. On older versions the method returns true without checking.
     */
    public static boolean checkWalkPermission(Context mContext) {
        // 安卓 10.0 以上需要动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!XXPermissions.isGranted(mContext, "android.permission.ACTIVITY_RECOGNITION")) {
                Log.e("走路权限", "没有走路权限");
                return false;
            } else {
                Log.e("走路权限", "有走路权限");
                return true;
            }
        } else {
            Log.e("走路权限", "有走路权限");

        }
        return true;
    }

    /**
     * The result comes from NotificationsUtils.isNotificationEnabled, and the logging does not
     * change it.
     */
    public static boolean checkNotification(Context mContext) {
        boolean isNotification = NotificationsUtils.isNotificationEnabled(mContext);
        if (isNotification) {
            Log.e("通知权限", "有通知权限");
        } else {
            Log.e("通知权限", "mei通知权限");
        }
        return isNotification;
    }

}
