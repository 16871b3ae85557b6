/*
 * Turns Instant Input actions for a device into background operations and queues them with
 * OperationRegistry, passing itself as each operation's listener. Every method builds one
 * operation at background priority, registers it and returns the Long the registry gives back.
 * None of them waits for the operation to run.
 */
package com.garmin.android.instantinput.biz

import com.garmin.android.library.backgroundtaskmanagement.BaseOperationListener
import com.garmin.android.library.backgroundtaskmanagement.OperationRegistry
import com.garmin.android.library.backgroundtaskmanagement.TaskPriority
import com.garmin.proto.generated.GDIInstantInput

/**
 * Performs remote operations by pushing a background operation onto the background thread to run.
 */
class InstantInputBizManager : BaseOperationListener() {

    fun confirmInstantInput(deviceId: Long, onEndResponseListener: OnEndResponseListener): Long {
        // Sends CONFIRM as the End command, and the listener learns whether the device answered
        // with SUCCESS.
        val operation = SendEndRequestOperation(
            deviceId,
            GDIInstantInput.InstantInputEndRequest.Command.CONFIRM,
            onEndResponseListener,
            TaskPriority.BACKGROUND_PRIORITY,
            this
        )
        return OperationRegistry.register(operation)
    }

    fun cancelInstantInput(deviceId: Long, onEndResponseListener: OnEndResponseListener): Long {
        // Works like confirmInstantInput, but with CANCEL as the End command.
        val operation = SendEndRequestOperation(
            deviceId,
            GDIInstantInput.InstantInputEndRequest.Command.CANCEL,
            onEndResponseListener,
            TaskPriority.BACKGROUND_PRIORITY,
            this
        )
        return OperationRegistry.register(operation)
    }

    /**
     * isEndResponse picks the reply type: false, the default, answers a Start request and true
     * answers an End request, with result carried in either.
     */
    fun replyStartOrEndResponse(deviceId: Long, result: GDIInstantInput.CommandResult, isEndResponse: Boolean = false): Long {
        val operation = ReplyStartOrEndResponseOperation(
            deviceId,
            result,
            TaskPriority.BACKGROUND_PRIORITY,
            this,
            isEndResponse
        )
        return OperationRegistry.register(operation)
    }

    fun typeText(deviceId: Long, text: String, currentSize: Int) : Long {
        // currentSize is passed on as given and is not recomputed from text here.
        val operation = SendInputContentOperation(
            deviceId,
            text,
            currentSize,
            TaskPriority.BACKGROUND_PRIORITY,
            this
        )
        return OperationRegistry.register(operation)
    }
}
