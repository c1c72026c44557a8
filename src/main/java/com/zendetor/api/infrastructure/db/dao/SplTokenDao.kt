/*
 * Room queries over spl_token, the per-chain token catalogue with symbol, decimals, image and
 * rate, and over its joins with token_info, which holds each wallet's balances and flags. Inserts
 * use IGNORE, so an existing catalogue row is kept and a duplicate is skipped without error. The
 * search methods match the search text as a substring of the symbol or the mint. The holdings
 * joins put state 0 before other states and then sort by value, balance times rate. The paged and
 * list forms of the holdings query carry the same SQL and must be edited together to stay in step.
 */
package com.zendetor.api.infrastructure.db.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfoRate
import com.zendetor.api.infrastructure.db.table.SplToken

@Dao
interface SplTokenDao {

    /**
     * IGNORE leaves the stored row untouched when the key already exists, and this DAO has no
     * update method. Changing a catalogue row here therefore means deleting it first, for example
     * with deleteByChainName, and inserting it again.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(splToken: SplToken)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAll(splTokens: List<SplToken>)

    /**
     * This clears the catalogue for every chain id under that chain name.
     */
    @Query("delete from spl_token where chain_name = :chainName")
    suspend fun deleteByChainName(chainName: String)

    @Query(
        "select EXISTS (select 1 from spl_token where chain_name = :chainName " +
                "and chain_id = :chainId and mint = :address)"
    )
    suspend fun isAddressExist(chainName: String, chainId: Long, address: String): Boolean

    @Query(
        "select * from spl_token " +
                "where chain_name = :chainName and chain_id = :chainId " +
                "order by symbol_name desc"
    )
    suspend fun getTokenList(chainName: String, chainId: Long): List<SplToken>

    @Query(
        "select * from spl_token " +
                "where chain_name = :chainName and chain_id = :chainId and mint = :address"
    )
    suspend fun getSplToken(chainName: String, chainId: Long, address: String): SplToken?

    @Query(
        "select image_u_r_i from spl_token " +
                "where chain_name = :chainName and chain_id = :chainId and mint = :address limit 1"
    )
    suspend fun getImageURI(chainName: String, chainId: Long, address: String): String?

    @Query(
        "select spl_token.symbol_name as symbolName, spl_token.id as splTokenId," +
                " spl_token.decimals, spl_token.mint, spl_token.chain_name as chainName," +
                " spl_token.chain_id as chainId, spl_token.image_u_r_i as imageURI," +
                " token_info.public_key as publicKey, token_info.balance, token_info.state, " +
                "token_info.source " +
                "from token_info left outer join spl_token on (token_info.mint = spl_token.mint" +
                " and spl_token.chain_name = token_info.chain_name and spl_token.chain_id = token_info.chain_id)" +
                " where token_info.public_key = :publicKey " +
                "and token_info.chain_name = :chainName and token_info.chain_id = :chainId " +
                "and token_info.mint not in (:ignoreAddress, :wSOL) " +
                "and token_info.show_status in (:sources) and (spl_token.symbol_name LIKE '%' || " +
                ":symbolName || '%' or spl_token.mint LIKE '%' || :symbolName || '%') " +
                "order by CASE WHEN token_info.state = 0 THEN 0 ELSE 1 END, " +
                "token_info.balance * spl_token.rate DESC"
    )
    /**
     * The query starts from token_info, so every holding of the public key on the chain is a
     * candidate. Two mints are excluded: ignoreAddress and wSOL, whose default is the fixed
     * address shown. The LIKE filter reads spl_token columns, so a holding with no catalogue match
     * has NULL there and is dropped. An empty symbolName matches every catalogued row, since '%%'
     * matches any text. Order example: a balance of 4 at rate 2.5 (value 10) comes before a
     * balance of 100 at rate 0.05 (value 5).
     */
    fun getSplTokenJoinTokenInfoRates(
        publicKey: String, chainName: String, chainId: Long, symbolName: String,
        ignoreAddress: String,
        wSOL: String = "So11111111111111111111111111111111111111112",
        sources: List<Int>
    ): PagingSource<Int, SplTokenJoinTokenInfoRate>

