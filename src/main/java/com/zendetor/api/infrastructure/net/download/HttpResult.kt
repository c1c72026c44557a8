package com.zendetor.api.infrastructure.net.download

/**
 * One step of a download: the finished value, a progress report or a failure. [value] holds the
 * value, a [Progress] or the failure.
 */
class HttpResult<out T> private constructor(val value: Any?) {

    class Progress(val currentLength: Long, val length: Long, val process: Float)

    private class Failure(val exception: Throwable)

    fun isFailure(): Boolean = value is Failure

    fun isLoading(): Boolean = value is Progress

    fun exceptionOrNull(): Throwable? = (value as? Failure)?.exception

    companion object {
        fun <T> success(value: T): HttpResult<T> = HttpResult(value)

        fun progress(currentLength: Long, length: Long, process: Float): HttpResult<Nothing> =
            HttpResult(Progress(currentLength, length, process))

        fun failure(exception: Throwable): HttpResult<Nothing> = HttpResult(Failure(exception))
    }
}
