/*
 * Holds a circle id and a list of applicant ids for the circle pull path.
 */
package com.almelor.cassava.net.request.api;

import com.almelor.cassava.net.library.config.IRequestApi;

import java.util.ArrayList;
import java.util.List;

public final class PullCircleApi implements IRequestApi {
    private int circle_id;
    public int getCircle_id() {
        return circle_id;
    }

    public void setCircle_id(int circle_id) {
        this.circle_id = circle_id;
    }

    private List<Long> applicants;
    public List<Long> getApplicants() {
        // A null list yields a new empty ArrayList that is not stored, so additions to it are
        // lost. A non-null list is returned as the same reference, so changes to it are seen here.
        return applicants == null ? new ArrayList<>() : applicants;
    }

    public void setApplicants(List<Long> applicants) {
        this.applicants = applicants;
    }

    @Override
    public String getApi() {
        return "accounts/circle/pull";
    }
}
