/*
 * Declares the Room database: its eighteen entity tables, schema version 27 and the classes Room
 * searches for type converters. The abstract DAO getters are implemented by the generated
 * DiveDatabase_Impl, which builds each DAO lazily. The companion gives the opened instance through
 * DiveDatabaseAccess and holds the migration objects that bring an older stored schema up to
 * version 27.
 */
package com.garmin.android.apps.dive.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetailConverters
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo
import com.garmin.android.apps.dive.network.gcs.dto.activity.TsbDataConverter
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import app.logging.LogConfigurator
import app.gear.list.DiveHelper
import app.util2.AppHelper
import app.database2.MultiVersionMigration
import persistence.SingleStepMigration
import persistence.TableMigration
import app.database.DiveDatabaseMigration
import app.database3.DiveCacheDao
import app.database3.DiveEditDao
import app.database3.GearCacheDao
import app.session.continuations.CachedUpdateDao
import app.database3.RecordDao
import app.database3.ReadinessDao
import app.database3.DeviceDao
import app.database3.BatchWriteDao
import app.database3.GearDao
import app.database3.DiveDetailDao
import app.database3.TsbDataDao
import app.database3.SonarFitRecordDao
import app.database3.CachedDiveDao
import app.database3.TsbRecordDao
import dive.records.CachedDiveRecord
import app.device2.CachedInProgressDiveEdit
import app.device2.CachedInProgressGearEdit
import app.device2.OfflineDiveDetailRecord
import app.device2.ReadinessDayDto
import dive.records.TsbSonarFitRecord
import app.session.continuations.CachedUpdateRecord
import app.textinput.UserTextInput
import app.explore.model.HereSuggestionHistoryRecord
import app.explore.model.PoiHistoryRecord
import app.explore.model.SearchTextHistoryRecord
import gear.GearRow

/**
 * Each entity here has its table in DiveDatabase_Impl's invalidation tracker and clearAllTables
 * lists, and the three lists must stay in step. Changing an entity's columns without raising
 * version and supplying a matching migration makes Room reject the stored schema on open. With
 * exportSchema false, Room writes no schema JSON at build time.
 */
@Database(
    entities = [
        DeviceRecord::class,
        PoiHistoryRecord::class,
        SearchTextHistoryRecord::class,
        GearSummary::class,
        DiveDeviceInfo::class,
        GearServiceReminder::class,
        UserTextInput::class,
        OfflineDiveDetailRecord::class,
        CachedDiveRecord::class,
        CachedInProgressDiveEdit::class,
        CachedInProgressGearEdit::class,
        ReadinessDayDto::class,
        GearRow::class,
        HereSuggestionHistoryRecord::class,
        Tsb::class,
        TsbMessageRecord::class,
        CachedUpdateRecord::class,
        TsbSonarFitRecord::class
    ],
    version = 27,
    exportSchema = false
)
/**
 * Room looks in these classes for converter methods when an entity field or DAO parameter has a
 * type SQLite cannot store directly.
 */
@TypeConverters(
    DiveHelper::class,
    AppHelper::class,
    DiveDetailConverters::class,
    LogConfigurator::class,
    LogConfigurator::class,
    DiveHelper::class,
    AppHelper::class,
    TsbDataConverter::class
)
/**
 * Callers reach tables only through these getters; each returns the same DAO instance on every
 * call because the implementation keeps it in a lazy holder.
 */
abstract class DiveDatabase : RoomDatabase() {
    /**
     * The getter names and their return types do not follow one pattern, so match a call by the
     * DAO type it returns; DiveDatabase_Impl pairs each type with a DaoFactory kind.
     */
    abstract fun getDeviceRecordDao(): DiveCacheDao
    abstract fun getUpdateDao(): CachedDiveDao
    abstract fun getHereSuggestionDao(): SonarFitRecordDao
    abstract fun getPoiDao(): TsbRecordDao
    abstract fun getDiveDetailDao(): TsbDataDao
    abstract fun getDiveDeviceDao(): DiveDetailDao
    abstract fun getGearSummaryDao(): GearDao
    abstract fun getWorkoutDao(): BatchWriteDao
    abstract fun getUserTextDao(): DeviceDao
    abstract fun getSearchHistoryDao(): ReadinessDao
    abstract fun getReadinessDao(): RecordDao
    abstract fun getCacheDao(): CachedUpdateDao
    abstract fun getTsbDao(): GearCacheDao
    abstract fun getGearDao(): DiveEditDao


    companion object {
        /**
         * getInstance below does not read this field; it returns whatever
         * DiveDatabaseAccess.getInstance() gives.
         */
        @JvmField
        internal var instance: DiveDatabase? = null

        /** The opened database, as DiveDatabaseAccess.getInstance() gives it. */
        @JvmStatic
        fun getInstance(): DiveDatabase = app.database2.DiveDatabaseAccess.getInstance()

        // Schema migrations, in version order
        internal val multiVersionMigration2 =
            MultiVersionMigration(2)
        internal val multiVersionMigration3 =
            MultiVersionMigration(3)
        /**
         * Each DiveDatabaseMigration takes the start and end versions its name gives. From 6 to 17
         * the steps chain one version at a time, so when Room is given them a database at version
         * 9 passes through 9→10 up to 16→17, eight steps in order.
         */
        internal val migration6To7 =
            DiveDatabaseMigration(6, 7, 12)
        internal val migration7To8 =
            DiveDatabaseMigration(7, 8, 13)
        internal val migration8To9 =
            DiveDatabaseMigration(8, 9, 14)
        internal val migration9To10 =
            DiveDatabaseMigration(9, 10, 15)
        internal val migration10To11 =
            DiveDatabaseMigration(10, 11, 1)
        internal val migration11To12 =
            DiveDatabaseMigration(11, 12, 2)
        internal val migration12To13 =
            DiveDatabaseMigration(12, 13, 3)
        internal val migration13To14 =
            DiveDatabaseMigration(13, 14, 4)
        internal val migration14To15 =
            DiveDatabaseMigration(14, 15, 5)
        internal val migration15To16 =
            DiveDatabaseMigration(15, 16, 6)
        internal val migration16To17 =
            DiveDatabaseMigration(16, 17, 7)
        /**
         * Unlike DiveDatabaseMigration, the MultiVersionMigration, TableMigration and
         * SingleStepMigration objects take no version pair in their constructors, so the versions
         * they cover are fixed inside their own classes.
         */
        internal val multiVersionMigration0 =
            MultiVersionMigration(0)
        internal val migration18To19 =
            DiveDatabaseMigration(18, 19, 8)
        internal val migration19To20 =
            DiveDatabaseMigration(19, 20, 9)
        internal val migration20To21 =
            DiveDatabaseMigration(20, 21, 10)
        internal val tableMigration0 =
            TableMigration(0)
        internal val tableMigration1 =
            TableMigration(1)
        internal val multiVersionMigration1 =
            MultiVersionMigration(1)
        internal val singleStepMigration =
            SingleStepMigration()
        internal val migration26To27 =
            DiveDatabaseMigration(26, 27, 11)
    }

}
