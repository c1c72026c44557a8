/*
 * Tests the tasks hub at /tasks and the earning page at /earning. The hub shows the ongoing quests
 * in trending order, using filter values set directly on PreFilterDataUtils. Its filter sheet can
 * clear its choices and narrow the list to one platform. The earning page lists daily rewards,
 * advanced tasks and the balance earned. Its check-in pays once, after which its button shows the
 * done drawable.
 */
package com.almelor.cassava.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cassava.stub.User;

import com.almelor.cassava.AppTestBase;
import com.almelor.cassava.R;
import com.almelor.cassava.module.task.NewbieTaskActivity;
import com.almelor.cassava.module.task.TaskIndexActivity;
import com.almelor.cassava.module.task.TasksIndexFragment;
import com.almelor.cassava.utils.PreFilterDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** The tasks hub (/tasks) lists the server's quests and filters them with the server's filter groups. */
public class TaskHubTest extends AppTestBase {

    @Test
    public void theHubListsTheOngoingQuestsTrendingFirstAndTheFilterNarrowsThem() {
        signIn();
        // The defaults the splash screen prefetched from quests/filters.
        PreFilterDataUtils.platform_code = "";
        PreFilterDataUtils.status = "ONGOING";
        PreFilterDataUtils.orderBy = "TRENDING";
        PreFilterDataUtils.method = "";

        Intent next = route("/tasks");
        assertEquals(TaskIndexActivity.class.getName(), next.getComponent().getClassName());
        TaskIndexActivity hub = Robolectric.buildActivity(TaskIndexActivity.class, next).setup().get();
        View page = hub.findViewById(R.id.recycler_view);
        // Four ongoing quests arrive, ordered by trending.
        waitFor(() -> texts(page, R.id.item_name).size() == 4);
        assertEquals(List.of("Discord community draw", "Follow Cassava on X", "Cassava OG pass", "Telegram early birds"), texts(page, R.id.item_name));

        hub.findViewById(R.id.filter_tv).performClick();
        View sheetView = dialog(hub, "TaskItemFilterDialog");
        List<String> labels = texts(sheetView, R.id.tv);
        // The first four labels form the platform group.
        assertEquals(List.of("All", "X", "Discord", "Telegram"), labels.subList(0, 4));
        // Clear all puts the single-choice reward group back on its preset, "All".
        sheetView.findViewById(R.id.clear_all).performClick();
        // Idling lets the work queued by clear-all run before the reward group is read.
        shadowOf(Looper.getMainLooper()).idle();
        texts(sheetView, R.id.tv); // lays the sheet out, so the reward list holds its rows
        // The reward options share the parent of the "First come" label, and its first child is
        // the "All" option.
        ViewGroup rewards = (ViewGroup) withText(sheetView, "First come").getParent();
        // The selected state is read from the drawable resource the option's background was
        // created from.
        assertEquals(R.mipmap.single_ck_select, shadowOf(rewards.getChildAt(0).findViewById(R.id.ck).getBackground()).getCreatedFromResId());
        withText(sheetView, "Discord").performClick();
        sheetView.findViewById(R.id.done).performClick();
        // The list reloads after a 400 ms delay on the main looper, and only the Discord quest
        // matches.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> texts(page, R.id.item_name).equals(List.of("Discord community draw")));
    }

    @Test
    public void theEarningPageShowsTheDailyRewardsTheAdvancedTasksAndWhatTheUserEarnedAndTheCheckInIsDoneOnce() throws Exception {
        User user = NewbieTaskTest.linkedUser(true);
        // Claiming quest 101 leaves a balance of 50, which the earning page then shows as its
        // first title.
        MyTasksTest.doTask(user, 101, 1011);
        MyTasksTest.doTask(user, 101, 1012);
        MyTasksTest.claim(user, 101);

        ActivityController<TasksIndexFragment> screen = Robolectric.buildActivity(TasksIndexFragment.class, route("/earning")).setup();
        View list = screen.get().findViewById(R.id.recycler_view);
        waitFor(() -> texts(list, R.id.explore_title).size() == 7);
        assertEquals(List.of("50", "Daily check-in", "Verify your X account", "Turn on notifications", "Allow motion access",
                "Join a trust circle", "Advanced tasks"), texts(list, R.id.explore_title));
        assertEquals(List.of("Welcome gift", "Invite friends"), texts(list, R.id.explore_item_title));
        // X is linked, so its row is done; the check-in row shows what the check-in pays.
        assertEquals(R.drawable.bg_button_32be4b_gradient_un, button(list, "Verify your X account"));
        // The check-in row's subtitle shows the check-in pays +10 CB.
        assertEquals(List.of("+10 CB"), texts(withText(list, "Daily check-in"), R.id.explore_sub_title));

        withText(list, "Daily check-in").performClick();
        // The check-in adds 10 to the 50 already earned, giving 60.
        waitFor(() -> user.balance == 60);
        // Pausing and resuming makes the page read its state again, so the check-in row shows its
        // done drawable.
        screen.pause().resume();
        waitFor(() -> button(list, "Daily check-in") == R.drawable.bg_button_32be4b_gradient_un);

        list.findViewById(R.id.adv1_view).performClick();
        // The advanced-tasks entry starts the newbie quest screen.
        assertEquals(NewbieTaskActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    /** The drawable of a task row's button: _bg while the task is available, _un once done. */
    private static int button(View list, String row) {
        // Reading the titles first lays the list out, so the row's button can be found.
        texts(list, R.id.explore_title);
        // getCreatedFromResId gives the drawable resource the background came from, compared
        // against R.drawable ids.
        return shadowOf(withText(list, row).findViewById(R.id.explore_get_btn).getBackground()).getCreatedFromResId();
    }
}
