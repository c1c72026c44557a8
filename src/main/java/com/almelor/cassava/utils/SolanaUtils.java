/*
 * Implements fetchData by returning a fixed string directly from the Continuation overload,
 * ignoring the continuation argument.
 */
package com.almelor.cassava.utils;

import kotlin.coroutines.Continuation;

public class SolanaUtils implements CoroutineExample{
    @Override
    public Object fetchData(Continuation<? super String> completion) {
        return fetchData();
    }

    private static String fetchData(){
        return "Data from coroutine";
    }

}
