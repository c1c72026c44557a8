package com.almelor.cassava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.almelor.cassava.activity.HomeSearchActivity;
import com.almelor.cassava.activity.MysteryBoxListActivity;
import com.almelor.cassava.module.home.NewHomeView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** J37: the older tabbed home that nothing reaches now still opens with the server's data. */
public class OldHomeTest extends HomeTestBase {

    private static void texts(View v, int id, List<String> out) {
        if (v.getId() == id) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), id, out);
    }

    @Test
    public void theOldHomeTabShowsTheServersModulesAndTheSearchScreenOpens() {
        signIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewHomeView()).commitNow();
        List<String> sections = new ArrayList<>();
        waitFor(() -> {
            sections.clear();
            texts(host.getWindow().getDecorView(), R.id.task_title, sections);
            return !sections.isEmpty();
        });
        assertEquals(List.of("Explore", "Earn CB daily"), sections);
        List<String> explore = new ArrayList<>();
        texts(host.getWindow().getDecorView(), R.id.explore_title, explore);
        assertEquals(List.of("Mystery boxes", "Harvest"), explore);
        ((View) host.findViewById(R.id.explore_title).getParent()).performClick();
        assertEquals(MysteryBoxListActivity.class.getName(), nextScreen(host).getComponent().getClassName());

        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        assertTrue(search.findViewById(R.id.cancel).isShown());
    }
}
