/*
 * Dialog click listener that lets the stored SSL error handler proceed for any button.
 */
package com.almelor.cassava.module.main

import android.content.DialogInterface
import android.webkit.SslErrorHandler

class SslProceedListener(private val handler: SslErrorHandler) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler.proceed();
    }
}
