/*
 * Stores and reads NFT rows of one chain in the nft_info table, with every method working on the
 * one database handle passed to the constructor. Writes go through a single insertion adapter
 * whose bind step maps each NftInfo field to a numbered placeholder. Reads go through a cursor
 * converter that rebuilds NftInfo from the same columns. Both paths pass metadata and evmData
 * through one shared converter instance, so text is written and parsed by matching rules. Each
 * suspend method hands a Callable and the caller's Continuation to CoroutinesRoom.execute, which
 * runs the work off the caller's thread.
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

import com.zendetor.api.infrastructure.db.table.NftInfo;
import com.zendetor.api.infrastructure.db.table.TokenNFTListDataConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style implementation of NftInfoDao over nft_info. metadata and evmData are JSON text through
 * TokenNFTListDataConverter. Only the methods the SDK calls have SQL; the others have no caller and
 * throw.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NftInfoDao_Impl implements NftInfoDao {
  private static final String NOT_USED = "No caller in this app, so no SQL was written for it";

  // The insertion adapter and the shared delete statement are both built against this handle in
  // the constructor, and every query and transaction below runs on it.
  private final RoomDatabase __db;

  // One instance serves both bind and the cursor converter, so a value written by objToString or
  // evmObjToString is read back by the paired stringToObj or evmStringToObj.
  private final TokenNFTListDataConverter __tokenNFTListDataConverter = new TokenNFTListDataConverter();

  // Built once and reused for every insertAll batch, so the INSERT text is compiled once rather
  // than per call.
  private final EntityInsertionAdapter<NftInfo> __insertionAdapterOfNftInfo;

  // Pooled statement compiled once; deleteAll must acquire it before use and release it afterwards
  // or it is not returned to the pool.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NftInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNftInfo = new EntityInsertionAdapter<NftInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row that conflicts with a stored one on a unique constraint
        // replaces it, so writing a re-fetched NFT list overwrites instead of failing. The sixteen
        // placeholders are filled in this column order by bind below.
        return "INSERT OR REPLACE INTO `nft_info` (`chainName`,`chainId`,`address`,`image`,`symbol`,`name`,`sellerFeeBasisPoints`,`description`,`externalUrl`,`animationUrl`,`metadata`,`evmData`,`isSemiFungible`,`sftMint`,`sftBalance`,`isSuspicious`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NftInfo entity) {
        statement.bindString(1, entity.getChainName());
        statement.bindLong(2, entity.getChainId());
        statement.bindString(3, entity.getAddress());
        statement.bindString(4, entity.getImage());
        statement.bindString(5, entity.getSymbol());
        statement.bindString(6, entity.getName());
        // sellerFeeBasisPoints is a boxed, nullable number and bindLong cannot take null, so null
        // is written as SQL NULL; the reader maps NULL back to null.
        if (entity.getSellerFeeBasisPoints() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSellerFeeBasisPoints());
        }
        // description and animationUrl may be null; bindNullable writes NULL for them instead of
        // passing null to bindString.
        bindNullable(statement, 8, entity.getDescription());
        statement.bindString(9, entity.getExternalUrl());
        bindNullable(statement, 10, entity.getAnimationUrl());
        // Converter output may be null, hence bindNullable; getNullableString on the read side
        // hands NULL back to the converter the same way.
        bindNullable(statement, 11, __tokenNFTListDataConverter.objToString(entity.getMetadata()));
        bindNullable(statement, 12, __tokenNFTListDataConverter.evmObjToString(entity.getEvmData()));
        // SQLite has no boolean type: true is stored as 1 and false as 0, and the reader treats
        // any non-zero value as true.
        statement.bindLong(13, entity.isSemiFungible() ? 1 : 0);
        statement.bindString(14, entity.getSftMint());
        statement.bindLong(15, entity.getSftBalance());
        // isSuspicious is an integer, not a boolean; it is stored and read back as a plain number.
        statement.bindLong(16, entity.isSuspicious());
      }
    };
    // Clears the NFTs of every chain.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM nft_info";
        return _query;
      }
    };
  }

  @Override
  public Object getAll(final String chainName, final long chainId,
      final Continuation<? super List<NftInfo>> continuation) {
    // Both chain name and chain id must match, so the same name under another id is excluded. Rows
    // come back in descending symbol order, and no match gives an empty list, not null.
    final String _sql = "SELECT * FROM nft_info where chainName = ? and chainId = ? order by symbol desc";
    // The 2 is the placeholder count. The query comes from a pool and must be released, which the
    // finally block in call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, chainName);
    _statement.bindLong(2, chainId);
    // Cancelling the calling coroutine fires this signal, which can abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a read, so execute opens no write transaction around it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NftInfo>>() {
      @Override
      public List<NftInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front so appending rows does not grow it.
          final List<NftInfo> _result = new ArrayList<NftInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_NftInfo(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<NftInfo> users, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction covers the whole list. If any insert throws, endTransaction runs without
        // setTransactionSuccessful and every row of the batch is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNftInfo.insert(users);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement returns to the pool even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object getAllNfts(final String chainName, final long chainId,
      final Continuation<? super List<NftInfo>> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, NftInfo> getPagingSource(final String chainName, final long chainId) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object getNftByMint(final String chainName, final long chainId, final String mint,
      final Continuation<? super NftInfo> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object getNftByMintTokenId(final String chainName, final long chainId, final String mint,
      final String tokenId, final Continuation<? super NftInfo> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public Object delete(final NftInfo user, final Continuation<? super Unit> continuation) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, NftInfo> getPagingSourcePriorityNFTContractList(
      final String chainName, final long chainId, final List<String> priorityNFTContractList) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  @Override
  public PagingSource<Integer, NftInfo> getPagingSourceByDisplayNFTContractAddress(
      final String chainName, final long chainId, final List<String> displayNftContractList) {
    throw new UnsupportedOperationException(NOT_USED);
  }

  private NftInfo __entityCursorConverter_NftInfo(Cursor cursor) {
    // Looked up once because it is used twice, for the isNull check and the getInt read.
    final int _cursorIndexOfSellerFeeBasisPoints = CursorUtil.getColumnIndexOrThrow(cursor, "sellerFeeBasisPoints");
    // Arguments follow NftInfo's constructor order. Each column is found by name, so column
    // position in SELECT * does not matter, but a missing column throws.
    return new NftInfo(
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "chainName")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "chainId")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "address")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "image")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "symbol")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
        cursor.isNull(_cursorIndexOfSellerFeeBasisPoints) ? null : cursor.getInt(_cursorIndexOfSellerFeeBasisPoints),
        getNullableString(cursor, "description"),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "externalUrl")),
        getNullableString(cursor, "animationUrl"),
        __tokenNFTListDataConverter.stringToObj(getNullableString(cursor, "metadata")),
        __tokenNFTListDataConverter.evmStringToObj(getNullableString(cursor, "evmData")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSemiFungible")) != 0,
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "sftMint")),
        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "sftBalance")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isSuspicious")));
  }

  // Finds the column by name and returns null for SQL NULL instead of reading it as text; a
  // missing column throws from getColumnIndexOrThrow.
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

  // Returns an empty list because no converter is supplied from outside; the converter used here
  // is created directly as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
