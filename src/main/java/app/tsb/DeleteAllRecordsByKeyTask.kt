/*
 * Runs a DaoAction2 built from the key and the POI DAO through Room's suspending helper on the
 * dive database and returns its result.
 */
package app.tsb

import androidx.room.util.performSuspending
import app.database2.getInstance
import app.database3.DaoAction2
import com.garmin.android.apps.dive.database.DiveDatabase

class DeleteAllRecordsByKeyTask(private val key: String) {
    suspend operator fun invoke(): Any? {
        val dao = DiveDatabase.getInstance().getPoiDao()
        return performSuspending(dao.db, true, false, DaoAction2(12, key, dao))
    }
}
