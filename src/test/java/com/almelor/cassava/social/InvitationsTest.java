/*
 * Tests the referral page, whose invitees are written straight into the server's state with the
 * signed-in user as referrer. The page's counters, referral code and friend lists are then read.
 * Validated counts every invitee, Completed those whose isNewbie is false, and Pending those still
 * newbies, as the expected titles show. A pending friend can be reminded, after which the row
 * shows it was notified.
 */
package com.almelor.cassava.social;

import static com.almelor.cassava.social.CommunitiesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cassava.stub.User;

import com.almelor.cassava.AppTestBase;
import com.almelor.cassava.R;
import com.almelor.cassava.module.invite.InviteFriendsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** The Friends tile's invitation page: the referral code and the friends who signed up with it. */
public class InvitationsTest extends AppTestBase {

    /** A new account whose sign-up carried the inviter's referral code. */
    static User invitee(User inviter, String nickName) {
        // Holding the state's monitor makes adding the user and setting its fields one step for
        // any other code that locks the same state.
        synchronized (server.state) {
            User u = server.state.addUser(nickName.toLowerCase() + inviter.id + "@cassava.test");
            u.nickName = nickName;
            // The referrer id is what links the invitee to the inviter's page.
            u.referrerId = inviter.id;
            return u;
        }
    }

    static View open(int tab) {
        InviteFriendsActivity screen = Robolectric.buildActivity(InviteFriendsActivity.class, route("/referral")).setup().get();
        // The tab index is into the pager's fragments, as CommunitiesTest.page reads them.
        return CommunitiesTest.page(screen, tab);
    }

    @Test
    public void aFriendWhoSignedUpWithMyCodeIsInMyInvitations() {
        User me = signIn();
        invitee(me, "Mango");
        View page = open(0);
        // One newbie invitee counts once as validated and once as pending.
        waitFor(() -> text(page, R.id.validated_title).equals("Validated(1)") && text(page, R.id.pending_title).equals("Pending(1)"));
        waitFor(() -> text(page, R.id.user_referral_code).equals(me.referralCode));
        assertEquals("1", text(page.findViewById(R.id.task), R.id.all_invite_value));
        assertEquals(List.of("Mango"), texts(page.findViewById(R.id.recycler_view0), R.id.item_name));

        // Its bonus stays locked until the friend finishes the newbie quest: the friend can be reminded once.
        page.findViewById(R.id.pending).performClick();
        // recycler_view2 holds the pending list shown after the Pending tab is tapped.
        View pending = page.findViewById(R.id.recycler_view2);
        assertEquals(List.of("Mango"), texts(pending, R.id.item_name));
        pending.findViewById(R.id.unlock_bonus).performClick();
        // After the reminder the row gains a notified label, and the check below shows that its
        // unlock_bonus button is gone.
        waitFor(() -> texts(pending, R.id.notified).size() == 1);
        assertTrue(texts(pending, R.id.unlock_bonus).isEmpty());
    }

    @Test
    public void friendsWhoFinishedTheNewbieQuestAreCompletedAndEarnTheBonus() {
        User me = signIn();
        // Kiwi is marked as having finished the newbie quest, and Lime stays a newbie, giving
        // Validated 2, Completed 1 and Pending 1.
        invitee(me, "Kiwi").isNewbie = false;
        invitee(me, "Lime");
        View page = open(0);
        waitFor(() -> (text(page, R.id.validated_title) + text(page, R.id.completed_title) + text(page, R.id.pending_title))
                .equals("Validated(2)Completed(1)Pending(1)"));
        // The income of 100 comes from the one completed friend.
        waitFor(() -> text(page.findViewById(R.id.task), R.id.all_income_cb_value).equals("100"));
        page.findViewById(R.id.completed).performClick();
        assertEquals(List.of("Kiwi"), texts(page.findViewById(R.id.recycler_view1), R.id.item_name));
    }
}
