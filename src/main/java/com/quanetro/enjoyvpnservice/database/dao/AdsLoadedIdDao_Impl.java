/*
 * Persists AdsLoadedId records, which are four nullable text columns, and reads one back by
 * failId. Insert replaces a clashing row, and update and getData match on failId, but the
 * single-record delete matches on the name column. A record written and fetched by failId is
 * therefore removed by name. Each write runs in its own transaction that commits only after the
 * statement returns, and every query or shared statement is released in a finally block so it can
 * be handed out again.
 */
package com.quanetro.enjoyvpnservice.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quanetro.enjoyvpnservice.database.AdsLoadedId;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AdsLoadedIdDao_Impl implements AdsLoadedIdDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdsLoadedId> __insertionAdapterOfAdsLoadedId;

  private final EntityDeletionOrUpdateAdapter<AdsLoadedId> __updateAdapterOfAdsLoadedId;

  private final SharedSQLiteStatement __deleteStatement;

  private final SharedSQLiteStatement __deleteAllStatement;

  /**
   * Both adapters bind columns in the order of their SQL placeholders: failId, id, keyword, name,
   * and for update, failId again as the WHERE key.
   */
  public AdsLoadedIdDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdsLoadedId = new EntityInsertionAdapter<AdsLoadedId>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AdsLoadedId` (`failId`,`id`,`keyword`,`name`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdsLoadedId value) {
        // Each of the four fields may be null and is then stored as SQL NULL, not as an empty
        // string.
        if (value.getFailId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFailId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        if (value.getKeyword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getKeyword());
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
      }
    };
    this.__updateAdapterOfAdsLoadedId = new EntityDeletionOrUpdateAdapter<AdsLoadedId>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 5 is the WHERE key. Because it and the new failId in placeholder 1 come from
        // the same getter, update can rewrite id, keyword and name but never a row's failId.
        return "UPDATE OR ABORT `AdsLoadedId` SET `failId` = ?,`id` = ?,`keyword` = ?,`name` = ? WHERE `failId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdsLoadedId value) {
        if (value.getFailId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getFailId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        if (value.getKeyword() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getKeyword());
        }
        if (value.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getName());
        }
        if (value.getFailId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getFailId());
        }
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike update and getData, this matches on name, so every row carrying that name is
        // removed whatever its failId.
        final String _query = "DELETE FROM AdsLoadedId where name=?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdsLoadedId";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AdsLoadedId data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdsLoadedId.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AdsLoadedId data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAdsLoadedId.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      // With a null name the bound NULL matches no row, so nothing is deleted and the transaction
      // still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteStatement.release(_stmt);
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Clears the whole table with one statement inside one transaction.
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public AdsLoadedId getData(final String failId) {
    // SELECT * is mapped by column name rather than position, so getColumnIndexOrThrow fails at
    // once if any expected column is missing from the result.
    final String _sql = "SELECT * FROM AdsLoadedId where failId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (failId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, failId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFailId = CursorUtil.getColumnIndexOrThrow(_cursor, "failId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final AdsLoadedId _result;
      // Only the first matching row becomes the result; when there is no match the method returns
      // null, not an empty object.
      if(_cursor.moveToFirst()) {
        // The object starts empty and is filled through setters. A SQL NULL column becomes a null
        // field, so absent values survive a write and read round trip.
        _result = new AdsLoadedId();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFailId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFailId);
        }
        _result.setFailId(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfKeyword);
        }
        _result.setKeyword(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmp_3);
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
   * No type converter classes are required for this entity's columns.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
