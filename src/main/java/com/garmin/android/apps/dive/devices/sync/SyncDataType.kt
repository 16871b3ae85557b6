/*
 * Maps each kind of syncable data to the type string that identifies it. Callers get that string
 * through getDataType.
 */
package com.garmin.android.apps.dive.devices.sync

enum class SyncDataType(private val dataType: String) {
  Settings("FIT_TYPE_2"),
  PowerCurve("FIT_TYPE_3"),
  Workouts("FIT_TYPE_5"),
  Courses("FIT_TYPE_6"),
  Schedules("FIT_TYPE_7"),
  Goals("FIT_TYPE_11"),
  ActivitySummary("FIT_TYPE_20"),
  PersonalRecords("FIT_TYPE_29"),
  Segment("FIT_TYPE_34"),
  SegmentList("FIT_TYPE_35"),
  SettingsChangeLog("FIT_TYPE_41"),
  Metrics("FIT_TYPE_44"),
  PaceBand("FIT_TYPE_56"),
  SportBackups("FIT_TYPE_57"),
  PowerGuidance("FIT_TYPE_63"),
  /**
   * This is the only entry whose string has no FIT_TYPE prefix.
   */
  PrimaryDeviceBackups("BACKUP_PRIMARY");

  fun getDataType(): String {
    return dataType
  }
}
