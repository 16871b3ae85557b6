package app.database

import androidx.room.migration.Migration

/**
 * One step of DiveDatabase's schema history, from [startVersion] to [endVersion]; [kind] numbers
 * the step. The statements of the steps are not known from the code (no schema file is exported
 * and no step's SQL is in the tree), so migrate is not overridden: Room's default reports the
 * step as not implemented when an old database is upgraded across it. A new install creates the
 * current schema directly.
 */
class DiveDatabaseMigration(startVersion: Int, endVersion: Int, val kind: Int) :
    Migration(startVersion, endVersion)
