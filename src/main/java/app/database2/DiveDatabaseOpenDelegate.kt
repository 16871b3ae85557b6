/*
 * Describes and maintains the on-disk SQLite schema of a Room database at schema version 27.
 * Room's open helper calls this delegate through the database's life cycle. On a fresh file,
 * createAllTables builds eighteen entity tables plus room_master_table and records the identity
 * hash there. On a destructive reset, dropAllTables removes the eighteen entity tables so
 * createAllTables can rebuild them. After migrations, onValidateSchema checks each table against
 * an expected description and reports the first one that differs. onOpen hands each opened
 * connection to the owning database so it can set up change tracking.
 */
package app.database2

import androidx.room.RoomOpenDelegate
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import com.garmin.android.apps.dive.database.DiveDatabase_Impl

/**
 * Room reads the version (27) and the two hash strings from the constructor. The first hash is the
 * same literal that createAllTables writes into room_master_table. If the CREATE statements or the
 * expected TableInfo blocks below change, the version, the hashes and a matching migration must
 * change with them, or opening an existing file will not line up with this description. The
 * database reference is used only by onOpen.
 */
class DiveDatabaseOpenDelegate(val database: DiveDatabase_Impl) : RoomOpenDelegate(27, "1dbcd7732d6487397539342cd217aa44", "21a739a32dba1c13f5c70baa6bfb258d") {
    /**
     * Every statement uses CREATE TABLE IF NOT EXISTS, so running this on a file that already
     * holds some tables skips those tables and leaves their data and shape alone. Column order,
     * types, NOT NULL flags and primary keys here must match onValidateSchema exactly, because
     * validation reads the real schema back and compares it.
     */
    override fun createAllTables(connection: SQLiteConnection) {
        // unit_id is the sole primary key, so saving a second record with the same unit_id
        // collides with the first. The eight NOT NULL TEXT columns must always be supplied. The
        // BLOB, connection_type, solarPanelUtilizationCapable and name columns may hold NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `device_record` (`unit_id` INTEGER NOT NULL, `mac_address` TEXT NOT NULL, `display_name` TEXT NOT NULL, `product_display_name` TEXT NOT NULL, `part_number` TEXT NOT NULL, `product_number` TEXT NOT NULL, `software_version` TEXT NOT NULL, `image_url` TEXT NOT NULL, `connection_type` INTEGER, `gble_rand` BLOB, `gble_ltk` BLOB, `gble_ediv` BLOB, `capabilities` BLOB, `application_key` TEXT, `garmin_xml` BLOB, `gdxml_uuid` TEXT, `primary_activity_tracker` INTEGER NOT NULL, `nfcCapable` INTEGER NOT NULL, `solarPanelUtilizationCapable` INTEGER, `ble_friendly_name` TEXT, PRIMARY KEY(`unit_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `poi_history_record` (`created_at` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `location` TEXT NOT NULL, `country_code` TEXT NOT NULL, `is_popular` INTEGER NOT NULL, `max_depth` REAL, `tags` TEXT NOT NULL, `expLevels` TEXT, `avgStarRating` REAL, `totalReviews` INTEGER, PRIMARY KEY(`uuid`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `search_text_history_record` (`created_at` INTEGER NOT NULL, `search_text` TEXT NOT NULL, PRIMARY KEY(`search_text`))")
        // id is declared INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, which makes it
        // SQLite's rowid alias. Inserting NULL there makes SQLite assign the next id, and
        // AUTOINCREMENT keeps ids of deleted rows from being handed out again. gear_id is a
        // separate, nullable, non-key column, so two summaries may share a gear_id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `gear_summary` (`gear_id` INTEGER, `name` TEXT NOT NULL, `next_service_date` INTEGER, `due_indicator` TEXT, `type` TEXT NOT NULL, `date_of_first_use` INTEGER, `having_problem` INTEGER, `status` TEXT, `creation_ts` INTEGER, `image` TEXT, `stats` TEXT, `retired_date` INTEGER, `serial_number` TEXT, `o2_sensor_replacement_due` INTEGER, `next_hydro_service_due` INTEGER, `next_visual_inspection_due` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
        // Like gear_summary, rows are keyed by an auto-assigned id rather than by any device
        // field. The only NOT NULL column is device_dismissed, so every insert must provide it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `dive_device` (`application_key` TEXT, `device_version_pk` INTEGER, `image_url` TEXT, `product_display_name` TEXT, `serial_number` INTEGER, `ant_channel_id` INTEGER, `type` TEXT, `gear_tracking_status` TEXT, `first_use_date_time` INTEGER, `part_number` TEXT, `device_dismissed` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `gear_service_reminders` (`request_code` INTEGER NOT NULL, `summary` TEXT NOT NULL, `service_type` TEXT NOT NULL, `reminder_type` TEXT NOT NULL, `days_in_advance` INTEGER NOT NULL, PRIMARY KEY(`request_code`))")
        // The primary key spans two columns. ("abc", "A") and ("abc", "B") are two rows, but a
        // second ("abc", "A") conflicts with the first.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user_text_input_record` (`created_at` INTEGER NOT NULL, `input_text` TEXT NOT NULL, `input_type` TEXT NOT NULL, PRIMARY KEY(`input_text`, `input_type`))")
        // One row per original_time_created value. original_detail, offline_dive_state and
        // upload_fail_count are required. edited_detail, last_edited_timestamp and upload_disabled
        // may stay NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `offline_dive_detail` (`original_time_created` INTEGER NOT NULL, `edited_detail` TEXT, `original_detail` TEXT NOT NULL, `last_edited_timestamp` INTEGER, `offline_dive_state` TEXT NOT NULL, `upload_fail_count` INTEGER NOT NULL, `upload_disabled` INTEGER, PRIMARY KEY(`original_time_created`))")
        // This table and the next two have the same two-column shape: an integer key and a
        // required TEXT payload. Each is still a separate table with its own rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cached_dive` (`id` INTEGER NOT NULL, `detail` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cached_in_progress_dive_edits` (`id` INTEGER NOT NULL, `detail` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cached_in_progress_gear_edits` (`id` INTEGER NOT NULL, `gear` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Only day is the key, so two rows for the same day with different deviceId values
        // conflict. deviceId does not widen the key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `readiness_days` (`day` TEXT NOT NULL, `deviceId` INTEGER NOT NULL, `readiness` TEXT NOT NULL, PRIMARY KEY(`day`))")
        // Keyed by gear_id. Both type and json_data are required, and the whole gear entry is
        // stored as one TEXT value.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `gear` (`gear_id` INTEGER NOT NULL, `type` TEXT NOT NULL, `json_data` TEXT NOT NULL, PRIMARY KEY(`gear_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `here_suggestion_history_record` (`id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `json_data` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Keyed by unit_id, like device_record, but the two tables share no declared foreign key.
        // A row in one does not require a row in the other.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tsb_record` (`unit_id` INTEGER NOT NULL, `ssid` TEXT NOT NULL, `gdxml` TEXT NOT NULL, `softwareVersion` TEXT NOT NULL, `noAccountSession` INTEGER NOT NULL, `needsRegistration` INTEGER, `lastCalibration` INTEGER, PRIMARY KEY(`unit_id`))")
        // The key is a TEXT id rather than an integer. Five timestamp columns and diverDestination
        // are NOT NULL. ant_id, messageId, read and notification_id are nullable.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tsb_message_records` (`id` TEXT NOT NULL, `ant_id` INTEGER, `name` TEXT NOT NULL, `message` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `messageId` INTEGER, `messageData` INTEGER NOT NULL, `send_status` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `received_at` INTEGER NOT NULL, `sent_at` INTEGER NOT NULL, `delivered_at` INTEGER NOT NULL, `diverDestination` INTEGER NOT NULL, `is_broadcast` INTEGER NOT NULL, `messageSender` TEXT NOT NULL, `read` INTEGER, `notification_id` INTEGER, PRIMARY KEY(`id`))")
        // Keyed by part_number, so there is at most one cached entry per part number.
        // release_notes is the only optional column.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cached_update_records` (`part_number` TEXT NOT NULL, `version` TEXT NOT NULL, `file_name` TEXT NOT NULL, `release_notes` TEXT, PRIMARY KEY(`part_number`))")
        // Composite key in the order (created_timestamp, device_id). Two records from different
        // devices may share a created_timestamp, but not from the same device.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tsb_sonar_fit_record` (`created_timestamp` INTEGER NOT NULL, `activity_timestamp` INTEGER NOT NULL, `device_id` INTEGER NOT NULL, `tsb_data` TEXT NOT NULL, PRIMARY KEY(`created_timestamp`, `device_id`))")
        // Room's bookkeeping table for the identity hash. It is created here but never dropped by
        // dropAllTables, so the recorded hash survives a destructive reset until this method
        // overwrites it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE with a fixed id keeps exactly one row. Rerunning createAllTables
        // overwrites the stored hash instead of adding a second row. The literal must equal the
        // first hash passed to the constructor.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1dbcd7732d6487397539342cd217aa44')")
    }

