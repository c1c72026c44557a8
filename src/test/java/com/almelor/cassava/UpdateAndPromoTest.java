/*
 * Checks the pop-up the home screen shows at launch by editing the app_update versions in the
 * server's seed. A latest version gives the update pop-up, whose right button opens the store
 * link. Raising the minimum to that version hides the left button, and with no update the promo
 * pop-up shows once and opens the mystery boxes. The first test restores the versions in finally,
 * and the promo test depends on those restored versions.
 */
package com.almelor.cassava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.almelor.cassava.activity.MysteryBoxListActivity;
import com.almelor.cassava.utils.KVUtils;
import com.google.gson.JsonObject;

import org.junit.Test;

/** The update pop-up when the server has a newer version, else the promo pop-up and its link. */
public class UpdateAndPromoTest extends HomeTestBase {

    /**
     * Both versions are written inside one block synchronized on server.state, so they change
     * together; the next launchHome reads them.
     */
    private static void publish(String latest, String min) {
        synchronized (server.state) {
            JsonObject update = server.state.seed.getAsJsonObject("app_update");
            update.addProperty("latest_version", latest);
            update.addProperty("min_version", min);
        }
    }

    @Test
    public void aNewerVersionShowsTheUpdatePopupWhoseButtonOpensTheStore() {
        // The latest version is above the minimum, so the update is optional and the pop-up keeps
        // its left button.
        publish("2.3.0", "2.0.0");
        try {
            MainActivity home = launchHome().get();
            // The wait is on btn_right, not just any pop-up, because the promo pop-up (which has
            // top_bg) is a different dialog.
            waitFor(() -> popup(home) != null && popup(home).findViewById(R.id.btn_right) != null);
            Dialog update = popup(home);
            assertEquals("Bug fixes and a faster home screen.", ((TextView) update.findViewById(R.id.content)).getText().toString());
            assertEquals(View.VISIBLE, update.findViewById(R.id.btn_left).getVisibility());
            update.findViewById(R.id.btn_right).performClick();
            // The right button starts an intent instead of closing the pop-up; nextScreen reads
            // that intent.
            Intent store = nextScreen(home);
            assertEquals("https://app.mintly.example/download/cassava.apk", store.getDataString());
            assertEquals("com.android.vending", store.getPackage());

            // Below the minimum version the update is forced: no button only closes the pop-up.
            publish("2.3.0", "2.3.0");
            // A fresh home screen is needed, because the open one already handled the earlier
            // versions.
            MainActivity again = launchHome().get();
            waitFor(() -> popup(again) != null && popup(again).findViewById(R.id.btn_right) != null);
            assertEquals(View.GONE, popup(again).findViewById(R.id.btn_left).getVisibility());
            // With the update forced, btn_right2 is visible and btn_left is gone.
            assertEquals(View.VISIBLE, popup(again).findViewById(R.id.btn_right2).getVisibility());
        } finally {
            // Runs even when an assertion fails, so that later launches in this process see no
            // update pop-up.
            publish("2.1.2", "2.0.0");
        }
    }

    @Test
    public void withoutAnUpdateThePromoShowsOnceAndFollowsItsLink() {
        MainActivity home = launchHome().get();
        // top_bg exists only in the promo pop-up, which tells it apart from the update pop-up.
        waitFor(() -> popup(home) != null && popup(home).findViewById(R.id.top_bg) != null);
        popup(home).findViewById(R.id.top_bg).performClick();
        assertEquals(MysteryBoxListActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        // Tapping the promo stores pop_is_show, and the relaunch below reads that flag.
        assertEquals(true, KVUtils.INSTANCE.getBoolean("pop_is_show"));

        MainActivity again = launchHome().get();
        // Waits a full second before checking that no pop-up appeared, so a pop-up that comes late
        // would still fail the test.
        settle(1000);
        assertNull(popup(again));
    }
}
