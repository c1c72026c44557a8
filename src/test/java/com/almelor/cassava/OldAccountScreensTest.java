/*
 * Checks three older account screens that are built straight from an Intent: the profile page, the
 * UniPass sign-up page and the short intro. Each test builds its screen, acts on it, then reads
 * either its views or the Intent it started. The UniPass test finds the account on the stub server
 * by wallet address to work out which screen should come next.
 */
package com.almelor.cassava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.almelor.cassava.activity.BeforeRegisterActivity;
import com.almelor.cassava.activity.DailyTasksActivity;
import com.almelor.cassava.activity.GuideActivity2;
import com.almelor.cassava.activity.SetNickNameActivity;
import com.almelor.cassava.activity.UserInfoActivity;
import com.almelor.cassava.utils.KVUtils;
import com.almelor.cassava.utils.UniPassInstance;

import org.junit.Test;

import cassava.stub.User;

/** The older account screens nothing opens now: the profile page, the UniPass sign-up page, the short intro. */
public class OldAccountScreensTest extends AccountTestBase {

    @Test
    public void theOldProfilePageShowsTheSignedInUser() {
        User user = signIn();
        UserInfoActivity info = launch(UserInfoActivity.class, new Intent());
        TextView nickname = info.findViewById(R.id.user_nick_name);
        // The nickname is polled for rather than asserted at once, because it can appear after
        // setup has returned.
        waitFor(() -> user.nickName.equals(nickname.getText().toString()));
        // The id is shown as plain decimal text, so String.valueOf of the server's id must match
        // it exactly.
        assertEquals(String.valueOf(user.id), ((TextView) info.findViewById(R.id.cassava_id)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.login_container).getVisibility());
    }

    @Test
    public void theOldUniPassPageLogsInAndGoesOnByTheAccountsState() {
        BeforeRegisterActivity before = launch(BeforeRegisterActivity.class, new Intent());
        tap(before, R.id.cas_login);
        Intent next = awaitStarted();
        String address = UniPassInstance.getInstance().getUniPassSDK().getAddress();
        User account = null;
        // The match ignores case; if two users match, the last one wins. If none matches, account
        // stays null and the next line fails the test with a NullPointerException.
        for (User u : server.state.users) if (address.equalsIgnoreCase(u.walletAddress)) account = u;
        // An account with hasInit goes straight to the daily tasks; one without it must first pick
        // a nickname.
        Class<?> expected = account.hasInit ? DailyTasksActivity.class : SetNickNameActivity.class;
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The UniPass page closes itself once it has handed on.
        assertTrue(before.isFinishing());
    }

    @Test
    public void theShortIntroEndsOnTheHome() {
        GuideActivity2 guide = launch(GuideActivity2.class, new Intent().putExtra(MainActivity.SCHEME, "null"));
        // The click goes to index1 inside the view pager, not to a view anywhere on the page.
        guide.findViewById(R.id.viewpager).findViewById(R.id.index1).performClick();
        Intent home = started();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Finishing the intro leaves the highlight_is_show flag true in KVUtils.
        assertTrue(KVUtils.INSTANCE.getBoolean("highlight_is_show"));
    }
}
