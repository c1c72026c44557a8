/*
 * Holds an optional balance, build and build-and-mint details, and wallet address and network, and
 * implements Parcelable so the bean can be written to a Parcel and rebuilt from it.
 */
package com.almelor.cassava.module.avatar.bean

import android.os.Parcel
import android.os.Parcelable

data class AvatarBuildInfoBean(
    val balance: Balance?,
    val build_and_mint_info: BuildAndMintInfo?,
    val build_info: BuildInfo?,
    val wallet_address: String?,
    val wallet_network: String?
): Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; nested beans load with their
     * own class loader, and a null written there reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Balance::class.java.classLoader),
        parcel.readParcelable(BuildAndMintInfo::class.java.classLoader),
        parcel.readParcelable(BuildInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Keep this order in step with the parcel constructor, because a mismatch shifts every later
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(balance, flags)
        parcel.writeParcelable(build_and_mint_info, flags)
        parcel.writeParcelable(build_info, flags)
        parcel.writeString(wallet_address)
        parcel.writeString(wallet_network)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AvatarBuildInfoBean> {
        override fun createFromParcel(parcel: Parcel): AvatarBuildInfoBean {
            return AvatarBuildInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<AvatarBuildInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
