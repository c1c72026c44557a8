/*
 * Room queries for saved address rows, each belonging to one public key and chain. An address is
 * inserted once, is read or deleted by its exact public key, chain and address, and is paged with
 * the most recently sent-to address first.
 */
package com.zendetor.api.infrastructure.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zendetor.api.infrastructure.db.table.AddressInfo

@Dao
interface AddressInfoDao {

    /**
     * ABORT makes an insert that collides on a primary or unique key fail with a constraint
     * exception, so an existing row is never overwritten here.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(address: AddressInfo)

    @Query("delete from address_info where public_key = :publicKey " +
            "and chain_name = :chain " +
            "and address = :address")
    suspend fun deleteAddressInfoByAddress(publicKey: String, chain: String, address: String)

    @Query("select * from address_info where public_key = :publicKey " +
            "and chain_name = :chain " +
            "and address = :address")
    suspend fun getAddressInfoByAddress(publicKey: String, chain: String, address: String): AddressInfo?

    @Query("select * from address_info where public_key = :publicKey " +
            "and chain_name = :chain " +
            "order by last_send_time desc")
    fun getAllAddressInfo(publicKey: String, chain: String): PagingSource<Int, AddressInfo>
}
