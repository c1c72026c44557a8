/*
 * Room access to token_info, which holds per-wallet balances and display flags for tokens, and to
 * its joins with the spl_token catalogue. Two columns decide what is shown. state is set to 1 by
 * hidden and reset to 0 by updateHiddenStatus. show_status is rewritten by updateDisplayStatus1,
 * updateDisplayStatus2 and updateState, and several joins filter it against a caller-supplied
 * sources list. The balance and display updates work only on type = 0 rows. Reads are suspend
 * lists for one-off use, or PagingSource and LiveData for observed lists that Room refreshes after
 * writes to the tables they read.
 */
package com.zendetor.api.infrastructure.db.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates
import com.zendetor.api.infrastructure.db.table.TokenInfo

@Dao
interface TokenInfoDao {
    /**
     * IGNORE keeps an existing row with the same key, so inserting a token again never resets its
     * balance or flags; insertAll below uses REPLACE and does overwrite.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(token: TokenInfo)

    /**
     * This has the same IGNORE behaviour as insert; a row with an existing key is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertSeparateAddress(token: TokenInfo)

    /**
     * The check spans every public key on the chain and is true when any row has type equal to
     * displayState.
     */
    @Query("SELECT EXISTS (SELECT 1 FROM token_info WHERE chain_name = :chainName and chain_id = :chainId and type = :displayState)")
    suspend fun isSeparateAddressExist(chainName: String, chainId: Long, displayState: Int): Boolean

    /**
     * REPLACE deletes a conflicting row and writes the new one, so every column, including state
     * and show_status, takes the value from the passed objects.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(tokens: List<TokenInfo>)

    /**
     * Rows are matched by primary key; objects whose key is not stored change nothing.
     */
    @Update
    suspend fun updateAll(token: List<TokenInfo>)

    // show the visible tokens that hold a balance
    @Query(
        "update token_info set show_status = 1 " +
                "where state = 0 and balance <> 0 and type = 0"
    )
    /**
     * This update has no scope, so it touches every wallet and chain: visible type 0 rows with a
     * non-zero balance get show_status 1.
     */
    suspend fun updateDisplayStatus1()

    @Query(
        "update token_info set show_status = 0 " +
                "where state = 0 and type= 0 and balance = 0"
    )
    /**
     * This is the counterpart of updateDisplayStatus1: visible type 0 rows whose balance is
     * exactly 0 get show_status 0. Running both methods sets show_status from the balance for
     * every visible type 0 row, while rows with state 1 keep their current value.
     */
    suspend fun updateDisplayStatus2()

    // hide the token
    @Query("update token_info set state = 1 where mint = :address")
    suspend fun hidden(address: String)

    // reset
    @Query("update token_info set state = 0 where type = 0 and balance <> 0")
    suspend fun updateHiddenStatus()

    /**
     *  get TokenInfo
     */
    @Query(
        "select * from token_info where public_key = :publicKey " +
                "and chain_name = :chainName and chain_id = :chainId and mint = :address"
    )
    /**
     * This is an exact lookup by wallet, chain and mint, and it returns null when the wallet has
     * no row for that token.
     */
    suspend fun getWalletTokenByAddress(
        publicKey: String, chainName: String, chainId: Long,
        address: String
    ): TokenInfo?

    /**
     * choose the current token list
     */
    @Query(
        "select * from token_info " +
                "where public_key = :publicKey and chain_name = :chainName and chain_id = :chainId " +
                "and state = 0 and type = 0 order by balance * (select rate from spl_token " +
                "where spl_token.chain_name = :chainName and spl_token.chain_id = :chainId " +
                "and spl_token.mint = token_info.mint) DESC"
    )
    /**
     * The price comes from a correlated subquery for each row. With no catalogue row or no rate,
     * the product is NULL, which SQLite sorts below every number, so unpriced tokens come last
     * under DESC. Example: a balance of 2 at rate 3 (value 6) comes before a balance of 10 at rate
     * 0.5 (value 5).
     */
    suspend fun getAllDisplayed(publicKey: String, chainName: String, chainId: Long): List<TokenInfo>

