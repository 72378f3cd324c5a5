/*
 * Stores, updates, deletes and reads rows of the task_cupload table through a RoomDatabase,
 * converting between those rows and TransferUpEntity objects. Writes with a fixed shape use shared
 * statements whose SQL is set up in the constructor; each call acquires one, binds it, runs it and
 * releases it. Writes and reads whose IN lists change length build and compile their SQL on every
 * call. Every write runs in its own transaction, committed only when the statement finishes and
 * ended in a finally block. Reads over select * map columns with strict lookups, while the
 * caller-supplied query path uses a lenient converter that skips absent columns.
 */
package com.bririfen.n1cloudlib.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bririfen.n1cloudlib.bean.entity.TransferUpEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TransferUpDao on top of one RoomDatabase; every statement holder below is bound to
 * that database, so an instance only works against the database it was built with.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransferUpDao_Impl implements TransferUpDao {
  // The sort column arrives as a bound value, so the SQL picks the column whose name it equals.
  private static final String __ORDER_BY_FIELD = "case ? when 'tb_id' then tb_id when 'tb_source' then tb_source when 'tb_target' then tb_target when 'tb_name' then tb_name when 'tb_type' then tb_type when 'tb_total' then tb_total when 'tb_state' then tb_state when 'tb_ctime' then tb_ctime when 'tb_current' then tb_current when 'tb_process' then tb_process when 'tb_completed' then tb_completed when 'tb_chunk' then tb_chunk when 'tb_chunk_size' then tb_chunk_size when 'mtime' then mtime when 'tb_msg' then tb_msg when 'tb_params' then tb_params end";

  // Database every statement and query runs against; it also opens and ends the transaction that
  // wraps each write.
  private final RoomDatabase __db;

  // Writes a TransferUpEntity into the 16-column insert-or-replace statement; insert is its only
  // user.
  private final EntityInsertionAdapter<TransferUpEntity> __insertionAdapterOfTransferUpEntity;

  // Shared statement behind updateTransfer. A shared statement is handed out by acquire and must
  // go back through release after each use, or later calls compile a fresh copy each time.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTransfer;

  // Shared statement behind updateFinished; it binds process, current and state for a single
  // tb_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFinished;

  // Backs the three-argument updateState(id, state, msg), which sets tb_state and tb_msg together.
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  // Backs the two-argument updateState(id, state), which leaves tb_msg untouched; the _1 suffix
  // only separates it from the field above.
  private final SharedSQLiteStatement __preparedStmtOfUpdateState_1;

  // Backs updateError; it changes the same two columns as the three-argument updateState but keeps
  // a statement of its own.
  private final SharedSQLiteStatement __preparedStmtOfUpdateError;

  // Backs updateStopAll; its SQL has no parameters, so nothing is bound before it runs.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStopAll;

  // Backs updateStartAll; like the stop-all statement it has no parameters.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStartAll;

  // Backs updateReady, which binds a total and an id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReady;

  // Backs deleteAll, an unconditional delete with no parameters.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only creates the adapter and the statement holders. No SQL is compiled here: each holder's
  // createQuery runs when its statement is first acquired.
  public TransferUpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferUpEntity = new EntityInsertionAdapter<TransferUpEntity>(__db) {
      @Override
      public String createQuery() {
        // The 16 placeholders follow the column list, and bind below must use the same positions.
        // nullif turns a bound id of 0 into NULL, so a new entity with id 0 is stored without an
        // explicit key. A nonzero id that collides with an existing key makes OR REPLACE overwrite
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `task_cupload` (`tb_id`,`tb_source`,`tb_target`,`tb_name`,`tb_type`,`tb_total`,`tb_state`,`tb_ctime`,`tb_current`,`tb_process`,`tb_completed`,`tb_chunk`,`tb_chunk_size`,`mtime`,`tb_msg`,`tb_params`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferUpEntity value) {
        // The id is always bound as a long here; the special handling of 0 is done by nullif in
        // the SQL.
        stmt.bindLong(1, value.getTb_id());
        // bindString does not accept null, so each nullable String field takes bindNull instead.
        // The same check repeats for target, name, msg and params.
        if (value.getTb_source() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTb_source());
        }
        if (value.getTb_target() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTb_target());
        }
        if (value.getTb_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTb_name());
        }
        // Primitive fields need no null check and go straight in with bindLong at their column's
        // position, from 5 through 14.
        stmt.bindLong(5, value.getTb_type());
        stmt.bindLong(6, value.getTb_total());
        stmt.bindLong(7, value.getTb_state());
        stmt.bindLong(8, value.getTb_ctime());
        stmt.bindLong(9, value.getTb_current());
        stmt.bindLong(10, value.getTb_process());
        stmt.bindLong(11, value.getTb_completed());
        stmt.bindLong(12, value.getTb_chunk());
        stmt.bindLong(13, value.getTb_chunk_size());
        stmt.bindLong(14, value.getMtime());
        if (value.getTb_msg() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTb_msg());
        }
        if (value.getTb_params() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTb_params());
        }
      }
    };
    this.__preparedStmtOfUpdateTransfer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Positions: 1 tb_process, 2 tb_total, 3 tb_completed, 4 tb_current, 5 tb_id.
        // updateTransfer binds by these numbers, so reordering the SET list means rebinding there.
        final String _query = "update task_cupload set tb_process = ?,tb_total = ?,tb_completed = ? ,tb_current = ?  where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFinished = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Positions: 1 tb_process, 2 tb_current, 3 tb_state, 4 tb_id. Current comes before state
        // here, although updateFinished takes them the other way round.
        final String _query = "update task_cupload set tb_process = ?,tb_current = ? , tb_state = ? where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Positions: 1 tb_state, 2 tb_msg, 3 tb_id.
        final String _query = "update task_cupload set  tb_state = ?,tb_msg = ? where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Positions: 1 tb_state, 2 tb_id; tb_msg keeps whatever value it had.
        final String _query = "update task_cupload set  tb_state = ? where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Positions: 1 tb_state, 2 tb_msg, 3 tb_id, the same layout updateError binds.
        final String _query = "update task_cupload set  tb_state = ?, tb_msg = ? where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStopAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One statement moves every row in state 2 or 0 to state 1; rows in any other state are
        // left alone.
        final String _query = "update task_cupload set  tb_state = 1 where tb_state = 2 or tb_state = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStartAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves rows in state 1 or 0 to state 2. Both this and the stop-all statement take rows
        // from state 0, so neither leaves 0 rows behind.
        final String _query = "update task_cupload set  tb_state = 2 where tb_state = 1 or tb_state = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReady = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // tb_state is the literal 2 and only the total is bound. Positions: 1 tb_total, 2 tb_id.
        final String _query = "update task_cupload set tb_state = 2 ,tb_total = ?  where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes rows in every state.
        final String _query = "delete from task_cupload";
        return _query;
      }
    };
  }

  // Returns the row id the insert reports. For an entity with id 0, that is the key the database
  // just assigned.
  @Override
  public long insert(final TransferUpEntity entity) {
    // Throws before any work if the caller is inside a suspending transaction; every database
    // method here starts with or performs this check.
    __db.assertNotSuspendingTransaction();
    // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in the
    // finally rolls the insert back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTransferUpEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the progress columns of one row. If no row has the id, nothing changes and no error is
  // raised.
  @Override
  public void updateTransfer(final long id, final long process, final long completed,
      final long current) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a fresh one if another caller holds it.
    // The finally below must release it either way.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTransfer.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, process);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, process);
    _argIndex = 3;
    // completed fills position 3 and current fills position 4, matching the order of the SET list.
    _stmt.bindLong(_argIndex, completed);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, current);
    _argIndex = 5;
    // The id fills the last position, which the WHERE clause uses.
    _stmt.bindLong(_argIndex, id);
    // All binding happens before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction in the same finally, so the shared statement is returned
      // even when execution throws.
      __preparedStmtOfUpdateTransfer.release(_stmt);
    }
  }

  // Stores process, current and state for one row. For a call (id 5, process 100, state 3, current
  // 40), the bound positions are 1=100, 2=40, 3=3, 4=5, following the SQL order rather than the
  // parameter order.
  @Override
  public void updateFinished(final long id, final long process, final int state,
      final long current) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinished.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, process);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, current);
    _argIndex = 3;
    // state is an int, widened to long by bindLong.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFinished.release(_stmt);
    }
  }

  // Changes only tb_state of one row. Unlike the three-argument overload, it keeps the stored
  // tb_msg.
  @Override
  public void updateState(final long id, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState_1.release(_stmt);
    }
  }

  // Sets one state on many rows by id. For state 3 and ids {7, 9}, the SQL becomes "update
  // task_cupload set  tb_state = ? where tb_id in(?,?)", with 3 bound at 1, 7 at 2 and 9 at 3.
  @Override
  public void updateStateIds(final int state, final long... id) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update task_cupload set  tb_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where tb_id in(");
    // An empty id array gives "in()". SQLite accepts that and matches no row, so nothing is
    // updated.
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on how many ids there are, so it is compiled on every call instead of
    // coming from a shared statement, and there is nothing to release afterwards.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    // The state occupies position 1, so the ids start at 2 and advance by one per element.
    _argIndex = 2;
    for (long _item : id) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row whose current state is in status to the new state. For state 2 and status {0,
  // 1}, the SQL ends "where tb_state in(?,?)" and binds 2, 0, 1 at positions 1 to 3.
  @Override
  public void updateStatus(final int state, final int... status) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update task_cupload set  tb_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where tb_state in(");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    // A repeated status value just repeats a placeholder; IN matches the same rows, so duplicates
    // are harmless.
    for (int _item : status) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // msg is an int bound into tb_msg. When the entity is read back, getString returns that stored
  // number as text.
  @Override
  public void updateState(final long id, final int state, final int msg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, msg);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateState.release(_stmt);
    }
  }

  // Writes state and msg for one row through its own shared statement, separate from the one
  // behind the three-argument updateState.
  @Override
  public void updateError(final long id, final int state, final int msg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateError.acquire();
    int _argIndex = 1;
    // Positions match the SQL: 1 state, 2 msg, 3 id.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, msg);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateError.release(_stmt);
    }
  }

  // A bulk move from states 2 and 0 to state 1 across the whole table; it takes no arguments and
  // touches no other columns.
  @Override
  public void updateStopAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStopAll.acquire();
    __db.beginTransaction();
    try {
      // Runs once for all matching rows, so either every matching row changes or, on failure, none
      // do.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStopAll.release(_stmt);
    }
  }

  // A bulk move from states 1 and 0 to state 2 across the whole table.
  @Override
  public void updateStartAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStartAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStartAll.release(_stmt);
    }
  }

  // Stores the total and forces tb_state to 2 for one row, in a single statement so both change
  // together.
  @Override
  public void updateReady(final long id, final long total) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReady.acquire();
    int _argIndex = 1;
    // total is bound first because tb_total is the only placeholder before the WHERE clause.
    _stmt.bindLong(_argIndex, total);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReady.release(_stmt);
    }
  }

  // Deletes rows whose state is in status. An empty array gives "in()" and deletes nothing.
  @Override
  public void delStatus(final int... status) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from task_cupload where tb_state in(");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The trailing space after the closing bracket has no effect on the query.
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // No other parameters exist, so the status values fill positions 1 through n.
    for (int _item : status) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes rows by id. Ids with no row are ignored, and an empty array deletes nothing.
  @Override
  public void delIds(final long... id) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from task_cupload where tb_id in(");
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // For ids {4, 8}, 4 goes to position 1 and 8 to position 2.
    for (long _item : id) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table inside one transaction, so a failure leaves every row in place.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns the rows whose tb_id is among the given ids, in whatever order the cursor yields,
  // since the query has no ORDER BY. Ids without a row are simply absent from the list, and
  // repeated ids do not repeat rows.
  @Override
  public List<TransferUpEntity> selectIds(final long... id) {
    final String _sql;
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from task_cupload where tb_id in(");
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _sql = _stringBuilder.toString();
    // acquire takes a pooled query object whose argument count must cover every placeholder; here
    // that is one per id and nothing else. The finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (long _item : id) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Here the check comes after binding, but still before the query runs.
    __db.assertNotSuspendingTransaction();
    // false returns the cursor as it is rather than a copy, and null supplies no cancellation
    // signal. The cursor stays open until the finally closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. The OrThrow lookups raise if
      // a column is absent, which select * rules out while the table keeps these columns.
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_source");
      final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_target");
      final int _cursorIndexOfTbName = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_name");
      final int _cursorIndexOfTbType = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_type");
      final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_total");
      final int _cursorIndexOfTbState = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_state");
      final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_ctime");
      final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_current");
      final int _cursorIndexOfTbProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_process");
      final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_completed");
      final int _cursorIndexOfTbChunk = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk");
      final int _cursorIndexOfTbChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk_size");
      final int _cursorIndexOfMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "mtime");
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final int _cursorIndexOfTbParams = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_params");
      // Sized to the cursor's row count, so the list does not grow while it fills.
      final List<TransferUpEntity> _result = new ArrayList<TransferUpEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferUpEntity _item_1;
        _item_1 = new TransferUpEntity();
        final long _tmpTb_id;
        // getLong on a NULL numeric column yields 0, so primitive fields never receive null.
        _tmpTb_id = _cursor.getLong(_cursorIndexOfTbId);
        _item_1.setTb_id(_tmpTb_id);
        final String _tmpTb_source;
        // String columns are checked with isNull first, so SQL NULL reaches the entity as a Java
        // null.
        if (_cursor.isNull(_cursorIndexOfTbSource)) {
          _tmpTb_source = null;
        } else {
          _tmpTb_source = _cursor.getString(_cursorIndexOfTbSource);
        }
        _item_1.setTb_source(_tmpTb_source);
        final String _tmpTb_target;
        if (_cursor.isNull(_cursorIndexOfTbTarget)) {
          _tmpTb_target = null;
        } else {
          _tmpTb_target = _cursor.getString(_cursorIndexOfTbTarget);
        }
        _item_1.setTb_target(_tmpTb_target);
        final String _tmpTb_name;
        if (_cursor.isNull(_cursorIndexOfTbName)) {
          _tmpTb_name = null;
        } else {
          _tmpTb_name = _cursor.getString(_cursorIndexOfTbName);
        }
        _item_1.setTb_name(_tmpTb_name);
        final int _tmpTb_type;
        // The type, state and chunk columns are read with getInt to match the entity's int
        // setters; the other numbers use getLong.
        _tmpTb_type = _cursor.getInt(_cursorIndexOfTbType);
        _item_1.setTb_type(_tmpTb_type);
        final long _tmpTb_total;
        _tmpTb_total = _cursor.getLong(_cursorIndexOfTbTotal);
        _item_1.setTb_total(_tmpTb_total);
        final int _tmpTb_state;
        _tmpTb_state = _cursor.getInt(_cursorIndexOfTbState);
        _item_1.setTb_state(_tmpTb_state);
        final long _tmpTb_ctime;
        _tmpTb_ctime = _cursor.getLong(_cursorIndexOfTbCtime);
        _item_1.setTb_ctime(_tmpTb_ctime);
        final long _tmpTb_current;
        _tmpTb_current = _cursor.getLong(_cursorIndexOfTbCurrent);
        _item_1.setTb_current(_tmpTb_current);
        final long _tmpTb_process;
        _tmpTb_process = _cursor.getLong(_cursorIndexOfTbProcess);
        _item_1.setTb_process(_tmpTb_process);
        final long _tmpTb_completed;
        _tmpTb_completed = _cursor.getLong(_cursorIndexOfTbCompleted);
        _item_1.setTb_completed(_tmpTb_completed);
        final int _tmpTb_chunk;
        _tmpTb_chunk = _cursor.getInt(_cursorIndexOfTbChunk);
        _item_1.setTb_chunk(_tmpTb_chunk);
        final long _tmpTb_chunk_size;
        _tmpTb_chunk_size = _cursor.getLong(_cursorIndexOfTbChunkSize);
        _item_1.setTb_chunk_size(_tmpTb_chunk_size);
        final long _tmpMtime;
        _tmpMtime = _cursor.getLong(_cursorIndexOfMtime);
        _item_1.setMtime(_tmpMtime);
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _item_1.setTb_msg(_tmpTb_msg);
        final String _tmpTb_params;
        if (_cursor.isNull(_cursorIndexOfTbParams)) {
          _tmpTb_params = null;
        } else {
          _tmpTb_params = _cursor.getString(_cursorIndexOfTbParams);
        }
        _item_1.setTb_params(_tmpTb_params);
        // Each row becomes a new entity, so entities in the returned list share no state.
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Both the close and the pool release run in the finally, so a mapping exception cannot leak
      // the cursor or the query object.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row whose tb_id equals id, or null if there is none.
  @Override
  public TransferUpEntity selectId(final long id) {
    final String _sql = "select * from task_cupload where tb_id = ?";
    // One argument slot for the single id placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_source");
      final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_target");
      final int _cursorIndexOfTbName = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_name");
      final int _cursorIndexOfTbType = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_type");
      final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_total");
      final int _cursorIndexOfTbState = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_state");
      final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_ctime");
      final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_current");
      final int _cursorIndexOfTbProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_process");
      final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_completed");
      final int _cursorIndexOfTbChunk = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk");
      final int _cursorIndexOfTbChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk_size");
      final int _cursorIndexOfMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "mtime");
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final int _cursorIndexOfTbParams = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_params");
      final TransferUpEntity _result;
      // Only the first row is mapped. moveToFirst is false on an empty result, and that case
      // returns null rather than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new TransferUpEntity();
        final long _tmpTb_id;
        _tmpTb_id = _cursor.getLong(_cursorIndexOfTbId);
        // Field-by-field mapping here is the same as in selectIds, applied to one row instead of a
        // loop.
        _result.setTb_id(_tmpTb_id);
        final String _tmpTb_source;
        if (_cursor.isNull(_cursorIndexOfTbSource)) {
          _tmpTb_source = null;
        } else {
          _tmpTb_source = _cursor.getString(_cursorIndexOfTbSource);
        }
        _result.setTb_source(_tmpTb_source);
        final String _tmpTb_target;
        if (_cursor.isNull(_cursorIndexOfTbTarget)) {
          _tmpTb_target = null;
        } else {
          _tmpTb_target = _cursor.getString(_cursorIndexOfTbTarget);
        }
        _result.setTb_target(_tmpTb_target);
        final String _tmpTb_name;
        if (_cursor.isNull(_cursorIndexOfTbName)) {
          _tmpTb_name = null;
        } else {
          _tmpTb_name = _cursor.getString(_cursorIndexOfTbName);
        }
        _result.setTb_name(_tmpTb_name);
        final int _tmpTb_type;
        _tmpTb_type = _cursor.getInt(_cursorIndexOfTbType);
        _result.setTb_type(_tmpTb_type);
        final long _tmpTb_total;
        _tmpTb_total = _cursor.getLong(_cursorIndexOfTbTotal);
        _result.setTb_total(_tmpTb_total);
        final int _tmpTb_state;
        _tmpTb_state = _cursor.getInt(_cursorIndexOfTbState);
        _result.setTb_state(_tmpTb_state);
        final long _tmpTb_ctime;
        _tmpTb_ctime = _cursor.getLong(_cursorIndexOfTbCtime);
        _result.setTb_ctime(_tmpTb_ctime);
        final long _tmpTb_current;
        _tmpTb_current = _cursor.getLong(_cursorIndexOfTbCurrent);
        _result.setTb_current(_tmpTb_current);
        final long _tmpTb_process;
        _tmpTb_process = _cursor.getLong(_cursorIndexOfTbProcess);
        _result.setTb_process(_tmpTb_process);
        final long _tmpTb_completed;
        _tmpTb_completed = _cursor.getLong(_cursorIndexOfTbCompleted);
        _result.setTb_completed(_tmpTb_completed);
        final int _tmpTb_chunk;
        _tmpTb_chunk = _cursor.getInt(_cursorIndexOfTbChunk);
        _result.setTb_chunk(_tmpTb_chunk);
        final long _tmpTb_chunk_size;
        _tmpTb_chunk_size = _cursor.getLong(_cursorIndexOfTbChunkSize);
        _result.setTb_chunk_size(_tmpTb_chunk_size);
        final long _tmpMtime;
        _tmpMtime = _cursor.getLong(_cursorIndexOfMtime);
        _result.setMtime(_tmpMtime);
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _result.setTb_msg(_tmpTb_msg);
        final String _tmpTb_params;
        if (_cursor.isNull(_cursorIndexOfTbParams)) {
          _tmpTb_params = null;
        } else {
          _tmpTb_params = _cursor.getString(_cursorIndexOfTbParams);
        }
        _result.setTb_params(_tmpTb_params);
      } else {
        // null tells callers that no row has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a row by an exact tb_source match. If several rows share the source, only the first
  // row the cursor returns is used.
  @Override
  public TransferUpEntity getAppUrl(final String url) {
    final String _sql = "select * from task_cupload where tb_source = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds SQL NULL. "tb_source = NULL" is never true in SQL, so a null url always
    // gives null, even when rows have a null source.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_source");
      final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_target");
      final int _cursorIndexOfTbName = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_name");
      final int _cursorIndexOfTbType = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_type");
      final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_total");
      final int _cursorIndexOfTbState = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_state");
      final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_ctime");
      final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_current");
      final int _cursorIndexOfTbProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_process");
      final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_completed");
      final int _cursorIndexOfTbChunk = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk");
      final int _cursorIndexOfTbChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk_size");
      final int _cursorIndexOfMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "mtime");
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final int _cursorIndexOfTbParams = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_params");
      final TransferUpEntity _result;
      // As in selectId, an empty result returns null and extra matches are ignored.
      if(_cursor.moveToFirst()) {
        _result = new TransferUpEntity();
        final long _tmpTb_id;
        _tmpTb_id = _cursor.getLong(_cursorIndexOfTbId);
        _result.setTb_id(_tmpTb_id);
        final String _tmpTb_source;
        if (_cursor.isNull(_cursorIndexOfTbSource)) {
          _tmpTb_source = null;
        } else {
          _tmpTb_source = _cursor.getString(_cursorIndexOfTbSource);
        }
        _result.setTb_source(_tmpTb_source);
        final String _tmpTb_target;
        if (_cursor.isNull(_cursorIndexOfTbTarget)) {
          _tmpTb_target = null;
        } else {
          _tmpTb_target = _cursor.getString(_cursorIndexOfTbTarget);
        }
        _result.setTb_target(_tmpTb_target);
        final String _tmpTb_name;
        if (_cursor.isNull(_cursorIndexOfTbName)) {
          _tmpTb_name = null;
        } else {
          _tmpTb_name = _cursor.getString(_cursorIndexOfTbName);
        }
        _result.setTb_name(_tmpTb_name);
        final int _tmpTb_type;
        _tmpTb_type = _cursor.getInt(_cursorIndexOfTbType);
        _result.setTb_type(_tmpTb_type);
        final long _tmpTb_total;
        _tmpTb_total = _cursor.getLong(_cursorIndexOfTbTotal);
        _result.setTb_total(_tmpTb_total);
        final int _tmpTb_state;
        _tmpTb_state = _cursor.getInt(_cursorIndexOfTbState);
        _result.setTb_state(_tmpTb_state);
        final long _tmpTb_ctime;
        _tmpTb_ctime = _cursor.getLong(_cursorIndexOfTbCtime);
        _result.setTb_ctime(_tmpTb_ctime);
        final long _tmpTb_current;
        _tmpTb_current = _cursor.getLong(_cursorIndexOfTbCurrent);
        _result.setTb_current(_tmpTb_current);
        final long _tmpTb_process;
        _tmpTb_process = _cursor.getLong(_cursorIndexOfTbProcess);
        _result.setTb_process(_tmpTb_process);
        final long _tmpTb_completed;
        _tmpTb_completed = _cursor.getLong(_cursorIndexOfTbCompleted);
        _result.setTb_completed(_tmpTb_completed);
        final int _tmpTb_chunk;
        _tmpTb_chunk = _cursor.getInt(_cursorIndexOfTbChunk);
        _result.setTb_chunk(_tmpTb_chunk);
        final long _tmpTb_chunk_size;
        _tmpTb_chunk_size = _cursor.getLong(_cursorIndexOfTbChunkSize);
        _result.setTb_chunk_size(_tmpTb_chunk_size);
        final long _tmpMtime;
        _tmpMtime = _cursor.getLong(_cursorIndexOfMtime);
        _result.setMtime(_tmpMtime);
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _result.setTb_msg(_tmpTb_msg);
        final String _tmpTb_params;
        if (_cursor.isNull(_cursorIndexOfTbParams)) {
          _tmpTb_params = null;
        } else {
          _tmpTb_params = _cursor.getString(_cursorIndexOfTbParams);
        }
        _result.setTb_params(_tmpTb_params);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every row, unordered, into new entities. An empty table gives an empty list, never null.
  @Override
  public List<TransferUpEntity> getAll() {
    final String _sql = "select * from task_cupload";
    // The SQL has no placeholders, so the pooled query holds zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_source");
      final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_target");
      final int _cursorIndexOfTbName = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_name");
      final int _cursorIndexOfTbType = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_type");
      final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_total");
      final int _cursorIndexOfTbState = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_state");
      final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_ctime");
      final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_current");
      final int _cursorIndexOfTbProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_process");
      final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_completed");
      final int _cursorIndexOfTbChunk = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk");
      final int _cursorIndexOfTbChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk_size");
      final int _cursorIndexOfMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "mtime");
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final int _cursorIndexOfTbParams = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_params");
      final List<TransferUpEntity> _result = new ArrayList<TransferUpEntity>(_cursor.getCount());
      // The loop starts before the first row and stops after the last, so every row is visited
      // exactly once.
      while(_cursor.moveToNext()) {
        final TransferUpEntity _item;
        _item = new TransferUpEntity();
        final long _tmpTb_id;
        _tmpTb_id = _cursor.getLong(_cursorIndexOfTbId);
        _item.setTb_id(_tmpTb_id);
        final String _tmpTb_source;
        if (_cursor.isNull(_cursorIndexOfTbSource)) {
          _tmpTb_source = null;
        } else {
          _tmpTb_source = _cursor.getString(_cursorIndexOfTbSource);
        }
        _item.setTb_source(_tmpTb_source);
        final String _tmpTb_target;
        if (_cursor.isNull(_cursorIndexOfTbTarget)) {
          _tmpTb_target = null;
        } else {
          _tmpTb_target = _cursor.getString(_cursorIndexOfTbTarget);
        }
        _item.setTb_target(_tmpTb_target);
        final String _tmpTb_name;
        if (_cursor.isNull(_cursorIndexOfTbName)) {
          _tmpTb_name = null;
        } else {
          _tmpTb_name = _cursor.getString(_cursorIndexOfTbName);
        }
        _item.setTb_name(_tmpTb_name);
        final int _tmpTb_type;
        _tmpTb_type = _cursor.getInt(_cursorIndexOfTbType);
        _item.setTb_type(_tmpTb_type);
        final long _tmpTb_total;
        _tmpTb_total = _cursor.getLong(_cursorIndexOfTbTotal);
        _item.setTb_total(_tmpTb_total);
        final int _tmpTb_state;
        _tmpTb_state = _cursor.getInt(_cursorIndexOfTbState);
        _item.setTb_state(_tmpTb_state);
        final long _tmpTb_ctime;
        _tmpTb_ctime = _cursor.getLong(_cursorIndexOfTbCtime);
        _item.setTb_ctime(_tmpTb_ctime);
        final long _tmpTb_current;
        _tmpTb_current = _cursor.getLong(_cursorIndexOfTbCurrent);
        _item.setTb_current(_tmpTb_current);
        final long _tmpTb_process;
        _tmpTb_process = _cursor.getLong(_cursorIndexOfTbProcess);
        _item.setTb_process(_tmpTb_process);
        final long _tmpTb_completed;
        _tmpTb_completed = _cursor.getLong(_cursorIndexOfTbCompleted);
        _item.setTb_completed(_tmpTb_completed);
        final int _tmpTb_chunk;
        _tmpTb_chunk = _cursor.getInt(_cursorIndexOfTbChunk);
        _item.setTb_chunk(_tmpTb_chunk);
        final long _tmpTb_chunk_size;
        _tmpTb_chunk_size = _cursor.getLong(_cursorIndexOfTbChunkSize);
        _item.setTb_chunk_size(_tmpTb_chunk_size);
        final long _tmpMtime;
        _tmpMtime = _cursor.getLong(_cursorIndexOfMtime);
        _item.setMtime(_tmpMtime);
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _item.setTb_msg(_tmpTb_msg);
        final String _tmpTb_params;
        if (_cursor.isNull(_cursorIndexOfTbParams)) {
          _tmpTb_params = null;
        } else {
          _tmpTb_params = _cursor.getString(_cursorIndexOfTbParams);
        }
        _item.setTb_params(_tmpTb_params);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose state is among status, ordered by tb_id ascending. For status {2}, that
  // is every state-2 row, lowest id first; an empty array returns an empty list.
  @Override
  public List<TransferUpEntity> selectStatus(final int... status) {
    final String _sql;
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from task_cupload where tb_state in(");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The ORDER BY is appended after the IN list's closing bracket, so it applies to the whole
    // filtered result.
    _stringBuilder.append(") order by tb_id");
    _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // States fill positions 1 through n in the order given; their order does not affect the
    // result.
    for (int _item : status) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_source");
      final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_target");
      final int _cursorIndexOfTbName = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_name");
      final int _cursorIndexOfTbType = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_type");
      final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_total");
      final int _cursorIndexOfTbState = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_state");
      final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_ctime");
      final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_current");
      final int _cursorIndexOfTbProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_process");
      final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_completed");
      final int _cursorIndexOfTbChunk = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk");
      final int _cursorIndexOfTbChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk_size");
      final int _cursorIndexOfMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "mtime");
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final int _cursorIndexOfTbParams = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_params");
      final List<TransferUpEntity> _result = new ArrayList<TransferUpEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferUpEntity _item_1;
        _item_1 = new TransferUpEntity();
        final long _tmpTb_id;
        _tmpTb_id = _cursor.getLong(_cursorIndexOfTbId);
        _item_1.setTb_id(_tmpTb_id);
        final String _tmpTb_source;
        if (_cursor.isNull(_cursorIndexOfTbSource)) {
          _tmpTb_source = null;
        } else {
          _tmpTb_source = _cursor.getString(_cursorIndexOfTbSource);
        }
        _item_1.setTb_source(_tmpTb_source);
        final String _tmpTb_target;
        if (_cursor.isNull(_cursorIndexOfTbTarget)) {
          _tmpTb_target = null;
        } else {
          _tmpTb_target = _cursor.getString(_cursorIndexOfTbTarget);
        }
        _item_1.setTb_target(_tmpTb_target);
        final String _tmpTb_name;
        if (_cursor.isNull(_cursorIndexOfTbName)) {
          _tmpTb_name = null;
        } else {
          _tmpTb_name = _cursor.getString(_cursorIndexOfTbName);
        }
        _item_1.setTb_name(_tmpTb_name);
        final int _tmpTb_type;
        _tmpTb_type = _cursor.getInt(_cursorIndexOfTbType);
        _item_1.setTb_type(_tmpTb_type);
        final long _tmpTb_total;
        _tmpTb_total = _cursor.getLong(_cursorIndexOfTbTotal);
        _item_1.setTb_total(_tmpTb_total);
        final int _tmpTb_state;
        _tmpTb_state = _cursor.getInt(_cursorIndexOfTbState);
        _item_1.setTb_state(_tmpTb_state);
        final long _tmpTb_ctime;
        _tmpTb_ctime = _cursor.getLong(_cursorIndexOfTbCtime);
        _item_1.setTb_ctime(_tmpTb_ctime);
        final long _tmpTb_current;
        _tmpTb_current = _cursor.getLong(_cursorIndexOfTbCurrent);
        _item_1.setTb_current(_tmpTb_current);
        final long _tmpTb_process;
        _tmpTb_process = _cursor.getLong(_cursorIndexOfTbProcess);
        _item_1.setTb_process(_tmpTb_process);
        final long _tmpTb_completed;
        _tmpTb_completed = _cursor.getLong(_cursorIndexOfTbCompleted);
        _item_1.setTb_completed(_tmpTb_completed);
        final int _tmpTb_chunk;
        _tmpTb_chunk = _cursor.getInt(_cursorIndexOfTbChunk);
        _item_1.setTb_chunk(_tmpTb_chunk);
        final long _tmpTb_chunk_size;
        _tmpTb_chunk_size = _cursor.getLong(_cursorIndexOfTbChunkSize);
        _item_1.setTb_chunk_size(_tmpTb_chunk_size);
        final long _tmpMtime;
        _tmpMtime = _cursor.getLong(_cursorIndexOfMtime);
        _item_1.setMtime(_tmpMtime);
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _item_1.setTb_msg(_tmpTb_msg);
        final String _tmpTb_params;
        if (_cursor.isNull(_cursorIndexOfTbParams)) {
          _tmpTb_params = null;
        } else {
          _tmpTb_params = _cursor.getString(_cursorIndexOfTbParams);
        }
        _item_1.setTb_params(_tmpTb_params);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a query the caller built and maps each row leniently. The caller owns supportSQLiteQuery,
  // so only the cursor is closed here and nothing is released.
  @Override
  public List<TransferUpEntity> getTransferState(final SupportSQLiteQuery supportSQLiteQuery) {
    __db.assertNotSuspendingTransaction();
    // The result is bounded by the caller's SQL; this method adds no filter, order or limit of its
    // own.
    final Cursor _cursor = DBUtil.query(__db, supportSQLiteQuery, false, null);
    try {
      final List<TransferUpEntity> _result = new ArrayList<TransferUpEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferUpEntity _item;
        // The lenient converter accepts projections without some columns, which the strict lookups
        // in the other readers would reject.
        _item = __entityCursorConverter_comSgwN1cloudlibBeanEntityTransferUpEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Pages through rows in the given states, sorted ascending by the column that field names. With
  // states {0, 2}, the IN list takes positions 1 and 2, field takes 3, pageSize takes 4 and
  // pageIndex takes 5.
  @Override
  public List<TransferUpEntity> getTransferStateAsc(final String field, final int pageSize,
      final int pageIndex, final int... state) {
    final String _sql;
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from task_cupload where tb_state in(");
    // An empty state array gives "in()", so the page is always empty regardless of the paging
    // values.
    final int _inputSize = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The CASE text from __ORDER_BY_FIELD is pasted into the SQL, while the column name itself
    // stays a bound value. A field that matches none of the listed names makes the CASE yield NULL
    // for every row, which imposes no order.
    _stringBuilder.append(")  order by ");
    _stringBuilder.append(__ORDER_BY_FIELD);
    _stringBuilder.append(" asc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(",");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _sql = _stringBuilder.toString();
    // The argument count is one per state plus three for field and the two LIMIT values. With
    // states {0, 2}, that is 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 3);
    int _argIndex = 1;
    for (int _item : state) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The index is reset after the loop instead of trusting its last value. With two states, field
    // lands on 3.
    _argIndex = 1 + _inputSize;
    // A null field is bound as NULL; a CASE on NULL matches no branch, so the rows come back
    // unsorted.
    if (field == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, field);
    }
    _argIndex = 2 + _inputSize;
    // pageSize and pageIndex fill the two LIMIT placeholders, in that order.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, pageIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_source");
      final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_target");
      final int _cursorIndexOfTbName = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_name");
      final int _cursorIndexOfTbType = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_type");
      final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_total");
      final int _cursorIndexOfTbState = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_state");
      final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_ctime");
      final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_current");
      final int _cursorIndexOfTbProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_process");
      final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_completed");
      final int _cursorIndexOfTbChunk = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk");
      final int _cursorIndexOfTbChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk_size");
      final int _cursorIndexOfMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "mtime");
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final int _cursorIndexOfTbParams = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_params");
      // The LIMIT caps the cursor, so this capacity never exceeds one page.
      final List<TransferUpEntity> _result = new ArrayList<TransferUpEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferUpEntity _item_1;
        _item_1 = new TransferUpEntity();
        final long _tmpTb_id;
        _tmpTb_id = _cursor.getLong(_cursorIndexOfTbId);
        _item_1.setTb_id(_tmpTb_id);
        final String _tmpTb_source;
        if (_cursor.isNull(_cursorIndexOfTbSource)) {
          _tmpTb_source = null;
        } else {
          _tmpTb_source = _cursor.getString(_cursorIndexOfTbSource);
        }
        _item_1.setTb_source(_tmpTb_source);
        final String _tmpTb_target;
        if (_cursor.isNull(_cursorIndexOfTbTarget)) {
          _tmpTb_target = null;
        } else {
          _tmpTb_target = _cursor.getString(_cursorIndexOfTbTarget);
        }
        _item_1.setTb_target(_tmpTb_target);
        final String _tmpTb_name;
        if (_cursor.isNull(_cursorIndexOfTbName)) {
          _tmpTb_name = null;
        } else {
          _tmpTb_name = _cursor.getString(_cursorIndexOfTbName);
        }
        _item_1.setTb_name(_tmpTb_name);
        final int _tmpTb_type;
        _tmpTb_type = _cursor.getInt(_cursorIndexOfTbType);
        _item_1.setTb_type(_tmpTb_type);
        final long _tmpTb_total;
        _tmpTb_total = _cursor.getLong(_cursorIndexOfTbTotal);
        _item_1.setTb_total(_tmpTb_total);
        final int _tmpTb_state;
        _tmpTb_state = _cursor.getInt(_cursorIndexOfTbState);
        _item_1.setTb_state(_tmpTb_state);
        final long _tmpTb_ctime;
        _tmpTb_ctime = _cursor.getLong(_cursorIndexOfTbCtime);
        _item_1.setTb_ctime(_tmpTb_ctime);
        final long _tmpTb_current;
        _tmpTb_current = _cursor.getLong(_cursorIndexOfTbCurrent);
        _item_1.setTb_current(_tmpTb_current);
        final long _tmpTb_process;
        _tmpTb_process = _cursor.getLong(_cursorIndexOfTbProcess);
        _item_1.setTb_process(_tmpTb_process);
        final long _tmpTb_completed;
        _tmpTb_completed = _cursor.getLong(_cursorIndexOfTbCompleted);
        _item_1.setTb_completed(_tmpTb_completed);
        final int _tmpTb_chunk;
        _tmpTb_chunk = _cursor.getInt(_cursorIndexOfTbChunk);
        _item_1.setTb_chunk(_tmpTb_chunk);
        final long _tmpTb_chunk_size;
        _tmpTb_chunk_size = _cursor.getLong(_cursorIndexOfTbChunkSize);
        _item_1.setTb_chunk_size(_tmpTb_chunk_size);
        final long _tmpMtime;
        _tmpMtime = _cursor.getLong(_cursorIndexOfMtime);
        _item_1.setMtime(_tmpMtime);
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _item_1.setTb_msg(_tmpTb_msg);
        final String _tmpTb_params;
        if (_cursor.isNull(_cursorIndexOfTbParams)) {
          _tmpTb_params = null;
        } else {
          _tmpTb_params = _cursor.getString(_cursorIndexOfTbParams);
        }
        _item_1.setTb_params(_tmpTb_params);
        _result.add(_item_1);
      }
      // The page arrives already sorted and limited by SQL; no sorting or trimming happens in
      // Java.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Identical to getTransferStateAsc, including the parameter positions and the empty-state
  // behaviour, except that the sort runs descending.
  @Override
  public List<TransferUpEntity> getTransferStateDesc(final String field, final int pageSize,
      final int pageIndex, final int... state) {
    final String _sql;
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from task_cupload where tb_state in(");
    final int _inputSize = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  order by ");
    _stringBuilder.append(__ORDER_BY_FIELD);
    // Only this keyword differs from the ascending version; the CASE expression and LIMIT
    // placeholders are shared.
    _stringBuilder.append(" desc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(",");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    _sql = _stringBuilder.toString();
    // For states {1}, the count is 4: state at 1, field at 2, pageSize at 3 and pageIndex at 4.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 3);
    int _argIndex = 1;
    for (int _item : state) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Same positioning as the ascending method: field always follows the last state.
    _argIndex = 1 + _inputSize;
    if (field == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, field);
    }
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, pageIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_source");
      final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_target");
      final int _cursorIndexOfTbName = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_name");
      final int _cursorIndexOfTbType = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_type");
      final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_total");
      final int _cursorIndexOfTbState = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_state");
      final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_ctime");
      final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_current");
      final int _cursorIndexOfTbProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_process");
      final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_completed");
      final int _cursorIndexOfTbChunk = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk");
      final int _cursorIndexOfTbChunkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_chunk_size");
      final int _cursorIndexOfMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "mtime");
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final int _cursorIndexOfTbParams = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_params");
      final List<TransferUpEntity> _result = new ArrayList<TransferUpEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferUpEntity _item_1;
        _item_1 = new TransferUpEntity();
        final long _tmpTb_id;
        _tmpTb_id = _cursor.getLong(_cursorIndexOfTbId);
        _item_1.setTb_id(_tmpTb_id);
        final String _tmpTb_source;
        if (_cursor.isNull(_cursorIndexOfTbSource)) {
          _tmpTb_source = null;
        } else {
          _tmpTb_source = _cursor.getString(_cursorIndexOfTbSource);
        }
        _item_1.setTb_source(_tmpTb_source);
        final String _tmpTb_target;
        if (_cursor.isNull(_cursorIndexOfTbTarget)) {
          _tmpTb_target = null;
        } else {
          _tmpTb_target = _cursor.getString(_cursorIndexOfTbTarget);
        }
        _item_1.setTb_target(_tmpTb_target);
        final String _tmpTb_name;
        if (_cursor.isNull(_cursorIndexOfTbName)) {
          _tmpTb_name = null;
        } else {
          _tmpTb_name = _cursor.getString(_cursorIndexOfTbName);
        }
        _item_1.setTb_name(_tmpTb_name);
        final int _tmpTb_type;
        _tmpTb_type = _cursor.getInt(_cursorIndexOfTbType);
        _item_1.setTb_type(_tmpTb_type);
        final long _tmpTb_total;
        _tmpTb_total = _cursor.getLong(_cursorIndexOfTbTotal);
        _item_1.setTb_total(_tmpTb_total);
        final int _tmpTb_state;
        _tmpTb_state = _cursor.getInt(_cursorIndexOfTbState);
        _item_1.setTb_state(_tmpTb_state);
        final long _tmpTb_ctime;
        _tmpTb_ctime = _cursor.getLong(_cursorIndexOfTbCtime);
        _item_1.setTb_ctime(_tmpTb_ctime);
        final long _tmpTb_current;
        _tmpTb_current = _cursor.getLong(_cursorIndexOfTbCurrent);
        _item_1.setTb_current(_tmpTb_current);
        final long _tmpTb_process;
        _tmpTb_process = _cursor.getLong(_cursorIndexOfTbProcess);
        _item_1.setTb_process(_tmpTb_process);
        final long _tmpTb_completed;
        _tmpTb_completed = _cursor.getLong(_cursorIndexOfTbCompleted);
        _item_1.setTb_completed(_tmpTb_completed);
        final int _tmpTb_chunk;
        _tmpTb_chunk = _cursor.getInt(_cursorIndexOfTbChunk);
        _item_1.setTb_chunk(_tmpTb_chunk);
        final long _tmpTb_chunk_size;
        _tmpTb_chunk_size = _cursor.getLong(_cursorIndexOfTbChunkSize);
        _item_1.setTb_chunk_size(_tmpTb_chunk_size);
        final long _tmpMtime;
        _tmpMtime = _cursor.getLong(_cursorIndexOfMtime);
        _item_1.setMtime(_tmpMtime);
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _item_1.setTb_msg(_tmpTb_msg);
        final String _tmpTb_params;
        if (_cursor.isNull(_cursorIndexOfTbParams)) {
          _tmpTb_params = null;
        } else {
          _tmpTb_params = _cursor.getString(_cursorIndexOfTbParams);
        }
        _item_1.setTb_params(_tmpTb_params);
        _result.add(_item_1);
      }
      // Rows come back in descending order of the chosen column, limited by the bound page values.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose state is among status. count(tb_id) counts only rows with a non-NULL tb_id,
  // and an empty array gives 0.
  @Override
  public int getCount(final int... status) {
    final String _sql;
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count(tb_id) from task_cupload where tb_state in (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    _sql = _stringBuilder.toString();
    // The argument count is the number of states, the only placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (int _item : status) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A count query always returns one row; the else branch only covers a cursor that is empty
      // anyway.
      if(_cursor.moveToFirst()) {
        // Column 0 is the single count column produced by the select.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds an entity from the cursor's current row without moving the cursor. getColumnIndex
  // returns -1 for a column that is not in the projection, and those fields keep whatever the new
  // entity starts with.
  private TransferUpEntity __entityCursorConverter_comSgwN1cloudlibBeanEntityTransferUpEntity(
      final Cursor cursor) {
    // Lookups are repeated for every row, because the converter gets no column positions from its
    // caller.
    final int _cursorIndexOfTbId = CursorUtil.getColumnIndex(cursor, "tb_id");
    final int _cursorIndexOfTbSource = CursorUtil.getColumnIndex(cursor, "tb_source");
    final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndex(cursor, "tb_target");
    final int _cursorIndexOfTbName = CursorUtil.getColumnIndex(cursor, "tb_name");
    final int _cursorIndexOfTbType = CursorUtil.getColumnIndex(cursor, "tb_type");
    final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndex(cursor, "tb_total");
    final int _cursorIndexOfTbState = CursorUtil.getColumnIndex(cursor, "tb_state");
    final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndex(cursor, "tb_ctime");
    final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndex(cursor, "tb_current");
    final int _cursorIndexOfTbProcess = CursorUtil.getColumnIndex(cursor, "tb_process");
    final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndex(cursor, "tb_completed");
    final int _cursorIndexOfTbChunk = CursorUtil.getColumnIndex(cursor, "tb_chunk");
    final int _cursorIndexOfTbChunkSize = CursorUtil.getColumnIndex(cursor, "tb_chunk_size");
    final int _cursorIndexOfMtime = CursorUtil.getColumnIndex(cursor, "mtime");
    final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndex(cursor, "tb_msg");
    final int _cursorIndexOfTbParams = CursorUtil.getColumnIndex(cursor, "tb_params");
    final TransferUpEntity _entity;
    _entity = new TransferUpEntity();
    // Each field is copied only when its column exists. A query selecting just tb_id and tb_state
    // fills those two fields and leaves the rest at their starting values.
    if (_cursorIndexOfTbId != -1) {
      final long _tmpTb_id;
      _tmpTb_id = cursor.getLong(_cursorIndexOfTbId);
      _entity.setTb_id(_tmpTb_id);
    }
    if (_cursorIndexOfTbSource != -1) {
      final String _tmpTb_source;
      // Null handling for the String columns matches the strict readers: SQL NULL becomes Java
      // null.
      if (cursor.isNull(_cursorIndexOfTbSource)) {
        _tmpTb_source = null;
      } else {
        _tmpTb_source = cursor.getString(_cursorIndexOfTbSource);
      }
      _entity.setTb_source(_tmpTb_source);
    }
    if (_cursorIndexOfTbTarget != -1) {
      final String _tmpTb_target;
      if (cursor.isNull(_cursorIndexOfTbTarget)) {
        _tmpTb_target = null;
      } else {
        _tmpTb_target = cursor.getString(_cursorIndexOfTbTarget);
      }
      _entity.setTb_target(_tmpTb_target);
    }
    if (_cursorIndexOfTbName != -1) {
      final String _tmpTb_name;
      if (cursor.isNull(_cursorIndexOfTbName)) {
        _tmpTb_name = null;
      } else {
        _tmpTb_name = cursor.getString(_cursorIndexOfTbName);
      }
      _entity.setTb_name(_tmpTb_name);
    }
    // Inside a present column, numeric NULLs still read as 0, exactly as in the strict readers.
    if (_cursorIndexOfTbType != -1) {
      final int _tmpTb_type;
      _tmpTb_type = cursor.getInt(_cursorIndexOfTbType);
      _entity.setTb_type(_tmpTb_type);
    }
    if (_cursorIndexOfTbTotal != -1) {
      final long _tmpTb_total;
      _tmpTb_total = cursor.getLong(_cursorIndexOfTbTotal);
      _entity.setTb_total(_tmpTb_total);
    }
    if (_cursorIndexOfTbState != -1) {
      final int _tmpTb_state;
      _tmpTb_state = cursor.getInt(_cursorIndexOfTbState);
      _entity.setTb_state(_tmpTb_state);
    }
    if (_cursorIndexOfTbCtime != -1) {
      final long _tmpTb_ctime;
      _tmpTb_ctime = cursor.getLong(_cursorIndexOfTbCtime);
      _entity.setTb_ctime(_tmpTb_ctime);
    }
    if (_cursorIndexOfTbCurrent != -1) {
      final long _tmpTb_current;
      _tmpTb_current = cursor.getLong(_cursorIndexOfTbCurrent);
      _entity.setTb_current(_tmpTb_current);
    }
    if (_cursorIndexOfTbProcess != -1) {
      final long _tmpTb_process;
      _tmpTb_process = cursor.getLong(_cursorIndexOfTbProcess);
      _entity.setTb_process(_tmpTb_process);
    }
    if (_cursorIndexOfTbCompleted != -1) {
      final long _tmpTb_completed;
      _tmpTb_completed = cursor.getLong(_cursorIndexOfTbCompleted);
      _entity.setTb_completed(_tmpTb_completed);
    }
    if (_cursorIndexOfTbChunk != -1) {
      final int _tmpTb_chunk;
      _tmpTb_chunk = cursor.getInt(_cursorIndexOfTbChunk);
      _entity.setTb_chunk(_tmpTb_chunk);
    }
    if (_cursorIndexOfTbChunkSize != -1) {
      final long _tmpTb_chunk_size;
      _tmpTb_chunk_size = cursor.getLong(_cursorIndexOfTbChunkSize);
      _entity.setTb_chunk_size(_tmpTb_chunk_size);
    }
    if (_cursorIndexOfMtime != -1) {
      final long _tmpMtime;
      _tmpMtime = cursor.getLong(_cursorIndexOfMtime);
      _entity.setMtime(_tmpMtime);
    }
    // The last two String columns follow the same present-then-null check as source, target and
    // name.
    if (_cursorIndexOfTbMsg != -1) {
      final String _tmpTb_msg;
      if (cursor.isNull(_cursorIndexOfTbMsg)) {
        _tmpTb_msg = null;
      } else {
        _tmpTb_msg = cursor.getString(_cursorIndexOfTbMsg);
      }
      _entity.setTb_msg(_tmpTb_msg);
    }
    if (_cursorIndexOfTbParams != -1) {
      final String _tmpTb_params;
      if (cursor.isNull(_cursorIndexOfTbParams)) {
        _tmpTb_params = null;
      } else {
        _tmpTb_params = cursor.getString(_cursorIndexOfTbParams);
      }
      _entity.setTb_params(_tmpTb_params);
    }
    return _entity;
  }

  // Reports that this DAO needs no type converters: every column maps to a primitive or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
