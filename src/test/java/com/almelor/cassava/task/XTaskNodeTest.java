package com.almelor.cassava.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.almelor.cassava.AppTestBase;
import com.almelor.cassava.R;
import com.almelor.cassava.module.twitter_task.XTaskIndexActivity;
import com.almelor.cassava.module.twitter_task.XTaskService;
import com.almelor.cassava.module.twitter_task.XTaskWorker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * /aiMining registers the X-task node, shows its task and heart-beats, and starts the node, which queues the
 * worker that fetches the distributed tasks.
 */
public class XTaskNodeTest extends AppTestBase {

    @Test
    public void theAiMiningRouteStartsTheNodeWhoseWorkerFetchesTheTasks() throws Exception {
        signIn();
        XTaskIndexActivity screen = Robolectric.buildActivity(XTaskIndexActivity.class, route("/aiMining")).setup().get();
        String title = server.state.seed.getAsJsonObject("x_tasks").getAsJsonArray("tasks").get(0).getAsJsonObject().get("name").getAsString();
        TextView earn = screen.findViewById(R.id.x_task_earn);
        waitFor(() -> title.contentEquals(((TextView) screen.findViewById(R.id.x_task_title)).getText()) && earn.length() > 0);
        // The server counts the heart-beats of a registered node, 1 earned each.
        assertEquals("Basic 1 · Social mining 0", earn.getText().toString());
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(XTaskService.class.getName(), service.getComponent().getClassName());

        // Android's part: the service created.
        Robolectric.buildService(XTaskService.class, service).create();
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        WorkInfo[] queued = new WorkInfo[1];
        waitFor(() -> {
            try {
                List<WorkInfo> infos = work.getWorkInfosForUniqueWork("XTaskWorker").get();
                return !infos.isEmpty() && (queued[0] = infos.get(0)).getState() == WorkInfo.State.ENQUEUED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // WorkManager runs it once the device reports a network, which Robolectric does not: run it as it would.
        Data input = new Data.Builder().putString("INPUT_KEY", "执行定时任务").build();
        XTaskWorker worker = new XTaskWorker(RuntimeEnvironment.getApplication(), new WorkerParameters(queued[0].getId(), input,
                queued[0].getTags(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null));
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
    }
}