    @Query(
        "select count(*) from token_info " +
                "where public_key = :publicKey and chain_name = :chainName and chain_id = :chainId " +
                "and state = 0 and type = 0 and balance <> 0 order by balance * (select rate from spl_token " +
                "where spl_token.chain_name = :chainName and spl_token.chain_id = :chainId " +
                "and spl_token.mint = token_info.mint) DESC"
    )
    /**
     * This counts visible type 0 rows with a non-zero balance for the wallet and chain; unlike
     * getAllDisplayed, it leaves out zero balances.
     */
    suspend fun getAllDisplayedCount(publicKey: String, chainName: String, chainId: Long): Int

    /**
     * choose all tokens
     */
    @Query(
        "select token_info.show_status, token_info.state, token_info.mint, token_info.balance, " +
                "spl_token.symbol_name as symbolName, spl_token.id as splTokenId," +
                " spl_token.decimals, spl_token.rate, spl_token.chain_name as chainName," +
                " spl_token.chain_id as chainId, spl_token.pool_address as poolAddress," +
                " spl_token.pool_type as poolType, spl_token.image_u_r_i as imageURI," +
                " token_info.source" +
                " from spl_token left outer join token_info" +
                " on (spl_token.mint = token_info.mint and token_info.public_key = :publicKey)" +
                " where token_info.state is null" +
                " and spl_token.chain_name = :chainName and spl_token.chain_id = :chainId " +
                "and spl_token.mint in (:priorityTokenList) " +
                "order by spl_token.symbol_name desc"
    )
    /**
     * Returns priority-list catalogue tokens that this wallet has no token_info row for, or a row
     * with a null state. The public key is part of the join, so another wallet's rows do not
     * exclude a token.
     */
    fun getAllSelectedListByPriorityTokenList(
        publicKey: String,
        chainName: String,
        chainId: Long,
        priorityTokenList: List<String>,
        sources: List<Int>
    ): PagingSource<Int, TokenInfoJoinSplTokenRates>

    @Query(
        "select token_info.show_status, token_info.state, token_info.mint, token_info.balance, " +
                "spl_token.symbol_name as symbolName, spl_token.id as splTokenId, " +
                "spl_token.decimals, spl_token.rate, spl_token.chain_name as chainName, " +
                "spl_token.chain_id as chainId, spl_token.pool_address as poolAddress," +
                " spl_token.pool_type as poolType, spl_token.image_u_r_i as imageURI," +
                " token_info.source" +
                " from spl_token left outer join token_info" +
                " on (spl_token.mint = token_info.mint)" +
                " where token_info.state is null" +
                " and spl_token.chain_name = :chainName and spl_token.chain_id = :chainId " +
                "and spl_token.mint in (:displayTokenList) " +
                "order by spl_token.symbol_name desc"
    )
    /**
     * This has the same shape as the priority variant, but the join matches on mint only. A
     * token_info row from any wallet or chain with that mint therefore excludes the token.
     */
    fun getAllSelectedListByDisplayTokenList(
        publicKey: String,
        chainName: String,
        chainId: Long,
        displayTokenList: List<String>,
        sources: List<Int>
    ): PagingSource<Int, TokenInfoJoinSplTokenRates>

    @Query(
        "select token_info.show_status, token_info.state, token_info.mint, token_info.balance, " +
                "spl_token.symbol_name as symbolName, spl_token.id as splTokenId, spl_token.decimals," +
                " spl_token.rate, spl_token.chain_name as chainName, spl_token.chain_id as chainId," +
                " spl_token.pool_address as poolAddress, spl_token.pool_type as poolType," +
                " spl_token.image_u_r_i as imageURI, token_info.source" +
                " from spl_token left outer join token_info" +
                " on (spl_token.mint = token_info.mint)" +
                " where token_info.state is null and spl_token.symbol_name not like '%unknow%'" +
                " and spl_token.chain_name = :chainName and spl_token.chain_id = :chainId " +
                "and token_info.show_status in (:sources)" +
                " order by spl_token.symbol_name desc"
    )
    /**
     * The join is on mint only. The state is null test keeps unmatched rows and rows with a null
     * state. show_status in (:sources) then also needs a matched row, because an unmatched row has
     * a NULL show_status, which fails IN. Symbols containing 'unknow' are excluded, ignoring ASCII
     * case.
     */
    fun getAllSelectedList(
        publicKey: String, chainName: String, chainId: Long,
        sources: List<Int>
    ): PagingSource<Int, TokenInfoJoinSplTokenRates>

