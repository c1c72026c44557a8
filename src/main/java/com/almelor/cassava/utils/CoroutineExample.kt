/*
 * Declares one suspending call returning a String, callable only from a coroutine.
 */
package com.almelor.cassava.utils

interface CoroutineExample {
    suspend fun fetchData(): String

}
