package com.almelor.cassava.wallet;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almelor.cassava.AppTestBase;

import org.junit.BeforeClass;

import cassava.chain.ChainNode;
import cassava.chain.Ledger;

/** The wallet tests' helpers: a chain node for the EVM settings, routes opened as the app opens them, what a screen shows. */
public abstract class WalletTestBase extends AppTestBase {
    protected static ChainNode node;
    /** The node's ledger of BNB Chain (56): the first network's and UniPass's chain. */
    protected static Ledger.Chain chain;

    @BeforeClass
    public static void startChain() throws Exception {
        if (node == null) {
            node = ChainNode.start(0);
            chain = node.ledger.chain(56, true);
            System.setProperty("cassava.evm.rpc", node.baseUrl() + "/evm-chain");
        }
    }

    /** Navigates to a route as the app's taps do and starts the screen it names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(String path) {
        return (T) start(route(path));
    }

    /** Every text the view tree shows, one per line, after a layout pass. */
    protected static String shown(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    protected static String shown(Activity a) {
        return shown(a.getWindow().getDecorView());
    }
}
