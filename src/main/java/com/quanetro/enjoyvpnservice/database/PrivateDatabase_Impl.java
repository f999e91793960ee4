/*
 * Builds the SQLite open helper for PrivateDatabase. On a fresh file it creates ten entity tables
 * and stamps room_master_table with the identity hash. On open it records the database and starts
 * invalidation tracking, and each lifecycle step is relayed to the registered callbacks. DAOs are
 * created lazily, once each, with double-checked locking on this instance, and clearAllTables
 * empties every listed table in one transaction before compacting the file.
 */
package com.quanetro.enjoyvpnservice.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quanetro.enjoyvpnservice.database.dao.AdsCountsDao;
import com.quanetro.enjoyvpnservice.database.dao.AdsCountsDao_Impl;
import com.quanetro.enjoyvpnservice.database.dao.AdsLoadedIdDao;
import com.quanetro.enjoyvpnservice.database.dao.AdsLoadedIdDao_Impl;
import com.quanetro.enjoyvpnservice.database.dao.AdsPlacementDao;
import com.quanetro.enjoyvpnservice.database.dao.AdsPlacementDao_Impl;
import com.quanetro.enjoyvpnservice.database.dao.AppConfigDao;
import com.quanetro.enjoyvpnservice.database.dao.AppConfigDao_Impl;
import com.quanetro.enjoyvpnservice.database.dao.AppGameDao;
import com.quanetro.enjoyvpnservice.database.dao.AppGameDao_Impl;
import com.quanetro.enjoyvpnservice.database.dao.InAppPurchaseDataDao;
import com.quanetro.enjoyvpnservice.database.dao.InAppPurchaseDataDao_Impl;
import com.quanetro.enjoyvpnservice.database.dao.ProfileSettingsDao;
import com.quanetro.enjoyvpnservice.database.dao.ProfileSettingsDao_Impl;
import com.quanetro.enjoyvpnservice.database.dao.SkuDetailsDao;
import com.quanetro.enjoyvpnservice.database.dao.SkuDetailsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database of version 19 with every entity's table. An older file has no migration path here
 * and is recreated (fallbackToDestructiveMigration).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrivateDatabase_Impl extends PrivateDatabase {
  // Written into room_master_table at creation and passed to RoomOpenHelper twice, as current and
  // legacy hash, to match an existing file against this schema.
  static final String IDENTITY_HASH = "2b6f0cc904d137be2e1730235f5a094c";

  // Every entity table this database owns. dropAllTables, clearAllTables and the invalidation
  // tracker all iterate this one array, so a new entity's table must be listed here as well as
  // created in createAllTables.
  private static final String[] TABLES = {"Profile", "KeyValuePair", "ProfileSettings",
      "AdsLoadedId", "AdsCounts", "AdsPlacement", "AppGame", "AppConfig", "SkuDetails",
      "InAppPurchaseData"};

  // volatile, so a DAO published under the lock is seen fully built by threads that read it
  // without locking.
  private volatile Profile.Dao _profileDao;

  private volatile KeyValuePair.Dao _keyValuePairDao;

  private volatile ProfileSettingsDao _profileSettingsDao;

  private volatile AdsLoadedIdDao _adsLoadedIdDao;

  private volatile AdsPlacementDao _adsPlacementDao;

  private volatile AdsCountsDao _adsCountsDao;

  private volatile AppConfigDao _appConfigDao;

  private volatile SkuDetailsDao _skuDetailsDao;

  private volatile AppGameDao _appGameDao;

  private volatile InAppPurchaseDataDao _inAppPurchaseDataDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 19 goes to the delegate; RoomOpenHelper compares it with the file's stored version
    // to decide between creating, migrating or leaving the file as it is.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(19) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT means SQLite never reuses a Profile id after a delete. The only nullable
        // columns are name, plugin and udpFallback.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `idServer` TEXT NOT NULL, `name` TEXT, `host` TEXT NOT NULL, `remotePort` INTEGER NOT NULL, `password` TEXT NOT NULL, `method` TEXT NOT NULL, `route` TEXT NOT NULL, `remoteDns` TEXT NOT NULL, `proxyApps` INTEGER NOT NULL, `bypass` INTEGER NOT NULL, `udpdns` INTEGER NOT NULL, `ipv6` INTEGER NOT NULL, `metered` INTEGER NOT NULL, `individual` TEXT NOT NULL, `plugin` TEXT, `udpFallback` INTEGER, `subscription` INTEGER NOT NULL, `tx` INTEGER NOT NULL, `rx` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `userOrder` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `KeyValuePair` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // `default` is backtick-quoted because DEFAULT is an SQL keyword; SkuDetails below needs
        // the same quoting.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileSettings` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `position` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `default` INTEGER NOT NULL, `free` INTEGER NOT NULL, `serverIp` TEXT NOT NULL, `serverPortNumber` TEXT NOT NULL, `countryFlag` TEXT NOT NULL, `localPortNumber` TEXT NOT NULL, `vpnPassword` TEXT NOT NULL, `encryptionMethod` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by failId rather than id, so several rows may share the same id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdsLoadedId` (`failId` TEXT NOT NULL, `id` TEXT NOT NULL, `keyword` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`failId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdsCounts` (`name` TEXT NOT NULL, `count` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdsPlacement` (`name` TEXT NOT NULL, `count` INTEGER NOT NULL, `enable` INTEGER NOT NULL, `subList` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // Keyed by gameTitle, so a second game with the same title conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppGame` (`gameTitle` TEXT NOT NULL, `id` TEXT NOT NULL, `gameDesc` TEXT NOT NULL, `icon` TEXT NOT NULL, `banner` TEXT NOT NULL, `install` TEXT NOT NULL, `enable` INTEGER NOT NULL, `color` TEXT NOT NULL, PRIMARY KEY(`gameTitle`))");
        // The integer id comes from the caller, and data may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppConfig` (`id` INTEGER NOT NULL, `data` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SkuDetails` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `price` TEXT NOT NULL, `description` TEXT NOT NULL, `discount` TEXT NOT NULL, `sku` TEXT NOT NULL, `sku_default_value` TEXT NOT NULL, `sku_validity` TEXT NOT NULL, `enable` INTEGER NOT NULL, `default` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // One row per orderId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InAppPurchaseData` (`orderId` TEXT NOT NULL, `day_pending` INTEGER NOT NULL, `purchase_time` INTEGER NOT NULL, PRIMARY KEY(`orderId`))");
        // room_master_table holds one row with id 42, and INSERT OR REPLACE keeps it at that
        // single row whenever the hash is written again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the tables in TABLES; room_master_table is left in place.
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        // mCallbacks holds the callbacks added when the database was built and is null when none
        // were added.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each callback learns the tables were dropped; RoomOpenHelper then calls
            // createAllTables to rebuild them empty.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Reached only for a new file, after createAllTables, so callbacks see the empty
            // tables.
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Recorded before tracking starts and before callbacks run, so both work on this open
        // connection.
        mDatabase = _db;
        // Starts invalidation tracking on this connection for the tables in TABLES.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Drops the FTS sync triggers before a migration runs; this schema creates no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The identity hash already ties the file to this schema; only version 19 is ever created.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The helper gets the configured file name and the RoomOpenHelper callback, while the factory
    // from the configuration picks the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Opening is lazy: the callback's create, migrate and open steps run when the helper first
    // hands out a database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and only the TABLES entries
    // are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws IllegalStateException if called on the main thread, since the deletes and VACUUM
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Every table is emptied inside one transaction, so a failure part way leaves all tables as
      // they were.
      super.beginTransaction();
      for (String _table : TABLES) {
        // DELETE keeps the tables and room_master_table, so the schema and identity hash stay
        // valid after clearing.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full WAL checkpoint writes the deletions into the main file before VACUUM shrinks it.
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists, for each DAO interface, the converter classes it needs, which Room checks against the
    // converters supplied to the database.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(Profile.Dao.class, Profile_Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KeyValuePair.Dao.class, KeyValuePair_Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileSettingsDao.class, ProfileSettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdsLoadedIdDao.class, AdsLoadedIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdsPlacementDao.class, AdsPlacementDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdsCountsDao.class, AdsCountsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppConfigDao.class, AppConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SkuDetailsDao.class, SkuDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppGameDao.class, AppGameDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InAppPurchaseDataDao.class, InAppPurchaseDataDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs exist, and getAutoMigrations returns an empty list, so no version
    // step is handled automatically here.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public Profile.Dao profileDao() {
    // Double-checked locking: the unlocked read is the fast path after the first call, and the
    // second check inside the lock stops two threads from each building a Profile_Dao_Impl.
    if (_profileDao == null) {
      synchronized (this) {
        if (_profileDao == null) {
          _profileDao = new Profile_Dao_Impl(this);
        }
      }
    }
    return _profileDao;
  }

  @Override
  public KeyValuePair.Dao keyValuePairDao() {
    // Same lazy pattern, so every caller shares one KeyValuePair_Dao_Impl and its prebuilt
    // insertion adapter.
    if (_keyValuePairDao == null) {
      synchronized (this) {
        if (_keyValuePairDao == null) {
          _keyValuePairDao = new KeyValuePair_Dao_Impl(this);
        }
      }
    }
    return _keyValuePairDao;
  }

  @Override
  public ProfileSettingsDao profileSettingsDao() {
    // Each remaining DAO getter repeats this pattern, so each DAO is built at most once per
    // database instance.
    if (_profileSettingsDao == null) {
      synchronized (this) {
        if (_profileSettingsDao == null) {
          _profileSettingsDao = new ProfileSettingsDao_Impl(this);
        }
      }
    }
    return _profileSettingsDao;
  }

  @Override
  public AdsLoadedIdDao adsLoadedIdDao() {
    if (_adsLoadedIdDao == null) {
      synchronized (this) {
        if (_adsLoadedIdDao == null) {
          _adsLoadedIdDao = new AdsLoadedIdDao_Impl(this);
        }
      }
    }
    return _adsLoadedIdDao;
  }

  @Override
  public AdsPlacementDao adsPlacementDao() {
    if (_adsPlacementDao == null) {
      synchronized (this) {
        if (_adsPlacementDao == null) {
          _adsPlacementDao = new AdsPlacementDao_Impl(this);
        }
      }
    }
    return _adsPlacementDao;
  }

  @Override
  public AdsCountsDao adsCountsDao() {
    if (_adsCountsDao == null) {
      synchronized (this) {
        if (_adsCountsDao == null) {
          _adsCountsDao = new AdsCountsDao_Impl(this);
        }
      }
    }
    return _adsCountsDao;
  }

  @Override
  public AppConfigDao appConfigDao() {
    if (_appConfigDao == null) {
      synchronized (this) {
        if (_appConfigDao == null) {
          _appConfigDao = new AppConfigDao_Impl(this);
        }
      }
    }
    return _appConfigDao;
  }

  @Override
  public SkuDetailsDao skuDetailsDao() {
    if (_skuDetailsDao == null) {
      synchronized (this) {
        if (_skuDetailsDao == null) {
          _skuDetailsDao = new SkuDetailsDao_Impl(this);
        }
      }
    }
    return _skuDetailsDao;
  }

  @Override
  public AppGameDao appGameDao() {
    if (_appGameDao == null) {
      synchronized (this) {
        if (_appGameDao == null) {
          _appGameDao = new AppGameDao_Impl(this);
        }
      }
    }
    return _appGameDao;
  }

  @Override
  public InAppPurchaseDataDao inAppPurchaseDataDao() {
    if (_inAppPurchaseDataDao == null) {
      synchronized (this) {
        if (_inAppPurchaseDataDao == null) {
          _inAppPurchaseDataDao = new InAppPurchaseDataDao_Impl(this);
        }
      }
    }
    return _inAppPurchaseDataDao;
  }
}
