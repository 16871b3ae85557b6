package persistence

import androidx.room.migration.Migration

/**
 * The step of DiveDatabase's schema history from 25 to 26, as DiveDatabaseInitializer chains it.
 * Its statements are not known from the code, so migrate is not overridden (see
 * app.database.DiveDatabaseMigration).
 */
class SingleStepMigration : Migration(25, 26)
