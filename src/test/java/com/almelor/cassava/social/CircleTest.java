/*
 * Checks trust circles end to end, switching the acting account with useAccount and preparing
 * other users' state directly. That preparation goes through post requests or through edits to
 * server.state under its lock. friends opens the Friends screen on its circle tab, circleOf takes
 * that tab's page, and members reads the member names in row order. Every check waits on
 * server-driven views with waitFor instead of asserting at once. Scenarios cover applying and
 * acceptance, adding invited friends and removing them, paging, the ambassador recommendation, and
 * refusals for full or missing circles.
 */
package com.almelor.cassava.social;

import static com.almelor.cassava.social.CommunitiesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cassava.stub.User;

import com.almelor.cassava.AppTestBase;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.RecommendCircleActivity;
import com.almelor.cassava.module.circle.AddFriendsToCircleActivity;
import com.almelor.cassava.module.circle.JoinExistingCircleActivity;
import com.almelor.cassava.module.circle.ManageFriendsActivity;
import com.almelor.cassava.module.invite.InviteFriendsActivity;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The trust circle: create one, apply to one, accept applicants, add invited friends, leave. */
public class CircleTest extends AppTestBase {

    /**
     * The nickname is set on the User returned by signIn; it is the name the circle lists show
     * later.
     */
    static User named(String nickName) {
        User u = signIn();
        u.nickName = nickName;
        return u;
    }

    /** The Friends screen on its circle tab. */
    static InviteFriendsActivity friends() {
        // /referral opens the Friends screen, and tapping nav_communities switches it to the
        // circle tab.
        InviteFriendsActivity screen = Robolectric.buildActivity(InviteFriendsActivity.class, route("/referral")).setup().get();
        screen.findViewById(R.id.nav_communities).performClick();
        return screen;
    }

    static View circleOf(InviteFriendsActivity screen) {
        // The circle tab is page index 1 of the screen.
        return CommunitiesTest.page(screen, 1);
    }

    /** The names in the circle's member list. */
    static List<String> members(View circleTab) {
        // Names come in row order, so comparing lists checks the order as well as the members.
        return texts(circleTab.findViewById(R.id.with_circle).findViewById(R.id.recycler_view), R.id.item_title);
    }

    static void confirm(InviteFriendsActivity screen) {
        // Accepts the screen's BYdialogTag confirmation through its right button.
        dialog(screen, "BYdialogTag").findViewById(R.id.btn_right).performClick();
    }

    /** A request as the app's circle screens send it, made for another user. */
    static void post(User u, String path, String json) throws Exception {
        // Fails at the setup step itself if the server's code is anything but OK.
        assertEquals("OK", JsonParser.parseString(request(u, path, json)).getAsJsonObject().get("code").getAsString());
    }

    static void search(JoinExistingCircleActivity join, long ownerId) {
        EditText box = join.findViewById(R.id.search_et);
        // The screen's first, unfiltered page replaces the list when it arrives: search after it.
        waitFor(() -> !texts(join.findViewById(R.id.recycler_view), R.id.item_id).isEmpty());
        // The search text is the owner's user ID, which doubles as the circle's ID.
        box.setText(String.valueOf(ownerId));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View list = join.findViewById(R.id.recycler_view);
        // Waits until the filtered result is the one circle, labelled Circle: followed by the ID.
        waitFor(() -> texts(list, R.id.item_id).equals(List.of("Circle:" + ownerId)));
    }

