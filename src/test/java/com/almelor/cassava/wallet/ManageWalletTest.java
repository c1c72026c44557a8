/*
 * Drives the wallet management screen end to end: each test signs in, opens the "/walletManage"
 * route, taps the Phantom entry in the Solana group and reads the outcome from the text its lists
 * show after a forced layout. The first test binds one wallet and unbinds it. The second shows
 * three refusals: a wallet already bound to one account, a forged EVM signature and a forged
 * Solana signature. It then switches back to the first account to unbind.
 */
package com.almelor.cassava.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.module.login.model.RegisterViewModel;
import com.almelor.cassava.module.wallet.ManageWalletActivity;
import com.almelor.cassava.net.library.EasyConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cassava.stub.User;

/** Bind a wallet from the wallet list, see it connected, unbind it. */
public class ManageWalletTest extends WalletTestBase {

    /**
     * Returns the outer list once it holds both wallet groups. The shown call lays the list out
     * 1080 pixels wide, so its rows exist as children before callers use getChildAt.
     */
    private static RecyclerView groups(ManageWalletActivity manage) {
        RecyclerView groups = manage.findViewById(R.id.recycler_view);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        shown(groups);
        return groups;
    }

    /** Taps Phantom in the Solana group: the wallet adapter connects and signs the sign-in message. */
    private static void tapPhantom(RecyclerView groups) {
        // Child 0 of the outer list is the Solana group, whose nested list holds the wallets.
        // Laying the outer list out again gives that nested list its rows before the click.
        RecyclerView solana = groups.getChildAt(0).findViewById(R.id.recycler_view);
        shown(groups);
        solana.getChildAt(0).performClick();
    }

    @Test
    public void phantomBindsWithItsSignatureAndUnbinds() {
        User user = signIn();
        ManageWalletActivity manage = open("/walletManage");
        RecyclerView groups = groups(manage);
        assertTrue(shown(groups).contains("Phantom"));

        tapPhantom(groups);
        waitFor(() -> shown(groups).contains("Connected with Phantom:"));
        // The address the stub server stored for the user must appear in the same list as the
        // connection line.
        assertTrue(shown(groups).contains(user.walletAddress));

        // The disconnect button sits in the Solana group's row. The test then checks both sides:
        // the stub user's address is cleared, and the list is rebuilt with its two groups and no
        // connection line while the screen stays open.
        groups.getChildAt(0).findViewById(R.id.wallet_disconnect).performClick();
        waitFor(() -> user.walletAddress.isEmpty());
        waitFor(() -> !manage.isFinishing() && groups.getAdapter().getItemCount() == 2 && !shown(groups).contains("Connected with"));
    }

    @Test
    public void aForgedSignatureAndAnotherAccountsWalletAreRefused() {
        User owner = signIn();
        tapPhantom(groups(open("/walletManage")));
        // The owner's bind must reach the server before the second account tries the same Phantom
        // entry.
        waitFor(() -> !owner.walletAddress.isEmpty());

        // A second signIn makes a separate stub user. Tapping Phantom again hits the wallet the
        // owner already holds, so the server refuses it.
        User other = signIn();
        ManageWalletActivity manage = open("/walletManage");
        RecyclerView groups = groups(manage);
        tapPhantom(groups);
        waitFor(() -> ShadowToast.showedToast("This wallet is bound to another account"));

        // Calls the view model directly with signatures the server rejects. Each refusal therefore
        // comes from the server's signature check and not from the wallet adapter.
        RegisterViewModel model = new ViewModelProvider(manage).get(RegisterViewModel.class);
        // The web connect page's EVM wallets sign the Login typed data, Solana wallets the sign-in message.
        model.bindWallet(manage, "0x00000000000000000000000000000000000000c3", "0x" + "1b".repeat(65), "n", "1", "MetaMask", "METAMASK", "EVM_COMPATIBLE");
        waitFor(() -> ShadowToast.showedToast("Signature verification failed"));
        ShadowToast.reset();
        model.bindWallet(manage, "11111111111111111111111111111112", "5VFVp1AZcovDIZkM0jtwTxQmPBuHu6RuvRCAiFDpNOok", "n", "1", "Phantom", "PHANTOM", "SOLANA");
        waitFor(() -> ShadowToast.showedToast("Signature verification failed"));
        // Neither refusal bound anything: the second user's address stays empty and no connection
        // line shows.
        assertEquals("", other.walletAddress);
        assertTrue(!shown(groups).contains("Connected with"));

        // After each refusal the screen reloads its list, then saves the user info it fetches: let it finish before switching accounts.
        waitFor(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        // Switches back to the owner, whose Phantom binding is still on the server, and unbinds
        // it.
        useAccount(owner);
        RecyclerView mine = groups(open("/walletManage"));
        waitFor(() -> shown(mine).contains("Connected with Phantom:"));
        mine.getChildAt(0).findViewById(R.id.wallet_disconnect).performClick();
        waitFor(() -> owner.walletAddress.isEmpty());
    }
}