    /**
     * Drops the same eighteen tables that createAllTables creates, using IF EXISTS so a partly
     * built file does not make the reset fail. room_master_table is left in place. Any table added
     * to createAllTables must also be added here, or it would outlive a destructive reset with its
     * old shape.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `device_record`")
        connection.execSQL("DROP TABLE IF EXISTS `poi_history_record`")
        connection.execSQL("DROP TABLE IF EXISTS `search_text_history_record`")
        connection.execSQL("DROP TABLE IF EXISTS `gear_summary`")
        connection.execSQL("DROP TABLE IF EXISTS `dive_device`")
        connection.execSQL("DROP TABLE IF EXISTS `gear_service_reminders`")
        connection.execSQL("DROP TABLE IF EXISTS `user_text_input_record`")
        connection.execSQL("DROP TABLE IF EXISTS `offline_dive_detail`")
        connection.execSQL("DROP TABLE IF EXISTS `cached_dive`")
        connection.execSQL("DROP TABLE IF EXISTS `cached_in_progress_dive_edits`")
        connection.execSQL("DROP TABLE IF EXISTS `cached_in_progress_gear_edits`")
        connection.execSQL("DROP TABLE IF EXISTS `readiness_days`")
        connection.execSQL("DROP TABLE IF EXISTS `gear`")
        connection.execSQL("DROP TABLE IF EXISTS `here_suggestion_history_record`")
        connection.execSQL("DROP TABLE IF EXISTS `tsb_record`")
        connection.execSQL("DROP TABLE IF EXISTS `tsb_message_records`")
        connection.execSQL("DROP TABLE IF EXISTS `cached_update_records`")
        connection.execSQL("DROP TABLE IF EXISTS `tsb_sonar_fit_record`")
    }

    /**
     * Nothing extra runs after a fresh file is created. The tables come only from createAllTables.
     */
    public override fun onCreate(connection: SQLiteConnection) {
    }

