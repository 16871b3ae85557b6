/*
 * Links DiveDetailLoader to TankSensorsLoader. It reads the detail from the shared ref and runs
 * the load in a child coroutineScope, so it returns only after that load and any fetch it starts
 * have finished.
 */
package app.dive.minidive

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import app.dive.util3.ServerResponse
import app.dive.util3.TankSensorsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlin.jvm.internal.Ref
import app.devicesetup.pairing.ViewBindingHolder

class TankSensorsStarter(private val holder: ViewBindingHolder, private val detailRef: Ref.ObjectRef<DiveDetail>) {
    suspend fun run(scope: CoroutineScope): ServerResponse<TankSensorsData> {
        val dto = detailRef.element
        return coroutineScope { TankSensorsLoader(holder, dto).load(this) }
    }
}
