// Stand-in for the SDBridgeKotlin library (not served here): receives the page's console.log text.
package com.housenkui.sdbridgekotlin;

public interface ConsolePipe {
    void post(String string);
}
