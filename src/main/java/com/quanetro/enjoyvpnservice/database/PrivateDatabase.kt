/*
 * Defines the Room database stored in profile.db and serves every DAO from one lazily built
 * instance. Callers go through the companion getters and runInTransaction. The first of those
 * calls builds the database with Core.app as its context, so Core.app must be set before any of
 * them. Each getter asks the instance afresh for its DAO.
 */
package com.quanetro.enjoyvpnservice.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.quanetro.enjoyvpnservice.Core
import com.quanetro.enjoyvpnservice.database.dao.AdsCountsDao
import com.quanetro.enjoyvpnservice.database.dao.AdsLoadedIdDao
import com.quanetro.enjoyvpnservice.database.dao.AdsPlacementDao
import com.quanetro.enjoyvpnservice.database.dao.AppConfigDao
import com.quanetro.enjoyvpnservice.database.dao.AppGameDao
import com.quanetro.enjoyvpnservice.database.dao.InAppPurchaseDataDao
import com.quanetro.enjoyvpnservice.database.dao.ProfileSettingsDao
import com.quanetro.enjoyvpnservice.database.dao.SkuDetailsDao
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The database is at version 19, with an auto-migration for each step from 9 upward. Room chains
 * these steps, so a version 12 file runs 12→13 through 18→19 in order. Raising the version needs a
 * new entry here.
 */
@Database(
    entities = [
        Profile::class,
        KeyValuePair::class,
        ProfileSettings::class,
        AdsLoadedId::class,
        AdsCounts::class,
        AdsPlacement::class,
        AppGame::class,
        AppConfig::class,
        SkuDetails::class,
        InAppPurchaseData::class
    ], version = 19,
    autoMigrations = [
        AutoMigration(from = 9, to = 10),
        AutoMigration(from = 10, to = 11),
        AutoMigration(from = 11, to = 12),
        AutoMigration(from = 12, to = 13),
        AutoMigration(from = 13, to = 14),
        AutoMigration(from = 14, to = 15),
        AutoMigration(from = 15, to = 16),
        AutoMigration(from = 16, to = 17),
        AutoMigration(from = 17, to = 18),
        AutoMigration(from = 18, to = 19)
    ]
)
/**
 * Registers Converters for every entity, which is what lets AdsPlacement.subList be stored as a
 * JSON string column.
 */
@TypeConverters(Converters::class)
abstract class PrivateDatabase : RoomDatabase() {
    abstract fun profileDao(): Profile.Dao
    abstract fun keyValuePairDao(): KeyValuePair.Dao
    abstract fun profileSettingsDao(): ProfileSettingsDao
    abstract fun adsLoadedIdDao(): AdsLoadedIdDao
    abstract fun adsPlacementDao(): AdsPlacementDao
    abstract fun adsCountsDao(): AdsCountsDao
    abstract fun appConfigDao(): AppConfigDao
    abstract fun skuDetailsDao(): SkuDetailsDao
    abstract fun appGameDao(): AppGameDao
    abstract fun inAppPurchaseDataDao(): InAppPurchaseDataDao

    companion object {
        /**
         * Built once on first access; lazy is synchronized by default, so concurrent first callers
         * still share one instance.
         */
        private val instance by lazy {
            Room.databaseBuilder(Core.app, PrivateDatabase::class.java, "profile.db")
                .allowMainThreadQueries()
                .enableMultiInstanceInvalidation().apply {
                    // A file older than version 9, or one Room has no migration path for, is
                    // dropped and recreated empty instead of failing to open.
                    fallbackToDestructiveMigration()

                    // each query runs in its own GlobalScope coroutine
                    setQueryExecutor {
                        GlobalScope.launch {
                            it.run()
                        }
                    }
                }
                .build()
        }

        val profileDao get() = instance.profileDao()
        val kvPairDao get() = instance.keyValuePairDao()
        val profileSettingsDao get() = instance.profileSettingsDao()
        val adsLoadedIdDao get() = instance.adsLoadedIdDao()
        val adsPlacementDao get() = instance.adsPlacementDao()
        val adsCountsDao get() = instance.adsCountsDao()
        val appConfigDao get() = instance.appConfigDao()
        val skuDetailsDao get() = instance.skuDetailsDao()
        val appGameDao get() = instance.appGameDao()
        val inAppPurchaseDataDao get() = instance.inAppPurchaseDataDao()
        /**
         * Runs body inside one transaction on the shared instance, so writes made through several
         * DAOs commit or roll back together.
         */
        fun runInTransaction(body: Runnable) = instance.runInTransaction(body)
    }
}
