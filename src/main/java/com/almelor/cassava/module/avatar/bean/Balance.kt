/*
 * A nullable amount and symbol pair that implements Parcelable so the other beans can nest it;
 * amount stays a String, so nothing here parses or rounds it.
 */
package com.almelor.cassava.module.avatar.bean

import android.os.Parcel
import android.os.Parcelable

data class Balance(
    val amount: String?,
    val symbol: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Writes amount then symbol; the parcel constructor must read them in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeString(symbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Balance> {
        override fun createFromParcel(parcel: Parcel): Balance {
            return Balance(parcel)
        }

        override fun newArray(size: Int): Array<Balance?> {
            return arrayOfNulls(size)
        }
    }
}
