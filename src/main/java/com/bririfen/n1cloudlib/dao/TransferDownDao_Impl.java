/*
 * Maps rows of the task_cdown table to TransferDownEntity objects and back for the TransferDownDao
 * interface, on top of a Room RoomDatabase. Writes use three kinds of statement: insert and update
 * adapters built once in the constructor, SharedSQLiteStatement fields that hold fixed SQL and are
 * acquired and released around each call, and SQL built per call when a varargs argument sets how
 * many placeholders are needed. Every write runs between beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception rolls the statement back. Reads
 * bind arguments into a pooled RoomSQLiteQuery and copy each cursor row, column by column, into a
 * new entity. They then close the cursor and release the query in finally blocks.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bririfen.n1cloudlib.bean.entity.TransferDownEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransferDownDao_Impl implements TransferDownDao {
  // The sort column arrives as a bound value, so the SQL picks the column whose name it equals.
  private static final String __ORDER_BY_FIELD = "case ? when 'tb_id' then tb_id when 'tb_source' then tb_source when 'tb_target' then tb_target when 'tb_name' then tb_name when 'tb_type' then tb_type when 'tb_total' then tb_total when 'tb_state' then tb_state when 'tb_ctime' then tb_ctime when 'tb_current' then tb_current when 'tb_process' then tb_process when 'tb_completed' then tb_completed when 'tb_chunk' then tb_chunk when 'tb_chunk_size' then tb_chunk_size when 'tb_msg' then tb_msg end";

  // Database that every method uses for transactions, queries and statement compilation. The
  // adapters and shared statements below are created against this same instance.
  private final RoomDatabase __db;

  // Builds the INSERT OR REPLACE statement and binds one entity into it. insert uses it to return
  // the new row id.
  private final EntityInsertionAdapter<TransferDownEntity> __insertionAdapterOfTransferDownEntity;

  // Builds an UPDATE keyed on tb_id and binds one entity into it. update calls it through handle.
  private final EntityDeletionOrUpdateAdapter<TransferDownEntity> __updateAdapterOfTransferDownEntity;

  // Each SharedSQLiteStatement below holds one fixed SQL text. Room compiles it when first
  // acquired and hands the compiled form out again while no other caller holds it. Each caller
  // must therefore release it after executing, which the methods do in their finally blocks.
  private final SharedSQLiteStatement __preparedStmtOfUpdateTransfer;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFinished;

  private final SharedSQLiteStatement __preparedStmtOfUpdateError;

  // Holds the single-row state change used by updateState.
  private final SharedSQLiteStatement __preparedStmtOfUpdateState;

  // Holds the bulk state change used by updateStopAll. It has no bound arguments.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStopAll;

  // Holds the state-plus-total change used by updateReady.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReady;

  // Holds the delete-by-fixed-state statement used by delUpFinish.
  private final SharedSQLiteStatement __preparedStmtOfDelUpFinish;

  // Holds the unconditional delete used by deleteAll.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Only builds the statement holders, so nothing touches the database here. SQL text is produced
  // only when each holder's createQuery is first needed.
  public TransferDownDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTransferDownEntity = new EntityInsertionAdapter<TransferDownEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a tb_id of 0 into NULL, and SQLite then picks the key itself when
        // tb_id is the integer primary key. Because of OR REPLACE, an entity whose nonzero tb_id
        // already exists replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `task_cdown` (`tb_id`,`tb_source`,`tb_target`,`tb_name`,`tb_type`,`tb_total`,`tb_state`,`tb_ctime`,`tb_current`,`tb_process`,`tb_completed`,`tb_chunk`,`tb_chunk_size`,`tb_msg`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferDownEntity value) {
        // Slot numbers follow the column list in createQuery: tb_id is 1 and tb_msg is 14. Adding
        // or reordering a column means changing both the SQL and these indexes.
        stmt.bindLong(1, value.getTb_id());
        // The three text columns and tb_msg may be null on the entity. They are bound as SQL NULL
        // because bindString does not accept null.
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
        // Numeric fields are primitives read through getters, so they are always bound as integers
        // and never as NULL.
        stmt.bindLong(5, value.getTb_type());
        stmt.bindLong(6, value.getTb_total());
        stmt.bindLong(7, value.getTb_state());
        stmt.bindLong(8, value.getTb_ctime());
        stmt.bindLong(9, value.getTb_current());
        stmt.bindLong(10, value.getTb_process());
        stmt.bindLong(11, value.getTb_completed());
        stmt.bindLong(12, value.getTb_chunk());
        stmt.bindLong(13, value.getTb_chunk_size());
        if (value.getTb_msg() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTb_msg());
        }
      }
    };
    this.__updateAdapterOfTransferDownEntity = new EntityDeletionOrUpdateAdapter<TransferDownEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, including tb_id, is overwritten from the entity, and the row is located by
        // the same tb_id. OR ABORT makes a constraint violation fail this statement.
        return "UPDATE OR ABORT `task_cdown` SET `tb_id` = ?,`tb_source` = ?,`tb_target` = ?,`tb_name` = ?,`tb_type` = ?,`tb_total` = ?,`tb_state` = ?,`tb_ctime` = ?,`tb_current` = ?,`tb_process` = ?,`tb_completed` = ?,`tb_chunk` = ?,`tb_chunk_size` = ?,`tb_msg` = ? WHERE `tb_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TransferDownEntity value) {
        // Slots 1 to 14 mirror the insert binding. Slot 15 supplies the WHERE key.
        stmt.bindLong(1, value.getTb_id());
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
        stmt.bindLong(5, value.getTb_type());
        stmt.bindLong(6, value.getTb_total());
        stmt.bindLong(7, value.getTb_state());
        stmt.bindLong(8, value.getTb_ctime());
        stmt.bindLong(9, value.getTb_current());
        stmt.bindLong(10, value.getTb_process());
        stmt.bindLong(11, value.getTb_completed());
        stmt.bindLong(12, value.getTb_chunk());
        stmt.bindLong(13, value.getTb_chunk_size());
        if (value.getTb_msg() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTb_msg());
        }
        // The WHERE key comes from the same getter as slot 1, so the row keeps its id. An entity
        // whose tb_id matches no row updates nothing and raises no error.
        stmt.bindLong(15, value.getTb_id());
      }
    };
    this.__preparedStmtOfUpdateTransfer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Four values are set, and the row id goes in the fifth slot.
        final String _query = "update task_cdown set tb_process = ?,tb_total = ?,tb_completed = ? ,tb_current = ?  where tb_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFinished = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Slot order is tb_process, tb_current, tb_state, then the row id. This differs from the
        // parameter order of updateFinished.
        final String _query = "update task_cdown set tb_process = ?,tb_current = ? , tb_state = ? where tb_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateError = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Slot order is tb_state, tb_msg, then the row id.
        final String _query = "update task_cdown set  tb_state = ?, tb_msg = ? where tb_id = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the state of one row.
        final String _query = "update task_cdown set  tb_state = ? where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStopAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites state 0 and state 2 to 1 on all rows at once. Rows in other states are not
        // touched.
        final String _query = "update task_cdown set  tb_state = 1 where tb_state = 2 or tb_state = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReady = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Forces tb_state to 2 and sets tb_total. The total is slot 1 and the row id is slot 2.
        final String _query = "update task_cdown set tb_state = 2 ,tb_total = ? where tb_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelUpFinish = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The literal '3' is compared against tb_state under SQLite's type affinity rules for that
        // column.
        final String _query = "delete from task_cdown where tb_state = '3'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row of task_cdown is removed.
        final String _query = "delete from task_cdown";
        return _query;
      }
    };
  }

  // Returns the rowid SQLite reports for the inserted or replacing row. When tb_id was 0, that is
  // the key SQLite generated.
  @Override
  public long insert(TransferDownEntity down) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its own compiled statement, binds the entity, executes it and
      // releases the statement. This method only adds the transaction around it.
      long _result = __insertionAdapterOfTransferDownEntity.insertAndReturnId(down);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // If insertAndReturnId threw, setTransactionSuccessful was skipped, and ending the
      // transaction rolls it back.
      __db.endTransaction();
    }
  }

  // Writes every column of one existing row chosen by tb_id. The affected-row count from handle is
  // discarded, so callers cannot tell whether a row matched.
  @Override
  public void update(TransferDownEntity down) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity with the update adapter and executes the statement once.
      __updateAdapterOfTransferDownEntity.handle(down);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the progress columns of one row with the shared update-transfer statement. Arguments
  // are bound before the transaction opens, and the statement is released whether or not execution
  // succeeds.
  @Override
  public void updateTransfer(long id, long length, long completed, long prgsCurTime) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the cached compiled statement. Its bindings from the previous call are
    // replaced by the binds that follow.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTransfer.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, length);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, length);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, completed);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, prgsCurTime);
    _argIndex = 5;
    // The row id goes last because the WHERE clause comes after the four SET placeholders.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement to the holder for the next caller.
      // Skipping this would force the holder to compile a new statement on every later call.
      __preparedStmtOfUpdateTransfer.release(_stmt);
    }
  }

  // Binds in the SQL's order rather than the parameter order. For example, calling with id 7,
  // process 100, state 3 and current 50 binds 100, 50, 3 and 7 into slots 1 to 4.
  @Override
  public void updateFinished(long id, long process, int state, long current) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFinished.acquire();
    int _argIndex = 1;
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

  // Sets the state and message columns of one row. zt fills slot 1, msg slot 2 and id slot 3,
  // following the SQL text.
  @Override
  public void updateError(long id, int zt, int msg) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateError.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, zt);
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

  // Changes only tb_state for the row whose tb_id is id. An unknown id changes nothing.
  @Override
  public void updateState(long id, int zt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, zt);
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

  // Runs the bulk rewrite of states 0 and 2 to 1 inside a transaction, with nothing to bind.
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

  // Marks one row with state 2 and stores total. The total is bound before the id because SET
  // precedes WHERE in the SQL.
  @Override
  public void updateReady(long id, long total) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReady.acquire();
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
      __preparedStmtOfUpdateReady.release(_stmt);
    }
  }

  // Removes every row whose tb_state equals 3, using the cached statement inside a transaction.
  @Override
  public void delUpFinish() {
    __db.assertNotSuspendingTransaction();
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

  // Empties the table in one statement inside a transaction.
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

  // Returns the row whose tb_target equals path, or null when no row matches. When several rows
  // match, only the first one the cursor yields is returned, and the query has no ORDER BY to fix
  // which one that is.
  @Override
  public TransferDownEntity getAppUrl(String path) {
    final String _sql = "select * from task_cdown where tb_target = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path is bound as NULL. In SQL, tb_target = NULL is never true, so a null path always
    // yields a null result.
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument skips copying the cursor into memory, and the null means no cancellation
    // signal. The returned cursor must be closed, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indexes are looked up once before reading rows. A column missing from the
      // result throws, which is acceptable because select * always returns all fourteen columns.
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
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final TransferDownEntity _result;
      // moveToFirst returns false on an empty result. That is the only path that produces null.
      if(_cursor.moveToFirst()) {
        _result = new TransferDownEntity();
        _result.setTb_id(_cursor.getLong(_cursorIndexOfTbId));
        // Text columns keep NULL as Java null. Numeric columns are read with getLong or getInt,
        // which return 0 for a NULL value.
        _result.setTb_source(_cursor.isNull(_cursorIndexOfTbSource) ? null : _cursor.getString(_cursorIndexOfTbSource));
        _result.setTb_target(_cursor.isNull(_cursorIndexOfTbTarget) ? null : _cursor.getString(_cursorIndexOfTbTarget));
        _result.setTb_name(_cursor.isNull(_cursorIndexOfTbName) ? null : _cursor.getString(_cursorIndexOfTbName));
        _result.setTb_type(_cursor.getInt(_cursorIndexOfTbType));
        _result.setTb_total(_cursor.getLong(_cursorIndexOfTbTotal));
        _result.setTb_state(_cursor.getInt(_cursorIndexOfTbState));
        _result.setTb_ctime(_cursor.getLong(_cursorIndexOfTbCtime));
        _result.setTb_current(_cursor.getLong(_cursorIndexOfTbCurrent));
        _result.setTb_process(_cursor.getLong(_cursorIndexOfTbProcess));
        _result.setTb_completed(_cursor.getLong(_cursorIndexOfTbCompleted));
        _result.setTb_chunk(_cursor.getInt(_cursorIndexOfTbChunk));
        _result.setTb_chunk_size(_cursor.getLong(_cursorIndexOfTbChunkSize));
        _result.setTb_msg(_cursor.isNull(_cursorIndexOfTbMsg) ? null : _cursor.getString(_cursorIndexOfTbMsg));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is returned in finally, so an exception while
      // mapping does not leak either of them.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row of the table in cursor order. An empty table gives an empty list, never
  // null.
  @Override
  public List<TransferDownEntity> getAll() {
    final String _sql = "select * from task_cdown";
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
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      // The list is presized to the cursor's row count, so adding the rows does not trigger a
      // resize.
      final List<TransferDownEntity> _result = new ArrayList<TransferDownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferDownEntity _item;
        _item = new TransferDownEntity();
        _item.setTb_id(_cursor.getLong(_cursorIndexOfTbId));
        _item.setTb_source(_cursor.isNull(_cursorIndexOfTbSource) ? null : _cursor.getString(_cursorIndexOfTbSource));
        _item.setTb_target(_cursor.isNull(_cursorIndexOfTbTarget) ? null : _cursor.getString(_cursorIndexOfTbTarget));
        _item.setTb_name(_cursor.isNull(_cursorIndexOfTbName) ? null : _cursor.getString(_cursorIndexOfTbName));
        _item.setTb_type(_cursor.getInt(_cursorIndexOfTbType));
        _item.setTb_total(_cursor.getLong(_cursorIndexOfTbTotal));
        _item.setTb_state(_cursor.getInt(_cursorIndexOfTbState));
        _item.setTb_ctime(_cursor.getLong(_cursorIndexOfTbCtime));
        _item.setTb_current(_cursor.getLong(_cursorIndexOfTbCurrent));
        _item.setTb_process(_cursor.getLong(_cursorIndexOfTbProcess));
        _item.setTb_completed(_cursor.getLong(_cursorIndexOfTbCompleted));
        _item.setTb_chunk(_cursor.getInt(_cursorIndexOfTbChunk));
        _item.setTb_chunk_size(_cursor.getLong(_cursorIndexOfTbChunkSize));
        _item.setTb_msg(_cursor.isNull(_cursorIndexOfTbMsg) ? null : _cursor.getString(_cursorIndexOfTbMsg));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a query supplied by the caller and maps each row. The caller owns the query, so it is not
  // released here.
  @Override
  public List<TransferDownEntity> getTransferState(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // Because the SQL comes from outside, the result may lack some columns. For that reason rows
    // are mapped with the lenient converter below instead of the fixed-index reads used elsewhere.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<TransferDownEntity> _result = new ArrayList<TransferDownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferDownEntity _item;
        // Columns absent from the caller's query leave the matching entity fields at whatever a
        // new TransferDownEntity holds.
        _item = __entityCursorConverter_comSgwN1cloudlibBeanEntityTransferDownEntity(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Only the cursor is closed. The query object stays with the caller.
      _cursor.close();
    }
  }

  // Returns one page of rows whose state is in the given list, sorted descending by the column
  // named in order. Placeholders are laid out as the states first, then order, then start and
  // pageSize.
  @Override
  public List<TransferDownEntity> getTransferStateDesc(String order, int start, int pageSize, int... state) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from task_cdown where tb_state in(");
    final int _inputSize = state.length;
    // Writes one comma-separated ? per state value. An empty state array leaves "in()", which
    // SQLite treats as false, so the page is empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  order by ");
    // The sort key is the CASE expression, with order bound as a value rather than spliced in. An
    // order that matches none of the names, or a null order, makes the key NULL for every row, so
    // rows come back in no defined order.
    _stringBuilder.append(__ORDER_BY_FIELD);
    _stringBuilder.append(" desc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(",");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    // The count is the state values plus three. For state {0, 2}, the count is 5: slots 1 and 2
    // hold the states, 3 holds order, 4 holds start and 5 holds pageSize.
    final int _argCount = 0 + _inputSize + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _state : state) {
      _statement.bindLong(_argIndex, _state);
      _argIndex ++;
    }
    // Recomputed from _inputSize rather than taken from the loop counter. Both give the slot right
    // after the last state.
    _argIndex = 1 + _inputSize;
    if (order == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, order);
    }
    _argIndex = 1 + _inputSize + 1;
    // In SQLite's "limit a,b" form, the first value is the number of rows skipped and the second
    // is the maximum returned. With start 20 and pageSize 10, rows 21 to 30 of the sorted result
    // are returned.
    _statement.bindLong(_argIndex, start);
    _argIndex = 1 + _inputSize + 1 + 1;
    _statement.bindLong(_argIndex, pageSize);
    __db.assertNotSuspendingTransaction();
    // The statement is fully bound before the query runs, and the finally block below returns it
    // to the pool.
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
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final List<TransferDownEntity> _result = new ArrayList<TransferDownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferDownEntity _item;
        _item = new TransferDownEntity();
        _item.setTb_id(_cursor.getLong(_cursorIndexOfTbId));
        _item.setTb_source(_cursor.isNull(_cursorIndexOfTbSource) ? null : _cursor.getString(_cursorIndexOfTbSource));
        _item.setTb_target(_cursor.isNull(_cursorIndexOfTbTarget) ? null : _cursor.getString(_cursorIndexOfTbTarget));
        _item.setTb_name(_cursor.isNull(_cursorIndexOfTbName) ? null : _cursor.getString(_cursorIndexOfTbName));
        _item.setTb_type(_cursor.getInt(_cursorIndexOfTbType));
        _item.setTb_total(_cursor.getLong(_cursorIndexOfTbTotal));
        _item.setTb_state(_cursor.getInt(_cursorIndexOfTbState));
        _item.setTb_ctime(_cursor.getLong(_cursorIndexOfTbCtime));
        _item.setTb_current(_cursor.getLong(_cursorIndexOfTbCurrent));
        _item.setTb_process(_cursor.getLong(_cursorIndexOfTbProcess));
        _item.setTb_completed(_cursor.getLong(_cursorIndexOfTbCompleted));
        _item.setTb_chunk(_cursor.getInt(_cursorIndexOfTbChunk));
        _item.setTb_chunk_size(_cursor.getLong(_cursorIndexOfTbChunkSize));
        _item.setTb_msg(_cursor.isNull(_cursorIndexOfTbMsg) ? null : _cursor.getString(_cursorIndexOfTbMsg));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same as getTransferStateDesc, except the CASE-derived sort key is ascending. The placeholder
  // layout and slot arithmetic match exactly.
  @Override
  public List<TransferDownEntity> getTransferStateAsc(String order, int start, int pageSize, int... state) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from task_cdown where tb_state in(");
    final int _inputSize = state.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")  order by ");
    _stringBuilder.append(__ORDER_BY_FIELD);
    // Only this keyword differs from the descending query. An unmatched or null order again gives
    // every row a NULL key.
    _stringBuilder.append(" asc limit ");
    _stringBuilder.append("?");
    _stringBuilder.append(",");
    _stringBuilder.append("?");
    _stringBuilder.append(" ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize + 1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _state : state) {
      _statement.bindLong(_argIndex, _state);
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize;
    if (order == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, order);
    }
    _argIndex = 1 + _inputSize + 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 1 + _inputSize + 1 + 1;
    _statement.bindLong(_argIndex, pageSize);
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
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final List<TransferDownEntity> _result = new ArrayList<TransferDownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferDownEntity _item;
        _item = new TransferDownEntity();
        _item.setTb_id(_cursor.getLong(_cursorIndexOfTbId));
        _item.setTb_source(_cursor.isNull(_cursorIndexOfTbSource) ? null : _cursor.getString(_cursorIndexOfTbSource));
        _item.setTb_target(_cursor.isNull(_cursorIndexOfTbTarget) ? null : _cursor.getString(_cursorIndexOfTbTarget));
        _item.setTb_name(_cursor.isNull(_cursorIndexOfTbName) ? null : _cursor.getString(_cursorIndexOfTbName));
        _item.setTb_type(_cursor.getInt(_cursorIndexOfTbType));
        _item.setTb_total(_cursor.getLong(_cursorIndexOfTbTotal));
        _item.setTb_state(_cursor.getInt(_cursorIndexOfTbState));
        _item.setTb_ctime(_cursor.getLong(_cursorIndexOfTbCtime));
        _item.setTb_current(_cursor.getLong(_cursorIndexOfTbCurrent));
        _item.setTb_process(_cursor.getLong(_cursorIndexOfTbProcess));
        _item.setTb_completed(_cursor.getLong(_cursorIndexOfTbCompleted));
        _item.setTb_chunk(_cursor.getInt(_cursorIndexOfTbChunk));
        _item.setTb_chunk_size(_cursor.getLong(_cursorIndexOfTbChunkSize));
        _item.setTb_msg(_cursor.isNull(_cursorIndexOfTbMsg) ? null : _cursor.getString(_cursorIndexOfTbMsg));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose state is any of the given values. An empty zt array gives "in ()", which
  // matches nothing, so the count is 0.
  @Override
  public int getCount(int... zt) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // count(tb_id) skips rows where tb_id is NULL. A bare aggregate always returns exactly one
    // row.
    _stringBuilder.append("select count(tb_id) from task_cdown where tb_state in (");
    final int _inputSize = zt.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : zt) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The aggregate always produces a row, so the 0 branch is reached only if the cursor has no
      // rows at all.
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

  // Returns every row whose state is in zt, ordered by ascending tb_id. Repeating a value in zt
  // does not return a row twice, because IN only tests membership.
  @Override
  public List<TransferDownEntity> selectStatus(int... zt) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from task_cdown where tb_state in(");
    final int _inputSize = zt.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Ascending tb_id makes the result order deterministic, unlike getAll and selectIds.
    _stringBuilder.append(") order by tb_id");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : zt) {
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
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final List<TransferDownEntity> _result = new ArrayList<TransferDownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferDownEntity _item_1;
        _item_1 = new TransferDownEntity();
        _item_1.setTb_id(_cursor.getLong(_cursorIndexOfTbId));
        _item_1.setTb_source(_cursor.isNull(_cursorIndexOfTbSource) ? null : _cursor.getString(_cursorIndexOfTbSource));
        _item_1.setTb_target(_cursor.isNull(_cursorIndexOfTbTarget) ? null : _cursor.getString(_cursorIndexOfTbTarget));
        _item_1.setTb_name(_cursor.isNull(_cursorIndexOfTbName) ? null : _cursor.getString(_cursorIndexOfTbName));
        _item_1.setTb_type(_cursor.getInt(_cursorIndexOfTbType));
        _item_1.setTb_total(_cursor.getLong(_cursorIndexOfTbTotal));
        _item_1.setTb_state(_cursor.getInt(_cursorIndexOfTbState));
        _item_1.setTb_ctime(_cursor.getLong(_cursorIndexOfTbCtime));
        _item_1.setTb_current(_cursor.getLong(_cursorIndexOfTbCurrent));
        _item_1.setTb_process(_cursor.getLong(_cursorIndexOfTbProcess));
        _item_1.setTb_completed(_cursor.getLong(_cursorIndexOfTbCompleted));
        _item_1.setTb_chunk(_cursor.getInt(_cursorIndexOfTbChunk));
        _item_1.setTb_chunk_size(_cursor.getLong(_cursorIndexOfTbChunkSize));
        _item_1.setTb_msg(_cursor.isNull(_cursorIndexOfTbMsg) ? null : _cursor.getString(_cursorIndexOfTbMsg));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose tb_id is among ids. Unknown ids are simply absent and duplicates do not
  // repeat rows. The result has no ORDER BY, so it need not follow the order of ids.
  @Override
  public List<TransferDownEntity> selectIds(long... ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Follows the same build-then-bind pattern as selectStatus, but the placeholders are filled
    // with long ids instead of int states.
    _stringBuilder.append("select * from task_cdown where tb_id in(");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (long _item : ids) {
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
      final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "tb_msg");
      final List<TransferDownEntity> _result = new ArrayList<TransferDownEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TransferDownEntity _item_1;
        _item_1 = new TransferDownEntity();
        _item_1.setTb_id(_cursor.getLong(_cursorIndexOfTbId));
        _item_1.setTb_source(_cursor.isNull(_cursorIndexOfTbSource) ? null : _cursor.getString(_cursorIndexOfTbSource));
        _item_1.setTb_target(_cursor.isNull(_cursorIndexOfTbTarget) ? null : _cursor.getString(_cursorIndexOfTbTarget));
        _item_1.setTb_name(_cursor.isNull(_cursorIndexOfTbName) ? null : _cursor.getString(_cursorIndexOfTbName));
        _item_1.setTb_type(_cursor.getInt(_cursorIndexOfTbType));
        _item_1.setTb_total(_cursor.getLong(_cursorIndexOfTbTotal));
        _item_1.setTb_state(_cursor.getInt(_cursorIndexOfTbState));
        _item_1.setTb_ctime(_cursor.getLong(_cursorIndexOfTbCtime));
        _item_1.setTb_current(_cursor.getLong(_cursorIndexOfTbCurrent));
        _item_1.setTb_process(_cursor.getLong(_cursorIndexOfTbProcess));
        _item_1.setTb_completed(_cursor.getLong(_cursorIndexOfTbCompleted));
        _item_1.setTb_chunk(_cursor.getInt(_cursorIndexOfTbChunk));
        _item_1.setTb_chunk_size(_cursor.getLong(_cursorIndexOfTbChunkSize));
        _item_1.setTb_msg(_cursor.isNull(_cursorIndexOfTbMsg) ? null : _cursor.getString(_cursorIndexOfTbMsg));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every row whose state is in zt. An empty array builds "in() ", which deletes nothing.
  @Override
  public void delStatus(int... zt) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from task_cdown where tb_state in(");
    final int _inputSize = zt.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // The SQL text depends on how many values were passed, so it is compiled for this call instead
    // of going through a SharedSQLiteStatement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (int _item : zt) {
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

  // Deletes the rows whose tb_id is in id, in one statement inside a transaction. Ids that match
  // no row are ignored.
  @Override
  public void delIds(long... id) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("delete from task_cdown where tb_id in(");
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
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

  // Sets tb_state to zt on every row whose current state is in oldzt. For example, zt 1 with oldzt
  // {0, 2} builds "tb_state = ? where tb_state in(?,?)" and binds 1, 0 and 2 into slots 1 to 3.
  @Override
  public void updateStatus(int zt, int... oldzt) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update task_cdown set  tb_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where tb_state in(");
    final int _inputSize = oldzt.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // The new state takes slot 1 because its placeholder comes before the IN list. The old states
    // therefore start at slot 2.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, zt);
    _argIndex = 2;
    for (int _item : oldzt) {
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

  // Sets tb_state to zt on every row whose tb_id is in id. It uses the same layout as
  // updateStatus: the new state in slot 1 and the ids from slot 2 on.
  @Override
  public void updateStateIds(int zt, long... id) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update task_cdown set  tb_state = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" where tb_id in(");
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, zt);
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

  // Maps the current cursor row without requiring every column, because getTransferState runs SQL
  // this class does not control. It does not move the cursor, so the caller must position it
  // first.
  private TransferDownEntity __entityCursorConverter_comSgwN1cloudlibBeanEntityTransferDownEntity(
      Cursor cursor) {
    // getColumnIndex returns -1 for a column the result lacks instead of throwing. Each later
    // block checks for that.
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
    final int _cursorIndexOfTbMsg = CursorUtil.getColumnIndex(cursor, "tb_msg");
    final TransferDownEntity _item;
    _item = new TransferDownEntity();
    // When a column is absent, its setter is skipped and the field keeps the value a new
    // TransferDownEntity starts with.
    if (_cursorIndexOfTbId != -1) {
      final long _tmpTb_id;
      _tmpTb_id = cursor.getLong(_cursorIndexOfTbId);
      _item.setTb_id(_tmpTb_id);
    }
    if (_cursorIndexOfTbSource != -1) {
      final String _tmpTb_source;
      // Text columns map NULL to Java null, as in the fixed-index readers above.
      if (cursor.isNull(_cursorIndexOfTbSource)) {
        _tmpTb_source = null;
      } else {
        _tmpTb_source = cursor.getString(_cursorIndexOfTbSource);
      }
      _item.setTb_source(_tmpTb_source);
    }
    if (_cursorIndexOfTbTarget != -1) {
      final String _tmpTb_target;
      if (cursor.isNull(_cursorIndexOfTbTarget)) {
        _tmpTb_target = null;
      } else {
        _tmpTb_target = cursor.getString(_cursorIndexOfTbTarget);
      }
      _item.setTb_target(_tmpTb_target);
    }
    if (_cursorIndexOfTbName != -1) {
      final String _tmpTb_name;
      if (cursor.isNull(_cursorIndexOfTbName)) {
        _tmpTb_name = null;
      } else {
        _tmpTb_name = cursor.getString(_cursorIndexOfTbName);
      }
      _item.setTb_name(_tmpTb_name);
    }
    if (_cursorIndexOfTbType != -1) {
      final int _tmpTb_type;
      _tmpTb_type = cursor.getInt(_cursorIndexOfTbType);
      _item.setTb_type(_tmpTb_type);
    }
    if (_cursorIndexOfTbTotal != -1) {
      final long _tmpTb_total;
      _tmpTb_total = cursor.getLong(_cursorIndexOfTbTotal);
      _item.setTb_total(_tmpTb_total);
    }
    if (_cursorIndexOfTbState != -1) {
      final int _tmpTb_state;
      _tmpTb_state = cursor.getInt(_cursorIndexOfTbState);
      _item.setTb_state(_tmpTb_state);
    }
    if (_cursorIndexOfTbCtime != -1) {
      final long _tmpTb_ctime;
      _tmpTb_ctime = cursor.getLong(_cursorIndexOfTbCtime);
      _item.setTb_ctime(_tmpTb_ctime);
    }
    if (_cursorIndexOfTbCurrent != -1) {
      final long _tmpTb_current;
      _tmpTb_current = cursor.getLong(_cursorIndexOfTbCurrent);
      _item.setTb_current(_tmpTb_current);
    }
    if (_cursorIndexOfTbProcess != -1) {
      final long _tmpTb_process;
      _tmpTb_process = cursor.getLong(_cursorIndexOfTbProcess);
      _item.setTb_process(_tmpTb_process);
    }
    if (_cursorIndexOfTbCompleted != -1) {
      final long _tmpTb_completed;
      _tmpTb_completed = cursor.getLong(_cursorIndexOfTbCompleted);
      _item.setTb_completed(_tmpTb_completed);
    }
    if (_cursorIndexOfTbChunk != -1) {
      final int _tmpTb_chunk;
      _tmpTb_chunk = cursor.getInt(_cursorIndexOfTbChunk);
      _item.setTb_chunk(_tmpTb_chunk);
    }
    if (_cursorIndexOfTbChunkSize != -1) {
      final long _tmpTb_chunk_size;
      _tmpTb_chunk_size = cursor.getLong(_cursorIndexOfTbChunkSize);
      _item.setTb_chunk_size(_tmpTb_chunk_size);
    }
    if (_cursorIndexOfTbMsg != -1) {
      final String _tmpTb_msg;
      if (cursor.isNull(_cursorIndexOfTbMsg)) {
        _tmpTb_msg = null;
      } else {
        _tmpTb_msg = cursor.getString(_cursorIndexOfTbMsg);
      }
      _item.setTb_msg(_tmpTb_msg);
    }
    // The entity is returned even when none of the known columns were present. In that case no
    // setter has run on it.
    return _item;
  }

  // Returns an empty list, meaning this DAO relies on no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
