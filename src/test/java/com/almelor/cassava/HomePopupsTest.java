package com.almelor.cassava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.utils.HomeUtils;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.UserUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cassava.stub.User;

/** The pop-up chain after the user's data arrives (check-in, permissions, today's task) and the daily reward. */
public class HomePopupsTest extends HomeTestBase {
    private User user;

    @Before
    public void returningUser() {
        user = signIn();
        synchronized (server.state) {
            user.isNewbie = false;
        }
        KVUtils.INSTANCE.put("pop_is_show", true); // the promo was seen before
    }

    private double balance() {
        synchronized (server.state) {
            return user.balance;
        }
    }

    private static Dialog waitForPopup(MainActivity home, int viewId) {
        until(() -> popup(home) != null && popup(home).findViewById(viewId) != null);
        return popup(home);
    }

    private static Dialog waitForTodayTask(MainActivity home) {
        until(() -> home.getSupportFragmentManager().findFragmentByTag("TodayTaskDialog") != null);
        settle(100);
        return ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("TodayTaskDialog")).requireDialog();
    }

    @Test
    public void checkInThePermissionRewardAndTodaysTaskRaiseTheBalance() {
        MainActivity home = launchHome().get();
        // The check-in pop-up plays and closes by itself; the check-in reaches the server.
        until(() -> balance() == 10);
        // The walk reminder goes on to the motion permission, which the user turns down.
        waitForPopup(home, R.id.icon_content).findViewById(R.id.dia_close).performClick();
        // Notifications are allowed, so their reward is paid.
        TextView grant = waitForPopup(home, R.id.title).findViewById(R.id.title);
        assertEquals("Notification Permission Grant", grant.getText().toString().trim());
        until(() -> balance() == 60);

        // Today's task pop-up came with the list read before the check-in: nothing to claim yet.
        Dialog today = waitForTodayTask(home);
        assertFalse(today.findViewById(R.id.today_claim).isEnabled());
        today.dismiss();
        TextView shown = home.findViewById(R.id.main_balance);
        until(() -> "60 CB".contentEquals(shown.getText()));

        // Both of today's tasks are done now: the Daily tile's reward can be claimed.
        settle(500);
        tile(home, R.id.left_list, "Daily").performClick();
        today = waitForTodayTask(home);
        assertEquals(2, ((RecyclerView) today.findViewById(R.id.dialog_rv)).getAdapter().getItemCount());
        assertTrue(today.findViewById(R.id.today_claim).isEnabled());
        today.findViewById(R.id.today_claim).performClick();
        until(() -> "260 CB".contentEquals(shown.getText()));
        // The reward pop-up counted up to the reward.
        assertEquals("200", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.pag_title)).getText().toString());
        assertEquals(260, balance(), 0);
    }

    @Test
    public void aSecondCheckInTheSameDayPaysNothing() {
        launchHome().pause().stop().destroy();
        until(() -> balance() == 10);
        // The same account on a fresh install: the check-in pop-up shows again, the server refuses it.
        KVUtils.INSTANCE.put("check_in_dialog" + UserUtils.INSTANCE.getUserId(), "");
        HomeUtils.showing = false;
        MainActivity home = launchHome().get();
        until(() -> "account/checkin".equals(KVUtils.INSTANCE.getString("check_in_error")));
        until(() -> home.getSupportFragmentManager().findFragmentByTag("TodayTaskDialog") != null);
        // The first check-in and the notification reward, nothing more.
        assertEquals(60, balance(), 0);
    }
}
