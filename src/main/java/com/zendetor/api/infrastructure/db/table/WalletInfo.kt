/*
 * Holds one wallet account on one chain and carries it between Android components through a
 * Parcel. The four factory methods in the companion fill in sortKey 1 and the current time as
 * updateTime, and leave aaName at its default. Each wallet kind has its own factory. Three
 * factories fix walletName from an enum constant's name, while createWallet takes it from the
 * caller. writeToParcel and CREATOR must handle the nine fields in the same order and with the
 * same types. equals and hashCode both use the same seven fields.
 */
package com.zendetor.api.infrastructure.db.table

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zendetor.base.model.MobileWCWalletName

@Keep
data class WalletInfo(

    val address: String,

    var walletName: String,

    var chainName: String,

    var chainId: Long,

    var name: String?,

    var isSelected: Int,

    var updateTime: Long,

    var sortKey: Int,

    var aaName: String? = "Smart Account",

    ) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WalletInfo> = object : Parcelable.Creator<WalletInfo> {
            override fun createFromParcel(parcel: Parcel): WalletInfo {
                // Reads the fields in exactly the order writeToParcel writes them. The three
                // non-null strings use !!, so a null at those positions throws, while name and
                // aaName may come back null.
                return WalletInfo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<WalletInfo?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Unlike the other factories, this one takes walletName from the caller, and name has no
         * default.
         */
        fun createWallet(address: String, chainName: String, chainId: Long, isSelected: Int, name:String, walletName: String): WalletInfo {
            return WalletInfo(
                address = address,
                walletName = walletName,
                chainName = chainName,
                chainId = chainId,
                name = name,
                isSelected = isSelected,
                sortKey = 1,
                updateTime = System.currentTimeMillis(),
            )
        }

        /**
         * Like the import factories below, it differs from createWallet only in fixing walletName
         * to an enum constant's name and giving name a default.
         */
        fun createPnWallet(address: String, chainName: String, chainId: Long, isSelected: Int, name: String = "Particle Wallet"): WalletInfo {
            return WalletInfo(
                address = address,
                walletName = MobileWCWalletName.Particle.name,
                chainName = chainName,
                chainId = chainId,
                name = name,
                isSelected = isSelected,
                sortKey = 1,
                updateTime = System.currentTimeMillis(),
            )
        }

        fun createETHImportWallet(address: String, chainName: String, chainId: Long, isSelected: Int, name: String = "ETHImport", privateKey: String = ""): WalletInfo {
            return WalletInfo(
                address = address,
                walletName = MobileWCWalletName.EVMConnect.name,
                chainName = chainName,
                chainId = chainId,
                name = name,
                isSelected = isSelected,
                sortKey = 1,
                updateTime = System.currentTimeMillis(),
            )
        }

        fun createSOLImportWallet(address: String, chainName: String, chainId: Long, isSelected: Int, name: String = "SOLImport"): WalletInfo {
            return WalletInfo(
                address = address,
                walletName = MobileWCWalletName.SolanaConnect.name,
                chainName = chainName,
                chainId = chainId,
                name = name,
                isSelected = isSelected,
                sortKey = 1,
                updateTime = System.currentTimeMillis(),
            )
        }
    }

    // Copies all fields except aaName, which is reset to its default
    fun copy(): WalletInfo {
        return WalletInfo(address, walletName, chainName, chainId, name, isSelected, updateTime, sortKey)
    }

    /**
     * updateTime and aaName are ignored. Two records that differ only in timestamp or aaName are
     * therefore equal. For example, a copy() of an instance whose aaName is null still equals that
     * instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes rather than using an instanceof check.
        if (javaClass != other?.javaClass) return false

        other as WalletInfo

        if (address != other.address) return false
        if (walletName != other.walletName) return false
        if (chainName != other.chainName) return false
        if (chainId != other.chainId) return false
        if (name != other.name) return false
        if (isSelected != other.isSelected) return false
        if (sortKey != other.sortKey) return false

        return true
    }

    /**
     * Combines the same seven fields that equals checks, multiplying by 31 at each step, so equal
     * objects always get equal hashes. isSelected and sortKey are added as their raw Int values,
     * and a null name counts as 0.
     */
    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + walletName.hashCode()
        result = 31 * result + chainName.hashCode()
        result = 31 * result + chainId.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + isSelected
        result = 31 * result + sortKey
        return result
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format that createFromParcel reads back. Adding a field means
     * changing both methods at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.address)
        dest.writeString(this.walletName)
        dest.writeString(this.chainName)
        dest.writeLong(this.chainId)
        dest.writeString(this.name)
        dest.writeInt(this.isSelected)
        dest.writeLong(this.updateTime)
        dest.writeInt(this.sortKey)
        dest.writeString(aaName)
    }
}
