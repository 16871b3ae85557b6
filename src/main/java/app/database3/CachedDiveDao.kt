package app.database3

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.textinput.UserTextInput
import com.garmin.android.apps.dive.database.dto.usertextinput.UserTextInputType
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

    /** The stored inputs of one type, newest first, read on a read-only connection. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadTextInputs(type: UserTextInputType): List<UserTextInput> =
        performSuspending(database, true, false, DaoAction2(16, this, type)) as List<UserTextInput>
}
