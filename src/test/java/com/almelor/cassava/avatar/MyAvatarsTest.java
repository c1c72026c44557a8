package com.almelor.cassava.avatar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.module.avatar.AvatarDetailActivity;
import com.almelor.cassava.module.avatar.AvatarIndexActivity;
import com.almelor.cassava.module.wallet.ManageWalletActivity;
import com.almelor.cassava.utils.UserUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cassava.stub.User;

/** My avatars: mint one to the bound Solana wallet, see it minted, open its detail, set it as profile picture. */
public class MyAvatarsTest extends AvatarTestBase {

    /** A user with one avatar built off chain (of the second category, whose 32 combinations are each built once). */
    private static User userWithAvatar() throws Exception {
        User user = signIn();
        user.balance = 100;
        for (int i = 0; i < 32 && request(user, "account/avatar/default", "{\"category_id\":2,\"components\":{\"background\":{\"image_id\":" + (1 + i % 2)
                + "},\"clothing\":{\"image_id\":" + (1 + i / 2 % 2) + "},\"eyes\":{\"image_id\":" + (1 + i / 4 % 2) + "},\"face\":{\"image_id\":"
                + (1 + i / 8 % 2) + "},\"mouth\":{\"image_id\":" + (1 + i / 16 % 2) + "}}}").contains("AVATAR_EXISTS"); i++) {
        }
        return user;
    }

    /** Opens /myAvatarList and taps the first avatar of the grid. */
    private static AvatarIndexActivity openAndSelectFirst() {
        AvatarIndexActivity index = start(route("/myAvatarList"));
        RecyclerView grid = index.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        layout(grid).getChildAt(0).performClick();
        return index;
    }

    /** Mints the first avatar to the bound wallet, which signs and sends the server's transaction; the grid shows it minted, selected. */
    private static AvatarIndexActivity mintFirst(User user) {
        AvatarIndexActivity index = openAndSelectFirst();
        TextView next = index.findViewById(R.id.btn_next);
        assertEquals("Mint", next.getText().toString());
        assertEquals("Offchain", ((TextView) index.findViewById(R.id.chain_status)).getText().toString());
        next.performClick();
        waitFor(() -> dialog(index, "MIntAvatarDialog") != null);
        dialog(index, "MIntAvatarDialog").findViewById(R.id.avatar_mint).performClick();
        // The wallet signs and sends the server's transaction; the server finds it on the node.
        waitFor(() -> dialog(index, "BYdialogTag") != null);

        RecyclerView grid = index.findViewById(R.id.recycler_view);
        // Minted, it leaves the off-chain group: the add tile comes back first.
        waitFor(() -> layout(grid).getChildCount() == 2);
        grid.getChildAt(1).performClick();
        assertEquals("Solana", ((TextView) index.findViewById(R.id.chain_status)).getText().toString());
        assertEquals(user.walletAddress, ((TextView) index.findViewById(R.id.wallet_address)).getText().toString());
        String signature = ((TextView) index.findViewById(R.id.tx_hash)).getText().toString();
        assertEquals(signature, node.chain(101, "solana", false).history(user.walletAddress).get(0).id);
        return index;
    }

    @Test
    public void mintsToTheParticleWalletThenBecomesTheProfilePicture() throws Exception {
        User user = userWithAvatar();
        ManageWalletActivity manage = bindSolana(user, 1);
        AvatarIndexActivity index = mintFirst(user);
        TextView next = index.findViewById(R.id.btn_next);

        index.findViewById(R.id.avatar_detail).performClick();
        AvatarDetailActivity detail = start(awaitStarted());
        waitFor(() -> ((TextView) detail.findViewById(R.id.avatar_id)).getText().length() > 0);
        assertEquals("River Spirit", ((TextView) detail.findViewById(R.id.avatar_title)).getText().toString());

        assertEquals("Select s Profile", next.getText().toString());
        next.performClick();
        waitFor(() -> ShadowToast.showedToast("Set Profile Successfully"));
        assertTrue(user.avatar.endsWith(((TextView) detail.findViewById(R.id.avatar_id)).getText() + ".png"));
        // The personal centre loads the account and shows its new picture.
        start(route("/accountCenter"));
        waitFor(() -> user.avatar.equals(UserUtils.INSTANCE.getIconUrl()));

        unbind(manage, user);
    }

    @Test
    public void mintsWithPhantomThroughTheWalletAdapter() throws Exception {
        User user = userWithAvatar();
        ManageWalletActivity manage = bindSolana(user, 0);
        mintFirst(user);
        unbind(manage, user);
    }

    @Test
    public void mintWithoutABoundWalletOpensWalletManagement() throws Exception {
        userWithAvatar();
        AvatarIndexActivity index = openAndSelectFirst();
        index.findViewById(R.id.btn_next).performClick();
        assertTrue(ShadowToast.showedToast("Please connect wallet."));
        assertEquals(ManageWalletActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
