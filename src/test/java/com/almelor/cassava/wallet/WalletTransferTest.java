/*
 * Tests moving off-chain USDT to the user's bound wallet on the transfer screen, reached from the
 * USDT row of the credits list. The helpers bind a wallet by answering the connect page with a
 * locally signed result and open the transfer screen once its network shows. They also type an
 * amount and preview it, then enter the password and read the result dialog. One test follows the
 * funds into the account that signed up with that wallet. The other checks the screen's amount
 * limits and the server's refusal of a preview made from a screen whose balance is stale.
 */
package com.almelor.cassava.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.activity.AssetsDetailActivity;
import com.almelor.cassava.activity.WalletTransferActivity;
import com.almelor.cassava.module.wallet.ManageWalletActivity;
import com.almelor.cassava.module.wallet.WalletIndexActivity;
import com.almelor.cassava.module.login.LoginWebActivity;
import com.almelor.cassava.module.login.bean.LoginSignBean;
import com.almelor.cassava.utils.FileUtils;
import com.blankj.utilcode.util.GsonUtils;

import org.junit.Test;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.utils.Numeric;

import cassava.stub.User;

/** Transfer an off-chain asset to the bound wallet, confirm with the password; the refusals the screen shows. */
public class WalletTransferTest extends WalletTestBase {

    /** Binds a wallet through the wallet-connect page, which answers with its address and its signature of the Login typed data. */
    private static void bindWebWallet(User user) throws Exception {
        // Child 1 of the outer list is the EVM group, and its entry 1 opens LoginWebActivity. The
        // test answers for that page with a result it builds itself.
        ManageWalletActivity manage = open("/walletManage");
        RecyclerView groups = manage.findViewById(R.id.recycler_view);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        shown(groups);
        RecyclerView evm = groups.getChildAt(1).findViewById(R.id.recycler_view);
        shown(groups);
        evm.getChildAt(1).performClick();
        Intent page = nextScreen(manage);
        assertEquals(LoginWebActivity.class.getName(), page.getComponent().getClassName());
        // A fresh key on each call gives an address no earlier test has bound.
        ECKeyPair key = Keys.createEcKeyPair();
        // The typed data comes from the app's own FileUtils.getMessage for that address, so the
        // extras can return its nonce and timestamp.
        LoginSignBean typed = FileUtils.getMessage("0x" + Keys.getAddress(key), manage);
        // The false flag makes signMessage sign the structured-data hash as is, without hashing it
        // again. The signature string is r with its 0x prefix, followed by s and v without one.
        Sign.SignatureData sig = Sign.signMessage(new StructuredDataEncoder(GsonUtils.toJson(typed)).hashStructuredData(), key, false);
        shadowOf(manage).receiveResult(page, Activity.RESULT_OK, new Intent().putExtra("address", "0x" + Keys.getAddress(key))
                .putExtra("signature", Numeric.toHexString(sig.getR()) + Numeric.toHexStringNoPrefix(sig.getS()) + Numeric.toHexStringNoPrefix(sig.getV()))
                .putExtra("nonce", typed.getMessage().getNonce()).putExtra("timestamp", typed.getMessage().getTimestamp()));
        // The bind is done once the stub server records an address for the user.
        waitFor(() -> !user.walletAddress.isEmpty());
    }

    /** The asset detail of USDT, opened from the credits list. */
    private static AssetsDetailActivity usdtDetail() {
        WalletIndexActivity credits = open("/credits");
        RecyclerView assets = credits.findViewById(R.id.recycler_view);
        waitFor(() -> assets.getAdapter().getItemCount() == 2);
        shown(assets);
        assets.getChildAt(1).performClick();
        AssetsDetailActivity detail = start(nextScreen(credits));
        // Waiting for the welcome bonus entry means the asset's history has loaded.
        waitFor(() -> shown(detail).contains("Welcome bonus"));
        return detail;
    }

