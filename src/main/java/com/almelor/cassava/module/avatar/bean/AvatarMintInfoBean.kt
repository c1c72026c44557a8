/*
 * Follows the same Parcelable pattern as the build-info bean, carrying mint details in place of
 * build details, with every field nullable.
 */
package com.almelor.cassava.module.avatar.bean

import android.os.Parcel
import android.os.Parcelable

data class AvatarMintInfoBean(
    val balance: Balance?,
    val mint_info: MintInfo?,
    val wallet_address: String?,
    val wallet_network: String?
): Parcelable {
    /**
     * Reads balance, mint info, address, then network, matching writeToParcel; changing one side
     * alone misreads the later fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Balance::class.java.classLoader),
        parcel.readParcelable(MintInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(balance, flags)
        parcel.writeParcelable(mint_info, flags)
        parcel.writeString(wallet_address)
        parcel.writeString(wallet_network)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The framework calls CREATOR to rebuild instances; newArray returns a null-filled array of
     * the requested size.
     */
    companion object CREATOR : Parcelable.Creator<AvatarMintInfoBean> {
        override fun createFromParcel(parcel: Parcel): AvatarMintInfoBean {
            return AvatarMintInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<AvatarMintInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
