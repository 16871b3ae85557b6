/*
 * Runs a QueryWithCallbackLambda for one record's id inside a suspending Room transaction on the
 * POI DAO and returns its result.
 */
package app.tsb

import androidx.room.util.performInTransactionSuspending
import app.dive.factories.ProviderFactory
import app.database2.getInstance
import app.database3.QueryWithCallbackLambda
import com.garmin.android.apps.dive.database.DiveDatabase
import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord

class ReplaceMessageRecordTask(private val record: TsbMessageRecord) {
    suspend operator fun invoke(): Any? {
        val dao = DiveDatabase.getInstance().getPoiDao()
        val id = record.id
        // This differs from DeleteMessageRecordTask only in building the ProviderFactory with 13
        // instead of 12.
        return performInTransactionSuspending(dao.db, QueryWithCallbackLambda(dao, id, ProviderFactory(13), null))
    }
}
