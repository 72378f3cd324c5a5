/*
 * Stores and reads rows of the back_history table, each mapped to a TransferBackupHistoryEntity
 * that holds counts, progress, names, paths, a message, an integer state and several time values.
 * Writes go through one insert adapter and a set of reusable update or delete statements. Each
 * write binds its arguments, runs inside its own transaction and hands its statement back for
 * reuse in a finally block. Reads take a pooled query, bind arguments in placeholder order, copy
 * each cursor row field by field into a new entity, then close the cursor before releasing the
 * query. The state shared between calls is the database handle and those reusable statement
 * objects, so the methods need no particular calling order.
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

import com.bririfen.n1cloudlib.bean.entity.TransferBackupHistoryEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements TransferBackupHistoryDao over the RoomDatabase passed to the constructor. The
 * tb_state values 0, 1, 2, 3 and -1 appear literally in the SQL below. State 1 is the value that
 * the bulk updates and the guarded two-argument updateState leave untouched.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransferBackupHistoryDao_Impl implements TransferBackupHistoryDao {
  // Database handle for every transaction and query; the insert adapter and all shared statements
  // below are bound to this same instance.
  private final RoomDatabase __db;

  // Insert adapter whose createQuery column list and bind indexes must stay in step with each
  // other.
  private final EntityInsertionAdapter<TransferBackupHistoryEntity> __insertionAdapterOfTransferBackupHistoryEntity;

  // Writes tb_state and tb_msg for one id and backs updateError; it has the same effect as
  // __updateStateAtomicallyString but is a separate reusable statement.
  private final SharedSQLiteStatement __updateErrorAtomicallyAtomicallyString;

  // Sets one row to the literal state 2 and stores its total.
  private final SharedSQLiteStatement __updateReadyAtomicallyString;

  // Rewrites the three progress columns of one row and leaves its state alone.
  private final SharedSQLiteStatement __updateTransferAtomicallyString;

  // Resets one row to the literal state 0.
  private final SharedSQLiteStatement __updateRestartAtomicallyString;

  // Writes state and message for one id with no guard on the current state; backs the
  // three-argument updateState.
  private final SharedSQLiteStatement __updateStateAtomicallyString;

  // Changes one row's state only when that row is not currently in state 1; backs the two-argument
  // updateState.
  private final SharedSQLiteStatement __updateStateAtomicallyString_1;

  // Writes tb_current and tb_state together for one id.
  private final SharedSQLiteStatement __updateFinishedAtomicallyString;

  // Bulk update with no arguments that moves matching rows to state 3.
  private final SharedSQLiteStatement __updateStopAllAtomicallyString;

  // Bulk update with no arguments that moves matching rows back to state 0.
  private final SharedSQLiteStatement __updateStartAllAtomicallyString;

  // Deletes the single row with the bound id.
  private final SharedSQLiteStatement __delIdAtomicallyString;

  // Empties the whole table.
  private final SharedSQLiteStatement __deleteAllAtomicallyString;

  // Builds the insert adapter and every shared statement up front. Each createQuery supplies the
  // SQL used whenever that statement is compiled, so the text here fully defines what the matching
  // DAO method below does.
  public TransferBackupHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferBackupHistoryEntity = new EntityInsertionAdapter<TransferBackupHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row whose key already exists is deleted and replaced instead
        // of raising a conflict. nullif(?, 0) sends a bound tb_id of 0 as NULL. For example, a new
        // entity with tb_id 0 is stored with NULL there, so SQLite assigns the key if tb_id is the
        // integer primary key. An entity with tb_id 7 replaces any existing row 7.
        return "INSERT OR REPLACE INTO `back_history` (`tb_id`,`tb_task`,`tb_total`,`tb_completed`,`tb_ctime`,`tb_current`,`tb_name`,`tb_source`,`tb_target`,`tb_msg`,`tb_state`,`tb_time`,`tb_mtime`,`tb_backup_folder`,`tb_data_time`,`tb_model`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferBackupHistoryEntity value) {
        // Indexes 1 to 16 follow the createQuery column list one for one. A new column must be
        // added to both the list and this method. The read methods look columns up by name, so
        // they need the new name but not its position.
        stmt.bindLong(1, value.getTb_id());
        stmt.bindLong(2, value.getTb_task());
        stmt.bindLong(3, value.getTb_total());
        stmt.bindLong(4, value.getTb_completed());
        stmt.bindLong(5, value.getTb_ctime());
        stmt.bindLong(6, value.getTb_current());
        // String fields may be null and are then bound as SQL NULL; numeric fields go straight to
        // bindLong with no null check.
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
    this.__updateErrorAtomicallyAtomicallyString = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update back_history set  tb_state = ?, tb_msg = ? where tb_id = ?";
        return _query;
      }
    };
    this.__updateReadyAtomicallyString = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The state 2 is fixed in the SQL, so only total (index 1) and id (index 2) are bound.
        final String _query = "update back_history set tb_state = 2 ,tb_total = ?  where tb_id = ?";
        return _query;
      }
    };
    this.__updateTransferAtomicallyString = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are bound in the order total, completed, current, then id; tb_state is not
        // part of this statement.
        final String _query = "update back_history set tb_total = ?,tb_completed = ? ,tb_current = ?  where tb_id = ?";
        return _query;
      }
    };
    this.__updateRestartAtomicallyString = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The state 0 is a literal, so the id is the only argument.
        final String _query = "update back_history set  tb_state = 0 where tb_id = ?";
        return _query;
      }
    };
    this.__updateStateAtomicallyString = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update back_history set  tb_state = ?,tb_msg = ? where tb_id = ?";
        return _query;
      }
    };
    this.__updateStateAtomicallyString_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The extra condition makes the call a no-op for rows in state 1. For example, a row in
        // state 2 updated with state 3 becomes 3, while a row in state 1 keeps 1.
        final String _query = "update back_history set tb_state = ? where tb_id = ? and tb_state != 1";
        return _query;
      }
    };
    this.__updateFinishedAtomicallyString = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update back_history set tb_current = ? , tb_state = ? where tb_id = ?";
        return _query;
      }
    };
    this.__updateStopAllAtomicallyString = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is set to 3 if its state is 0, 2 or -1. None of the three comparisons matches a
        // row in state 1, so such rows keep their state, and rows already in 3 stay as they are.
        final String _query = "update back_history set tb_state = 3 where tb_state = 0 or tb_state = 2 or tb_state = -1 and tb_state != 1";
        return _query;
      }
    };
    this.__updateStartAllAtomicallyString = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A row is set to 0 if its state is 3, -1 or 2. No comparison matches state 1, so those
        // rows are left unchanged.
        final String _query = "update back_history set tb_state = 0 where tb_state = 3 or tb_state = -1 or tb_state = 2 and tb_state != 1";
        return _query;
      }
    };
    this.__delIdAtomicallyString = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from back_history where tb_id = ?";
        return _query;
      }
    };
    this.__deleteAllAtomicallyString = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row is removed.
        final String _query = "delete from back_history";
        return _query;
      }
    };
  }

  // Runs the adapter inside a transaction and returns the rowid SQLite reports for the inserted
  // row. If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction rolls
  // the insert back.
  @Override
  public long insert(final TransferBackupHistoryEntity task) {
    // Room's guard against running this blocking call from a coroutine context inherited from a
    // suspending transaction; in that case it throws instead of touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfTransferBackupHistoryEntity.insertAndReturnId(task);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Binds state to index 1 and id to index 2 before opening the transaction. The row count from
  // executeUpdateDelete is discarded, so an unknown id, or a row in state 1, changes nothing and
  // the caller gets no signal.
  @Override
  public void updateState(final long id, final int state) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if another caller holds it.
    // The release in the finally block returns it so later calls can reuse it instead of compiling
    // again.
    final SupportSQLiteStatement _stmt = __updateStateAtomicallyString_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Only reached after all bindings succeed. An exception here skips setTransactionSuccessful,
      // and endTransaction then rolls back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateStateAtomicallyString_1.release(_stmt);
    }
  }

  // The int msg is bound with bindLong into tb_msg, which the read methods fetch with getString.
  // SQLite hands an integer back as its decimal text, so msg 5 reads back as "5". The column write
  // has the same effect as the three-argument updateState.
  @Override
  public void updateError(final long id, final int state, final int msg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateErrorAtomicallyAtomicallyString.acquire();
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
      __updateErrorAtomicallyAtomicallyString.release(_stmt);
    }
  }

  // Sets state 2 and stores total on the row with this id; the state is fixed by the SQL, not
  // passed in.
  @Override
  public void updateReady(final long id, final long total) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateReadyAtomicallyString.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateReadyAtomicallyString.release(_stmt);
    }
  }

  // Updates progress only. For example, updateTransfer(9, 100, 40, 3) sets total 100, completed 40
  // and current 3 on row 9 and keeps its existing state.
  @Override
  public void updateTransfer(final long id, final long total, final long completed,
      final long current) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateTransferAtomicallyString.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, completed);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, current);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateTransferAtomicallyString.release(_stmt);
    }
  }

  // Puts one row back into state 0 whatever its current state, including state 1, because this SQL
  // has no guard.
  @Override
  public void updateRestart(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateRestartAtomicallyString.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateRestartAtomicallyString.release(_stmt);
    }
  }

  // Unlike the two-argument overload, this one has no state guard, so a row in state 1 is
  // overwritten too. msg is stored as an integer, in the same way as in updateError.
  @Override
  public void updateState(final long id, final int state, final int msg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateStateAtomicallyString.acquire();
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
      __updateStateAtomicallyString.release(_stmt);
    }
  }

  // The binding order differs from the parameter order: current goes to index 1, state to 2 and id
  // to 3, matching the SQL column order rather than the signature.
  @Override
  public void updateFinished(final long id, final int state, final long current) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateFinishedAtomicallyString.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, current);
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
      __updateFinishedAtomicallyString.release(_stmt);
    }
  }

  // Binds nothing and applies the bulk move to state 3 in a single transaction, so either every
  // matching row changes or none does.
  @Override
  public void updateStopAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateStopAllAtomicallyString.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateStopAllAtomicallyString.release(_stmt);
    }
  }

  // Binds nothing and applies the bulk move to state 0 in a single transaction; rows in state 1 or
  // 0 are left as they are.
  @Override
  public void updateStartAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateStartAllAtomicallyString.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateStartAllAtomicallyString.release(_stmt);
    }
  }

  // Deletes at most the one row with this id; a missing id deletes nothing and raises no error.
  @Override
  public void delId(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __delIdAtomicallyString.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __delIdAtomicallyString.release(_stmt);
    }
  }

  // Removes every row in one transaction; the shared statement is still released in finally if the
  // delete throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllAtomicallyString.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllAtomicallyString.release(_stmt);
    }
  }

  // Returns every row. The SQL has no ORDER BY, so the order is whatever SQLite produces. An empty
  // table gives an empty list, never null.
  @Override
  public List<TransferBackupHistoryEntity> getAll() {
    final String _sql = "select * from back_history";
    // Takes a pooled query object sized for zero arguments; it must be released once the cursor is
    // done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null means no cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop, so the column order of select
      // * does not matter. getColumnIndexOrThrow throws if a column is missing from the result.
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
      // Presized to the cursor's row count so the list does not grow while rows are added.
      final List<TransferBackupHistoryEntity> _result = new ArrayList<TransferBackupHistoryEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited exactly once and an empty
      // result skips the loop.
      while(_cursor.moveToNext()) {
        final TransferBackupHistoryEntity _item;
        _item = new TransferBackupHistoryEntity();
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
        // Text columns are checked with isNull so that SQL NULL becomes a Java null rather than
        // going through getString; numeric columns are read directly.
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
        // tb_state and tb_model are read as int, while all other numeric columns are read as long,
        // matching the entity's setters.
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
      // The cursor is closed before the pooled query is released. Both steps sit in finally so
      // they also run when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose state is any of the given values. For example, getTransferState(0, 2)
  // builds "select * from back_history where tb_state in (?,?)" and binds 0 to index 1 and 2 to
  // index 2.
  @Override
  public List<TransferBackupHistoryEntity> getTransferState(final int... tb_state) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from back_history where tb_state in (");
    // A null array throws NullPointerException here, before any query object is taken from the
    // pool.
    final int _inputSize = tb_state.length;
    // appendPlaceholders writes one "?" per value, separated by commas, so the placeholder count
    // always equals the array length.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding indexes start at 1 and rise with each state in array order; duplicate states only
    // repeat a value in the IN list and do not duplicate rows.
    for (int _item : tb_state) {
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
      // Rows are collected in SQLite's order, since this query has no ORDER BY.
      final List<TransferBackupHistoryEntity> _result = new ArrayList<TransferBackupHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferBackupHistoryEntity _item_1;
        _item_1 = new TransferBackupHistoryEntity();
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the single row with the largest tb_data_time. Rows with equal values are picked in
  // whatever order SQLite gives. An empty table returns null.
  @Override
  public TransferBackupHistoryEntity getEndTask() {
    final String _sql = "select * from back_history order by  tb_data_time desc limit 1 ";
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
      final TransferBackupHistoryEntity _result;
      // moveToFirst returns false when the table is empty, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        _result = new TransferBackupHistoryEntity();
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

  // count(tb_id) counts the rows whose tb_id is not NULL. An aggregate without GROUP BY always
  // yields one row, so the fallback to 0 only covers a missing row.
  @Override
  public int getCount() {
    final String _sql = "select count(tb_id) from back_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column, the count itself.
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

  // Counts the rows for one backup folder whose state is 0 or 2; other states are not counted. A
  // null folder is bound as NULL, and "= NULL" is never true in SQL, so the result is 0.
  @Override
  public int getBackupFolderCount(final String backup_folder) {
    final String _sql = "select count(tb_id) from back_history where tb_backup_folder = ? and tb_state in(0,2)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (backup_folder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, backup_folder);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  // Counts the rows in any of the given states. For example, getStateCount(0, 2, 3) builds "...
  // where tb_state in (?,?,?) " and binds the values at indexes 1 to 3. A null array throws
  // NullPointerException at .length.
  @Override
  public int getStateCount(final int... tb_state) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count(tb_id) from back_history where tb_state in (");
    final int _inputSize = tb_state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : tb_state) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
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

  // Returns one page of rows in the given states, ordered by tb_id. In SQLite, "limit a, b" means
  // skip a rows, then return up to b. For example, states {0, 2}, offset 20, count 10 binds 0 and
  // 2 at indexes 1 and 2, 20 at index 3 and 10 at index 4, which returns the 21st to 30th matching
  // rows.
  @Override
  public List<TransferBackupHistoryEntity> getTransferList(final int offset, final int count,
      final int... tb_state) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from back_history where tb_state in (");
    final int _inputSize = tb_state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by tb_id limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(",");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // The argument count is one per state plus one for the offset and one for the count; the
    // pooled query must be sized to match, or the later binds would fail.
    final int _argCount = 0 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : tb_state) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The offset and count indexes are computed from the state count, so they always follow the
    // IN-list placeholders.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, offset);
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, count);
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
      // The list is filled in tb_id order, so consecutive offsets give non-overlapping pages as
      // long as the table does not change between calls.
      final List<TransferBackupHistoryEntity> _result = new ArrayList<TransferBackupHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferBackupHistoryEntity _item_1;
        _item_1 = new TransferBackupHistoryEntity();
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
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows newest first by tb_ctime. The limit is bound before the offset here, which is the
  // reverse of getTransferList's parameters. For example, limit 20 and offset 40 return the 41st
  // to 60th rows. Rows with equal tb_ctime have no fixed relative order.
  @Override
  public List<TransferBackupHistoryEntity> getHistoryByPage(final int limit, final int offset) {
    final String _sql = "SELECT * FROM back_history ORDER BY tb_ctime DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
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
      // Presized from the cursor count, which is at most the bound limit.
      final List<TransferBackupHistoryEntity> _result = new ArrayList<TransferBackupHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferBackupHistoryEntity _item;
        _item = new TransferBackupHistoryEntity();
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
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the row with this id and returns it, or null when no row matches.
  @Override
  public TransferBackupHistoryEntity getTransferId(final long id) {
    final String _sql = "select * from back_history where tb_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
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
      // The single-row result is built only when moveToFirst finds a row; otherwise it is set to
      // null below.
      final TransferBackupHistoryEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new TransferBackupHistoryEntity();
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

  // Runs the same lookup as getTransferId; the SQL differs only in whitespace, so both return the
  // same entity, or null, for a given id.
  @Override
  public TransferBackupHistoryEntity getTaskFromId(final long id) {
    final String _sql = "select * from back_history where tb_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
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
      // Filled from the first row only; there is at most one, since the lookup is by tb_id.
      final TransferBackupHistoryEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new TransferBackupHistoryEntity();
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

  // Returns an empty list because every entity field maps directly to a long, int or String
  // column, so no type converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
