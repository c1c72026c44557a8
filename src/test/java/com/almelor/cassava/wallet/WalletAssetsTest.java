/*
 * Checks the credits screen in two tests. The first sets the stub user's CB balance, reads both
 * asset rows, and opens USDT's detail to check its history entry and transfer button. The second
 * gives one address balances on ledgers 56 and 137 and waits for the first network's list. It then
 * picks the next network in the selection dialog and checks that network's dollar value.
 */
package com.almelor.cassava.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.activity.AssetsDetailActivity;
import com.almelor.cassava.module.wallet.NewOnChainFragment;
import com.almelor.cassava.module.wallet.WalletIndexActivity;
import com.blankj.utilcode.util.ThreadUtils;

import org.junit.Test;

import java.math.BigInteger;
import java.util.concurrent.atomic.AtomicBoolean;

import cassava.stub.User;

/** The credits screen lists the user's off-chain assets and each network's on-chain balances; an asset's detail shows its history. */
public class WalletAssetsTest extends WalletTestBase {

    @Test
    public void creditsListTheUsersAssetsAndAnAssetOpensWithItsHistory() {
        User user = signIn();
        synchronized (server.state) {
            // Set under the state lock before the screen opens, so the first row reads 120 Cassava
            // Beans.
            user.balance = 120;
        }
        WalletIndexActivity credits = open("/credits");
        RecyclerView assets = credits.findViewById(R.id.recycler_view);
        // shown joins texts with newlines, so each assert matches amount, symbol and name as
        // consecutive lines.
        waitFor(() -> assets.getAdapter().getItemCount() == 2);
        String list = shown(assets);
        assertTrue(list, list.contains("120\nCB\nCassava Beans"));
        assertTrue(list, list.contains("50.00\nUSDT\nTether USD"));

        shown(assets);
        // Row 1 is USDT; the test waits for its history to load before checking the detail.
        assets.getChildAt(1).performClick();
        AssetsDetailActivity detail = start(nextScreen(credits));
        waitFor(() -> shown(detail).contains("Welcome bonus"));
        String screen = shown(detail);
        assertTrue(screen, screen.contains("Tether USD"));
        assertTrue(screen, screen.contains("+50\nWelcome bonus"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.item_assets_transfer).getVisibility());
    }

    @Test
    public void theOnChainTabShowsEachNetworksOwnBalances() {
        User user = signIn();
        synchronized (server.state) {
            user.walletAddress = "0x00000000000000000000000000000000000000d4";
        }
        useAccount(user);
        // chain is ledger 56 (BNB Chain), which gets 2 coins; ledger 137 gets 8 for the same
        // address.
        chain.fund(user.walletAddress, new BigInteger("2000000000000000000"));
        node.ledger.chain(137, true).fund(user.walletAddress, new BigInteger("8000000000000000000"));

        WalletIndexActivity credits = open("/credits");
        credits.findViewById(R.id.nav_communities).performClick();
        NewOnChainFragment onChain = (NewOnChainFragment) credits.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewOnChainFragment).findFirst().get();
        RecyclerView tokens = onChain.requireView().findViewById(R.id.recycler_view0);
        waitFor(() -> shown(tokens).contains("USDT"));
        // BNB Chain's balances are read one after another on the app's balance thread; once they are in,
        // Polygon, chosen next, shows its own: 8 MATIC at $0.5 (its node holds 2 BNB for the address).
        AtomicBoolean read = new AtomicBoolean();
        // A no-op task on blankj's fixed pool of size 1. Its onSuccess flag is set only after the
        // tasks queued on that pool before it have run, which is how the test knows the first
        // network's reads are done.
        ThreadUtils.executeByFixed(1, new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() {
                return "";
            }

            @Override
            public void onSuccess(Object result) {
                read.set(true);
            }
        });
        waitFor(read::get);
        // chain_type_view opens SelectNetworkDialog as a child fragment. Its rows are laid out
        // before row 1 is clicked.
        onChain.requireView().findViewById(R.id.chain_type_view).performClick();
        waitFor(() -> onChain.getChildFragmentManager().findFragmentByTag("SelectNetworkDialog") != null);
        DialogFragment networks = (DialogFragment) onChain.getChildFragmentManager().findFragmentByTag("SelectNetworkDialog");
        RecyclerView rows = networks.requireDialog().findViewById(R.id.dialog_rv);
        shown(rows);
        rows.getChildAt(1).performClick();
        // 8 coins at $0.5 gives the $4 total, and BNB leaving the list shows the tokens switched
        // networks.
        waitFor(() -> shown(tokens).contains("$4") && !shown(tokens).contains("BNB"));
    }
}
