/*
 * Runs a FetchAllLambda over the POI DAO inside a suspending Room transaction on the dive database
 * and returns the lambda's result.
 */
package app.tsb

import androidx.room.util.performInTransactionSuspending
import app.database2.getInstance
import app.database3.FetchAllLambda
import com.garmin.android.apps.dive.database.DiveDatabase

class ClearDatabaseTask {
    suspend operator fun invoke(): Any? {
        val dao = DiveDatabase.getInstance().getPoiDao()
        return performInTransactionSuspending(dao.db, FetchAllLambda(dao, null))
    }
}
