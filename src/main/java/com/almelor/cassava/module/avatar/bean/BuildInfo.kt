/*
 * Holds the same four values as BuildAndMintInfo (a can_use flag and a nullable fee amount, fee
 * symbol and reason) in its own Parcelable type.
 */
package com.almelor.cassava.module.avatar.bean

import android.os.Parcel
import android.os.Parcelable

data class BuildInfo(
    val can_use:Boolean,
    val fee_amount:String?,
    val fee_symbol:String?,
    val reason:String?
):Parcelable{
    /**
     * The field order must match writeToParcel exactly, or the values land in the wrong
     * properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as a byte because the parcel constructor reads it back with readByte.
        parcel.writeByte(if (can_use) 1 else 0)
        parcel.writeString(fee_amount)
        parcel.writeString(fee_symbol)
        parcel.writeString(reason)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates this CREATOR when it unparcels a BuildInfo.
     */
    companion object CREATOR : Parcelable.Creator<BuildInfo> {
        override fun createFromParcel(parcel: Parcel): BuildInfo {
            return BuildInfo(parcel)
        }

        override fun newArray(size: Int): Array<BuildInfo?> {
            return arrayOfNulls(size)
        }
    }
}
