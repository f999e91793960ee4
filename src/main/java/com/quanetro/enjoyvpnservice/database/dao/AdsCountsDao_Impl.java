/*
 * Stores and reads per-name integer counts in the AdsCounts table through a shared RoomDatabase.
 * Each write goes through a prebuilt adapter or a reusable statement and runs inside its own
 * transaction, which is marked successful only after the statement returns, so a thrown error
 * rolls the change back. Update, delete and lookup all match rows on the name column. A null name
 * is bound as SQL NULL, and `name = NULL` is never true in SQL, so those calls change or find
 * nothing.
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

import com.quanetro.enjoyvpnservice.database.AdsCounts;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AdsCountsDao_Impl implements AdsCountsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdsCounts> __insertionAdapterOfAdsCounts;

  private final EntityDeletionOrUpdateAdapter<AdsCounts> __updateAdapterOfAdsCounts;

  private final SharedSQLiteStatement __deleteStatement;

  private final SharedSQLiteStatement __deleteAllStatement;

  /**
   * Sets up the two adapters and two shared statements once for each DAO; each one supplies only
   * its SQL text and, for adapters, how an entity's fields fill the placeholders.
   */
  public AdsCountsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdsCounts = new EntityInsertionAdapter<AdsCounts>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that clashes on a unique or primary key and writes the new one,
        // so insert also serves as an upsert instead of throwing on a duplicate.
        return "INSERT OR REPLACE INTO `AdsCounts` (`name`,`count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdsCounts value) {
        if (value.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getName());
        }
        statement.bindLong(2, value.getCount());
      }
    };
    this.__updateAdapterOfAdsCounts = new EntityDeletionOrUpdateAdapter<AdsCounts>(__db) {
      @Override
      public String createQuery() {
        // The name fills both placeholder 1, the new value, and placeholder 3, the WHERE key, so
        // update can never rename a row. OR ABORT makes a constraint clash throw, and that undoes
        // this statement.
        return "UPDATE OR ABORT `AdsCounts` SET `name` = ?,`count` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdsCounts value) {
        if (value.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getName());
        }
        statement.bindLong(2, value.getCount());
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdsCounts where name=?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdsCounts";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AdsCounts data) {
    // Refuses to run while a suspending transaction is active, since this method blocks and opens
    // its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdsCounts.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AdsCounts data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, and that number is dropped here; an entity whose
      // name has no row simply changes nothing.
      __updateAdapterOfAdsCounts.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String name) {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is borrowed from the shared holder and released in the finally block
    // so later calls can reuse it, even if execution throws.
    final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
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
  public Integer getData(final String name) {
    final String _sql = "SELECT count FROM AdsCounts where name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // Only the first row is read. The result is null both when no row has this name and when its
      // count column is NULL, so callers cannot tell the two apart.
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
