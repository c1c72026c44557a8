/*
 * Tests the newbie quest screen opened by /newbieTask, whose three tasks are verified one row at a
 * time. The claim button unlocks only after every check mark shows, and the claim pays the 100 CB
 * gift and ends newbie status. linkedUser, also used by the other task tests, prepares a signed-in
 * account with linked platforms and, on request, a wallet. The second test shows a refused verify,
 * a claim button still locked with one task done, and a claim without a wallet sent to the wallet
 * screen.
 */
package com.almelor.cassava.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cassava.stub.User;

import com.almelor.cassava.AppTestBase;
import com.almelor.cassava.R;
import com.almelor.cassava.module.task.NewbieTaskActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The newbie quest: verify each task, then claim the welcome gift. */
public class NewbieTaskTest extends AppTestBase {

    /** A signed-in user who linked X and Discord; with a wallet if asked. */
    static User linkedUser(boolean wallet) {
        User user = signIn();
        // Telegram is linked too, alongside X and Discord.
        user.links.addAll(List.of("TWITTER", "DISCORD", "TELEGRAM"));
        // Twenty repeats of "ab" give 40 hex digits, so the address has 42 characters.
        if (wallet) user.walletAddress = "0x" + "ab".repeat(20);
        // This runs after the links and wallet are set, so the account the app uses already has
        // them.
        useAccount(user);
        return user;
    }

    static NewbieTaskActivity open() {
        Intent next = route("/newbieTask");
        assertEquals(NewbieTaskActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NewbieTaskActivity.class, next).setup().get();
    }

    @Test
    public void verifyingEveryTaskMakesTheGiftClaimableAndTheClaimRaisesTheBalance() {
        User user = linkedUser(true);
        NewbieTaskActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> texts(list, R.id.item_title).size() == 3);
        assertEquals(List.of("Follow @cassava on X", "Like the welcome post", "Join the Cassava Discord"), texts(list, R.id.item_title));
        // The header's reward text carries a leading and a trailing space.
        assertEquals(List.of(" 100 CB "), texts(screen.findViewById(R.id.header), R.id.strok_tv2));
        View claim = screen.findViewById(R.id.btn_claim);
        // Locked once the quest's state arrives (a request after the task list's).
        waitFor(() -> !claim.isClickable());

        for (int i = 0; i < 3; i++) {
            // Each row index is copied to a final local so the lambda can capture it; each row is
            // verified and its check awaited before the next one is tapped.
            int row = i;
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_verify_btn).performClick();
            waitFor(() -> list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_check).getVisibility() == View.VISIBLE);
        }
        // The button turns clickable only once all three checks show.
        waitFor(claim::isClickable);
        claim.performClick();
        // The gift equals the header's 100 CB, and the claim also clears isNewbie.
        waitFor(() -> user.balance == 100);
        assertFalse(user.isNewbie);
    }

    @Test
    public void oneVerifiedTaskLeavesTheGiftLockedATaskOfAnUnlinkedPlatformIsRefusedAndWithoutAWalletTheClaimAsksForOne() {
        User user = linkedUser(false);
        NewbieTaskActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> texts(list, R.id.item_title).size() == 3);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_verify_btn).performClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_check).getVisibility() == View.VISIBLE);
        // Discord unlinked elsewhere (this app's saved account still shows it): its task is not done.
        user.links.remove("DISCORD");
        // Row 2 is the Discord task, whose link was just removed on the server side.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_verify_btn).performClick();
        // The main-thread clock is moved 16 seconds ahead so delayed work started by the verify
        // finishes before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        waitFor(() -> "Please check and re-try to complete first.".equals(ShadowToast.getTextOfLatestToast()));
        assertNotEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_check).getVisibility());
        View claim = screen.findViewById(R.id.btn_claim);
        // One done task out of three keeps the claim locked.
        assertFalse(claim.isClickable());

        // performClick runs the click listener even on a view that is not clickable, which reaches
        // the wallet check.
        claim.performClick();
        assertEquals("Please connect wallet.", ShadowToast.getTextOfLatestToast());
        // The wallet screen is started from the application context, so its intent is read from
        // the application's shadow.
        assertEquals("com.almelor.cassava.module.wallet.ManageWalletActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, user.balance, 0);
        assertTrue(user.isNewbie);
    }
}
