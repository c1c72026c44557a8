/*
 * Drives the quiz page from end to end. A wallet is connected and funded, the quiz link is
 * followed, and messages are posted into the page's WebView bridge as the page script would post
 * them, using WebPageTest's follow, post and answer. wallet() asks the UniPass SDK singleton for
 * the address, so every wallet test connects through the UniPass log-in screen first. Signatures
 * are checked by recovering the signer's key and transfers by the inherited chain ledger's
 * balances and history. A refusal shows as no callback script carrying the message's id.
 */
package com.almelor.cassava.web;

import static com.almelor.cassava.web.WebPageTest.answer;
import static com.almelor.cassava.web.WebPageTest.follow;
import static com.almelor.cassava.web.WebPageTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.almelor.cassava.MainActivity;
import com.almelor.cassava.R;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.activity.LoginActivity;
import com.almelor.cassava.module.login.NewLoginActivity;
import com.almelor.cassava.module.main.AnswerWebViewActivity;
import com.almelor.cassava.utils.AppUrlSchemeUtils;
import com.almelor.cassava.utils.UniPassInstance;
import com.almelor.cassava.wallet.WalletTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.web3j.crypto.Keys;
import org.web3j.crypto.Sign;
import org.web3j.utils.Numeric;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

/** The quiz page, its loading animation and orientation, and the wallet requests it makes. */
public class QuizPageTest extends WalletTestBase {
    /**
     * needLogin is a number here, while WebPageTest's TRAIL link passes it as the string "1".
     * Following this link in a signed-in app starts AnswerWebViewActivity.
     */
    static final String QUIZ = "cassava://web/web?query={\"url\":\"https://app.quizhost.example/#/quizLoading\",\"needLogin\":1,\"autoTitle\":1}";
    /**
     * A fixed receiving address, so each test can compare its balance before and after a send.
     */
    static final String RECEIVER = "0x00000000000000000000000000000000000000a1";

    /** Connects the device's UniPass wallet through the UniPass log-in screen, signs in, funds the wallet and opens the quiz. */
    private AnswerWebViewActivity openWithWallet(MainActivity home, BigInteger funds) {
        LoginActivity uniPass = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The log-in screen finishes itself once the wallet is connected, so waiting for that
        // means the SDK address is ready.
        waitFor(uniPass::isFinishing);
        signIn();
        chain.fund(wallet(), funds);
        return follow(home, QUIZ, AnswerWebViewActivity.class);
    }

    private static String wallet() {
        return UniPassInstance.getInstance().getUniPassSDK().getAddress();
    }

    @Test
    public void loggedOutTheLinkAsksForLoginThenThePageSignsAndSendsWithTheWallet() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUrlSchemeUtils.dealScheme(home, QUIZ);
        // With nobody signed in, the needLogin link starts the login screen rather than the quiz
        // page.
        assertEquals(NewLoginActivity.class.getName(), nextScreen(home).getComponent().getClassName());

        AnswerWebViewActivity quiz = openWithWallet(home, BigInteger.valueOf(1000));
        WebView web = quiz.findViewById(R.id.web_view);
        // signData is a hex signature of 65 bytes: r is bytes 0 to 31, s is bytes 32 to 63, and v
        // is byte 64. The next lines split it that way.
        String signature = answer(web, post(web, "jsCallNative",
                "{\"opt\":\"signMessage\",\"body\":{\"msg\":\"quiz 42\",\"signType\":\"PersonalSign\"}}")).get("signData").getAsString();
        byte[] sig = Numeric.hexStringToByteArray(signature);
        // Recovers the public key from a signature over the Ethereum personal-message prefix.
        // Keys.getAddress gives 40 lowercase hex digits without 0x, so the wallet address is
        // lowercased and prefixed to compare.
        BigInteger key = Sign.signedPrefixedMessageToKey("quiz 42".getBytes(StandardCharsets.UTF_8),
                new Sign.SignatureData(sig[64], Arrays.copyOfRange(sig, 0, 32), Arrays.copyOfRange(sig, 32, 64)));
        assertEquals(wallet().toLowerCase(), "0x" + Keys.getAddress(key));

