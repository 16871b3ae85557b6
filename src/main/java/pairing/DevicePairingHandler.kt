package pairing

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import app.devicesetup.pairing.BlePairingCoordinator
import app.devicesetup.pairing.DeviceSetupCallback
import app.devicesetup.pairing.DeviceSyncFactory
import app.devicesetup.pairing.PairingSession
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import callbacks.PairingDelegateBase
import callbacks.PairingMilestoneListener
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingEvent
import com.garmin.android.apps.dive.ui.devicesetup.pairing.PairingFailureType
import com.garmin.android.apps.dive.ui.devicesetup.pairing.UserPromptStep
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.setup.DeviceSetupInitializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import status.PairingStatus

/**
 * Holds the pairing of one displayed device for the progress screen: the running coordinator,
 * what the screen hands it (activity, strategy factory, sync factory) and the flows it reports to.
 */
class DevicePairingHandler(override val device: DisplayedDevice) : DeviceSetupCallback {

    override val events = MutableStateFlow<DevicePairingEvent?>(null)
    override val userPrompt = MutableStateFlow<UserPromptStep?>(null)
    val failure = MutableStateFlow<PairingFailureType?>(null)

    /** The bar's value (0 to 100) for each event; no event and the failures give 0. */
    val progress: LiveData<Int> = events.map { event ->
        when (event) {
            null -> 0
            DevicePairingEvent.Started -> 0
            DevicePairingEvent.Connecting -> 30
            DevicePairingEvent.Connected -> 30
            DevicePairingEvent.RetrievingXml -> 50
            DevicePairingEvent.RetrievedXml -> 55
            DevicePairingEvent.Registered -> 80
            DevicePairingEvent.SyncFinished -> 100
            DevicePairingEvent.NetworkFailure -> 0
            DevicePairingEvent.DeviceFailure -> 0
            DevicePairingEvent.Completed -> 100
        }
    }.asLiveData()

    /** endPairing cancels this scope and replaces it with a fresh one. */
    override var scope: CoroutineScope = CoroutineScopeFactory.create(SupervisorJob())
        private set

    var session: PairingSession? = null
    var coordinator: BlePairingCoordinator? = null
    var activityProvider: (() -> Activity)? = null
    var createStrategy: ((PairingState, String, PairingMilestoneListener, PairingDelegateBase) -> DeviceSetupInitializer)? = null
    var sync: DeviceSyncFactory? = null

    /** The device's stored record once it shows up as paired; Completed follows it. */
    var pairedRecord: DeviceRecord? = null

    /** Clears both flows, ends any running pairing session and replaces the coroutine scope. */
    fun endPairing() {
        userPrompt.value = null
        events.value = null
        // The pairing flag is cleared and the session stopped only when one exists.
        val running = session
        if (running != null) {
            PairingStatus.isPairing = false
            running.stop()
            AppLogger.d("BlePairingCoordinator", "endPairing")
        }
        session = null
        scope.cancel(null)
        scope = CoroutineScopeFactory.create(SupervisorJob())
    }
}
