package com.almelor.cassava.avatar;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.AppTestBase;
import com.almelor.cassava.R;
import com.almelor.cassava.module.login.model.RegisterViewModel;
import com.almelor.cassava.module.wallet.ManageWalletActivity;

import org.junit.BeforeClass;

import java.math.BigInteger;

import cassava.chain.ChainNode;
import cassava.stub.User;

/** The avatar and mystery-box tests' helpers: a Solana node the app and the server use, views laid out at phone size. */
public abstract class AvatarTestBase extends AppTestBase {
    protected static ChainNode node;

    @BeforeClass
    public static void startNode() throws Exception {
        if (node == null) {
            node = ChainNode.start(0);
            System.setProperty("cassava.solana.rpc", node.baseUrl() + "/solana");
        }
    }

    /** Lays a view tree out at phone size, so lists bind their rows. */
    protected static <V extends View> V layout(V v) {
        texts(v, 0);
        return v;
    }

    /**
     * Binds a wallet of the Solana group (0 Phantom, 1 Particle) from the wallet list, as the user does,
     * and funds it on the node. The process keeps one wallet of each: [unbind] frees it for other accounts.
     */
    protected static ManageWalletActivity bindSolana(User user, int item) {
        ManageWalletActivity manage = start(route("/walletManage"));
        RecyclerView groups = manage.findViewById(R.id.recycler_view);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        ((RecyclerView) layout(groups).getChildAt(0).findViewById(R.id.recycler_view)).getChildAt(item).performClick();
        waitFor(() -> !user.walletAddress.isEmpty());
        node.chain(101, "solana", false).fund(user.walletAddress, BigInteger.valueOf(1_000_000_000L));
        return manage;
    }

    protected static void unbind(ManageWalletActivity manage, User user) {
        new ViewModelProvider(manage).get(RegisterViewModel.class).unBindSolana(manage, user.walletAddress, "SOLANA");
        waitFor(() -> user.walletAddress.isEmpty());
    }
}
