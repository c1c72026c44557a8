/*
 * Dialog click listener that cancels the stored SSL error handler for any button.
 */
package com.almelor.cassava.module.main

import android.content.DialogInterface
import android.webkit.SslErrorHandler

class SslCancelListener(private val handler: SslErrorHandler) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler.cancel();
    }
}
