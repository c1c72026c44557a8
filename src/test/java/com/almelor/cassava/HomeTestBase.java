package com.almelor.cassava;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.utils.HomeUtils;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the home tests share: launching the home, reading its tiles and pop-ups. */
abstract class HomeTestBase extends AppTestBase {

    @Before
    public void clearPopupFlag() {
        // HomeUtils keeps "a pop-up is showing" in a static field, which outlives each test's app.
        HomeUtils.showing = false;
    }

    static ActivityController<MainActivity> launchHome(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static ActivityController<MainActivity> launchHome() {
        return launchHome(new Intent().putExtra(MainActivity.SCHEME, "null"));
    }

    /** Runs the main looper for a while of clock time, letting animations end and answers arrive. */
    static void settle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Like waitFor, but the clock moves on too, so pop-up animations end while it waits. */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            settle(100);
        }
    }

    /** The titles of a tile list as the screen shows them. */
    static List<String> tiles(Activity home, int listId) {
        RecyclerView list = home.findViewById(listId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.item_title)).getText().toString().trim());
        }
        return names;
    }

    static View tile(Activity home, int listId, String name) {
        RecyclerView list = home.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(R.id.item_title)).getText().toString().trim().equals(name)) return child;
        }
        throw new AssertionError("no tile " + name + " in " + tiles(home, listId));
    }

    /** The BYDialog pop-up on screen, if any. */
    static Dialog popup(MainActivity home) {
        DialogFragment f = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("BYdialogTag");
        return f == null || f.getDialog() == null || !f.getDialog().isShowing() ? null : f.getDialog();
    }
}
