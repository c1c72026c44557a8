/*
 * Room queries over trans_info; every method except getOldestSignature is limited to one public
 * key, chain name and chain id. Unlike the EVM table, each transaction belongs to a single token
 * through its mint column. Direction comes from is_to_or_from: 0 for in and 1 for out. Suspend
 * methods return lists for one-off reads, and PagingSource methods back paged lists that Room
 * refreshes after writes to the table. The fail queries return rows with block_time 0.
 */
package com.zendetor.api.infrastructure.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zendetor.api.infrastructure.db.table.TransInfo

@Dao
interface TransDao {

    @Query(
        "SELECT * FROM trans_info where public_key = :publicKey " +
                "and chain_name = :chainName and chain_id = :chainId " +
                "and mint = :mint order by block_time desc"
    )
    /**
     * The result is a MutableList, so the loaded list can be changed in place; when no rows match,
     * it is an empty list.
     */
    suspend fun getAllTokenTrans(
        publicKey: String, chainName: String, chainId: Long,
        mint: String
    ): MutableList<TransInfo>

    @Query(
        "SELECT * FROM trans_info where public_key = :publicKey " +
                "and chain_name = :chainName and chain_id = :chainId " +
                "and mint = 'So11111111111111111111111111111111111111112' order by block_time desc"
    )
    /**
     * This is getAllTokenTrans with the mint fixed to the literal written in the query.
     */
    suspend fun getAllSolTrans(publicKey: String, chainName: String, chainId: Long): MutableList<TransInfo>


    @Query("select * from trans_info where public_key = :publicKey " +
            "and chain_name = :chainName and chain_id = :chainId " +
            "order by block_time desc")
    fun getAllTrans(publicKey: String, chainName: String, chainId: Long): PagingSource<Int, TransInfo>

    @Query("select * from trans_info where public_key = :publicKey " +
            "and chain_name = :chainName and chain_id = :chainId " +
            "and is_to_or_from = 0 " +
            "order by block_time desc")
    /**
     * Only direction is filtered, so in-direction rows for every mint of the wallet are returned.
     */
    fun getInTrans(publicKey: String, chainName: String, chainId: Long, to: String): PagingSource<Int, TransInfo>

    @Query("select * from trans_info where public_key = :publicKey " +
            "and chain_name = :chainName and chain_id = :chainId " +
            "and is_to_or_from = 1 " +
            "order by block_time desc")
    fun getOutTrans(publicKey: String, chainName: String, chainId: Long, from: String): PagingSource<Int, TransInfo>

    @Query("SELECT * FROM trans_info where public_key = :publicKey " +
            "and chain_name = :chainName and chain_id = :chainId " +
            "and mint = :mint order by block_time desc")
    fun getAllTransByMint(
        publicKey: String,
        chainName: String,
        chainId: Long,
        mint: String
    ): PagingSource<Int, TransInfo>

    @Query(
        "SELECT * FROM trans_info where public_key = :publicKey " +
                "and chain_name = :chainName and chain_id = :chainId " +
                "and block_time = 0 order by block_time desc"
    )
    fun getFailTrans(publicKey: String, chainName: String, chainId: Long): PagingSource<Int, TransInfo>

    @Query(
        "SELECT * FROM trans_info where public_key = :publicKey " +
                "and chain_name = :chainName and chain_id = :chainId " +
                "and mint = :mint and block_time = 0 " +
                "order by block_time desc"
    )
    fun getFailTransByMint(
        publicKey: String,
        chainName: String,
        chainId: Long,
        mint: String
    ): PagingSource<Int, TransInfo>

    @Query(
        "select * from trans_info where public_key = :publicKey " +
                "and chain_name = :chainName and chain_id = :chainId " +
                "and is_to_or_from = 0 " +
                "and mint = :to order by block_time desc"
    )
    /**
     * The mint filter is bound to the to argument and is combined with is_to_or_from = 0.
     */
    fun getInTransByMint(publicKey: String, chainName: String, chainId: Long, to: String, mint: String): PagingSource<Int, TransInfo>

    @Query("select * from trans_info where public_key = :publicKey " +
            "and chain_name = :chainName and chain_id = :chainId " +
            "and is_to_or_from = 1 " +
            "and mint = :from order by block_time desc")
    /**
     * This mirrors getInTransByMint for is_to_or_from = 1, with the mint filter bound to from.
     */
    fun getOutTransByMint(publicKey: String, chainName: String, chainId: Long, from: String, mint: String): PagingSource<Int, TransInfo>

    /**
     * REPLACE overwrites a stored row with the same key, so fetching and saving a transaction
     * again updates it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(token: TransInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(tokens: List<TransInfo>)

    @Update
    suspend fun update(token: TransInfo)

    @Delete
    suspend fun delete(token: TransInfo)

    /**
     * This returns the row with the largest block_time in the scope, or null when the scope has
     * none.
     */
    @Query(
        "select * from trans_info " +
                "where public_key = :publicKey and chain_name = :chainName " +
                "and chain_id = :chainId order by block_time desc limit 1"
    )
    suspend fun getRecentTran(publicKey: String, chainName: String, chainId: Long): TransInfo?

    @Query(
        "SELECT signature " +
                "FROM trans_info " +
                "WHERE signature <> 'NULL' " +
                "ORDER BY block_time ASC " +
                "LIMIT 1"
    )
    /**
     * This query has no scope and returns the signature with the smallest block_time across all
     * wallets and chains. SQL NULL signatures and the text 'NULL' are both skipped, because a
     * comparison with NULL is never true.
     */
    suspend fun getOldestSignature(): String?

    @Query(
        "SELECT * " +
                "FROM trans_info " +
                "WHERE public_key = :publicKey " +
                "AND chain_name = :chainName " +
                "AND chain_id = :chainId " +
                "ORDER BY block_time DESC"
    )
    /**
     * This runs the same selection as getAllTrans but returns every row at once as a list.
     */
    suspend fun testGetAllTrans(publicKey: String, chainName: String, chainId: Long): List<TransInfo>
}
