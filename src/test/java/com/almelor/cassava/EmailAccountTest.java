/*
 * Drives the e-mail account screens end to end against the stub server kept by the base class. The
 * tests cover a sign-up that uses the mailed code and an inviter's referral code, a later log-in
 * with the same address, a forgotten-password reset, and the refusal of a wrong code, a malformed
 * address and an unregistered one. Each step builds the next screen from the intent the previous
 * one started, types into its fields and taps its buttons. It then checks both the app's stored
 * user in UserUtils and the server's records. Every change to server.state is made while holding
 * its monitor.
 */
package com.almelor.cassava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.almelor.cassava.module.login.EmailLoginActivity;
import com.almelor.cassava.module.login.NewLoginActivity;
import com.almelor.cassava.module.login.RegisterActivity;
import com.almelor.cassava.module.login.ResetPwdActivity;
import com.almelor.cassava.module.login.ResetPwdCheckActivity;
import com.almelor.cassava.utils.UserUtils;
import com.therouter.TheRouter;

import org.junit.Test;

import cassava.stub.AccountRoutes;
import cassava.stub.User;

/** Sign up and log in by e-mail, reset a forgotten password. */
public class EmailAccountTest extends AccountTestBase {

    @Test
    public void signUpWithTheMailedCodeThenLogInByEmailAndTheHomeShowsTheNewUser() {
        // The router only starts the login screen; the test builds that screen itself from the
        // intent awaitStarted returns.
        TheRouter.build("/login").navigation();
        NewLoginActivity login = launch(NewLoginActivity.class, awaitStarted());
        // Row 0 of the recommended list leads to e-mail login, as the next assertion checks.
        tapRow(login, R.id.recommend_recyclerview, 0);
        Intent toEmail = awaitStarted();
        assertEquals(EmailLoginActivity.class.getName(), toEmail.getComponent().getClassName());

        // System.nanoTime keeps the address unused on the server, so this tap leads to
        // registration rather than to a log-in.
        String email = "ann" + System.nanoTime() + "@cassava.test";
        EmailLoginActivity emailLogin = launch(EmailLoginActivity.class, toEmail);
        type(emailLogin, R.id.login_email_input, email);
        type(emailLogin, R.id.login_pwd_input, "Passw0rd1");
        tap(emailLogin, R.id.btn_next);
        Intent toRegister = awaitStarted();
        // The type "Register" is also the key under which the server's code is looked up below.
        assertEquals("Register", toRegister.getStringExtra("type"));

        RegisterActivity register = launch(RegisterActivity.class, toRegister);
        User inviter;
        synchronized (server.state) {
            inviter = server.state.addUser("inviter" + System.nanoTime() + "@cassava.test");
        }
        type(register, R.id.register_referral_input, inviter.referralCode);
        // The code can only be read once the register screen's request for it has reached the
        // server; typing before this wait would type null.
        waitFor(() -> AccountRoutes.code(email, "Register") != null);
        type(register, R.id.register_code_input, AccountRoutes.code(email, "Register"));
        tap(register, R.id.btn_next);
        // The screen finishes only after a successful sign-up, so the stored token can be compared
        // afterwards.
        waitFor(register::isFinishing);
        User ann = server.state.userByEmail(email);
        assertEquals(ann.token, UserUtils.INSTANCE.getUserToken());
        assertEquals(inviter.id, ann.referrerId); // the sign-up's referral code counts for the inviter's invitations

        // Clearing the stored user makes the token check after the next log-in prove that this
        // log-in set it.
        UserUtils.INSTANCE.clearUserInfo();
        EmailLoginActivity again = launch(EmailLoginActivity.class, new Intent());
        type(again, R.id.login_email_input, email);
        type(again, R.id.login_pwd_input, "Passw0rd1");
        tap(again, R.id.btn_next);
        waitFor(again::isFinishing);
        assertEquals(ann.token, UserUtils.INSTANCE.getUserToken());

        launch(MainActivity.class, new Intent());
        // Waiting for the bind info makes sure the home's fetch of the user has landed before name
        // and id are compared.
        waitFor(() -> UserUtils.INSTANCE.getUserInfo().getUser_bind_info() != null);
        assertEquals(ann.nickName, UserUtils.INSTANCE.getNickName());
        assertEquals(ann.id, (long) UserUtils.INSTANCE.getUserId());
    }

