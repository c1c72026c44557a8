/*
 * Follows one NFT from mint to transfer. The test binds the first EVM wallet, mints a token to it
 * on the BNB Chain ledger, opens it from the on-chain tab of the credits screen and sends it
 * through the send dialog. A typed invalid address is refused by toast, and a scanned address is
 * filled in from the scan screen's result. The ledger's owner of the token is checked after the
 * confirmed send and again after a second send fails. A final mint shows the tab lists only tokens
 * the wallet still holds.
 */
package com.almelor.cassava.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.activity.MyScanActivity;
import com.almelor.cassava.activity.NftDetailsActivity;
import com.almelor.cassava.module.wallet.ManageWalletActivity;
import com.almelor.cassava.module.wallet.WalletIndexActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cassava.stub.User;

/** J17b: an NFT the wallet holds on the chain opens from the on-chain tab with its details and is sent, through UniPass, to a scanned address. */
public class NftSendTest extends WalletTestBase {
    private static final String CONTRACT = "0x7e1B2c3D4e5F60718293A4b5C6d7E8f90A1b2C3d";
    private static final String RECEIVER = "0x00000000000000000000000000000000000000a1";

    @Test
    public void anNftOpensFromTheOnChainTabAndGoesToAScannedAddressOnce() {
        User user = signIn();
        ManageWalletActivity manage = open("/walletManage");
        RecyclerView groups = manage.findViewById(R.id.recycler_view);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        shown(groups);
        // Child 1 of the outer list is the EVM group. Its first entry binds directly, and the test
        // waits for the stub server to record the address.
        RecyclerView evm = groups.getChildAt(1).findViewById(R.id.recycler_view);
        shown(groups);
        evm.getChildAt(0).performClick();
        waitFor(() -> !user.walletAddress.isEmpty());
        useAccount(user);
        // The token id is the user's id as text, so the detail screen must show it on a line of
        // its own.
        chain.mintNft(user.walletAddress, CONTRACT, String.valueOf(user.id), "Cassava Avatar", "CAV");

        WalletIndexActivity credits = open("/credits");
        // nav_communities switches to the on-chain tab and completed to its NFT list in
        // recycler_view1, which must hold only the minted token.
        credits.findViewById(R.id.nav_communities).performClick();
        credits.findViewById(R.id.completed).performClick();
        RecyclerView nfts = credits.findViewById(R.id.recycler_view1);
        waitFor(() -> nfts.getAdapter().getItemCount() == 1);
        shown(nfts);
        nfts.getChildAt(0).performClick();
        NftDetailsActivity detail = start(nextScreen(credits));
        String screen = shown(detail);
        // The assert message carries the whole screen text, so a failure shows what was rendered.
        assertTrue(screen, screen.contains("Cassava Avatar\n") && screen.contains("\n" + user.id + "\n") && screen.contains("bsc"));

        detail.findViewById(R.id.btn_next).performClick();
        View send = dialog(detail, "SelectCoinSendDialog");
        ((EditText) send.findViewById(R.id.send_address_edit)).setText("not an address");
        send.findViewById(R.id.btn_next).performClick();
        // The text fails the address check, so the screen only shows a toast and no chain call
        // follows.
        assertEquals("Invalid Address. Please check and try again.", ShadowToast.getTextOfLatestToast());

        // The camera permission is granted first so that tapping the scan button starts
        // MyScanActivity, as the next assert requires.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        send.findViewById(R.id.img_scan).performClick();
        Intent scan = nextScreen(detail);
        assertEquals(MyScanActivity.class.getName(), scan.getComponent().getClassName());
        start(scan);
        // Feeds back the scan screen's result as the app reads it, a "code" extra holding the
        // address, which lands in the dialog's address field.
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("code", RECEIVER));
        assertEquals(RECEIVER, ((EditText) send.findViewById(R.id.send_address_edit)).getText().toString());
        send.findViewById(R.id.btn_next).performClick();
        // The outcome shows in the latest dialog; its decor view is laid out and read like a
        // screen.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Transaction Confirmed"));
        // The ledger, not the app, proves the transfer: the token's owner is now the receiver.
        assertEquals(RECEIVER, chain.ownerOf(CONTRACT, String.valueOf(user.id)));

        // The wallet no longer holds it: the chain refuses a second send.
        detail.findViewById(R.id.btn_next).performClick();
        // Reopening the dialog with the receiver typed in sends the same token again. The wallet
        // no longer owns it, so the result reads failed and ownership is unchanged.
        View resend = dialog(detail, "SelectCoinSendDialog");
        ((EditText) resend.findViewById(R.id.send_address_edit)).setText(RECEIVER);
        resend.findViewById(R.id.btn_next).performClick();
        waitFor(() -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Transaction Failed"));
        assertEquals(RECEIVER, chain.ownerOf(CONTRACT, String.valueOf(user.id)));

        // The tab lists what the wallet holds on the chain: the sent NFT has left it, a new one shows.
        chain.mintNft(user.walletAddress, CONTRACT, "90" + user.id, "Cassava Avatar", "CAV");
        WalletIndexActivity again = open("/credits");
        again.findViewById(R.id.nav_communities).performClick();
        again.findViewById(R.id.completed).performClick();
        RecyclerView held = again.findViewById(R.id.recycler_view1);
        waitFor(() -> held.getAdapter().getItemCount() > 0);
        // The wait stops at the first non-empty list. Asserting exactly one proves the sent token
        // is gone and only the new one is listed.
        assertEquals(1, held.getAdapter().getItemCount());
    }
}
