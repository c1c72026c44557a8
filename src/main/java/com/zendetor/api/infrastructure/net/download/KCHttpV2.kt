/*
 * Downloads a URL into a directory on the IO dispatcher and names the file after the MD5 hex of
 * the URL, so a later call for the same URL finds the existing file and skips the request. The
 * inner flow emits HttpResult values: a progress value after each chunk is read, success once the
 * file has its final name, or failure for any caught exception. The collector routes these to
 * onProcess, onSuccess or onError. Bytes are written to a ".tmp" sibling first, and the final name
 * is given only after the copy loop ends.
 */
package com.zendetor.api.infrastructure.net.download

import com.blankj.utilcode.util.EncryptUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request

object KCHttpV2 {
    /**
     * One client is shared by every download call.
     */
    private var okHttpClient = OkHttpClient()
    suspend fun download(
        url: String,
        outputDir: String,
        onError: suspend (e: Throwable) -> Unit = {},
        onProcess: suspend (currentLength: Long, fullLength: Long, process: Float) -> Unit = { _, _, _ -> },
        onSuccess: suspend (file: File) -> Unit = {}
    ) {
        flow<HttpResult<File>> {
            try {
                // The same URL always maps to the same name, and any extension in the URL is not
                // kept.
                val fileName = EncryptUtils.encryptMD5ToString(url)
                // 目标文件
                val file = File(outputDir, fileName)
                // When the file is already there, only success is emitted, with no progress
                // callbacks.
                if (file.exists()) {
                    emit(HttpResult.success(file))
                } else {
                    val request = Request.Builder().url(url).build()
                    okHttpClient.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) {
                            // A non-2xx status is caught below and reaches the caller through
                            // onError.
                            throw IOException("HTTP ${response.code}")
                        }
                        val body = response.body!!
                        val contentLength = body.contentLength()
                        val inputStream = body.byteStream()
                        // 临时文件路径
                        val tempFile = File(outputDir, "$fileName.tmp")
                        // A leftover temp file from an earlier run is removed, so the write starts
                        // from byte zero.
                        if (tempFile.exists()) {
                            tempFile.delete()
                        }
                        FileOutputStream(tempFile).use { fileOutputStream ->
                            val buffer = ByteArray(8 * 1024)
                            val bufferedInputStream = BufferedInputStream(inputStream, buffer.size)
                            var totalLength = 0
                            var length: Int
                            while ((bufferedInputStream.read(buffer, 0, buffer.size)
                                    .also { length = it }) != -1
                            ) {
                                fileOutputStream.write(buffer, 0, length)
                                fileOutputStream.flush()
                                totalLength += length
                                // For example, after four full 8 KB reads of a 65536-byte body,
                                // totalLength is 32768 and process is 0.5.
                                val progress = HttpResult.progress(
                                    totalLength.toLong(),
                                    contentLength,
                                    totalLength.toFloat() / contentLength.toFloat()
                                )
                                emit(progress)
                            }

                            bufferedInputStream.close()
                            fileOutputStream.close()
                            inputStream.close()
                            // The rename gives the finished file the name that the existence check
                            // above looks for.
                            tempFile.renameTo(file)
                            emit(HttpResult.success(file))
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the request or the copy become a failure result instead of
                // leaving download.
                emit(HttpResult.failure(e))
            }
        }.flowOn(Dispatchers.IO)
            .collect {
                // flowOn moves only the upstream work to IO, so these callbacks run in the
                // caller's coroutine context.
                if (it.isFailure()) {
                    // 处理错误结果
                    it.exceptionOrNull()?.let { onError(it) }
                } else if (it.isLoading()) {
                    // 处理加载中状态
                    val progress = it.value as HttpResult.Progress
                    onProcess(
                        progress.currentLength,
                        progress.length,
                        progress.process
                    )
                } else {
                    // 处理成功结果
                    onSuccess(it.value as File)
                }
            }
    }


}
