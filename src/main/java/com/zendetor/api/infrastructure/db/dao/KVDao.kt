/*
 * Room access to key_value, where each entry is a key and value filed under a type. Entries are
 * stored, listed and deleted per type. Two fixed types hold the password records, and the value
 * 'Approved' marks an approval in the two EXISTS checks.
 */
package com.zendetor.api.infrastructure.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zendetor.api.infrastructure.db.table.KeyValue

@Dao
interface KVDao {
    /**
     * REPLACE overwrites a row with the same primary key, so writing a key again updates its
     * value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(wallet: KeyValue)

    @Query("select * from key_value where type = :type")
    suspend fun getAll(type: String): List<KeyValue>

    @Query("delete from key_value where type = :type")
    suspend fun deleteAll(type: String)

    @Query("delete from key_value where type = :type and key = :key")
    suspend fun deleteItem(type: String, key: String)

    @Query("delete from key_value")
    suspend fun cleanAll()

    /**
     * A non-null result means at least one row of that fixed type exists; with several rows, Room
     * returns the first one.
     */
    @Query("select * from key_value where type = 'MasterPassword'")
    suspend fun hasSetMasterPassword(): KeyValue?

    @Query("select * from key_value where type = 'PaymentPassword'")
    suspend fun hasSetPaymentPassword(): KeyValue?

    @Query("SELECT EXISTS(SELECT 1 FROM key_value WHERE type = :type AND key = :host and value = 'Approved')")
    suspend fun isWebsiteApproved(type: String, host: String): Boolean

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false; only the exact value 'Approved'
     * counts.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM key_value WHERE type = :type AND key = :key and value = 'Approved')")
    suspend fun isDAppApprovedSessionId(type: String, key: String): Boolean

    /**
     * The LiveData emits again after each change to key_value and emits null while no row of that
     * type exists.
     */
    @Query("select * from key_value where type = 'PaymentPassword'")
    fun liveDataHasSetPaymentPassword(): LiveData<KeyValue>
}
