/*
 * Sends an End request carrying CONFIRM or CANCEL to a device and reports through the listener
 * whether the device's End response said SUCCESS. The task launches a coroutine on the operation's
 * own IO scope and resolves the device's address through the manager delegate. It then builds an
 * InstantInputService End request wrapped in a Smart message, sends it with sendMessage and
 * unpacks the reply that call returns.
 */
package com.garmin.android.instantinput.biz

import app.device.GdiClient
import app.rensalia.request.ProtobufHandler2
import com.garmin.android.instantinput.InstantInputManager
import com.garmin.android.instantinput.InstantInputProtobufRequestHandler
import com.garmin.android.library.backgroundtaskmanagement.BackgroundOperation
import com.garmin.android.library.backgroundtaskmanagement.OperationListener
import com.garmin.android.library.backgroundtaskmanagement.OperationTask
import com.garmin.android.library.backgroundtaskmanagement.TaskPriority
import com.garmin.proto.generated.GDIInstantInput
import com.garmin.proto.generated.GDIInstantInputExtension
import com.garmin.proto.generated.GDISmartProto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Operation for sending Instant Input End messages
 */
class SendEndRequestOperation(
    val deviceId: Long,
    val command: GDIInstantInput.InstantInputEndRequest.Command?,
    val endResponseListener: OnEndResponseListener,
    priority: TaskPriority,
    operationListener: OperationListener?
) : BackgroundOperation(priority, operationListener) {

    /**
     * Each operation owns this scope, and under SupervisorJob a failing coroutine does not cancel
     * the others launched on it.
     */
    private var mWorkerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val task = object : OperationTask(this) {

        override fun executeTask() {
            mWorkerScope.launch {
                // Having no delegate or no address for the device counts as a failure: the
                // listener gets false and no request is sent.
                val mac =
                    InstantInputManager.delegate?.getMacAddress(deviceId) ?: run {
                        endResponseListener.onEndResponse(false)
                        return@launch
                    }

                val serviceMessageBuilder = GDIInstantInput.InstantInputService.newBuilder()
                val requestBuilder = GDIInstantInput.InstantInputEndRequest.newBuilder()
                requestBuilder.command = command
                val smart = GDISmartProto.Smart.newBuilder()
                    .setExtension(
                        GDIInstantInputExtension.instantInputService,
                        serviceMessageBuilder.setEndRequest(requestBuilder).build()
                    )
                    .build()

                coroutineScope {
                    try {
                        val handler = GdiClient.getInstance().getCapability(
                            mac,
                            InstantInputProtobufRequestHandler::class.java
                        ) as InstantInputProtobufRequestHandler?
                        val ph = handler?.messenger as ProtobufHandler2?
                        val response = ph?.sendMessage(smart) as GDISmartProto.Smart?
                        val instantInputService = response?.takeIf {
                            it.hasExtension(GDIInstantInputExtension.instantInputService)
                        }?.getExtension(
                            GDIInstantInputExtension.instantInputService
                        )
                        // A missing reply, a reply without the Instant Input extension or a
                        // service message without an End response all lead to false here.
                        if (instantInputService?.hasEndResponse() == true) {
                            val result = instantInputService.endResponse
                            // Only a SUCCESS result reports true, and any other CommandResult
                            // reports false.
                            endResponseListener.onEndResponse(
                                result?.result == GDIInstantInput.CommandResult.SUCCESS
                            )
                        } else {
                            endResponseListener.onEndResponse(false)
                        }
                    } catch (e: Exception) {
                        // Any exception from the capability lookup, the send or the unpacking is
                        // reported as false. For example, a reply that is not a Smart message
                        // fails the cast and ends up here.
                        endResponseListener.onEndResponse(false)
                    }
                }
            }
        }

        // Cancelling does nothing, and a send that has already been launched is not stopped.
        override fun cancelTask() {
        }
    }

    init {
        addTask(task)
    }
}
