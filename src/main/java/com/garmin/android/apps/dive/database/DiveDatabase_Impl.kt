/*
 * Concrete Room database behind DiveDatabase. Each DAO comes from its own lazy holder, created by
 * DaoFactory with a kind number, and each abstract getter reads one holder and casts the value to
 * its declared DAO type. Room gets an open delegate bound to this instance and an invalidation
 * tracker over all eighteen tables, and clearAllTables empties that same table list. It also tells
 * Room that no DAO needs a provided type converter and that there are no auto-migrations to build.
 */
package com.garmin.android.apps.dive.database

import app.database2.DiveDatabaseOpenDelegate
import app.database2.DaoFactory
import app.database3.BatchWriteDao
import app.database3.CachedDiveDao
import app.session.continuations.CachedUpdateDao
import app.database3.DeviceDao
import app.database3.DiveCacheDao
import app.database3.DiveDetailDao
import app.database3.DiveEditDao
import app.database3.GearCacheDao
import app.database3.GearDao
import app.database3.ReadinessDao
import app.database3.RecordDao
import app.database3.SonarFitRecordDao
import app.database3.TsbDataDao
import app.database3.TsbRecordDao
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class DiveDatabase_Impl : DiveDatabase() {
  // Each DAO is created on first access; the number is the DaoFactory kind, and each getter
  // below reads the holder whose kind builds the type it returns.
  private val sensorDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 0))

  /**
   * lazy uses its synchronized mode here, so two threads asking for the same DAO at once still get
   * a single instance.
   */
  private val updateDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 1))

  private val deviceDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 2))

  /**
   * Kind 3 is read by getDeviceRecordDao and cast to DiveCacheDao; if a kind number here and the
   * cast in its getter disagree, the first call to that getter throws ClassCastException.
   */
  private val deviceRecordDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 3))

  private val diveDetailDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 4))

  private val gearSummaryDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 5))

  private val searchHistoryDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 6))

  private val workoutDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 7))

  private val poiDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 8))

  private val timelineDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 9))

  private val gearDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 10))

  private val tsbDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 11))

  private val cacheDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 12))

  private val readinessDaoHolder: Lazy<Any> = lazy(DaoFactory(this, 13))

  /**
   * Room asks for this while building the database; the delegate is given this instance.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegateMarker {
    return DiveDatabaseOpenDelegate(this)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty: no table is tracked through a shadow table, and no view is mapped to
    // the tables it reads.
    val shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    val viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
    // The tracker watches these eighteen tables, which is how Room reruns observed queries after
    // writes; a table left out here would not notify its observers. The order matches
    // clearAllTables.
    return InvalidationTracker(this, shadowTablesMap, viewTables, "device_record", "poi_history_record",
        "search_text_history_record", "gear_summary", "dive_device", "gear_service_reminders",
        "user_text_input_record", "offline_dive_detail", "cached_dive", "cached_in_progress_dive_edits",
        "cached_in_progress_gear_edits", "readiness_days", "gear", "here_suggestion_history_record",
        "tsb_record", "tsb_message_records", "cached_update_records", "tsb_sonar_fit_record")
  }

  public override fun clearAllTables() {
    // false tells Room the schema has no foreign keys, so it deletes the listed tables without
    // first switching foreign key checks off; every row of all eighteen tables is removed.
    performClear(false, "device_record", "poi_history_record", "search_text_history_record", "gear_summary",
        "dive_device", "gear_service_reminders", "user_text_input_record", "offline_dive_detail", "cached_dive",
        "cached_in_progress_dive_edits", "cached_in_progress_gear_edits", "readiness_days", "gear",
        "here_suggestion_history_record", "tsb_record", "tsb_message_records", "cached_update_records",
        "tsb_sonar_fit_record")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Every DAO maps to an empty list, so Room requires no converter instances to be added when
    // the database is built.
    val typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    typeConvertersMap.put(TsbDataDao::class, emptyList())
    typeConvertersMap.put(GearDao::class, emptyList())
    typeConvertersMap.put(DeviceDao::class, emptyList())
    typeConvertersMap.put(BatchWriteDao::class, emptyList())
    typeConvertersMap.put(RecordDao::class, emptyList())
    typeConvertersMap.put(CachedUpdateDao::class, emptyList())
    typeConvertersMap.put(DiveEditDao::class, emptyList())
    typeConvertersMap.put(ReadinessDao::class, emptyList())
    typeConvertersMap.put(DiveCacheDao::class, emptyList())
    typeConvertersMap.put(CachedDiveDao::class, emptyList())
    typeConvertersMap.put(SonarFitRecordDao::class, emptyList())
    typeConvertersMap.put(DiveDetailDao::class, emptyList())
    typeConvertersMap.put(TsbRecordDao::class, emptyList())
    typeConvertersMap.put(GearCacheDao::class, emptyList())
    return typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migration specs are required, and createAutoMigrations below returns an empty list,
    // so Room builds no migrations of its own.
    return linkedSetOf<KClass<out AutoMigrationSpec>>()
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    return ArrayList()
  }

  public override fun getDeviceRecordDao(): DiveCacheDao {
    return deviceRecordDaoHolder.value as DiveCacheDao
  }

  public override fun getGearDao(): DiveEditDao {
    // Kind 4 is cast to DiveEditDao.
    return diveDetailDaoHolder.value as DiveEditDao
  }

  public override fun getTsbDao(): GearCacheDao {
    return gearSummaryDaoHolder.value as GearCacheDao
  }

  public override fun getCacheDao(): CachedUpdateDao {
    return workoutDaoHolder.value as CachedUpdateDao
  }

  public override fun getReadinessDao(): RecordDao {
    // Kind 0, from sensorDaoHolder, is cast to RecordDao.
    return sensorDaoHolder.value as RecordDao
  }

  public override fun getSearchHistoryDao(): ReadinessDao {
    return searchHistoryDaoHolder.value as ReadinessDao
  }

  public override fun getUserTextDao(): DeviceDao {
    return timelineDaoHolder.value as DeviceDao
  }

  public override fun getWorkoutDao(): BatchWriteDao {
    return tsbDaoHolder.value as BatchWriteDao
  }

  public override fun getGearSummaryDao(): GearDao {
    return gearDaoHolder.value as GearDao
  }

  public override fun getDiveDeviceDao(): DiveDetailDao {
    return deviceDaoHolder.value as DiveDetailDao
  }

  public override fun getDiveDetailDao(): TsbDataDao {
    // Kind 12 is cast to TsbDataDao.
    return cacheDaoHolder.value as TsbDataDao
  }

  public override fun getPoiDao(): TsbRecordDao {
    return readinessDaoHolder.value as TsbRecordDao
  }

  public override fun getHereSuggestionDao(): SonarFitRecordDao {
    // Kind 8 is cast to SonarFitRecordDao.
    return poiDaoHolder.value as SonarFitRecordDao
  }

  public override fun getUpdateDao(): CachedDiveDao {
    return updateDaoHolder.value as CachedDiveDao
  }

  /** Sets up the invalidation tracker on a newly opened connection, for the open delegate. */
  internal fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) {
    internalInitInvalidationTracker(connection)
  }
}
