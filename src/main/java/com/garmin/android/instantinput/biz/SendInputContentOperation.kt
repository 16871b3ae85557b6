/*
 * Sends a text string and its size to a device as an instant-input protobuf notification, wrapped
 * as a background operation whose single task is registered at construction. executeTask only
 * launches a coroutine on a Default-dispatcher scope and then returns. That coroutine resolves the
 * device's MAC address through InstantInputManager.delegate, nests the content in a Smart message
 * extension and passes it to that device's InstantInputProtobufRequestHandler messenger. A missing
 * delegate, address, handler or messenger ends the send without an error.
 */
package com.garmin.android.instantinput.biz

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import com.garmin.android.instantinput.InstantInputManager
import com.garmin.android.instantinput.InstantInputProtobufRequestHandler
import com.garmin.android.library.backgroundtaskmanagement.BackgroundOperation
import com.garmin.android.library.backgroundtaskmanagement.OperationListener
import com.garmin.android.library.backgroundtaskmanagement.OperationTask
import com.garmin.android.library.backgroundtaskmanagement.TaskPriority
import com.garmin.proto.generated.GDIInstantInput
import com.garmin.proto.generated.GDIInstantInputExtension
import com.garmin.proto.generated.GDISmartProto

import app.device.GdiClient

class SendInputContentOperation(
  val deviceId: Long,
  val text: String,
  val contentSize: Int,
  priority: TaskPriority,
  listener: OperationListener?
) : BackgroundOperation(priority, listener) {

  /**
   * SupervisorJob keeps a failed send from cancelling the scope itself.
   */
  private var mWorkerScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)


  private val task: OperationTask

  init {
    task = object : OperationTask(this@SendInputContentOperation) {
      // Does nothing, so cancellation does not stop a send that executeTask has already launched.
      override fun cancelTask() {
        // noop
      }

      override fun executeTask() {
        mWorkerScope.launch {
          val delegate = InstantInputManager.delegate ?: return@launch
          val macAddress = delegate.getMacAddress(deviceId)
          if (macAddress != null) {
            val instantInputService = GDIInstantInput.InstantInputService.newBuilder()
            val instantInputInputContent = GDIInstantInput.InstantInputMessage.newBuilder()
            instantInputInputContent.setContent(text).setContentSize(contentSize)
            val smart = GDISmartProto.Smart.newBuilder()
              .setExtension(
                GDIInstantInputExtension.instantInputService,
                instantInputService.setInputContent(instantInputInputContent).build()
              ).build()
            val protobufRequestHandler = GdiClient.getInstance()
              .getCapability(macAddress, InstantInputProtobufRequestHandler::class.java)
            // Safe calls drop the message silently when the device lacks this capability or a
            // messenger.
            protobufRequestHandler?.messenger?.sendNotification(smart)
          }
        }
      }
    }
    addTask(task)
  }

}