    private static WalletTransferActivity transferScreen() {
        AssetsDetailActivity detail = usdtDetail();
        detail.findViewById(R.id.item_assets_transfer).performClick();
        WalletTransferActivity transfer = start(nextScreen(detail));
        // The screen is ready once the network field reads BNB Chain.
        waitFor(() -> "BNB Chain".equals(text(transfer, R.id.transfer_network)));
        return transfer;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(WalletTransferActivity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The double-tap guard lets one tap a second through. */
    private static void tap(View v) throws InterruptedException {
        // Each tap costs a second of test time.
        Thread.sleep(1000);
        v.performClick();
    }

    /** Types the amount and taps Preview: the confirm dialog opens with the server's check. */
    private static View preview(WalletTransferActivity transfer, String amount) throws InterruptedException {
        ((EditText) transfer.findViewById(R.id.transfer_num)).setText(amount);
        tap(transfer.findViewById(R.id.transfer_confirm));
        waitFor(() -> dialog(transfer, "TransferConfirmDialog") != null);
        return dialog(transfer, "TransferConfirmDialog");
    }

    /** Enters the password in the confirm dialog and confirms; the result dialog opens. */
    private static String confirm(WalletTransferActivity transfer, View confirm) throws InterruptedException {
        ((EditText) confirm.findViewById(R.id.confirm_pwd)).setText("Passw0rd1");
        tap(confirm.findViewById(R.id.confirm_btn));
        waitFor(() -> dialog(transfer, "TransferResultDialog") != null);
        return shown(dialog(transfer, "TransferResultDialog"));
    }

    @Test
    public void aTransferMovesTheAmountToTheWalletsAccountAndShowsInBothHistories() throws Exception {
        User friend;
        synchronized (server.state) {
            // The friend is added straight to the stub state before signIn, so the signed-in user
            // is a different account.
            friend = server.state.addUser("friend@cassava.test");
            friend.nickName = "Friend";
        }
        User user = signIn();
        bindWebWallet(user);
        // Giving the friend the user's bound address makes the friend's account the receiver of
        // the transfer.
        synchronized (server.state) {
            // The friend signed up with that wallet.
            friend.walletAddress = user.walletAddress;
        }

        WalletTransferActivity transfer = transferScreen();
        // The destination field is filled with the bound wallet's address.
        assertEquals(user.walletAddress, text(transfer, R.id.to_content));
        View confirm = preview(transfer, "10");
        // The fee on 10 USDT is 0.5, so the receiver gets 9.5.
        assertTrue(shown(confirm).contains("Fee: 0.5 USDT"));
        assertTrue(confirm(transfer, confirm).contains("Transfer submitted"));

        // The sender's history shows 50 − 10 = 40 left and a −10 entry naming the wallet address.
        String mine = shown(usdtDetail());
        assertTrue(mine, mine.contains("40") && mine.contains("-10\nTransfer to " + user.walletAddress));

        useAccount(friend);
        // The friend's detail also waits for a welcome bonus entry, so the balance is 50 + 9.5 =
        // 59.5 with a +9.5 entry.
        String theirs = shown(usdtDetail());
        assertTrue(theirs, theirs.contains("59.5") && theirs.contains("+9.5\nReceived from Tester"));
    }

    @Test
    public void amountsOutsideTheLimitsAreRefusedOnTheScreenAndAStaleBalanceByTheServer() throws Exception {
        User user = signIn();
        bindWebWallet(user);
        // Opened first and never touched until the end, this screen keeps the balance of 50 it
        // loaded.
        WalletTransferActivity stale = transferScreen();
        WalletTransferActivity transfer = transferScreen();
        EditText amount = transfer.findViewById(R.id.transfer_num);
        View preview = transfer.findViewById(R.id.transfer_confirm);

        // The limits are checked as the text changes, with no tap. 60 is over the 50 balance and
        // 0.5 is under the minimum of 1, and either one disables Preview. 50 clears the error.
        amount.setText("60");
        assertEquals("Maximum amount:50", text(transfer, R.id.transfer_num_error));
        assertFalse(preview.isClickable());
        amount.setText("0.5");
        assertEquals("The input amount is less than 1", text(transfer, R.id.transfer_num_error));
        assertFalse(preview.isClickable());
        amount.setText("50");
        assertEquals(View.GONE, transfer.findViewById(R.id.transfer_num_error).getVisibility());
        assertTrue(preview.isClickable());

        // Spent from another screen: the one still showing 50 is refused by the server's check.
        assertTrue(confirm(transfer, preview(transfer, "45")).contains("Transfer submitted"));
        // After 45 of 50 is sent from the other screen, 5 is left. The stale screen's preview of
        // 10 therefore comes back refused, with confirm disabled.
        View refused = preview(stale, "10");
        assertTrue(shown(refused).contains("Insufficient balance"));
        assertFalse(refused.findViewById(R.id.confirm_btn).isEnabled());
    }
}