    @Query(
        "select spl_token.symbol_name as symbolName, spl_token.id as splTokenId," +
                " spl_token.decimals, spl_token.mint, spl_token.chain_name as chainName," +
                " spl_token.chain_id as chainId," +
                " spl_token.image_u_r_i as imageURI, token_info.public_key as publicKey, " +
                "token_info.balance, token_info.state, token_info.source " +
                "from token_info left outer join spl_token on (token_info.mint = spl_token.mint" +
                " and spl_token.chain_name = token_info.chain_name and spl_token.chain_id = token_info.chain_id)" +
                " where token_info.public_key = :publicKey " +
                "and token_info.chain_name = :chainName and token_info.chain_id = :chainId " +
                "and token_info.mint not in (:ignoreAddress, :wSOL) " +
                "and token_info.show_status in (:sources) and (spl_token.symbol_name LIKE '%' ||" +
                " :symbolName || '%' or spl_token.mint LIKE '%' || :symbolName || '%') " +
                "order by CASE WHEN token_info.state = 0 THEN 0 ELSE 1 END, " +
                "token_info.balance * spl_token.rate DESC"
    )
    /**
     * This has the same SQL as getSplTokenJoinTokenInfoRates, loaded once as a list instead of
     * paged.
     */
    suspend fun getSplTokenJoinTokenInfoRatesList(
        publicKey: String, chainName: String, chainId: Long, symbolName: String,
        ignoreAddress: String,
        wSOL: String = "So11111111111111111111111111111111111111112",
        sources: List<Int>
    ): List<SplTokenJoinTokenInfoRate>

    /**
     * The public key sits in the join condition, so only this wallet's token_info rows join.
     * Catalogue tokens with no such row have a NULL state, so token_info.state = 1 keeps only
     * tokens the wallet holds with state 1.
     */
    @Query(
        "select token_info.state, spl_token.symbol_name as symbolName, spl_token.decimals, spl_token.mint," +
                " spl_token.chain_name as chainName," +
                " spl_token.chain_id as chainId, spl_token.image_u_r_i as imageURI" +
                " from spl_token left outer join token_info " +
                "on (spl_token.mint = token_info.mint and token_info.chain_name = spl_token.chain_name " +
                "and token_info.chain_id = spl_token.chain_id and token_info.public_key = :publicKey) " +
                "where token_info.state = 1 and token_info.show_status in (:sources) " +
                "and spl_token.chain_name = :chainName and spl_token.chain_id = :chainId " +
                "order by spl_token.symbol_name desc"
    )
    fun getPagingSourceHiddenToken(
        publicKey: String, chainName: String, chainId: Long,
        sources: List<Int>
    ): PagingSource<Int, SplTokenJoinTokenInfo>

    /**
     * The join is on mint alone. The token_info.mint is null test therefore keeps only catalogue
     * tokens that no token_info row references, for any wallet or chain, and then filters them by
     * the search text.
     */
    @Query(
        "select spl_token.symbol_name as symbolName, spl_token.decimals," +
                " spl_token.mint, spl_token.chain_name as chainName, spl_token.chain_id as chainId," +
                " spl_token.image_u_r_i as imageURI" +
                " from spl_token left outer join token_info" +
                " on (spl_token.mint = token_info.mint)" +
                " where token_info.mint is null and spl_token.chain_name = :chainName and spl_token.chain_id = :chainId" +
                " and (spl_token.symbol_name LIKE '%' || :symbolName || '%' or spl_token.mint LIKE '%' || :symbolName || '%')" +
                " order by spl_token.symbol_name desc"
    )
    fun getPagingSourceTokenAddedByLike(
        chainName: String, chainId: Long,
        symbolName: String
    ): PagingSource<Int, SplTokenJoinTokenInfo>
}
