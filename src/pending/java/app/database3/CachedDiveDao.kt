package app.database3

import androidx.room.RoomDatabase
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetailConverters

/**
 * DAO of the user_text_input_record table.
 */
class CachedDiveDao(
    @JvmField val database: RoomDatabase
) {
    val diveDetailConverter: DiveDetailConverters = DiveDetailConverters()

    /** The last kind of EntityInserter selects user_text_input_record. */
    val insertionAdapter: EntityInserter = EntityInserter(this, 10)
}
