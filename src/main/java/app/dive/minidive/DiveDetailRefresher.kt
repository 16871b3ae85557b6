/*
 * Runs the records refresh for one mini-dive. It passes the detail held in detailRef, with
 * holder.second as the index, to the TaggedDelegate in holder.fourth and returns that result.
 */
package app.dive.minidive

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import app.dive.util3.ServerResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import app.devicesetup.pairing.ViewBindingHolder
import app.charclass.TaggedDelegate

class DiveDetailRefresher(private val holder: ViewBindingHolder, private val detailRef: Ref.ObjectRef<DiveDetail>) {
    suspend fun run(scope: CoroutineScope): ServerResponse<*>? {
        val recordsLoader = holder.fourth as TaggedDelegate
        // This cast throws if second is null or not an Int.
        val miniDiveIndex = holder.second as Int
        val detailDto = detailRef.element
        return recordsLoader.refreshDiveDetail(detailDto, miniDiveIndex)
    }
}
