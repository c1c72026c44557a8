/*
 * Immutable result holding a boolean flag, a fee amount, a fee symbol and a reason, which can be
 * sent between Android components through a Parcel.
 */
package com.almelor.cassava.module.avatar.bean

import android.os.Parcel
import android.os.Parcelable

data class MintInfo(
    val can_use: Boolean,
    val fee_amount: String?,
    val fee_symbol: String?,
    val reason: String?
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them, so both must change
     * together; any nonzero byte becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Parcel has no boolean write here, so the flag is stored as byte 1 for true and 0 for
        // false.
        parcel.writeByte(if (can_use) 1 else 0)
        parcel.writeString(fee_amount)
        parcel.writeString(fee_symbol)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MintInfo> {
        override fun createFromParcel(parcel: Parcel): MintInfo {
            return MintInfo(parcel)
        }

        override fun newArray(size: Int): Array<MintInfo?> {
            return arrayOfNulls(size)
        }
    }
}
