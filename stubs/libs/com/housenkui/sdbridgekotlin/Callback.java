// Stand-in for the SDBridgeKotlin library (not served here): hands one answer to the other side of the bridge.
package com.housenkui.sdbridgekotlin;

import java.util.HashMap;
import java.util.Map;

public interface Callback {
    void call(HashMap<String, Object> map);

    default void call(Map<String, Object> map) {
        call(map == null || map instanceof HashMap ? (HashMap<String, Object>) map : new HashMap<>(map));
    }
}
