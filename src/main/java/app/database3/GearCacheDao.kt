/*
 * Holds a RoomDatabase, the AppHelper converter and a kind-2 EntityInserter for
 * cached_in_progress_gear_edits.
 */
package app.database3

import androidx.room.RoomDatabase
import app.util2.AppHelper

public class GearCacheDao(
  public val database: RoomDatabase,
) {
  public val converter: AppHelper = AppHelper

  public val insertAdapter: EntityInserter = EntityInserter(this, 2)
}
