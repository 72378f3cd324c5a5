/*
 * Stores and reads the back_detail table as TransferBackupDetailEntity objects on the Room
 * database given to the constructor. The constructor prepares one insert adapter and a set of
 * shared update and delete statements. Each write method acquires one of those statements, binds
 * it, runs it inside its own transaction and releases it. Each read takes a pooled
 * RoomSQLiteQuery, runs it through DBUtil and copies every cursor row into a new entity, column by
 * column. Rows move between tb_state values through the update methods: several force state 2,
 * updateRestart and updateStartAll set 0, and updateStopAll sets 3.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bririfen.n1cloudlib.bean.entity.TransferBackupDetailEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method blocks the calling thread until SQLite answers. Apart from the reusable statements
 * held in the fields below, nothing is kept between calls.
 */
@SuppressWarnings("unchecked")
public final class TransferBackupDetailDao_Impl implements TransferBackupDetailDao {
  /**
   * Every statement is compiled against this database and every transaction is opened on it.
   * Because the Android SQLite layer nests transactions, a write here joins any transaction the
   * caller already has open.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole entity in one INSERT OR REPLACE statement; only insert uses it.
   */
  private final EntityInsertionAdapter<TransferBackupDetailEntity> __insertionAdapterOfTransferBackupDetailEntity;

