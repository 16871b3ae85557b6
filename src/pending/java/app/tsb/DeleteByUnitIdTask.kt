/*
 * Runs a FetchByIdLambda for the given unit id, which may be null, over the POI DAO inside a
 * suspending Room transaction, returning its result.
 */
package app.tsb

import androidx.room.util.performInTransactionSuspending
import app.database2.getInstance
import app.database3.FetchByIdLambda
import com.garmin.android.apps.dive.database.DiveDatabase

class DeleteByUnitIdTask(private val unitId: Long?) {
    suspend operator fun invoke(): Any? {
        val dao = DiveDatabase.getInstance().getPoiDao()
        return performInTransactionSuspending(dao.db, FetchByIdLambda(dao, unitId, null))
    }
}
