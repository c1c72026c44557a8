/*
 * A Parcelable data class holding one token's chain name and id, address, symbol, decimals,
 * display name, logo URI and source index. writeToParcel writes the eight fields in a fixed order,
 * and Creator.createFromParcel reads them back in that same order. The companion's CREATOR hands
 * Creator to the Android framework when it rebuilds instances.
 */
package com.zendetor.api.infrastructure.db.table

import android.os.Parcel
import android.os.Parcelable

data class SplToken(
   var chainName: String,
   var chainId: Long,

   var address: String,

   var symbol: String,
   var decimals: Int,
   var name: String,

   /**
    * 顯示之圖
    */
   var logoURI: String,

   var source: Int = SplTokenSource.Particle.index
) : Parcelable {

   override fun describeContents(): Int {
      return 0
   }

   /**
    * The write order must match the read order in createFromParcel, or every following field is
    * read as the wrong type.
    */
   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(this.chainName)
      parcel.writeLong(this.chainId)
      parcel.writeString(this.address)
      parcel.writeString(this.symbol)
      parcel.writeInt(this.decimals)
      parcel.writeString(this.name)
      parcel.writeString(this.logoURI)
      parcel.writeInt(this.source)
   }

   class Creator : Parcelable.Creator<SplToken> {
      /**
       * Each string read uses !!, so a parcel holding a null string throws a NullPointerException
       * here.
       */
      override fun createFromParcel(parcel: Parcel) = SplToken(
         chainName = parcel.readString()!!,
         chainId = parcel.readLong(),
         address = parcel.readString()!!,
         symbol = parcel.readString()!!,
         decimals = parcel.readInt(),
         name = parcel.readString()!!,
         logoURI = parcel.readString()!!,
         source = parcel.readInt()
      )

      override fun newArray(size: Int) = arrayOfNulls<SplToken>(size)
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SplToken> = Creator()
   }
}
