/*
 * Handles the passcode part of the device status protobuf service for one device. start must run
 * first: it stores the device info and messenger, registers the protobuf extensions and subscribes
 * this handler for incoming requests. Incoming invalid-attempt and unlocked notifications become
 * callback events paired with the device info. Outgoing calls send a passcode-set notification or
 * a reset request and report whether the device answered with success.
 */
package app.passcode2

import app.device.passcode.PasscodeLog
import app.rensalia.proto.DeviceInfo2
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler
import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.ProtobufRequestContext
import com.garmin.proto.generated.GDIDeviceStatus
import com.garmin.proto.generated.GDIDeviceStatus.AppInitiatedPasscodeSetNotification
import com.garmin.proto.generated.GDIDeviceStatus.DeviceStatusService
import com.garmin.proto.generated.GDIDeviceStatus.PasscodeResponseStatus
import com.garmin.proto.generated.GDIDeviceStatus.ResetPasscodeRequest
import com.garmin.proto.generated.GDIDeviceStatusExtension
import com.garmin.proto.generated.GDIDeviceStatusExtension.deviceStatusService
import com.garmin.proto.generated.GDISmartProto.Smart
import com.google.protobuf.ExtensionRegistryLite

private const val TAG = "DevicePasscodeProtobufHandler"

class DevicePasscodeProtobufHandler(
    val callbacks: (AttemptBase, DeviceInfo2?) -> Unit,
) : ProtobufHandler, ConnectionLifecycle {

    /**
     * Both lateinit fields are set only by start; calling a send method or receiving a request
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var deviceInfo: DeviceInfo2
    private lateinit var messenger: ProtobufHandler2

    /**
     * Builds a Smart message carrying an app-initiated passcode-set notification with the source's
     * value and hands it to sendNotification.
     */
    suspend fun sendAppInitiatedPasscodeSet(passcodeSource: DevicePasscodeSource) {
        PasscodeLog.logDebug(TAG, "sendAppInitiatedPasscodeSetNotification devicePasscodeSource=$passcodeSource deviceInfo=[deviceName ${deviceInfo.deviceName}, unitId ${deviceInfo.unitId}, connectionId ${deviceInfo.connectionId}]")
        messenger.run {
            val smart = Smart.newBuilder().apply {
                val service = DeviceStatusService.newBuilder().setAppInitiatedPasscodeSetNotification(
                    AppInitiatedPasscodeSetNotification.newBuilder()
                        .setSource(passcodeSource.value)
                )
                setExtension(deviceStatusService, service.build())
            }.build()
            sendNotification(smart)
        }
    }

    override fun getConfiguration(): Set<Int> {
        return setOf(112)
    }

    override fun start(
        deviceInfo: DeviceInfo2,
        messenger: MessengerHandle,
        registry: ExtensionRegistryLite,
        )
    {
        this.deviceInfo = deviceInfo as DeviceInfo2
        // This cast throws ClassCastException unless the handle is a ProtobufHandler2, which this
        // class needs for sending messages and adding itself as a listener.
        this.messenger = messenger as ProtobufHandler2
        // Extensions must be registered before messages arrive, or the deviceStatusService
        // extension cannot be read from incoming Smart messages.
        GDIDeviceStatusExtension.registerAllExtensions(registry)
        GDIDeviceStatus.registerAllExtensions(registry)
        this.messenger.addListener(this)
    }

    override fun onProtobufRequest(
        smart: Smart,
        requestContext: ProtobufRequestContext
        ): Boolean
    {
        // Returns false when the message has no device status extension, marking it as not
        // handled.
        val service =
            if (smart.hasExtension(deviceStatusService)) smart.getExtension(deviceStatusService) else null
                ?: return false

        if (service.hasDevicePasscodeInvalidAttemptNotification()) {
            val invalidAttemptNotification = service.devicePasscodeInvalidAttemptNotification
            PasscodeLog.logDebug(TAG, "devicePasscodeInvalidAttemptNotification attemptsRemaining=${invalidAttemptNotification.attemptsRemaining} deviceInfo=[deviceName ${deviceInfo.deviceName}, unitId ${deviceInfo.unitId}, connectionId ${deviceInfo.connectionId}]")
            // For example, attemptsRemaining 3 yields InvalidAttempt(3), while 0 yields
            // CapabilityCache instead of an InvalidAttempt.
            if (invalidAttemptNotification.attemptsRemaining == 0) {
                callbacks(CapabilityCache, deviceInfo)
            } else {
                callbacks(
                    InvalidAttempt(invalidAttemptNotification.attemptsRemaining),
                    deviceInfo
                )
            }
            return true
        } else if (service.hasDeviceUnlockedNotification()) {
            PasscodeLog.logDebug(TAG, "devicePasscodeUnlockedNotification deviceInfo=[deviceName ${deviceInfo.deviceName}, unitId ${deviceInfo.unitId}, connectionId ${deviceInfo.connectionId}]")
            callbacks(AlertItem, deviceInfo)
            return true
        } else {
            // Any other device status message, with neither notification, is left unhandled.
            return false
        }
    }

    /**
     * Sends a reset-passcode request and uses the reply returned by sendMessage: true only when
     * that reply carries a reset response with status SUCCESS, false for a null reply, a reply
     * without the extension or any other status.
     */
    suspend fun sendResetPasscodeRequest(): Boolean {
        PasscodeLog.logDebug(TAG, "sendResetPasscodeRequest deviceInfo=[deviceName ${deviceInfo.deviceName}, unitId ${deviceInfo.unitId}, connectionId ${deviceInfo.connectionId}]")
        val msg = Smart.newBuilder().apply {
            val service = DeviceStatusService.newBuilder().setResetPasscodeRequest(
                ResetPasscodeRequest.newBuilder()
            )
            setExtension(deviceStatusService, service.build())
        }.build()

        val respServ =
            (messenger.sendMessage(msg) as Smart?).let { response ->
                response?.run {
                    if (this.hasExtension(deviceStatusService)) this.getExtension(
                        deviceStatusService
                    ) else null
                }
            }
        val status = respServ?.resetPasscodeResponse?.responseStatus
        PasscodeLog.logDebug(TAG, "sendResetPasscodeRequest responseStatus=$status deviceInfo=[deviceName ${deviceInfo.deviceName}, unitId ${deviceInfo.unitId}, connectionId ${deviceInfo.connectionId}]")
        return when (status) {
            PasscodeResponseStatus.SUCCESS -> true
            else -> false
        }
    }

    /**
     * Nothing is released on close; the stored device info and messenger stay set.
     */
    override fun close(connectionId: String) {
    }
}
