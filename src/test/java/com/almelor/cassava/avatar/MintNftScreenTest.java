package com.almelor.cassava.avatar;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.almelor.cassava.R;
import com.almelor.cassava.module.solana.SolanaActivity;
import com.almelor.cassava.utils.jm.Base58;

import org.junit.Test;

/** The /mintNft screen: the connected wallet signs the memo transaction and the screen shows its signature. */
public class MintNftScreenTest extends AvatarTestBase {

    @Test
    public void mintShowsTheWalletsSignature() {
        signIn();
        SolanaActivity mint = start(route("/mintNft"));
        TextView result = mint.findViewById(R.id.mint_result);
        mint.findViewById(R.id.mint_nft).performClick();
        waitFor(() -> result.getText().length() > 0);
        assertEquals(64, Base58.decode(result.getText().toString()).length);
    }
}
