/*
 * Inflates a gzip byte array entirely in memory and returns the decoded bytes; read failures are
 * printed, not thrown.
 */
package com.almelor.cassava.net.okutils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream

object UnCompressUtils {

    fun uncompress(bytes: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        val `in` = ByteArrayInputStream(bytes)
        var ungzip: GZIPInputStream? = null
        try {
            ungzip = GZIPInputStream(`in`)
            // Data is copied in 4096-byte chunks, while the output buffer grows as needed.
            val buffer = ByteArray(4096)
            var n: Int
            while (true) {
                n = ungzip.read(buffer)
                // A negative count marks the end of the stream.
                if (n < 0) {
                    break
                }
                out.write(buffer, 0, n)
            }
        } catch (ex: IOException) {
            // On an IOException, such as input that is not gzip, the method still returns whatever
            // was decoded so far, which may be empty.
            println("gzip uncompress error.")
        } finally {
            // This is null when the GZIPInputStream constructor threw before assignment.
            ungzip?.close()
        }
        return out.toByteArray()
    }
}
