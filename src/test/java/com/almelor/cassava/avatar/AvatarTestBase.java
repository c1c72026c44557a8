package com.almelor.cassava.avatar;

import android.view.View;

import com.almelor.cassava.AppTestBase;

import org.junit.BeforeClass;

import cassava.chain.ChainNode;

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
}
