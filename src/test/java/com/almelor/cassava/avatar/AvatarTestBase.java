package com.almelor.cassava.avatar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.almelor.cassava.AppTestBase;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import cassava.chain.ChainNode;
import cassava.stub.User;

/** The avatar and mystery-box tests' helpers: a Solana node the app and the server use, screens started as Android starts them. */
public abstract class AvatarTestBase extends AppTestBase {
    protected static ChainNode node;

    @BeforeClass
    public static void startNode() throws Exception {
        if (node == null) {
            node = ChainNode.start(0);
            System.setProperty("cassava.solana.rpc", node.baseUrl() + "/solana");
        }
    }

    /** Starts the screen an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app started. */
    protected static Intent next() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view of the dialog fragment shown under a tag (the app's BYDialogs use "BYdialogTag"), or null. */
    protected static View dialog(FragmentActivity a, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? null : d.getDialog().getWindow().getDecorView();
    }

    /** Lays a view tree out at phone size, so lists bind their rows. */
    protected static <V extends View> V layout(V v) {
        texts(v, 0);
        return v;
    }

    /** A request to the stub server as the user's app makes it (for setting up what a test starts from). */
    protected static String post(User user, String path, String json) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("x-cassava-token", user.token).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }
}
