/*
 * Walks the account screens reached from the personal centre: nickname editing, the hidden inner
 * test page, e-mail binding and password setting, X linking and log-out. Routes only record the
 * Intent they start, so each test builds the next activity from that Intent. Tests that need a
 * screen to reload keep its ActivityController and cycle it through pause, stop, restart, start
 * and resume. State is checked both on the stub server's User and in the views.
 */
package com.almelor.cassava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.activity.AboutActivity;
import com.almelor.cassava.activity.CassavaWebViewActivity;
import com.almelor.cassava.activity.InnerTestActivity;
import com.almelor.cassava.activity.MySocialActivity;
import com.almelor.cassava.activity.SecuritySettingActivity;
import com.almelor.cassava.activity.SetUpNickNameActivity;
import com.almelor.cassava.activity.SettingActivity;
import com.almelor.cassava.module.login.BindEmailActivity;
import com.almelor.cassava.module.login.NewLoginActivity;
import com.almelor.cassava.module.login.ResetPwdActivity;
import com.almelor.cassava.module.usercenter.PersonalCenterActivity;
import com.almelor.cassava.utils.UserUtils;
import com.therouter.TheRouter;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import cassava.stub.AccountRoutes;
import cassava.stub.User;

/** The personal centre, settings, security, social links, log-out, the inner test page. */
public class ProfileTest extends AccountTestBase {

    /**
     * The route only records the Intent it starts; the personal centre is then built from that
     * Intent.
     */
    private static PersonalCenterActivity personalCentre() {
        TheRouter.build("/accountCenter").navigation();
        return launch(PersonalCenterActivity.class, awaitStarted());
    }

    @Test
    public void changeTheNicknameInThePersonalCentreButNotToATakenOne() {
        User user = signIn();
        TheRouter.build("/accountCenter").navigation();
        // The controller is kept, not just the activity, so the page can be cycled later to make
        // it reload.
        ActivityController<PersonalCenterActivity> centre = Robolectric.buildActivity(PersonalCenterActivity.class, awaitStarted()).setup();
        TextView nickname = centre.get().findViewById(R.id.user_nick_name);
        waitFor(() -> user.nickName.equals(nickname.getText().toString()));

        tap(centre.get(), R.id.user_edit_nick_name);
        SetUpNickNameActivity edit = launch(SetUpNickNameActivity.class, awaitStarted());
        // The nanoTime remainder keeps the suffix to at most eight digits, for example
        // taken12345678, so names differ between runs.
        String taken = "taken" + (System.nanoTime() % 100000000);
        // The user is added while holding the lock on server.state, so it cannot interleave with
        // other code that locks the same object.
        synchronized (server.state) {
            server.state.addUser(taken + "@cassava.test").nickName = taken;
        }
        type(edit, R.id.et, taken);
        tap(edit, R.id.set);
        // A taken name is refused with a toast, and the edit screen stays open.
        waitFor(() -> "Nickname already exists.".equals(toast()));
        assertFalse(edit.isFinishing());

        String name = "neo" + (System.nanoTime() % 100000000);
        type(edit, R.id.et, name);
        tap(edit, R.id.set);
        // A free name is accepted, closes the edit screen and is stored on the server's user.
        waitFor(edit::isFinishing);
        assertEquals(name, user.nickName);

        // Cycling the centre through its lifecycle makes it load again and show the new name.
        centre.pause().stop().restart().start().resume();
        waitFor(() -> name.equals(nickname.getText().toString()));
    }

