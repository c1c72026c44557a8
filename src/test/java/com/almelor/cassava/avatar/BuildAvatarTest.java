/*
 * Checks the CB price of building a random avatar through the screens. buildRandomAvatar goes from
 * the add tile of /myAvatarList through the category chooser to the build screen. It confirms the
 * save and, while the server answers that the combination is built out, draws again and resaves.
 * It returns on any other answer, including a refusal, so both tests use it. Balances set before
 * and read after show the cost: 150 becomes 50, so a build costs 100 CB, and 99 is refused with
 * the balance unchanged.
 */
package com.almelor.cassava.avatar;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.almelor.cassava.R;
import com.almelor.cassava.activity.AvatarActivity;
import com.almelor.cassava.activity.BuildAvatarActivity;
import com.almelor.cassava.activity.ChooseYouAvatarActivity;
import com.almelor.cassava.module.avatar.AvatarIndexActivity;
import com.almelor.cassava.utils.AppUrlSchemeUtils;

import org.junit.Test;

import java.util.List;

import cassava.stub.User;

/** From my avatars' add tile, choose a category, build a random avatar for CB; it appears in my avatars. */
public class BuildAvatarTest extends AvatarTestBase {

    /**
     * From /myAvatarList's add tile to a random avatar of the middle category, saved, up to the server's answer
     * (past the loading dialog). A combination that another test built already is drawn again, as the app asks.
     */
    private static BuildAvatarActivity buildRandomAvatar() {
        // For a user with no avatars, the grid holds only the add tile, hence the count of 1.
        AvatarIndexActivity index = start(route("/myAvatarList"));
        RecyclerView grid = index.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // Lays the grid out first so its single row exists to be clicked.
        layout(grid).getChildAt(0).performClick();
        ChooseYouAvatarActivity choose = start(awaitStarted());
        TextView position = choose.findViewById(R.id.avatar_banner_index);
        waitFor(() -> position.getText().length() > 0);
        // The chooser opens on the second of its two category banners.
        assertEquals("2 / 2", position.getText().toString());
        choose.findViewById(R.id.avatar_build_randomly).performClick();
        BuildAvatarActivity build = start(awaitStarted());
        // The loop ends only through the return below; each pass is one save attempt.
        while (true) {
            build.findViewById(R.id.build_avatar).performClick();
            View confirm = dialog(build, "BYdialogTag");
            assertEquals(List.of("Are you sure save the new avatar?"), texts(confirm, R.id.title));
            confirm.findViewById(R.id.btn_right).performClick();
            // The same dialog tag shows the loading GIF first and the server's answer after, so
            // the wait needs the tag present and the GIF gone.
            waitFor(() -> dialog(build, "BYdialogTag") != null && dialog(build, "BYdialogTag").findViewById(R.id.loading_gif) == null);
            View answer = dialog(build, "BYdialogTag");
            // Any answer but built out ends the loop, insufficient CB included, and the caller
            // checks which one came.
            if (!texts(answer, R.id.title).contains("The current avatar has been built out")) {
                return build;
            }
            // Closes the built-out answer, draws a new combination and confirms that save before
            // the next check.
            answer.findViewById(R.id.btn_right).performClick();
            build.findViewById(R.id.build_one_random).performClick();
            dialog(build, "BYdialogTag").findViewById(R.id.btn_right).performClick();
        }
    }

    @Test
    public void aRandomAvatarIsBuiltForCbAndListedOffChain() {
        User user = signIn();
        user.balance = 150;
        buildRandomAvatar();
        // Starting at 150 CB and ending at 50 shows that a build costs 100.
        waitFor(() -> user.balance == 50);

        AvatarIndexActivity index = start(route("/myAvatarList"));
        RecyclerView grid = index.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // Tapping the row selects it, and btn_next and chain_status then describe that avatar.
        layout(grid).getChildAt(0).performClick();
        assertEquals("Mint", ((TextView) index.findViewById(R.id.btn_next)).getText().toString());
        // Mint together with Offchain shows that the avatar is saved on the server but not yet on
        // a chain.
        assertEquals("Offchain", ((TextView) index.findViewById(R.id.chain_status)).getText().toString());

        // "My Avatar", as a server link opens it, shows it as the user's own.
        AppUrlSchemeUtils.dealScheme(index, "cassava://native/MyAvatar?query={\"needLogin\":1}");
        // dealScheme starts the screen through an intent, and awaitStarted hands that intent to
        // start.
        AvatarActivity mine = start(awaitStarted());
        TextView id = mine.findViewById(R.id.avatar_tips_or_id);
        // The ID text fills in only after the server answers, so the rebuild check waits for it.
        waitFor(() -> id.getText().toString().startsWith("Avatar ID - "));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rebuild).getVisibility());
    }

    @Test
    public void withTooLittleCbTheBuildIsRefused() {
        User user = signIn();
        // 99 is one CB below the 100 a build costs.
        user.balance = 99;
        BuildAvatarActivity build = buildRandomAvatar();
        assertEquals(List.of("Sorry, CB balance is insufficient"), texts(dialog(build, "BYdialogTag"), R.id.title));
        // The zero delta makes the comparison exact; the refusal took no CB.
        assertEquals(99, user.balance, 0);
    }
}
