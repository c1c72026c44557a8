/*
 * Stores and reads transaction history rows in trans_info for a wallet key on a given chain.
 * insertAll writes a batch through one insertion adapter inside a transaction. The two list reads
 * each build a pooled query with their own filter and hand it to __queryList. That helper runs the
 * query as a cancellable suspend call and maps each row through __entityCursorConverter_TransInfo.
 * The data column and amountTransfered travel as text through two converters, which the bind step
 * and the cursor converter use in matching pairs.
 */
package com.zendetor.api.infrastructure.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendetor.api.infrastructure.db.dao.converter.BigIntegerConverter;
import com.zendetor.api.infrastructure.db.dao.converter.TransDataConverter;
import com.zendetor.api.infrastructure.db.table.TransInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style implementation of TransDao over trans_info; publicKey matches ignoring case. Only the
 * methods the SDK calls have SQL; the others have no caller and throw.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransDao_Impl implements TransDao {
  private static final String NOT_USED = "No caller in this app, so no SQL was written for it";

  // Database that the insertion adapter and every query below run on.
  private final RoomDatabase __db;

  // Paired with bind and the cursor converter: amountTransfered is held as text in its column, not
  // as a 64-bit INTEGER.
  private final BigIntegerConverter __bigIntegerConverter = new BigIntegerConverter();

  // Turns the data object into text for the data column and back again when rows are read.
  private final TransDataConverter __transDataConverter = new TransDataConverter();

  /**
   * INSERT OR REPLACE: a re-fetched transaction overwrites the stored copy.
   */
  private final EntityInsertionAdapter<TransInfo> __insertionAdapterOfTransInfo;

  public TransDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransInfo = new EntityInsertionAdapter<TransInfo>(__db) {
      @Override
      public String createQuery() {
        // Sixteen placeholders, filled in this exact column order by bind below; adding a column
        // means changing the list, the placeholder count and bind together.
        return "INSERT OR REPLACE INTO `trans_info` (`publicKey`,`chainName`,`chainId`,`type`,`lamportsChange`,`lamportsFee`,`signature`,`blockTime`,`status`,`data`,`mint`,`sender`,`receiver`,`amountTransfered`,`lamportsTransfered`,`isToOrFrom`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TransInfo entity) {
        statement.bindString(1, entity.getPublicKey());
        statement.bindString(2, entity.getChainName());
        statement.bindLong(3, entity.getChainId());
        statement.bindString(4, entity.getType());
        // lamportsChange and lamportsFee are stored as integers through bindLong.
        statement.bindLong(5, entity.getLamportsChange());
        statement.bindLong(6, entity.getLamportsFee());
        statement.bindString(7, entity.getSignature());
        statement.bindLong(8, entity.getBlockTime());
        statement.bindLong(9, entity.getStatus());
        // Converter output may be null, in which case bindNullable writes NULL; the reader passes
        // NULL back to stringToObj.
        bindNullable(statement, 10, __transDataConverter.objToString(entity.getData()));
        statement.bindString(11, entity.getMint());
        // sender and receiver may be null and are written as NULL when they are.
        bindNullable(statement, 12, entity.getSender());
        bindNullable(statement, 13, entity.getReceiver());
        // A null amount, or a null from the converter, becomes NULL; otherwise the text form is
        // stored.
        bindNullable(statement, 14, __bigIntegerConverter.objToString(entity.getAmountTransfered()));
        // lamportsTransfered is a boxed, nullable number; null goes in as SQL NULL because
        // bindLong cannot take null.
        if (entity.getLamportsTransfered() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getLamportsTransfered());
        }
        // isToOrFrom is an integer flag, bound and read back as a plain number.
        statement.bindLong(16, entity.isToOrFrom());
      }
    };
  }

  @Override
  public Object getAllTokenTrans(final String publicKey, final String chainName,
      final long chainId, final String mint,
      final Continuation<? super List<TransInfo>> continuation) {
    // publicKey matches in any case, so "AbC" finds rows stored as "abc"; chainName, chainId and
    // mint must match exactly. Newest first by blockTime.
    final String _sql = "SELECT * FROM trans_info where upper(publicKey) = upper(?) and chainName = ? and chainId = ? and mint = ? order by blockTime desc";
    // Four placeholders, bound below in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindString(1, publicKey);
    _statement.bindString(2, chainName);
    _statement.bindLong(3, chainId);
    _statement.bindString(4, mint);
    return __queryList(_statement, continuation);
  }

  /**
   * SOL history: SolanaService stores it under mint "" (the interface's query names the wrapped
   * SOL mint, so both are read).
   */
  @Override
  public Object getAllSolTrans(final String publicKey, final String chainName, final long chainId,
      final Continuation<? super List<TransInfo>> continuation) {
    // Any other mint is excluded. Only three placeholders are needed because both accepted mint
    // values are written into the SQL itself.
    final String _sql = "SELECT * FROM trans_info where upper(publicKey) = upper(?) and chainName = ? and chainId = ? and (mint = '' or mint = 'So11111111111111111111111111111111111111112') order by blockTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, publicKey);
    _statement.bindString(2, chainName);
    _statement.bindLong(3, chainId);
    return __queryList(_statement, continuation);
  }

  @Override
  public Object insertAll(final List<TransInfo> tokens,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list goes in one transaction, so all rows are kept, or none if an insert
        // throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTransInfo.insert(tokens);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public PagingSource<Integer, TransInfo> getAllTrans(final String publicKey,
      final String chainName, final long chainId) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfo> getInTrans(final String publicKey,
      final String chainName, final long chainId, final String to) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfo> getOutTrans(final String publicKey,
      final String chainName, final long chainId, final String from) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfo> getAllTransByMint(final String publicKey,
      final String chainName, final long chainId, final String mint) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfo> getFailTrans(final String publicKey,
      final String chainName, final long chainId) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfo> getFailTransByMint(final String publicKey,
      final String chainName, final long chainId, final String mint) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfo> getInTransByMint(final String publicKey,
      final String chainName, final long chainId, final String to, final String mint) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, TransInfo> getOutTransByMint(final String publicKey,
      final String chainName, final long chainId, final String from, final String mint) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object insert(final TransInfo token, final Continuation<? super Unit> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object update(final TransInfo token, final Continuation<? super Unit> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object delete(final TransInfo token, final Continuation<? super Unit> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object getRecentTran(final String publicKey, final String chainName, final long chainId,
      final Continuation<? super TransInfo> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object getOldestSignature(final Continuation<? super String> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object testGetAllTrans(final String publicKey, final String chainName, final long chainId,
      final Continuation<? super List<TransInfo>> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  // Serves both list reads. It takes a query that is already bound and releases it in finally, so
  // callers must not use or release the query after passing it in.
  private Object __queryList(final RoomSQLiteQuery _statement,
      final Continuation<? super List<TransInfo>> continuation) {
    // Cancelling the calling coroutine fires this signal, which can abort the query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TransInfo>>() {
      @Override
      public List<TransInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front; no rows gives an empty list, not null.
          final List<TransInfo> _result = new ArrayList<TransInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_TransInfo(_cursor));
          }
          return _result;
        } finally {
          // The cursor and the pooled query are freed even when row conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  private TransInfo __entityCursorConverter_TransInfo(Cursor cursor) {
    // Looked up once because it is used twice, for the isNull check and the getLong read.
    final int _cursorIndexOfLamportsTransfered = CursorUtil.getColumnIndexOrThrow(cursor, "lamportsTransfered");
    // Arguments follow TransInfo's constructor order. Each column is located by name, so a missing
    // column throws from getColumnIndexOrThrow.
    return new TransInfo(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "publicKey")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "chainName")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "chainId")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "lamportsChange")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "lamportsFee")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "signature")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "blockTime")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "status")),
        __transDataConverter.stringToObj(getNullableString(cursor, "data")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mint")),
        getNullableString(cursor, "sender"),
        getNullableString(cursor, "receiver"),
        __bigIntegerConverter.stringToObj(getNullableString(cursor, "amountTransfered")),
        cursor.isNull(_cursorIndexOfLamportsTransfered) ? null : cursor.getLong(_cursorIndexOfLamportsTransfered),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isToOrFrom")));
  }

  // Returns null for SQL NULL instead of reading the column as text; a missing column throws.
  private static String getNullableString(Cursor cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(_index) ? null : cursor.getString(_index);
  }

  // Write-side counterpart of getNullableString: null becomes SQL NULL and any other value is
  // bound as text.
  private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Returns an empty list because both converters are created directly as fields of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
