/*
 * Stores and reads the AppGame rows through Room: insert and update bind the same eight columns
 * through one helper, delete clears the whole table, and getData returns every row. Writes each
 * run in their own transaction that rolls back if the statement throws, and reads free their
 * cursor and pooled query in a finally block. gameTitle is the column the update matches on.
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

import com.quanetro.enjoyvpnservice.database.AppGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for AppGame, the backend's game links keyed by their title.
 */
@SuppressWarnings("unchecked")
public final class AppGameDao_Impl implements AppGameDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AppGame> __insertionAdapterOfAppGame;

  private final EntityDeletionOrUpdateAdapter<AppGame> __updateAdapterOfAppGame;

  private final SharedSQLiteStatement __deleteAllStatement;

  public AppGameDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppGame = new EntityInsertionAdapter<AppGame>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that clashes with the new one on a unique column and then
        // inserts, so inserting the same key twice leaves one row holding the later values.
        return "INSERT OR REPLACE INTO `AppGame` (`gameTitle`,`id`,`gameDesc`,`icon`,`banner`,`install`,`enable`,`color`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppGame value) {
        bindAppGame(statement, value);
      }
    };
    this.__updateAdapterOfAppGame = new EntityDeletionOrUpdateAdapter<AppGame>(__db) {
      @Override
      public String createQuery() {
        // The title is both set and matched from the same getter, so update cannot rename a row:
        // an object whose title was changed looks for a row with the new title and, if none
        // exists, changes nothing.
        return "UPDATE OR ABORT `AppGame` SET `gameTitle` = ?,`id` = ?,`gameDesc` = ?,`icon` = ?,`banner` = ?,`install` = ?,`enable` = ?,`color` = ? WHERE `gameTitle` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppGame value) {
        bindAppGame(statement, value);
        // Position 9 is the WHERE title, after the eight SET values.
        statement.bindString(9, value.getGameTitle());
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM AppGame";
        return _query;
      }
    };
  }

  /**
   * Positions follow the column order shared by the two statements; every text column goes through
   * bindString and enable through bindLong.
   */
  private static void bindAppGame(SupportSQLiteStatement statement, AppGame value) {
    statement.bindString(1, value.getGameTitle());
    statement.bindString(2, value.getId());
    statement.bindString(3, value.getGameDesc());
    statement.bindString(4, value.getIcon());
    statement.bindString(5, value.getBanner());
    statement.bindString(6, value.getInstall());
    statement.bindLong(7, value.getEnable());
    statement.bindString(8, value.getColor());
  }

  @Override
  public void insert(final AppGame data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppGame.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AppGame data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is dropped, so a caller cannot tell whether any row matched.
      __updateAdapterOfAppGame.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The compiled DELETE is borrowed from the shared statement before the transaction and handed
    // back in finally after it ends, so it is returned even when the delete throws.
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
  public List<AppGame> getData() {
    final String _sql = "SELECT * FROM AppGame";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once, before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfGameTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "gameTitle");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGameDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "gameDesc");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
      final int _cursorIndexOfInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "install");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      // Sized to the row count; an empty table gives an empty list, not null, and with no ORDER BY
      // the rows come in whatever order SQLite returns.
      final List<AppGame> _result = new ArrayList<AppGame>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AppGame _item = new AppGame();
        _item.setGameTitle(_cursor.getString(_cursorIndexOfGameTitle));
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setGameDesc(_cursor.getString(_cursorIndexOfGameDesc));
        _item.setIcon(_cursor.getString(_cursorIndexOfIcon));
        _item.setBanner(_cursor.getString(_cursorIndexOfBanner));
        _item.setInstall(_cursor.getString(_cursorIndexOfInstall));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setColor(_cursor.getString(_cursorIndexOfColor));
        _result.add(_item);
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
