package com.almelor.cassava.task;

import static com.almelor.cassava.task.TaskHubTest.route;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.almelor.cassava.AppTestBase;
import com.almelor.cassava.module.twitter_task.XTaskIndexActivity;
import com.almelor.cassava.module.twitter_task.XTaskService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J36: /aiMining starts the X-task node, whose worker fetches the distributed task list. */
public class XTaskNodeTest extends AppTestBase {

    @Test
    public void theAiMiningRouteStartsTheNodeAndItsWorkerFetchesTheTasks() throws Exception {
        signIn();
        XTaskIndexActivity screen = Robolectric.buildActivity(XTaskIndexActivity.class, route("/aiMining")).setup().get();
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(XTaskService.class.getName(), service.getComponent().getClassName());

        // Android's part: WorkManager set up as its start-up provider would.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        Robolectric.buildService(XTaskService.class, service).create();
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        waitFor(() -> {
            try {
                List<WorkInfo> infos = work.getWorkInfosForUniqueWork("XTaskWorker").get();
                return !infos.isEmpty() && infos.get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
