/*
 * Tests the network page opened by /netWork. Three other users with set balances are created
 * before the page opens. The last sign-in, through linkedUser, leaves "Me" as the app's account.
 * The test checks the system tasks and the Lv 1 leaderboard tab, where the four users rank by
 * balance. It then verifies a quest task.
 */
package com.almelor.cassava.task;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cassava.stub.User;

import com.almelor.cassava.AppTestBase;
import com.almelor.cassava.R;
import com.almelor.cassava.module.home_page.HomePageActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The network page (/netWork): its tasks, and the level leaderboard ranked by the users' CB. */
public class NetworkPageTest extends AppTestBase {

    @Test
    public void theLevelTabShowsItsUsersInPointsOrderAndTheLinkedXAndAVerifiedQuestTaskAreDone() {
        String[] names = {"Ann", "Bo", "Cy"};
        double[] points = {150, 900, 300};
        // Each signIn makes a new user, and its balance acts as its points on the board; all three
        // fall within Lv 1.
        for (int i = 0; i < 3; i++) {
            User other = signIn();
            other.nickName = names[i];
            other.balance = points[i];
        }
        // Signing in last makes this user the one whose data the page loads.
        User me = NewbieTaskTest.linkedUser(true);
        me.nickName = "Me";
        me.balance = 500;

        Intent next = route("/netWork");
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        RecyclerView systemTasks = page.findViewById(R.id.recycler_view1);
        waitFor(() -> !texts(systemTasks, R.id.item_title).isEmpty());
        // The extension task is left out by the app; X is linked, so its task is done.
        assertEquals(List.of("Connect your X account"), texts(systemTasks, R.id.item_title));
        // The first system row's item_success mark is visible, the sign of a finished task.
        assertEquals(View.VISIBLE, systemTasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_success).getVisibility());

        // Lv 1 (100 to 999 CB) is the fifth tab.
        ((TabLayout) page.findViewById(R.id.xTablayout)).getTabAt(4).select();
        RecyclerView board = page.findViewById(R.id.recycler_view);
        // The board can hold other users, so the names are first filtered to these four and the
        // wait runs until all four have appeared.
        waitFor(() -> ours(texts(board, R.id.rank_item_title)).size() == 4);
        // Sorting by balance, highest first: Bo 900, Me 500, Cy 300, Ann 150.
        assertEquals(List.of("Bo", "Me", "Cy", "Ann"), ours(texts(board, R.id.rank_item_title)));
        // The earned figure is the signed-in user's balance, 500.
        assertEquals("500", ((TextView) page.findViewById(R.id.rank_earned_num)).getText().toString());

        RecyclerView questTasks = page.findViewById(R.id.recycler_view2);
        assertEquals(List.of("Follow @cassava_network on X", "Join the network channel"), texts(questTasks, R.id.item_title));
        // The first quest task needs X, which linkedUser linked, so verifying it succeeds and its
        // row shows the success mark.
        questTasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_verify_btn).performClick();
        waitFor(() -> questTasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_success).getVisibility() == View.VISIBLE);
    }

    private static List<String> ours(List<String> names) {
        List<String> out = new ArrayList<>(names);
        // retainAll keeps the board's order and any repeats while dropping every other name.
        out.retainAll(List.of("Ann", "Bo", "Cy", "Me"));
        return out;
    }
}
