package com.almelor.cassava.module.twitter_task

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.almelor.cassava.net.library.EasyConfig
import okhttp3.Headers.Companion.toHeaders
import okhttp3.Request

/**
 * The job XTaskService queues every 70 seconds: fetches the user's distributed task list from the
 * server with the app's global headers. Without a network answer WorkManager retries it.
 */
class XTaskWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        Log.e("XTaskWorker", inputData.getString("INPUT_KEY") ?: "")
        val config = EasyConfig.getInstance()
        val request = Request.Builder()
            .url(config.server + "distribute/task")
            .headers(config.headers.toHeaders())
            .build()
        return try {
            config.client.newCall(request).execute().use { response ->
                if (response.isSuccessful) Result.success() else Result.retry()
            }
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
