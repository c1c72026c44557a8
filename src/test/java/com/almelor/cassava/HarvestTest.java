package com.almelor.cassava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.module.mining.NewMiningDetailsActivity;
import com.almelor.cassava.module.mining.NewMiningIndexActivity;
import com.almelor.cassava.module.wallet.ManageWalletActivity;
import com.therouter.TheRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cassava.stub.User;

/** Harvest: the pools of the home tile, joining a round from its details, my hunt. */
public class HarvestTest extends AppTestBase {

    /** Follows a route as the home tile does. */
    static <T extends Activity> T route(String path, Class<T> type) {
        Intent intent = route(path);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the next screen the app starts, which is of this type. */
    static Intent started(Class<? extends Activity> type) {
        Intent next = awaitStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Starts the screen the app started last, as Android would. */
    static <T extends Activity> T next(Class<T> type) {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The shown texts of a view tree, joined by '|'; a list lays out all its rows first. */
    static String texts(View v) {
        if (v instanceof RecyclerView) {
            v.measure(0, 0);
            v.layout(0, 0, 1080, 20000);
        }
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static DialogFragment dialog(FragmentActivity a) {
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("BYdialogTag");
    }

    /** Taps a button of the dialog that shows. */
    static void tapDialog(FragmentActivity a, int id) {
        waitFor(() -> dialog(a) != null);
        dialog(a).requireDialog().findViewById(id).performClick();
    }

    /** A signed-in user with a bound wallet, a minted avatar and a CB balance. */
    static User miner(double balance) {
        User user = signIn();
        synchronized (server.state) {
            user.walletAddress = "0x" + user.id;
            user.avatar = "avatar-" + user.id + ".png";
            user.balance = balance;
        }
        return user;
    }

    private static RecyclerView pools(NewMiningIndexActivity index) {
        RecyclerView list = index.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        texts(list);
        return list;
    }

    @Test
    public void harvestTileShowsTheServersPools() {
        String shown = texts(pools(route("/miningList", NewMiningIndexActivity.class)));
        // The ongoing round of the USDT pool (5 an hour for 73 hours), an ended one, the SOL pool's rounds.
        assertTrue(shown, shown.contains("|Hunt Now|") && shown.contains("|365| USDT|"));
        assertTrue(shown, shown.contains("| USDT|Ended|120|"));
        assertTrue(shown, shown.contains("|3.6| SOL|Upcoming|"));
        assertTrue(shown, shown.contains("| SOL|Distributing|64|"));
    }

    @Test
    public void joiningARoundSpendsTheBalanceAndShowsInMyHunt() {
        User user = miner(500);
        TheRouter.build("/miningList").navigation();
        ActivityController<NewMiningIndexActivity> screen = Robolectric.buildActivity(NewMiningIndexActivity.class, started(NewMiningIndexActivity.class)).setup();
        NewMiningIndexActivity index = screen.get();
        RecyclerView list = pools(index);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        NewMiningDetailsActivity details = next(NewMiningDetailsActivity.class);
        TextView balance = details.findViewById(R.id.balance_num);
        waitFor(() -> balance.getText().toString().equals("500"));
        details.findViewById(R.id.btn_next).performClick();
        tapDialog(details, R.id.btn_right);
        waitFor(() -> dialog(details).requireDialog().findViewById(R.id.top_bg) != null);
        // A join burns the round's minimum (the amount itself goes sealed).
        assertEquals(400, user.balance, 0);

        // Back on the list: only my rounds, and my overview.
        index.findViewById(R.id.filter_my_hunt).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        String mine = texts(list);
        assertTrue(mine, mine.contains("|100|Invest|My Harvest|"));
        screen.pause().stop().restart().start().resume();
        TextView burned = index.findViewById(R.id.burned_value);
        waitFor(() -> burned.getText().toString().equals("100"));
    }

    @Test
    public void joiningNeedsAWalletAndTheServerRefusesWhatTheBalanceNoLongerCovers() {
        signIn();
        pools(route("/miningList", NewMiningIndexActivity.class)).findViewHolderForAdapterPosition(1).itemView.performClick();
        started(ManageWalletActivity.class);
        assertEquals("Please connect wallet.", ShadowToast.getTextOfLatestToast());

        User user = miner(150);
        pools(route("/miningList", NewMiningIndexActivity.class)).findViewHolderForAdapterPosition(1).itemView.performClick();
        NewMiningDetailsActivity details = next(NewMiningDetailsActivity.class);
        EditText amount = details.findViewById(R.id.burning_input);
        waitFor(() -> amount.getText().toString().equals("150"));
        amount.setText("50");
        TextView tip = details.findViewById(R.id.burning_input_error_tip);
        assertEquals("The input amount is less than100", tip.getText().toString());
        assertFalse(details.findViewById(R.id.btn_next).isClickable());
        amount.setText("150");
        assertTrue(details.findViewById(R.id.btn_next).isClickable());

        // Spent elsewhere since the details were shown.
        synchronized (server.state) {
            user.balance = 50;
        }
        details.findViewById(R.id.btn_next).performClick();
        tapDialog(details, R.id.btn_right);
        waitFor(() -> "Insufficient CB balance: 100 CB needed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, user.balance, 0);
        assertNull(dialog(details));
    }
}
