/*
 * Implements KeyValuePair.Dao over RoomDatabase with plain SQL. put binds the entity into an
 * INSERT OR REPLACE inside a transaction, and get runs a one-parameter SELECT and turns the first
 * row into a new KeyValuePair. The insertion adapter is built once in the constructor and reused
 * by every put.
 */
package com.quanetro.enjoyvpnservice.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for KeyValuePair; put replaces the value stored under the same key.
 */
@SuppressWarnings("unchecked")
public final class KeyValuePair_Dao_Impl implements KeyValuePair.Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KeyValuePair> __insertionAdapterOfKeyValuePair;

  public KeyValuePair_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeyValuePair = new EntityInsertionAdapter<KeyValuePair>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `KeyValuePair` (`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, KeyValuePair value) {
        statement.bindString(1, value.getKey());
        // The value column allows NULL, so a null value is bound as SQL NULL, while the NOT NULL
        // key is bound as a string.
        if (value.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getValue());
        }
      }
    };
  }

  @Override
  public long put(final KeyValuePair value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE deletes any existing row with this key before inserting, so the returned rowid
      // can differ from the old row's.
      final long _result = __insertionAdapterOfKeyValuePair.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public KeyValuePair get(final String key) {
    final String _sql = "SELECT * FROM `KeyValuePair` WHERE `key` = ?";
    // acquire takes a pooled statement with one argument slot; the release in the finally returns
    // it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No row for the key yields null rather than a pair with a null value.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Columns are looked up by name, so column order does not matter, and a missing column
      // throws.
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      return new KeyValuePair(_cursor.getString(_cursor.getColumnIndexOrThrow("key")),
          _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Both columns are plain text, so no type converters are required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
