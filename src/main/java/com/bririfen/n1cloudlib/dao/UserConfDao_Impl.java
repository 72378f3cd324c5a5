/*
 * Implements UserConfDao over the user_conf table of a Room database, whose rows carry three text
 * columns, confKey, confValue and other. The constructor prepares one insertion adapter and two
 * reusable delete statements, all tied to the same RoomDatabase. Each write method acquires its
 * statement, runs it inside its own transaction and releases it in a finally block. The two
 * queries build a pooled RoomSQLiteQuery, map cursor rows to UserConfEntity through setters, then
 * close the cursor and release the query. Every public method first asserts that the caller is not
 * inside a suspending transaction.
 */
package com.bririfen.n1cloudlib.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bririfen.n1cloudlib.bean.entity.UserConfEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UserConfDao_Impl implements UserConfDao {
  /**
   * Database handle that every statement, transaction and query here runs against; the adapter and
   * both shared statements are built on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities; because the statement is INSERT OR REPLACE, a new row that clashes with
   * a key or unique constraint of user_conf replaces the existing row instead of failing.
   */
  private final EntityInsertionAdapter<UserConfEntity> __insertionAdapterOfUserConfEntity;

  /**
   * Compiled once and reused by delKey; acquire and release pass the same statement back and
   * forth, so the release in the finally block is what lets the next call reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelKey;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserConfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserConfEntity = new EntityInsertionAdapter<UserConfEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_conf` (`confKey`,`confValue`,`other`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserConfEntity value) {
        // The three columns are bound by position in the order of the column list above; a null
        // field becomes SQL NULL, not an empty string.
        if (value.getConfKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getConfKey());
        }
        if (value.getConfValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getConfValue());
        }
        if (value.getOther() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOther());
        }
      }
    };
    this.__preparedStmtOfDelKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_conf where confKey=(?) ";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from user_conf";
        return _query;
      }
    };
  }

  @Override
  public void delKey(String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelKey.acquire();
    int _argIndex = 1;
    // A null key binds NULL, and since confKey=NULL is never true in SQL, the delete then removes
    // no rows.
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    // The delete runs in its own transaction; if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelKey.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    // Clears every row of user_conf in one transaction, which is rolled back if the delete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public long insert(UserConfEntity dict) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row; endTransaction in the finally
      // block still commits, because the transaction was marked successful before the return.
      long _result = __insertionAdapterOfUserConfEntity.insertAndReturnId(dict);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UserConfEntity> selectAll() {
    final String _sql = "select * from user_conf";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without a cancellation signal; the column indexes are looked up by name, so a missing
    // column throws instead of reading the wrong field.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "confKey");
      final int _cursorIndexOfConfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "confValue");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      // The list is sized to the row count, so an empty table yields an empty list, never null.
      final List<UserConfEntity> _result = new ArrayList<UserConfEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserConfEntity _item;
        _item = new UserConfEntity();
        final String _tmpConfKey;
        if (_cursor.isNull(_cursorIndexOfConfKey)) {
          _tmpConfKey = null;
        } else {
          _tmpConfKey = _cursor.getString(_cursorIndexOfConfKey);
        }
        _item.setConfKey(_tmpConfKey);
        final String _tmpConfValue;
        if (_cursor.isNull(_cursorIndexOfConfValue)) {
          _tmpConfValue = null;
        } else {
          _tmpConfValue = _cursor.getString(_cursorIndexOfConfValue);
        }
        _item.setConfValue(_tmpConfValue);
        final String _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getString(_cursorIndexOfOther);
        }
        _item.setOther(_tmpOther);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query must happen even when mapping throws,
      // otherwise both stay held.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserConfEntity selectKey(String key) {
    final String _sql = "select * from user_conf where confKey=?";
    // The second argument is the number of placeholders to bind, here one for confKey.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in delKey, a null key binds NULL and so matches no row, which makes the result null.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "confKey");
      final int _cursorIndexOfConfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "confValue");
      final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
      final UserConfEntity _result;
      // Only the first matching row is read; when no row matches, the method returns null rather
      // than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new UserConfEntity();
        final String _tmpConfKey;
        if (_cursor.isNull(_cursorIndexOfConfKey)) {
          _tmpConfKey = null;
        } else {
          _tmpConfKey = _cursor.getString(_cursorIndexOfConfKey);
        }
        _result.setConfKey(_tmpConfKey);
        final String _tmpConfValue;
        if (_cursor.isNull(_cursorIndexOfConfValue)) {
          _tmpConfValue = null;
        } else {
          _tmpConfValue = _cursor.getString(_cursorIndexOfConfValue);
        }
        _result.setConfValue(_tmpConfValue);
        final String _tmpOther;
        if (_cursor.isNull(_cursorIndexOfOther)) {
          _tmpOther = null;
        } else {
          _tmpOther = _cursor.getString(_cursorIndexOfOther);
        }
        _result.setOther(_tmpOther);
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
   * No type converters are needed, since every column maps straight to a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
