package app.database3

import androidx.room.RoomDatabase
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetailConverters

public class DiveCacheDao(
  public val database: RoomDatabase,
) {
  public val converters: DiveDetailConverters = DiveDetailConverters()

  /**
   * Kind 0 selects cached_dive in both adapters, and an insert replaces any existing row with that
   * id.
   */
  public val insertAdapter: EntityInserter = EntityInserter(this, 0)

  public val updateAdapter: EntityUpdater = EntityUpdater(this, 0)
}
