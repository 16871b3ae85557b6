/*
 * Runs a QueryWithCallbackLambda for one record inside a suspending Room transaction on the POI
 * DAO, passing a ProviderFactory built with 12, and returns the lambda's result.
 */
package app.tsb

import androidx.room.util.performInTransactionSuspending
import app.dive.factories.ProviderFactory
import app.database2.getInstance
import app.database3.QueryWithCallbackLambda
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord

class DeleteMessageRecordTask(private val record: TsbMessageRecord) {
    suspend operator fun invoke(): Any? {
        val dao = DiveDatabase.getInstance().getPoiDao()
        // Only the record's id reaches the lambda; its other fields are not used here.
        val id = record.id
        return performInTransactionSuspending(dao.db, QueryWithCallbackLambda(dao, id, ProviderFactory(12), null))
    }
}
