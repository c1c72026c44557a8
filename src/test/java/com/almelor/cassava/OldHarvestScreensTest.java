/*
 * Drives the older pool-round screens against the stub server: the pool list, the start screen
 * that burns CB, the continue screen, my mining and its history. It reuses HarvestTest's helpers
 * to make a funded user, take the next started screen and press a dialog button. Some rounds are
 * joined through the server's own join path instead of the UI. The tests then compare the balance
 * on the server with what the screens show.
 */
package com.almelor.cassava;

import static com.almelor.cassava.HarvestTest.miner;
import static com.almelor.cassava.HarvestTest.next;
import static com.almelor.cassava.HarvestTest.tapDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.activity.AssetsDetailActivity;
import com.almelor.cassava.module.mining.ContinueMiningActivity;
import com.almelor.cassava.module.mining.MiningIndexActivity;
import com.almelor.cassava.module.mining.MyMiningActivity;
import com.almelor.cassava.module.mining.MyMiningHistoryActivity;
import com.almelor.cassava.module.mining.StartMiningActivity;
import com.therouter.TheRouter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import cassava.stub.User;

/** The older pool-round screens: pools, start (burn CB), continue, my mining and its history. */
public class OldHarvestScreensTest extends AppTestBase {

    /** The user joins a round from another device: the server's join path, the amount sealed. */
    private static String joinOnServer(User user, int pool, int round) throws Exception {
        // The JSON body is built by string concatenation; for example, pool 1 and round 101 give
        // {"pool_id":1,"round_id":101,"invest_cb":"sealed"}. The reply comes back as a string,
        // which callers search with contains.
        return request(user, "mining/join", "{\"pool_id\":" + pool + ",\"round_id\":" + round + ",\"invest_cb\":\"sealed\"}");
    }

    @Test
    public void startingARoundFromTheOldPoolListShowsItInMyMining() {
        User user = miner(300);
        // Nothing in the app opens this list now; its screens are routes.
        MiningIndexActivity index = Robolectric.buildActivity(MiningIndexActivity.class).setup().get();
        RecyclerView list = index.findViewById(R.id.recycler_view);
        // The list fills in after setup, so the test waits for all six pool rows before reading
        // any of them.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        HarvestTest.texts(list);
        // Position 1 is the second pool; tapping its time view opens the start screen for that
        // pool.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_time_view).performClick();

        StartMiningActivity start = next(StartMiningActivity.class);
        TextView balance = start.findViewById(R.id.balance_num);
        // The balance shown must match the 300 that miner gave the user before input_max can work
        // from it.
        waitFor(() -> balance.getText().toString().equals("300"));
        start.findViewById(R.id.input_max).performClick();
        start.findViewById(R.id.btn_next).performClick();
        // Nothing is sent until the confirm dialog's right button is tapped.
        tapDialog(start, R.id.btn_right);

        ContinueMiningActivity joined = next(ContinueMiningActivity.class);
        TextView invested = joined.findViewById(R.id.interest_num);
        waitFor(() -> invested.getText().toString().equals("100"));
        // Max put 100 into the round, so the server balance drops from 300 to 200. The delta of 0
        // demands an exact match.
        assertEquals(200, user.balance, 0);
        assertEquals(" USDT", ((TextView) joined.findViewById(R.id.yield_num_unit)).getText().toString());

        // The pool list is still open behind the other screens, so its arrow can open my mining.
        index.findViewById(R.id.right_arror).performClick();
        RecyclerView mine = next(MyMiningActivity.class).findViewById(R.id.recycler_view);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);
        // The single row must carry the 100 that was invested, between the USDT and CB labels.
        assertTrue(HarvestTest.texts(mine).contains("|USDT|CB|100|USDT|"));
    }

    @Test
    public void theHistoryShowsTheEarningsOfMyRounds() throws Exception {
        User user = miner(1000);
        // Both joins are to the same round of pool 1.
        joinOnServer(user, 1, 101);
        joinOnServer(user, 1, 101);

        MyMiningActivity mine = HarvestTest.route("/myMining", MyMiningActivity.class);
        mine.findViewById(R.id.right_arror).performClick();
        RecyclerView rounds = next(MyMiningHistoryActivity.class).findViewById(R.id.recycler_view);
        waitFor(() -> rounds.getAdapter().getItemCount() == 1);
        HarvestTest.texts(rounds);
        TextView invested = rounds.getChildAt(0).findViewById(R.id.item_total_value);
        TextView earned = rounds.getChildAt(0).findViewById(R.id.item_yield_value);
        // The two joins appear as one history row with a total of 200, which is 100 from each
        // join.
        assertEquals("200", invested.getText().toString());
        // The earning is parsed as a BigDecimal and must be above zero; the raw text is the
        // failure message.
        assertTrue(earned.getText().toString(), new BigDecimal(earned.getText().toString()).signum() > 0);

        // The yield opens the detail of the USDT asset, once the assets have arrived.
        View yield = rounds.getChildAt(0).findViewById(R.id.item_participants_title);
        // The click is repeated on every poll, because a click made before the assets arrive
        // starts nothing. peek leaves the Intent in place for next to take.
        waitFor(() -> {
            yield.performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        assertEquals("USDT", next(AssetsDetailActivity.class).assetsBean.getSymbol());
    }

    @Test
    public void aRoundWhoseJoiningClosedRefusesTheJoin() throws Exception {
        User user = miner(300);
        // The server refuses a join to round 201 of pool 2 with this message.
        assertTrue(joinOnServer(user, 2, 201).contains("This round is not open for joining."));

        // The route opens the start screen directly for round 203 of pool 2, skipping the pool
        // list.
        TheRouter.build("/startMining").withInt("pool_id", 2).withInt("round_id", 203).navigation();
        StartMiningActivity start = next(StartMiningActivity.class);
        TextView balance = start.findViewById(R.id.balance_num);
        waitFor(() -> balance.getText().toString().equals("300"));
        start.findViewById(R.id.input_max).performClick();
        start.findViewById(R.id.btn_next).performClick();
        tapDialog(start, R.id.btn_right);
        waitFor(() -> "This round is not open for joining.".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the balance stays at 300 and the start screen stays open.
        assertEquals(300, user.balance, 0);
        assertFalse(start.isFinishing());
    }
}
