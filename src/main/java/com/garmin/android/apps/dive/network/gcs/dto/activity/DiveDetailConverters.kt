/*
 * Room converters that store a DiveDetail as JSON text through the shared Providers.json, encoding
 * its withoutRecords form.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import androidx.room.TypeConverter

import kotlinx.serialization.builtins.nullable

import logging.logError

import app.flow.Providers

class DiveDetailConverters {
    @TypeConverter
    fun fromDiveDetail(diveDetail: DiveDetail?): String {
        return Providers.json.encodeToString(DiveDetail.serializer().nullable, diveDetail?.withoutRecords)
    }

    @TypeConverter
    fun toDiveDetail(value: String?): DiveDetail? {
        // Null input or text that fails to decode both yield null; only a failure is logged.
        return try {
            value?.let { Providers.json.decodeFromString(DiveDetail.serializer().nullable, it) }
        } catch (e: Exception) {
            logError("Decode failed. ", e.message, "Serialization", null)
            null
        }
    }
}
