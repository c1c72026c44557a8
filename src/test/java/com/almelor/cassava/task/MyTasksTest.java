/*
 * Tests the My Tasks screen, whose Available, Pending and Ended tabs are found by the status
 * argument each fragment carries. Progress is made over HTTP before the screen opens: doTask
 * reports a finished task and claim sends a claim request, so the screen reads a prepared state. A
 * quest with all its tasks done shows under Available with a claim button, and a partly done quest
 * shows under Pending. Claiming moves a quest to Ended; a refused claim shows the server's
 * message, and claiming an OAT opens a share dialog.
 */
package com.almelor.cassava.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import cassava.stub.User;

import com.almelor.cassava.AppTestBase;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.MyTaskActivity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** My tasks by state, and the claim of a quest's reward. */
public class MyTasksTest extends AppTestBase {

    /** What the quest's web page sends when the user has done a task. */
    static void doTask(User user, int quest, int task) throws Exception {
        // Plain concatenation suffices because both values are ints: quest 101 and task 1011 give
        // {"quest_id":101,"task_id":1011}.
        String json = "{\"quest_id\":" + quest + ",\"task_id\":" + task + "}";
        request(user, "quests/task/check", json);
    }

    /** A claim as the app's ClaimRewardApi sends it. */
    static void claim(User user, int quest) throws Exception {
        // The quest id travels as a query parameter and the user as the x-cassava-token header;
        // call fails the test on any status other than 200.
        call(new Request.Builder().url(server.baseUrl() + "quests/claim_rewards?quest_id=" + quest).header("x-cassava-token", user.token).build());
    }

    static void call(Request request) throws Exception {
        // Try-with-resources closes the response and its body; only the status code is checked.
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, r.code());
        }
    }

    static MyTaskActivity open() {
        Intent next = route("/tasks/myTasks");
        // The route is checked first, so a routing change fails here and not later as a missing
        // view.
        assertEquals(MyTaskActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyTaskActivity.class, next).setup().get();
    }

    /** The list of the tab with this status (Available, Pending, Ended). */
    static View tab(MyTaskActivity screen, String status) {
        // Matching on the status argument, not on the index, keeps this lookup independent of tab
        // order; requireArguments throws for a fragment without arguments, and no match raises an
        // AssertionError naming the status.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (status.equals(f.requireArguments().getString("status"))) return f.requireView();
        throw new AssertionError(status);
    }

    @Test
    public void aClaimedQuestMovesFromAvailableToEndedAndRaisesTheBalance() throws Exception {
        User user = NewbieTaskTest.linkedUser(true);
        // Both tasks of quest 101 are done, so it is claimable; quest 102 gets only one reported
        // task and waits under Pending.
        doTask(user, 101, 1011);
        doTask(user, 101, 1012);
        doTask(user, 102, 1021);
        MyTaskActivity screen = open();
        View available = tab(screen, "Available");
        waitFor(() -> texts(available, R.id.item_name).size() == 1);
        assertEquals(List.of("Follow Cassava on X"), texts(available, R.id.item_name));
        waitFor(() -> texts(tab(screen, "Pending"), R.id.item_name).equals(List.of("Discord community draw")));
        assertEquals(List.of(), texts(tab(screen, "Ended"), R.id.item_name));

        available.findViewById(R.id.claim_tv).performClick();
        waitFor(() -> texts(available, R.id.item_name).isEmpty());
        // The claim of quest 101 pays 50 into the server-side balance, compared with a delta of 0.
        assertEquals(50, user.balance, 0);
        screen.findViewById(R.id.ended).performClick();
        View ended = tab(screen, "Ended");
        waitFor(() -> texts(ended, R.id.item_name).equals(List.of("Follow Cassava on X")));
        // An ended row carries a single claimd_tv label.
        assertEquals(1, texts(ended, R.id.claimd_tv).size());
    }

    @Test
    public void aClaimTheServerRefusesShowsItsMessageAndTheQuestStays() throws Exception {
        // Quest 103 has one reward: someone else takes it first.
        User first = NewbieTaskTest.linkedUser(true);
        // Quest 103 is finished and claimed by another user first, so its only reward is gone
        // before this user's claim.
        doTask(first, 103, 1031);
        claim(first, 103);
        User user = NewbieTaskTest.linkedUser(true);
        doTask(user, 103, 1031);

        MyTaskActivity screen = open();
        View available = tab(screen, "Available");
        waitFor(() -> texts(available, R.id.item_name).equals(List.of("Telegram early birds")));
        available.findViewById(R.id.claim_tv).performClick();
        waitFor(() -> "All rewards of this quest have been claimed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("Telegram early birds"), texts(available, R.id.item_name));
        // The quest and its claim button both remain, so the claim can be tried again.
        assertEquals(1, texts(available, R.id.claim_tv).size());
        assertEquals(0, user.balance, 0);
    }

    @Test
    public void claimingAnOatOpensTheShareDialogWithTheServersText() throws Exception {
        User user = NewbieTaskTest.linkedUser(true);
        doTask(user, 106, 1061);
        MyTaskActivity screen = open();
        View available = tab(screen, "Available");
        waitFor(() -> texts(available, R.id.item_name).equals(List.of("Cassava OG pass")));
        available.findViewById(R.id.claim_tv).performClick();
        waitFor(() -> texts(available, R.id.item_name).isEmpty());
        // The main looper is advanced 300 ms so the share dialog, shown after a delay, exists
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        dialog(screen, "BYdialogTag").findViewById(R.id.btn_right).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does, and the
        // text is read from that inner intent.
        Intent share = nextScreen(screen).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("I claimed an OAT in the quest Cassava OG pass on Cassava: http://app.mintly.example/#/quest/106", share.getStringExtra(Intent.EXTRA_TEXT));
        // An OAT pays no CB, so the balance stays 0.
        assertEquals(0, user.balance, 0);
    }
}