  /**
   * Each SharedSQLiteStatement field compiles its SQL once and lends that one compiled statement
   * to one caller at a time. The acquire and release pairs in the methods below decide when it can
   * be lent again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateError;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReady;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTransfer;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRestart;

  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  /**
   * Backs the two-argument updateState: the same kind of state write, but guarded so that rows in
   * state 1 keep their state.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStateExceptReady;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFinished;

  /**
   * Backs updateStopAll; it takes no bind arguments, so the statement is reused unchanged on every
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStopAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStartAll;

  /**
   * Backs delId and binds a single value, the tb_id of the row to remove.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the statement holders. No SQL is compiled until a method first acquires a
   * statement, so building this object does no database work.
   */
  public TransferBackupDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferBackupDetailEntity = new EntityInsertionAdapter<TransferBackupDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any row that clashes on a key or unique constraint and writes
        // the new one, so an entity with an existing tb_id overwrites that whole row. nullif(?, 0)
        // turns an id of 0 into NULL, which lets SQLite choose the key when tb_id is the integer
        // primary key. For example, an entity with tb_id 0 is stored under the next free key
        // rather than under 0.
        return "INSERT OR REPLACE INTO `back_detail` (`tb_id`,`tb_task`,`tb_total`,`tb_completed`,`tb_ctime`,`tb_current`,`tb_name`,`tb_source`,`tb_target`,`tb_msg`,`tb_state`,`tb_time`,`tb_mtime`,`tb_backup_folder`,`tb_data_time`,`tb_model`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferBackupDetailEntity value) {
        // Bind positions follow the column list in createQuery: 1 is tb_id and 16 is tb_model.
        // Adding or reordering a column means changing both places together, or values land in the
        // wrong columns.
        stmt.bindLong(1, value.getTb_id());
        stmt.bindLong(2, value.getTb_task());
        stmt.bindLong(3, value.getTb_total());
        stmt.bindLong(4, value.getTb_completed());
        stmt.bindLong(5, value.getTb_ctime());
        stmt.bindLong(6, value.getTb_current());
        // Android's bindString rejects a null value with IllegalArgumentException, so each
        // nullable text field goes through bindNull instead.
        if (value.getTb_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTb_name());
        }
        if (value.getTb_source() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTb_source());
        }
        if (value.getTb_target() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTb_target());
        }
        if (value.getTb_msg() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTb_msg());
        }
        // The numeric fields are primitives bound directly, so this adapter never stores NULL in
        // tb_state, tb_time, tb_mtime, tb_data_time or tb_model.
        stmt.bindLong(11, value.getTb_state());
        stmt.bindLong(12, value.getTb_time());
        stmt.bindLong(13, value.getTb_mtime());
        if (value.getTb_backup_folder() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTb_backup_folder());
        }
        stmt.bindLong(15, value.getTb_data_time());
        stmt.bindLong(16, value.getTb_model());
      }
    };
    this.__preparedStmtOfUpdateError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are, in order, tb_state, tb_msg and tb_id. updateError binds an int into
        // the tb_msg slot, so that column receives an integer value.
        String _query = "update back_detail set  tb_state = ?, tb_msg = ? where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReady = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // tb_state is fixed at 2 in the SQL. The first placeholder is tb_total and the second is
        // the row key.
        String _query = "update back_detail set tb_state = 2 ,tb_total = ?  where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTransfer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is tb_total, tb_completed, tb_current, then the key, and every
        // progress write also puts the row into state 2.
        String _query = "update back_detail set tb_total = ?,tb_completed = ? ,tb_current = ?,tb_state = 2 where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRestart = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the state goes back to 0; the counters keep their last values, so a restarted row
        // still shows its earlier progress.
        String _query = "update back_detail set  tb_state = 0 where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SQL as the error statement, held in its own field so each method reuses its own
        // compiled instance.
        String _query = "update back_detail set  tb_state = ?,tb_msg = ? where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStateExceptReady = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The extra condition leaves rows in state 1 unchanged. Calling it on such a row updates
        // zero rows and raises no error.
        String _query = "update back_detail set tb_state = ? where tb_id = ? and tb_state != 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFinished = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is tb_current, tb_state, then the key.
        String _query = "update back_detail set tb_current = ? , tb_state = ? where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStopAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQL applies AND before OR, so the condition matches state 0, state 2, or state -1. Rows
        // in those three states become 3; rows in 1, in 3 or in any other state stay as they are.
        String _query = "update back_detail set tb_state = 3 where tb_state = 0 or tb_state = 2 or tb_state = -1 and tb_state != 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStartAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // By the same precedence, rows in states 3, -1 and 2 become 0, while rows in 0, in 1 or in
        // any other state stay unchanged.
        String _query = "update back_detail set tb_state = 0 where tb_state = 3 or tb_state = -1 or tb_state = 2 and tb_state != 1";
        return _query;
      }
    };
    this.__preparedStmtOfDelId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting a key that no row has removes nothing and returns normally.
        String _query = "delete from back_detail where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed while the table itself stays.
        String _query = "delete from back_detail";
        return _query;
      }
    };
  }

  /**
   * Returns the row id SQLite reports for the written row, or -1 when the statement reports no
   * inserted row.
   */
  @Override
  public long insert(final TransferBackupDetailEntity entity) {
    // The check runs before beginTransaction, so a call made from inside a suspending transaction
    // fails before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The write runs inside the transaction, so a failure in bind or execute skips
      // setTransactionSuccessful and endTransaction rolls the write back.
      long _result = __insertionAdapterOfTransferBackupDetailEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // This runs even when the insert throws; without it the thread would be left with an open
      // transaction.
      __db.endTransaction();
    }
  }

  /**
   * Writes state into tb_state and open_flag into tb_msg on the row whose key is id. If no row has
   * that key, zero rows change and the call returns normally.
   */
  @Override
  public void updateError(final long id, final int state, final int open_flag) {
    __db.assertNotSuspendingTransaction();
    // acquire lends the shared compiled statement. If the finally block below did not release it,
    // every later call would find it taken and compile a fresh statement each time.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateError.acquire();
    // Bind indexes start at 1 and must follow the placeholder order in the SQL: state goes to 1,
    // open_flag to 2 and id to 3.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, open_flag);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    // Binding happens before the transaction opens, and only the execute runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction and also on failure, so it goes back for
      // reuse even when executeUpdateDelete throws.
      __preparedStmtOfUpdateError.release(_stmt);
    }
  }

  /**
   * Puts row id into state 2 and stores open_flag as tb_total. For example, updateReady(7, 1024)
   * leaves row 7 with tb_state 2 and tb_total 1024.
   */
  @Override
  public void updateReady(final long id, final long open_flag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReady.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, open_flag);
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

  /**
   * Records progress. total goes to tb_total, open_flag to tb_completed and task to tb_current,
   * with the state forced to 2. For example, updateTransfer(7, 1000, 400, 3) leaves row 7 with
   * total 1000, completed 400, current 3 and state 2.
   */
  @Override
  public void updateTransfer(final long id, final long total, final long open_flag,
      final long task) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTransfer.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, open_flag);
    _argIndex = 3;
    // The key is bound last because its placeholder is in the WHERE clause, after the three SET
    // values.
    _stmt.bindLong(_argIndex, task);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTransfer.release(_stmt);
    }
  }

  /**
   * Sets row id back to state 0 and changes no other column.
   */
  @Override
  public void updateRestart(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRestart.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRestart.release(_stmt);
    }
  }

  /**
   * Writes the same two columns as updateError: state into tb_state and open_flag into tb_msg, on
   * row id.
   */
  @Override
  public void updateState(final long id, final int state, final int open_flag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, open_flag);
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

  /**
   * Writes open_flag into tb_state unless the row is in state 1. For example, updateState(7, 3)
   * moves a row from state 2 to 3, but a row in state 1 is left unchanged.
   */
  @Override
  public void updateState(final long id, final int open_flag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStateExceptReady.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, open_flag);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStateExceptReady.release(_stmt);
    }
  }

  /**
   * Writes open_flag into tb_current and state into tb_state. open_flag is bound first, even
   * though it is the last argument, because tb_current comes first in the SQL.
   */
  @Override
  public void updateFinished(final long id, final int state, final long open_flag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinished.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, open_flag);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 3;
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

  /**
   * One statement changes every matching row inside a single transaction, so either all of them
   * move to state 3 or, on failure, none do.
   */
  @Override
  public void updateStopAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStopAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStopAll.release(_stmt);
    }
  }

  /**
   * Moves every matching row to state 0 in one transaction, in the same all-or-nothing way as
   * updateStopAll.
   */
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

  /**
   * Removes the row whose tb_id equals open_flag, if there is one.
   */
  @Override
  public void delId(final long open_flag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, open_flag);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelId.release(_stmt);
    }
  }

  /**
   * Empties the table in one transaction; a failure part-way rolls back, so no rows are lost.
   */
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

  /**
   * Returns every row as a new entity. The query has no ORDER BY, so the order is whatever SQLite
   * yields. An empty table gives an empty list, never null.
   */
  @Override
  public List<TransferBackupDetailEntity> getAll() {
    final String _sql = "select * from back_detail";
    // The pooled query is sized for zero bind arguments. It must be released exactly once, in the
    // finally block, and not touched afterwards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor as it is rather than copying it into memory first; null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so each row is read by
      // index. A missing column throws here, before any row is read.
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbTask = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_task");
      final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_total");
      final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_completed");
      final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_ctime");
      final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_current");
      final int _cursorIndexOfTbName = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_name");
      final int _cursorIndexOfTbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_source");
      final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_target");
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final int _cursorIndexOfTbState = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_state");
      final int _cursorIndexOfTbTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_time");
      final int _cursorIndexOfTbMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_mtime");
      final int _cursorIndexOfTbBackupFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_backup_folder");
      final int _cursorIndexOfTbDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_data_time");
      final int _cursorIndexOfTbModel = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_model");
      // The list is sized to the number of result rows, so adding entities never makes it grow.
      final List<TransferBackupDetailEntity> _result = new ArrayList<TransferBackupDetailEntity>(_cursor.getCount());
      // Each pass builds a fresh entity. Numeric columns are read directly; text columns are
      // checked with isNull first and set to an explicit null.
      while(_cursor.moveToNext()) {
        final TransferBackupDetailEntity _item;
        _item = new TransferBackupDetailEntity();
        final long _tmpTb_id;
        _tmpTb_id = _cursor.getLong(_cursorIndexOfTbId);
        _item.setTb_id(_tmpTb_id);
        final long _tmpTb_task;
        _tmpTb_task = _cursor.getLong(_cursorIndexOfTbTask);
        _item.setTb_task(_tmpTb_task);
        final long _tmpTb_total;
        _tmpTb_total = _cursor.getLong(_cursorIndexOfTbTotal);
        _item.setTb_total(_tmpTb_total);
        final long _tmpTb_completed;
        _tmpTb_completed = _cursor.getLong(_cursorIndexOfTbCompleted);
        _item.setTb_completed(_tmpTb_completed);
        final long _tmpTb_ctime;
        _tmpTb_ctime = _cursor.getLong(_cursorIndexOfTbCtime);
        _item.setTb_ctime(_tmpTb_ctime);
        final long _tmpTb_current;
        _tmpTb_current = _cursor.getLong(_cursorIndexOfTbCurrent);
        _item.setTb_current(_tmpTb_current);
        final String _tmpTb_name;
        if (_cursor.isNull(_cursorIndexOfTbName)) {
          _tmpTb_name = null;
        } else {
          _tmpTb_name = _cursor.getString(_cursorIndexOfTbName);
        }
        _item.setTb_name(_tmpTb_name);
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
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _item.setTb_msg(_tmpTb_msg);
        final int _tmpTb_state;
        // tb_state and tb_model are read through getInt, so they come back as Java ints, while the
        // other numeric columns are read as longs.
        _tmpTb_state = _cursor.getInt(_cursorIndexOfTbState);
        _item.setTb_state(_tmpTb_state);
        final long _tmpTb_time;
        _tmpTb_time = _cursor.getLong(_cursorIndexOfTbTime);
        _item.setTb_time(_tmpTb_time);
        final long _tmpTb_mtime;
        _tmpTb_mtime = _cursor.getLong(_cursorIndexOfTbMtime);
        _item.setTb_mtime(_tmpTb_mtime);
        final String _tmpTb_backup_folder;
        if (_cursor.isNull(_cursorIndexOfTbBackupFolder)) {
          _tmpTb_backup_folder = null;
        } else {
          _tmpTb_backup_folder = _cursor.getString(_cursorIndexOfTbBackupFolder);
        }
        _item.setTb_backup_folder(_tmpTb_backup_folder);
        final long _tmpTb_data_time;
        _tmpTb_data_time = _cursor.getLong(_cursorIndexOfTbDataTime);
        _item.setTb_data_time(_tmpTb_data_time);
        final int _tmpTb_model;
        _tmpTb_model = _cursor.getInt(_cursorIndexOfTbModel);
        _item.setTb_model(_tmpTb_model);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both steps run even when a
      // column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows whose tb_state is one of the given values. For example, {0, 2} builds "select
   * * from back_detail where tb_state in (?,?)" and binds 0 and 2.
   */
  @Override
  public List<TransferBackupDetailEntity> getTransferState(final int... state) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from back_detail where tb_state in (");
    // The array length sets how many placeholders are appended, so a null array fails here before
    // any SQL is built.
    final int _inputSize = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query must have as many argument slots as the SQL has placeholders, one for each
    // array element.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound from position 1 in array order. A duplicate value binds twice but does not
    // duplicate rows in the result.
    for (int _item : state) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbTask = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_task");
      final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_total");
      final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_completed");
      final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_ctime");
      final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_current");
      final int _cursorIndexOfTbName = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_name");
      final int _cursorIndexOfTbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_source");
      final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_target");
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final int _cursorIndexOfTbState = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_state");
      final int _cursorIndexOfTbTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_time");
      final int _cursorIndexOfTbMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_mtime");
      final int _cursorIndexOfTbBackupFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_backup_folder");
      final int _cursorIndexOfTbDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_data_time");
      final int _cursorIndexOfTbModel = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_model");
      final List<TransferBackupDetailEntity> _result = new ArrayList<TransferBackupDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The name _item_1 is used because _item is already taken by the loop variable in the
        // binding loop above.
        final TransferBackupDetailEntity _item_1;
        _item_1 = new TransferBackupDetailEntity();
        final long _tmpTb_id;
        _tmpTb_id = _cursor.getLong(_cursorIndexOfTbId);
        _item_1.setTb_id(_tmpTb_id);
        final long _tmpTb_task;
        _tmpTb_task = _cursor.getLong(_cursorIndexOfTbTask);
        _item_1.setTb_task(_tmpTb_task);
        final long _tmpTb_total;
        _tmpTb_total = _cursor.getLong(_cursorIndexOfTbTotal);
        _item_1.setTb_total(_tmpTb_total);
        final long _tmpTb_completed;
        _tmpTb_completed = _cursor.getLong(_cursorIndexOfTbCompleted);
        _item_1.setTb_completed(_tmpTb_completed);
        final long _tmpTb_ctime;
        _tmpTb_ctime = _cursor.getLong(_cursorIndexOfTbCtime);
        _item_1.setTb_ctime(_tmpTb_ctime);
        final long _tmpTb_current;
        _tmpTb_current = _cursor.getLong(_cursorIndexOfTbCurrent);
        _item_1.setTb_current(_tmpTb_current);
        final String _tmpTb_name;
        if (_cursor.isNull(_cursorIndexOfTbName)) {
          _tmpTb_name = null;
        } else {
          _tmpTb_name = _cursor.getString(_cursorIndexOfTbName);
        }
        _item_1.setTb_name(_tmpTb_name);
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
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _item_1.setTb_msg(_tmpTb_msg);
        final int _tmpTb_state;
        _tmpTb_state = _cursor.getInt(_cursorIndexOfTbState);
        _item_1.setTb_state(_tmpTb_state);
        final long _tmpTb_time;
        _tmpTb_time = _cursor.getLong(_cursorIndexOfTbTime);
        _item_1.setTb_time(_tmpTb_time);
        final long _tmpTb_mtime;
        _tmpTb_mtime = _cursor.getLong(_cursorIndexOfTbMtime);
        _item_1.setTb_mtime(_tmpTb_mtime);
        final String _tmpTb_backup_folder;
        if (_cursor.isNull(_cursorIndexOfTbBackupFolder)) {
          _tmpTb_backup_folder = null;
        } else {
          _tmpTb_backup_folder = _cursor.getString(_cursorIndexOfTbBackupFolder);
        }
        _item_1.setTb_backup_folder(_tmpTb_backup_folder);
        final long _tmpTb_data_time;
        _tmpTb_data_time = _cursor.getLong(_cursorIndexOfTbDataTime);
        _item_1.setTb_data_time(_tmpTb_data_time);
        final int _tmpTb_model;
        _tmpTb_model = _cursor.getInt(_cursorIndexOfTbModel);
        _item_1.setTb_model(_tmpTb_model);
        _result.add(_item_1);
      }
      // An empty result gives an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose state is in state2, ordered by tb_id and paged with LIMIT ?,?. SQLite reads
   * the first LIMIT value as the number of rows to skip and the second as the most rows to return.
   */
  @Override
  public List<TransferBackupDetailEntity> getTransferList(final int state, final int limit,
      final int... state2) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from back_detail where tb_state in (");
    final int _inputSize = state2.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Ordering by tb_id keeps pages consistent between calls as long as no rows are added or
    // removed in between.
    _stringBuilder.append(") order by tb_id limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(",");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Two more slots than the IN list, one for each LIMIT value.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : state2) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The LIMIT values follow all the IN values. For example, state2 = {0, 2}, state = 10 and
    // limit = 5 bind 0, 2, 10 and 5: the query skips 10 matching rows and returns at most 5.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, state);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbTask = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_task");
      final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_total");
      final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_completed");
      final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_ctime");
      final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_current");
      final int _cursorIndexOfTbName = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_name");
      final int _cursorIndexOfTbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_source");
      final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_target");
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final int _cursorIndexOfTbState = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_state");
      final int _cursorIndexOfTbTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_time");
      final int _cursorIndexOfTbMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_mtime");
      final int _cursorIndexOfTbBackupFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_backup_folder");
      final int _cursorIndexOfTbDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_data_time");
      final int _cursorIndexOfTbModel = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_model");
      final List<TransferBackupDetailEntity> _result = new ArrayList<TransferBackupDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferBackupDetailEntity _item_1;
        _item_1 = new TransferBackupDetailEntity();
        final long _tmpTb_id;
        _tmpTb_id = _cursor.getLong(_cursorIndexOfTbId);
        _item_1.setTb_id(_tmpTb_id);
        final long _tmpTb_task;
        _tmpTb_task = _cursor.getLong(_cursorIndexOfTbTask);
        _item_1.setTb_task(_tmpTb_task);
        final long _tmpTb_total;
        _tmpTb_total = _cursor.getLong(_cursorIndexOfTbTotal);
        _item_1.setTb_total(_tmpTb_total);
        final long _tmpTb_completed;
        _tmpTb_completed = _cursor.getLong(_cursorIndexOfTbCompleted);
        _item_1.setTb_completed(_tmpTb_completed);
        final long _tmpTb_ctime;
        _tmpTb_ctime = _cursor.getLong(_cursorIndexOfTbCtime);
        _item_1.setTb_ctime(_tmpTb_ctime);
        final long _tmpTb_current;
        _tmpTb_current = _cursor.getLong(_cursorIndexOfTbCurrent);
        _item_1.setTb_current(_tmpTb_current);
        final String _tmpTb_name;
        if (_cursor.isNull(_cursorIndexOfTbName)) {
          _tmpTb_name = null;
        } else {
          _tmpTb_name = _cursor.getString(_cursorIndexOfTbName);
        }
        _item_1.setTb_name(_tmpTb_name);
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
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _item_1.setTb_msg(_tmpTb_msg);
        final int _tmpTb_state;
        _tmpTb_state = _cursor.getInt(_cursorIndexOfTbState);
        _item_1.setTb_state(_tmpTb_state);
        final long _tmpTb_time;
        _tmpTb_time = _cursor.getLong(_cursorIndexOfTbTime);
        _item_1.setTb_time(_tmpTb_time);
        final long _tmpTb_mtime;
        _tmpTb_mtime = _cursor.getLong(_cursorIndexOfTbMtime);
        _item_1.setTb_mtime(_tmpTb_mtime);
        final String _tmpTb_backup_folder;
        if (_cursor.isNull(_cursorIndexOfTbBackupFolder)) {
          _tmpTb_backup_folder = null;
        } else {
          _tmpTb_backup_folder = _cursor.getString(_cursorIndexOfTbBackupFolder);
        }
        _item_1.setTb_backup_folder(_tmpTb_backup_folder);
        final long _tmpTb_data_time;
        _tmpTb_data_time = _cursor.getLong(_cursorIndexOfTbDataTime);
        _item_1.setTb_data_time(_tmpTb_data_time);
        final int _tmpTb_model;
        _tmpTb_model = _cursor.getInt(_cursorIndexOfTbModel);
        _item_1.setTb_model(_tmpTb_model);
        _result.add(_item_1);
      }
      // Past the last page the query returns an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose tb_id equals open_flag, or null when none does.
   */
  @Override
  public TransferBackupDetailEntity getTransferId(final long open_flag) {
    final String _sql = "select * from back_detail where tb_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, open_flag);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbTask = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_task");
      final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_total");
      final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_completed");
      final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_ctime");
      final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_current");
      final int _cursorIndexOfTbName = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_name");
      final int _cursorIndexOfTbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_source");
      final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_target");
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final int _cursorIndexOfTbState = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_state");
      final int _cursorIndexOfTbTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_time");
      final int _cursorIndexOfTbMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_mtime");
      final int _cursorIndexOfTbBackupFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_backup_folder");
      final int _cursorIndexOfTbDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_data_time");
      final int _cursorIndexOfTbModel = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_model");
      final TransferBackupDetailEntity _result;
      // Only the first cursor row is read; any further rows with the same tb_id would be ignored.
      if (_cursor.moveToFirst()) {
        _result = new TransferBackupDetailEntity();
        final long _tmpTb_id;
        _tmpTb_id = _cursor.getLong(_cursorIndexOfTbId);
        _result.setTb_id(_tmpTb_id);
        final long _tmpTb_task;
        _tmpTb_task = _cursor.getLong(_cursorIndexOfTbTask);
        _result.setTb_task(_tmpTb_task);
        final long _tmpTb_total;
        _tmpTb_total = _cursor.getLong(_cursorIndexOfTbTotal);
        _result.setTb_total(_tmpTb_total);
        final long _tmpTb_completed;
        _tmpTb_completed = _cursor.getLong(_cursorIndexOfTbCompleted);
        _result.setTb_completed(_tmpTb_completed);
        final long _tmpTb_ctime;
        _tmpTb_ctime = _cursor.getLong(_cursorIndexOfTbCtime);
        _result.setTb_ctime(_tmpTb_ctime);
        final long _tmpTb_current;
        _tmpTb_current = _cursor.getLong(_cursorIndexOfTbCurrent);
        _result.setTb_current(_tmpTb_current);
        final String _tmpTb_name;
        if (_cursor.isNull(_cursorIndexOfTbName)) {
          _tmpTb_name = null;
        } else {
          _tmpTb_name = _cursor.getString(_cursorIndexOfTbName);
        }
        _result.setTb_name(_tmpTb_name);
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
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _result.setTb_msg(_tmpTb_msg);
        final int _tmpTb_state;
        _tmpTb_state = _cursor.getInt(_cursorIndexOfTbState);
        _result.setTb_state(_tmpTb_state);
        final long _tmpTb_time;
        _tmpTb_time = _cursor.getLong(_cursorIndexOfTbTime);
        _result.setTb_time(_tmpTb_time);
        final long _tmpTb_mtime;
        _tmpTb_mtime = _cursor.getLong(_cursorIndexOfTbMtime);
        _result.setTb_mtime(_tmpTb_mtime);
        final String _tmpTb_backup_folder;
        if (_cursor.isNull(_cursorIndexOfTbBackupFolder)) {
          _tmpTb_backup_folder = null;
        } else {
          _tmpTb_backup_folder = _cursor.getString(_cursorIndexOfTbBackupFolder);
        }
        _result.setTb_backup_folder(_tmpTb_backup_folder);
        final long _tmpTb_data_time;
        _tmpTb_data_time = _cursor.getLong(_cursorIndexOfTbDataTime);
        _result.setTb_data_time(_tmpTb_data_time);
        final int _tmpTb_model;
        _tmpTb_model = _cursor.getInt(_cursorIndexOfTbModel);
        _result.setTb_model(_tmpTb_model);
      } else {
        // Returns null rather than throwing when nothing matches, so callers must check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows with a non-null tb_id.
   */
  @Override
  public int getCount() {
    final String _sql = "select count(tb_id) from back_detail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields exactly one row, so an empty table still gives 0 through the count
      // itself.
      if (_cursor.moveToFirst()) {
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

  /**
   * Returns the row with the largest tb_data_time, or null on an empty table. When several rows
   * share that value, the query does not fix which one comes back.
   */
  @Override
  public TransferBackupDetailEntity getEndTask() {
    final String _sql = "select * from back_detail order by  tb_data_time desc limit 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbTask = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_task");
      final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_total");
      final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_completed");
      final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_ctime");
      final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_current");
      final int _cursorIndexOfTbName = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_name");
      final int _cursorIndexOfTbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_source");
      final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_target");
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final int _cursorIndexOfTbState = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_state");
      final int _cursorIndexOfTbTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_time");
      final int _cursorIndexOfTbMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_mtime");
      final int _cursorIndexOfTbBackupFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_backup_folder");
      final int _cursorIndexOfTbDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_data_time");
      final int _cursorIndexOfTbModel = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_model");
      final TransferBackupDetailEntity _result;
      // Only the single row allowed by LIMIT 1 is read.
      if (_cursor.moveToFirst()) {
        _result = new TransferBackupDetailEntity();
        final long _tmpTb_id;
        _tmpTb_id = _cursor.getLong(_cursorIndexOfTbId);
        _result.setTb_id(_tmpTb_id);
        final long _tmpTb_task;
        _tmpTb_task = _cursor.getLong(_cursorIndexOfTbTask);
        _result.setTb_task(_tmpTb_task);
        final long _tmpTb_total;
        _tmpTb_total = _cursor.getLong(_cursorIndexOfTbTotal);
        _result.setTb_total(_tmpTb_total);
        final long _tmpTb_completed;
        _tmpTb_completed = _cursor.getLong(_cursorIndexOfTbCompleted);
        _result.setTb_completed(_tmpTb_completed);
        final long _tmpTb_ctime;
        _tmpTb_ctime = _cursor.getLong(_cursorIndexOfTbCtime);
        _result.setTb_ctime(_tmpTb_ctime);
        final long _tmpTb_current;
        _tmpTb_current = _cursor.getLong(_cursorIndexOfTbCurrent);
        _result.setTb_current(_tmpTb_current);
        final String _tmpTb_name;
        if (_cursor.isNull(_cursorIndexOfTbName)) {
          _tmpTb_name = null;
        } else {
          _tmpTb_name = _cursor.getString(_cursorIndexOfTbName);
        }
        _result.setTb_name(_tmpTb_name);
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
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _result.setTb_msg(_tmpTb_msg);
        final int _tmpTb_state;
        _tmpTb_state = _cursor.getInt(_cursorIndexOfTbState);
        _result.setTb_state(_tmpTb_state);
        final long _tmpTb_time;
        _tmpTb_time = _cursor.getLong(_cursorIndexOfTbTime);
        _result.setTb_time(_tmpTb_time);
        final long _tmpTb_mtime;
        _tmpTb_mtime = _cursor.getLong(_cursorIndexOfTbMtime);
        _result.setTb_mtime(_tmpTb_mtime);
        final String _tmpTb_backup_folder;
        if (_cursor.isNull(_cursorIndexOfTbBackupFolder)) {
          _tmpTb_backup_folder = null;
        } else {
          _tmpTb_backup_folder = _cursor.getString(_cursorIndexOfTbBackupFolder);
        }
        _result.setTb_backup_folder(_tmpTb_backup_folder);
        final long _tmpTb_data_time;
        _tmpTb_data_time = _cursor.getLong(_cursorIndexOfTbDataTime);
        _result.setTb_data_time(_tmpTb_data_time);
        final int _tmpTb_model;
        _tmpTb_model = _cursor.getInt(_cursorIndexOfTbModel);
        _result.setTb_model(_tmpTb_model);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts the rows whose state is any of the given values. For example, {0, 2} counts rows in
   * state 0 or 2, and an empty array gives "in ()", which matches no row, so the result is 0.
   */
  @Override
  public int getStateCount(final int... state) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count(tb_id) from back_detail where tb_state in (");
    final int _inputSize = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : state) {
      // Each element is bound at its 1-based position, matching the placeholders appended above.
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  /**
   * Counts the rows for the given folder that are in state 0 or 2. A null folder is bound as NULL,
   * and since "= NULL" is never true in SQL, the count is then 0.
   */
  @Override
  public int getBackupFolderCount(final String tb_backup_folder) {
    final String _sql = "select count(tb_id) from back_detail where tb_backup_folder = ? and tb_state in(0,2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The null check is needed because Android's bindString rejects null with
    // IllegalArgumentException.
    if (tb_backup_folder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tb_backup_folder);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  /**
   * Runs the same lookup by tb_id as getTransferId and returns the matching row, or null when none
   * matches.
   */
  @Override
  public TransferBackupDetailEntity getTaskFromId(final long transId) {
    final String _sql = "select * from back_detail where tb_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, transId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbTask = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_task");
      final int _cursorIndexOfTbTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_total");
      final int _cursorIndexOfTbCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_completed");
      final int _cursorIndexOfTbCtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_ctime");
      final int _cursorIndexOfTbCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_current");
      final int _cursorIndexOfTbName = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_name");
      final int _cursorIndexOfTbSource = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_source");
      final int _cursorIndexOfTbTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_target");
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final int _cursorIndexOfTbState = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_state");
      final int _cursorIndexOfTbTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_time");
      final int _cursorIndexOfTbMtime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_mtime");
      final int _cursorIndexOfTbBackupFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_backup_folder");
      final int _cursorIndexOfTbDataTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_data_time");
      final int _cursorIndexOfTbModel = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_model");
      final TransferBackupDetailEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new TransferBackupDetailEntity();
        final long _tmpTb_id;
        _tmpTb_id = _cursor.getLong(_cursorIndexOfTbId);
        _result.setTb_id(_tmpTb_id);
        final long _tmpTb_task;
        _tmpTb_task = _cursor.getLong(_cursorIndexOfTbTask);
        _result.setTb_task(_tmpTb_task);
        final long _tmpTb_total;
        _tmpTb_total = _cursor.getLong(_cursorIndexOfTbTotal);
        _result.setTb_total(_tmpTb_total);
        final long _tmpTb_completed;
        _tmpTb_completed = _cursor.getLong(_cursorIndexOfTbCompleted);
        _result.setTb_completed(_tmpTb_completed);
        final long _tmpTb_ctime;
        _tmpTb_ctime = _cursor.getLong(_cursorIndexOfTbCtime);
        _result.setTb_ctime(_tmpTb_ctime);
        final long _tmpTb_current;
        _tmpTb_current = _cursor.getLong(_cursorIndexOfTbCurrent);
        _result.setTb_current(_tmpTb_current);
        final String _tmpTb_name;
        if (_cursor.isNull(_cursorIndexOfTbName)) {
          _tmpTb_name = null;
        } else {
          _tmpTb_name = _cursor.getString(_cursorIndexOfTbName);
        }
        _result.setTb_name(_tmpTb_name);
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
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _result.setTb_msg(_tmpTb_msg);
        final int _tmpTb_state;
        _tmpTb_state = _cursor.getInt(_cursorIndexOfTbState);
        _result.setTb_state(_tmpTb_state);
        final long _tmpTb_time;
        _tmpTb_time = _cursor.getLong(_cursorIndexOfTbTime);
        _result.setTb_time(_tmpTb_time);
        final long _tmpTb_mtime;
        _tmpTb_mtime = _cursor.getLong(_cursorIndexOfTbMtime);
        _result.setTb_mtime(_tmpTb_mtime);
        final String _tmpTb_backup_folder;
        if (_cursor.isNull(_cursorIndexOfTbBackupFolder)) {
          _tmpTb_backup_folder = null;
        } else {
          _tmpTb_backup_folder = _cursor.getString(_cursorIndexOfTbBackupFolder);
        }
        _result.setTb_backup_folder(_tmpTb_backup_folder);
        final long _tmpTb_data_time;
        _tmpTb_data_time = _cursor.getLong(_cursorIndexOfTbDataTime);
        _result.setTb_data_time(_tmpTb_data_time);
        final int _tmpTb_model;
        _tmpTb_model = _cursor.getInt(_cursorIndexOfTbModel);
        _result.setTb_model(_tmpTb_model);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, because every column maps directly to a long, an int or a
   * String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
