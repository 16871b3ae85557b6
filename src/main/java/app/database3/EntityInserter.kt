/*
 * Turns one entity object into bound parameters for a table-specific insert statement, with the
 * target table picked by kind. createQuery supplies the SQL text for that kind, and bind fills its
 * placeholders from the entity. bind casts both the entity and owner to the types that kind
 * expects, so a DAO must pair its own type with the matching kind (DiveCacheDao 0, DiveEditDao 1,
 * GearCacheDao 2). Column values are written in the exact order of the column list, and
 * text-encoded fields go through the owner's converters or the shared Providers.json instance.
 */
package app.database3

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.device2.CachedInProgressDiveEdit
import app.device2.CachedInProgressGearEdit
import app.device2.OfflineDiveDetailRecord
import app.device2.ReadinessDayDto
import app.explore.model.PoiHistoryRecord
import app.flow.Providers
import app.gear.ValueSerializer
import app.gear.reminder.SerializerByIndex
import gear.GearRow
import app.readiness2.ReadinessDayData
import app.textinput.UserTextInput
import app.util2.AppHelper
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.util.data.Location
import dive.records.CachedDiveRecord
import dive.records.TsbSonarFitRecord

// Insert adapter shared by several DAOs; `kind` selects the table and `owner` is the DAO holding the converters.
public class EntityInserter(
    public val owner: Any?,
    public val kind: Int,
) : EntityInsertAdapter<Any?>() {
    /**
     * Kinds 0 to 9 each map to one table, and any other value, including negatives, falls to
     * user_text_input_record. Most statements use OR REPLACE, so a row that clashes with a stored
     * row on a unique key replaces it.
     */
    public override fun createQuery(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `cached_dive` (`id`,`detail`) VALUES (?,?)"
        1 -> "INSERT OR REPLACE INTO `cached_in_progress_dive_edits` (`id`,`detail`) VALUES (?,?)"
        2 -> "INSERT OR REPLACE INTO `cached_in_progress_gear_edits` (`id`,`gear`) VALUES (?,?)"
        3 -> "INSERT OR REPLACE INTO `readiness_days` (`day`,`deviceId`,`readiness`) VALUES (?,?,?)"
        4 -> "INSERT OR REPLACE INTO `poi_history_record` (`created_at`,`uuid`,`name`,`location`,`country_code`,`is_popular`,`max_depth`,`tags`,`expLevels`,`avgStarRating`,`totalReviews`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        5 -> "INSERT OR REPLACE INTO `gear` (`gear_id`,`type`,`json_data`) VALUES (?,?,?)"
        // OR ABORT makes a clashing offline_dive_detail row fail the statement instead of
        // overwriting the stored row.
        6 -> "INSERT OR ABORT INTO `offline_dive_detail` (`original_time_created`,`edited_detail`,`original_detail`,`last_edited_timestamp`,`offline_dive_state`,`upload_fail_count`,`upload_disabled`) VALUES (?,?,?,?,?,?,?)"
        7 -> "INSERT OR REPLACE INTO `tsb_record` (`unit_id`,`ssid`,`gdxml`,`softwareVersion`,`noAccountSession`,`needsRegistration`,`lastCalibration`) VALUES (?,?,?,?,?,?,?)"
        // OR IGNORE skips a message that clashes with a stored row on a unique key and keeps the
        // stored row.
        8 -> "INSERT OR IGNORE INTO `tsb_message_records` (`id`,`ant_id`,`name`,`message`,`timestamp`,`messageId`,`messageData`,`send_status`,`created_at`,`received_at`,`sent_at`,`delivered_at`,`diverDestination`,`is_broadcast`,`messageSender`,`read`,`notification_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        9 -> "INSERT OR ABORT INTO `tsb_sonar_fit_record` (`created_timestamp`,`activity_timestamp`,`device_id`,`tsb_data`) VALUES (?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `user_text_input_record` (`created_at`,`input_text`,`input_type`) VALUES (?,?,?)"
    }

    /**
     * Placeholders are 1-based and follow the column order of createQuery, so adding or moving a
     * column means changing both functions together. The when branches must use the same kind
     * numbers as createQuery.
     */
    public override fun bind(statement: SQLiteStatement, entity: Any?) {
        when (kind) {
            0 -> {
                // An entity of another type for this kind throws ClassCastException here, before
                // anything is bound.
                val _row = entity as CachedDiveRecord
                statement.bindLong(1, _row.diveId)
                // The converter may return null, which is stored as SQL NULL rather than as text.
                val _tmp: String? = (owner as DiveCacheDao).converters.fromDiveDetail(_row.detail)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmp)
                }
            }
            1 -> {
                val _row = entity as CachedInProgressDiveEdit
                // id fills the key column, and with OR REPLACE an existing row that clashes on
                // this key is overwritten.
                statement.bindLong(1, _row.id)
                val _tmp: String? = (owner as DiveEditDao).converters.fromDiveDetail(_row.detail)
                if (_tmp == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmp)
                }
            }
            2 -> {
                val _row = entity as CachedInProgressGearEdit
                statement.bindLong(1, _row.id)
                (owner as GearCacheDao).converter
                // The gear object is stored as JSON text through its kotlinx.serialization
                // serializer.
                statement.bindText(2, Providers.json.encodeToString(Gear.serializer(), _row.gear))
            }
            3 -> {
                val _row = entity as ReadinessDayDto
                (owner as ReadinessDao).converter
                // day is stored in its toString form, so reading it back needs a parse that
                // matches that text.
                statement.bindText(1, _row.day.toString())
                statement.bindLong(2, _row.deviceUnitId)
                statement.bindText(3, Providers.json.encodeToString(ReadinessDayData.serializer(), _row.readiness))
            }
            4 -> {
                val _row = entity as PoiHistoryRecord
                statement.bindLong(1, _row.createdAt)
                statement.bindText(2, _row.uuid)
                statement.bindText(3, _row.name)
                (owner as DeviceDao).converter
                statement.bindText(4, Providers.json.encodeToString(Location.serializer(), _row.location))
                statement.bindText(5, _row.countryCode)
                // Non-null booleans become 1 or 0, so isPopular = true is bound as 1L.
                statement.bindLong(6, if (_row.isPopular) 1L else 0L)
                if (_row.maxDepth == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindDouble(7, _row.maxDepth.toDouble())
                }
                val _tmp = kotlinx.serialization.builtins.ListSerializer(ValueSerializer(10))
                statement.bindText(8, Providers.json.encodeToString(_tmp, _row.tags))
                val _tmp_1 = _row.experienceLevels
                // tags is always encoded, while a null experienceLevels list skips encoding and
                // binds NULL instead of the JSON text null.
                val _tmp_2: String? = if (_tmp_1 == null) null else Providers.json.encodeToString(kotlinx.serialization.builtins.ListSerializer(ValueSerializer(9)),
                        _tmp_1)
                if (_tmp_2 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmp_2)
                }
                if (_row.avgStarRating == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindDouble(10, _row.avgStarRating.toDouble())
                }
                if (_row.totalReviews == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, _row.totalReviews.toLong())
                }
            }
            5 -> {
                val _row = entity as GearRow
                statement.bindLong(1, _row.id)
                (owner as BatchWriteDao).converter
                // Column 2 holds the gear type as text from AppHelper.encodeGearType, and column 3
                // holds the full gear as JSON.
                statement.bindText(2, AppHelper.encodeGearType(_row.type))
                statement.bindText(3, Providers.json.encodeToString(Gear.serializer(), _row.gear))
            }
            6 -> {
                val _row = entity as OfflineDiveDetailRecord
                statement.bindLong(1, _row.createdTimestamp)
                // Both detail columns go through the same converter, and each one binds NULL on
                // its own when its conversion yields null.
                val _tmp_3: String? = (owner as DiveDetailDao).converters.fromDiveDetail(_row.editedDetail)
                if (_tmp_3 == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmp_3)
                }
                val _tmp_4: String? = (owner as DiveDetailDao).converters.fromDiveDetail(_row.originalDetail)
                if (_tmp_4 == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmp_4)
                }
                if (_row.lastEditedTimestamp == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, _row.lastEditedTimestamp)
                }
                // The state is stored as JSON text with no null check on this path, so this column
                // is never NULL from here.
                statement.bindText(5, Providers.json.encodeToString(SerializerByIndex(4), _row.offlineDiveState))
                statement.bindLong(6, _row.uploadFailCount.toLong())
                val _tmp_5 = _row.uploadDisabled
                // A nullable Boolean has three states: null binds NULL, true binds 1 and false
                // binds 0, so reads must keep NULL apart from 0.
                val _tmp_6 = if (_tmp_5 == null) {
                    null as Long?
                } else {
                    (if (_tmp_5) 1 else 0).toLong()
                }
                if (_tmp_6 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmp_6)
                }
            }
            7 -> {
                val _row = entity as Tsb
                statement.bindLong(1, _row.unitId)
                statement.bindText(2, _row.ssid)
                statement.bindText(3, _row.gdxml)
                statement.bindText(4, _row.softwareVersion)
                // noAccountSession is non-null and is always stored as 1 or 0, while
                // needsRegistration below allows NULL.
                statement.bindLong(5, if (_row.noAccountSession) 1L else 0L)
                val _tmp_7 = _row.needsRegistration
                val _tmp_8 = if (_tmp_7 == null) {
                    null as Long?
                } else {
                    (if (_tmp_7) 1 else 0).toLong()
                }
                if (_tmp_8 == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _tmp_8)
                }
                // lastCalibration is turned into a Long by the TsbDataDao converter, and a null
                // result is stored as NULL.
                val _tmp_9: Long? = (owner as TsbDataDao).converter.toTimestamp(_row.lastCalibration)
                if (_tmp_9 == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindLong(7, _tmp_9)
                }
            }
            8 -> {
                val _row = entity as TsbMessageRecord
                // Unlike the other kinds, the key here is text, so id binds with bindText.
                statement.bindText(1, _row.id)
                if (_row.antId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _row.antId)
                }
                statement.bindText(3, _row.name)
                statement.bindText(4, _row.message)
                statement.bindLong(5, _row.timestamp)
                if (_row.messageId == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, _row.messageId.toLong())
                }
                // messageData and diverDestination are widened with toLong before binding.
                statement.bindLong(7, _row.messageData.toLong())
                (owner as TsbRecordDao).cache
                statement.bindText(8, AppHelper.encodeSendStatus(_row.sendStatus))
                statement.bindLong(9, _row.createdAt)
                statement.bindLong(10, _row.receivedAt)
                statement.bindLong(11, _row.sentAt)
                statement.bindLong(12, _row.deliveredAt)
                statement.bindLong(13, _row.diverDestination.toLong())
                statement.bindLong(14, if (_row.isBroadcast) 1L else 0L)
                // messageSender is always JSON-encoded, so this column is never NULL from this
                // path.
                statement.bindText(15, Providers.json.encodeToString(SerializerByIndex(2), _row.messageSender))
                val _tmp_10 = _row.read
                val _tmp_11 = if (_tmp_10 == null) {
                    null as Long?
                } else {
                    (if (_tmp_10) 1 else 0).toLong()
                }
                if (_tmp_11 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindLong(16, _tmp_11)
                }
                if (_row.notificationId == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindLong(17, _row.notificationId.toLong())
                }
            }
            9 -> {
                val _row = entity as TsbSonarFitRecord
                statement.bindLong(1, _row.createdTimestamp)
                statement.bindLong(2, _row.activityTimestamp)
                statement.bindLong(3, _row.deviceId)
                // The TSB data goes through the SonarFitRecordDao converter and is bound as
                // non-null text.
                statement.bindText(4, (owner as SonarFitRecordDao).tsbDataConverter.fromTsbData(_row.tsbData))
            }
            else -> {
                // This else branch must match the else branch of createQuery: any kind outside 0
                // to 9 expects a UserTextInput entity and a CachedDiveDao owner.
                val _row = entity as UserTextInput
                statement.bindLong(1, _row.createdAt)
                statement.bindText(2, _row.inputText)
                (owner as CachedDiveDao).diveDetailConverter
                statement.bindText(3, Providers.json.encodeToString(SerializerByIndex(3), _row.inputType))
            }
        }
    }
}