    @Test
    public void anApplicantTheOwnerAcceptsIsAMemberForBothUntilLeaving() {
        User owner = named("Olive");
        InviteFriendsActivity mine = friends();
        View circle = circleOf(mine);
        // A new user has no circle yet, so the create and join buttons are shown.
        waitFor(() -> circle.findViewById(R.id.no_with_circle).getVisibility() == View.VISIBLE);
        circle.findViewById(R.id.btn_create_circle).performClick();
        waitFor(() -> members(circle).equals(List.of("Olive")));
        // item_id_value is the ID an applicant searches for, and here it is the owner's user ID.
        assertEquals(String.valueOf(owner.id), text(circle, R.id.item_id_value));

        // Another user finds the circle by the ID its members see and applies.
        User friend = named("Fig");
        View none = circleOf(friends());
        waitFor(() -> none.findViewById(R.id.no_with_circle).getVisibility() == View.VISIBLE);
        none.findViewById(R.id.btn_join_circle).performClick();
        // The join button started an intent, and the search screen is built from it.
        JoinExistingCircleActivity join = Robolectric.buildActivity(JoinExistingCircleActivity.class, awaitStarted()).setup().get();
        search(join, owner.id);
        View list = join.findViewById(R.id.recycler_view);
        list.findViewById(R.id.item_active).performClick();
        // After applying, the row switches to its requested state (item_active_un).
        waitFor(() -> texts(list, R.id.item_active_un).size() == 1);

        useAccount(owner);
        View owners = circleOf(friends());
        // The owner's ID must show as well as the new-applicant entry, so the tab is known to
        // reflect the owner's session and not the friend's.
        waitFor(() -> owners.findViewById(R.id.new_friends_view).getVisibility() == View.VISIBLE
                && String.valueOf(owner.id).equals(text(owners, R.id.item_id_value)));
        owners.findViewById(R.id.new_friends_view).performClick();
        ManageFriendsActivity manage = Robolectric.buildActivity(ManageFriendsActivity.class, awaitStarted()).setup().get();
        View applicants = manage.findViewById(R.id.recycler_view);
        waitFor(() -> texts(applicants, R.id.item_title).equals(List.of("Fig")));
        applicants.findViewById(R.id.item_active).performClick();
        // The applicant's row changes to Added once the owner accepts.
        waitFor(() -> texts(applicants, R.id.item_active_un).equals(List.of("Added")));
        View after = circleOf(friends());
        waitFor(() -> members(after).equals(List.of("Olive", "Fig")));
        assertEquals("10%", text(after, R.id.progress_value_title));

        useAccount(friend);
        InviteFriendsActivity friends = friends();
        View theirs = circleOf(friends);
        // The member sees the same list, in the same order, as the owner.
        waitFor(() -> members(theirs).equals(List.of("Olive", "Fig")));
        theirs.findViewById(R.id.item_leave_circle).performClick();
        confirm(friends);
        // After confirmation, leaving returns the tab to the no-circle view.
        waitFor(() -> theirs.findViewById(R.id.no_with_circle).getVisibility() == View.VISIBLE);
        assertEquals("Left Circle", ShadowToast.getTextOfLatestToast());

        useAccount(owner);
        View left = circleOf(friends());
        waitFor(() -> members(left).equals(List.of("Olive")));
    }