    @Query(
        "select token_info.show_status, token_info.state, token_info.mint, token_info.balance, " +
                "spl_token.symbol_name as symbolName, spl_token.id as splTokenId," +
                " spl_token.decimals, spl_token.rate, spl_token.chain_name as chainName," +
                " spl_token.chain_id as chainId, spl_token.pool_address as poolAddress," +
                " spl_token.pool_type as poolType, spl_token.image_u_r_i as imageURI," +
                " token_info.source" +
                " from spl_token left outer join token_info" +
                " on (spl_token.mint = token_info.mint and token_info.public_key = :publicKey)" +
                " where token_info.state is null" +
                " and spl_token.chain_name = :chainName and spl_token.chain_id = :chainId" +
                " and token_info.show_status in (:sources)" +
                " and spl_token.mint not in (:ignoreAddress)" +
                " and (spl_token.symbol_name LIKE '%' || :symbolName || '%'" +
                " or spl_token.mint LIKE '%' || :symbolName || '%')" +
                " order by spl_token.symbol_name desc"
    )
    /**
     * The join uses mint and public key, ignoreAddress is excluded, and the search text must
     * appear in the symbol or the mint. For example, "us" matches "USDC", because SQLite LIKE
     * ignores ASCII case.
     */
    fun getAllSelectedListByLike(
        publicKey: String, chainName: String, chainId: Long, symbolName: String, ignoreAddress: String,
        sources: List<Int>
    ): PagingSource<Int, TokenInfoJoinSplTokenRates>

    @Query(
        "select token_info.show_status, token_info.state, token_info.mint, token_info.balance, " +
                "spl_token.symbol_name as symbolName, spl_token.id as splTokenId, spl_token.decimals," +
                " spl_token.rate, spl_token.chain_name as chainName, spl_token.chain_id as chainId," +
                " spl_token.pool_address as poolAddress, spl_token.pool_type as poolType," +
                " spl_token.image_u_r_i as imageURI, token_info.source" +
                " from spl_token left outer join token_info" +
                " on (spl_token.mint = token_info.mint)" +
                " where token_info.state is null" +
                " and spl_token.chain_name = :chainName and spl_token.chain_id = :chainId" +
                " order by spl_token.symbol_name desc"
    )
    /**
     * The LiveData emits the full list again after each change to spl_token or token_info. The
     * join is on mint alone, and the query does not filter by public key.
     */
    fun getAllSelectedListLiveData(
        publicKey: String, chainName: String, chainId: Long
    ): LiveData<List<TokenInfoJoinSplTokenRates>>

    @Query(
        "select token_info.show_status, token_info.state, token_info.mint, token_info.balance, " +
                "spl_token.symbol_name as symbolName, spl_token.id as splTokenId, spl_token.decimals," +
                " spl_token.rate, spl_token.chain_name as chainName, spl_token.chain_id as chainId," +
                " spl_token.pool_address as poolAddress, spl_token.pool_type as poolType," +
                " spl_token.image_u_r_i as imageURI, token_info.source" +
                " from spl_token left outer join token_info" +
                " on (spl_token.mint = token_info.mint and token_info.public_key = :publicKey)" +
                " where token_info.state is null" +
                " and spl_token.chain_name = :chainName and spl_token.chain_id = :chainId" +
                " order by spl_token.symbol_name desc"
    )
    /**
     * This returns, once, the catalogue tokens on the chain that this wallet has no token_info row
     * for, or has one with a null state.
     */
    suspend fun getAllSelectedListOnce(
        publicKey: String, chainName: String, chainId: Long
    ): List<TokenInfoJoinSplTokenRates>

    @Query(
        "select token_info.show_status, token_info.state, token_info.mint, token_info.balance, " +
                "spl_token.symbol_name as symbolName, spl_token.id as splTokenId, " +
                "spl_token.decimals, spl_token.rate, " +
                "spl_token.chain_name as chainName, spl_token.chain_id as chainId," +
                " spl_token.pool_address as poolAddress, spl_token.pool_type as poolType," +
                " spl_token.image_u_r_i as imageURI, token_info.source" +
                " from spl_token left outer join token_info" +
                " on (spl_token.mint = token_info.mint and token_info.public_key = :publicKey)" +
                " where token_info.state is null " +
                "and spl_token.chain_name = :chainName and spl_token.chain_id = :chainId " +
                "and token_info.show_status in (:sources) " +
                "order by token_info.balance * spl_token.rate DESC"
    )
    /**
     * Tokens are ordered by value, balance times rate; a NULL product, as from a missing rate,
     * sorts last under DESC.
     */
    suspend fun getAllTokenChoiceList(
        publicKey: String, chainName: String, chainId: Long,
        sources: List<Int>
    ): List<TokenInfoJoinSplTokenRates>

