/*
 * Prints each JavaScript console message received through the bridge, framed between two fixed
 * marker lines.
 */
package com.almelor.cassava.module.main

import com.housenkui.sdbridgekotlin.ConsolePipe

class ConsoleLogPipe : ConsolePipe {
    override fun post(string: String) {
        println("Next line is javascript console.log->>>")
        println(string)
        println("Before line is javascript console.log->>>")
    }
}
