package app.database2

import androidx.room.migration.Migration

/**
 * A step of DiveDatabase's schema history chosen by [kind]. Its versions follow from where
 * DiveDatabaseInitializer puts each kind in the chain from 4 to 27: kind 2 is 4 to 5, kind 3 is 5
 * to 6, kind 0 is 17 to 18 and kind 1 is 24 to 25. The statements of the steps are not known from
 * the code, so migrate is not overridden (see DiveDatabaseMigration).
 */
class MultiVersionMigration(val kind: Int) : Migration(startOf(kind), startOf(kind) + 1)

private fun startOf(kind: Int): Int = when (kind) {
    0 -> 17
    1 -> 24
    2 -> 4
    else -> 5
}
