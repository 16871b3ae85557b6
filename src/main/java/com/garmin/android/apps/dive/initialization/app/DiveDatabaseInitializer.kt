/*
 * Builds the Room database named "dive" once and stores it in DiveDatabase.instance for the rest
 * of the app to use. It runs after logging, preferences and Crashlytics have been set up. The
 * builder registers the migration steps so that Room can move an older on-disk schema up to the
 * current version. A downgrade instead drops and recreates the database.
 */
package com.garmin.android.apps.dive.initialization.app

import android.content.Context
import androidx.room.Room
import androidx.startup.Initializer
import com.garmin.android.apps.dive.database.DiveDatabase
import app.dive.util3.AppLogger
import app.database.DiveDatabaseMigration

internal class DiveDatabaseInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // The null check makes any repeat call keep the existing instance rather than build a
        // second database.
        if (DiveDatabase.instance == null) {
            // Using the application context keeps the database from holding on to an activity or
            // another short-lived context.
            val applicationContext = context.applicationContext
            // Room chains the registered migrations by their start and end versions. An upgrade
            // with no path through them fails when the database is opened, because only downgrades
            // fall back to a destructive rebuild.
            DiveDatabase.instance = Room.databaseBuilder(applicationContext, DiveDatabase::class.java, "dive")
                .addMigrations(DiveDatabase.multiVersionMigration2).addMigrations(DiveDatabase.multiVersionMigration3)
                .addMigrations(DiveDatabase.migration6To7).addMigrations(DiveDatabase.migration7To8)
                .addMigrations(DiveDatabase.migration8To9).addMigrations(DiveDatabase.migration9To10)
                .addMigrations(DiveDatabase.migration10To11).addMigrations(DiveDatabase.migration11To12)
                .addMigrations(DiveDatabase.migration12To13).addMigrations(DiveDatabase.migration13To14)
                .addMigrations(DiveDatabase.migration14To15).addMigrations(DiveDatabase.migration15To16)
                .addMigrations(DiveDatabase.migration16To17).addMigrations(DiveDatabase.multiVersionMigration0)
                .addMigrations(DiveDatabase.migration18To19).addMigrations(DiveDatabase.migration19To20)
                .addMigrations(DiveDatabase.migration20To21).addMigrations(DiveDatabaseMigration(21, 22, 16))
                .addMigrations(DiveDatabase.tableMigration0).addMigrations(DiveDatabase.tableMigration1)
                .addMigrations(DiveDatabase.multiVersionMigration1).addMigrations(DiveDatabase.singleStepMigration)
                .addMigrations(DiveDatabase.migration26To27)
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()
            AppLogger.debug("DiveDatabase", "initialized")
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            LoggingInitializer::class.java,
            PreferencesInitializer::class.java,
            CrashlyticsInitializer::class.java
        )
    }
}
