/*
 * Pairs a RoomDatabase with dive-detail converters and a kind-1 EntityInserter that writes
 * cached_in_progress_dive_edits rows.
 */
package app.database3

import androidx.room.RoomDatabase
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetailConverters

public class DiveEditDao(
  public val database: RoomDatabase,
) {
  public val converters: DiveDetailConverters = DiveDetailConverters()

  public val insertAdapter: EntityInserter = EntityInserter(this, 1)
}
