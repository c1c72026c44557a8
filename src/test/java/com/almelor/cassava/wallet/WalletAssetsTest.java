package com.almelor.cassava.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.activity.AssetsDetailActivity;
import com.almelor.cassava.module.wallet.WalletIndexActivity;

import org.junit.Test;

import cassava.stub.User;

/** J15 and J16: the credits screen lists the user's off-chain assets; an asset's detail shows its history. */
public class WalletAssetsTest extends WalletTestBase {

    @Test
    public void creditsListTheUsersAssetsAndAnAssetOpensWithItsHistory() {
        User user = signIn();
        synchronized (server.state) {
            user.balance = 120;
        }
        WalletIndexActivity credits = open("/credits");
        RecyclerView assets = credits.findViewById(R.id.recycler_view);
        waitFor(() -> assets.getAdapter().getItemCount() == 2);
        String list = shown(assets);
        assertTrue(list, list.contains("120\nCB\nCassava Beans"));
        assertTrue(list, list.contains("50.00\nUSDT\nTether USD"));

        shown(assets);
        assets.getChildAt(1).performClick();
        AssetsDetailActivity detail = start(nextScreen(credits));
        waitFor(() -> shown(detail).contains("Welcome bonus"));
        String screen = shown(detail);
        assertTrue(screen, screen.contains("Tether USD"));
        assertTrue(screen, screen.contains("+50\nWelcome bonus"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.item_assets_transfer).getVisibility());
    }
}
