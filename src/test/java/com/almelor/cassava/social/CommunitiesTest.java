/*
 * Drives the communities screens through Robolectric against the server behind AppTestBase. One
 * test follows a community from the newest page and finds it in the following list. It then opens
 * the community, unfollows it through a confirmation dialog and ends with an empty following list.
 * The other test opens a community from the most-tasks page and searches its tasks. Activities are
 * built from the intents that route or a click produces, and every list read waits on view text
 * first, because rows arrive from network responses. InvitationsTest reuses page and text.
 */
package com.almelor.cassava.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.almelor.cassava.AppTestBase;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CommunitiesActivity;
import com.almelor.cassava.activity.CommunitiesDetailSearchActivity;
import com.almelor.cassava.activity.CommunityDetailActivity;
import com.almelor.cassava.module.community.MyFollowingActivity;
import com.almelor.cassava.utils.PreFilterDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

/** The community lists, following, the community's page, my following, the search of its tasks. */
public class CommunitiesTest extends AppTestBase {

    /** The page of the pager at this index (the pager keeps all three). */
    static View page(FragmentActivity screen, int index) {
        // The index counts into the fragment manager's list, so it assumes that list follows the
        // tab order; requireView throws IllegalStateException for a fragment whose view is not
        // created yet.
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        return pages.get(index).requireView();
    }

    /** Taps a community in the list and opens the page the tap starts. */
    static CommunityDetailActivity open(FragmentActivity from, View list, String name) {
        // The click only records the intent in the activity's shadow and nothing is launched, so
        // the next screen is built here from that intent; getNextStartedActivity also removes it
        // from the queue.
        withText(list, name).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(CommunityDetailActivity.class, next).setup().get();
    }

    /**
     * The cast is unchecked: a missing id gives a NullPointerException and a view that is not a
     * TextView gives a ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aFollowedCommunityIsInMyFollowingUntilItIsUnfollowed() {
        signIn();
        CommunitiesActivity communities = Robolectric.buildActivity(CommunitiesActivity.class, route("/communities")).setup().get();
        View newest = page(communities, 0);
        // The row count is waited on before the order is asserted, because the list is filled by a
        // response; four rows is the whole newest page.
        waitFor(() -> texts(newest, R.id.item_name).size() == 4);
        assertEquals(List.of("Green Valley DAO", "Sprout Club", "Harvest Guild", "Cassava"), texts(newest, R.id.item_name));
        // The follow button inside the Harvest Guild row, the third row, is tapped, and the wait
        // below expects only that row to change to Following.
        withText(newest, "Harvest Guild").findViewById(R.id.follow_status).performClick();
        waitFor(() -> texts(newest, R.id.follow_status).equals(List.of("Follow", "Follow", "Following", "Follow")));

        // A freshly built screen loads from the server, so the follow must have been stored there,
        // not only shown on the row.
        MyFollowingActivity following = Robolectric.buildActivity(MyFollowingActivity.class, route("/myFollowingList")).setup().get();
        View list = following.findViewById(R.id.recycler_view);
        waitFor(() -> texts(list, R.id.item_name).equals(List.of("Harvest Guild")));
        // Each row shows a count in item_content_iv, 431 for this community.
        assertEquals(List.of("431"), texts(list, R.id.item_content_iv));

        // Its page: the ongoing quests of the community; unfollowing asks first.
        PreFilterDataUtils.status = "ONGOING";
        // The community is opened from the following list, not the communities screen, and the
        // status set above is already in place when its page is built.
        CommunityDetailActivity detail = open(following, list, "Harvest Guild");
        View header = detail.findViewById(R.id.recycler_view);
        waitFor(() -> texts(header, R.id.follow_status).equals(List.of("Following")));
        // Advancing the main looper by 300 ms lets work posted with a delay run before the quests
        // and the title are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> texts(header, R.id.item_name).equals(List.of("Discord community draw")));
        waitFor(() -> texts(header, R.id.title_des).equals(List.of("Followed")));
        header.findViewById(R.id.follow_status).performClick();
        // Unfollowing does not happen on the tap: it waits for the right button of the dialog
        // tagged BYdialogTag, and without this click the row stays Following.
        dialog(detail, "BYdialogTag").findViewById(R.id.btn_right).performClick();
        waitFor(() -> texts(header, R.id.follow_status).equals(List.of("Follow")));

        MyFollowingActivity after = Robolectric.buildActivity(MyFollowingActivity.class, route("/myFollowingList")).setup().get();
        // With the only followed community gone, the list shows its empty placeholder instead of
        // rows.
        waitFor(() -> after.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theSearchOfACommunityFindsItsTasksByName() {
        signIn();
        CommunitiesActivity communities = Robolectric.buildActivity(CommunitiesActivity.class, route("/communities")).setup().get();
        communities.findViewById(R.id.most_tasks).performClick();
        // Index 2 is the third page, reached after the most_tasks tab is tapped.
        View mostTasks = page(communities, 2);
        waitFor(() -> texts(mostTasks, R.id.item_name).size() == 4);
        // Cassava, last on the newest page, leads this ordering.
        assertEquals("Cassava", texts(mostTasks, R.id.item_name).get(0));
        CommunityDetailActivity detail = open(communities, mostTasks, "Cassava");
        waitFor(() -> detail.findViewById(R.id.recycler_view).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.icon_search).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        CommunitiesDetailSearchActivity search = Robolectric.buildActivity(CommunitiesDetailSearchActivity.class, next).setup().get();
        EditText box = search.findViewById(R.id.search_et);
        View results = search.findViewById(R.id.recycler_view);
        box.setText("tele");
        // Setting the text alone starts no search; the search key action from the keyboard does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The lower-case query "tele" finds "Telegram early birds", so the match ignores case.
        waitFor(() -> texts(results, R.id.item_name).equals(List.of("Telegram early birds")));

        // Another community's quest is not found here.
        box.setText("Discord");
        // "Discord" names Harvest Guild's quest seen in the first test, yet the search is limited
        // to Cassava's tasks and finds nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> search.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);
    }
}
