// Stand-in for the SDBridgeKotlin library (not served here): a native handler the page calls by name.
package com.housenkui.sdbridgekotlin;

import java.util.HashMap;

public interface Handler {
    void handler(HashMap<String, Object> map, Callback callback);
}
