package com.almelor.cassava;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.therouter.TheRouter;
import com.therouter.TheRouterTrojan;
import com.therouter.router.RouteMapKt;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Comparator;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import cassava.stub.StubServer;
import cassava.stub.User;

import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.net.request.api.EmailLoginApi;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.UserUtils;
import com.google.gson.Gson;

/** Runs the app under Robolectric against one stub server, which the API base setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("cassava.server", server.baseUrl());
        }
    }

    /**
     * Android creates the manifest's content providers (TheRouter, Firebase, androidx.startup) as the
     * process starts; Robolectric leaves that to the test. TheRouter keeps the first application in a
     * static field, which outlives a test's application here, so it gets this test's one.
     */
    @Before
    public void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TheRouterTrojan.setContext(app);
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo p) -> p.initOrder).reversed());
        for (ProviderInfo p : providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
    }

    /** Lets the requests that a test leaves running answer within it, so that none changes a screen during the next test. */
    @After
    public void finishRequests() {
        waitFor(() -> EasyConfig.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A new account on the server, signed in on the app the way the log-in screens finish: the
     * account saved by UserUtils and its token in the global headers. The intro is marked seen.
     */
    protected static User signIn() {
        User user;
        synchronized (server.state) {
            user = server.state.addUser("user" + (server.state.users.size() + 1) + "@cassava.test");
            user.password = "Passw0rd1";
            user.nickName = "Tester";
            user.hasInit = true;
        }
        useAccount(user);
        KVUtils.INSTANCE.put("privacy_agree", true);
        KVUtils.INSTANCE.put("guide_is_show", true);
        return user;
    }

    /** Signs the app in as an account the way the log-in screens finish. */
    protected static void useAccount(User user) {
        Gson gson = new Gson();
        UserUtils.INSTANCE.saveUserInfo(gson.fromJson(gson.toJson(user.info()), EmailLoginApi.Bean.class));
        EasyConfig.getInstance().addHeader("x-cassava-token", user.token);
    }

    /** A request to the stub server as the user's app makes it (for setting up what a test starts from); returns the answer. */
    protected static String request(User user, String path, String json) throws Exception {
        return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
                .header("x-cassava-token", user.token).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString()).body();
    }

    /** Runs the main looper until the condition holds (answers arrive from the server's thread). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Follows a route as the app does; TheRouter starts the screen once its route map is loaded.
     */
    protected static Intent route(String path) {
        waitFor(() -> RouteMapKt.matchRouteMap(path) != null);
        TheRouter.build(path).navigation();
        return awaitStarted();
    }

    /** Waits until the app starts a screen (from any activity or the application), and returns it. */
    protected static Intent awaitStarted() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen started, by the activity itself or through the application (routes), or null. */
    protected static Intent nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the screen an intent names, as Android would: only one that the manifest declares. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            String declared = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).name;
            return (T) Robolectric.buildActivity(Class.forName(declared).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The view of the dialog fragment shown under a tag (the app's BYDialogs use "BYdialogTag"), or null. */
    protected static View dialog(FragmentActivity a, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? null : d.getDialog().getWindow().getDecorView();
    }

    /** The visible texts of the views with this id under root, in layout order. */
    protected static List<String> texts(View root, int id) {
        root.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.getRootView().layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id && v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The view showing exactly this text, or its clickable parent. */
    protected static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
