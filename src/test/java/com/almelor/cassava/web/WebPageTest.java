/*
 * Checks the in-app web pages and the native handlers behind their JavaScript bridge, and provides
 * the helpers the quiz tests reuse. follow turns a link into the started page. post hands the
 * bridge a message the way the page script would, and returns a fresh callback id. answer waits
 * for the native side to evaluate a callback script containing that id, and message unwraps the
 * JSON inside that script. A handler that gives no answer is detected by that id never showing up
 * in the last evaluated script.
 */
package com.almelor.cassava.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.almelor.cassava.AppTestBase;
import com.almelor.cassava.CassavaSplashActivity;
import com.almelor.cassava.MainActivity;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.activity.WalletWebActivity;
import com.almelor.cassava.module.login.NewLoginActivity;
import com.almelor.cassava.utils.AppUrlSchemeUtils;
import com.almelor.cassava.utils.UrlUtils;
import com.almelor.cassava.utils.UserUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.housenkui.sdbridgekotlin.WebViewJavascriptBridge;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import cassava.stub.User;

/** In-app web pages opened from their links, and the native handlers their bridge answers. */
public class WebPageTest extends AppTestBase {
    /** The home's Trail tile. */
    static final String TRAIL = "cassava://web/web?query={\"url\":\"https://app.quizhost.example/#/quiz\",\"needLogin\":\"1\",\"autoTitle\":\"1\"}";
    /**
     * A counter shared by every test in the JVM, so callback ids never repeat between tests.
     */
    private static int lastId;

