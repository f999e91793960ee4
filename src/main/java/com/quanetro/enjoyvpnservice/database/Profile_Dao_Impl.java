/*
 * Carries out the Profile queries against the Room database: writes go through two statement
 * adapters that share one column binder, and reads map cursor columns back onto a new Profile.
 * Each write runs inside its own transaction, which is committed only when the statement returns
 * without throwing, and every read closes its cursor and releases its pooled query in a finally
 * block. The insert and update statements list the 22 columns in the same order, which is what
 * lets bindProfile fill positions 1 to 22 for both.
 */
package com.quanetro.enjoyvpnservice.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for Profile; the id is assigned by SQLite on create.
 */
@SuppressWarnings("unchecked")
public final class Profile_Dao_Impl implements Profile.Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Profile> __insertionAdapterOfProfile;

  private final EntityDeletionOrUpdateAdapter<Profile> __updateAdapterOfProfile;

  public Profile_Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProfile = new EntityInsertionAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a clash with an existing id fail with a constraint error instead of
        // overwriting, and nullif sends an id of 0 as NULL so SQLite assigns the next rowid.
        return "INSERT OR ABORT INTO `Profile` (`id`,`idServer`,`name`,`host`,`remotePort`,`password`,`method`,`route`,`remoteDns`,`proxyApps`,`bypass`,`udpdns`,`ipv6`,`metered`,`individual`,`plugin`,`udpFallback`,`subscription`,`tx`,`rx`,`dirty`,`userOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Profile value) {
        bindProfile(statement, value);
      }
    };
    this.__updateAdapterOfProfile = new EntityDeletionOrUpdateAdapter<Profile>(__db) {
      @Override
      public String createQuery() {
        // Every column, the id included, is rewritten from the object; the 23rd placeholder picks
        // the row by its current id.
        return "UPDATE OR ABORT `Profile` SET `id` = ?,`idServer` = ?,`name` = ?,`host` = ?,`remotePort` = ?,`password` = ?,`method` = ?,`route` = ?,`remoteDns` = ?,`proxyApps` = ?,`bypass` = ?,`udpdns` = ?,`ipv6` = ?,`metered` = ?,`individual` = ?,`plugin` = ?,`udpFallback` = ?,`subscription` = ?,`tx` = ?,`rx` = ?,`dirty` = ?,`userOrder` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Profile value) {
        bindProfile(statement, value);
        // Binds the WHERE id after the 22 SET values; for example id 7 rewrites only row 7, and an
        // id with no row changes nothing.
        statement.bindLong(23, value.getId());
      }
    };
  }

  /**
   * Positions here must follow the column order of both statements above. Nullable fields are
   * bound as NULL rather than passed to bindString, and booleans become 1 or 0, which get reads
   * back as true for any nonzero value.
   */
  private static void bindProfile(SupportSQLiteStatement statement, Profile value) {
    statement.bindLong(1, value.getId());
    statement.bindString(2, value.getIdServer());
    if (value.getName() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, value.getName());
    }
    statement.bindString(4, value.getHost());
    statement.bindLong(5, value.getRemotePort());
    statement.bindString(6, value.getPassword());
    statement.bindString(7, value.getMethod());
    statement.bindString(8, value.getRoute());
    statement.bindString(9, value.getRemoteDns());
    statement.bindLong(10, value.getProxyApps() ? 1 : 0);
    statement.bindLong(11, value.getBypass() ? 1 : 0);
    statement.bindLong(12, value.getUdpdns() ? 1 : 0);
    statement.bindLong(13, value.getIpv6() ? 1 : 0);
    statement.bindLong(14, value.getMetered() ? 1 : 0);
    statement.bindString(15, value.getIndividual());
    if (value.getPlugin() == null) {
      statement.bindNull(16);
    } else {
      statement.bindString(16, value.getPlugin());
    }
    if (value.getUdpFallback() == null) {
      statement.bindNull(17);
    } else {
      statement.bindLong(17, value.getUdpFallback());
    }
    // The enum goes in as its ordinal, currently always 0 since UserConfigured is the only
    // constant.
    statement.bindLong(18, value.getSubscription().ordinal());
    statement.bindLong(19, value.getTx());
    statement.bindLong(20, value.getRx());
    statement.bindLong(21, value.getDirty() ? 1 : 0);
    statement.bindLong(22, value.getUserOrder());
  }

  @Override
  public long create(final Profile value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back, so no partial row remains.
      final long _result = __insertionAdapterOfProfile.insertAndReturnId(value);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Profile value) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 when a row has this id, 0 when none does.
      _total += __updateAdapterOfProfile.handle(value);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Profile get(final long id) {
    final String _sql = "SELECT * FROM `Profile` WHERE `id` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Profile _result;
      // Reads only the first row; the id is the primary key, so there is at most one, and no match
      // gives null.
      if (_cursor.moveToFirst()) {
        _result = new Profile();
        _result.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _result.setIdServer(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "idServer")));
        _result.setName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")));
        _result.setHost(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "host")));
        _result.setRemotePort(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "remotePort")));
        _result.setPassword(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "password")));
        _result.setMethod(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "method")));
        _result.setRoute(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "route")));
        _result.setRemoteDns(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "remoteDns")));
        _result.setProxyApps(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "proxyApps")) != 0);
        _result.setBypass(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "bypass")) != 0);
        _result.setUdpdns(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "udpdns")) != 0);
        _result.setIpv6(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "ipv6")) != 0);
        _result.setMetered(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "metered")) != 0);
        _result.setIndividual(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "individual")));
        // plugin and udpFallback are checked with isNull so that a stored NULL stays null in the
        // object.
        final int _cursorIndexOfPlugin = CursorUtil.getColumnIndexOrThrow(_cursor, "plugin");
        _result.setPlugin(_cursor.isNull(_cursorIndexOfPlugin) ? null : _cursor.getString(_cursorIndexOfPlugin));
        final int _cursorIndexOfUdpFallback = CursorUtil.getColumnIndexOrThrow(_cursor, "udpFallback");
        _result.setUdpFallback(_cursor.isNull(_cursorIndexOfUdpFallback) ? null : _cursor.getLong(_cursorIndexOfUdpFallback));
        // The stored ordinal indexes values(), so a number outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        _result.setSubscription(Profile.SubscriptionStatus.values()[_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "subscription"))]);
        _result.setTx(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "tx")));
        _result.setRx(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "rx")));
        _result.setDirty(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "dirty")) != 0);
        _result.setUserOrder(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "userOrder")));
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
  public Long nextOrder() {
    // MAX over an empty table is NULL and NULL + 1 stays NULL, so the first profile gets null
    // here; with userOrder values 0, 3 and 7 the result is 8.
    final String _sql = "SELECT MAX(`userOrder`) + 1 FROM `Profile`";
    return queryLong(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public String getServerId(final String idServer) {
    final String _sql = "SELECT `idServer` FROM `Profile` WHERE `idServer` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, idServer);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Returns the same idServer string when some row holds it and null otherwise, so a non-null
      // result only signals that the server is already stored.
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * idServer is not the key, so several rows may share it; the query has no ORDER BY, so which
   * row's id comes back is then left to SQLite.
   */
  @Override
  public Long getSelectedServerId(final String idServer) {
    final String _sql = "SELECT `id` FROM `Profile` WHERE `idServer` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, idServer);
    return queryLong(_statement);
  }

  /**
   * Shared by nextOrder and getSelectedServerId: reads column 0 of the first row, maps no row or a
   * NULL value to null, and releases the statement it was given, so callers must not reuse it.
   */
  private Long queryLong(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getLong(0) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column is a plain string, number or the enum's
   * ordinal.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
