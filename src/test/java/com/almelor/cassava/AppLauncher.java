/*
 * Starts the app's launcher activity under Robolectric, prints the visible texts of each screen
 * and of any showing dialog, then replays the taps named in the cassava.taps system property. Each
 * tap looks up a view by its id name, first on the screen and then in dialog fragments, clicks it,
 * and lets the main looper run. Afterwards it opens whatever screen was started, or reprints the
 * current one. open keeps following screens that finish themselves until one stays.
 */
package com.almelor.cassava;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The README's start command: Android's part of starting the app, under Robolectric, against the stub
 * server. It starts the launcher activity of the manifest, prints what each screen shows, taps the
 * views named in -Dcassava.taps (id names, comma-separated) and follows the screens they start.
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        // An unset property splits into one empty string, which the isEmpty check skips, so no
        // taps run; empty names between commas are skipped too.
        for (String tap : System.getProperty("cassava.taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            View target = find(screen, tap);
            System.out.println("-- tap " + tap + (target == null ? ": not on this screen" : ""));
            // A missing view ends all later taps, and the screen is not reprinted.
            if (target == null) break;
            target.performClick();
            Intent next = settle(screen);
            // A started screen replaces the current one; otherwise the same screen is printed
            // again to show what the tap changed.
            if (next != null) screen = open(next);
            else print(screen);
        }
    }

    private Activity open(Intent intent) throws Exception {
        Activity activity = start(intent);
        Intent next = settle(activity);
        // A screen that moves on by itself (a timer or an answer from the server) is followed.
        if (next != null && activity.isFinishing()) {
            print(activity);
            return open(next);
        }
        print(activity);
        return activity;
    }

    /** Lets timers and server answers arrive; returns a screen the activity started, if any. */
    private Intent settle(Activity activity) throws InterruptedException {
        // Advances the looper 3 seconds in all, in thirty 100 ms steps, with a real 20 ms sleep
        // each time so answers from the stub server's thread can be posted.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        dump(activity.getWindow().getDecorView(), "  ");
        // Dialog fragments draw in their own window, which the dump of the activity's decor view
        // does not reach.
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (d != null && d.isShowing()) {
                    System.out.println("  [dialog]");
                    dump(d.getWindow().getDecorView(), "    ");
                }
            }
        }
    }

    private void dump(View v, String indent) {
        // A hidden group hides its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // The id's entry name is the same name that cassava.taps takes.
            String id = v.getId() == View.NO_ID ? "" : " (" + v.getResources().getResourceEntryName(v.getId()) + ")";
            System.out.println(indent + ((TextView) v).getText() + id);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent);
        }
    }

    private View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View v = activity.findViewById(id);
        // The first dialog fragment whose dialog holds the id wins; the activity's view, even
        // null, is returned otherwise.
        if (v == null && activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
                if (d != null && d.findViewById(id) != null) return d.findViewById(id);
            }
        }
        return v;
    }
}
