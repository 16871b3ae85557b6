/*
 * Inserts the referenced message record and returns the insert's Boolean result unchanged.
 */
package app.tsb.messaging

import com.garmin.android.apps.dive.database.dto.tsb.TsbMessageRecord
import kotlin.jvm.internal.Ref

internal suspend fun tsbCheckCoroutine(recordRef: Ref.ObjectRef<TsbMessageRecord>): Boolean {
    return TsbMessageSync.insertMessageRecord(recordRef.element)
}
