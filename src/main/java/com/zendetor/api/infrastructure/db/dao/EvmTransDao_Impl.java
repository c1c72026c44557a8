/*
 * Gives EvmTransDao a working SQL layer for three operations: reading one wallet's EVM
 * transactions on a chain, newest first; bulk upserting rows; and deleting every pending row. The
 * suspending methods go through CoroutinesRoom.execute, which runs the Callable away from the
 * caller's thread and resumes the Continuation with the result. Rows pass through one insertion
 * adapter on the way in and one cursor converter on the way out. Both send nullable text through
 * small helpers and deserializedData through TransDataConverter.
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

import com.zendetor.api.infrastructure.db.dao.converter.TransDataConverter;
import com.zendetor.api.infrastructure.db.table.TransInfoEvm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style implementation of EvmTransDao over trans_info_evm. The interface's block_time is the
 * timestamp column (0 = pending); publicKey matches ignoring case, since EvmService stores it
 * upper-cased. Only the methods the SDK calls have SQL; the others have no caller and throw.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EvmTransDao_Impl implements EvmTransDao {
  // One shared message for every unimplemented method, so any call that reaches one of them fails
  // at once with the same text.
  private static final String NOT_USED = "No caller in this app, so no SQL was written for it";

  private final RoomDatabase __db;

  // One converter instance per DAO; it turns deserializedData into JSON text on write and back
  // into an object on read.
  private final TransDataConverter __transDataConverter = new TransDataConverter();

  // Built once in the constructor; insert(List) acquires the statement once, then binds and runs
  // it for each entity.
  private final EntityInsertionAdapter<TransInfoEvm> __insertionAdapterOfTransInfoEvm;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllTempTrans;

  public EvmTransDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransInfoEvm = new EntityInsertionAdapter<TransInfoEvm>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE on the (publicKey, chainName, chainId, hash) key, so writing a hash
        // that is already stored replaces the old row. For example, a pending row with timestamp 0
        // is overwritten when the same hash comes back with a real timestamp.
        return "INSERT OR REPLACE INTO `trans_info_evm` (`publicKey`,`chainName`,`chainId`,`from`,`to`,`hash`,`value`,`data`,`gasLimit`,`gasSpent`,`gasPrice`,`fees`,`type`,`nonce`,`maxPriorityFeePerGas`,`maxFeePerGas`,`timestamp`,`status`,`deserializedData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TransInfoEvm entity) {
        // The bind indexes follow the column list above one for one. Fields 1 to 14 use
        // bindString, which rejects null, matching their NOT NULL columns.
        statement.bindString(1, entity.getPublicKey());
        statement.bindString(2, entity.getChainName());
        statement.bindLong(3, entity.getChainId());
        statement.bindString(4, entity.getFrom());
        statement.bindString(5, entity.getTo());
        statement.bindString(6, entity.getHash());
        statement.bindString(7, entity.getValue());
        statement.bindString(8, entity.getData());
        statement.bindString(9, entity.getGasLimit());
        statement.bindString(10, entity.getGasSpent());
        statement.bindString(11, entity.getGasPrice());
        statement.bindString(12, entity.getFees());
        statement.bindString(13, entity.getType());
        statement.bindString(14, entity.getNonce());
        // The three nullable columns go through bindNullable, so a null value becomes SQL NULL.
        bindNullable(statement, 15, entity.getMaxPriorityFeePerGas());
        bindNullable(statement, 16, entity.getMaxFeePerGas());
        statement.bindLong(17, entity.getTimestamp());
        statement.bindLong(18, entity.getStatus());
        // Stores whatever text the converter returns, or NULL if it returns null.
        bindNullable(statement, 19, __transDataConverter.jsonToString(entity.getDeserializedData()));
      }
    };
    // Pending rows of every wallet and chain.
    this.__preparedStmtOfDeleteAllTempTrans = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches timestamp 0 exactly; rows with any real timestamp are kept.
        final String _query = "delete from trans_info_evm where timestamp = 0";
        return _query;
      }
    };
  }

  @Override
  public Object getAllEvmTrans(final String publicKey, final String chainName, final long chainId,
      final Continuation<? super List<TransInfoEvm>> continuation) {
    // upper() on both sides makes the match case-insensitive for ASCII letters, so 0xAbC matches a
    // stored 0XABC. Descending order puts pending rows (timestamp 0) after rows with positive
    // timestamps.
    final String _sql = "SELECT * FROM trans_info_evm where upper(publicKey) = upper(?) and chainName = ? and chainId = ? order by timestamp desc";
    // Acquires a pooled query with three argument slots; it must be released, which the finally
    // block below does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, publicKey);
    _statement.bindString(2, chainName);
    _statement.bindLong(3, chainId);
    // The signal lets coroutine cancellation stop a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false because this is a read, so no transaction is opened; the Callable runs on Room's query
    // executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TransInfoEvm>>() {
      @Override
      public List<TransInfoEvm> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Pre-sized from the cursor's row count; no matching rows gives an empty list, not null.
          final List<TransInfoEvm> _result = new ArrayList<TransInfoEvm>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_TransInfoEvm(_cursor));
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a row fails to convert.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<TransInfoEvm> tokens,
      final Continuation<? super Unit> continuation) {
    // true runs the work inside Room's transaction dispatcher. The explicit transaction below
    // makes the whole list commit or roll back as one unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTransInfoEvm.insert(tokens);
          // Without this mark, endTransaction rolls back, so an exception from any row leaves none
          // of the list stored.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllTempTrans(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and given back to the shared statement in finally, so
        // the compiled DELETE is reused on later calls.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTempTrans.acquire();
        __db.beginTransaction();
        try {
          // The affected row count is discarded; deleting nothing is not an error.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllTempTrans.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllEvmTransByMint(final String publicKey, final String chainName,
      final long chainId, final String to,
      final Continuation<? super List<TransInfoEvm>> continuation) {
    // Throws before touching the database or the continuation, so a suspend caller gets the
    // exception at once.
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfoEvm> getAllTrans(final String publicKey,
      final String chainName, final long chainId) {
    // The paging-based reads throw the same way; getAllEvmTrans is the only read here that returns
    // rows.
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfoEvm> getInTrans(final String publicKey,
      final String chainName, final long chainId, final String from) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfoEvm> getOutTrans(final String publicKey,
      final String chainName, final long chainId, final String from) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfoEvm> getAllTransByMint(final String publicKey,
      final String chainName, final long chainId, final String to) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfoEvm> getFailTrans(final String publicKey,
      final String chainName, final long chainId) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfoEvm> getFailTransByMint(final String publicKey,
      final String chainName, final long chainId, final String to) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfoEvm> getInTransByMint(final String publicKey,
      final String chainName, final long chainId, final String from, final String to) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfoEvm> getOutTransByMint(final String publicKey,
      final String chainName, final long chainId, final String from, final String to) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object insert(final TransInfoEvm token, final Continuation<? super Unit> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object update(final TransInfoEvm token, final Continuation<? super Unit> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object delete(final TransInfoEvm token, final Continuation<? super Unit> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object getRecentTran(final String publicKey, final String chainName, final long chainId,
      final Continuation<? super TransInfoEvm> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object getOldestSignature(final Continuation<? super String> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  // Each column is looked up by name with getColumnIndexOrThrow, so a renamed column raises an
  // exception instead of reading the wrong field. The argument order must match the TransInfoEvm
  // constructor.
  private TransInfoEvm __entityCursorConverter_TransInfoEvm(Cursor cursor) {
    return new TransInfoEvm(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "publicKey")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "chainName")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "chainId")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "from")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "to")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "hash")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "value")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "data")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "gasLimit")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "gasSpent")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "gasPrice")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "fees")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "nonce")),
        getNullableString(cursor, "maxPriorityFeePerGas"),
        getNullableString(cursor, "maxFeePerGas"),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status")),
        __transDataConverter.stringToJson(getNullableString(cursor, "deserializedData")));
  }

  // isNull is checked first so that a NULL cell reliably gives null.
  private static String getNullableString(Cursor cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Empty because this DAO creates its own TransDataConverter instead of asking Room for one.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
