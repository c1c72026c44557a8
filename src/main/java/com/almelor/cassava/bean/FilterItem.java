/*
 * One choice in a filter group, carried through a Parcel. writeToParcel writes code, label, order,
 * the two flags as one byte each, then child. The Parcel constructor reads them back in that same
 * order. child is a whole Filter, so nesting goes as deep as the data does.
 */
package com.almelor.cassava.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a Filter group. is_default marks the selected choice (the dialogs change it);
 * is_all marks the "all" choice; child is a nested group, e.g. the sort order of a status.
 */
public class FilterItem implements Parcelable {
    private String code;
    private String label;
    private int order;
    private boolean is_default;
    private boolean is_all;
    private Filter child;

    public FilterItem() {
    }

    protected FilterItem(Parcel in) {
        code = in.readString();
        label = in.readString();
        order = in.readInt();
        // Flags are stored as bytes, and any nonzero byte reads as true, so the written 1 and 0
        // come back as true and false.
        is_default = in.readByte() != 0;
        is_all = in.readByte() != 0;
        // Filter's class loader is passed so the nested Filter class can be resolved when it is
        // read.
        child = in.readParcelable(Filter.class.getClassLoader());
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

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public boolean isIs_default() {
        return is_default;
    }

    /**
     * Changing the selection in place means the new choice travels with the item the next time it
     * is parcelled.
     */
    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public boolean isIs_all() {
        return is_all;
    }

    public void setIs_all(boolean is_all) {
        this.is_all = is_all;
    }

    public Filter getChild() {
        return child;
    }

    public void setChild(Filter child) {
        this.child = child;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(label);
        dest.writeInt(order);
        dest.writeByte((byte) (is_default ? 1 : 0));
        dest.writeByte((byte) (is_all ? 1 : 0));
        // writeParcelable records the class before the data; a null child is written as a marker
        // and read back as null.
        dest.writeParcelable(child, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterItem> CREATOR = new Creator<FilterItem>() {
        @Override
        public FilterItem createFromParcel(Parcel in) {
            return new FilterItem(in);
        }

        @Override
        public FilterItem[] newArray(int size) {
            return new FilterItem[size];
        }
    };
}
