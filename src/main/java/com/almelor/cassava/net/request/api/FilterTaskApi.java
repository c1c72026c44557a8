/*
 * Declares the quests/filters call, which has no fields, and the FiltersResultBean that holds the
 * returned list of Filter objects and can travel through a Parcel. writeToParcel writes the list
 * with writeTypedList, and the Parcel constructor reads it back with createTypedArrayList using
 * Filter.CREATOR. Both sides have to keep the same order and the same element type.
 */
package com.almelor.cassava.net.request.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.almelor.cassava.bean.Filter;
import com.almelor.cassava.net.library.config.IRequestApi;

import java.util.List;

/**
 * The task filter groups (platform_code, reward_method, status) with their items and defaults.
 */
public final class FilterTaskApi implements IRequestApi {

    @Override
    public String getApi() {
        return "quests/filters";
    }

    /**
     * Parcelable, because the filter dialogs receive it with putParcelable("filter_bean", ...).
     */
    public static final class FiltersResultBean implements Parcelable {
        private List<Filter> filters;

        public FiltersResultBean() {
        }

        protected FiltersResultBean(Parcel in) {
            // When writeTypedList wrote a null list, it comes back null here, because the
            // typed-list helpers in Parcel record null lists.
            filters = in.createTypedArrayList(Filter.CREATOR);
        }

        public List<Filter> getFilters() {
            return filters;
        }

        public void setFilters(List<Filter> filters) {
            this.filters = filters;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(filters);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FiltersResultBean> CREATOR = new Creator<FiltersResultBean>() {
            @Override
            public FiltersResultBean createFromParcel(Parcel in) {
                return new FiltersResultBean(in);
            }

            @Override
            public FiltersResultBean[] newArray(int size) {
                return new FiltersResultBean[size];
            }
        };
    }
}
