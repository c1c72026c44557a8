/*
 * Holds an optional category next to the distribute task path. getCategory copies the field to a
 * local and returns an empty string when it is null, so callers never receive null.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

public class MiningTaskListApi implements IRequestApi {
    private String category;
    public String getCategory() {
        String _tmp = category;
        if (_tmp == null) {
            return "";
        } else {
            return _tmp;
        }
    }

    public void setCategory(String category) {
        this.category = category;
    }
    @Override
    public String getApi() {
        return "distribute/task";
    }
}
