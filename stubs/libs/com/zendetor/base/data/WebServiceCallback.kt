// Stand-in for the SDK maker's core module, which is not in this project: the callback of its asynchronous calls (called on the main thread).
package com.zendetor.base.data

interface WebServiceCallback<T> {
    fun success(output: T)

    fun failure(errMsg: ErrorInfo)
}
