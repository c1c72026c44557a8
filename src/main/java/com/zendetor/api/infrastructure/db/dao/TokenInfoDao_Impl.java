/*
 * Reads and writes the token_info table on a Room database, and joins it with spl_token and rates
 * to build the token lists shown for one wallet and chain. The constructor builds one insertion
 * adapter, one update adapter and six reusable statements. The write methods acquire these, run
 * them inside a transaction through CoroutinesRoom and release them in finally. Read methods bind
 * their arguments into a pooled RoomSQLiteQuery and then either run it once through
 * CoroutinesRoom, hand it to a LimitOffsetPagingSource, or wrap it in LiveData that reruns
 * whenever the joined tables change. Every path converts amount and divideDecimals with the one
 * shared BigIntegerConverter.
 */
package com.zendetor.api.infrastructure.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zendetor.api.infrastructure.db.dao.converter.BigIntegerConverter;
import com.zendetor.api.infrastructure.db.result.TokenInfoJoinSplTokenRates;
import com.zendetor.api.infrastructure.db.table.TokenInfo;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each method that returns Object takes a Kotlin Continuation and returns what
 * CoroutinesRoom.execute returns, which is how a Kotlin suspend function appears from Java. The
 * caller receives Unit, the mapped row, the list or null when the coroutine resumes. The
 * annotation silences unchecked warnings from the generic Callables and adapters.
 */
@SuppressWarnings("unchecked")
public final class TokenInfoDao_Impl implements TokenInfoDao {
  /**
   * Database that every adapter, statement and query in this class is bound to. Transactions are
   * begun and ended on it directly inside each write Callable.
   */
  private final RoomDatabase __db;

  /**
   * One converter instance serves every bind and every read. Stored amount and divideDecimals text
   * therefore always pass through the same objToString and stringToObj pair, and a null from
   * objToString is bound as SQL NULL.
   */
  private final BigIntegerConverter __bigIntegerConverter = new BigIntegerConverter();

  /**
   * Binds all ten token_info columns of one entity into an INSERT OR REPLACE. insert, insertAll
   * and insertSeparateAddress all share it.
   */
  private final EntityInsertionAdapter<TokenInfo> __insertionAdapterOfTokenInfo;

  /**
   * Rewrites a whole row, located by its four key columns. Only updateAll uses it.
   */
  private final EntityDeletionOrUpdateAdapter<TokenInfo> __updateAdapterOfTokenInfo;

  /**
   * Reusable compiled statement behind updateState. Every acquire must be paired with a release so
   * that later calls can reuse the statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  /**
   * Statement behind updateDisplayStatus1. It has no placeholders, so nothing is bound before it
   * runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayStatus1;

  /**
   * Statement behind updateDisplayStatus2. It takes no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDisplayStatus2;

  /**
   * Statement behind updateHiddenStatus. It takes no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHiddenStatus;

  /**
   * Statement behind hidden. Its only argument is an address.
   */
  private final SharedSQLiteStatement __preparedStmtOfHidden;

