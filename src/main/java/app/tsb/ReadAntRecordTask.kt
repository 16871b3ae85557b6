/*
 * Runs a DeviceMessageQuery keyed by one record's ANT id through Room's suspending helper on the
 * dive database and returns the query's result.
 */
package app.tsb

import androidx.room.util.performSuspending
import app.database2.getInstance
import app.database3.DeviceMessageQuery
import app.flow.Providers
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

class ReadAntRecordTask(private val record: TsbMessageRecord) {
    suspend operator fun invoke(): Any? {
        val dao = DiveDatabase.getInstance().getPoiDao()
        // The ANT id is matched in its JSON-encoded form.
        val antId = Providers.json.encodeToString(Long.serializer().nullable, record.antId)
        return performSuspending(dao.db, true, false, DeviceMessageQuery(antId, 5))
    }
}
