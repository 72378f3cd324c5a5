/*
 * Stores and reads rows of the share_cdown SQLite table through Room, converting each row to and
 * from a TransferShareDownEntity for the TransferShareDownDao interface. The constructor prepares
 * one insert adapter, one update adapter and eight fixed statements, all bound to the same
 * RoomDatabase. The public methods either borrow one of those prepared statements or build their
 * SQL on each call, when a varargs array decides how many IN placeholders are needed. Every write
 * runs in its own transaction, which commits only if the statement completes. Every read runs a
 * pooled query and copies each cursor row into a new entity, field by field. Each query method
 * first checks that the caller is not inside a suspending Room transaction.
 */
package com.bririfen.n1cloudlib.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bririfen.n1cloudlib.bean.entity.TransferShareDownEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The only state is final: the database and the prepared statement objects created once in the
 * constructor. A SharedSQLiteStatement hands out a freshly compiled statement when its cached one
 * is already borrowed, so overlapping calls do not share bindings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransferShareDownDao_Impl implements TransferShareDownDao {
  // The database that every statement here compiles against and on which every transaction begins
  // and ends. Keeping one instance ties all adapters to the same connection handling.
  private final RoomDatabase __db;

  // Used only by insert. It binds all sixteen entity fields into an INSERT OR REPLACE and returns
  // the row id.
  private final EntityInsertionAdapter<TransferShareDownEntity> __insertionAdapterOfTransferShareDownEntity;

  // Used only by update. It binds all sixteen fields, plus tb_id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<TransferShareDownEntity> __updateAdapterOfTransferShareDownEntity;

  // This field and the seven below each hold one fixed SQL text whose compiled statement is reused
  // between calls. A method must acquire it, bind its arguments, run it and release it, in that
  // order.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTransfer;

  // Backs updateFinished, which writes progress, current position and state for one id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFinished;

  // Backs updateError, which writes a state and a message value for one id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateError;

  // Backs updateState, which changes only tb_state for one id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  // Backs updateStopAll. It takes no arguments because its state values are literals in the SQL.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStopAll;

  // Backs updateReady, which sets state 2 and a new total for one id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReady;

  // Backs delUpFinish. Its argument-free delete matches a literal state.
  private final SharedSQLiteStatement __preparedStmtOfDelUpFinish;

  // Backs deleteAll, which empties the table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Creates every adapter up front. A statement's SQL is compiled only when it is first acquired,
  // so building this object does not touch the database.
  public TransferShareDownDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferShareDownEntity = new EntityInsertionAdapter<TransferShareDownEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL when the bound tb_id is 0, so SQLite picks the key when tb_id
        // is the integer primary key. A nonzero id keeps its value. OR REPLACE removes any row
        // that conflicts on a unique key before inserting, so inserting an entity with id 7 again
        // overwrites row 7 instead of failing.
        return "INSERT OR REPLACE INTO `share_cdown` (`tb_id`,`tb_user`,`tb_jid`,`tb_source`,`tb_target`,`tb_name`,`tb_type`,`tb_total`,`tb_state`,`tb_ctime`,`tb_current`,`tb_process`,`tb_completed`,`tb_chunk`,`tb_chunk_size`,`tb_msg`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferShareDownEntity value) {
        // Placeholder numbers follow the column list in the SQL text exactly, from 1 for tb_id to
        // 16 for tb_msg. Adding a column means shifting every later index, both here and in the
        // text.
        stmt.bindLong(1, value.getTb_id());
        // Text fields bind SQL NULL when the getter returns null. The numeric fields below always
        // bind a value.
        if (value.getTb_user() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTb_user());
        }
        if (value.getTb_jid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTb_jid());
        }
        if (value.getTb_source() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTb_source());
        }
        if (value.getTb_target() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTb_target());
        }
        if (value.getTb_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTb_name());
        }
        // tb_type, tb_state and tb_chunk are read back with getInt, while the other numeric fields
        // use getLong. Values stored in those three columns therefore need to fit an int to
        // survive a round trip.
        stmt.bindLong(7, value.getTb_type());
        stmt.bindLong(8, value.getTb_total());
        stmt.bindLong(9, value.getTb_state());
        stmt.bindLong(10, value.getTb_ctime());
        stmt.bindLong(11, value.getTb_current());
        stmt.bindLong(12, value.getTb_process());
        stmt.bindLong(13, value.getTb_completed());
        stmt.bindLong(14, value.getTb_chunk());
        stmt.bindLong(15, value.getTb_chunk_size());
        if (value.getTb_msg() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTb_msg());
        }
      }
    };
    this.__updateAdapterOfTransferShareDownEntity = new EntityDeletionOrUpdateAdapter<TransferShareDownEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw, which rolls back
        // the transaction in update. A tb_id that matches no row changes nothing and raises no
        // error.
        return "UPDATE OR ABORT `share_cdown` SET `tb_id` = ?,`tb_user` = ?,`tb_jid` = ?,`tb_source` = ?,`tb_target` = ?,`tb_name` = ?,`tb_type` = ?,`tb_total` = ?,`tb_state` = ?,`tb_ctime` = ?,`tb_current` = ?,`tb_process` = ?,`tb_completed` = ?,`tb_chunk` = ?,`tb_chunk_size` = ?,`tb_msg` = ? WHERE `tb_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferShareDownEntity value) {
        // Placeholders 1 to 16 repeat the insert layout. That includes tb_id at 1, which sets the
        // key to the same value the WHERE clause matches.
        stmt.bindLong(1, value.getTb_id());
        if (value.getTb_user() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTb_user());
        }
        if (value.getTb_jid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTb_jid());
        }
        if (value.getTb_source() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTb_source());
        }
        if (value.getTb_target() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTb_target());
        }
        if (value.getTb_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTb_name());
        }
        stmt.bindLong(7, value.getTb_type());
        stmt.bindLong(8, value.getTb_total());
        stmt.bindLong(9, value.getTb_state());
        stmt.bindLong(10, value.getTb_ctime());
        stmt.bindLong(11, value.getTb_current());
        stmt.bindLong(12, value.getTb_process());
        stmt.bindLong(13, value.getTb_completed());
        stmt.bindLong(14, value.getTb_chunk());
        stmt.bindLong(15, value.getTb_chunk_size());
        if (value.getTb_msg() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTb_msg());
        }
        // Placeholder 17 feeds the WHERE clause. The row updated is the one whose key equals the
        // entity's current tb_id.
        stmt.bindLong(17, value.getTb_id());
      }
    };
    this.__preparedStmtOfUpdateTransfer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is tb_process 1, tb_total 2, tb_completed 3, tb_current 4, and the row
        // id last at 5.
        final String _query = "update share_cdown set tb_process = ?,tb_total = ?,tb_completed = ? ,tb_current = ?  where tb_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFinished = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is tb_process 1, tb_current 2, tb_state 3, tb_id 4. This differs from
        // the parameter order of updateFinished, which is why that method binds by position.
        final String _query = "update share_cdown set tb_process = ?,tb_current = ? , tb_state = ? where tb_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is tb_state 1, tb_msg 2, tb_id 3.
        final String _query = "update share_cdown set  tb_state = ?, tb_msg = ? where tb_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update share_cdown set  tb_state = ? where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStopAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both state values are fixed in the text, so one call moves every row with state 2 or 0
        // to state 1. For example, rows with states 0, 2 and 3 end as 1, 1 and 3.
        final String _query = "update share_cdown set  tb_state = 1 where tb_state = 2 or tb_state = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReady = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // State 2 is written as a literal, so only the total (placeholder 1) and the id
        // (placeholder 2) are bound.
        final String _query = "update share_cdown set tb_state = 2 ,tb_total = ? where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelUpFinish = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose tb_state equals the literal '3'. Nothing is bound.
        final String _query = "delete from share_cdown where tb_state = '3'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "delete from share_cdown";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TransferShareDownEntity data) {
    // Room throws here if the call comes from inside a suspending transaction, where this blocking
    // call must not run. The check happens before any database work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row. That is the stored tb_id when
      // tb_id is the integer primary key.
      long _result = __insertionAdapterOfTransferShareDownEntity.insertAndReturnId(data);
      // Without this mark, endTransaction rolls the insert back. An exception from the adapter
      // skips this line, so a failed insert leaves the table as it was.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on every path, including after an exception. It commits only if the transaction was
      // marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TransferShareDownEntity data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this single entity. Its affected-row count is discarded, so a
      // row count of 0 goes unreported to the caller.
      __updateAdapterOfTransferShareDownEntity.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delIds(final long... ids) {
    __db.assertNotSuspendingTransaction();
    // Builds "delete from share_cdown where tb_id in(?,?,...) " with one placeholder per id.
    // Because the text depends on the array length, a fresh statement is compiled on each call.
    // For example, ids {4, 8} give "in(?,?) ", with 4 bound at 1 and 8 at 2.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from share_cdown where tb_id in(");
    // An empty array produces "in()", which SQLite accepts as matching no row, so nothing is
    // deleted. Repeated ids simply match the same row again.
    StringUtil.appendPlaceholders(_stringBuilder, ids.length);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // All ids are bound before the transaction starts. Only the execution itself runs inside it.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The delete commits only if executeUpdateDelete returns normally. If it throws,
    // endTransaction rolls it back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delStatus(final int... status) {
    __db.assertNotSuspendingTransaction();
    // Same shape as delIds, but the IN list is tested against tb_state. For example, status {1, 3}
    // deletes every row whose state is 1 or 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from share_cdown where tb_state in(");
    StringUtil.appendPlaceholders(_stringBuilder, status.length);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (int _item : status) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delUpFinish() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. Releasing it in finally returns it even when the
    // delete throws. Otherwise it would stay marked in use, and later calls would each compile a
    // new copy.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelUpFinish.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelUpFinish.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // There are no arguments to bind, so the borrowed statement runs exactly as compiled.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is returned only after the transaction has ended, so no other caller can
      // reuse it mid-transaction.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TransferShareDownEntity> getAll() {
    // No ORDER BY is given, so rows come back in whatever order SQLite scans them.
    final String _sql = "select * from share_cdown";
    // Takes a query object from Room's pool, sized for zero arguments. The release in finally
    // returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as SQLite returns it rather than being copied first. null
    // means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException before any row is mapped.
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbUser = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_user");
      final int _cursorIndexOfTbJid = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_jid");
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
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      // The list is pre-sized to the row count so it never grows while being filled.
      final List<TransferShareDownEntity> _result = new ArrayList<TransferShareDownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferShareDownEntity _item;
        _item = new TransferShareDownEntity();
        // tb_id is read without a null check. A NULL in a numeric column comes back from the
        // Android cursor as 0.
        _item.setTb_id(_cursor.getLong(_cursorIndexOfTbId));
        final String _tmpTb_user;
        // Each text column is checked with isNull first, so a SQL NULL becomes a Java null in the
        // entity.
        if (_cursor.isNull(_cursorIndexOfTbUser)) {
          _tmpTb_user = null;
        } else {
          _tmpTb_user = _cursor.getString(_cursorIndexOfTbUser);
        }
        _item.setTb_user(_tmpTb_user);
        final String _tmpTb_jid;
        if (_cursor.isNull(_cursorIndexOfTbJid)) {
          _tmpTb_jid = null;
        } else {
          _tmpTb_jid = _cursor.getString(_cursorIndexOfTbJid);
        }
        _item.setTb_jid(_tmpTb_jid);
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
        // These three columns are read as int, the remaining numeric ones as long, matching the
        // setter types.
        _item.setTb_type(_cursor.getInt(_cursorIndexOfTbType));
        _item.setTb_total(_cursor.getLong(_cursorIndexOfTbTotal));
        _item.setTb_state(_cursor.getInt(_cursorIndexOfTbState));
        _item.setTb_ctime(_cursor.getLong(_cursorIndexOfTbCtime));
        _item.setTb_current(_cursor.getLong(_cursorIndexOfTbCurrent));
        _item.setTb_process(_cursor.getLong(_cursorIndexOfTbProcess));
        _item.setTb_completed(_cursor.getLong(_cursorIndexOfTbCompleted));
        _item.setTb_chunk(_cursor.getInt(_cursorIndexOfTbChunk));
        _item.setTb_chunk_size(_cursor.getLong(_cursorIndexOfTbChunkSize));
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _item.setTb_msg(_tmpTb_msg);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor closes first, then the query object goes back to the pool. Both steps run even
      // if mapping throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TransferShareDownEntity> selectIds(final long... ids) {
    // Builds "select * from share_cdown where tb_id in(?,...)" per call. The result is not ordered
    // by the position of ids in the array. For example, ids {9, 2, 9} give three placeholders, but
    // each matching row appears once, because IN only tests membership.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from share_cdown where tb_id in(");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query must be acquired with exactly as many arguments as there are placeholders.
    // Here that is just the number of ids.
    int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The transaction check runs after the SQL is built but before the database is touched.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbUser = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_user");
      final int _cursorIndexOfTbJid = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_jid");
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
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final List<TransferShareDownEntity> _result = new ArrayList<TransferShareDownEntity>(_cursor.getCount());
      // This is the same field-by-field copy as in getAll. Any change to the entity's columns has
      // to be repeated in every one of these mapping loops.
      while(_cursor.moveToNext()) {
        final TransferShareDownEntity _item_1;
        _item_1 = new TransferShareDownEntity();
        _item_1.setTb_id(_cursor.getLong(_cursorIndexOfTbId));
        final String _tmpTb_user;
        if (_cursor.isNull(_cursorIndexOfTbUser)) {
          _tmpTb_user = null;
        } else {
          _tmpTb_user = _cursor.getString(_cursorIndexOfTbUser);
        }
        _item_1.setTb_user(_tmpTb_user);
        final String _tmpTb_jid;
        if (_cursor.isNull(_cursorIndexOfTbJid)) {
          _tmpTb_jid = null;
        } else {
          _tmpTb_jid = _cursor.getString(_cursorIndexOfTbJid);
        }
        _item_1.setTb_jid(_tmpTb_jid);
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
        _item_1.setTb_type(_cursor.getInt(_cursorIndexOfTbType));
        _item_1.setTb_total(_cursor.getLong(_cursorIndexOfTbTotal));
        _item_1.setTb_state(_cursor.getInt(_cursorIndexOfTbState));
        _item_1.setTb_ctime(_cursor.getLong(_cursorIndexOfTbCtime));
        _item_1.setTb_current(_cursor.getLong(_cursorIndexOfTbCurrent));
        _item_1.setTb_process(_cursor.getLong(_cursorIndexOfTbProcess));
        _item_1.setTb_completed(_cursor.getLong(_cursorIndexOfTbCompleted));
        _item_1.setTb_chunk(_cursor.getInt(_cursorIndexOfTbChunk));
        _item_1.setTb_chunk_size(_cursor.getLong(_cursorIndexOfTbChunkSize));
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _item_1.setTb_msg(_tmpTb_msg);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TransferShareDownEntity> selectStatus(final int... status) {
    // Returns every row whose state is any of the given values, in SQLite's scan order. An empty
    // array gives "in()" and an empty list.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from share_cdown where tb_state in(");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : status) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbUser = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_user");
      final int _cursorIndexOfTbJid = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_jid");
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
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final List<TransferShareDownEntity> _result = new ArrayList<TransferShareDownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferShareDownEntity _item_1;
        _item_1 = new TransferShareDownEntity();
        _item_1.setTb_id(_cursor.getLong(_cursorIndexOfTbId));
        final String _tmpTb_user;
        if (_cursor.isNull(_cursorIndexOfTbUser)) {
          _tmpTb_user = null;
        } else {
          _tmpTb_user = _cursor.getString(_cursorIndexOfTbUser);
        }
        _item_1.setTb_user(_tmpTb_user);
        final String _tmpTb_jid;
        if (_cursor.isNull(_cursorIndexOfTbJid)) {
          _tmpTb_jid = null;
        } else {
          _tmpTb_jid = _cursor.getString(_cursorIndexOfTbJid);
        }
        _item_1.setTb_jid(_tmpTb_jid);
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
        _item_1.setTb_type(_cursor.getInt(_cursorIndexOfTbType));
        _item_1.setTb_total(_cursor.getLong(_cursorIndexOfTbTotal));
        _item_1.setTb_state(_cursor.getInt(_cursorIndexOfTbState));
        _item_1.setTb_ctime(_cursor.getLong(_cursorIndexOfTbCtime));
        _item_1.setTb_current(_cursor.getLong(_cursorIndexOfTbCurrent));
        _item_1.setTb_process(_cursor.getLong(_cursorIndexOfTbProcess));
        _item_1.setTb_completed(_cursor.getLong(_cursorIndexOfTbCompleted));
        _item_1.setTb_chunk(_cursor.getInt(_cursorIndexOfTbChunk));
        _item_1.setTb_chunk_size(_cursor.getLong(_cursorIndexOfTbChunkSize));
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _item_1.setTb_msg(_tmpTb_msg);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TransferShareDownEntity> getTransferState(final int start, final int count,
      final int... state) {
    // Returns one page of rows whose state is in the list, ordered by ascending tb_id. For
    // example, state {0, 2} with start 20 and count 10 builds "in(?,?)  order by tb_id limit ?,? "
    // and binds 0, 2, 20, 10 at positions 1 to 4. That returns the 21st to 30th matching rows.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from share_cdown where tb_state in(");
    final int _inputSize = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Ordering by tb_id keeps pages stable between calls, as long as rows are not inserted or
    // removed in between.
    _stringBuilder.append(")  order by tb_id limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(",");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    // Two placeholders are added after the state list: one for the offset and one for the row
    // limit.
    int _argCount = 0 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : state) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The offset goes right after the last state, at index inputSize + 1. The count follows at
    // inputSize + 2.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, start);
    _argIndex = 1 + _inputSize + 1;
    // In SQLite's "limit a,b" form, a is the number of rows skipped and b caps the rows returned.
    // A negative count removes the cap.
    _statement.bindLong(_argIndex, count);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbUser = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_user");
      final int _cursorIndexOfTbJid = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_jid");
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
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final List<TransferShareDownEntity> _result = new ArrayList<TransferShareDownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferShareDownEntity _item_1;
        _item_1 = new TransferShareDownEntity();
        _item_1.setTb_id(_cursor.getLong(_cursorIndexOfTbId));
        final String _tmpTb_user;
        if (_cursor.isNull(_cursorIndexOfTbUser)) {
          _tmpTb_user = null;
        } else {
          _tmpTb_user = _cursor.getString(_cursorIndexOfTbUser);
        }
        _item_1.setTb_user(_tmpTb_user);
        final String _tmpTb_jid;
        if (_cursor.isNull(_cursorIndexOfTbJid)) {
          _tmpTb_jid = null;
        } else {
          _tmpTb_jid = _cursor.getString(_cursorIndexOfTbJid);
        }
        _item_1.setTb_jid(_tmpTb_jid);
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
        _item_1.setTb_type(_cursor.getInt(_cursorIndexOfTbType));
        _item_1.setTb_total(_cursor.getLong(_cursorIndexOfTbTotal));
        _item_1.setTb_state(_cursor.getInt(_cursorIndexOfTbState));
        _item_1.setTb_ctime(_cursor.getLong(_cursorIndexOfTbCtime));
        _item_1.setTb_current(_cursor.getLong(_cursorIndexOfTbCurrent));
        _item_1.setTb_process(_cursor.getLong(_cursorIndexOfTbProcess));
        _item_1.setTb_completed(_cursor.getLong(_cursorIndexOfTbCompleted));
        _item_1.setTb_chunk(_cursor.getInt(_cursorIndexOfTbChunk));
        _item_1.setTb_chunk_size(_cursor.getLong(_cursorIndexOfTbChunkSize));
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _item_1.setTb_msg(_tmpTb_msg);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TransferShareDownEntity getAppUrl(final String path) {
    // Matches tb_target by exact, case-sensitive string equality.
    final String _sql = "select * from share_cdown where tb_target = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL. "tb_target = NULL" is never true in SQL, so this case always returns
    // null.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTbId = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_id");
      final int _cursorIndexOfTbUser = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_user");
      final int _cursorIndexOfTbJid = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_jid");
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
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final TransferShareDownEntity _result;
      // Only the first matching row is mapped. With several matches and no ORDER BY, which row
      // comes first is left to SQLite. No match returns null.
      if(_cursor.moveToFirst()) {
        _result = new TransferShareDownEntity();
        _result.setTb_id(_cursor.getLong(_cursorIndexOfTbId));
        final String _tmpTb_user;
        if (_cursor.isNull(_cursorIndexOfTbUser)) {
          _tmpTb_user = null;
        } else {
          _tmpTb_user = _cursor.getString(_cursorIndexOfTbUser);
        }
        _result.setTb_user(_tmpTb_user);
        final String _tmpTb_jid;
        if (_cursor.isNull(_cursorIndexOfTbJid)) {
          _tmpTb_jid = null;
        } else {
          _tmpTb_jid = _cursor.getString(_cursorIndexOfTbJid);
        }
        _result.setTb_jid(_tmpTb_jid);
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
        _result.setTb_type(_cursor.getInt(_cursorIndexOfTbType));
        _result.setTb_total(_cursor.getLong(_cursorIndexOfTbTotal));
        _result.setTb_state(_cursor.getInt(_cursorIndexOfTbState));
        _result.setTb_ctime(_cursor.getLong(_cursorIndexOfTbCtime));
        _result.setTb_current(_cursor.getLong(_cursorIndexOfTbCurrent));
        _result.setTb_process(_cursor.getLong(_cursorIndexOfTbProcess));
        _result.setTb_completed(_cursor.getLong(_cursorIndexOfTbCompleted));
        _result.setTb_chunk(_cursor.getInt(_cursorIndexOfTbChunk));
        _result.setTb_chunk_size(_cursor.getLong(_cursorIndexOfTbChunkSize));
        final String _tmpTb_msg;
        if (_cursor.isNull(_cursorIndexOfTbMsg)) {
          _tmpTb_msg = null;
        } else {
          _tmpTb_msg = _cursor.getString(_cursorIndexOfTbMsg);
        }
        _result.setTb_msg(_tmpTb_msg);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateStopAll() {
    __db.assertNotSuspendingTransaction();
    // Needs no bindings; the state values it touches are literals in the SQL.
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

  @Override
  public void updateReady(final long id, final long total) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReady.acquire();
    int _argIndex = 1;
    // The SQL text puts total at 1 and id at 2, although id comes first in the signature.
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

  @Override
  public void updateState(final long id, final int state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    // Binds state at 1 and id at 2. An id with no row updates nothing, silently.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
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

  @Override
  public void updateError(final long id, final int state, final int msg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateError.acquire();
    int _argIndex = 1;
    // Binds state, msg and id at 1, 2 and 3, following the placeholder order in the SQL text.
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

  @Override
  public void updateTransfer(final long id, final long process, final long completed,
      final long current) {
    __db.assertNotSuspendingTransaction();
    // Placeholders 1 to 4 are filled following the SQL text. The row id always goes last, at 5.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTransfer.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, process);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, process);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, completed);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, current);
    _argIndex = 5;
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

  @Override
  public void updateFinished(final long id, final long process, final int state,
      final long current) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinished.acquire();
    int _argIndex = 1;
    // The signature order is id, process, state, current, but the SQL needs process, current,
    // state, id. The bindings therefore reorder them.
    _stmt.bindLong(_argIndex, process);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, current);
    _argIndex = 3;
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

  @Override
  public void updateStateIds(final int state, final long... ids) {
    __db.assertNotSuspendingTransaction();
    // Builds "update share_cdown set  tb_state = ? where tb_id in(?,...)" per call. For example,
    // state 1 with ids {5, 9} binds 1 at position 1, 5 at 2 and 9 at 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update share_cdown set  tb_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where tb_id in(");
    StringUtil.appendPlaceholders(_stringBuilder, ids.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    // Id placeholders start at 2 because the single state value occupies position 1.
    _argIndex = 2;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatus(final int state, final int... statuses) {
    __db.assertNotSuspendingTransaction();
    // Moves rows from any of the listed states to one new state. For example, state 1 with
    // statuses {2, 0} has the same effect as updateStopAll, but the values come from the caller.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update share_cdown set  tb_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where tb_state in(");
    StringUtil.appendPlaceholders(_stringBuilder, statuses.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    for (int _item : statuses) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getCount(final int... status) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // count(tb_id) counts rows with a non-NULL tb_id whose state is in the list. An empty list
    // counts nothing.
    _stringBuilder.append("select count(tb_id) from share_cdown where tb_state in (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : status) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate count returns one row even when nothing matches, so the result is normally
      // read from column 0. The else branch supplies 0 if no row comes back.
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

  // Returns an empty list because every column binds and reads as plain text or integers, so no
  // type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
