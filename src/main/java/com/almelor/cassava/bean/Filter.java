/*
 * Holds one filter group and carries it through a Parcel. The Parcel constructor reads code,
 * label, type and items in the same order writeToParcel writes them. items is written with
 * writeTypedList and rebuilt through FilterItem.CREATOR. A FilterItem can hold a child Filter, so
 * groups nest.
 */
package com.almelor.cassava.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One filter group of FilterTaskApi. code is "platform_code", "reward_method" or "status"; type
 * "MULTIPLE" allows several items at once. Parcelable, because the group travels inside
 * FiltersResultBean in a Bundle.
 */
public class Filter implements Parcelable {
    private String code;
    private String label;
    private String type;
    /**
     * May be null: writeTypedList then writes a null marker, and createTypedArrayList returns
     * null.
     */
    private List<FilterItem> items;

    public Filter() {
    }

    /**
     * Must mirror writeToParcel field by field; reordering only one side shifts every later value.
     */
    protected Filter(Parcel in) {
        code = in.readString();
        label = in.readString();
        type = in.readString();
        items = in.createTypedArrayList(FilterItem.CREATOR);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<FilterItem> getItems() {
        return items;
    }

    public void setItems(List<FilterItem> items) {
        this.items = items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(label);
        dest.writeString(type);
        // Each item writes itself, nested child groups included.
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds the creator through this exact static field name.
     */
    public static final Creator<Filter> CREATOR = new Creator<Filter>() {
        @Override
        public Filter createFromParcel(Parcel in) {
            return new Filter(in);
        }

        @Override
        public Filter[] newArray(int size) {
            return new Filter[size];
        }
    };
}
