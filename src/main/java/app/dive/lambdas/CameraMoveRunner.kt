package app.dive.lambdas

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext

// Waits until the map view reports that it is ready, then runs the camera block with the result.
class CameraMoveRunner(
    private val block: suspend (Any?) -> Unit,
    private val mapView: BaseMapView
) {
    suspend fun run() {
        // The caller's job is the parent, so cancelling it, for example from setCamera, also
        // cancels this wait.
        val ready = CompletableDeferred<Any?>(coroutineContext[Job])
        mapView.whenMapReady(ProfileCallback(ready, 0))
        val result = ready.await()
        block(result)
    }
}
