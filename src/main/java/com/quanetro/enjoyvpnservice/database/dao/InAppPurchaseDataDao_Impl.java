/*
 * Persists InAppPurchaseData rows, each holding an orderId, a dayPending number and a
 * purchaseTime, through Room. insert and update write those three values and delete empties the
 * table, each in its own transaction that is committed only if the statement completes; getData
 * turns every row back into an object.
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

import com.quanetro.enjoyvpnservice.database.InAppPurchaseData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for InAppPurchaseData, one row per purchased product; a newer purchase of the same
 * product replaces the older row.
 */
@SuppressWarnings("unchecked")
public final class InAppPurchaseDataDao_Impl implements InAppPurchaseDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InAppPurchaseData> __insertionAdapterOfInAppPurchaseData;

  private final EntityDeletionOrUpdateAdapter<InAppPurchaseData> __updateAdapterOfInAppPurchaseData;

  private final SharedSQLiteStatement __deleteAllStatement;

  public InAppPurchaseDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInAppPurchaseData = new EntityInsertionAdapter<InAppPurchaseData>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE resolves a unique-column clash by deleting the old row first, so insert does
        // not throw on one, and the old row's values are not merged.
        return "INSERT OR REPLACE INTO `InAppPurchaseData` (`orderId`,`day_pending`,`purchase_time`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, InAppPurchaseData value) {
        statement.bindString(1, value.getOrderId());
        statement.bindLong(2, value.getDayPending());
        statement.bindLong(3, value.getPurchaseTime());
      }
    };
    this.__updateAdapterOfInAppPurchaseData = new EntityDeletionOrUpdateAdapter<InAppPurchaseData>(__db) {
      @Override
      public String createQuery() {
        // The order id is both set and matched, so an update rewrites the two numbers of the row
        // with that order id and leaves the table unchanged when no row has it.
        return "UPDATE OR ABORT `InAppPurchaseData` SET `orderId` = ?,`day_pending` = ?,`purchase_time` = ? WHERE `orderId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, InAppPurchaseData value) {
        statement.bindString(1, value.getOrderId());
        statement.bindLong(2, value.getDayPending());
        statement.bindLong(3, value.getPurchaseTime());
        // The fourth placeholder is the WHERE orderId, bound after the three SET values.
        statement.bindString(4, value.getOrderId());
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM InAppPurchaseData";
        return _query;
      }
    };
  }

  @Override
  public void insert(final InAppPurchaseData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, the transaction ends without being marked successful and is rolled back.
      __insertionAdapterOfInAppPurchaseData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final InAppPurchaseData data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned row count is discarded, so update reports nothing back.
      __updateAdapterOfInAppPurchaseData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is borrowed before the transaction and returned in finally,
    // after the transaction ends, even if the delete throws.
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
  public List<InAppPurchaseData> getData() {
    final String _sql = "SELECT * FROM InAppPurchaseData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Reads by the stored column names day_pending and purchase_time, which differ from the
      // getter names; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfDayPending = CursorUtil.getColumnIndexOrThrow(_cursor, "day_pending");
      final int _cursorIndexOfPurchaseTime = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_time");
      // An empty table yields an empty list, never null; rows come in SQLite's order since none is
      // requested.
      final List<InAppPurchaseData> _result = new ArrayList<InAppPurchaseData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InAppPurchaseData _item = new InAppPurchaseData();
        _item.setOrderId(_cursor.getString(_cursorIndexOfOrderId));
        _item.setDayPending(_cursor.getInt(_cursorIndexOfDayPending));
        _item.setPurchaseTime(_cursor.getLong(_cursorIndexOfPurchaseTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getProduct(final String id) {
    final String _sql = "SELECT 'price' FROM 'InAppPurchaseData' where 'id'=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getInt(0);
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
   * Returns an empty list: all three columns are plain text or integers, so no type converter is
   * involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
