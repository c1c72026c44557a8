/*
 * Moves estimate_fee, msg and the valid flag through an Android Parcel, with CREATOR rebuilding
 * instances. The secondary constructor and writeToParcel must keep the same field order, or the
 * values are read back into the wrong fields.
 */
package com.almelor.cassava.bean

import android.os.Parcel
import android.os.Parcelable

data class CheckTransferResultBean(
    val estimate_fee: String?,
    val msg: String?,
    val valid: Boolean
) : Parcelable {
    /**
     * Reads the two strings, then one byte that counts as true when it is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(estimate_fee)
        parcel.writeString(msg)
        // The Boolean is stored as a single byte, 1 or 0.
        parcel.writeByte(if (valid) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CheckTransferResultBean> {
        override fun createFromParcel(parcel: Parcel): CheckTransferResultBean {
            return CheckTransferResultBean(parcel)
        }

        override fun newArray(size: Int): Array<CheckTransferResultBean?> {
            return arrayOfNulls(size)
        }
    }


}