    @Query(
        "select token_info.balance, token_info.state, spl_token.symbol_name as symbolName," +
                " spl_token.id as splTokenId," +
                " spl_token.decimals, spl_token.rate, spl_token.mint, spl_token.chain_name as chainName," +
                " spl_token.chain_id as chainId," +
                " spl_token.pool_address as poolAddress, spl_token.pool_type as poolType," +
                " spl_token.image_u_r_i as imageURI, token_info.source" +
                " from spl_token left outer join token_info" +
                " on (spl_token.mint = token_info.mint and token_info.public_key = :publicKey)" +
                " where spl_token.chain_name = :chainName and spl_token.chain_id = :chainId" +
                " and (spl_token.symbol_name LIKE '%' || :symbolName || '%'" +
                " or spl_token.mint LIKE '%' || :symbolName || '%')" +
                " order by spl_token.symbol_name asc"
    )
    /**
     * Returns every catalogue token on the chain that matches the search text, whether held or
     * not; token_info columns are NULL for tokens this wallet has no row for. It sorts by symbol
     * ascending, unlike most queries here, which sort descending.
     */
    fun getAllTokenListByLike(
        publicKey: String, chainName: String,
        chainId: Long, symbolName: String
    ): PagingSource<Int, TokenInfoJoinSplTokenRates>


    @Query(
        "select token_info.balance, token_info.state, spl_token.symbol_name as symbolName," +
                " spl_token.id as splTokenId, spl_token.decimals, spl_token.rate," +
                " spl_token.mint, spl_token.chain_name as chainName, spl_token.chain_id as chainId," +
                " spl_token.pool_address as poolAddress, spl_token.pool_type as poolType," +
                " spl_token.image_u_r_i as imageURI" +
                " from spl_token left outer join token_info" +
                " on (spl_token.mint = token_info.mint and token_info.public_key = :publicKey)" +
                " where spl_token.chain_name = :chainName and spl_token.chain_id = :chainId" +
                " order by spl_token.symbol_name asc"
    )
    /**
     * This returns every catalogue token on the chain, with this wallet's balance and state where
     * a row exists, loaded once and sorted by symbol ascending.
     */
    suspend fun getAllTokenInfo(
        publicKey: String, chainName: String,
        chainId: Long,
    ): List<TokenInfoJoinSplTokenRates>

    /**
     * get TokenInfoJoin
     */
    @Query(
        "select token_info.balance, token_info.state, spl_token.symbol_name as symbolName," +
                " spl_token.id as splTokenId, spl_token.decimals, spl_token.rate," +
                " spl_token.mint, spl_token.chain_name as chainName," +
                " spl_token.chain_id as chainId," +
                " spl_token.pool_address as poolAddress, spl_token.pool_type as poolType," +
                " spl_token.image_u_r_i as imageURI" +
                " from spl_token left outer join token_info " +
                "on (spl_token.mint = token_info.mint and token_info.public_key = :publicKey)" +
                " where spl_token.chain_name = :chainName and spl_token.chain_id = :chainId" +
                " and spl_token.mint = :address"
    )
    /**
     * The result is null when the catalogue has no such mint on the chain. A catalogue hit without
     * a wallet row still comes back, with a null balance and state.
     */
    suspend fun getTokenInfoJoinByAddress(
        publicKey: String, chainName: String,
        chainId: Long, address: String
    ): TokenInfoJoinSplTokenRates?

    @Query("DELETE FROM token_info where public_key = :publicKey and chain_name = :chainName " +
            "and chain_id = :chainId and mint = :address")
    /**
     * This removes only the row for this wallet, chain and mint; the spl_token catalogue is
     * untouched.
     */
    suspend fun deleteToken(publicKey: String, chainName: String, chainId: Long, address: String)

    @Query("update token_info set show_status = :state, show_updated_time = :updateTime where " +
            "public_key = :publicKey and chain_name = :chainName and chain_id = :chainId and " +
            "mint = :address")
    /**
     * show_status and show_updated_time are written in one statement, so the timestamp always
     * matches the flag it goes with. A missing row is not created.
     */
    suspend fun updateState(publicKey: String, chainName: String, chainId: Long, address: String,
        state: Int, updateTime: Long)
}