    @Test
    public void friendsIInvitedCanBeAddedToMyCircleAndRemoved() {
        User owner = named("Plum");
        User invited;
        // The invitee is added straight to server state under its lock; setting referrerId makes
        // Plum its inviter.
        synchronized (server.state) {
            invited = server.state.addUser("quince@cassava.test");
            invited.nickName = "Quince";
            invited.referrerId = owner.id;
        }
        View circle = circleOf(friends());
        waitFor(() -> circle.findViewById(R.id.no_with_circle).getVisibility() == View.VISIBLE);
        circle.findViewById(R.id.btn_create_circle).performClick();
        // Waits for the created circle's view, where the add-friends button lives.
        waitFor(() -> circle.findViewById(R.id.with_circle).getVisibility() == View.VISIBLE);

        circle.findViewById(R.id.btn_add_friend_circle).performClick();
        AddFriendsToCircleActivity add = Robolectric.buildActivity(AddFriendsToCircleActivity.class, awaitStarted()).setup().get();
        View list = add.findViewById(R.id.recycler_view);
        // Only friends the owner invited are offered, and here that is just Quince.
        waitFor(() -> texts(list, R.id.item_title).equals(List.of("Quince")));
        withText(list, "Quince").performClick();
        // btn_num counts the selected friends: one tap gives 1.
        assertEquals("1", text(add.getWindow().getDecorView(), R.id.btn_num));
        add.findViewById(R.id.btn_add).performClick();
        // Friends already added drop out of the candidate list, so adding the only one leaves it
        // empty.
        waitFor(() -> add.findViewById(R.id.empty_container).getVisibility() == View.VISIBLE);

        InviteFriendsActivity screen = friends();
        View after = circleOf(screen);
        waitFor(() -> members(after).equals(List.of("Plum", "Quince")));

        // The owner removes a member.
        ViewGroup rows = after.findViewById(R.id.with_circle).findViewById(R.id.recycler_view);
        rows.getChildAt(1).findViewById(R.id.item_delete).performClick();
        confirm(screen);
        waitFor(() -> members(after).equals(List.of("Plum")));
        assertEquals("Removed Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitedFriendsBeyondTheFirstPageLoadOnScrolling() {
        User owner = named("Fig");
        // 21 invitees is one more than the first page of 20.
        for (int i = 1; i <= 21; i++) InvitationsTest.invitee(owner, "Friend" + i);
        AddFriendsToCircleActivity add = Robolectric.buildActivity(AddFriendsToCircleActivity.class).setup().get();
        RecyclerView list = add.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) add.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        // Advances the main looper two seconds so the layout's delayed load-more runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second page adds the 21st friend.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void anInvitedFriendIsOfferedTheAmbassadorsCircleFirstAndAppliesToIt() throws Exception {
        User ambassador = named("Pear");
        // The ambassador's circle is created by request, without opening its screens.
        post(ambassador, "accounts/circle/create", "{}");
        // The session becomes a new user invited by Pear.
        useAccount(InvitationsTest.invitee(ambassador, "Nut"));
        RecommendCircleActivity screen = Robolectric.buildActivity(RecommendCircleActivity.class).setup().get();
        View list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> !texts(list, R.id.owner_name).isEmpty());
        // The first recommended circle is the inviter's.
        assertEquals("Pear", texts(list, R.id.owner_name).get(0));
        assertEquals("Join your ambassador\u2019s trust circle", texts(list, R.id.ambassador_circle_tv).get(0));
        list.findViewById(R.id.join).performClick();
        // After the join tap, the row shows its requested state.
        waitFor(() -> list.findViewById(R.id.requested).getVisibility() == View.VISIBLE);

        useAccount(ambassador);
        View circle = circleOf(friends());
        // The ambassador's tab shows the new-applicant entry for that request.
        waitFor(() -> circle.findViewById(R.id.new_friends_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void joiningAFullOrAnUnknownCircleIsRefusedWithTheServersMessage() throws Exception {
        User full = named("Full");
        post(full, "accounts/circle/create", "{}");
        StringBuilder ids = new StringBuilder();
        // 19 invitees, whose IDs are joined by commas; only the first gets no leading comma, so
        // three IDs come out as a,b,c.
        for (int i = 0; i < 19; i++) {
            User x = InvitationsTest.invitee(full, "Member" + i);
            ids.append(i == 0 ? "" : ",").append(x.id);
        }
        User gone = named("Gone");
        post(gone, "accounts/circle/create", "{}");

        // Late becomes the acting user; its User value is not needed.
        named("Late");
        JoinExistingCircleActivity join = Robolectric.buildActivity(JoinExistingCircleActivity.class, route("/joinExistingCircle")).setup().get();
        View list = join.findViewById(R.id.recycler_view);
        // The search runs while Full's circle still has room, so the row still offers joining.
        search(join, full.id);
        // The last places go before the tap.
        post(full, "accounts/circle/pull", "{\"circle_id\":" + circleId(full) + ",\"applicants\":[" + ids + "]}");
        list.findViewById(R.id.item_active).performClick();
        waitFor(() -> "Circle is full".equals(ShadowToast.getTextOfLatestToast()));
        // A refused application leaves no row in the requested state.
        assertTrue(texts(list, R.id.item_active_un).isEmpty());

        search(join, gone.id);
        int goneCircle = circleId(gone);
        // Gone leaves its own circle after the search has listed it, and the server then answers
        // that the circle is not found.
        post(gone, "accounts/circle/leave", "{\"circle_id\":" + goneCircle + "}");
        list.findViewById(R.id.item_active).performClick();
        waitFor(() -> "Circle not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The id of the circle the user is in, as accounts/circle/detail answers it. */
    static int circleId(User u) throws Exception {
        // A direct call with the user's token header, apart from the app's screens; the circle's
        // id is read from data.id of the answer.
        Request request = new Request.Builder().url(server.baseUrl() + "accounts/circle/detail").header("x-cassava-token", u.token).build();
        // try-with-resources closes the response once its body is read.
        try (Response r = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("id").getAsInt();
        }
    }
}
