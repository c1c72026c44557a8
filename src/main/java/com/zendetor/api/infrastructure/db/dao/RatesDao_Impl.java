/*
 * Writes and clears per-chain price rows in the rates table; this class has no read path.
 * insertAll writes a batch through a reusable insertion adapter inside one transaction. deleteAll
 * removes one chain's rows through a pooled statement that it binds, runs and releases on each
 * call. Both run as suspend calls through CoroutinesRoom.execute on the shared database handle.
 */
package com.zendetor.api.infrastructure.db.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendetor.api.infrastructure.db.table.Rates;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style implementation of RatesDao over rates(chainName, chainId, address, currency, rate,
 * marketCap, change24, vol24, lastUpdatedAt), the columns TokenInfoDao_Impl joins on. getRate has
 * no caller and throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RatesDao_Impl implements RatesDao {
  // Database that the adapter, the delete statement and both transactions below are tied to.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Rates> __insertionAdapterOfRates;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RatesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRates = new EntityInsertionAdapter<Rates>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row that conflicts with a stored one on a unique constraint
        // replaces it, so writing the same rates again updates them instead of failing.
        return "INSERT OR REPLACE INTO `rates` (`chainName`,`chainId`,`address`,`currency`,`rate`,`marketCap`,`change24`,`vol24`,`lastUpdatedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Rates entity) {
        statement.bindString(1, entity.getChainName());
        statement.bindLong(2, entity.getChainId());
        statement.bindString(3, entity.getAddress());
        statement.bindString(4, entity.getCurrency());
        // rate, marketCap, change24 and vol24 are bound as REAL values through bindDouble, with no
        // null branch.
        statement.bindDouble(5, entity.getRate());
        statement.bindDouble(6, entity.getMarketCap());
        statement.bindDouble(7, entity.getChange24());
        statement.bindDouble(8, entity.getVol24());
        // lastUpdatedAt is stored as an integer through bindLong.
        statement.bindLong(9, entity.getLastUpdatedAt());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows matching both chainName and chainId are removed; deleteAll binds both
        // placeholders on every call.
        final String _query = "delete from rates where chainName = ? and chainId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<Rates> rates, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction: all rows are kept, or none are if an insert
        // throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRates.insert(rates);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final String chainName, final long chainId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Values are bound on each acquired statement, so values from an earlier call are
        // overwritten before it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        _stmt.bindString(1, chainName);
        _stmt.bindLong(2, chainId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction in finally, so the pooled statement is returned even
          // when the delete throws.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getRate(final String chainName, final long chainId, final String address,
      final Continuation<? super Double> continuation) {
    throw new UnsupportedOperationException("No caller in this app, so no SQL was written for it");
  }

  // Returns an empty list because every column here is bound with plain string, long or double
  // calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
