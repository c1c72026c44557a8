/*
 * Checks the home screen against the stub server's seeded "home_config": the titles of the left
 * and right tile lists, the balance and the stamina. It also covers the built-in layout used when
 * no user is signed in, the screens that tiles, bottom buttons and the balance open, and the
 * fallback to the layout cached under "home_config_info". One test wraps the app's request
 * interceptor to count HomeConfigApi requests, showing that an expired limited-time tile causes a
 * reload but no further ones. Tests that change server.state.seed restore it in a finally block,
 * so later tests see the seed as it was.
 */
package com.almelor.cassava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.net.library.EasyConfig;
import com.almelor.cassava.net.library.config.IRequestInterceptor;
import com.almelor.cassava.net.library.model.HttpHeaders;
import com.almelor.cassava.net.library.model.HttpParams;
import com.almelor.cassava.net.library.request.HttpRequest;
import com.almelor.cassava.net.request.api.HomeConfigApi;
import com.almelor.cassava.module.login.NewLoginActivity;
import com.almelor.cassava.module.mining.NewMiningIndexActivity;
import com.almelor.cassava.module.task.TaskIndexActivity;
import com.almelor.cassava.module.wallet.WalletIndexActivity;

import com.almelor.cassava.utils.KVUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import cassava.stub.User;

/** The home's tiles, balance and stamina from the server, the built-in layout, tiles opening their routes. */
public class HomeTest extends HomeTestBase {

    @Test
    public void theHomeShowsTheServersTilesAndTheUsersBalance() {
        User user = signIn();
        // The balance and newbie flag are set on the server before launch, so the first fetch
        // already returns them.
        synchronized (server.state) {
            user.balance = 1234;
            user.isNewbie = false;
        }
        MainActivity home = launchHome().get();
        TextView balance = home.findViewById(R.id.main_balance);
        // contentEquals compares against the CharSequence that getText returns without converting
        // it to a String first.
        waitFor(() -> "1234 CB".contentEquals(balance.getText()));
        // The left list is waited for because it arrives from the server; once it has, the right
        // list is already in place and is checked directly.
        waitFor(() -> tiles(home, R.id.left_list).equals(List.of("Quiz", "Daily", "Check-in", "Newbie")));
        assertEquals(List.of("Walk", "Network", "Boxes"), tiles(home, R.id.right_list));
        assertEquals("10/10", ((TextView) home.findViewById(R.id.stamina_value)).getText().toString());
        // The layout is kept for the next start.
        assertTrue(KVUtils.INSTANCE.getString("home_config_info").contains("\"Quiz\""));
    }

    @Test
    public void loggedOutTheHomeShowsItsBuiltInLayout() {
        MainActivity home = launchHome().get();
        // Letting pending work run first proves no server answer replaces the built-in tiles.
        settle(1000);
        assertEquals(List.of("Trail", "Today", "NewbieTask"), tiles(home, R.id.left_list));
        assertEquals(List.of("Walk", "Ranking", "Leaderboard", "MyStery Box"), tiles(home, R.id.right_list));
        assertEquals("10/10", ((TextView) home.findViewById(R.id.stamina_value)).getText().toString());
        // When logged out, no layout is cached.
        assertEquals("", KVUtils.INSTANCE.getString("home_config_info"));
    }