    /**
     * Runs on every open, after creation or migration has finished. The connection goes to the
     * owning database's initInvalidationTracker so it can follow changes to these tables. The
     * empty onCreate is therefore not the place to start such tracking.
     */
    public override fun onOpen(connection: SQLiteConnection) {
        this.database.initInvalidationTracker(connection)
    }

    /**
     * Runs before migrations. It removes full-text-search sync triggers that Room keeps, so
     * migration SQL can alter tables without those triggers firing. None of the tables created in
     * this file is a full-text table.
     */
    public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
    }

    /**
     * Nothing runs after migrations. Checking the result is left to onValidateSchema.
     */
    public override fun onPostMigrate(connection: SQLiteConnection) {
    }

    /**
     * For each table, in the same order as createAllTables, this builds the expected TableInfo,
     * reads the real one with TableInfo.read and compares the two. It returns a failed result at
     * the first table that differs, so later tables are not checked in that call. It returns
     * success only when all eighteen match.
     */
    public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Keys are column names and each must equal the name inside its Column. TableInfo compares
        // these maps, so a misspelled key makes the table never match.
        val _columnsDeviceRecord: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        // The Column arguments are name, SQL type, not-null flag, primary-key position, default
        // value and origin. Position 1 marks unit_id as the only key column, and 0 means the
        // column is not part of the key. No default is expected, matching the DDL, which gives
        // none.
        _columnsDeviceRecord.put("unit_id", TableInfo.Column("unit_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("mac_address", TableInfo.Column("mac_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("display_name", TableInfo.Column("display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("product_display_name", TableInfo.Column("product_display_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("part_number", TableInfo.Column("part_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("product_number", TableInfo.Column("product_number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("software_version", TableInfo.Column("software_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("image_url", TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // false matches the missing NOT NULL on connection_type in createAllTables. If the DDL
        // gained NOT NULL without changing this flag, validation of device_record would fail.
        _columnsDeviceRecord.put("connection_type", TableInfo.Column("connection_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("gble_rand", TableInfo.Column("gble_rand", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("gble_ltk", TableInfo.Column("gble_ltk", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("gble_ediv", TableInfo.Column("gble_ediv", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("capabilities", TableInfo.Column("capabilities", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("application_key", TableInfo.Column("application_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("garmin_xml", TableInfo.Column("garmin_xml", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("gdxml_uuid", TableInfo.Column("gdxml_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("primary_activity_tracker", TableInfo.Column("primary_activity_tracker", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("nfcCapable", TableInfo.Column("nfcCapable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("solarPanelUtilizationCapable", TableInfo.Column("solarPanelUtilizationCapable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDeviceRecord.put("ble_friendly_name", TableInfo.Column("ble_friendly_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty foreign-key and index sets match the DDL, which declares neither for this table.
        // Every later table uses the same empty pair.
        val _foreignKeysDeviceRecord: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesDeviceRecord: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoDeviceRecord: TableInfo = TableInfo("device_record", _columnsDeviceRecord, _foreignKeysDeviceRecord, _indicesDeviceRecord)
        // Reads the table as it exists on this connection, so the comparison reflects the file on
        // disk rather than the DDL strings above.
        val _existingDeviceRecord: TableInfo = TableInfo.read(connection, "device_record")
        // On any difference the method stops here and returns. The tables after device_record are
        // not inspected in this call.
        if (!_infoDeviceRecord.equals(_existingDeviceRecord)) {
            // The message names the table, then the entity class in parentheses, then prints the
            // expected and found descriptions one after the other, so the differing column can be
            // spotted by comparing the two dumps.
            return ValidationResult(false, "device_record(com.garmin.android.apps.dive.database.dto.DeviceRecord).\n"
                    + " Expected:\n" + _infoDeviceRecord + "\n"
                    + " Found:\n" + _existingDeviceRecord)
        }
        // Same pattern for poi_history_record. Its expected columns must track the eleven columns
        // of its CREATE statement.
        val _columnsPoiHistoryRecord: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsPoiHistoryRecord.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // uuid is the primary key (position 1), although created_at is listed first. Key position,
        // not map order, states which column is the key.
        _columnsPoiHistoryRecord.put("uuid", TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiHistoryRecord.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiHistoryRecord.put("location", TableInfo.Column("location", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiHistoryRecord.put("country_code", TableInfo.Column("country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiHistoryRecord.put("is_popular", TableInfo.Column("is_popular", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // REAL matches the DDL for max_depth. avgStarRating is the table's other REAL column, and
        // both are nullable.
        _columnsPoiHistoryRecord.put("max_depth", TableInfo.Column("max_depth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiHistoryRecord.put("tags", TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiHistoryRecord.put("expLevels", TableInfo.Column("expLevels", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiHistoryRecord.put("avgStarRating", TableInfo.Column("avgStarRating", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPoiHistoryRecord.put("totalReviews", TableInfo.Column("totalReviews", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPoiHistoryRecord: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesPoiHistoryRecord: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoPoiHistoryRecord: TableInfo = TableInfo("poi_history_record", _columnsPoiHistoryRecord, _foreignKeysPoiHistoryRecord, _indicesPoiHistoryRecord)
        val _existingPoiHistoryRecord: TableInfo = TableInfo.read(connection, "poi_history_record")
        if (!_infoPoiHistoryRecord.equals(_existingPoiHistoryRecord)) {
            return ValidationResult(false, "poi_history_record(com.garmin.android.apps.dive.database.dto.explore.POIHistoryRecord).\n"
                    + " Expected:\n" + _infoPoiHistoryRecord + "\n"
                    + " Found:\n" + _existingPoiHistoryRecord)
        }
        // Two columns, keyed by search_text. Saving the same text again collides on the key
        // instead of adding a row.
        val _columnsSearchTextHistoryRecord: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsSearchTextHistoryRecord.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSearchTextHistoryRecord.put("search_text", TableInfo.Column("search_text", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSearchTextHistoryRecord: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesSearchTextHistoryRecord: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoSearchTextHistoryRecord: TableInfo = TableInfo("search_text_history_record", _columnsSearchTextHistoryRecord, _foreignKeysSearchTextHistoryRecord, _indicesSearchTextHistoryRecord)
        val _existingSearchTextHistoryRecord: TableInfo = TableInfo.read(connection, "search_text_history_record")
        if (!_infoSearchTextHistoryRecord.equals(_existingSearchTextHistoryRecord)) {
            return ValidationResult(false, "search_text_history_record(com.garmin.android.apps.dive.database.dto.explore.SearchTextHistoryRecord).\n"
                    + " Expected:\n" + _infoSearchTextHistoryRecord + "\n"
                    + " Found:\n" + _existingSearchTextHistoryRecord)
        }
        // Expected shape of gear_summary, including its nullable gear_id. It must stay in step
        // with the CREATE statement for the same table.
        val _columnsGearSummary: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsGearSummary.put("gear_id", TableInfo.Column("gear_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("next_service_date", TableInfo.Column("next_service_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("due_indicator", TableInfo.Column("due_indicator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("date_of_first_use", TableInfo.Column("date_of_first_use", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("having_problem", TableInfo.Column("having_problem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("creation_ts", TableInfo.Column("creation_ts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("image", TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("stats", TableInfo.Column("stats", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("retired_date", TableInfo.Column("retired_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("serial_number", TableInfo.Column("serial_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("o2_sensor_replacement_due", TableInfo.Column("o2_sensor_replacement_due", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("next_hydro_service_due", TableInfo.Column("next_hydro_service_due", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearSummary.put("next_visual_inspection_due", TableInfo.Column("next_visual_inspection_due", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // id is expected as not-null false with key position 1. The DDL writes it as INTEGER
        // PRIMARY KEY AUTOINCREMENT without NOT NULL, so the flag read back is also false. Setting
        // true here would make every existing file fail validation.
        _columnsGearSummary.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGearSummary: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesGearSummary: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoGearSummary: TableInfo = TableInfo("gear_summary", _columnsGearSummary, _foreignKeysGearSummary, _indicesGearSummary)
        val _existingGearSummary: TableInfo = TableInfo.read(connection, "gear_summary")
        if (!_infoGearSummary.equals(_existingGearSummary)) {
            return ValidationResult(false, "gear_summary(com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary).\n"
                    + " Expected:\n" + _infoGearSummary + "\n"
                    + " Found:\n" + _existingGearSummary)
        }
        // Expected shape of dive_device, whose only required column is device_dismissed.
        val _columnsDiveDevice: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsDiveDevice.put("application_key", TableInfo.Column("application_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiveDevice.put("device_version_pk", TableInfo.Column("device_version_pk", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiveDevice.put("image_url", TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiveDevice.put("product_display_name", TableInfo.Column("product_display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiveDevice.put("serial_number", TableInfo.Column("serial_number", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiveDevice.put("ant_channel_id", TableInfo.Column("ant_channel_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiveDevice.put("type", TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiveDevice.put("gear_tracking_status", TableInfo.Column("gear_tracking_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiveDevice.put("first_use_date_time", TableInfo.Column("first_use_date_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiveDevice.put("part_number", TableInfo.Column("part_number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDiveDevice.put("device_dismissed", TableInfo.Column("device_dismissed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Same auto-assigned key pattern as gear_summary: nullable in the description, position 1.
        _columnsDiveDevice.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDiveDevice: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesDiveDevice: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoDiveDevice: TableInfo = TableInfo("dive_device", _columnsDiveDevice, _foreignKeysDiveDevice, _indicesDiveDevice)
        val _existingDiveDevice: TableInfo = TableInfo.read(connection, "dive_device")
        if (!_infoDiveDevice.equals(_existingDiveDevice)) {
            return ValidationResult(false, "dive_device(com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDeviceInfo).\n"
                    + " Expected:\n" + _infoDiveDevice + "\n"
                    + " Found:\n" + _existingDiveDevice)
        }
        // Keyed by request_code. All five columns are NOT NULL, so days_in_advance and the three
        // TEXT fields must always be set.
        val _columnsGearServiceReminders: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsGearServiceReminders.put("request_code", TableInfo.Column("request_code", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearServiceReminders.put("summary", TableInfo.Column("summary", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearServiceReminders.put("service_type", TableInfo.Column("service_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearServiceReminders.put("reminder_type", TableInfo.Column("reminder_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGearServiceReminders.put("days_in_advance", TableInfo.Column("days_in_advance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGearServiceReminders: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesGearServiceReminders: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoGearServiceReminders: TableInfo = TableInfo("gear_service_reminders", _columnsGearServiceReminders, _foreignKeysGearServiceReminders, _indicesGearServiceReminders)
        val _existingGearServiceReminders: TableInfo = TableInfo.read(connection, "gear_service_reminders")
        if (!_infoGearServiceReminders.equals(_existingGearServiceReminders)) {
            return ValidationResult(false, "gear_service_reminders(com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder).\n"
                    + " Expected:\n" + _infoGearServiceReminders + "\n"
                    + " Found:\n" + _existingGearServiceReminders)
        }
        // Expected shape of the two-column-key table user_text_input_record.
        val _columnsUserTextInputRecord: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsUserTextInputRecord.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Positions 1 and 2 on input_text and input_type restate PRIMARY KEY(`input_text`,
        // `input_type`) in that order. Swapping the DDL order without swapping these numbers would
        // fail validation.
        _columnsUserTextInputRecord.put("input_text", TableInfo.Column("input_text", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserTextInputRecord.put("input_type", TableInfo.Column("input_type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserTextInputRecord: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesUserTextInputRecord: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoUserTextInputRecord: TableInfo = TableInfo("user_text_input_record", _columnsUserTextInputRecord, _foreignKeysUserTextInputRecord, _indicesUserTextInputRecord)
        val _existingUserTextInputRecord: TableInfo = TableInfo.read(connection, "user_text_input_record")
        if (!_infoUserTextInputRecord.equals(_existingUserTextInputRecord)) {
            return ValidationResult(false, "user_text_input_record(com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInput).\n"
                    + " Expected:\n" + _infoUserTextInputRecord + "\n"
                    + " Found:\n" + _existingUserTextInputRecord)
        }
        // Expected shape of offline_dive_detail. Its seven columns include three nullable ones.
        val _columnsOfflineDiveDetailRecord: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsOfflineDiveDetailRecord.put("original_time_created", TableInfo.Column("original_time_created", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineDiveDetailRecord.put("edited_detail", TableInfo.Column("edited_detail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineDiveDetailRecord.put("original_detail", TableInfo.Column("original_detail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineDiveDetailRecord.put("last_edited_timestamp", TableInfo.Column("last_edited_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineDiveDetailRecord.put("offline_dive_state", TableInfo.Column("offline_dive_state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineDiveDetailRecord.put("upload_fail_count", TableInfo.Column("upload_fail_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsOfflineDiveDetailRecord.put("upload_disabled", TableInfo.Column("upload_disabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysOfflineDiveDetailRecord: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesOfflineDiveDetailRecord: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoOfflineDiveDetailRecord: TableInfo = TableInfo("offline_dive_detail", _columnsOfflineDiveDetailRecord, _foreignKeysOfflineDiveDetailRecord, _indicesOfflineDiveDetailRecord)
        val _existingOfflineDiveDetailRecord: TableInfo = TableInfo.read(connection, "offline_dive_detail")
        if (!_infoOfflineDiveDetailRecord.equals(_existingOfflineDiveDetailRecord)) {
            return ValidationResult(false, "offline_dive_detail(com.garmin.android.apps.dive.database.dto.OfflineDiveDetailRecord).\n"
                    + " Expected:\n" + _infoOfflineDiveDetailRecord + "\n"
                    + " Found:\n" + _existingOfflineDiveDetailRecord)
        }
        // cached_dive and the next table share the same column list, but each block names its own
        // table. A mistake in one does not show up in the other.
        val _columnsCachedDiveRecord: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCachedDiveRecord.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedDiveRecord.put("detail", TableInfo.Column("detail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCachedDiveRecord: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesCachedDiveRecord: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoCachedDiveRecord: TableInfo = TableInfo("cached_dive", _columnsCachedDiveRecord, _foreignKeysCachedDiveRecord, _indicesCachedDiveRecord)
        val _existingCachedDiveRecord: TableInfo = TableInfo.read(connection, "cached_dive")
        if (!_infoCachedDiveRecord.equals(_existingCachedDiveRecord)) {
            return ValidationResult(false, "cached_dive(com.garmin.android.apps.dive.database.dto.offline.CachedDiveRecord).\n"
                    + " Expected:\n" + _infoCachedDiveRecord + "\n"
                    + " Found:\n" + _existingCachedDiveRecord)
        }
        // Validates cached_in_progress_dive_edits with the same id-plus-detail shape as
        // cached_dive.
        val _columnsCachedInProgressDiveEdit: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCachedInProgressDiveEdit.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedInProgressDiveEdit.put("detail", TableInfo.Column("detail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCachedInProgressDiveEdit: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesCachedInProgressDiveEdit: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoCachedInProgressDiveEdit: TableInfo = TableInfo("cached_in_progress_dive_edits", _columnsCachedInProgressDiveEdit, _foreignKeysCachedInProgressDiveEdit, _indicesCachedInProgressDiveEdit)
        val _existingCachedInProgressDiveEdit: TableInfo = TableInfo.read(connection, "cached_in_progress_dive_edits")
        if (!_infoCachedInProgressDiveEdit.equals(_existingCachedInProgressDiveEdit)) {
            return ValidationResult(false, "cached_in_progress_dive_edits(com.garmin.android.apps.dive.database.dto.CachedInProgressDiveEdit).\n"
                    + " Expected:\n" + _infoCachedInProgressDiveEdit + "\n"
                    + " Found:\n" + _existingCachedInProgressDiveEdit)
        }
        // Same shape, but the payload column is named gear rather than detail, matching its CREATE
        // statement.
        val _columnsCachedInProgressGearEdit: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCachedInProgressGearEdit.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedInProgressGearEdit.put("gear", TableInfo.Column("gear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCachedInProgressGearEdit: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesCachedInProgressGearEdit: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoCachedInProgressGearEdit: TableInfo = TableInfo("cached_in_progress_gear_edits", _columnsCachedInProgressGearEdit, _foreignKeysCachedInProgressGearEdit, _indicesCachedInProgressGearEdit)
        val _existingCachedInProgressGearEdit: TableInfo = TableInfo.read(connection, "cached_in_progress_gear_edits")
        if (!_infoCachedInProgressGearEdit.equals(_existingCachedInProgressGearEdit)) {
            return ValidationResult(false, "cached_in_progress_gear_edits(com.garmin.android.apps.dive.database.dto.CachedInProgressGearEdit).\n"
                    + " Expected:\n" + _infoCachedInProgressGearEdit + "\n"
                    + " Found:\n" + _existingCachedInProgressGearEdit)
        }
        // Only day carries a key position. deviceId has position 0, which confirms the
        // one-row-per-day rule.
        val _columnsReadinessDayDto: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsReadinessDayDto.put("day", TableInfo.Column("day", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReadinessDayDto.put("deviceId", TableInfo.Column("deviceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsReadinessDayDto.put("readiness", TableInfo.Column("readiness", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReadinessDayDto: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesReadinessDayDto: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoReadinessDayDto: TableInfo = TableInfo("readiness_days", _columnsReadinessDayDto, _foreignKeysReadinessDayDto, _indicesReadinessDayDto)
        val _existingReadinessDayDto: TableInfo = TableInfo.read(connection, "readiness_days")
        if (!_infoReadinessDayDto.equals(_existingReadinessDayDto)) {
            return ValidationResult(false, "readiness_days(com.garmin.android.apps.dive.database.dto.ReadinessDayDTO).\n"
                    + " Expected:\n" + _infoReadinessDayDto + "\n"
                    + " Found:\n" + _existingReadinessDayDto)
        }
        // The variables are named after the entity class, but the table checked is gear. The name
        // string in the TableInfo call is what TableInfo.read looks up.
        val _columnsCachedGearDTO: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCachedGearDTO.put("gear_id", TableInfo.Column("gear_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedGearDTO.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedGearDTO.put("json_data", TableInfo.Column("json_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCachedGearDTO: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesCachedGearDTO: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoCachedGearDTO: TableInfo = TableInfo("gear", _columnsCachedGearDTO, _foreignKeysCachedGearDTO, _indicesCachedGearDTO)
        val _existingCachedGearDTO: TableInfo = TableInfo.read(connection, "gear")
        if (!_infoCachedGearDTO.equals(_existingCachedGearDTO)) {
            return ValidationResult(false, "gear(com.garmin.android.apps.dive.database.dto.gear.CachedGearDTO).\n"
                    + " Expected:\n" + _infoCachedGearDTO + "\n"
                    + " Found:\n" + _existingCachedGearDTO)
        }
        // Keyed by a TEXT id, with required created_at and json_data.
        val _columnsHereSuggestionHistoryRecord: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsHereSuggestionHistoryRecord.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHereSuggestionHistoryRecord.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHereSuggestionHistoryRecord.put("json_data", TableInfo.Column("json_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHereSuggestionHistoryRecord: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesHereSuggestionHistoryRecord: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoHereSuggestionHistoryRecord: TableInfo = TableInfo("here_suggestion_history_record", _columnsHereSuggestionHistoryRecord, _foreignKeysHereSuggestionHistoryRecord, _indicesHereSuggestionHistoryRecord)
        val _existingHereSuggestionHistoryRecord: TableInfo = TableInfo.read(connection, "here_suggestion_history_record")
        if (!_infoHereSuggestionHistoryRecord.equals(_existingHereSuggestionHistoryRecord)) {
            return ValidationResult(false, "here_suggestion_history_record(com.garmin.android.apps.dive.database.dto.explore.HereSuggestionHistoryRecord).\n"
                    + " Expected:\n" + _infoHereSuggestionHistoryRecord + "\n"
                    + " Found:\n" + _existingHereSuggestionHistoryRecord)
        }
        // Expected shape of tsb_record, keyed by unit_id. needsRegistration and lastCalibration
        // are its only nullable columns.
        val _columnsTsb: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTsb.put("unit_id", TableInfo.Column("unit_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsb.put("ssid", TableInfo.Column("ssid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsb.put("gdxml", TableInfo.Column("gdxml", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsb.put("softwareVersion", TableInfo.Column("softwareVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsb.put("noAccountSession", TableInfo.Column("noAccountSession", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsb.put("needsRegistration", TableInfo.Column("needsRegistration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsb.put("lastCalibration", TableInfo.Column("lastCalibration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTsb: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesTsb: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoTsb: TableInfo = TableInfo("tsb_record", _columnsTsb, _foreignKeysTsb, _indicesTsb)
        val _existingTsb: TableInfo = TableInfo.read(connection, "tsb_record")
        if (!_infoTsb.equals(_existingTsb)) {
            return ValidationResult(false, "tsb_record(com.garmin.android.apps.dive.managers.tsb.dto.Tsb).\n"
                    + " Expected:\n" + _infoTsb + "\n"
                    + " Found:\n" + _existingTsb)
        }
        // Seventeen columns, which must line up one for one with the CREATE statement for
        // tsb_message_records, including the nullable ant_id, messageId, read and notification_id.
        val _columnsTsbMessageRecord: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTsbMessageRecord.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("ant_id", TableInfo.Column("ant_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("message", TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("messageId", TableInfo.Column("messageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("messageData", TableInfo.Column("messageData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("send_status", TableInfo.Column("send_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("received_at", TableInfo.Column("received_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("sent_at", TableInfo.Column("sent_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("delivered_at", TableInfo.Column("delivered_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("diverDestination", TableInfo.Column("diverDestination", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("is_broadcast", TableInfo.Column("is_broadcast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("messageSender", TableInfo.Column("messageSender", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("read", TableInfo.Column("read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbMessageRecord.put("notification_id", TableInfo.Column("notification_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTsbMessageRecord: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesTsbMessageRecord: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoTsbMessageRecord: TableInfo = TableInfo("tsb_message_records", _columnsTsbMessageRecord, _foreignKeysTsbMessageRecord, _indicesTsbMessageRecord)
        val _existingTsbMessageRecord: TableInfo = TableInfo.read(connection, "tsb_message_records")
        if (!_infoTsbMessageRecord.equals(_existingTsbMessageRecord)) {
            return ValidationResult(false, "tsb_message_records(com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord).\n"
                    + " Expected:\n" + _infoTsbMessageRecord + "\n"
                    + " Found:\n" + _existingTsbMessageRecord)
        }
        // Keyed by part_number, with release_notes as its only optional column.
        val _columnsCachedUpdateRecord: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsCachedUpdateRecord.put("part_number", TableInfo.Column("part_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedUpdateRecord.put("version", TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedUpdateRecord.put("file_name", TableInfo.Column("file_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCachedUpdateRecord.put("release_notes", TableInfo.Column("release_notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCachedUpdateRecord: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesCachedUpdateRecord: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoCachedUpdateRecord: TableInfo = TableInfo("cached_update_records", _columnsCachedUpdateRecord, _foreignKeysCachedUpdateRecord, _indicesCachedUpdateRecord)
        val _existingCachedUpdateRecord: TableInfo = TableInfo.read(connection, "cached_update_records")
        if (!_infoCachedUpdateRecord.equals(_existingCachedUpdateRecord)) {
            return ValidationResult(false, "cached_update_records(com.garmin.android.apps.dive.util.updates.CachedUpdateRecord).\n"
                    + " Expected:\n" + _infoCachedUpdateRecord + "\n"
                    + " Found:\n" + _existingCachedUpdateRecord)
        }
        // The last table checked. Passing it is the final step before success is reported.
        val _columnsTsbSonarFitRecord: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsTsbSonarFitRecord.put("created_timestamp", TableInfo.Column("created_timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbSonarFitRecord.put("activity_timestamp", TableInfo.Column("activity_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // device_id at position 2 and created_timestamp at position 1 follow PRIMARY
        // KEY(`created_timestamp`, `device_id`). activity_timestamp is NOT NULL but not part of
        // the key.
        _columnsTsbSonarFitRecord.put("device_id", TableInfo.Column("device_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTsbSonarFitRecord.put("tsb_data", TableInfo.Column("tsb_data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTsbSonarFitRecord: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesTsbSonarFitRecord: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoTsbSonarFitRecord: TableInfo = TableInfo("tsb_sonar_fit_record", _columnsTsbSonarFitRecord, _foreignKeysTsbSonarFitRecord, _indicesTsbSonarFitRecord)
        val _existingTsbSonarFitRecord: TableInfo = TableInfo.read(connection, "tsb_sonar_fit_record")
        if (!_infoTsbSonarFitRecord.equals(_existingTsbSonarFitRecord)) {
            return ValidationResult(false, "tsb_sonar_fit_record(com.garmin.android.apps.dive.database.dto.offline.TsbSonarFitRecord).\n"
                    + " Expected:\n" + _infoTsbSonarFitRecord + "\n"
                    + " Found:\n" + _existingTsbSonarFitRecord)
        }
        // Reached only when every one of the eighteen comparisons matched. No message is given
        // because there is no mismatch to report.
        return ValidationResult(true, null)
    }
}
