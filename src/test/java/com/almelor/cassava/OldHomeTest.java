/*
 * Hosts the older tabbed home fragment in a bare FragmentActivity, since no screen in the app
 * opens it. The test waits for the server's module titles and checks them. It then taps the first
 * explore entry and expects the mystery box list, and last builds the search screen on its own.
 */
package com.almelor.cassava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.almelor.cassava.activity.HomeSearchActivity;
import com.almelor.cassava.activity.MysteryBoxListActivity;
import com.almelor.cassava.module.home.NewHomeView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The older tabbed home that nothing reaches now still opens with the server's data. */
public class OldHomeTest extends HomeTestBase {

    @Test
    public void theOldHomeTabShowsTheServersModulesAndTheSearchScreenOpens() {
        signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment before it returns, so its views are in the decor view
        // when the next lines search it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewHomeView()).commitNow();
        View page = host.getWindow().getDecorView();
        // The titles come from the server, so the test waits until at least one task title has
        // appeared.
        waitFor(() -> !texts(page, R.id.task_title).isEmpty());
        assertEquals(List.of("Explore", "Earn CB daily"), texts(page, R.id.task_title));
        assertEquals(List.of("Mystery boxes", "Harvest"), texts(page, R.id.explore_title));
        ((View) host.findViewById(R.id.explore_title).getParent()).performClick();
        assertEquals(MysteryBoxListActivity.class.getName(), nextScreen(host).getComponent().getClassName());

        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        assertTrue(search.findViewById(R.id.cancel).isShown());
    }
}
