/*
 * Per-token rates for a chain: deleteAll clears one chain's rows, insertAll writes new ones and
 * replaces rows on a key conflict, and getRate reads one token's rate by contract address.
 */
package com.zendetor.api.infrastructure.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zendetor.api.infrastructure.db.table.Rates

@Dao
interface RatesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(rates: List<Rates>)

    @Query("delete from rates where chain_name = :chainName and chain_id = :chainId")
    suspend fun deleteAll(chainName: String, chainId: Long)

    /**
     * limit 1 picks a single row when several rows share the chain and mint.
     */
    @Query(
        "select rate from rates " +
                "where chain_name = :chainName and chain_id = :chainId " +
                "and mint = :address limit 1"
    )
    suspend fun getRate(chainName: String, chainId: Long, address: String): Double
}
