package com.zendetor.api.service

import androidx.room.Room
import com.blankj.utilcode.util.Utils
import com.zendetor.api.infrastructure.db.ApiDatabase
import com.zendetor.api.infrastructure.db.dao.EvmTransDao
import com.zendetor.api.infrastructure.db.dao.NftInfoDao
import com.zendetor.api.infrastructure.db.dao.RatesDao
import com.zendetor.api.infrastructure.db.dao.SplTokenDao
import com.zendetor.api.infrastructure.db.dao.TokenInfoDao
import com.zendetor.api.infrastructure.db.dao.TransDao

/**
 * The DAOs of the SDK's database, opened on first use in the app's context. Callers read them
 * both as properties and as getX() calls; the JVM names keep the property getters apart.
 */
object DBService {
    private val db: ApiDatabase by lazy {
        Room.databaseBuilder(Utils.getApp(), ApiDatabase::class.java, "zendetor_api.db").build()
    }

    @get:JvmName("tokenInfoDaoValue")
    val tokenInfoDao: TokenInfoDao
        get() = db.tokenInfoDao()

    @get:JvmName("splTokenDaoValue")
    val splTokenDao: SplTokenDao
        get() = db.splTokenDao()

    @get:JvmName("nftInfoDaoValue")
    val nftInfoDao: NftInfoDao
        get() = db.nftInfoDao()

    val ratesDao: RatesDao
        get() = db.ratesDao()

    val evmTransDao: EvmTransDao
        get() = db.evmTransDao()

    fun getTokenInfoDao(): TokenInfoDao = db.tokenInfoDao()

    fun getSplTokenDao(): SplTokenDao = db.splTokenDao()

    fun getNftInfoDao(): NftInfoDao = db.nftInfoDao()

    fun getTransDao(): TransDao = db.transDao()
}
