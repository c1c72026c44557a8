/*
 * Carries a can_use flag plus a nullable fee amount, fee symbol and reason, and implements
 * Parcelable so Android can pass it between components.
 */
package com.almelor.cassava.module.avatar.bean

import android.os.Parcel
import android.os.Parcelable

data class BuildAndMintInfo(
    val can_use:Boolean,
    val fee_amount:String?,
    val fee_symbol:String?,
    val reason:String?
): Parcelable {
    /**
     * Reads values in the same order writeToParcel writes them, and any nonzero byte becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is sent as a single byte, 1 for true and 0 for false.
        parcel.writeByte(if (can_use) 1 else 0)
        parcel.writeString(fee_amount)
        parcel.writeString(fee_symbol)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR by name to rebuild the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BuildAndMintInfo> {
        override fun createFromParcel(parcel: Parcel): BuildAndMintInfo {
            return BuildAndMintInfo(parcel)
        }

        override fun newArray(size: Int): Array<BuildAndMintInfo?> {
            return arrayOfNulls(size)
        }
    }
}
