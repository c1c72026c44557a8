/*
 * Room access to wallet_info rows, identified by public_key, with walletName and type as grouping
 * columns and isSelected marking the current wallet. Most list queries order by isSelected desc,
 * so a selected wallet comes first. updateSelectedStatus clears the flag on every row, so a row
 * flagged after that call is the only selected one. getSelectedWallet returns one flagged row, or
 * null when none is flagged.
 */
package com.zendetor.api.infrastructure.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zendetor.api.infrastructure.db.table.WalletInfo

@Dao
interface WalletInfoDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addWallet(wallet: WalletInfo)

    @Update
    suspend fun updateWallet(wallet: WalletInfo)

    /**
     * This overload deletes the public key under one walletName only; the next overload deletes it
     * under every walletName.
     */
    @Query("delete from wallet_info where public_key = :address and walletName = :walletName")
    suspend fun deleteWallet(address: String, walletName: String)

    @Query("delete from wallet_info where public_key = :address")
    suspend fun deleteWallet(address: String)

    @Query("delete from wallet_info where walletName = :walletName")
    suspend fun deleteWalletByWalletName(walletName: String)

    /**
     * The argument is named walletName but is compared with the type column.
     */
    @Query("delete from wallet_info where type = :walletName")
    suspend fun deleteWalletByType(walletName: String)

    /**
     * A row qualifies when its walletName is in the list or its type is either fixed WalletConnect
     * type, whatever its name.
     */
    @Query("select * from wallet_info where " +
            "walletName in (:walletNames) or type in ('WalletConnect', 'WalletConnectV2') " +
            "order by isSelected desc")
    suspend fun getConnectWallet(walletNames: List<String>): List<WalletInfo>?

    @Query(
        "select * from wallet_info where " +
                "walletName in (:walletName) " +
                "group by walletName, isTestNet, LENGTH(type), " +
                "type order by isTestNet desc, LENGTH(type) desc, type asc"
    )
    /**
     * GROUP BY without aggregates makes SQLite return one row per (walletName, isTestNet, type)
     * group, taken from any of its rows. Ordering puts test-net rows first, then longer type
     * strings, then type alphabetically.
     */
    suspend fun getConnectWalletBySortKey(walletName: List<String>): List<WalletInfo>?


    @Query(
        "select * from wallet_info where " +
                "walletName in (:walletName) or type in (:walletName) order by isSelected desc"
    )
    /**
     * The single walletName value is compared with both the walletName and type columns.
     */
    suspend fun getWalletByName(walletName: String): List<WalletInfo>?

    @Query("select * from wallet_info where type = :walletName order by isSelected desc")
    suspend fun getWalletByType(walletName: String): List<WalletInfo>?

    @Query("select * from wallet_info order by isSelected desc")
    suspend fun getAllWallets(): List<WalletInfo>?

    @Query("select * from wallet_info where walletName = :walletName order by isSelected desc")
    suspend fun getAllWalletsByType(walletName: String): List<WalletInfo>?

    @Query("select * from wallet_info where public_key = :address and walletName = :walletName limit 1")
    suspend fun getWallet(address: String, walletName: String): WalletInfo?

    @Query("select EXISTS (select public_key from wallet_info where public_key = :address and walletName = :walletName)")
    suspend fun isAddressExist(address: String, walletName: String): Boolean

    /**
     * limit 1 returns a single row even when several rows are flagged.
     */
    @Query("select * from wallet_info where isSelected = 1 limit 1")
    suspend fun getSelectedWallet(): WalletInfo?

    @Query("update wallet_info set isSelected = 0")
    suspend fun updateSelectedStatus()
}
