/*
 * Runs a DaoAction2 carrying the record id through Room's suspending helper on the POI DAO's
 * database, and discards whatever it returns.
 */
package app.tsb

import androidx.room.util.performSuspending
import app.database2.getInstance
import app.database3.DaoAction2
import com.garmin.android.apps.dive.database.DiveDatabase

class DeleteRecordByIdTask(private val recordId: String) {
    suspend operator fun invoke() {
        val dao = DiveDatabase.getInstance().getPoiDao()
        performSuspending(dao.db, false, true, DaoAction2(11, null, recordId))
    }
}
