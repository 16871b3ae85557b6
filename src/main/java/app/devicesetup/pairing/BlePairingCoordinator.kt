package app.devicesetup.pairing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.capability.CapabilityCache
import pairing.CheckRegistrationOperation
import pairing.DeviceResetOperation
import com.garmin.android.apps.dive.ui.devicesetup.pairing.UserPromptStep
import kotlinx.coroutines.flow.MutableStateFlow
import pairing.PairingOperation
import app.pairing.PairingHandle
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import app.connection.DeviceConnectionListener
import callbacks.PairingDelegateBase
import callbacks.PairingMilestoneListener
import com.garmin.device.pairing.setup.DeviceSetupInitializer
import kotlinx.coroutines.Job
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingEvent
import com.garmin.android.apps.dive.ui.devicesetup.pairing.PairingFailureType
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScannedDeviceDto
import com.garmin.device.pairing.PairingState
import com.garmin.device.pairing.setup.DeviceSetupController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Holds the state of one pairing run. Helpers receive it and report failures through
 * mCallback.events.
 */
class BlePairingCoordinator(
    mDeviceDto: ScannedDeviceDto,
    val mCallback: DeviceSetupCallback,
) {

    var setupTask: DeviceSetupController? = null
    var scanJob: kotlinx.coroutines.Job? = null
    @JvmField var pairingHandle: PairingHandle? = null
    var activePairing: CheckRegistrationOperation? = null
    var pairingAttempt: PairingOperation? = null
    var sessionHolder: CapabilityCache? = null
    @JvmField var pairingStarted = false
    @JvmField var pairingState: PairingState? = null
    @JvmField var countdownHolder: PasskeyInputDialog? = null
    @JvmField var pendingJob: ((String, Int, BlePairingHolder) -> PasskeyInputDialog?)? = null
    var connectionCallback: DeviceConnectionListener? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings. cancelPairing replaces
     * this scope with a new one.
     */
    @JvmField var coroutineScope: CoroutineScope = CoroutineScopeFactory.create(SupervisorJob())
    val eventListener = BlePairingEventHandler(this)
    val setupCallback = BlePairingStateListener(this)

    /** The connection timeout that runs while the device connects; the next progress event cancels it. */
    @JvmField var job: Job? = null
    var activityProvider: (() -> Activity)? = null
    var createStrategy: ((PairingState, String, PairingMilestoneListener, PairingDelegateBase) -> DeviceSetupInitializer)? = null
    /** Builds the first sync's handler once the device is paired. */
    @JvmField var attemptState: DeviceSyncFactory? = null
    /** The first sync's handler that attemptState built last; null when there was no factory. */
    @JvmField var pollingTask: app.settingssync.SettingsSyncHandler? = null

    /** The operation that waits for the user's answer, and the prompt the screen shows for it. */
    val promptController = PromptController()

    class PromptController {
        var activityTrackerOperation: CheckRegistrationOperation? = null
        var resetOperation: DeviceResetOperation? = null
        val viewModel = PromptViewModel()
    }

    class PromptViewModel {
        val userPromptStep = MutableStateFlow<UserPromptStep?>(null)
    }

    companion object {
        private const val TAG = "BlePairingCoordinator"
    }

    /** Cancels running setup work and starts over with a fresh coroutine scope. */
    fun cancelPairing() {
        // A cancelled scope starts no new coroutines, so a fresh scope is created to let later
        // pairing work launch.
        coroutineScope.cancel(null)
        coroutineScope = CoroutineScopeFactory.create(SupervisorJob())
        setupTask?.cancel(true)
        val cache = sessionHolder
        if (cache != null) {
            // The timer is cancelled while holding the cache's lock, and the listener is removed
            // after the lock is released.
            synchronized(cache.lock) {
                cache.timer?.cancel()
            }
            cache.source.removeListener(cache.listener)
        }
        sessionHolder = null
        pairingHandle = null
    }

    fun onPairingFailed(type: PairingFailureType) {
        AppLogger.error2(TAG, "Device setup failed. Cause: $type", null)
        // Pairing work is cancelled before the failure event is published, so observers see the
        // event after pending work has stopped.
        cancelPairing()
        when (type) {
            PairingFailureType.Server -> {
                mCallback.events.value = DevicePairingEvent.NetworkFailure
            }
            PairingFailureType.Device -> {
                mCallback.events.value = DevicePairingEvent.DeviceFailure
            }
        }
    }
}
