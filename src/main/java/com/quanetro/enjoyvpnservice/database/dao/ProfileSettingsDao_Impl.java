/*
 * Saves and loads the ProfileSettings server rows through Room. insert and update bind all twelve
 * columns through bindProfileSettings, delete removes every row, and both reads, the enabled list
 * and the single lookup by id, feed their query into the private query helper, which maps rows to
 * objects and frees the cursor and pooled statement in a finally block. Each write runs in its own
 * transaction that rolls back if the statement throws.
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

import com.quanetro.enjoyvpnservice.database.ProfileSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for ProfileSettings, the backend's server list keyed by the server id.
 */
@SuppressWarnings("unchecked")
public final class ProfileSettingsDao_Impl implements ProfileSettingsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProfileSettings> __insertionAdapterOfProfileSettings;

  private final EntityDeletionOrUpdateAdapter<ProfileSettings> __updateAdapterOfProfileSettings;

  private final SharedSQLiteStatement __deleteAllStatement;

  public ProfileSettingsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfileSettings = new EntityInsertionAdapter<ProfileSettings>(__db) {
      @Override
      public String createQuery() {
        // default is a SQL keyword, so the column name has to stay in backticks in every statement
        // that writes it; OR REPLACE overwrites a row that clashes on a unique column instead of
        // failing.
        return "INSERT OR REPLACE INTO `ProfileSettings` (`id`,`title`,`position`,`enable`,`default`,`free`,`serverIp`,`serverPortNumber`,`countryFlag`,`localPortNumber`,`vpnPassword`,`encryptionMethod`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProfileSettings value) {
        bindProfileSettings(statement, value);
      }
    };
    this.__updateAdapterOfProfileSettings = new EntityDeletionOrUpdateAdapter<ProfileSettings>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched, so update only changes an existing row with the same id and
        // does nothing when there is none.
        return "UPDATE OR ABORT `ProfileSettings` SET `id` = ?,`title` = ?,`position` = ?,`enable` = ?,`default` = ?,`free` = ?,`serverIp` = ?,`serverPortNumber` = ?,`countryFlag` = ?,`localPortNumber` = ?,`vpnPassword` = ?,`encryptionMethod` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ProfileSettings value) {
        bindProfileSettings(statement, value);
        // Position 13 is the WHERE id, after the twelve SET values.
        statement.bindString(13, value.getId());
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ProfileSettings";
        return _query;
      }
    };
  }

  /**
   * Both port numbers are stored as text through bindString, so they come back from the cursor as
   * strings; enable, default and free are integers.
   */
  private static void bindProfileSettings(SupportSQLiteStatement statement, ProfileSettings value) {
    statement.bindString(1, value.getId());
    statement.bindString(2, value.getTitle());
    statement.bindLong(3, value.getPosition());
    statement.bindLong(4, value.getEnable());
    statement.bindLong(5, value.getDefault());
    statement.bindLong(6, value.getFree());
    statement.bindString(7, value.getServerIp());
    statement.bindString(8, value.getServerPortNumber());
    statement.bindString(9, value.getCountryFlag());
    statement.bindString(10, value.getLocalPortNumber());
    statement.bindString(11, value.getVpnPassword());
    statement.bindString(12, value.getEncryptionMethod());
  }

  @Override
  public void insert(final ProfileSettings data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A throwing insert leaves the transaction unmarked, so endTransaction rolls it back.
      __insertionAdapterOfProfileSettings.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProfileSettings data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The changed-row count from handle is dropped; update returns nothing.
      __updateAdapterOfProfileSettings.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is borrowed before the transaction and given back in finally once it ends,
    // even when the delete throws.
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
  public List<ProfileSettings> getData() {
    // Only rows whose enable is exactly 1 come back: with enable values 1, 0 and 2 the list has
    // one entry. There is no ORDER BY, so the position column does not order the result.
    final String _sql = "SELECT * FROM ProfileSettings WHERE enable=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return query(_statement);
  }

  @Override
  public ProfileSettings getProfileData(final String id) {
    // A null id binds NULL, and id = NULL is never true in SQL, so it returns null like an unknown
    // id does; limit 1 keeps at most one row.
    final String _sql = "SELECT * FROM ProfileSettings where id=? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final List<ProfileSettings> _result = query(_statement);
    // The helper always returns a list, so an empty one means no match and becomes null here.
    return _result.isEmpty() ? null : _result.get(0);
  }

  /**
   * Shared by getData and getProfileData: resolves each column index once, maps every row, and
   * releases the statement it is handed, so neither caller may reuse it afterwards.
   */
  private List<ProfileSettings> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfFree = CursorUtil.getColumnIndexOrThrow(_cursor, "free");
      final int _cursorIndexOfServerIp = CursorUtil.getColumnIndexOrThrow(_cursor, "serverIp");
      final int _cursorIndexOfServerPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serverPortNumber");
      final int _cursorIndexOfCountryFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "countryFlag");
      final int _cursorIndexOfLocalPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "localPortNumber");
      final int _cursorIndexOfVpnPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "vpnPassword");
      final int _cursorIndexOfEncryptionMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptionMethod");
      // An empty result gives an empty list, not null.
      final List<ProfileSettings> _result = new ArrayList<ProfileSettings>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfileSettings _item = new ProfileSettings();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setDefault(_cursor.getInt(_cursorIndexOfDefault));
        _item.setFree(_cursor.getInt(_cursorIndexOfFree));
        _item.setServerIp(_cursor.getString(_cursorIndexOfServerIp));
        _item.setServerPortNumber(_cursor.getString(_cursorIndexOfServerPortNumber));
        _item.setCountryFlag(_cursor.getString(_cursorIndexOfCountryFlag));
        _item.setLocalPortNumber(_cursor.getString(_cursorIndexOfLocalPortNumber));
        _item.setVpnPassword(_cursor.getString(_cursorIndexOfVpnPassword));
        _item.setEncryptionMethod(_cursor.getString(_cursorIndexOfEncryptionMethod));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No converters are needed, as every column is text or an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
