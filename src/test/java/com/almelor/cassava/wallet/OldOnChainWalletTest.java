package com.almelor.cassava.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.module.wallet.OnChainWalletFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigInteger;

import cassava.stub.User;

/** J37 (nothing reaches it now): the old on-chain page lists the wallet's Polygon tokens with the balances the chain holds. */
public class OldOnChainWalletTest extends WalletTestBase {

    @Test
    public void theOldOnChainPageShowsTheChainsTokenBalances() {
        User user = signIn();
        synchronized (server.state) {
            user.walletAddress = "0x00000000000000000000000000000000000000b2";
        }
        useAccount(user);
        chain.fund(user.walletAddress, new BigInteger("2500000000000000000"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OnChainWalletFragment()).commitNow();
        RecyclerView tokens = host.findViewById(R.id.recycler_view);
        waitFor(() -> tokens.getAdapter().getItemCount() > 1);
        String list = shown(tokens);
        assertTrue(list, list.contains("MATIC") && list.contains("2.5"));
        assertEquals("1.25", ((TextView) host.findViewById(R.id.item_assets_num)).getText().toString());
    }
}
