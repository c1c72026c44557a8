package com.almelor.cassava.utils.step;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.lifecycle.LifecycleService;
import androidx.lifecycle.Observer;

import com.almelor.cassava.R;
import com.almelor.cassava.arch.eventlivedata.XZEventBus;
import com.almelor.cassava.bean.LocalStepsInfoBean;
import com.almelor.cassava.utils.KVUtils;
import com.blankj.utilcode.util.GsonUtils;

/**
 * Counts the walk's steps in the foreground from the step counter sensor. The counter totals
 * steps since boot, so each reading adds its difference from the previous one to the stored
 * count (StepSPHelper and the steps of the "user_last_step" record) and posts it as "step_num".
 * Stops on "stop_step" and once the record's reset time has passed.
 */
public class StepService extends LifecycleService implements SensorEventListener {

    private static final String CHANNEL_ID = "step_counter";
    private static final int NOTIFICATION_ID = 2;

    private SensorManager sensorManager;
    /** Counter value at the previous reading; negative until the first one. */
    private float lastCounter = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        // A new walk starts from the record's steps (0 when just started, kept across restarts).
        LocalStepsInfoBean record = readRecord();
        int steps = record == null ? 0 : record.getSteps();
        StepSPHelper.setCurrentStep(this, steps);

        NotificationManagerCompat.from(this).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName("Steps").build());
        int type = Build.VERSION.SDK_INT >= 34 ? ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH : 0;
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notification(steps), type);

        XZEventBus.INSTANCE.observe(this, "stop_step", false, false, (Observer<Integer>) value -> stopSelf());

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float counter = event.values[0];
        // The first reading, or a counter restarted by a reboot, only sets the baseline.
        if (lastCounter < 0 || counter < lastCounter) {
            lastCounter = counter;
            return;
        }
        int delta = (int) (counter - lastCounter);
        if (delta == 0) {
            return;
        }
        lastCounter = counter;
        LocalStepsInfoBean record = readRecord();
        if (record != null && record.getLastResetTime() > 0
                && System.currentTimeMillis() / 1000 >= record.getLastResetTime()) {
            // The walk's day is over; later steps don't belong to it.
            stopSelf();
            return;
        }
        int steps = StepUtil.getTodayStep(this) + delta;
        StepSPHelper.setCurrentStep(this, steps);
        if (record != null) {
            record.setSteps(steps);
            KVUtils.INSTANCE.put("user_last_step", GsonUtils.toJson(record));
        }
        XZEventBus.INSTANCE.submitValue("step_num", steps);
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification(steps));
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE);
        super.onDestroy();
    }

    private static LocalStepsInfoBean readRecord() {
        String json = KVUtils.INSTANCE.getString("user_last_step");
        return TextUtils.isEmpty(json) ? null : GsonUtils.fromJson(json, LocalStepsInfoBean.class);
    }

    private Notification notification(int steps) {
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_logo)
                .setContentTitle("Walking")
                .setContentText(steps + " steps")
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build();
    }
}