    @Test
    public void fiveQuickTapsOnTheAboutLogoOpenTheInnerTestPage() {
        signIn();
        tap(personalCentre(), R.id.user_my_settings);
        SettingActivity settings = launch(SettingActivity.class, awaitStarted());
        tap(settings, R.id.about_container);
        AboutActivity about = launch(AboutActivity.class, awaitStarted());
        // The looper clock moves on five seconds first; the five taps then follow with no time
        // between them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (int i = 0; i < 4; i++) tap(about, R.id.logo);
        // Four taps start nothing, and only the fifth opens the inner test page.
        assertNull(started());
        tap(about, R.id.logo);
        InnerTestActivity inner = launch(InnerTestActivity.class, awaitStarted());

        tap(inner, R.id.goToWeb);
        // With the address field still empty, Go starts nothing.
        assertNull(started());
        type(inner, R.id.web_url_input, " https://app.mintly.example/#/lab ");
        tap(inner, R.id.goToWeb);
        Intent web = awaitStarted();
        assertEquals(CassavaWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The address was typed with spaces around it and arrives trimmed in the url extra.
        assertEquals("https://app.mintly.example/#/lab", web.getStringExtra("url"));
    }

    @Test
    public void bindAnEmailThenChangeThePassword() {
        // An account made by a wallet: no e-mail, no password.
        User user = signIn();
        // The server's user loses its e-mail and password, the local copy is cleared and the
        // account is used again, so every screen sees an account with neither.
        user.email = null;
        user.password = null;
        UserUtils.INSTANCE.clearUserInfo();
        useAccount(user);

        TheRouter.build("/securitySetting").navigation();
        ActivityController<SecuritySettingActivity> security = Robolectric.buildActivity(SecuritySettingActivity.class, awaitStarted()).setup();
        // Both the not-bound e-mail marker and the set-password entry must show for such an
        // account.
        assertEquals(View.VISIBLE, security.get().findViewById(R.id.email_no_bind).getVisibility());
        assertEquals(View.VISIBLE, security.get().findViewById(R.id.pwd_set).getVisibility());

        tap(security.get(), R.id.email_container);
        BindEmailActivity bind = launch(BindEmailActivity.class, awaitStarted());
        String email = "dan" + System.nanoTime() + "@cassava.test";
        type(bind, R.id.login_email_input, email);
        tap(bind, R.id.register_code_resend);
        // Sending the code is asynchronous; AccountRoutes.code stays null until the stub server
        // has issued a SetEmail code for this address.
        waitFor(() -> AccountRoutes.code(email, "SetEmail") != null);
        type(bind, R.id.register_code_input, AccountRoutes.code(email, "SetEmail"));
        tap(bind, R.id.btn_next);
        waitFor(bind::isFinishing);
        assertEquals(email, user.email);
        // Cycling the security screen reloads it, so the bound e-mail appears.
        security.pause().stop().restart().start().resume();
        TextView shown = security.get().findViewById(R.id.email);
        waitFor(() -> email.equals(shown.getText().toString()));

        tap(security.get(), R.id.pwd_container);
        BindEmailActivity verify = launch(BindEmailActivity.class, awaitStarted());
        // The password row reuses the bind screen with the bound e-mail already filled in, and
        // asks for an UpdatePassword code.
        assertEquals(email, ((TextView) verify.findViewById(R.id.login_email_input)).getText().toString());
        tap(verify, R.id.register_code_resend);
        waitFor(() -> AccountRoutes.code(email, "UpdatePassword") != null);
        type(verify, R.id.register_code_input, AccountRoutes.code(email, "UpdatePassword"));
        tap(verify, R.id.btn_next);
        // A correct code leads on to the screen where the new password is entered.
        ResetPwdActivity password = launch(ResetPwdActivity.class, awaitStarted());
        type(password, R.id.login_pwd_input, "Fresh1234");
        tap(password, R.id.btn_next);
        waitFor(password::isFinishing);
        assertEquals("Set password successfully", toast());
        // The server now holds a password for the user, and the reloaded security screen shows the
        // password marker.
        assertNotNull(user.password);
        security.pause().stop().restart().start().resume();
        waitFor(() -> security.get().findViewById(R.id.pwd).getVisibility() == View.VISIBLE);
    }

    @Test
    public void linkXThenUnlinkIt() {
        User user = signIn();
        tap(personalCentre(), R.id.user_my_verify_accounts);
        ActivityController<MySocialActivity> social = Robolectric.buildActivity(MySocialActivity.class, awaitStarted()).setup();
        RecyclerView rows = social.get().findViewById(R.id.recycler_view);
        // The social list has three rows, and row 0 is X.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        tapRow(social.get(), R.id.recycler_view, 0);
        Intent browser = awaitStarted();
        assertTrue(browser.getDataString().startsWith("https://x.example/i/oauth2/authorize"));
        social.pause().stop().destroy(); // a stopped copy would answer the unbind event too

        // The redirect carries a unique code, and the Intent that comes back is aimed at the
        // social screen.
        Intent back = returnFromBrowser("cassava://oauth?code=tw-" + System.nanoTime(), MySocialActivity.class);
        assertEquals(MySocialActivity.class.getName(), back.getComponent().getClassName());
        MySocialActivity linked = launch(MySocialActivity.class, back);
        RecyclerView list = linked.findViewById(R.id.recycler_view);
        // All three conditions must hold at once: the server has the TWITTER link, the list still
        // has three rows and row 0 reads as connected.
        waitFor(() -> user.links.contains("TWITTER") && list.getAdapter().getItemCount() == 3
                && "You are connected to X".equals(((TextView) row(list, 0).findViewById(R.id.title)).getText().toString()));

        row(list, 0).findViewById(R.id.disconnect).performClick();
        // Disconnecting removes the server link first; row 0 then goes back to its Verify X title.
        waitFor(() -> !user.links.contains("TWITTER"));
        waitFor(() -> "Verify X".equals(((TextView) row(list, 0).findViewById(R.id.title)).getText().toString()));
    }

    @Test
    public void logOutThenANeedLoginRouteLeadsToTheLoginScreen() {
        User user = signIn();
        // The token is kept now, because log-out sets user.token to null.
        String token = user.token;
        launch(MainActivity.class, new Intent());
        tap(personalCentre(), R.id.user_my_settings);
        SettingActivity settings = launch(SettingActivity.class, awaitStarted());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.logout).getVisibility());
        tap(settings, R.id.logout);
        // The confirm dialog is found by its BYdialogTag tag, and its right button is the one that
        // logs out.
        dialog(settings, "BYdialogTag").findViewById(R.id.btn_right).performClick();
        waitFor(() -> user.token == null);
        assertFalse(UserUtils.INSTANCE.isLogin());
        // The server no longer knows the old token.
        assertNull(server.state.userByToken(token));

        while (started() != null) ;
        TheRouter.build("/securitySetting").navigation();
        Intent next = awaitStarted();
        // Once logged out, a route that needs a log-in leads to the login screen.
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
