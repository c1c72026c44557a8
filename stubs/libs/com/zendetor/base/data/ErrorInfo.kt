// Stand-in for the SDK maker's core module, which is not in this project: the error a callback gets.
package com.zendetor.base.data

class ErrorInfo(val message: String)
