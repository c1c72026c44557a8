/*
 * Hand-written Room database implementation. It builds the SQLite open helper, whose callback
 * creates the six tables at schema version 1, and it wires the invalidation tracker to the same
 * table list. It also creates one DAO implementation per table group, each on first use. Room
 * calls createOpenHelper and createInvalidationTracker while the database is being built, and
 * onOpen then hands the opened SQLite handle to the base class before any DAO query runs. Each DAO
 * getter returns one cached instance per database, created under a lock.
 */
package com.zendetor.api.infrastructure.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zendetor.api.infrastructure.db.dao.EvmTransDao;
import com.zendetor.api.infrastructure.db.dao.EvmTransDao_Impl;
import com.zendetor.api.infrastructure.db.dao.NftInfoDao;
import com.zendetor.api.infrastructure.db.dao.NftInfoDao_Impl;
import com.zendetor.api.infrastructure.db.dao.RatesDao;
import com.zendetor.api.infrastructure.db.dao.RatesDao_Impl;
import com.zendetor.api.infrastructure.db.dao.SplTokenDao;
import com.zendetor.api.infrastructure.db.dao.SplTokenDao_Impl;
import com.zendetor.api.infrastructure.db.dao.TokenInfoDao;
import com.zendetor.api.infrastructure.db.dao.TokenInfoDao_Impl;
import com.zendetor.api.infrastructure.db.dao.TransDao;
import com.zendetor.api.infrastructure.db.dao.TransDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ApiDatabase in the form Room's processor gives it. Column names are the entity property names
 * (Room's default), as TokenInfoDao_Impl reads them; publicKey columns are compared with upper().
 * BigInteger columns hold decimal text and object columns JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ApiDatabase_Impl extends ApiDatabase {
  // One table list shared by dropAllTables, the invalidation tracker and clearAllTables. A new
  // table must be added both here and in createAllTables, or it will be neither observed nor
  // cleared.
  private static final String[] TABLES = {"token_info", "spl_token", "rates", "nft_info", "trans_info", "trans_info_evm"};

  // Volatile, so that the unlocked first read in the getters sees a fully built DAO published by
  // another thread.
  private volatile TokenInfoDao _tokenInfoDao;

  private volatile SplTokenDao _splTokenDao;

  private volatile RatesDao _ratesDao;

  private volatile NftInfoDao _nftInfoDao;

  private volatile TransDao _transDao;

  private volatile EvmTransDao _evmTransDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The Delegate's argument, 1, is the schema version Room records for this database file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Primary keys are composite; for example, token_info has one row per publicKey,
        // chainName, chainId and address, so the same token can be stored for several wallets or
        // chains.
        db.execSQL("CREATE TABLE IF NOT EXISTS `token_info` (`publicKey` TEXT NOT NULL, `chainName` TEXT NOT NULL, `chainId` INTEGER NOT NULL, `address` TEXT NOT NULL, `tokenSymbol` TEXT, `amount` TEXT, `decimals` INTEGER NOT NULL, `displayState` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `divideDecimals` TEXT, PRIMARY KEY(`publicKey`, `chainName`, `chainId`, `address`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `spl_token` (`chainName` TEXT NOT NULL, `chainId` INTEGER NOT NULL, `address` TEXT NOT NULL, `symbol` TEXT NOT NULL, `decimals` INTEGER NOT NULL, `name` TEXT NOT NULL, `logoURI` TEXT NOT NULL, `source` INTEGER NOT NULL, PRIMARY KEY(`chainName`, `chainId`, `address`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `rates` (`chainName` TEXT NOT NULL, `chainId` INTEGER NOT NULL, `address` TEXT NOT NULL, `currency` TEXT NOT NULL, `rate` REAL NOT NULL, `marketCap` REAL NOT NULL, `change24` REAL NOT NULL, `vol24` REAL NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`chainName`, `chainId`, `address`, `currency`))");
        // nft_info also keys on sftMint, so several semi-fungible entries at the same address stay
        // separate rows; because sftMint is NOT NULL, it must hold a value for plain NFTs as well.
        db.execSQL("CREATE TABLE IF NOT EXISTS `nft_info` (`chainName` TEXT NOT NULL, `chainId` INTEGER NOT NULL, `address` TEXT NOT NULL, `image` TEXT NOT NULL, `symbol` TEXT NOT NULL, `name` TEXT NOT NULL, `sellerFeeBasisPoints` INTEGER, `description` TEXT, `externalUrl` TEXT NOT NULL, `animationUrl` TEXT, `metadata` TEXT, `evmData` TEXT, `isSemiFungible` INTEGER NOT NULL, `sftMint` TEXT NOT NULL, `sftBalance` INTEGER NOT NULL, `isSuspicious` INTEGER NOT NULL, PRIMARY KEY(`chainName`, `chainId`, `address`, `sftMint`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `trans_info` (`publicKey` TEXT NOT NULL, `chainName` TEXT NOT NULL, `chainId` INTEGER NOT NULL, `type` TEXT NOT NULL, `lamportsChange` INTEGER NOT NULL, `lamportsFee` INTEGER NOT NULL, `signature` TEXT NOT NULL, `blockTime` INTEGER NOT NULL, `status` INTEGER NOT NULL, `data` TEXT, `mint` TEXT NOT NULL, `sender` TEXT, `receiver` TEXT, `amountTransfered` TEXT, `lamportsTransfered` INTEGER, `isToOrFrom` INTEGER NOT NULL, PRIMARY KEY(`publicKey`, `chainName`, `chainId`, `mint`, `signature`))");
        // `from` and `to` are SQL keywords, so every statement that names these columns must keep
        // the backticks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trans_info_evm` (`publicKey` TEXT NOT NULL, `chainName` TEXT NOT NULL, `chainId` INTEGER NOT NULL, `from` TEXT NOT NULL, `to` TEXT NOT NULL, `hash` TEXT NOT NULL, `value` TEXT NOT NULL, `data` TEXT NOT NULL, `gasLimit` TEXT NOT NULL, `gasSpent` TEXT NOT NULL, `gasPrice` TEXT NOT NULL, `fees` TEXT NOT NULL, `type` TEXT NOT NULL, `nonce` TEXT NOT NULL, `maxPriorityFeePerGas` TEXT, `maxFeePerGas` TEXT, `timestamp` INTEGER NOT NULL, `status` INTEGER NOT NULL, `deserializedData` TEXT, PRIMARY KEY(`publicKey`, `chainName`, `chainId`, `hash`))");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops the tables in TABLES order; IF EXISTS lets this run on a partly created file.
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // RoomOpenHelper itself runs the builder's callbacks.
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Hands the opened handle to RoomDatabase's mDatabase before tracking starts, since the
        // tracker and later queries use it.
        mDatabase = db;
        // Sets up Room's invalidation tracking on this connection, so observers of the TABLES list
        // hear about writes.
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Version 1 has no migrations; the schema is the one createAllTables makes.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Reports the schema as valid without inspecting db, so no column check runs on open.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
      // The identity Room keeps in room_master_table: a new schema needs a new one.
    }, "api-schema-1", "api-schema-1");
    // The file name comes from the builder configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table is an FTS shadow table or backs a view, so only the six
    // names are tracked.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // false means there are no foreign-key checks to switch off while clearing, since no table
    // declares foreign keys.
    performClear(false, TABLES);
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converter classes Room must supply. Each _Impl returns its own list;
    // EvmTransDao_Impl, for example, returns an empty one.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TokenInfoDao.class, TokenInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SplTokenDao.class, SplTokenDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RatesDao.class, RatesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NftInfoDao.class, NftInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TransDao.class, TransDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EvmTransDao.class, EvmTransDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public TokenInfoDao tokenInfoDao() {
    // Double-checked locking: the fast path reads without a lock once the field is set, and the
    // recheck inside synchronized(this) ensures two threads never build two instances.
    if (_tokenInfoDao != null) {
      return _tokenInfoDao;
    } else {
      synchronized(this) {
        if(_tokenInfoDao == null) {
          _tokenInfoDao = new TokenInfoDao_Impl(this);
        }
        return _tokenInfoDao;
      }
    }
  }

  @Override
  public SplTokenDao splTokenDao() {
    if (_splTokenDao != null) {
      return _splTokenDao;
    } else {
      synchronized(this) {
        if(_splTokenDao == null) {
          _splTokenDao = new SplTokenDao_Impl(this);
        }
        return _splTokenDao;
      }
    }
  }

  @Override
  public RatesDao ratesDao() {
    if (_ratesDao != null) {
      return _ratesDao;
    } else {
      synchronized(this) {
        if(_ratesDao == null) {
          _ratesDao = new RatesDao_Impl(this);
        }
        return _ratesDao;
      }
    }
  }

  @Override
  public NftInfoDao nftInfoDao() {
    if (_nftInfoDao != null) {
      return _nftInfoDao;
    } else {
      synchronized(this) {
        if(_nftInfoDao == null) {
          _nftInfoDao = new NftInfoDao_Impl(this);
        }
        return _nftInfoDao;
      }
    }
  }

  @Override
  public TransDao transDao() {
    if (_transDao != null) {
      return _transDao;
    } else {
      synchronized(this) {
        if(_transDao == null) {
          _transDao = new TransDao_Impl(this);
        }
        return _transDao;
      }
    }
  }

  @Override
  public EvmTransDao evmTransDao() {
    if (_evmTransDao != null) {
      return _evmTransDao;
    } else {
      synchronized(this) {
        if(_evmTransDao == null) {
          // Last of the six lazily built DAOs. EvmTransDao_Impl takes this database and creates
          // its own JSON converter, so nothing needs registering for it.
          _evmTransDao = new EvmTransDao_Impl(this);
        }
        return _evmTransDao;
      }
    }
  }
}
