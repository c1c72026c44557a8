package com.almelor.cassava.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.almelor.cassava.AppTestBase;
import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.utils.UserUtils;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cassava.chain.ChainNode;
import cassava.chain.Ledger;
import cassava.stub.User;

/** The wallet tests' helpers: a chain node for the EVM settings, routes opened as the app opens them, what a screen shows. */
public abstract class WalletTestBase extends AppTestBase {
    protected static ChainNode node;
    /** The node's ledger of the chain the EVM url reaches (its requests name no chainId: chain 1). */
    protected static Ledger.Chain chain;

    @BeforeClass
    public static void startChain() throws Exception {
        if (node == null) {
            node = ChainNode.start(0);
            chain = node.ledger.chain(1, true);
            System.setProperty("cassava.evm.rpc", node.baseUrl() + "/evm-chain");
        }
    }

    /** Signs the app in as an account the way the log-in screens finish. */
    protected static void useAccount(User user) {
        UserUtils.INSTANCE.saveUserInfo(new Gson().fromJson(new Gson().toJson(user.info()), EmailLoginApi.Bean.class));
        EasyConfig.getInstance().addHeader("x-cassava-token", user.token);
    }

    /** Navigates to a route as the app's taps do and starts the screen it names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(String path) {
        return (T) start(route(path));
    }

    /** Starts the screen an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen an activity started. */
    protected static Intent next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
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

    /** The view of a dialog fragment shown under a tag, or null. */
    protected static View dialog(FragmentActivity a, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null || d.getDialog() == null ? null : d.getDialog().getWindow().getDecorView();
    }
}
