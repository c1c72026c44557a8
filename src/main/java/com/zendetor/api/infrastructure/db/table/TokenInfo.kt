/*
 * A Parcelable record of a token amount held by a public key on a chain. equals and hashCode use
 * only the publicKey, chainName, chainId and address key, so two records with different amounts or
 * update times count as equal. new_ returns a copy whose divideDecimals is recomputed as
 * 10^decimals. writeToParcel and Creator share one field order.
 */
package com.zendetor.api.infrastructure.db.table

import android.os.Parcel
import android.os.Parcelable
import com.zendetor.api.logic.TokenNFTListLogic
import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.pow

data class TokenInfo(
   val publicKey: String,
   val chainName: String,
   var chainId: Long,
   var address: String,
   var tokenSymbol: String?,
   var amount: BigInteger,
   var decimals: Int,
   var displayState: Int,
   var updateTime: Long,
   var divideDecimals: BigInteger
) : Parcelable {

   // Identity is the (publicKey, chainName, chainId, address) key only.
   override fun equals(other: Any?): Boolean {
      // A null other fails here as well, because null?.javaClass is null and never equals this
      // class.
      if (javaClass != other?.javaClass) return false

      other as TokenInfo

      if (publicKey != other.publicKey) return false
      if (chainName != other.chainName) return false
      if (chainId != other.chainId) return false
      if (address != other.address) return false

      return true
   }

   /**
    * Hashes the same four fields that equals compares, so equal records always produce equal
    * hashes.
    */
   override fun hashCode(): Int {
      var result = publicKey.hashCode()
      result = 31 * result + chainName.hashCode()
      result = 31 * result + chainId.hashCode()
      result = 31 * result + address.hashCode()
      return result
   }

   fun isNative() = address == TokenNFTListLogic.NATIVE

   fun new_(): TokenInfo {
      // Example: decimals 6 gives 10.0.pow(6) = 1000000.0, which becomes BigInteger 1000000. A
      // negative decimals value gives a fraction that toBigInteger truncates to 0.
      return copy(divideDecimals = BigDecimal.valueOf(10.0.pow(decimals)).toBigInteger())
   }

   override fun describeContents(): Int {
      return 0
   }

   override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(this.publicKey)
      parcel.writeString(this.chainName)
      parcel.writeLong(this.chainId)
      parcel.writeString(this.address)
      // tokenSymbol is nullable, so it is read back without !!.
      parcel.writeString(this.tokenSymbol)
      // BigInteger goes through Java serialization here, and the reader casts it back.
      parcel.writeSerializable(amount)
      parcel.writeInt(this.decimals)
      parcel.writeInt(this.displayState)
      parcel.writeLong(this.updateTime)
      parcel.writeSerializable(divideDecimals)
   }

   class Creator : Parcelable.Creator<TokenInfo> {
      override fun createFromParcel(parcel: Parcel) = TokenInfo(
         publicKey = parcel.readString()!!,
         chainName = parcel.readString()!!,
         chainId = parcel.readLong(),
         address = parcel.readString()!!,
         tokenSymbol = parcel.readString(),
         amount = parcel.readSerializable() as BigInteger,
         decimals = parcel.readInt(),
         displayState = parcel.readInt(),
         updateTime = parcel.readLong(),
         divideDecimals = parcel.readSerializable() as BigInteger,
      )

      override fun newArray(size: Int) = arrayOfNulls<TokenInfo>(size)
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<TokenInfo> = Creator()
   }
}
