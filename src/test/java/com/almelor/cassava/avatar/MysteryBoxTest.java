/*
 * Checks mystery boxes from purchase to equipping. openBoxes reaches the box screen through the
 * same link handler a server link uses. list waits until a given RecyclerView has the expected
 * number of rows, and buyStarterBox buys the first of the three recommended boxes for 50 CB. The
 * first test goes from 100 CB to 50, closes the result, reopens the screen, opens the box from the
 * backpack, bags the prize and equips it. The second test starts with 10 CB, so the purchase is
 * refused.
 */
package com.almelor.cassava.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.activity.MysteryBoxListActivity;
import com.almelor.cassava.utils.AppUrlSchemeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cassava.stub.User;

/** Mystery boxes: buy one with CB, open it from the backpack, equip the clothing inside. */
public class MysteryBoxTest extends AvatarTestBase {

    /** Opens the box list as a server link on a screen does. */
    private static MysteryBoxListActivity openBoxes() {
        // A bare Activity built by Robolectric is only the context the link is handled from; the
        // box screen comes from the intent that handling starts.
        AppUrlSchemeUtils.dealScheme(Robolectric.buildActivity(Activity.class).setup().get(), "cassava://native/mysteryboxList");
        return start(awaitStarted());
    }

    /** A list of the box screen once its rows are bound (the lists are rebuilt on each update). */
    private static RecyclerView list(MysteryBoxListActivity boxes, int id, int count) {
        waitFor(() -> {
            // The view is looked up again on every poll, because each update rebuilds the lists
            // and an older reference would point at a discarded view.
            RecyclerView rc = layout(boxes.getWindow().getDecorView()).findViewById(id);
            // A null view or adapter counts as not yet ready rather than failing the wait.
            return rc != null && rc.getAdapter() != null && rc.getAdapter().getItemCount() == count;
        });
        // Returns a fresh, laid-out view so that getChildAt works on the bound rows.
        return layout((RecyclerView) boxes.findViewById(id));
    }

    /** Buys the first box, confirming the price. */
    private static void buyStarterBox(MysteryBoxListActivity boxes) {
        RecyclerView recommend = list(boxes, R.id.recommend_mystery_box_rc, 3);
        // Of the three recommended boxes, only the first two can be bought; the third reads
        // Expired.
        assertEquals(List.of("Buy Now", "Buy Now", "Expired"), texts(recommend, R.id.buy));
        recommend.getChildAt(0).findViewById(R.id.buy).performClick();
        View confirm = dialog(boxes, "BYdialogTag");
        // The confirmation quotes the price, 50 CB; only the start of the message is compared.
        assertTrue(((TextView) confirm.findViewById(R.id.title)).getText().toString().startsWith("Are you sure to spend 50 CB"));
        confirm.findViewById(R.id.btn_right).performClick();
    }

    @Test
    public void aBoxBoughtWithCbOpensIntoClothingThatIsEquipped() {
        User user = signIn();
        user.balance = 100;
        MysteryBoxListActivity boxes = openBoxes();
        buyStarterBox(boxes);
        // The purchase result dialog replaces the confirmation under the same tag, and openNow
        // marks the result.
        waitFor(() -> dialog(boxes, "BYdialogTag") != null && dialog(boxes, "BYdialogTag").findViewById(R.id.openNow) != null);
        // 100 CB less the 50 CB price leaves 50.
        assertEquals(50, user.balance, 0);
        // Closing instead of opening leaves the box unopened, so it appears in the backpack on the
        // next visit.
        dialog(boxes, "BYdialogTag").findViewById(R.id.close).performClick();

        // Back on the screen later, the backpack holds the closed box.
        MysteryBoxListActivity again = openBoxes();
        // The backpack holds exactly the one box just bought.
        RecyclerView backpack = list(again, R.id.purchased_mystery_box_rc, 1);
        assertEquals(List.of("Open It Now"), texts(backpack, R.id.statusBtn));
        backpack.getChildAt(0).findViewById(R.id.statusBtn).performClick();
        waitFor(() -> dialog(again, "BYdialogTag") != null && dialog(again, "BYdialogTag").findViewById(R.id.prize_name) != null);
        String prize = ((TextView) dialog(again, "BYdialogTag").findViewById(R.id.prize_name)).getText().toString();
        // Either of two prizes can come out of the box, so the test accepts both.
        assertTrue(prize.equals("Green Hoodie") || prize.equals("Straw Hat"));
        dialog(again, "BYdialogTag").findViewById(R.id.bagIt).performClick();

        // Bagging rebuilds the list; the row now shows the prize's name.
        RecyclerView opened = list(again, R.id.purchased_mystery_box_rc, 1);
        assertEquals(List.of(prize), texts(opened, R.id.title));
        opened.getChildAt(0).findViewById(R.id.statusBtn).performClick();
        // list is called inside the condition so that each poll reads the latest rebuilt list
        // until the status reads In Use.
        waitFor(() -> texts(list(again, R.id.purchased_mystery_box_rc, 1), R.id.statusBtn).equals(List.of("In Use")));
    }

    @Test
    public void withTooLittleCbTheBoxIsNotBought() {
        User user = signIn();
        // 10 CB is below the 50 CB price.
        user.balance = 10;
        MysteryBoxListActivity boxes = openBoxes();
        buyStarterBox(boxes);
        waitFor(() -> ShadowToast.showedToast("Sorry, you don't have enough CB"));
        assertEquals(10, user.balance, 0);
        // No purchase happened, so the backpack's empty view stays visible.
        assertEquals(View.VISIBLE, layout(boxes.getWindow().getDecorView()).findViewById(R.id.empty_container).getVisibility());
    }
}
