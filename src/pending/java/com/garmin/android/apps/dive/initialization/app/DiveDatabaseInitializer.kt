package com.garmin.android.apps.dive.initialization.app

import android.content.Context
import androidx.room.Room
import androidx.startup.Initializer
import com.garmin.android.apps.dive.database.DiveDatabase
import app.dive.util3.AppLogger
import app.database.DiveDatabaseMigration

internal class DiveDatabaseInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // Runs only while no instance exists, so a repeated call keeps the first database.
        if (DiveDatabase.instance == null) {
            // Uses the application context so the long-lived database holds no Activity.
            val applicationContext = context.applicationContext
            // The migrations must form an unbroken chain from 4 to 27. A missing step makes Room
            // fail when upgrading across it. A downgrade drops and recreates the database, losing
            // its data.
            DiveDatabase.instance = Room.databaseBuilder(applicationContext, DiveDatabase::class.java, "dive")
                .addMigrations(DiveDatabase.MIGRATION_4_5).addMigrations(DiveDatabase.MIGRATION_5_6)
                .addMigrations(DiveDatabase.MIGRATION_6_7).addMigrations(DiveDatabase.MIGRATION_7_8)
                .addMigrations(DiveDatabase.MIGRATION_8_9).addMigrations(DiveDatabase.MIGRATION_9_10)
                .addMigrations(DiveDatabase.MIGRATION_10_11).addMigrations(DiveDatabase.MIGRATION_11_12)
                .addMigrations(DiveDatabase.MIGRATION_12_13).addMigrations(DiveDatabase.MIGRATION_13_14)
                .addMigrations(DiveDatabase.MIGRATION_14_15).addMigrations(DiveDatabase.MIGRATION_15_16)
                .addMigrations(DiveDatabase.MIGRATION_16_17).addMigrations(DiveDatabase.MIGRATION_17_18)
                .addMigrations(DiveDatabase.MIGRATION_18_19).addMigrations(DiveDatabase.MIGRATION_19_20)
                .addMigrations(DiveDatabase.MIGRATION_20_21).addMigrations(DiveDatabaseMigration(21, 22, 16))
                .addMigrations(DiveDatabase.MIGRATION_22_23).addMigrations(DiveDatabase.MIGRATION_23_24)
                .addMigrations(DiveDatabase.MIGRATION_24_25).addMigrations(DiveDatabase.MIGRATION_25_26)
                .addMigrations(DiveDatabase.MIGRATION_26_27)
                .fallbackToDestructiveMigrationOnDowngrade()
                .build()
            AppLogger.debug("DiveDatabase", "initialized")
        }
    }

    /**
     * Logging must be ready before the AppLogger call above.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            LoggingInitializer::class.java,
            PreferencesInitializer::class.java,
            CrashlyticsInitializer::class.java
        )
    }
}
