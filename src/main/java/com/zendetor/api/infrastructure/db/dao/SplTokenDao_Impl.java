/*
 * Keeps each chain's token list in the spl_token table. Tokens can be added one at a time or in
 * batches, cleared by chain name, checked for presence by address, and listed for a chain. Both
 * insert methods share one insertion adapter and run inside a transaction. The delete uses a
 * pooled statement that must be acquired, bound and released around each call. Reads build a
 * pooled RoomSQLiteQuery, run it through CoroutinesRoom.execute with a cancellation signal, and
 * map rows back to SplToken by column name.
 */
package com.zendetor.api.infrastructure.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfo;
import com.zendetor.api.infrastructure.db.result.SplTokenJoinTokenInfoRate;
import com.zendetor.api.infrastructure.db.table.SplToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style implementation of SplTokenDao over spl_token(chainName, chainId, address, symbol,
 * decimals, name, logoURI, source). Only the methods the SDK calls have SQL; the others have no
 * caller and throw.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SplTokenDao_Impl implements SplTokenDao {
  private static final String NOT_USED = "No caller in this app, so no SQL was written for it";

  // Database that both insert methods, the delete statement and both reads run on.
  private final RoomDatabase __db;

  /**
   * INSERT OR IGNORE: a token already listed for the chain keeps its stored row and source.
   */
  private final EntityInsertionAdapter<SplToken> __insertionAdapterOfSplToken;

  // Pooled delete compiled once; deleteByChainName binds its one placeholder on each acquire.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByChainName;

  public SplTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSplToken = new EntityInsertionAdapter<SplToken>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders, filled in this column order by bind. With OR IGNORE a conflicting
        // row is skipped without an error, so a batch does not stop at the first duplicate.
        return "INSERT OR IGNORE INTO `spl_token` (`chainName`,`chainId`,`address`,`symbol`,`decimals`,`name`,`logoURI`,`source`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SplToken entity) {
        statement.bindString(1, entity.getChainName());
        statement.bindLong(2, entity.getChainId());
        statement.bindString(3, entity.getAddress());
        statement.bindString(4, entity.getSymbol());
        // decimals is written with bindLong and read back with getInt.
        statement.bindLong(5, entity.getDecimals());
        statement.bindString(6, entity.getName());
        statement.bindString(7, entity.getLogoURI());
        // source is stored as an integer and read back with getInt.
        statement.bindLong(8, entity.getSource());
      }
    };
    // Every chain id under the name goes.
    this.__preparedStmtOfDeleteByChainName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from spl_token where chainName = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SplToken splToken, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the insert throws, endTransaction runs without setTransactionSuccessful and nothing
        // is kept.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSplToken.insert(splToken);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<SplToken> splTokens,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction: all new rows are kept, or none if an insert
        // throws. Rows skipped as duplicates by OR IGNORE do not count as failures.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSplToken.insert(splTokens);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByChainName(final String chainName,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The chain name is bound on every call, replacing any value left from an earlier use of
        // the pooled statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByChainName.acquire();
        _stmt.bindString(1, chainName);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Released after endTransaction in finally, so the shared statement returns to the pool
          // whether or not the delete succeeds.
          __db.endTransaction();
          __preparedStmtOfDeleteByChainName.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The address matches ignoring case, as token_info's joins on spl_token do.
   */
  @Override
  public Object isAddressExist(final String chainName, final long chainId, final String address,
      final Continuation<? super Boolean> continuation) {
    // upper() on both sides, so for example a stored "abC" matches a query for "ABC"; chainName
    // and chainId must still match exactly.
    final String _sql = "select EXISTS (select 1 from spl_token where chainName = ? and chainId = ? and upper(address) = upper(?))";
    // Three placeholders, bound below in SQL order: name, id, address.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, chainName);
    _statement.bindLong(2, chainId);
    _statement.bindString(3, address);
    // Cancelling the calling coroutine fires this signal, which can abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        // If the cursor had no rows, moveToFirst would return false and the method would return
        // false instead of throwing.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // EXISTS always yields one row holding 0 or 1.
          return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getTokenList(final String chainName, final long chainId,
      final Continuation<? super List<SplToken>> continuation) {
    // Filtered by both name and id, in descending symbol order; symbols "ABC" and "XYZ", for
    // example, come back as XYZ then ABC. No match gives an empty list.
    final String _sql = "select * from spl_token where chainName = ? and chainId = ? order by symbol desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, chainName);
    _statement.bindLong(2, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SplToken>>() {
      @Override
      public List<SplToken> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front for the rows that follow.
          final List<SplToken> _result = new ArrayList<SplToken>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_SplToken(_cursor));
          }
          return _result;
        } finally {
          // The cursor and the pooled query are freed even when conversion of a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getSplToken(final String chainName, final long chainId, final String address,
      final Continuation<? super SplToken> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object getImageURI(final String chainName, final long chainId, final String address,
      final Continuation<? super String> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, SplTokenJoinTokenInfoRate> getSplTokenJoinTokenInfoRates(
      final String publicKey, final String chainName, final long chainId, final String symbolName,
      final String ignoreAddress, final String wSOL, final List<Integer> sources) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object getSplTokenJoinTokenInfoRatesList(final String publicKey, final String chainName,
      final long chainId, final String symbolName, final String ignoreAddress, final String wSOL,
      final List<Integer> sources,
      final Continuation<? super List<SplTokenJoinTokenInfoRate>> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, SplTokenJoinTokenInfo> getPagingSourceHiddenToken(
      final String publicKey, final String chainName, final long chainId,
      final List<Integer> sources) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, SplTokenJoinTokenInfo> getPagingSourceTokenAddedByLike(
      final String chainName, final long chainId, final String symbolName) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  private SplToken __entityCursorConverter_SplToken(Cursor cursor) {
    // Arguments follow SplToken's constructor order. Each column is located by name, so a missing
    // column throws, while column order in SELECT * does not matter.
    return new SplToken(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "chainName")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "chainId")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "address")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "symbol")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "decimals")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "logoURI")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "source")));
  }

  // Returns an empty list because every column here is bound and read with plain string, long and
  // int calls.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