    @Test
    public void tilesOpenTheirRoutesAndLoggedOutTheGatedOnesOpenTheLogin() {
        MainActivity home = launchHome().get();
        settle(500);
        ViewGroup bottom = home.findViewById(R.id.bottom_view);
        // Logged out, the gated Trail tile opens the login instead of its page.
        tile(home, R.id.left_list, "Trail").performClick();
        settle(300);
        assertEquals(NewLoginActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        tile(home, R.id.left_list, "Today").performClick();
        assertEquals(NewLoginActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        // Bottom child 0 is the tasks entry; the login carries "next" = "/tasks" so that the app
        // can continue there after logging in.
        bottom.getChildAt(0).performClick();
        Intent login = nextScreen(home);
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("/tasks", login.getStringExtra("next"));
        // The mining list opens without a login.
        bottom.getChildAt(1).performClick();
        assertEquals(NewMiningIndexActivity.class.getName(), nextScreen(home).getComponent().getClassName());

        // Signing in after the home is already shown changes what the same tiles and buttons open,
        // without relaunching the home.
        signIn();
        bottom.getChildAt(0).performClick();
        assertEquals(TaskIndexActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        tile(home, R.id.left_list, "Trail").performClick();
        assertEquals(CassavaWebViewActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        home.findViewById(R.id.main_balance).performClick();
        assertEquals(WalletIndexActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        // The menu drops the permission panel down.
        home.findViewById(R.id.main_menu).performClick();
        // The permission panel is a PopupWindow, so it is found through the application's shadow
        // rather than the activity's views.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void whenTheServerAnswersAnErrorTheHomeKeepsItsCachedLayout() {
        signIn();
        // This first launch caches the server's layout, and the wait below confirms it.
        launchHome();
        waitFor(() -> KVUtils.INSTANCE.getString("home_config_info").contains("\"Quiz\""));
        JsonElement config;
        synchronized (server.state) {
            // With "home_config" gone from the seed, the home-config request fails; the removed
            // element is kept so that it can be put back.
            config = server.state.seed.remove("home_config");
        }
        try {
            MainActivity home = launchHome().get();
            settle(1000);
            // The tiles match the cached layout from the first launch, not the built-in one.
            assertEquals(List.of("Quiz", "Daily", "Check-in", "Newbie"), tiles(home, R.id.left_list));
            assertEquals(List.of("Walk", "Network", "Boxes"), tiles(home, R.id.right_list));
        } finally {
            synchronized (server.state) {
                server.state.seed.add("home_config", config);
            }
        }
    }

    @Test
    public void anEndedLimitedTimeTileReloadsTheHomeAndItsCountdownStops() {
        signIn();
        // The end is six seconds from now, in epoch seconds, the unit the tile's end_time uses.
        long end = System.currentTimeMillis() / 1000 + 6;
        JsonObject event = JsonParser.parseString("{\"type\":\"limited_time_active\",\"name\":\"Event\",\"icon\":\"\",\"target_url\":\"\","
                + "\"supernumerary\":{\"start_time\":0,\"end_time\":" + end + ",\"popup_event\":\"\",\"popup_image\":\"\"}}").getAsJsonObject();
        JsonArray right;
        synchronized (server.state) {
            right = server.state.seed.getAsJsonObject("home_config").getAsJsonArray("right");
            // The event is appended to the seeded right list, so the home receives a limited-time
            // tile that expires during the test.
            right.add(event);
        }
        AtomicInteger loads = new AtomicInteger();
        // The app's own interceptor is kept and called first, so requests still get their usual
        // arguments; the wrapper only counts HomeConfigApi calls.
        IRequestInterceptor app = EasyConfig.getInstance().getInterceptor();
        EasyConfig.getInstance().setInterceptor(new IRequestInterceptor() {
            @Override
            public void interceptArguments(HttpRequest<?> request, HttpParams params, HttpHeaders headers) {
                app.interceptArguments(request, params, headers);
                if (request.getRequestApi() instanceof HomeConfigApi) loads.incrementAndGet();
            }
        });
        try {
            launchHome();
            // At least two loads, the launch and the reload after expiry, must happen once the end
            // has passed by more than a second.
            until(() -> System.currentTimeMillis() / 1000 > end + 1 && loads.get() >= 2);
            long later = System.currentTimeMillis() + 2000;
            until(() -> System.currentTimeMillis() > later);
            // The count is read two seconds after the reload; if it is unchanged three seconds
            // later, the countdown has stopped instead of reloading again.
            int settled = loads.get();
            long last = System.currentTimeMillis() + 3000;
            until(() -> System.currentTimeMillis() > last);
            assertEquals(settled, loads.get());
        } finally {
            synchronized (server.state) {
                // Removing the event restores the seed for the other tests.
                right.remove(event);
            }
        }
    }
}