        BigInteger before = chain.balance(RECEIVER);
        // value 0x100 is 256 wei, which is the amount the receiver's balance must grow by.
        String hash = answer(web, post(web, "jsCallNative",
                "{\"opt\":\"sendTransaction\",\"body\":{\"toAddress\":\"" + RECEIVER + "\",\"value\":\"0x100\"}}")).get("txHash").getAsString();
        // The returned hash must be the newest entry in the wallet's history, so the send really
        // reached the chain.
        assertEquals(chain.history(wallet()).get(0).id, hash);
        assertEquals(before.add(BigInteger.valueOf(256)), chain.balance(RECEIVER));
    }

    @Test
    public void aTransactionBeyondTheBalanceGetsNoAnswerAndTheErrorShows() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AnswerWebViewActivity quiz = openWithWallet(home, BigInteger.TEN);
        WebView web = quiz.findViewById(R.id.web_view);
        BigInteger before = chain.balance(RECEIVER);
        // One wei more than the wallet holds. For example, with a balance of 10 this is 0xb.
        String tooMuch = Numeric.toHexStringWithPrefix(chain.balance(wallet()).add(BigInteger.ONE));
        String id = post(web, "jsCallNative", "{\"opt\":\"sendTransaction\",\"body\":{\"toAddress\":\"" + RECEIVER + "\",\"value\":\"" + tooMuch + "\"}}");
        // The failure shows only as a toast, so the test waits for a toast whose text contains the
        // node's "insufficient funds" error.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("insufficient funds"));
        // No callback script names this message's id, so the page never got an answer.
        assertFalse(String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains(id));
        assertFalse(quiz.isFinishing());
        assertEquals(before, chain.balance(RECEIVER));
    }

    @Test
    public void pagesOnOtherOriginsGetNoSignatureNorOnesTheyOpen() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AnswerWebViewActivity quiz = openWithWallet(home, BigInteger.TEN);
        WebView web = quiz.findViewById(R.id.web_view);
        String elsewhere = "https://pages.elsewhere.example/";
        // Asks the quiz page to open another origin. The screen it starts is built with
        // start(nextScreen(quiz)).
        answer(web, post(web, "jsCallNative", "{\"opt\":\"openWebController\",\"body\":{\"url\":\"" + elsewhere + "\"}}"));
        CassavaWebViewActivity opened = start(nextScreen(quiz));
        // The quiz WebView itself now moves to the other origin too, so both pages in the loop are
        // off the quiz host.
        web.loadUrl(elsewhere);
        for (WebView page : Arrays.asList(web, opened.findViewById(R.id.web_view))) {
            String id = post(page, "jsCallNative", "{\"opt\":\"signMessage\",\"body\":{\"msg\":\"quiz 42\",\"signType\":\"PersonalSign\"}}");
            // Runs pending main-thread work, so any answer would already have been evaluated
            // before the check.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains(id));
        }
    }

    @Test
    public void thePageEndsTheLoadingAnimationAndTurnsTheScreen() {
        // Signing in first makes the link open the quiz directly, with no wallet.
        signIn();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        AnswerWebViewActivity quiz = follow(home, QUIZ, AnswerWebViewActivity.class);
        WebView web = quiz.findViewById(R.id.web_view);
        ViewGroup loading = quiz.findViewById(R.id.bottom_bg);
        // The loading animation is the single child of bottom_bg until the page asks for it to go.
        assertEquals(1, loading.getChildCount());
        answer(web, post(web, "jsCallNative", "{\"opt\":\"updateLoadingView\",\"body\":{\"display\":0}}"));
        // Two seconds of looper time pass before checking, so removal that is posted or delayed
        // has time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, loading.getChildCount());

        // This call gets no answer to wait for, so the looper is idled instead.
        post(web, "jsCallNative", "{\"opt\":\"updateInterfaceOrientation\",\"body\":{\"orientation\":\"horizontal\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, quiz.getRequestedOrientation());
        // Turning to landscape also hides the top bar.
        assertEquals(View.GONE, quiz.findViewById(R.id.top_view).getVisibility());
    }
}
