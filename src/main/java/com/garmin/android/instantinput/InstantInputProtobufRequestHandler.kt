/*
 * Routes instant-input protobuf messages from a connected device to InstantInputAppService. The
 * connection must call start first, which stores the device info and registers the extensions that
 * onProtobufRequest relies on. A start request launches the service, and later messages in the
 * session go to the service's static activeDeviceCallback, keyed by the device's unitId.
 */
package com.garmin.android.instantinput

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.garmin.proto.generated.GDIInstantInput
import com.garmin.proto.generated.GDIInstantInputExtension
import com.garmin.proto.generated.GDISmartProto
import com.google.protobuf.ExtensionRegistryLite
import app.rensalia.proto.DeviceInfo2
import app.rensalia.request.ConnectionLifecycle
import app.rensalia.request.MessengerHandle
import app.rensalia.request.ProtobufHandler
import app.rensalia.request.ProtobufHandler2
import app.rensalia.request.ProtobufRequestContext
import org.slf4j.LoggerFactory

internal class InstantInputProtobufRequestHandler(private val context: Context) : ProtobufHandler,
    ConnectionLifecycle {
    private lateinit var mDeviceInfo: DeviceInfo2
    lateinit var messenger: MessengerHandle

    override fun getConfiguration(): Set<Int> {
        return setOf(34)
    }

    /**
     * Returns false when the preference is off or the extension is absent. Returns true whenever
     * the extension is present, even if the message is only logged.
     */
    override fun onProtobufRequest(smart: GDISmartProto.Smart, responder: ProtobufRequestContext): Boolean {
        val instantInputEnabled = InstantInputManager.PreferenceManager(context).instantInputEnabled
        LoggerFactory.getLogger(TAG).debug("is instant input enabled: " + instantInputEnabled)
        if (!instantInputEnabled) {
            return false
        } else if (smart.hasExtension(GDIInstantInputExtension.instantInputService)) {
            val instantInputService = smart.getExtension(GDIInstantInputExtension.instantInputService)
            if (instantInputService.hasStartRequest()) {
                with(instantInputService.startRequest) {
                    // The session parameters travel as intent extras, so the service gets them
                    // without needing this handler.
                    val startIntent = Intent(context, InstantInputAppService::class.java).apply {
                        action = "action.start"
                        putExtra("extra.device_id", mDeviceInfo.unitId)
                        putExtra("extra.text", content)
                        putExtra("extra.code_page", codePage)
                        putExtra("extra.current_size", contentSize)
                        putExtra("extra.max_size", maxSize)
                        putExtra("extra.command", command)
                    }
                    ContextCompat.startForegroundService(context, startIntent)
                }
            } else {
                // Messages other than a start request need a running session. Without a callback
                // they are dropped but still count as handled.
                val deviceCallback = InstantInputAppService.activeDeviceCallback
                if (deviceCallback == null) {
                    LoggerFactory.getLogger(TAG).warn("No active device callback. Ignore $instantInputService.")
                } else {
                    // Lazy so endRequest is read only after hasEndRequest is true, and at most
                    // once for both end branches.
                    val endCommand = lazy { instantInputService.endRequest.command }
                    when {
                        // The branches are tried in order, so input content wins over an end or
                        // sync request in the same message. An end command that is neither CANCEL
                        // nor CONFIRM falls through to the sync check.
                        instantInputService.hasInputContent() -> with(instantInputService.inputContent) {
                            deviceCallback.onDeviceInput(mDeviceInfo.unitId, content)
                        }

                        instantInputService.hasEndRequest()
                                && endCommand.value == GDIInstantInput.InstantInputEndRequest.Command.CANCEL -> {
                            deviceCallback.onDeviceCancel(mDeviceInfo.unitId)
                        }

                        instantInputService.hasEndRequest()
                                && endCommand.value == GDIInstantInput.InstantInputEndRequest.Command.CONFIRM -> {
                            deviceCallback.onDeviceConfirm(mDeviceInfo.unitId)
                        }

                        instantInputService.hasSyncRequest() -> {
                            deviceCallback.onDeviceSync(mDeviceInfo.unitId)
                        }

                        else -> LoggerFactory.getLogger(TAG).warn("Unexpected instantInputService: $instantInputService")
                    }
                }
            }
            return true
        }

        return false
    }

    override fun start(
        deviceInfo: DeviceInfo2,
        messenger: MessengerHandle,
        extensionRegistry: ExtensionRegistryLite
    ) {
        // onProtobufRequest reads mDeviceInfo, and reading this lateinit property before it is
        // assigned throws.
        mDeviceInfo = deviceInfo
        this.messenger = messenger
        (messenger as ProtobufHandler2).addListener(this)
        // Without this registration, messages parsed with this registry would not expose
        // instantInputService as an extension.
        GDIInstantInputExtension.registerAllExtensions(extensionRegistry)
    }

    override fun close(connectionId: String) {
        // nothing to close
    }

    companion object {
        private const val TAG = "InstantInputProtobufReqHandler"
    }
}
