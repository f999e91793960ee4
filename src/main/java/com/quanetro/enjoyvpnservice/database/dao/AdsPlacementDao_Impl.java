/*
 * Keeps ad placement settings: a name, an integer count, an integer enable flag and a list stored
 * as one text column. The Converters instance held by the DAO turns the list into a string on
 * every insert and update and back into a list on read, so the stored format is whatever that
 * class produces. getData returns only placements whose enable value is 1, while getCount reads
 * the count column whatever the enable value. Each write runs in its own transaction that commits
 * only after the statement returns.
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

import com.quanetro.enjoyvpnservice.database.AdsPlacement;
import com.quanetro.enjoyvpnservice.database.Converters;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AdsPlacementDao_Impl implements AdsPlacementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdsPlacement> __insertionAdapterOfAdsPlacement;

  private final EntityDeletionOrUpdateAdapter<AdsPlacement> __updateAdapterOfAdsPlacement;

  private final SharedSQLiteStatement __deleteAllStatement;

  /**
   * One Converters instance, created with the DAO, is shared by both adapters and by getData.
   */
  private final Converters __converters = new Converters();

  public AdsPlacementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdsPlacement = new EntityInsertionAdapter<AdsPlacement>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AdsPlacement` (`name`,`count`,`enable`,`subList`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdsPlacement value) {
        if (value.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getName());
        }
        // count and enable come from primitive getters, so they are always bound as integers and
        // never as NULL.
        statement.bindLong(2, value.getCount());
        statement.bindLong(3, value.getEnable());
        // When the converter returns null the subList column is stored as NULL; otherwise it holds
        // the converter's string.
        final String _tmp = __converters.fromArrayList(value.getSubList());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
      }
    };
    this.__updateAdapterOfAdsPlacement = new EntityDeletionOrUpdateAdapter<AdsPlacement>(__db) {
      @Override
      public String createQuery() {
        // The name goes to both placeholder 1 and placeholder 5, the WHERE key, so update rewrites
        // count, enable and subList but cannot rename a placement.
        return "UPDATE OR ABORT `AdsPlacement` SET `name` = ?,`count` = ?,`enable` = ?,`subList` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AdsPlacement value) {
        if (value.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getName());
        }
        statement.bindLong(2, value.getCount());
        statement.bindLong(3, value.getEnable());
        final String _tmp = __converters.fromArrayList(value.getSubList());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (value.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getName());
        }
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AdsPlacement";
        return _query;
      }
    };
  }

  @Override
  public void insert(final AdsPlacement data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdsPlacement.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AdsPlacement data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAdsPlacement.handle(data);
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
      // Removes every placement row; this DAO has no statement for deleting a single placement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public AdsPlacement getData(final String name) {
    // The enable=1 filter makes a stored but disabled placement read as null, like a missing one.
    // For example, with a row for "x" whose enable is 0, getData("x") returns null while
    // getCount("x") still returns its count.
    final String _sql = "SELECT * FROM AdsPlacement WHERE name=? and enable=1";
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfSubList = CursorUtil.getColumnIndexOrThrow(_cursor, "subList");
      final AdsPlacement _result;
      if(_cursor.moveToFirst()) {
        _result = new AdsPlacement();
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        // count and enable are read with getInt without a null check, which matches how they are
        // always written as non-null integers.
        _result.setCount(_cursor.getInt(_cursorIndexOfCount));
        _result.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSubList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSubList);
        }
        // A NULL subList column reaches fromString as null; what list that yields is up to
        // Converters.
        _result.setSubList(__converters.fromString(_tmp));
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
  public int getCount(final String name) {
    final String _sql = "SELECT count FROM AdsPlacement where name=?";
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
      final int _result;
      // The result is 0 when no row has this name, so a missing placement and a stored count of 0
      // give the same answer.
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

  /**
   * Returns an empty list of required converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
