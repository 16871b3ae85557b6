package app.database3

import androidx.room.RoomDatabase
import com.garmin.android.apps.dive.network.gcs.dto.activity.TsbDataConverter

class TsbDataDao(database: RoomDatabase) {

    val converter: TsbDataConverter = TsbDataConverter()

    val database: RoomDatabase = database
    /**
     * Only an insert adapter is built; this dao has no delete path.
     */
    val insertAdapter: EntityInserter = EntityInserter(this, 7)
}
