/*
 * Room queries over trans_info_evm; every read is limited to one public key, chain name and chain
 * id. Suspend methods return lists for one-off loads, and PagingSource methods feed paged lists
 * that Room invalidates whenever the table changes, so they refresh after inserts, updates or
 * deletes. Direction comes from is_to_or_from: 0 for the in queries and 1 for the out queries. A
 * token filter matches the contract in either from_mint or to_mint. Rows with block_time 0 are the
 * ones the fail queries list and the ones deleteAllTempTrans removes.
 */
package com.zendetor.api.infrastructure.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zendetor.api.infrastructure.db.table.TransInfoEvm

@Dao
interface EvmTransDao {

    @Query("SELECT * FROM trans_info_evm where public_key = :publicKey " +
            "and chain_name = :chainName and chain_id = :chainId " +
            "order by block_time desc")
    suspend fun getAllEvmTrans(publicKey: String, chainName: String, chainId: Long): List<TransInfoEvm>

    /**
     * A row matches when the given value equals either from_mint or to_mint, so one query covers
     * transfers of that token in both directions.
     */
    @Query("SELECT * FROM trans_info_evm where public_key = :publicKey " +
            "and chain_name = :chainName and chain_id = :chainId " +
            "and (from_mint = :to or to_mint = :to) order by block_time desc")
    suspend fun getAllEvmTransByMint(publicKey: String, chainName: String, chainId: Long, to: String): List<TransInfoEvm>?


    @Query("select * from trans_info_evm where public_key = :publicKey " +
            "and chain_name = :chainName and chain_id = :chainId " +
            "order by block_time desc")
    fun getAllTrans(publicKey: String, chainName: String, chainId: Long): PagingSource<Int, TransInfoEvm>

    @Query("select * from trans_info_evm where public_key = :publicKey " +
            "and chain_name = :chainName and chain_id = :chainId " +
            "and is_to_or_from = 0 " +
            "order by block_time desc")
    /**
     * Only direction is filtered here, so in-direction rows for every token of the wallet come
     * back, newest first.
     */
    fun getInTrans(publicKey: String, chainName: String, chainId: Long, from: String): PagingSource<Int, TransInfoEvm>

    @Query("select * from trans_info_evm where public_key = :publicKey " +
            "and chain_name = :chainName and chain_id = :chainId " +
            "and is_to_or_from = 1 " +
            "order by block_time desc")
    fun getOutTrans(publicKey: String, chainName: String, chainId: Long, from: String): PagingSource<Int, TransInfoEvm>

    @Query("SELECT * FROM trans_info_evm where public_key = :publicKey " +
            "and chain_name = :chainName and chain_id = :chainId " +
            "and (from_mint = :to or to_mint = :to) order by block_time desc")
    fun getAllTransByMint(
        publicKey: String, chainName: String, chainId: Long, to: String
    ): PagingSource<Int, TransInfoEvm>

    @Query(
        "SELECT * FROM trans_info_evm where public_key = :publicKey " +
                "and chain_name = :chainName and chain_id = :chainId " +
                "and block_time = 0 " +
                "order by block_time desc"
    )
    fun getFailTrans(publicKey: String, chainName: String, chainId: Long): PagingSource<Int, TransInfoEvm>

    @Query(
        "SELECT * FROM trans_info_evm where public_key = :publicKey " +
                "and chain_name = :chainName and chain_id = :chainId " +
                "and (from_mint = :to or to_mint = :to) and block_time = 0 " +
                "order by block_time desc"
    )
    fun getFailTransByMint(
        publicKey: String,
        chainName: String,
        chainId: Long,
        to: String
    ): PagingSource<Int, TransInfoEvm>

    /**
     * The :from argument is matched against both mint columns, together with is_to_or_from = 0.
     */
    @Query(
        "select * from trans_info_evm where public_key = :publicKey " +
                "and chain_name = :chainName and chain_id = :chainId " +
                "and is_to_or_from = 0 " +
                "and (from_mint = :from or to_mint = :from) " +
                "order by block_time desc"
    )
    fun getInTransByMint(publicKey: String, chainName: String, chainId: Long, from: String, to: String): PagingSource<Int, TransInfoEvm>

    @Query("select * from trans_info_evm where public_key = :publicKey " +
            "and chain_name = :chainName and chain_id = :chainId " +
            "and is_to_or_from = 1 " +
            "and (from_mint = :from or to_mint = :from) " +
            "order by block_time desc")
    fun getOutTransByMint(publicKey: String, chainName: String, chainId: Long, from: String, to: String): PagingSource<Int, TransInfoEvm>

    /**
     * REPLACE deletes any row with a colliding key and writes the new one, so saving a transaction
     * again overwrites the stored copy instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(token: TransInfoEvm)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(tokens: List<TransInfoEvm>)

    @Update
    suspend fun update(token: TransInfoEvm)

    @Delete
    suspend fun delete(token: TransInfoEvm)

    /**
     * This returns the single row with the largest block_time in the scope, or null when the scope
     * has no rows.
     */
    @Query(
        "select * from trans_info_evm " +
                "where public_key = :publicKey and chain_name = :chainName " +
                "and chain_id = :chainId order by block_time desc limit 1"
    )
    suspend fun getRecentTran(publicKey: String, chainName: String, chainId: Long): TransInfoEvm?

    @Query(
        "delete from trans_info_evm " +
                "where block_time = 0"
    )
    /**
     * This query has no scope, so it removes block_time 0 rows for every public key and chain.
     */
    suspend fun deleteAllTempTrans()

    /**
     * This query has no scope and returns the signature of the row with the smallest block_time in
     * the whole table. A SQL NULL signature and the text 'NULL' both fail the <> test, because a
     * comparison with NULL is never true, so both kinds of row are skipped.
     */
    @Query(
        "SELECT signature " +
                "FROM trans_info_evm " +
                "WHERE signature <> 'NULL' " +
                "ORDER BY block_time ASC " +
                "LIMIT 1"
    )
    suspend fun getOldestSignature(): String?
}
