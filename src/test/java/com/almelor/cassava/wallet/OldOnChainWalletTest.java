/*
 * Exercises OnChainWalletFragment hosted in a bare FragmentActivity, fed from the ledger's chain
 * 137 instead of a route. The test takes the UniPass address after LoginActivity finishes and
 * stores it as the stub user's wallet. It funds a friend, who passes 2.5 coins to the wallet. It
 * then checks the token list, the token's transfer history and status dialog, and a send of 1 coin
 * back to the friend.
 */
package com.almelor.cassava.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.activity.LoginActivity;
import com.almelor.cassava.activity.SendTokensActivity;
import com.almelor.cassava.activity.TokenDetailActivity;
import com.almelor.cassava.module.wallet.OnChainWalletFragment;
import com.almelor.cassava.utils.UniPassInstance;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigInteger;

import cassava.chain.Ledger;
import cassava.stub.User;

/** Nothing reaches it now: the old on-chain page lists the wallet's Polygon tokens, a token's transfers, and sends the coin. */
public class OldOnChainWalletTest extends WalletTestBase {
    private static final String FRIEND = "0x00000000000000000000000000000000000000b2";

    @Test
    public void theOldOnChainPageShowsTheChainsBalancesAndTransfersAndSendsTheCoin() throws Exception {
        // The test waits for LoginActivity to finish before reading the UniPass SDK's address, the
        // wallet that later signs the send.
        LoginActivity uniPass = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(uniPass::isFinishing);
        String wallet = UniPassInstance.getInstance().getUniPassSDK().getAddress();
        User user = signIn();
        // The stub user is edited while holding server.state, the same lock the other wallet tests
        // take for such edits.
        synchronized (server.state) {
            user.walletAddress = wallet;
        }
        useAccount(user);
        Ledger.Chain polygon = node.ledger.chain(137, true);
        // Amounts are in 18-decimal units: the friend gets 3 coins and passes 2.5 to the wallet.
        // The returned transaction is kept for the history check below.
        polygon.fund(FRIEND, new BigInteger("3000000000000000000"));
        Ledger.Tx received = polygon.transfer(FRIEND, wallet, null, new BigInteger("2500000000000000000"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OnChainWalletFragment()).commitNow();
        RecyclerView tokens = host.findViewById(R.id.recycler_view);
        waitFor(() -> tokens.getAdapter().getItemCount() > 1);
        String list = shown(tokens);
        assertTrue(list, list.contains("MATIC") && list.contains("2.5"));
        // 2.5 coins at $0.5 each gives the 1.25 shown as the total.
        assertEquals("1.25", ((TextView) host.findViewById(R.id.item_assets_num)).getText().toString());

        // The token's row opens its transfers, read off the chain; a transfer opens with its status.
        tokens.getChildAt(0).performClick();
        TokenDetailActivity detail = start(nextScreen(host));
        RecyclerView transfers = detail.findViewById(R.id.recycler_view);
        waitFor(() -> shown(transfers).contains("Receive"));
        assertTrue(shown(transfers).contains("2.5 MATIC"));
        shown(transfers);
        // Row 1 exists after the layout pass above; the dialog it opens must read Success.
        transfers.getChildAt(1).performClick();
        waitFor(() -> dialog(detail, "TokenReceiveQRDialog") != null);
        assertEquals("Success", ((TextView) dialog(detail, "TokenReceiveQRDialog").findViewById(R.id.dialog_status)).getText().toString());
        // The first entry of the wallet's ledger history is the transfer made above.
        assertEquals(received.id, polygon.history(wallet).get(0).id);

        // The coin ("native") goes as a value transfer, signed by the UniPass wallet on Polygon.
        detail.findViewById(R.id.item_token_send).performClick();
        SendTokensActivity send = start(nextScreen(detail));
        ((EditText) send.findViewById(R.id.send_address_edit)).setText(FRIEND);
        ((EditText) send.findViewById(R.id.send_amount_edit)).setText("1");
        send.findViewById(R.id.btn_next).performClick();
        waitFor(() -> dialog(send, "BYdialogTag") != null);
        assertTrue(shown(dialog(send, "BYdialogTag")).contains("Transaction Confirmed"));
        // Sending 1 of 2.5 coins leaves 1.5, which is 1500000000000000000 in 18-decimal units, so
        // nothing else left the wallet's ledger balance.
        assertEquals(new BigInteger("1500000000000000000"), polygon.balance(wallet));
    }
}
