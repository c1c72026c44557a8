/*
 * Room queries over nft_info, limited to one chain name and chain id except deleteAll. Suspend
 * reads serve one-off lookups by contract (mint) and token id, and PagingSource reads feed paged
 * lists that refresh when the table changes. insertAll replaces rows on a key conflict, so a
 * repeated sync overwrites stored rows.
 */
package com.zendetor.api.infrastructure.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zendetor.api.infrastructure.db.table.NftInfo

@Dao
interface NftInfoDao {

    @Query("SELECT * FROM nft_info where chain_name = :chainName and chain_id = :chainId order by symbol desc")
    suspend fun getAll(chainName: String, chainId: Long): List<NftInfo>

    // dual NFTs first, each group ordered by symbol
    @Query("SELECT * FROM nft_info where chain_name = :chainName " +
            "and chain_id = :chainId " +
            "order by is_dual desc, symbol desc")
    suspend fun getAllNfts(chainName: String, chainId: Long): List<NftInfo>


    /**
     * Only rows flagged is_selected = 1 are paged.
     */
    @Query(
        "SELECT * FROM nft_info where chain_name = :chainName " +
                "and chain_id = :chainId and is_selected = 1 " +
                "order by symbol desc"
    )
    fun getPagingSource(chainName: String, chainId: Long): PagingSource<Int, NftInfo>

    @Query("SELECT * FROM nft_info where chain_name = :chainName " +
            "and chain_id = :chainId and mint = :mint")
    suspend fun getNftByMint(chainName: String, chainId: Long, mint: String): NftInfo?

    @Query(
        "SELECT * FROM nft_info where chain_name = :chainName " +
                "and chain_id = :chainId and mint = :mint and token_id = :tokenId"
    )
    suspend fun getNftByMintTokenId(
        chainName: String, chainId: Long, mint: String,
        tokenId: String
    ): NftInfo?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(users: List<NftInfo>)

    @Delete
    suspend fun delete(user: NftInfo)

    /**
     * This query has no scope, so it removes the rows of every chain.
     */
    @Query("DELETE FROM nft_info")
    suspend fun deleteAll()


    /**
     * The sort keys apply in this order: contracts in the priority list first, then dual items,
     * then contract ascending, then empty token ids last, then token id by length and value.
     * Sorting by length makes numeric ids sort numerically: "2" (length 1) comes before "10"
     * (length 2), although "10" < "2" as text.
     */
    @Query(
        "SELECT * FROM nft_info " +
                "WHERE chain_name = :chainName " +
                "AND chain_id = :chainId " +
                "ORDER BY CASE " +
                "WHEN mint IN (:priorityNFTContractList) THEN 0 " +
                "ELSE 1 " +
                "END, " +
                "is_dual DESC, " +
                "mint ASC, " +
                "CASE WHEN token_id = '' THEN 1 ELSE 0 END ASC, " +
                "LENGTH(token_id) ASC, " +
                "token_id ASC"
    )
    fun getPagingSourcePriorityNFTContractList(
        chainName: String,
        chainId: Long,
        priorityNFTContractList: List<String>
    ): PagingSource<Int, NftInfo>

    /**
     * Only contracts in the display list are returned, with dual items first.
     */
    @Query(
        "SELECT * FROM nft_info " +
                "WHERE chain_name = :chainName " +
                "AND chain_id = :chainId " +
                "AND mint IN (:displayNftContractList) " +
                "ORDER BY " +
                "is_dual DESC, " +
                "CASE " +
                "WHEN mint IN (:displayNftContractList) " +
                "THEN substr(:displayNftContractList, instr(:displayNftContractList, mint)) " +
                "ELSE '' " +
                "END"
    )
    fun getPagingSourceByDisplayNFTContractAddress(
        chainName: String,
        chainId: Long,
        displayNftContractList: List<String>
    ): PagingSource<Int, NftInfo>
}
