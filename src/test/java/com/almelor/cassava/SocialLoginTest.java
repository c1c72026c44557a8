/*
 * Tests each way of logging in from the login screen: Google, X, a Solana wallet through Particle,
 * a wallet on the WalletConnect page, and UniPass followed by a nickname. Each test picks a login
 * option by its row index, answers the outside service by hand, then checks on the stub server
 * which user the stored token belongs to. Results from screens started for a result are passed
 * back with receiveResult.
 */
package com.almelor.cassava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.activity.DailyTasksActivity;
import com.almelor.cassava.activity.LoginActivity;
import com.almelor.cassava.activity.SetNickNameActivity;
import com.almelor.cassava.module.login.LoginWebActivity;
import com.almelor.cassava.module.login.NewLoginActivity;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.UserUtils;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.housenkui.sdbridgekotlin.WebViewJavascriptBridge;
import com.zendetor.base.ParticleNetwork;
import com.zendetor.network.ParticleNetworkAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.web3j.crypto.ECKeyPair;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.crypto.StructuredDataEncoder;
import org.web3j.utils.Numeric;

import java.math.BigInteger;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;

import cassava.stub.User;

/**
 * Log in with Google, X, a Solana wallet (Particle), a wallet on the WalletConnect page and
 * UniPass, then set the nickname.
 */
public class SocialLoginTest extends AccountTestBase {

    /**
     * Rows are picked by index, so the helper waits until the other-login list has at least one
     * row.
     */
    private NewLoginActivity loginScreen() {
        NewLoginActivity login = launch(NewLoginActivity.class, new Intent());
        RecyclerView others = login.findViewById(R.id.login_other_list);
        waitFor(() -> others.getAdapter().getItemCount() > 0);
        return login;
    }

    private static User signedInUser() {
        // The server user is looked up by the token the app has stored; an unknown token gives
        // whatever userByToken returns for it.
        return server.state.userByToken(UserUtils.INSTANCE.getUserToken());
    }

