/*
 * Covers the splash screen's first run and later runs on Robolectric: the privacy consent dialog,
 * the prefetch of task-filter defaults into PreFilterDataUtils, the guide's buttons and a referral
 * deep link. The KVUtils keys "privacy_agree", "guide_is_show" and "referral_code" decide which
 * screen the splash or the guide starts next. Activities are built directly, and each test reads
 * the next started intent from the activity's shadow instead of running that screen.
 */
package com.almelor.cassava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.almelor.cassava.activity.GuideActivity;
import com.almelor.cassava.module.login.NewLoginActivity;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.PreFilterDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Privacy consent, the task-filter prefetch, the guide and its buttons, a referral link. */
public class FirstLaunchTest extends AppTestBase {

    @Test
    public void firstLaunchAsksForConsentPrefetchesFiltersAndAgreeingOpensTheGuide() {
        // Resetting the status means the wait below sees this launch's prefetch and not a value
        // left over from another test.
        PreFilterDataUtils.status = "";
        CassavaSplashActivity splash = Robolectric.buildActivity(CassavaSplashActivity.class).setup().get();
        // Idling the main looper runs posted work, such as showing the consent dialog, before the
        // fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("BYdialogTag");
        TextView content = dialog.requireDialog().findViewById(R.id.content);
        assertTrue(content.getText().toString().endsWith("you accept Privacy Policy."));

        // The defaults of the server's filter groups land in PreFilterDataUtils.
        waitFor(() -> "ONGOING".equals(PreFilterDataUtils.status));
        assertEquals("TRENDING", PreFilterDataUtils.orderBy);

        // Agreeing stores the consent and starts the guide; the empty SCHEME extra reflects a
        // launch without a link.
        dialog.requireDialog().findViewById(R.id.agree).performClick();
        assertTrue(KVUtils.INSTANCE.getBoolean("privacy_agree"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra(MainActivity.SCHEME));
    }

    @Test
    public void laterLaunchesGoStraightToTheHomeAfterTwoSeconds() {
        // With both flags set, the splash shows no dialog and skips the guide.
        KVUtils.INSTANCE.put("privacy_agree", true);
        KVUtils.INSTANCE.put("guide_is_show", true);
        CassavaSplashActivity splash = Robolectric.buildActivity(CassavaSplashActivity.class).setup().get();
        assertEquals(null, splash.getSupportFragmentManager().findFragmentByTag("BYdialogTag"));
        // Advancing the looper clock by 2000 ms runs the splash's delayed start of the home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guideButtonsOpenTheHomeOrTheLogin() {
        // With SCHEME "null", the guide starts nothing on its own, unlike in the referral test, so
        // the next started intent comes from the buttons.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent().putExtra(MainActivity.SCHEME, "null")).setup().get();
        assertTrue(KVUtils.INSTANCE.getBoolean("guide_is_show"));

        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Page 3 holds both buttons; idling lets the pager lay that page out before they are
        // looked up.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        pager.findViewById(R.id.start_btn).performClick();
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), login.getComponent().getClassName());
        // The "newLogin" step asks the home to go on to the login.
        assertEquals("newLogin", login.getStringExtra("next-step"));

        // The guest button opens the home without a step and finishes the guide.
        pager.findViewById(R.id.btn_guest).performClick();
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(null, home.getStringExtra("next-step"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aReferralLinkKeepsItsCodeAndOpensTheLogin() {
        // The query is URL-encoded JSON that carries the referral code.
        String link = "cassava://referral?query=" + Uri.encode("{\"referralCode\":\"CODE42\"}");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // The link arrives as an ACTION_VIEW intent, the way the system delivers a deep link.
        CassavaSplashActivity splash = Robolectric.buildActivity(CassavaSplashActivity.class, view).setup().get();
        DialogFragment dialog = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("BYdialogTag");
        dialog.requireDialog().findViewById(R.id.agree).performClick();
        Intent toGuide = shadowOf(splash).getNextStartedActivity();
        // The splash hands the link on unchanged to the guide.
        assertEquals(link, toGuide.getStringExtra(MainActivity.SCHEME));

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        assertEquals("CODE42", KVUtils.INSTANCE.getString("referral_code"));
        // With a referral link, the guide stores the code and opens the login itself.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
