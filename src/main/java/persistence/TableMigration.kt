package persistence

import androidx.room.migration.Migration

/**
 * A step of DiveDatabase's schema history chosen by [kind]: kind 0 is 22 to 23 and kind 1 is 23
 * to 24, as DiveDatabaseInitializer chains them. The statements of the steps are not known from
 * the code, so migrate is not overridden (see app.database.DiveDatabaseMigration).
 */
class TableMigration(val kind: Int) : Migration(22 + kind, 23 + kind)
