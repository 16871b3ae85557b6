/*
 * Exposes passcode operations for one device, found by unitId, as suspend functions. Each one
 * creates a CompletableDeferred and runs a worker object, handed the repository and that deferred,
 * on the IO dispatcher. It then awaits the deferred and casts its value. The device's NFC
 * capability is looked up at construction and held in an AtomicReference; if it is absent, a retry
 * coroutine is launched on the repository's own scope. Construction also starts a callback flow
 * whose events feed a passcode state collector for as long as that scope lives.
 */
package app.passcode2

import app.device.GdiClient
import app.device.passcode.PasscodeLog
import app.logging.LogConfigurator
import app.passcode.nfc.NfcChipType
import app.passcode3.DevicePasscodeResponse
import app.passcode3.PasscodeOwnerData
import app.passcode3.PasscodeResponseCode
import com.garmin.device.nfc.NfcCapabilitiesResponse
import com.garmin.device.nfc.NfcPassCodeResponse
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nfc2.NfcCapabilityService

/**
 * Class to manage passcode for a device
 */
class DevicePasscodeRepository(
    val unitId: Long,
    val deviceSettings: LogConfigurator
) : CoroutineScope {
    val deviceInterface: GdiClient = GdiClient.getInstance()
    val ioDispatcher = Dispatchers.IO
    /**
     * This stays null until setNfcService finds the capability; the atomic holder makes a value
     * set from a coroutine on an IO thread visible to other threads.
     */
    val nfcService: AtomicReference<NfcCapabilityService?> = AtomicReference(null)

    private val scope: CoroutineContext

    override val coroutineContext: CoroutineContext
        get() = scope

    init {
        // Because of the SupervisorJob, a failing child such as a retry does not cancel the scope
        // or its other launched work.
        scope = SupervisorJob() + ioDispatcher
        val retrySeconds = 3
        // The first lookup allows a count of 3; each retry is a separate coroutine built with the
        // found connection id and this count.
        setNfcService(retrySeconds)
        // The producer scope is handed to ConnectionCallbackCoroutine, and each emitted value goes
        // to PasscodeStateCollector; launchIn ties collection to this repository's scope.
        callbackFlow<Any> {
            val producer = this
            with(ConnectionCallbackCoroutine(this@DevicePasscodeRepository)) { producer.invoke() }
        }
            .onEach(PasscodeStateCollector(this, null) as suspend (Any) -> Unit)
            .launchIn(this)
    }

    suspend fun changePasscode(oldPassCode: String, newPassCode: String): DevicePasscodeResponse? {
        PasscodeLog.logDebug("DevicePasscodeRepository", "Changing passcode for device unit id: ${this.unitId}")

        // withContext returns once the worker block returns, and await then suspends until the
        // worker completes the deferred, so the caller always waits for the actual result.
        val deferredResult = CompletableDeferred<Any?>()
        withContext(ioDispatcher) { ChangePasscodeCoroutine(this@DevicePasscodeRepository, oldPassCode, newPassCode, deferredResult)() }
        // The deferred's value is cast to the response type; a null completion passes through as a
        // null response.
        return deferredResult.await() as DevicePasscodeResponse?
    }

    suspend fun checkPasscodeState(): DevicePasscodeResponse? {

        PasscodeLog.logDebug("DevicePasscodeRepository", "Checking passcode state for device unit id: ${this.unitId}")

        val deferredResult = CompletableDeferred<Any?>()
        // The verifier object itself is the withContext block, so it runs as the suspend body with
        // the repository and the deferred it was given.
        withContext(ioDispatcher, NfcPasscodeVerifier(this, deferredResult, null) as suspend CoroutineScope.() -> Any?)
        return deferredResult.await() as DevicePasscodeResponse?
    }

    suspend fun resetPasscode(): Boolean {
        PasscodeLog.logDebug("DevicePasscodeRepository", "Resetting passcode for device unit id: ${this.unitId}")

        val deferredResult = CompletableDeferred<Any?>()
        withContext(ioDispatcher, NfcWalletResetter(this, deferredResult, null) as suspend CoroutineScope.() -> Any?)
        // Unlike the other operations, the result is cast to a non-null Boolean, so this worker
        // has to complete the deferred with a Boolean.
        return deferredResult.await() as Boolean
    }

    suspend fun setPasscode(
        passCode: String,
        ownerData: PasscodeOwnerData,
        passcodeSource: DevicePasscodeSource
    ): DevicePasscodeResponse? {
        PasscodeLog.logDebug("DevicePasscodeRepository", "Setting passcode for device unit id: ${this.unitId}")

        val deferredResult = CompletableDeferred<Any?>()
        withContext(ioDispatcher) {
            CreateOwnerDataCoroutine(this@DevicePasscodeRepository, ownerData, passCode, deferredResult, passcodeSource)()
        }
        return deferredResult.await() as DevicePasscodeResponse?
    }

    suspend fun verifyPasscode(passCode: String): DevicePasscodeResponse? {
        PasscodeLog.logDebug("DevicePasscodeRepository", "Verifying passcode for device unit id: ${this.unitId}")

        val deferredResult = CompletableDeferred<Any?>()
        withContext(ioDispatcher) { VerifyPasscodeCoroutine(this@DevicePasscodeRepository, passCode, deferredResult)() }
        return deferredResult.await() as DevicePasscodeResponse?
    }

    /** True when the device's wallet holds cards; false when it is empty or can't be read. */
    suspend fun isWalletSetup(): Boolean = WalletStateCoroutine(this)()

    /**
     * A profile with connection type 1 wins even if it is not first: types [2, 1] give the second
     * profile's id, [2, 3] give the first, and an empty list gives null.
     */
    fun findConnectionId(): String? {
        val profiles = deviceInterface.connectionManager.deviceStore.findProfilesByUnitId(unitId)
        // Prefer the profile with connection type 1, otherwise take the first one
        val profile =
            profiles.firstOrNull { it.connectionType == 1 } ?: profiles.firstOrNull()
        return profile?.connectionId
    }

    fun setNfcService(retryCount: Int, connectionIdArg: String? = null) {
        PasscodeLog.logDebug("DevicePasscodeRepository", "Setting NFC service for device unit id $unitId")
        // A connectionIdArg that is passed in skips the profile lookup.
        val connectionId = connectionIdArg ?: findConnectionId()
        if (connectionId != null) {
            val service =
                deviceInterface.connectionManager.deviceStore.getCapability(connectionId, NfcCapabilityService::class.java)
            if (service != null) {
                nfcService.set(service)
                PasscodeLog.logDebug("DevicePasscodeRepository", "NFC service set for device unit id $unitId")
            } else {
                PasscodeLog.logError("DevicePasscodeRepository", "NFC service not found for device unit id $unitId")

                // Only a missing capability leads to a retry, and a count of 0 stops it; a device
                // with no connection id just logs and returns.
                if (retryCount > 0) {
                    launch(block = RetryPasscodeCoroutine(this, connectionId, retryCount))
                }
            }
        } else {
            PasscodeLog.logError(
                "DevicePasscodeRepository",
                "NFC service not found device unit id $unitId not connected"
            )
        }
    }

    /**
     * chipType is read as an unsigned byte and used as an ordinal into NfcChipType.entries, so -1
     * becomes 255 rather than a negative index. Index 0 maps to the first declared entry, and any
     * index at or past the entry count, or a null response, yields INVALID.
     */
    fun NfcCapabilitiesResponse?.toChipType(): NfcChipType {
        if (this == null) {
            return NfcChipType.INVALID
        }
        val index = this.chipType.toUByte().toInt()
        val chipTypes = NfcChipType.entries.toTypedArray()
        return if (index < chipTypes.size) chipTypes[index] else NfcChipType.INVALID
    }

    /**
     * The raw response code is matched against PasscodeResponseCode.code, the first match wins,
     * and an unknown code becomes NOT_RECOGNIZED; success and remainingRetries are copied as they
     * are.
     */
    fun NfcPassCodeResponse.toPasscodeResult(): DevicePasscodeResponse {
        val success = this.isSuccess
        val responseCode = this.responseCode
        val passcodeResponseCode = PasscodeResponseCode.entries.firstOrNull { it.code == responseCode }
            ?: PasscodeResponseCode.NOT_RECOGNIZED
        val remainingRetries = this.remainingRetries
        return DevicePasscodeResponse(success, passcodeResponseCode, remainingRetries)
    }
}
