package com.almelor.cassava.avatar;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.almelor.cassava.R;
import com.almelor.cassava.module.solana.SolanaActivity;
import com.almelor.cassava.module.wallet.ManageWalletActivity;

import org.junit.Test;

import cassava.stub.User;

/** The /mintNft screen: the connected wallet signs and sends the memo transaction and the screen shows the node's signature. */
public class MintNftScreenTest extends AvatarTestBase {

    @Test
    public void mintShowsTheSignatureTheNodeReceived() {
        User user = signIn();
        ManageWalletActivity manage = bindSolana(user, 0);
        SolanaActivity mint = start(route("/mintNft"));
        TextView result = mint.findViewById(R.id.mint_result);
        mint.findViewById(R.id.mint_nft).performClick();
        waitFor(() -> result.getText().length() > 0);
        assertEquals(node.chain(101, "solana", false).history(user.walletAddress).get(0).id, result.getText().toString());
        unbind(manage, user);
    }
}
