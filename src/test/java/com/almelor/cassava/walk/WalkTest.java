/*
 * Tests the walk screen at /pedometer, its step service, reward tiers, step history and share
 * text. The screen counts as open once its first tier target, 3000 steps, is shown. Start needs
 * the activity-recognition permission; with it a step service starts, and sensor events drive the
 * count on screen. A claim confirmed in a dialog pays the tier into the balance, and a second
 * report on the same day is refused. The history shows the claimed walk, or its empty placeholder
 * when there is none.
 */
package com.almelor.cassava.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import cassava.stub.User;

import com.almelor.cassava.AppTestBase;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.StepTaskActivity;
import com.almelor.cassava.activity.StepsHistoryActivity;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.step.StepService;
import com.almelor.cassava.viewmodel.StepViewModel;
import com.blankj.utilcode.util.UtilsTransActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The walk screen, its step service, the reward tiers and the step history. */
public class WalkTest extends AppTestBase {

    /**
     * Unlike CommunitiesTest.text, this one returns the first matching text, or null when no view
     * has the id.
     */
    static String text(View root, int id) {
        List<String> t = texts(root, id);
        return t.isEmpty() ? null : t.get(0);
    }

    /** /pedometer as the home's Walk tile opens it, once today's walk and its tiers have arrived. */
    static StepTaskActivity open() {
        Intent next = route("/pedometer");
        assertEquals(StepTaskActivity.class.getName(), next.getComponent().getClassName());
        StepTaskActivity screen = Robolectric.buildActivity(StepTaskActivity.class, next).setup().get();
        View root = screen.getWindow().getDecorView();
        // "3000 " with a trailing space is the first tier's target, shown only after today's walk
        // and its tiers have loaded.
        waitFor(() -> "3000 ".equals(text(root, R.id.next_step_num)));
        return screen;
    }

    @Test
    public void theServiceCountsStepsStoppingClaimsTheTierThenHistoryAndShareShowIt() {
        User user = signIn();
        Application app = RuntimeEnvironment.getApplication();
        // Granting the permission before the start tap is what lets the service start; the second
        // test leaves it out.
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // A step counter must be registered with the sensor manager before the service can listen
        // to it.
        shadowOf(sensors).addSensor(counter);

        StepTaskActivity screen = open();
        View root = screen.getWindow().getDecorView();
        assertEquals("Start!", text(root, R.id.start_step_btn));
        screen.findViewById(R.id.start_step_btn).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(StepService.class.getName(), started.getComponent().getClassName());

        // Android starts the foreground service; the counter counts since boot.
        Robolectric.buildService(StepService.class, started).create();
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{10000}).build());
        // The counter counts from boot, so the walk is the difference from the first reading:
        // 13500 − 10000 = 3500 steps.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{13500}).build());
        waitFor(() -> "3500".equals(text(root, R.id.center_step_num)));
        assertEquals("Claim", text(root, R.id.start_step_btn));
        assertEquals("100 CB", text(root, R.id.center_step_value));
        // 3500 steps passes the 3000 tier worth 100 CB, and the next tier is 1500 steps away.
        assertEquals("1500 ", text(root, R.id.next_step_num));

        screen.findViewById(R.id.start_step_btn).performClick();
        dialog(screen, "BYdialogTag").findViewById(R.id.btn_right).performClick();
        waitFor(() -> user.balance == 100);
        // After the claim, the stored last step reading is cleared to an empty string.
        assertEquals("", KVUtils.INSTANCE.getString("user_last_step"));
        // The reward animation plays, then the screen reads the ended walk back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // "Claimed " ends with a space, as the screen writes it.
        waitFor(() -> "Claimed ".equals(text(root, R.id.center_step_title)));
        assertEquals("100 CB", text(root, R.id.center_step_value));

        screen.findViewById(R.id.step_more).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        StepsHistoryActivity history = Robolectric.buildActivity(StepsHistoryActivity.class, next).setup().get();
        View list = history.findViewById(R.id.recycler_view);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        // The history entry shows the tier's 3000 steps, not the 3500 counted.
        assertEquals(List.of("3000"), texts(list, R.id.item_steps_title));
        assertEquals(List.of("100 CB"), texts(list, R.id.item_steps_reward));

        // Sharing sends the server's text with the user's referral code.
        screen.findViewById(R.id.right_icon).performClick();
        // The share opens only after the share text arrives, so the test waits for a started
        // activity before reading it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(user.referralCode));
    }

    @Test
    public void withoutThePermissionTheScreenAsksForItAndCountsNothing() {
        signIn();
        Application app = RuntimeEnvironment.getApplication();
        StepTaskActivity screen = open();
        screen.findViewById(R.id.start_step_btn).performClick();
        Intent asked = shadowOf(app).getNextStartedActivity();
        // The permission request opens UtilsTransActivity instead of starting the service.
        assertEquals(UtilsTransActivity.class.getName(), asked.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
        // No service is started and no start time is stored, so the button still reads Start!.
        assertEquals("", KVUtils.INSTANCE.getString("start_step_time"));
        assertEquals("Start!", texts(screen.getWindow().getDecorView(), R.id.start_step_btn).get(0));
    }

    @Test
    public void aSecondReportOfTheDayIsRefusedAndAnEmptyHistoryShowsThePlaceholder() {
        User user = signIn();
        // The history is built without an intent, and with no walks yet its list is hidden and the
        // placeholder shown.
        StepsHistoryActivity history = Robolectric.buildActivity(StepsHistoryActivity.class).setup().get();
        View empty = history.findViewById(R.id.empty_container);
        waitFor(() -> history.findViewById(R.id.recycler_view).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.getVisibility());

        StepTaskActivity screen = open();
        StepViewModel model = new ViewModelProvider(screen).get(StepViewModel.class);
        // The report is sent straight through the view model, skipping the sensor and service.
        model.pullStepInfo(screen, "first");
        // A TRUE value marks an accepted report, which pays 100 CB.
        waitFor(() -> Boolean.TRUE.equals(model.getPutStepModel().getValue()));
        assertEquals(100, user.balance, 0);
        model.pullStepInfo(screen, "second");
        // The same-day report comes back FALSE with the server's message as a toast, and the
        // balance stays at 100.
        waitFor(() -> Boolean.FALSE.equals(model.getPutStepModel().getValue()));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Today's walk has already ended"));
        assertEquals(100, user.balance, 0);
    }
}
