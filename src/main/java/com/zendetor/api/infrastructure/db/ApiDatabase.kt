package com.zendetor.api.infrastructure.db

import androidx.room.RoomDatabase
import com.zendetor.api.infrastructure.db.dao.EvmTransDao
import com.zendetor.api.infrastructure.db.dao.NftInfoDao
import com.zendetor.api.infrastructure.db.dao.RatesDao
import com.zendetor.api.infrastructure.db.dao.SplTokenDao
import com.zendetor.api.infrastructure.db.dao.TokenInfoDao
import com.zendetor.api.infrastructure.db.dao.TransDao

/**
 * The SDK's local database: token lists, the wallet's tokens and their rates, NFTs and transaction
 * history. The build runs no annotation processor, so the tables and DAOs are written out by hand
 * in ApiDatabase_Impl, which Room.databaseBuilder finds by name.
 */
abstract class ApiDatabase : RoomDatabase() {
    abstract fun tokenInfoDao(): TokenInfoDao

    abstract fun splTokenDao(): SplTokenDao

    abstract fun ratesDao(): RatesDao

    abstract fun nftInfoDao(): NftInfoDao

    abstract fun transDao(): TransDao

    abstract fun evmTransDao(): EvmTransDao
}
