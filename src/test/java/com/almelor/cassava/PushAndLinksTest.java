/*
 * Tests how pushes and links reach screens through the splash and the home. A Firebase message
 * makes a notification whose tap opens the splash. The splash stores the push link and passes it
 * to the home in the MainActivity.SCHEME extra, and the home opens the matching screen. Stored
 * keys in KVUtils carry deep-link returns from the screen that asked for them back through the
 * home.
 */
package com.almelor.cassava;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.almelor.cassava.activity.MysteryBoxListActivity;
import com.almelor.cassava.module.home_page.HomePageActivity;
import com.almelor.cassava.module.login.NewLoginActivity;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Pushes and the links the home dispatches: a push's target_url, cassava:// links, deep-link returns. */
public class PushAndLinksTest extends HomeTestBase {

    @Test
    public void aPushShowsANotificationThatOpensTheSplashAndThenItsLink() {
        String link = "cassava://native/mysteryboxList";
        Bundle message = new Bundle();
        // The bundle is built with Firebase's own gcm keys, so RemoteMessage reads the title and
        // body from it. target_url goes along as a plain data field.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.notification.title", "New boxes");
        message.putString("gcm.notification.body", "Open one today");
        message.putString("target_url", link);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The test expects the notification under id 0.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals("New boxes", shadowOf(shown).getContentTitle());
        // The Intent saved in the notification's PendingIntent is what a tap would start.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(CassavaSplashActivity.class.getName(), tap.getComponent().getClassName());

        // The user taps it: the splash keeps the link and hands it on to the home, which opens it.
        KVUtils.INSTANCE.put("privacy_agree", true);
        // Both flags are set before the splash starts, so it goes on to the home.
        KVUtils.INSTANCE.put("guide_is_show", true);
        CassavaSplashActivity splash = Robolectric.buildActivity(CassavaSplashActivity.class, tap).setup().get();
        assertEquals(link, KVUtils.INSTANCE.getString("new_push_url"));
        // Two seconds on the looper let the splash's delay pass before its next start is read.
        settle(2000);
        Intent toHome = shadowOf(splash).getNextStartedActivity();
        assertEquals(link, toHome.getStringExtra(MainActivity.SCHEME));
        MainActivity home = launchHome(toHome).get();
        assertEquals(MysteryBoxListActivity.class.getName(), nextScreen(home).getComponent().getClassName());
        // After the home has opened the link, the stored push link is emptied to "".
        assertEquals("", KVUtils.INSTANCE.getString("new_push_url"));
    }

    @Test
    public void aLinkOpenedWithOtherExtrasIsHandedOnByTheSplash() {
        KVUtils.INSTANCE.put("privacy_agree", true);
        KVUtils.INSTANCE.put("guide_is_show", true);
        String link = "cassava://native/mysteryboxList";
        // The link arrives as the Intent's data with an unrelated extra beside it, and must still
        // be handed on in the SCHEME extra.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra("referrer", "browser");
        CassavaSplashActivity splash = Robolectric.buildActivity(CassavaSplashActivity.class, open).setup().get();
        settle(2000);
        assertEquals(link, shadowOf(splash).getNextStartedActivity().getStringExtra(MainActivity.SCHEME));
    }

    @Test
    public void linksOpenTheirScreensAndDeepLinkReturnsGoBackToTheScreenThatAsked() {
        MainActivity home = launchHome(new Intent().putExtra(MainActivity.SCHEME, "cassava://native/mysteryboxList")).get();
        assertEquals(MysteryBoxListActivity.class.getName(), nextScreen(home).getComponent().getClassName());

        // A web link that needs a log-in opens the login screen for a guest.
        String web = "cassava://web/web?query=" + android.net.Uri.encode("{\"url\":\"https://app.mintly.example/rules\",\"needLogin\":1}");
        // The query is URL-encoded JSON whose needLogin is 1, which sends a guest to the login
        // screen.
        home = launchHome(new Intent().putExtra(MainActivity.SCHEME, web)).get();
        settle(200);
        assertEquals(NewLoginActivity.class.getName(), nextScreen(home).getComponent().getClassName());

        // An OAuth return for the network page comes back through the splash to the home.
        String back = "cassava://social/bind?code=abc";
        // The two keys are set as an asking screen would set them: which screen asked, and the
        // return link.
        KVUtils.INSTANCE.put("new_from_url", "home_page");
        KVUtils.INSTANCE.put("new_from_DATA", back);
        // Plain launchHome passes "null" as the scheme, so any screen opened here comes from the
        // stored keys alone.
        ActivityController<MainActivity> again = launchHome();
        Intent open = nextScreen(again.get());
        assertEquals(HomePageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(back, open.getStringExtra(MainActivity.SCHEME));
        // Coming back to the home hands it on again (the key is the asking screen's to clear).
        again.pause().stop().restart().start().resume();
        assertEquals(HomePageActivity.class.getName(), nextScreen(again.get()).getComponent().getClassName());
    }
}
