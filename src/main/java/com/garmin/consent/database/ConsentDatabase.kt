/*
 * Room database holding ConsentState rows, with ConsentConverters mapping field types that Room
 * cannot store directly, and with access through consentDao. Nothing here fills its shared,
 * mutable instance slot.
 */
package com.garmin.consent.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.garmin.consent.models.ConsentState
import shared.modules.consent.converters.ConsentConverters
import shared.modules.consent.dao.ConsentDao

@Database(entities = [ConsentState::class], version = 3, exportSchema = false)
@TypeConverters(ConsentConverters::class)
abstract class ConsentDatabase : RoomDatabase() {
    abstract fun consentDao(): ConsentDao

    companion object {
        @JvmStatic
        var instance: ConsentDatabase? = null
    }
}