  /**
   * Statement behind deleteToken. It takes four key arguments in placeholder order.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteToken;

  /**
   * Builds the adapter and statement objects around the given database and runs no SQL itself.
   * Each createQuery below supplies the text that its object compiles when first used.
   */
  public TokenInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTokenInfo = new EntityInsertionAdapter<TokenInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that clashes on a unique or
        // primary key and then insert this one. Re-inserting a known token therefore overwrites it
        // instead of failing. The column order here fixes bind indexes 1 to 10 below.
        return "INSERT OR REPLACE INTO `token_info` (`publicKey`,`chainName`,`chainId`,`address`,`tokenSymbol`,`amount`,`decimals`,`displayState`,`updateTime`,`divideDecimals`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TokenInfo entity) {
        // A String column whose getter returns null is bound as NULL, because bindString needs a
        // non-null value. The same pattern repeats for chainName, address and tokenSymbol.
        if (entity.getPublicKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPublicKey());
        }
        if (entity.getChainName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getChainName());
        }
        // chainId, decimals, displayState and updateTime are primitives, so they are always bound
        // as integers and never as NULL.
        statement.bindLong(3, entity.getChainId());
        if (entity.getAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAddress());
        }
        if (entity.getTokenSymbol() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTokenSymbol());
        }
        // amount is bound as text at index 6 after conversion. A null result from the converter
        // becomes SQL NULL instead of a string.
        String _tmp = __bigIntegerConverter.objToString(entity.getAmount());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        statement.bindLong(7, entity.getDecimals());
        statement.bindLong(8, entity.getDisplayState());
        statement.bindLong(9, entity.getUpdateTime());
        // divideDecimals takes the same converter path into index 10. The paging queries later
        // divide by this stored value in SQL.
        String _tmp_1 = __bigIntegerConverter.objToString(entity.getDivideDecimals());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfTokenInfo = new EntityDeletionOrUpdateAdapter<TokenInfo>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE means that if the new values collide with another row's unique key,
        // SQLite deletes that other row instead of aborting. The WHERE clause matches publicKey
        // exactly, unlike the upper() comparisons in the other queries, so a row stored under a
        // different letter case of the key is left unchanged.
        return "UPDATE OR REPLACE `token_info` SET `publicKey` = ?,`chainName` = ?,`chainId` = ?,`address` = ?,`tokenSymbol` = ?,`amount` = ?,`decimals` = ?,`displayState` = ?,`updateTime` = ?,`divideDecimals` = ? WHERE `publicKey` = ? AND `chainName` = ? AND `chainId` = ? AND `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TokenInfo entity) {
        // Indexes 1 to 10 repeat the insertion binding for the SET list, in the same column order.
        if (entity.getPublicKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPublicKey());
        }
        if (entity.getChainName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getChainName());
        }
        statement.bindLong(3, entity.getChainId());
        if (entity.getAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAddress());
        }
        if (entity.getTokenSymbol() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTokenSymbol());
        }
        String _tmp = __bigIntegerConverter.objToString(entity.getAmount());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        statement.bindLong(7, entity.getDecimals());
        statement.bindLong(8, entity.getDisplayState());
        statement.bindLong(9, entity.getUpdateTime());
        String _tmp_1 = __bigIntegerConverter.objToString(entity.getDivideDecimals());
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_1);
        }
        // Indexes 11 to 14 bind the same entity's key for the WHERE clause. SET therefore writes
        // the key columns back to the values they already match, and this adapter can never move a
        // row to a new key.
        if (entity.getPublicKey() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPublicKey());
        }
        if (entity.getChainName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getChainName());
        }
        statement.bindLong(13, entity.getChainId());
        if (entity.getAddress() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getAddress());
        }
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // publicKey is compared case-insensitively through upper() on both sides, while chainName,
        // chainId and address must match exactly. The placeholder order is state, updateTime,
        // publicKey, chainName, chainId, address, and updateState binds in this order, not in its
        // parameter order.
        final String _query = "update token_info set displayState =?,updateTime=? where upper(publicKey) =upper( ?)  and chainName = ? and chainId =? and address =? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDisplayStatus1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Applies to every row of every wallet and chain. Rows in displayState -1 or 0 move to -2,
        // and all other states are left alone.
        final String _query = "update token_info set displayState = -2 where displayState = -1 or displayState = 0 ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDisplayStatus2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Table-wide move of displayState 1 to 2. Rows already at 2 are unaffected, so a second
        // run changes nothing more.
        final String _query = "update token_info set displayState = 2 where displayState = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateHiddenStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Table-wide move of displayState -3 to 2, across all wallets and chains.
        final String _query = "update token_info set displayState = 2 where displayState = -3";
        return _query;
      }
    };
    this.__preparedStmtOfHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on address alone, exactly and case-sensitively. The same address is set to -2 in
        // every wallet and chain that holds it.
        final String _query = "update token_info set displayState = -2 where address = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run chainName, chainId, publicKey, address, and deleteToken binds in that
        // order. Only publicKey is compared case-insensitively.
        final String _query = "delete from token_info where chainName=? and chainId=? and upper(publicKey)=upper(?) and address=?";
        return _query;
      }
    };
  }

  /**
   * Passing true as execute's second argument runs the Callable on Room's transaction path. The
   * single insert is also wrapped in an explicit transaction.
   */
  @Override
  public Object insert(final TokenInfo token, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction opens before the adapter runs so that the insert and its commit or
        // rollback form one unit.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTokenInfo.insert(token);
          // Must follow the insert. endTransaction commits only if this flag was set, so an
          // exception thrown by insert skips it and the write is rolled back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs in finally on both the success and the failure path, so the
          // transaction is never left open on the database.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The whole list is written under one transaction: every row goes in, or none does if any row
   * throws. An empty list commits an empty transaction.
   */
  @Override
  public Object insertAll(final List<TokenInfo> tokens,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter runs its INSERT OR REPLACE once per element. Two elements with the same
          // key leave only the later one stored, because the second insert replaces the first.
          __insertionAdapterOfTokenInfo.insert(tokens);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Performs exactly the same INSERT OR REPLACE of one entity as insert, through the same adapter
   * and transaction steps. Nothing in this method treats the row differently.
   */
  @Override
  public Object insertSeparateAddress(final TokenInfo token,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTokenInfo.insert(token);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * All updates share one transaction, so a failure partway through rolls back the earlier updates
   * too.
   */
  @Override
  public Object updateAll(final List<TokenInfo> tokens,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the update once per entity and returns an affected-row total that
          // is discarded here. An entity whose key matches no row changes nothing and is not
          // inserted.
          __updateAdapterOfTokenInfo.handleMultiple(tokens);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Binds all six arguments before the transaction opens, then executes the statement once. No
   * count is returned, so a call that matches no row is indistinguishable from one that updates a
   * row.
   */
  @Override
  public Object updateState(final String publicKey, final String chainName, final long chainId,
      final String address, final int state, final long updateTime,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The acquired statement is shared with other calls, which is why the release in finally
        // runs on every path, including a failed update.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updateTime);
        _argIndex = 3;
        // A null publicKey is bound as NULL. upper(NULL) compared with anything is NULL in SQL, so
        // no row matches and the call changes nothing.
        if (publicKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, publicKey);
        }
        _argIndex = 4;
        if (chainName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chainName);
        }
        _argIndex = 5;
        _stmt.bindLong(_argIndex, chainId);
        _argIndex = 6;
        if (address == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, address);
        }
        // The transaction opens only after binding. A bind failure therefore never leaves a
        // transaction open, although the acquired statement is still held at that point.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The release sits in the same finally as endTransaction, so it follows both a
          // successful and a thrown update.
          __preparedStmtOfUpdateState.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Needs no binding. The statement is acquired, executed in a transaction and released in the
   * same way as in updateState.
   */
  @Override
  public Object updateDisplayStatus1(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisplayStatus1.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDisplayStatus1.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Same flow as updateDisplayStatus1, for the move from 1 to 2. These two methods read and write
   * disjoint states, so calling them in either order gives the same final table.
   */
  @Override
  public Object updateDisplayStatus2(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDisplayStatus2.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateDisplayStatus2.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Moves -3 rows to 2. updateDisplayStatus2 also writes state 2 but never reads it, so running
   * the two methods in either order ends the same.
   */
  @Override
  public Object updateHiddenStatus(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHiddenStatus.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateHiddenStatus.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Marks every row with this address across all wallets and chains, in one transaction.
   */
  @Override
  public Object hidden(final String address, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The single placeholder takes the address. A null address is bound as NULL, and address =
        // NULL is never true, so no row changes.
        final SupportSQLiteStatement _stmt = __preparedStmtOfHidden.acquire();
        int _argIndex = 1;
        if (address == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, address);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfHidden.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes the row with this key. Deleting a key that is not present does nothing and reports
   * nothing.
   */
  @Override
  public Object deleteToken(final String publicKey, final String chainName, final long chainId,
      final String address, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The bind order differs from the parameter list. chainName goes to index 1 and publicKey
        // to index 3, following the placeholders of the delete statement.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteToken.acquire();
        int _argIndex = 1;
        if (chainName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chainName);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, chainId);
        _argIndex = 3;
        if (publicKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, publicKey);
        }
        _argIndex = 4;
        if (address == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, address);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteToken.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Single-row read by key. The arguments are bound before execute, and the Callable then runs off
   * the transaction path with a cancellation signal tied to the coroutine. There is no
   * displayState filter, so a row in any state is returned.
   */
  @Override
  public Object getWalletTokenByAddress(final String publicKey, final String chainName,
      final long chainId, final String address,
      final Continuation<? super TokenInfo> continuation) {
    final String _sql = "SELECT * FROM token_info where upper(publicKey) = upper(?) and chainName = ? and chainId = ? and address = ? ";
    // Acquires a pooled query sized for four arguments. It must be released exactly once, which
    // the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    _argIndex = 2;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chainId);
    _argIndex = 4;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TokenInfo>() {
      @Override
      public TokenInfo call() throws Exception {
        // The false argument skips copying the cursor into memory, and the null means this call
        // passes no signal of its own to the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name because SELECT * does not fix their positions. A missing
          // column throws immediately instead of filling the wrong field.
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTokenSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSymbol");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
          final int _cursorIndexOfDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "displayState");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfDivideDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "divideDecimals");
          final TokenInfo _result;
          // Only the first row is mapped. publicKey is compared case-insensitively, so rows stored
          // as "AbC" and "abc" can both match, and SQLite decides which comes first. No matching
          // row yields null.
          if(_cursor.moveToFirst()) {
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final long _tmpChainId;
            _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpTokenSymbol;
            if (_cursor.isNull(_cursorIndexOfTokenSymbol)) {
              _tmpTokenSymbol = null;
            } else {
              _tmpTokenSymbol = _cursor.getString(_cursorIndexOfTokenSymbol);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            final BigInteger _tmpAmount;
            // The raw text, or null, goes to stringToObj. The entity receives whatever the
            // converter returns for that input.
            _tmpAmount = __bigIntegerConverter.stringToObj(_tmp);
            final int _tmpDecimals;
            _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
            final int _tmpDisplayState;
            _tmpDisplayState = _cursor.getInt(_cursorIndexOfDisplayState);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDivideDecimals)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDivideDecimals);
            }
            final BigInteger _tmpDivideDecimals;
            _tmpDivideDecimals = __bigIntegerConverter.stringToObj(_tmp_1);
            // The argument order must match TokenInfo's constructor, which is the same order as
            // the ten insert columns.
            _result = new TokenInfo(_tmpPublicKey,_tmpChainName,_tmpChainId,_tmpAddress,_tmpTokenSymbol,_tmpAmount,_tmpDecimals,_tmpDisplayState,_tmpUpdateTime,_tmpDivideDecimals);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query returned in finally, so a mapping exception
          // leaks neither. After release the query object must not be run again.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Checks for any row with this chainName, chainId and exact displayState. publicKey is not part
   * of the filter, so the check spans all wallets.
   */
  @Override
  public Object isSeparateAddressExist(final String chainName, final long chainId,
      final int displayState, final Continuation<? super Boolean> continuation) {
    // EXISTS always yields exactly one row holding 0 or 1, so the method returns false or true.
    // The null branches below cover only a missing row or a NULL value.
    final String _sql = "SELECT EXISTS (SELECT address from token_info where chainName=? and chainId=?  and displayState = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, chainId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, displayState);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // Any nonzero integer counts as true. The 1 that EXISTS returns becomes true, and 0
              // becomes false.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Builds the SQL at call time because the IN list needs one placeholder per element of source.
   * Both the statement and its argument count are sized to match that list.
   */
  @Override
  public Object getAllTokenChoiceList(final String publicKey, final String chainName,
      final long chainId, final List<Integer> source,
      final Continuation<? super List<TokenInfoJoinSplTokenRates>> continuation) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The inner query joins each token to spl_token and rates with case-insensitive address
    // matching and keeps displayState 1 or 2 for one wallet and chain. It computes total as amount
    // times rate with no decimal scaling. The outer SELECT lists only the fourteen mapped columns,
    // so total is dropped.
    _stringBuilder.append("SELECT `publicKey`, `chainName`, `chainId`, `address`, `tokenSymbol`, `amount`, `decimals`, `displayState`, `updateTime`, `divideDecimals`, `symbol`, `logoURI`, `rate`, `change24` FROM (SELECT token.*, token.amount*rates.rate total,symbol,spl.logoURI,rates.rate,rates.change24 FROM token_info as token LEFT JOIN spl_token spl on spl.chainName = token.chainName and spl.chainId = token.chainId and upper(token.address) = upper(spl.address) LEFT JOIN rates on rates.chainName = token.chainName and rates.chainId = token.chainId and upper(token.address) = upper(rates.address) where (token.displayState = 1 or token.displayState = 2)  and upper(token.publicKey) = upper(");
    _stringBuilder.append("?");
    _stringBuilder.append(") and token.chainName=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and token.chainId=");
    _stringBuilder.append("?");
    // Filtering on spl.source in WHERE makes the LEFT JOIN to spl_token behave like an inner join.
    // A token with no spl_token row has a NULL source, NULL IN (...) is not true, and the token is
    // dropped.
    _stringBuilder.append(" and spl.source in (");
    final int _inputSize = source.size();
    // appendPlaceholders writes n comma-separated question marks. An empty source list yields IN
    // (), which SQLite treats as matching nothing, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows sort by the native address first, since that comparison is 1 for 'native' and 0
    // otherwise. Then total descending, with SQLite putting NULL totals (no rate) last in
    // descending order. Then raw amount, then newest updateTime.
    _stringBuilder.append(")  order by token.address ='native' desc,total desc, token.amount desc,token.updateTime desc )");
    final String _sql = _stringBuilder.toString();
    // Three fixed arguments plus one per source entry. A source of [1, 2] gives 5 and binds
    // indexes 4 and 5.
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    _argIndex = 2;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chainId);
    _argIndex = 4;
    // Elements bind in list order from index 4. A null element binds NULL, which matches no
    // source.
    for (Integer _item : source) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // A one-shot read: the result list is built once, and later table changes do not update it.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TokenInfoJoinSplTokenRates>>() {
      @Override
      public List<TokenInfoJoinSplTokenRates> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTokenSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSymbol");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
          final int _cursorIndexOfDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "displayState");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfDivideDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "divideDecimals");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURI");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfChange24 = CursorUtil.getColumnIndexOrThrow(_cursor, "change24");
          // The list is sized to the cursor's row count so it does not grow while being filled.
          final List<TokenInfoJoinSplTokenRates> _result = new ArrayList<TokenInfoJoinSplTokenRates>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TokenInfoJoinSplTokenRates _item_1;
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpLogoURI;
            if (_cursor.isNull(_cursorIndexOfLogoURI)) {
              _tmpLogoURI = null;
            } else {
              _tmpLogoURI = _cursor.getString(_cursorIndexOfLogoURI);
            }
            // rate stays null when no rates row joined, so callers can tell a missing rate from a
            // rate of zero.
            final Double _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            }
            final double _tmpChange24;
            // change24 is read with getDouble and without the isNull check that rate gets, so
            // unlike rate it is never null in the result.
            _tmpChange24 = _cursor.getDouble(_cursorIndexOfChange24);
            final TokenInfo _tmpTokenInfo;
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final long _tmpChainId;
            _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpTokenSymbol;
            if (_cursor.isNull(_cursorIndexOfTokenSymbol)) {
              _tmpTokenSymbol = null;
            } else {
              _tmpTokenSymbol = _cursor.getString(_cursorIndexOfTokenSymbol);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            final BigInteger _tmpAmount;
            _tmpAmount = __bigIntegerConverter.stringToObj(_tmp);
            final int _tmpDecimals;
            _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
            final int _tmpDisplayState;
            _tmpDisplayState = _cursor.getInt(_cursorIndexOfDisplayState);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDivideDecimals)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDivideDecimals);
            }
            final BigInteger _tmpDivideDecimals;
            _tmpDivideDecimals = __bigIntegerConverter.stringToObj(_tmp_1);
            _tmpTokenInfo = new TokenInfo(_tmpPublicKey,_tmpChainName,_tmpChainId,_tmpAddress,_tmpTokenSymbol,_tmpAmount,_tmpDecimals,_tmpDisplayState,_tmpUpdateTime,_tmpDivideDecimals);
            // The ten token fields go into a nested TokenInfo, and the four joined columns sit
            // beside it in the wrapper.
            _item_1 = new TokenInfoJoinSplTokenRates(_tmpTokenInfo,_tmpSymbol,_tmpLogoURI,_tmpRate,_tmpChange24);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns a PagingSource without running anything yet. The bound statement is handed to
   * LimitOffsetPagingSource, which adds LIMIT and OFFSET for each page, owns and releases the
   * statement, and invalidates itself when token_info, spl_token or rates change.
   */
  @Override
  public PagingSource<Integer, TokenInfoJoinSplTokenRates> getAllSelectedList(
      final String publicKey, final String chainName, final long chainId,
      final List<Integer> source) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Unlike getAllTokenChoiceList, total divides by divideDecimals, and sortAmount yields a real
    // amount with NULL amount read as 0 and NULL divideDecimals as 1. The CAST makes the division
    // real: amount 1500000 over divideDecimals 1000000 gives sortAmount 1.5, and with rate 2.0,
    // total is 3.0. A divideDecimals of 0 makes SQLite return NULL for both divisions.
    _stringBuilder.append("SELECT `publicKey`, `chainName`, `chainId`, `address`, `tokenSymbol`, `amount`, `decimals`, `displayState`, `updateTime`, `divideDecimals`, `symbol`, `logoURI`, `rate`, `change24` FROM (SELECT token.*,token.amount*rates.rate/token.divideDecimals total,CAST(IFNULL(token.amount,0) AS FLOAT)/IFNULL(token.divideDecimals,1) sortAmount,spl.symbol,spl.logoURI,rates.rate,rates.change24 FROM token_info as token LEFT JOIN spl_token spl on spl.chainName = token.chainName and spl.chainId = token.chainId and upper(token.address) = upper(spl.address) LEFT JOIN rates on rates.chainName = token.chainName and rates.chainId = token.chainId and upper(token.address) = upper(rates.address) where (token.displayState = 1 or token.displayState = 2) and upper(token.publicKey) = upper(");
    _stringBuilder.append("?");
    _stringBuilder.append(") and token.chainName=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and token.chainId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and spl.source in (");
    // Only source is variable here, so the placeholder count is three plus its size, the same as
    // in getAllTokenChoiceList.
    final int _inputSize = source.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Ordering uses the scaled sortAmount instead of raw amount. Tokens with different decimals
    // are therefore compared on their divided values.
    _stringBuilder.append(") order by token.address ='native' desc,total desc, sortAmount desc,token.updateTime desc )");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 3 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    _argIndex = 2;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chainId);
    _argIndex = 4;
    // The same binding loop as in getAllTokenChoiceList, starting at index 4 after the three fixed
    // arguments.
    for (Integer _item : source) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The three table names tell the paging source what to watch. A write to any of them
    // invalidates the source, and the pager reloads from a fresh source.
    return new LimitOffsetPagingSource<TokenInfoJoinSplTokenRates>(_statement, __db, "token_info","spl_token","rates") {
      @Override
      protected List<TokenInfoJoinSplTokenRates> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
        final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(cursor, "chainName");
        final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(cursor, "chainId");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
        final int _cursorIndexOfTokenSymbol = CursorUtil.getColumnIndexOrThrow(cursor, "tokenSymbol");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(cursor, "decimals");
        final int _cursorIndexOfDisplayState = CursorUtil.getColumnIndexOrThrow(cursor, "displayState");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
        final int _cursorIndexOfDivideDecimals = CursorUtil.getColumnIndexOrThrow(cursor, "divideDecimals");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
        final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(cursor, "logoURI");
        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
        final int _cursorIndexOfChange24 = CursorUtil.getColumnIndexOrThrow(cursor, "change24");
        // The list holds only the rows of the current page, sized from that page's cursor.
        final List<TokenInfoJoinSplTokenRates> _result = new ArrayList<TokenInfoJoinSplTokenRates>(cursor.getCount());
        while(cursor.moveToNext()) {
          final TokenInfoJoinSplTokenRates _item_1;
          final String _tmpSymbol;
          if (cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = cursor.getString(_cursorIndexOfSymbol);
          }
          final String _tmpLogoURI;
          if (cursor.isNull(_cursorIndexOfLogoURI)) {
            _tmpLogoURI = null;
          } else {
            _tmpLogoURI = cursor.getString(_cursorIndexOfLogoURI);
          }
          final Double _tmpRate;
          if (cursor.isNull(_cursorIndexOfRate)) {
            _tmpRate = null;
          } else {
            _tmpRate = cursor.getDouble(_cursorIndexOfRate);
          }
          final double _tmpChange24;
          _tmpChange24 = cursor.getDouble(_cursorIndexOfChange24);
          final TokenInfo _tmpTokenInfo;
          final String _tmpPublicKey;
          if (cursor.isNull(_cursorIndexOfPublicKey)) {
            _tmpPublicKey = null;
          } else {
            _tmpPublicKey = cursor.getString(_cursorIndexOfPublicKey);
          }
          final String _tmpChainName;
          if (cursor.isNull(_cursorIndexOfChainName)) {
            _tmpChainName = null;
          } else {
            _tmpChainName = cursor.getString(_cursorIndexOfChainName);
          }
          final long _tmpChainId;
          _tmpChainId = cursor.getLong(_cursorIndexOfChainId);
          final String _tmpAddress;
          if (cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = cursor.getString(_cursorIndexOfAddress);
          }
          final String _tmpTokenSymbol;
          if (cursor.isNull(_cursorIndexOfTokenSymbol)) {
            _tmpTokenSymbol = null;
          } else {
            _tmpTokenSymbol = cursor.getString(_cursorIndexOfTokenSymbol);
          }
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfAmount)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfAmount);
          }
          final BigInteger _tmpAmount;
          _tmpAmount = __bigIntegerConverter.stringToObj(_tmp);
          final int _tmpDecimals;
          _tmpDecimals = cursor.getInt(_cursorIndexOfDecimals);
          final int _tmpDisplayState;
          _tmpDisplayState = cursor.getInt(_cursorIndexOfDisplayState);
          final long _tmpUpdateTime;
          _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfDivideDecimals)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfDivideDecimals);
          }
          final BigInteger _tmpDivideDecimals;
          _tmpDivideDecimals = __bigIntegerConverter.stringToObj(_tmp_1);
          // Builds the entity the same way as the one-shot reads, so paged and non-paged results
          // carry identical fields.
          _tmpTokenInfo = new TokenInfo(_tmpPublicKey,_tmpChainName,_tmpChainId,_tmpAddress,_tmpTokenSymbol,_tmpAmount,_tmpDecimals,_tmpDisplayState,_tmpUpdateTime,_tmpDivideDecimals);
          _item_1 = new TokenInfoJoinSplTokenRates(_tmpTokenInfo,_tmpSymbol,_tmpLogoURI,_tmpRate,_tmpChange24);
          _result.add(_item_1);
        }
        return _result;
      }
    };
  }

  /**
   * Same query and ordering as getAllSelectedList, narrowed to the token addresses in list by an
   * exact, case-sensitive IN match.
   */
  @Override
  public PagingSource<Integer, TokenInfoJoinSplTokenRates> getAllSelectedListByDisplayTokenList(
      final String publicKey, final String chainName, final long chainId, final List<String> list,
      final List<Integer> source) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `publicKey`, `chainName`, `chainId`, `address`, `tokenSymbol`, `amount`, `decimals`, `displayState`, `updateTime`, `divideDecimals`, `symbol`, `logoURI`, `rate`, `change24` FROM (SELECT token.*,token.amount*rates.rate/token.divideDecimals total,CAST(IFNULL(token.amount,0) AS FLOAT)/IFNULL(token.divideDecimals,1) sortAmount,spl.symbol,spl.logoURI,rates.rate,rates.change24 FROM token_info as token LEFT JOIN spl_token spl on spl.chainName = token.chainName and spl.chainId = token.chainId and upper(token.address) = upper(spl.address) LEFT JOIN rates on rates.chainName = token.chainName and rates.chainId = token.chainId and upper(token.address) = upper(rates.address) where (token.displayState = 1 or token.displayState = 2) and upper(token.publicKey) = upper(");
    _stringBuilder.append("?");
    _stringBuilder.append(") and token.chainName=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and token.chainId=");
    _stringBuilder.append("?");
    // Two variable IN lists appear in the SQL, with addresses first and then source, and the
    // binding below must follow that order.
    _stringBuilder.append(" and token.address in  (");
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and spl.source in (");
    final int _inputSize_1 = source.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") order by token.address ='native' desc,total desc, sortAmount desc,token.updateTime desc )");
    final String _sql = _stringBuilder.toString();
    // For a list of 2 and a source of 3, argCount is 8: addresses at indexes 4 and 5, sources at
    // 6, 7 and 8.
    final int _argCount = 3 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    _argIndex = 2;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chainId);
    _argIndex = 4;
    // An empty list yields IN (), so no token passes and every page is empty.
    for (String _item : list) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Set explicitly to the first source slot instead of relying on the loop counter. Two
    // addresses give 4 + 2 = 6.
    _argIndex = 4 + _inputSize;
    for (Integer _item_1 : source) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // Watches the same three tables. A change in list's contents needs a new PagingSource, because
    // the addresses are fixed into this statement.
    return new LimitOffsetPagingSource<TokenInfoJoinSplTokenRates>(_statement, __db, "token_info","spl_token","rates") {
      @Override
      protected List<TokenInfoJoinSplTokenRates> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
        final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(cursor, "chainName");
        final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(cursor, "chainId");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
        final int _cursorIndexOfTokenSymbol = CursorUtil.getColumnIndexOrThrow(cursor, "tokenSymbol");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(cursor, "decimals");
        final int _cursorIndexOfDisplayState = CursorUtil.getColumnIndexOrThrow(cursor, "displayState");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
        final int _cursorIndexOfDivideDecimals = CursorUtil.getColumnIndexOrThrow(cursor, "divideDecimals");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
        final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(cursor, "logoURI");
        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
        final int _cursorIndexOfChange24 = CursorUtil.getColumnIndexOrThrow(cursor, "change24");
        final List<TokenInfoJoinSplTokenRates> _result = new ArrayList<TokenInfoJoinSplTokenRates>(cursor.getCount());
        while(cursor.moveToNext()) {
          final TokenInfoJoinSplTokenRates _item_2;
          final String _tmpSymbol;
          if (cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = cursor.getString(_cursorIndexOfSymbol);
          }
          final String _tmpLogoURI;
          if (cursor.isNull(_cursorIndexOfLogoURI)) {
            _tmpLogoURI = null;
          } else {
            _tmpLogoURI = cursor.getString(_cursorIndexOfLogoURI);
          }
          final Double _tmpRate;
          if (cursor.isNull(_cursorIndexOfRate)) {
            _tmpRate = null;
          } else {
            _tmpRate = cursor.getDouble(_cursorIndexOfRate);
          }
          final double _tmpChange24;
          _tmpChange24 = cursor.getDouble(_cursorIndexOfChange24);
          final TokenInfo _tmpTokenInfo;
          final String _tmpPublicKey;
          if (cursor.isNull(_cursorIndexOfPublicKey)) {
            _tmpPublicKey = null;
          } else {
            _tmpPublicKey = cursor.getString(_cursorIndexOfPublicKey);
          }
          final String _tmpChainName;
          if (cursor.isNull(_cursorIndexOfChainName)) {
            _tmpChainName = null;
          } else {
            _tmpChainName = cursor.getString(_cursorIndexOfChainName);
          }
          final long _tmpChainId;
          _tmpChainId = cursor.getLong(_cursorIndexOfChainId);
          final String _tmpAddress;
          if (cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = cursor.getString(_cursorIndexOfAddress);
          }
          final String _tmpTokenSymbol;
          if (cursor.isNull(_cursorIndexOfTokenSymbol)) {
            _tmpTokenSymbol = null;
          } else {
            _tmpTokenSymbol = cursor.getString(_cursorIndexOfTokenSymbol);
          }
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfAmount)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfAmount);
          }
          final BigInteger _tmpAmount;
          _tmpAmount = __bigIntegerConverter.stringToObj(_tmp);
          final int _tmpDecimals;
          _tmpDecimals = cursor.getInt(_cursorIndexOfDecimals);
          final int _tmpDisplayState;
          _tmpDisplayState = cursor.getInt(_cursorIndexOfDisplayState);
          final long _tmpUpdateTime;
          _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfDivideDecimals)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfDivideDecimals);
          }
          final BigInteger _tmpDivideDecimals;
          _tmpDivideDecimals = __bigIntegerConverter.stringToObj(_tmp_1);
          _tmpTokenInfo = new TokenInfo(_tmpPublicKey,_tmpChainName,_tmpChainId,_tmpAddress,_tmpTokenSymbol,_tmpAmount,_tmpDecimals,_tmpDisplayState,_tmpUpdateTime,_tmpDivideDecimals);
          _item_2 = new TokenInfoJoinSplTokenRates(_tmpTokenInfo,_tmpSymbol,_tmpLogoURI,_tmpRate,_tmpChange24);
          _result.add(_item_2);
        }
        return _result;
      }
    };
  }

  /**
   * Returns the same rows as getAllSelectedList. addressMark does not filter; it only lifts the
   * matching addresses to just after the native row in the sort.
   */
  @Override
  public PagingSource<Integer, TokenInfoJoinSplTokenRates> getAllSelectedListByPriorityTokenList(
      final String publicKey, final String chainName, final long chainId,
      final List<String> addressMark, final List<Integer> source) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `publicKey`, `chainName`, `chainId`, `address`, `tokenSymbol`, `amount`, `decimals`, `displayState`, `updateTime`, `divideDecimals`, `symbol`, `logoURI`, `rate`, `change24` FROM (SELECT token.*,token.amount*rates.rate/token.divideDecimals total,CAST(IFNULL(token.amount,0) AS FLOAT)/IFNULL(token.divideDecimals,1) sortAmount,spl.symbol,spl.logoURI,rates.rate,rates.change24 FROM token_info as token LEFT JOIN spl_token spl on spl.chainName = token.chainName and spl.chainId = token.chainId and upper(token.address) = upper(spl.address) LEFT JOIN rates on rates.chainName = token.chainName and rates.chainId = token.chainId and upper(token.address) = upper(rates.address) where (token.displayState = 1 or token.displayState = 2) and upper(token.publicKey) = upper(");
    _stringBuilder.append("?");
    _stringBuilder.append(") and token.chainName=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and token.chainId=");
    _stringBuilder.append("?");
    // Here the source IN list comes before the addressMark list in the SQL, so source must be
    // bound first.
    _stringBuilder.append("  and spl.source in (");
    final int _inputSize = source.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // In ORDER BY, token.address IN (addressMark) is 1 for marked addresses, so descending order
    // puts them ahead of unmarked ones. Within each group, total, sortAmount and updateTime still
    // decide the order. An empty addressMark gives IN (), false for every row, and the order falls
    // back to getAllSelectedList's.
    _stringBuilder.append(") order by token.address ='native' desc,token.address in (");
    final int _inputSize_1 = addressMark.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") desc ,total desc, sortAmount desc,token.updateTime desc )");
    final String _sql = _stringBuilder.toString();
    // source binds from index 4 and addressMark from 4 plus the source size. A source of 2 with
    // three marks puts the marks at indexes 6, 7 and 8.
    final int _argCount = 3 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    _argIndex = 2;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chainId);
    _argIndex = 4;
    for (Integer _item : source) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 4 + _inputSize;
    // Marks match token.address exactly and case-sensitively. A null mark binds NULL and lifts
    // nothing.
    for (String _item_1 : addressMark) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // The sort inputs live in the statement, so changing the marks requires a new PagingSource,
    // just as a change to list does in the display-list variant.
    return new LimitOffsetPagingSource<TokenInfoJoinSplTokenRates>(_statement, __db, "token_info","spl_token","rates") {
      @Override
      protected List<TokenInfoJoinSplTokenRates> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
        final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(cursor, "chainName");
        final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(cursor, "chainId");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
        final int _cursorIndexOfTokenSymbol = CursorUtil.getColumnIndexOrThrow(cursor, "tokenSymbol");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(cursor, "decimals");
        final int _cursorIndexOfDisplayState = CursorUtil.getColumnIndexOrThrow(cursor, "displayState");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
        final int _cursorIndexOfDivideDecimals = CursorUtil.getColumnIndexOrThrow(cursor, "divideDecimals");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
        final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(cursor, "logoURI");
        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
        final int _cursorIndexOfChange24 = CursorUtil.getColumnIndexOrThrow(cursor, "change24");
        final List<TokenInfoJoinSplTokenRates> _result = new ArrayList<TokenInfoJoinSplTokenRates>(cursor.getCount());
        while(cursor.moveToNext()) {
          final TokenInfoJoinSplTokenRates _item_2;
          final String _tmpSymbol;
          if (cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = cursor.getString(_cursorIndexOfSymbol);
          }
          final String _tmpLogoURI;
          if (cursor.isNull(_cursorIndexOfLogoURI)) {
            _tmpLogoURI = null;
          } else {
            _tmpLogoURI = cursor.getString(_cursorIndexOfLogoURI);
          }
          final Double _tmpRate;
          if (cursor.isNull(_cursorIndexOfRate)) {
            _tmpRate = null;
          } else {
            _tmpRate = cursor.getDouble(_cursorIndexOfRate);
          }
          final double _tmpChange24;
          _tmpChange24 = cursor.getDouble(_cursorIndexOfChange24);
          final TokenInfo _tmpTokenInfo;
          final String _tmpPublicKey;
          if (cursor.isNull(_cursorIndexOfPublicKey)) {
            _tmpPublicKey = null;
          } else {
            _tmpPublicKey = cursor.getString(_cursorIndexOfPublicKey);
          }
          final String _tmpChainName;
          if (cursor.isNull(_cursorIndexOfChainName)) {
            _tmpChainName = null;
          } else {
            _tmpChainName = cursor.getString(_cursorIndexOfChainName);
          }
          final long _tmpChainId;
          _tmpChainId = cursor.getLong(_cursorIndexOfChainId);
          final String _tmpAddress;
          if (cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = cursor.getString(_cursorIndexOfAddress);
          }
          final String _tmpTokenSymbol;
          if (cursor.isNull(_cursorIndexOfTokenSymbol)) {
            _tmpTokenSymbol = null;
          } else {
            _tmpTokenSymbol = cursor.getString(_cursorIndexOfTokenSymbol);
          }
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfAmount)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfAmount);
          }
          final BigInteger _tmpAmount;
          _tmpAmount = __bigIntegerConverter.stringToObj(_tmp);
          final int _tmpDecimals;
          _tmpDecimals = cursor.getInt(_cursorIndexOfDecimals);
          final int _tmpDisplayState;
          _tmpDisplayState = cursor.getInt(_cursorIndexOfDisplayState);
          final long _tmpUpdateTime;
          _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfDivideDecimals)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfDivideDecimals);
          }
          final BigInteger _tmpDivideDecimals;
          _tmpDivideDecimals = __bigIntegerConverter.stringToObj(_tmp_1);
          _tmpTokenInfo = new TokenInfo(_tmpPublicKey,_tmpChainName,_tmpChainId,_tmpAddress,_tmpTokenSymbol,_tmpAmount,_tmpDecimals,_tmpDisplayState,_tmpUpdateTime,_tmpDivideDecimals);
          _item_2 = new TokenInfoJoinSplTokenRates(_tmpTokenInfo,_tmpSymbol,_tmpLogoURI,_tmpRate,_tmpChange24);
          _result.add(_item_2);
        }
        return _result;
      }
    };
  }

  /**
   * Keyword search over the wallet's displayState 1 or 2 tokens. It excludes one address and keeps
   * only tokens whose spl_token source is listed.
   */
  @Override
  public PagingSource<Integer, TokenInfoJoinSplTokenRates> getAllSelectedListByLike(
      final String publicKey, final String chainName, final long chainId, final String keyword,
      final String address, final List<Integer> source) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The excluded address is compared case-insensitively, and a null address makes the inequality
    // NULL so no row passes. total here is amount times rate with no division, and the sort uses
    // raw amount, as in getAllTokenChoiceList.
    _stringBuilder.append("SELECT `publicKey`, `chainName`, `chainId`, `address`, `tokenSymbol`, `amount`, `decimals`, `displayState`, `updateTime`, `divideDecimals`, `symbol`, `logoURI`, `rate`, `change24` FROM (SELECT token.*, token.amount*rates.rate total,symbol,spl.logoURI,rates.rate,rates.change24 FROM token_info as token LEFT JOIN spl_token spl on spl.chainName = token.chainName and spl.chainId = token.chainId and upper(token.address) = upper(spl.address) LEFT JOIN rates on rates.chainName = token.chainName and rates.chainId = token.chainId and upper(token.address) = upper(rates.address) where (token.displayState = 1 or token.displayState = 2) and upper(token.address)!=upper(");
    _stringBuilder.append("?");
    _stringBuilder.append(") and upper(token.publicKey) = upper(");
    _stringBuilder.append("?");
    _stringBuilder.append(") and token.chainName=");
    _stringBuilder.append("?");
    _stringBuilder.append(" and token.chainId=");
    _stringBuilder.append("?");
    // The keyword is wrapped as '%'||?||'%', which makes a substring match. SQLite LIKE ignores
    // ASCII case by default, and % or _ inside the keyword act as wildcards. IFNULL(spl.name,
    // token.address) falls back to the address when the joined name is NULL.
    _stringBuilder.append(" and (spl.symbol like '%'||");
    _stringBuilder.append("?");
    _stringBuilder.append("||'%' or IFNULL(spl.name,token.address) like '%'||");
    _stringBuilder.append("?");
    _stringBuilder.append("||'%') and spl.source in (");
    final int _inputSize = source.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  order by token.address ='native' desc,total desc, token.amount desc,token.updateTime desc )");
    final String _sql = _stringBuilder.toString();
    // Six fixed placeholders because the keyword appears twice, so source binds from index 7. A
    // source of [3] gives argCount 7.
    final int _argCount = 6 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding starts with address because its placeholder comes first in the SQL, ahead of
    // publicKey.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    _argIndex = 2;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    _argIndex = 3;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, chainId);
    _argIndex = 5;
    // The same keyword is bound twice, once for each LIKE. A null keyword makes both LIKE tests
    // NULL, and the query returns no rows.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 6;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 7;
    for (Integer _item : source) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Paged like the other selected lists. A new keyword needs a new PagingSource, because the
    // keyword is bound into this statement.
    return new LimitOffsetPagingSource<TokenInfoJoinSplTokenRates>(_statement, __db, "token_info","spl_token","rates") {
      @Override
      protected List<TokenInfoJoinSplTokenRates> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
        final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(cursor, "chainName");
        final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(cursor, "chainId");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
        final int _cursorIndexOfTokenSymbol = CursorUtil.getColumnIndexOrThrow(cursor, "tokenSymbol");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(cursor, "decimals");
        final int _cursorIndexOfDisplayState = CursorUtil.getColumnIndexOrThrow(cursor, "displayState");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
        final int _cursorIndexOfDivideDecimals = CursorUtil.getColumnIndexOrThrow(cursor, "divideDecimals");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
        final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(cursor, "logoURI");
        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
        final int _cursorIndexOfChange24 = CursorUtil.getColumnIndexOrThrow(cursor, "change24");
        final List<TokenInfoJoinSplTokenRates> _result = new ArrayList<TokenInfoJoinSplTokenRates>(cursor.getCount());
        while(cursor.moveToNext()) {
          final TokenInfoJoinSplTokenRates _item_1;
          final String _tmpSymbol;
          if (cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = cursor.getString(_cursorIndexOfSymbol);
          }
          final String _tmpLogoURI;
          if (cursor.isNull(_cursorIndexOfLogoURI)) {
            _tmpLogoURI = null;
          } else {
            _tmpLogoURI = cursor.getString(_cursorIndexOfLogoURI);
          }
          final Double _tmpRate;
          if (cursor.isNull(_cursorIndexOfRate)) {
            _tmpRate = null;
          } else {
            _tmpRate = cursor.getDouble(_cursorIndexOfRate);
          }
          final double _tmpChange24;
          _tmpChange24 = cursor.getDouble(_cursorIndexOfChange24);
          final TokenInfo _tmpTokenInfo;
          final String _tmpPublicKey;
          if (cursor.isNull(_cursorIndexOfPublicKey)) {
            _tmpPublicKey = null;
          } else {
            _tmpPublicKey = cursor.getString(_cursorIndexOfPublicKey);
          }
          final String _tmpChainName;
          if (cursor.isNull(_cursorIndexOfChainName)) {
            _tmpChainName = null;
          } else {
            _tmpChainName = cursor.getString(_cursorIndexOfChainName);
          }
          final long _tmpChainId;
          _tmpChainId = cursor.getLong(_cursorIndexOfChainId);
          final String _tmpAddress;
          if (cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = cursor.getString(_cursorIndexOfAddress);
          }
          final String _tmpTokenSymbol;
          if (cursor.isNull(_cursorIndexOfTokenSymbol)) {
            _tmpTokenSymbol = null;
          } else {
            _tmpTokenSymbol = cursor.getString(_cursorIndexOfTokenSymbol);
          }
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfAmount)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfAmount);
          }
          final BigInteger _tmpAmount;
          _tmpAmount = __bigIntegerConverter.stringToObj(_tmp);
          final int _tmpDecimals;
          _tmpDecimals = cursor.getInt(_cursorIndexOfDecimals);
          final int _tmpDisplayState;
          _tmpDisplayState = cursor.getInt(_cursorIndexOfDisplayState);
          final long _tmpUpdateTime;
          _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfDivideDecimals)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfDivideDecimals);
          }
          final BigInteger _tmpDivideDecimals;
          _tmpDivideDecimals = __bigIntegerConverter.stringToObj(_tmp_1);
          _tmpTokenInfo = new TokenInfo(_tmpPublicKey,_tmpChainName,_tmpChainId,_tmpAddress,_tmpTokenSymbol,_tmpAmount,_tmpDecimals,_tmpDisplayState,_tmpUpdateTime,_tmpDivideDecimals);
          _item_1 = new TokenInfoJoinSplTokenRates(_tmpTokenInfo,_tmpSymbol,_tmpLogoURI,_tmpRate,_tmpChange24);
          _result.add(_item_1);
        }
        return _result;
      }
    };
  }

  /**
   * Fixed-SQL keyword search with no displayState or source filter, so tokens in any state and
   * tokens without an spl_token row are included. For a token with no spl_token match, spl.symbol
   * is NULL and the name test falls back to token.address, so the keyword is matched against the
   * address. rates joins on an exact address match here, not upper(), and results come newest
   * updateTime first.
   */
  @Override
  public PagingSource<Integer, TokenInfoJoinSplTokenRates> getAllTokenListByLike(
      final String publicKey, final String chainName, final long chainId, final String keyword) {
    final String _sql = "SELECT token.*,spl.symbol,spl.logoURI,rates.rate,rates.change24 FROM token_info as token LEFT JOIN spl_token as spl on spl.chainName = token.chainName and spl.chainId = token.chainId and upper(token.address) = upper(spl.address) LEFT JOIN rates on rates.chainName = token.chainName and rates.chainId = token.chainId and token.address = rates.address where upper(token.publicKey) = upper(?) and token.chainName=? and token.chainId=? and (spl.symbol like '%'||?||'%' or IFNULL(spl.name,token.address) like '%'||?||'%') ORDER BY  token.updateTime desc";
    // Five arguments: publicKey, chainName, chainId and the keyword twice. Nothing is
    // variable-length, so the SQL is a constant.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    _argIndex = 2;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chainId);
    _argIndex = 4;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 5;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Watches the same three tables as the other paging queries, although only its rate columns
    // depend on rates.
    return new LimitOffsetPagingSource<TokenInfoJoinSplTokenRates>(_statement, __db, "token_info","spl_token","rates") {
      @Override
      protected List<TokenInfoJoinSplTokenRates> convertRows(@NonNull final Cursor cursor) {
        final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
        final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(cursor, "chainName");
        final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(cursor, "chainId");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(cursor, "address");
        final int _cursorIndexOfTokenSymbol = CursorUtil.getColumnIndexOrThrow(cursor, "tokenSymbol");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
        final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(cursor, "decimals");
        final int _cursorIndexOfDisplayState = CursorUtil.getColumnIndexOrThrow(cursor, "displayState");
        final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
        final int _cursorIndexOfDivideDecimals = CursorUtil.getColumnIndexOrThrow(cursor, "divideDecimals");
        final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(cursor, "symbol");
        final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(cursor, "logoURI");
        final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(cursor, "rate");
        final int _cursorIndexOfChange24 = CursorUtil.getColumnIndexOrThrow(cursor, "change24");
        // The mapping is identical to the other joined reads; only the SQL above decides which
        // rows reach it.
        final List<TokenInfoJoinSplTokenRates> _result = new ArrayList<TokenInfoJoinSplTokenRates>(cursor.getCount());
        while(cursor.moveToNext()) {
          final TokenInfoJoinSplTokenRates _item_1;
          final String _tmpSymbol;
          if (cursor.isNull(_cursorIndexOfSymbol)) {
            _tmpSymbol = null;
          } else {
            _tmpSymbol = cursor.getString(_cursorIndexOfSymbol);
          }
          final String _tmpLogoURI;
          if (cursor.isNull(_cursorIndexOfLogoURI)) {
            _tmpLogoURI = null;
          } else {
            _tmpLogoURI = cursor.getString(_cursorIndexOfLogoURI);
          }
          final Double _tmpRate;
          if (cursor.isNull(_cursorIndexOfRate)) {
            _tmpRate = null;
          } else {
            _tmpRate = cursor.getDouble(_cursorIndexOfRate);
          }
          final double _tmpChange24;
          _tmpChange24 = cursor.getDouble(_cursorIndexOfChange24);
          final TokenInfo _tmpTokenInfo;
          final String _tmpPublicKey;
          if (cursor.isNull(_cursorIndexOfPublicKey)) {
            _tmpPublicKey = null;
          } else {
            _tmpPublicKey = cursor.getString(_cursorIndexOfPublicKey);
          }
          final String _tmpChainName;
          if (cursor.isNull(_cursorIndexOfChainName)) {
            _tmpChainName = null;
          } else {
            _tmpChainName = cursor.getString(_cursorIndexOfChainName);
          }
          final long _tmpChainId;
          _tmpChainId = cursor.getLong(_cursorIndexOfChainId);
          final String _tmpAddress;
          if (cursor.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = cursor.getString(_cursorIndexOfAddress);
          }
          final String _tmpTokenSymbol;
          if (cursor.isNull(_cursorIndexOfTokenSymbol)) {
            _tmpTokenSymbol = null;
          } else {
            _tmpTokenSymbol = cursor.getString(_cursorIndexOfTokenSymbol);
          }
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfAmount)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfAmount);
          }
          final BigInteger _tmpAmount;
          _tmpAmount = __bigIntegerConverter.stringToObj(_tmp);
          final int _tmpDecimals;
          _tmpDecimals = cursor.getInt(_cursorIndexOfDecimals);
          final int _tmpDisplayState;
          _tmpDisplayState = cursor.getInt(_cursorIndexOfDisplayState);
          final long _tmpUpdateTime;
          _tmpUpdateTime = cursor.getLong(_cursorIndexOfUpdateTime);
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfDivideDecimals)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfDivideDecimals);
          }
          final BigInteger _tmpDivideDecimals;
          _tmpDivideDecimals = __bigIntegerConverter.stringToObj(_tmp_1);
          _tmpTokenInfo = new TokenInfo(_tmpPublicKey,_tmpChainName,_tmpChainId,_tmpAddress,_tmpTokenSymbol,_tmpAmount,_tmpDecimals,_tmpDisplayState,_tmpUpdateTime,_tmpDivideDecimals);
          _item_1 = new TokenInfoJoinSplTokenRates(_tmpTokenInfo,_tmpSymbol,_tmpLogoURI,_tmpRate,_tmpChange24);
          _result.add(_item_1);
        }
        return _result;
      }
    };
  }

  /**
   * One-shot list of displayState 1 or 2 tokens, newest first, with no source filter. Tokens
   * lacking spl_token rows appear with null symbol and logo. rates joins on exact address
   * equality, so a rates row whose address differs only in letter case does not attach.
   */
  @Override
  public Object getAllTokenInfo(final String publicKey, final String chainName, final long chainId,
      final Continuation<? super List<TokenInfoJoinSplTokenRates>> continuation) {
    final String _sql = "SELECT token.*,spl.symbol,spl.logoURI,rates.rate,rates.change24 FROM token_info as token LEFT JOIN spl_token spl on spl.chainName = token.chainName and spl.chainId = token.chainId and upper(token.address) = upper(spl.address) LEFT JOIN rates on rates.chainName = token.chainName and rates.chainId = token.chainId and token.address = rates.address where (token.displayState = 1 or token.displayState = 2) and upper(token.publicKey) = upper(?) and token.chainName=? and token.chainId=? ORDER BY  token.updateTime desc";
    // Three fixed arguments in placeholder order: publicKey, chainName, chainId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    _argIndex = 2;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TokenInfoJoinSplTokenRates>>() {
      @Override
      public List<TokenInfoJoinSplTokenRates> call() throws Exception {
        // The statement is released in the finally below, so this method cannot be re-run on the
        // same query object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTokenSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSymbol");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
          final int _cursorIndexOfDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "displayState");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfDivideDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "divideDecimals");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURI");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfChange24 = CursorUtil.getColumnIndexOrThrow(_cursor, "change24");
          final List<TokenInfoJoinSplTokenRates> _result = new ArrayList<TokenInfoJoinSplTokenRates>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TokenInfoJoinSplTokenRates _item;
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpLogoURI;
            if (_cursor.isNull(_cursorIndexOfLogoURI)) {
              _tmpLogoURI = null;
            } else {
              _tmpLogoURI = _cursor.getString(_cursorIndexOfLogoURI);
            }
            final Double _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            }
            final double _tmpChange24;
            _tmpChange24 = _cursor.getDouble(_cursorIndexOfChange24);
            final TokenInfo _tmpTokenInfo;
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final long _tmpChainId;
            _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpTokenSymbol;
            if (_cursor.isNull(_cursorIndexOfTokenSymbol)) {
              _tmpTokenSymbol = null;
            } else {
              _tmpTokenSymbol = _cursor.getString(_cursorIndexOfTokenSymbol);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            final BigInteger _tmpAmount;
            _tmpAmount = __bigIntegerConverter.stringToObj(_tmp);
            final int _tmpDecimals;
            _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
            final int _tmpDisplayState;
            _tmpDisplayState = _cursor.getInt(_cursorIndexOfDisplayState);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDivideDecimals)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDivideDecimals);
            }
            final BigInteger _tmpDivideDecimals;
            _tmpDivideDecimals = __bigIntegerConverter.stringToObj(_tmp_1);
            _tmpTokenInfo = new TokenInfo(_tmpPublicKey,_tmpChainName,_tmpChainId,_tmpAddress,_tmpTokenSymbol,_tmpAmount,_tmpDecimals,_tmpDisplayState,_tmpUpdateTime,_tmpDivideDecimals);
            _item = new TokenInfoJoinSplTokenRates(_tmpTokenInfo,_tmpSymbol,_tmpLogoURI,_tmpRate,_tmpChange24);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Single joined row found by case-insensitive address and publicKey among displayState 1 or 2;
   * null when nothing matches. There is no source filter, so a token lacking an spl_token row is
   * still returned with null symbol and logo.
   */
  @Override
  public Object getTokenInfoJoinByAddress(final String publicKey, final String chainName,
      final long chainId, final String address,
      final Continuation<? super TokenInfoJoinSplTokenRates> continuation) {
    final String _sql = "SELECT token.*,spl.symbol,spl.logoURI,rates.rate,rates.change24 FROM token_info as token LEFT JOIN spl_token spl on spl.chainName = token.chainName and spl.chainId = token.chainId and upper(token.address) = upper(spl.address) LEFT JOIN rates on rates.chainName = token.chainName and rates.chainId = token.chainId and upper(token.address) = upper(rates.address) where (token.displayState = 1 or token.displayState = 2) and upper(token.publicKey) = upper(?) and token.chainName=? and token.chainId=? and upper(token.address)=upper(?)";
    // Four arguments, with address last to follow its placeholder at the end of the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    _argIndex = 2;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chainId);
    _argIndex = 4;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TokenInfoJoinSplTokenRates>() {
      @Override
      public TokenInfoJoinSplTokenRates call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTokenSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSymbol");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
          final int _cursorIndexOfDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "displayState");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfDivideDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "divideDecimals");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURI");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfChange24 = CursorUtil.getColumnIndexOrThrow(_cursor, "change24");
          final TokenInfoJoinSplTokenRates _result;
          // If several rows match, for example one address stored in two letter cases, only the
          // first row is returned.
          if(_cursor.moveToFirst()) {
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpLogoURI;
            if (_cursor.isNull(_cursorIndexOfLogoURI)) {
              _tmpLogoURI = null;
            } else {
              _tmpLogoURI = _cursor.getString(_cursorIndexOfLogoURI);
            }
            final Double _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            }
            final double _tmpChange24;
            _tmpChange24 = _cursor.getDouble(_cursorIndexOfChange24);
            final TokenInfo _tmpTokenInfo;
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final long _tmpChainId;
            _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpTokenSymbol;
            if (_cursor.isNull(_cursorIndexOfTokenSymbol)) {
              _tmpTokenSymbol = null;
            } else {
              _tmpTokenSymbol = _cursor.getString(_cursorIndexOfTokenSymbol);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            final BigInteger _tmpAmount;
            _tmpAmount = __bigIntegerConverter.stringToObj(_tmp);
            final int _tmpDecimals;
            _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
            final int _tmpDisplayState;
            _tmpDisplayState = _cursor.getInt(_cursorIndexOfDisplayState);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDivideDecimals)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDivideDecimals);
            }
            final BigInteger _tmpDivideDecimals;
            _tmpDivideDecimals = __bigIntegerConverter.stringToObj(_tmp_1);
            _tmpTokenInfo = new TokenInfo(_tmpPublicKey,_tmpChainName,_tmpChainId,_tmpAddress,_tmpTokenSymbol,_tmpAmount,_tmpDecimals,_tmpDisplayState,_tmpUpdateTime,_tmpDivideDecimals);
            // The joined columns are set even when the LEFT JOINs found nothing, in which case
            // symbol, logoURI and rate are null.
            _result = new TokenInfoJoinSplTokenRates(_tmpTokenInfo,_tmpSymbol,_tmpLogoURI,_tmpRate,_tmpChange24);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns LiveData that runs the query when observed and reruns it whenever token_info,
   * spl_token or rates change. The false argument keeps each run outside a transaction.
   */
  @Override
  public LiveData<List<TokenInfoJoinSplTokenRates>> getAllSelectedListLiveData(final String publicKey,
      final String chainName, final long chainId) {
    // spl.source != -1 drops tokens without spl_token rows, because NULL != -1 is not true, as
    // well as tokens whose source is -1. There is no ORDER BY, so the row order is whatever SQLite
    // produces.
    final String _sql = "SELECT token.*,spl.symbol,spl.logoURI,rates.rate,rates.change24 FROM token_info as token LEFT JOIN spl_token spl on spl.chainName = token.chainName and spl.chainId = token.chainId and upper(token.address) = upper(spl.address) LEFT JOIN rates on rates.chainName = token.chainName and rates.chainId = token.chainId and upper(token.address) = upper(rates.address) where (token.displayState = 1 or token.displayState = 2 ) and upper(token.publicKey) = upper(?) and token.chainName=? and token.chainId=? and spl.source!=-1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    _argIndex = 2;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chainId);
    // The table array decides which writes trigger a rerun. A write to a table missing from it
    // would not refresh the observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"token_info","spl_token","rates"}, false, new Callable<List<TokenInfoJoinSplTokenRates>>() {
      @Override
      public List<TokenInfoJoinSplTokenRates> call() throws Exception {
        // Runs again on every invalidation against the same bound statement. The cursor is closed
        // after each run, but the statement is kept.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTokenSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSymbol");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
          final int _cursorIndexOfDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "displayState");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfDivideDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "divideDecimals");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURI");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfChange24 = CursorUtil.getColumnIndexOrThrow(_cursor, "change24");
          final List<TokenInfoJoinSplTokenRates> _result = new ArrayList<TokenInfoJoinSplTokenRates>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TokenInfoJoinSplTokenRates _item;
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpLogoURI;
            if (_cursor.isNull(_cursorIndexOfLogoURI)) {
              _tmpLogoURI = null;
            } else {
              _tmpLogoURI = _cursor.getString(_cursorIndexOfLogoURI);
            }
            final Double _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            }
            final double _tmpChange24;
            _tmpChange24 = _cursor.getDouble(_cursorIndexOfChange24);
            final TokenInfo _tmpTokenInfo;
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final long _tmpChainId;
            _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpTokenSymbol;
            if (_cursor.isNull(_cursorIndexOfTokenSymbol)) {
              _tmpTokenSymbol = null;
            } else {
              _tmpTokenSymbol = _cursor.getString(_cursorIndexOfTokenSymbol);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            final BigInteger _tmpAmount;
            _tmpAmount = __bigIntegerConverter.stringToObj(_tmp);
            final int _tmpDecimals;
            _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
            final int _tmpDisplayState;
            _tmpDisplayState = _cursor.getInt(_cursorIndexOfDisplayState);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDivideDecimals)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDivideDecimals);
            }
            final BigInteger _tmpDivideDecimals;
            _tmpDivideDecimals = __bigIntegerConverter.stringToObj(_tmp_1);
            _tmpTokenInfo = new TokenInfo(_tmpPublicKey,_tmpChainName,_tmpChainId,_tmpAddress,_tmpTokenSymbol,_tmpAmount,_tmpDecimals,_tmpDisplayState,_tmpUpdateTime,_tmpDivideDecimals);
            _item = new TokenInfoJoinSplTokenRates(_tmpTokenInfo,_tmpSymbol,_tmpLogoURI,_tmpRate,_tmpChange24);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement still holds its bound arguments for the
          // next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is returned only when the Callable itself is finalized, because
        // releasing it any earlier would break the next rerun.
        _statement.release();
      }
    });
  }

  /**
   * One-shot read of the same displayState 1 or 2 rows as the LiveData version, but without the
   * source filter and with rates joined on exact address. It returns after a single run and
   * releases the statement.
   */
  @Override
  public Object getAllSelectedListOnce(final String publicKey, final String chainName,
      final long chainId,
      final Continuation<? super List<TokenInfoJoinSplTokenRates>> continuation) {
    final String _sql = "SELECT token.*,spl.symbol,spl.logoURI,rates.rate,rates.change24 FROM token_info as token LEFT JOIN spl_token spl on spl.chainName = token.chainName and spl.chainId = token.chainId and upper(token.address) = upper(spl.address) LEFT JOIN rates on rates.chainName = token.chainName and rates.chainId = token.chainId and token.address = rates.address where (token.displayState = 1 or token.displayState = 2 ) and upper(token.publicKey) = upper(?) and token.chainName=? and token.chainId=?";
    // Same three arguments as the LiveData query, bound in the same order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    _argIndex = 2;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TokenInfoJoinSplTokenRates>>() {
      @Override
      public List<TokenInfoJoinSplTokenRates> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTokenSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSymbol");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
          final int _cursorIndexOfDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "displayState");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfDivideDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "divideDecimals");
          final int _cursorIndexOfSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "symbol");
          final int _cursorIndexOfLogoURI = CursorUtil.getColumnIndexOrThrow(_cursor, "logoURI");
          final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
          final int _cursorIndexOfChange24 = CursorUtil.getColumnIndexOrThrow(_cursor, "change24");
          final List<TokenInfoJoinSplTokenRates> _result = new ArrayList<TokenInfoJoinSplTokenRates>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TokenInfoJoinSplTokenRates _item;
            final String _tmpSymbol;
            if (_cursor.isNull(_cursorIndexOfSymbol)) {
              _tmpSymbol = null;
            } else {
              _tmpSymbol = _cursor.getString(_cursorIndexOfSymbol);
            }
            final String _tmpLogoURI;
            if (_cursor.isNull(_cursorIndexOfLogoURI)) {
              _tmpLogoURI = null;
            } else {
              _tmpLogoURI = _cursor.getString(_cursorIndexOfLogoURI);
            }
            final Double _tmpRate;
            if (_cursor.isNull(_cursorIndexOfRate)) {
              _tmpRate = null;
            } else {
              _tmpRate = _cursor.getDouble(_cursorIndexOfRate);
            }
            final double _tmpChange24;
            _tmpChange24 = _cursor.getDouble(_cursorIndexOfChange24);
            final TokenInfo _tmpTokenInfo;
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final long _tmpChainId;
            _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpTokenSymbol;
            if (_cursor.isNull(_cursorIndexOfTokenSymbol)) {
              _tmpTokenSymbol = null;
            } else {
              _tmpTokenSymbol = _cursor.getString(_cursorIndexOfTokenSymbol);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            final BigInteger _tmpAmount;
            _tmpAmount = __bigIntegerConverter.stringToObj(_tmp);
            final int _tmpDecimals;
            _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
            final int _tmpDisplayState;
            _tmpDisplayState = _cursor.getInt(_cursorIndexOfDisplayState);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDivideDecimals)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDivideDecimals);
            }
            final BigInteger _tmpDivideDecimals;
            _tmpDivideDecimals = __bigIntegerConverter.stringToObj(_tmp_1);
            _tmpTokenInfo = new TokenInfo(_tmpPublicKey,_tmpChainName,_tmpChainId,_tmpAddress,_tmpTokenSymbol,_tmpAmount,_tmpDecimals,_tmpDisplayState,_tmpUpdateTime,_tmpDivideDecimals);
            _item = new TokenInfoJoinSplTokenRates(_tmpTokenInfo,_tmpSymbol,_tmpLogoURI,_tmpRate,_tmpChange24);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Plain TokenInfo rows with displayState 1 or 2 for one wallet and chain, with no joins and no
   * ORDER BY.
   */
  @Override
  public Object getAllDisplayed(final String publicKey, final String chainName, final long chainId,
      final Continuation<? super List<TokenInfo>> continuation) {
    // publicKey is matched case-insensitively; chainName and chainId are matched exactly.
    final String _sql = "SELECT * FROM token_info where (displayState = 1 or displayState = 2) and upper(publicKey)=upper(?) and chainName=? and chainId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    _argIndex = 2;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TokenInfo>>() {
      @Override
      public List<TokenInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfChainName = CursorUtil.getColumnIndexOrThrow(_cursor, "chainName");
          final int _cursorIndexOfChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "chainId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfTokenSymbol = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenSymbol");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
          final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "decimals");
          final int _cursorIndexOfDisplayState = CursorUtil.getColumnIndexOrThrow(_cursor, "displayState");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfDivideDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "divideDecimals");
          // The mapping matches getWalletTokenByAddress, but every row is kept instead of only the
          // first.
          final List<TokenInfo> _result = new ArrayList<TokenInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TokenInfo _item;
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final String _tmpChainName;
            if (_cursor.isNull(_cursorIndexOfChainName)) {
              _tmpChainName = null;
            } else {
              _tmpChainName = _cursor.getString(_cursorIndexOfChainName);
            }
            final long _tmpChainId;
            _tmpChainId = _cursor.getLong(_cursorIndexOfChainId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final String _tmpTokenSymbol;
            if (_cursor.isNull(_cursorIndexOfTokenSymbol)) {
              _tmpTokenSymbol = null;
            } else {
              _tmpTokenSymbol = _cursor.getString(_cursorIndexOfTokenSymbol);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAmount)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAmount);
            }
            final BigInteger _tmpAmount;
            _tmpAmount = __bigIntegerConverter.stringToObj(_tmp);
            final int _tmpDecimals;
            _tmpDecimals = _cursor.getInt(_cursorIndexOfDecimals);
            final int _tmpDisplayState;
            _tmpDisplayState = _cursor.getInt(_cursorIndexOfDisplayState);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDivideDecimals)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDivideDecimals);
            }
            final BigInteger _tmpDivideDecimals;
            _tmpDivideDecimals = __bigIntegerConverter.stringToObj(_tmp_1);
            _item = new TokenInfo(_tmpPublicKey,_tmpChainName,_tmpChainId,_tmpAddress,_tmpTokenSymbol,_tmpAmount,_tmpDecimals,_tmpDisplayState,_tmpUpdateTime,_tmpDivideDecimals);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts the rows that getAllDisplayed would return, except those with a NULL address.
   */
  @Override
  public Object getAllDisplayedCount(final String publicKey, final String chainName,
      final long chainId, final Continuation<? super Integer> continuation) {
    // count(address) skips rows whose address is NULL and always returns one row, 0 when nothing
    // matches. The null branches below are reached only if that row or its value is missing.
    final String _sql = "SELECT count(address) FROM token_info where (displayState = 1 or displayState = 2) and upper(publicKey)=upper(?) and chainName=? and chainId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (publicKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicKey);
    }
    _argIndex = 2;
    if (chainName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chainName);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, chainId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Reads column 0 by position, since the single aggregate column has no stable name to
          // look up.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reports that no converters must be supplied from outside, because the BigIntegerConverter is
   * created directly in a field of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
