/*
 * Sends the phone's reply to a device's Start or End request as a one-way notification, without
 * waiting for any response. The task launches a coroutine on the operation's own IO scope and
 * looks up the device's address through the manager delegate. It then wraps the result in an
 * InstantInputService message inside a Smart message and hands that to the device's protobuf
 * messenger.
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
import kotlinx.coroutines.launch

/**
 * Operation for sending Instant Input Response messages
 */
class ReplyStartOrEndResponseOperation(
    val deviceId: Long,
    val result: GDIInstantInput.CommandResult,
    priority: TaskPriority,
    operationListener: OperationListener?,
    val isEndResponse: Boolean = false
) : BackgroundOperation(priority, operationListener) {

    /**
     * Each operation owns this scope, and under SupervisorJob a failing coroutine does not cancel
     * the others launched on it.
     */
    private var mWorkerScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val task = object : OperationTask(this) {

        override fun executeTask() {
            // executeTask returns as soon as the coroutine is launched, so the task finishes
            // before the notification is actually sent.
            mWorkerScope.launch {
                // If there is no delegate or no address for the device, the coroutine ends here,
                // nothing is sent and no error is reported.
                val mac =
                    InstantInputManager.delegate?.getMacAddress(deviceId) ?: return@launch
                val serviceMessageBuilder = GDIInstantInput.InstantInputService.newBuilder()

                // A reply to the device's End request is wrapped as an end response, any other as a
                // start response.
                val responseBuilder = GDIInstantInput.InstantInputStartResponse.newBuilder()
                // The Start response builder is filled every time but used only when isEndResponse
                // is false; the End branch builds its own message with the same result.
                responseBuilder.result = result
                if (isEndResponse) serviceMessageBuilder.setEndResponse(GDIInstantInput.InstantInputEndResponse.newBuilder().setResult(result))
                else serviceMessageBuilder.setStartResponse(responseBuilder)
                val smart = GDISmartProto.Smart.newBuilder()
                    .setExtension(GDIInstantInputExtension.instantInputService, serviceMessageBuilder.build())
                    .build()
                // If the device has no InstantInputProtobufRequestHandler capability or its
                // messenger is absent, the ?. calls skip the send without any signal.
                val handler =
                    GdiClient.getInstance().getCapability(
                        mac,
                        InstantInputProtobufRequestHandler::class.java
                    ) as InstantInputProtobufRequestHandler?
                val ph = handler?.messenger as ProtobufHandler2?
                ph?.sendNotification(smart)
            }
        }

        // Cancelling does nothing, and a coroutine that has already been launched keeps running.
        override fun cancelTask() {
        }
    }

    init {
        addTask(task)
    }
}
