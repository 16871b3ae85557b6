/*
 * Room type converters that store TsbData as a JSON string through the shared Providers.json
 * instance, and a Date as its epoch-millisecond Long, with null passing through unchanged.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import androidx.room.TypeConverter
import logging.logError
import app.flow.Providers
import java.util.Date

/**
 * Room type converters for TSB JSON data and timestamps.
 */
class TsbDataConverter {

    @TypeConverter
    fun fromTsbData(tsbData: TsbData): String {
        return Providers.json.encodeToString(TsbData.serializer(), tsbData)
    }

    @TypeConverter
    fun toTsbData(value: String): TsbData? {
        // Undecodable stored JSON is logged and yields null instead of throwing during the read.
        return try {
            Providers.json.decodeFromString(TsbData.serializer(), value)
        } catch (e: Exception) {
            logError("Decode failed. ", e.message, "Serialization", null)
            null
        }
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