    @Test
    public void thePageGetsTheSignedInUserSharesAndLogsOut() {
        // The user object comes back from signIn, so its token and id can be compared with what
        // the page is told.
        User user = signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        CassavaWebViewActivity page = follow(home, TRAIL, CassavaWebViewActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("https://app.quizhost.example/#/quiz", shadowOf(web).getLastLoadedUrl());

        // accountId comes back as a string, so the numeric user id is compared through
        // String.valueOf.
        JsonObject info = answer(web, post(web, "jsCallNative", "{\"opt\":\"getUserInfo\"}")).getAsJsonObject("body");
        assertEquals(user.token, info.get("token").getAsString());
        assertEquals(String.valueOf(user.id), info.get("accountId").getAsString());

        answer(web, post(web, "jsCallNative", "{\"opt\":\"shareContent\",\"body\":{\"shareText\":\"Play the quiz\"}}"));
        // The started intent wraps the real share intent in EXTRA_INTENT, and the shared text is
        // read from that inner intent.
        Intent share = nextScreen(page).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Play the quiz", share.getStringExtra(Intent.EXTRA_TEXT));
        answer(web, post(web, "jsCallNative", "{\"opt\":\"refreshNavigationBar\",\"body\":{\"title\":\"Quiz\"}}"));
        assertEquals("Quiz", ((TextView) page.findViewById(R.id.app_bar_title)).getText().toString());

        // Logging out from the page: the home signs the app out, and the page then gets no user.
        assertEquals(1, answer(web, post(web, "jsCallNative", "{\"opt\":\"logout\"}")).getAsJsonObject("body").get("success").getAsInt());
        // After logout, getUserInfo still answers, but with an empty token.
        assertFalse(UserUtils.INSTANCE.isLogin());
        assertEquals("", answer(web, post(web, "jsCallNative", "{\"opt\":\"getUserInfo\"}")).getAsJsonObject("body").get("token").getAsString());
    }

    @Test
    public void thePrivacyPageGivesNoAnswerToAnUnknownHandlerAndItsLoginRequestOpensTheLoginScreen() {
        // The home screen is built first, so the later login request has a running home screen to
        // start the login screen from.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        CassavaSplashActivity splash = Robolectric.buildActivity(CassavaSplashActivity.class).setup().get();
        // The consent dialog is found by the fragment tag the splash gives it. The first clickable
        // span in its text opens the privacy page.
        DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("BYdialogTag");
        TextView text = consent.requireDialog().findViewById(R.id.content);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Intent toPage = nextScreen(splash);
        assertEquals(UrlUtils.getPrivacyUrl(), toPage.getStringExtra("url"));
        CassavaWebViewActivity page = Robolectric.buildActivity(CassavaWebViewActivity.class, toPage).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // Two ways to get no answer: a handler name the bridge doesn't know, and a known handler
        // with an unknown opt.
        String unknownHandler = post(web, "nativeDoesNotHaveThis", "{\"opt\":\"getUserInfo\"}");
        String unknownOpt = post(web, "jsCallNative", "{\"opt\":\"noSuchOpt\"}");
        // One second of looper time lets any delayed answer arrive before the script is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String js = String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
        assertFalse(js.contains(unknownHandler) || js.contains(unknownOpt));
        assertFalse(page.isFinishing());
        // Unknown messages neither close the page nor start another screen.
        assertNull(nextScreen(page));

        // login answers success 0, then closes the page and starts the login screen from the home
        // screen.
        assertEquals(0, answer(web, post(web, "jsCallNative", "{\"opt\":\"login\"}")).getAsJsonObject("body").get("success").getAsInt());
        assertTrue(page.isFinishing());
        assertEquals(NewLoginActivity.class.getName(), nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void thePageAskingForTheMotionPermissionIsToldItIsNotGranted() {
        CassavaWebViewActivity page = Robolectric.buildActivity(CassavaWebViewActivity.class,
                new Intent().putExtra("url", "https://app.quizhost.example/#/walk")).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        JsonObject status = answer(web, post(web, "jsCallNative",
                "{\"opt\":\"deviceAuthorizationStatus\",\"body\":{\"type\":\"motion\"}}")).getAsJsonObject("body");
        assertEquals(1, status.get("success").getAsInt());
        // The call succeeds but reports motion as not authorized.
        assertEquals(0, status.get("authorized").getAsInt());
    }

    @Test
    public void theWalletPageIsAskedToSignTheLoginMessageOfTheAccountItConnected() {
        // 20 bytes written as 40 hex digits, the length of an EVM address.
        String address = "0x" + "ab".repeat(20);
        WalletWebActivity page = Robolectric.buildActivity(WalletWebActivity.class,
                new Intent().putExtra("url", "https://wallet.example/connect")).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // data is a JSON string holding JSON, hence the doubly escaped quotes: the address sits
        // inside a string inside the message.
        post(web, "jsCallNative", "{\"opt\":\"walletConnectEvent\",\"body\":{\"type\":\"account\",\"data\":\"{\\\"address\\\":\\\"" + address + "\\\"}\"}}");
        // This is a call from native to the page, not an answer, so the test waits for the
        // sendWCEip712Message name rather than a callback id.
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("sendWCEip712Message"));
        JsonObject call = message(shadowOf(web).getLastEvaluatedJavascript());
        assertEquals("nativeCallJs", call.get("handlerName").getAsString());
        // The typed message sent to the page must name the account the wallet connection reported.
        assertEquals(address, call.getAsJsonObject("data").getAsJsonObject("body").getAsJsonObject("message").get("address").getAsString());
    }

    /** Follows a link as the app's taps do and starts the page it opens. */
    static <T extends Activity> T follow(Activity from, String link, Class<T> page) {
        // dealScheme starts the page as the app's own taps do. The captured intent is then used to
        // build that same page in the test.
        AppUrlSchemeUtils.dealScheme(from, link);
        Intent intent = nextScreen(from);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Posts a message as the page's bridge script does; returns its callback id. */
    static String post(WebView web, String handler, String data) {
        // The trailing underscore keeps ids from matching each other as substrings. For example,
        // "js_1_" is not contained in "js_12_".
        String id = "js_" + (++lastId) + "_";
        ((WebViewJavascriptBridge) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative"))
                .postMessage("{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"" + id + "\"}");
        // Callers pass this id to answer, or look for it in evaluated scripts to prove no answer
        // came.
        return id;
    }

    /** Waits for the native answer to a message the page posted. */
    static JsonObject answer(WebView web, String id) {
        // Only the latest evaluated script is checked, so the wait ends once the native answer for
        // this id is the most recent script.
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains(id));
        // Native answers carry their payload in responseData.
        return message(shadowOf(web).getLastEvaluatedJavascript()).getAsJsonObject("responseData");
    }

    /** The message a script handed to the page's bridge. */
    static JsonObject message(String js) {
        // Takes the text from the first "(" after _handleMessageFromNative up to the last ")". For
        // example, _handleMessageFromNative("{\"a\":1}") gives the quoted string "{\"a\":1}".
        String arg = js.substring(js.indexOf('(', js.indexOf("_handleMessageFromNative")) + 1, js.lastIndexOf(')'));
        // The argument is a JSON string literal. The first parse unquotes it, and the second
        // parses the message it holds.
        return JsonParser.parseString(JsonParser.parseString(arg).getAsString()).getAsJsonObject();
    }
}
