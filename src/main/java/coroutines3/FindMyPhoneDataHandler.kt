/*
 * Answers two incoming device message types for locating the phone: one opens FindMyPhoneActivity
 * to raise the alert, the other opens it with the cancel flag set. start must run before any
 * message arrives, since it creates the logger and coroutine scope, stores the device info and
 * registers this handler for both types. close cancels the scope, which stops pending work. Each
 * message is handled on a background coroutine and answered with an ACK whether or not the
 * activity launch succeeded.
 */
package coroutines3

import android.content.Intent
import app.adapters.AppHelpers
import app.helpers.PairingHelper
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiConnection
import app.rensalia.proto.GfdiResponseMarker
import app.rensalia.proto.GfdiSessionMarker
import com.garmin.gfdi.ResponseStatus
import app.dive.helpers.DiveAppHelpers
import ch.qos.logback.classic.Logger
import com.garmin.android.ancs.AncsProtoHelper
import com.garmin.android.apps.dive.devices.findMyPhone.FindMyPhoneActivity
import gfdi.connection.ResponseChannel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import logging.getRollingFileLogger

/**
 * The responsible actor that responds to GFDI messages for finding the phone data.
 */
class FindMyPhoneDataHandler(private val connection: DiveAppHelpers) : GfdiConnection, ConnectionHandler {

  /**
   * Set in start; any read before that throws UninitializedPropertyAccessException.
   */
  private lateinit var deviceInfo: gfdi.connection.DeviceInfo2
  private lateinit var logger: Logger
  private lateinit var scope: CoroutineScope
  /**
   * start joins this dispatcher with a SupervisorJob, so one failed coroutine does not cancel the
   * others.
   */
  private val coroutineContext: CoroutineContext = Dispatchers.Default

  override fun onMessageReceived(
    messageType: Int,
    payload: ByteArray,
    responseMarker: GfdiResponseMarker
  ) {
    when (messageType) {
      // Find my phone
      5039 -> {
        // A marker of another type makes this cast throw on the calling thread before any
        // coroutine starts, and no ACK is sent.
        val responseChannel = responseMarker as ResponseChannel
        scope.launch {
          try {
            val info = deviceInfo
            // An empty payload fails here and is only logged
            payload[0]
            val context = AppHelpers.getAppContext()
            // The unit id, connection id and device name tell the activity which device the
            // request came from.
            val device = FindMyPhoneActivity.FindMyPhoneDevice(info.unitId, info.connectionId, info.deviceName)
            val intent = Intent(context, FindMyPhoneActivity::class.java)
            intent.putExtra("DeviceKey", device)
            intent.putExtra("CancelAlertKey", false)
            // Needed because the start comes from the application context, not from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppHelpers.getAppContext().startActivity(intent)
          } catch (e: Exception) {
            logger.error("Error occurred when calling onFindMyPhoneMessage()", e)
          }
          // Runs after the catch, so the device gets an ACK even when the launch failed.
          sendAck(responseChannel)
        }
      }

      // Cancel find my phone
      5040 -> {
        val responseChannel = responseMarker as ResponseChannel
        scope.launch {
          try {
            val info = deviceInfo
            val context = AppHelpers.getAppContext()
            val device = FindMyPhoneActivity.FindMyPhoneDevice(info.unitId, info.connectionId, info.deviceName)
            val intent = Intent(context, FindMyPhoneActivity::class.java)
            intent.putExtra("DeviceKey", device)
            // Same launch as the find message but with the cancel flag true, and the payload is
            // not read.
            intent.putExtra("CancelAlertKey", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            AppHelpers.getAppContext().startActivity(intent)
          } catch (e: Exception) {
            logger.error("Error occurred when calling onCancelFindMyPhoneMessage()", e)
          }
          sendAck(responseChannel)
        }
      }

      else -> {
        // No response is sent for any other type.
        logger.warn("Unsupported message type: $messageType")
      }
    }
  }

  /**
   * A failed send is logged and swallowed, so the error does not escape the coroutine.
   */
  suspend fun sendAck(responseChannel: ResponseChannel) {
    try {
      responseChannel.send(ResponseStatus.ACK)
    } catch (e: Exception) {
      logger.error("Failed to send response", e)
    }
  }

  override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) {
    logger = getRollingFileLogger("FindMyPhoneDataHandler")
    scope = AncsProtoHelper.createCoroutineScope("FindMyPhoneDataHandler", coroutineContext + kotlinx.coroutines.SupervisorJob())
    // Both casts need the concrete connection types and throw ClassCastException otherwise.
    this.deviceInfo = deviceInfo as gfdi.connection.DeviceInfo2
    (messenger as gfdi.connection.GfdiConnection).run {
      addListener(5039, this@FindMyPhoneDataHandler)
      addListener(5040, this@FindMyPhoneDataHandler)
    }
  }

  override fun close(connectionId: String) {
    // connectionId is ignored, and every pending coroutine is cancelled, including ACKs not yet
    // sent.
    scope.cancel("FindMyPhoneDataHandler closed")
  }

  override fun getConfiguration(): Set<*> = PairingHelper.singletonSet(8)
}