    @Test
    public void logInWithGoogleThroughItsSignInPage() {
        NewLoginActivity login = loginScreen();
        // Row 1 of the recommended list is Google, which starts its sign-in page for a result.
        tapRow(login, R.id.recommend_recyclerview, 1);
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();

        // Google's sign-in page answers with the account it signed in and its ID token.
        String payload = "{\"sub\":\"g-" + System.nanoTime() + "\",\"email\":\"gwen@gmail.example\"}";
        // The token has three dot-separated parts, and its middle part is the payload in base64url
        // without padding.
        String idToken = "e30." + Base64.getUrlEncoder().withoutPadding().encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".sig";
        // The account expires 3600 seconds after now.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", idToken, "gwen@gmail.example", "Gwen", "Gwen", "G",
                null, System.currentTimeMillis() / 1000 + 3600, "obfuscated", new HashSet<>());
        Intent answer = new Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
        // The sign-in answer is delivered as if Google's page had returned RESULT_OK.
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, answer);

        waitFor(login::isFinishing);
        assertTrue(signedInUser().links.contains("GOOGLE"));
    }

    @Test
    public void logInWithXInTheBrowserAndComeBackByTheRedirect() {
        NewLoginActivity login = loginScreen();
        tapRow(login, R.id.login_other_list, 0);
        Intent browser = awaitStarted();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://x.example/i/oauth2/authorize"));

        // The redirect carries a unique code and a state value, and comes back to the login
        // screen.
        Intent back = returnFromBrowser("cassava://oauth?code=x-" + System.nanoTime() + "&state=s", NewLoginActivity.class);
        assertEquals(NewLoginActivity.class.getName(), back.getComponent().getClassName());
        NewLoginActivity again = launch(NewLoginActivity.class, back);
        waitFor(again::isFinishing);
        assertTrue(signedInUser().links.contains("TWITTER"));
    }

    @Test
    public void logInWithASolanaWalletSignature() {
        NewLoginActivity login = loginScreen();
        // Row 1 of the other list signs with a Particle Solana wallet and needs no further input.
        tapRow(login, R.id.login_other_list, 1);
        waitFor(login::isFinishing);
        assertEquals(ParticleNetworkAuth.INSTANCE.getAddressWith(ParticleNetwork.INSTANCE), signedInUser().walletAddress);
        assertEquals(signedInUser().walletAddress, UserUtils.INSTANCE.getUserAddress());
    }

    @Test
    public void logInWithAWalletOnTheWalletConnectPageChosenUnderAll() {
        NewLoginActivity login = loginScreen();
        tapRow(login, R.id.login_other_list, 3);
        // Row 3 opens the OtherLoginDialog sheet, and row 5 of that sheet leads to the
        // WalletConnect page.
        View sheet = ((DialogFragment) login.getSupportFragmentManager().findFragmentByTag("OtherLoginDialog")).requireDialog().getWindow().getDecorView();
        row(sheet.findViewById(R.id.dialog_rv), 5).performClick();
        Intent toPage = awaitStarted();
        assertEquals(LoginWebActivity.class.getName(), toPage.getComponent().getClassName());

        // The page connects a wallet, then has it sign the typed data the app sends.
        LoginWebActivity page = launch(LoginWebActivity.class, toPage);
        WebView web = page.findViewById(R.id.web_view);
        WebViewJavascriptBridge bridge = (WebViewJavascriptBridge) shadowOf(web).getJavascriptInterface("WebViewJavascriptBridgeNative");
        // The private key is 10^30 plus nanoTime, so it changes from run to run.
        ECKeyPair wallet = ECKeyPair.create(BigInteger.valueOf(System.nanoTime()).add(BigInteger.TEN.pow(30)));
        String address = "0x" + Keys.getAddress(wallet);
        // The account data is a JSON string inside JSON, which is why its quotes are escaped
        // twice.
        bridge.postMessage("{\"handlerName\":\"jsCallNative\",\"data\":{\"opt\":\"walletConnectEvent\",\"body\":{\"type\":\"account\",\"data\":\"{\\\"address\\\":\\\"" + address + "\\\"}\"}}}");
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("sendWCEip712Message"));
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // The text between the first '(' and the last ')' is a JSON string literal. It is parsed
        // once to get the string, then again to get the call object.
        JsonObject call = JsonParser.parseString(JsonParser.parseString(js.substring(js.indexOf('(') + 1, js.lastIndexOf(')'))).getAsString()).getAsJsonObject();
        String typedData = call.getAsJsonObject("data").getAsJsonObject("body").get("eip712_data").toString();
        Sign.SignatureData sig;
        try {
            // The typed data is hashed by its EIP-712 rules; false tells web3j not to hash that
            // hash again.
            sig = Sign.signMessage(new StructuredDataEncoder(typedData).hashStructuredData(), wallet, false);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The signature is r, then s, then v in hex with one 0x prefix at the front.
        String signature = Numeric.toHexString(sig.getR()) + Numeric.toHexStringNoPrefix(sig.getS()) + Numeric.toHexStringNoPrefix(sig.getV());
        // The reply's responseId must equal the call's callbackId for the page to match it to the
        // request.
        bridge.postMessage("{\"responseId\":\"" + call.get("callbackId").getAsString() + "\",\"responseData\":{\"res\":\"" + signature + "\"}}");
        waitFor(page::isFinishing);

        // The page's result is passed back to the login screen by hand, since it was started for a
        // result.
        shadowOf(login).receiveResult(toPage, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitFor(() -> UserUtils.INSTANCE.isLogin());
        assertEquals(address, signedInUser().walletAddress);
    }

    @Test
    public void logInWithUniPassThenSetTheNicknameAndSeeTheOnboardingTasks() {
        // The referral code is stored empty before the UniPass flow starts.
        KVUtils.INSTANCE.put("referral_code", "");
        NewLoginActivity login = loginScreen();
        tapRow(login, R.id.login_other_list, 2);
        LoginActivity uniPass = launch(LoginActivity.class, awaitStarted());
        Intent toNickname = awaitStarted();
        assertTrue(uniPass.isFinishing());
        // UniPass closes itself and sends the user on to pick a nickname, with no log-in yet.
        assertTrue(!UserUtils.INSTANCE.isLogin());

        SetNickNameActivity nickname = launch(SetNickNameActivity.class, toNickname);
        String name = "uni" + (System.nanoTime() % 100000000);
        type(nickname, R.id.et, name);
        tap(nickname, R.id.set);
        Intent toDaily = awaitStarted();
        assertEquals(DailyTasksActivity.class.getName(), toDaily.getComponent().getClassName());
        assertEquals(name, UserUtils.INSTANCE.getNickName());
        // The address passed to the nickname screen is the wallet address of the new server user.
        assertEquals(toNickname.getStringExtra("address"), signedInUser().walletAddress);

        DailyTasksActivity daily = launch(DailyTasksActivity.class, toDaily);
        RecyclerView tasks = daily.findViewById(R.id.recycler_view);
        // A new account sees four tasks under the Newbie tasks heading.
        waitFor(() -> tasks.getAdapter().getItemCount() == 4);
        assertEquals("Newbie tasks", ((TextView) tasks.getRootView().findViewById(R.id.daily_newbie_title)).getText().toString());
        assertEquals(View.VISIBLE, tasks.getRootView().findViewById(R.id.daily_new_task).getVisibility());
    }
}
