/*
 * Holds configuration strings in the AppConfig table, keyed by an integer id, and returns one by
 * id. Insert writes or replaces a row, update rewrites the data of the row with the same id,
 * delete clears the table, and getData reads the data column of the first matching row. Each write
 * runs in its own transaction that commits only after the statement returns.
 */
package com.quanetro.enjoyvpnservice.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quanetro.enjoyvpnservice.database.AppConfig;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AppConfigDao_Impl implements AppConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppConfig> __insertionAdapterOfAppConfig;

  private final EntityDeletionOrUpdateAdapter<AppConfig> __updateAdapterOfAppConfig;

  private final SharedSQLiteStatement __deleteAllStatement;

  public AppConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppConfig = new EntityInsertionAdapter<AppConfig>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AppConfig` (`id`,`data`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppConfig value) {
        // id comes from a primitive getter and is always bound as an integer; only data can be
        // stored as NULL.
        statement.bindLong(1, value.getId());
        if (value.getData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getData());
        }
      }
    };
    this.__updateAdapterOfAppConfig = new EntityDeletionOrUpdateAdapter<AppConfig>(__db) {
      @Override
      public String createQuery() {
        // id fills placeholders 1 and 3 from the same getter, so this only rewrites data for an
        // existing id. If no row has that id, nothing changes and no row is created.
        return "UPDATE OR ABORT `AppConfig` SET `id` = ?,`data` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppConfig value) {
        statement.bindLong(1, value.getId());
        if (value.getData() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getData());
        }
        statement.bindLong(3, value.getId());
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AppConfig";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AppConfig data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppConfig.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AppConfig data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAppConfig.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends before the statement is released, so the statement goes back for
      // reuse only after the commit or rollback has finished.
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public String getData(final int id) {
    final String _sql = "SELECT data FROM AppConfig where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as a long; a primitive has no null case to handle.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Returns null both for a missing id and for a stored NULL data value, so callers cannot
      // tell these apart from the result alone.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