    @Test
    public void aOneLetterAddressOnASubdomainIsTakenForSignUp() {
        EmailLoginActivity login = launch(EmailLoginActivity.class, new Intent());
        // A one-letter local part on a subdomain passes the screen's address check, and as the
        // server does not know the address, the flow leads to registration.
        type(login, R.id.login_email_input, "a@mail.cassava.test");
        type(login, R.id.login_pwd_input, "Passw0rd1");
        tap(login, R.id.btn_next);
        assertEquals("Register", awaitStarted().getStringExtra("type"));
        shadowOf(Looper.getMainLooper()).idle(); // the loading dialog's dismissal runs before the next test
    }

    @Test
    public void resetTheForgottenPasswordAndLogInWithTheNewOne() {
        User bob;
        synchronized (server.state) {
            bob = server.state.addUser("bob" + System.nanoTime() + "@cassava.test");
            // A known old password lets the end of the test tell that the reset replaced it.
            bob.password = "old-opaque";
        }
        EmailLoginActivity login = launch(EmailLoginActivity.class, new Intent());
        tap(login, R.id.login_forgot_pwd);
        ResetPwdCheckActivity check = launch(ResetPwdCheckActivity.class, awaitStarted());
        type(check, R.id.login_email_input, bob.email);
        // Resend asks the server for a "RetrievePassword" code for the typed address.
        tap(check, R.id.register_code_resend);
        waitFor(() -> AccountRoutes.code(bob.email, "RetrievePassword") != null);
        type(check, R.id.register_code_input, AccountRoutes.code(bob.email, "RetrievePassword"));
        tap(check, R.id.btn_next);

        ResetPwdActivity reset = launch(ResetPwdActivity.class, awaitStarted());
        type(reset, R.id.login_pwd_input, "NewPassw0rd");
        tap(reset, R.id.btn_next);
        waitFor(reset::isFinishing);
        assertEquals("Reset password successfully, please login again", toast());
        // This reads the User object that addUser returned, so it relies on the server changing
        // that same record.
        assertNotEquals("old-opaque", bob.password);

        EmailLoginActivity again = launch(EmailLoginActivity.class, new Intent());
        type(again, R.id.login_email_input, bob.email);
        type(again, R.id.login_pwd_input, "NewPassw0rd");
        tap(again, R.id.btn_next);
        waitFor(again::isFinishing);
        assertEquals(bob.token, UserUtils.INSTANCE.getUserToken());
    }

    @Test
    public void aWrongCodeAnEmptyOrUnknownEmailAreRefused() {
        String email = "cid" + System.nanoTime() + "@cassava.test";
        // These extras carry what the e-mail screen passes on, so the register screen opens
        // directly without going through it.
        Intent intent = new Intent().putExtra("email", email).putExtra("type", "Register").putExtra("pwd", "Passw0rd1");
        RegisterActivity register = launch(RegisterActivity.class, intent);
        waitFor(() -> AccountRoutes.code(email, "Register") != null);
        // The typed code always differs from the issued one: "111111" if the server issued
        // "000000", otherwise "000000".
        type(register, R.id.register_code_input, "000000".equals(AccountRoutes.code(email, "Register")) ? "111111" : "000000");
        tap(register, R.id.btn_next);
        waitFor(() -> toast() != null && toast().contains("incorrect"));
        assertFalse(register.isFinishing());
        // A refused code creates no account.
        assertNull(server.state.userByEmail(email));

        EmailLoginActivity login = launch(EmailLoginActivity.class, new Intent());
        type(login, R.id.login_pwd_input, "Passw0rd1");
        // This tap comes with an empty address, and the second tap below comes with a malformed
        // one; the null from started() shows neither of them opened a screen.
        tap(login, R.id.btn_next);
        type(login, R.id.login_email_input, "not-an-email");
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_email_error_tips).getVisibility());
        tap(login, R.id.btn_next);
        assertNull(started());

        ResetPwdCheckActivity check = launch(ResetPwdCheckActivity.class, new Intent());
        type(check, R.id.login_email_input, email);
        tap(check, R.id.register_code_resend);
        // An unregistered address gets a toast and no code, as the next line checks.
        waitFor(() -> "Email has not been registered.".equals(toast()));
        assertNull(AccountRoutes.code(email, "RetrievePassword"));
        assertTrue(!UserUtils.INSTANCE.isLogin());
    }
}
