/*
 * Keeps the SkuDetails plan rows in Room: insert and update write all ten columns through
 * bindSkuDetails, delete clears the table, getData maps every row back to an object, and
 * getProduct looks up one column of one row by id. Every write is wrapped in its own transaction
 * that is rolled back if the statement throws, and every read closes its cursor and releases its
 * pooled query in a finally block.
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

import com.quanetro.enjoyvpnservice.database.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for SkuDetails, the backend's premium plans keyed by the plan id.
 */
@SuppressWarnings("unchecked")
public final class SkuDetailsDao_Impl implements SkuDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SkuDetails> __insertionAdapterOfSkuDetails;

  private final EntityDeletionOrUpdateAdapter<SkuDetails> __updateAdapterOfSkuDetails;

  private final SharedSQLiteStatement __deleteAllStatement;

  public SkuDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSkuDetails = new EntityInsertionAdapter<SkuDetails>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes a row that clashes on a unique column before inserting, so repeating
        // an insert with a clashing key leaves one row with the newer values; default is
        // backtick-quoted because it is a SQL keyword.
        return "INSERT OR REPLACE INTO `SkuDetails` (`id`,`title`,`price`,`description`,`discount`,`sku`,`sku_default_value`,`sku_validity`,`enable`,`default`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SkuDetails value) {
        bindSkuDetails(statement, value);
      }
    };
    this.__updateAdapterOfSkuDetails = new EntityDeletionOrUpdateAdapter<SkuDetails>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched, so update cannot change a plan's id and changes nothing when
        // no row has it.
        return "UPDATE OR ABORT `SkuDetails` SET `id` = ?,`title` = ?,`price` = ?,`description` = ?,`discount` = ?,`sku` = ?,`sku_default_value` = ?,`sku_validity` = ?,`enable` = ?,`default` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SkuDetails value) {
        bindSkuDetails(statement, value);
        // Position 11 is the WHERE id, after the ten SET values.
        statement.bindString(11, value.getId());
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SkuDetails";
        return _query;
      }
    };
  }

  /**
   * price, discount and the two sku_ columns are bound as text, so they are stored exactly as the
   * strings given; only enable and default are integers.
   */
  private static void bindSkuDetails(SupportSQLiteStatement statement, SkuDetails value) {
    statement.bindString(1, value.getId());
    statement.bindString(2, value.getTitle());
    statement.bindString(3, value.getPrice());
    statement.bindString(4, value.getDescription());
    statement.bindString(5, value.getDiscount());
    statement.bindString(6, value.getSku());
    statement.bindString(7, value.getSkuDefaultValue());
    statement.bindString(8, value.getSkuValidity());
    statement.bindLong(9, value.getEnable());
    statement.bindLong(10, value.getDefault());
  }

  @Override
  public void insert(final SkuDetails data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is never reached and endTransaction rolls
      // the write back.
      __insertionAdapterOfSkuDetails.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SkuDetails data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of rows changed is ignored, so update gives the caller no sign of whether a row
      // matched.
      __updateAdapterOfSkuDetails.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE is taken before the transaction starts and returned in finally, after
    // endTransaction, whatever the outcome.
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
  public List<SkuDetails> getData() {
    final String _sql = "SELECT * FROM SkuDetails";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      // sku_default_value and sku_validity are the stored names behind getSkuDefaultValue and
      // getSkuValidity; a missing column throws IllegalArgumentException.
      final int _cursorIndexOfSkuDefaultValue = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_default_value");
      final int _cursorIndexOfSkuValidity = CursorUtil.getColumnIndexOrThrow(_cursor, "sku_validity");
      final int _cursorIndexOfEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "enable");
      final int _cursorIndexOfDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      // Sized to the row count; an empty table gives an empty list, and with no ORDER BY the rows
      // come in SQLite's order.
      final List<SkuDetails> _result = new ArrayList<SkuDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SkuDetails _item = new SkuDetails();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setPrice(_cursor.getString(_cursorIndexOfPrice));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setDiscount(_cursor.getString(_cursorIndexOfDiscount));
        _item.setSku(_cursor.getString(_cursorIndexOfSku));
        _item.setSkuDefaultValue(_cursor.getString(_cursorIndexOfSkuDefaultValue));
        _item.setSkuValidity(_cursor.getString(_cursorIndexOfSkuValidity));
        _item.setEnable(_cursor.getInt(_cursorIndexOfEnable));
        _item.setDefault(_cursor.getInt(_cursorIndexOfDefault));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getProduct(final String id) {
    // The plan's product id (the sku column), which the billing client's products are matched on.
    final String _sql = "SELECT sku FROM SkuDetails where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, which never equals anything in SQL, so the method returns null just as
    // for an id with no row.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first row is read; a row whose sku is NULL also yields null, so null cannot tell
      // a missing plan from a plan without a product id.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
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
   * Empty because no column needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
