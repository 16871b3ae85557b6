/*
 * Hosts an InstantInputService inside an Android service and connects it to device start intents,
 * connection events and a bound UI. onCreate builds the inner service, subscribes the
 * session-change callback, publishes the inner service as activeDeviceCallback and registers for
 * connection events through InstantInputManager.delegate. onDestroy undoes those steps.
 * ACTION_START intents pass device request fields to onDeviceStart, and startUI opens
 * InstantInputActivity and puts the service in the foreground with an ongoing notification. Bound
 * clients reach the inner service through LocalBinder, and the foreground state ends when a
 * flagged update finds no current session.
 */
package com.garmin.android.instantinput

import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.connection.ConnectionEvent
import app.connection.ConnectionFailureEvent
import app.connection.DeviceConnectionListener
import app.connection.DisconnectionEvent
import app.util5.AppHelpers
import app.ui.helper.DiveUtils.getRollingFileLogger
import com.garmin.android.instantinput.interfaces.InstantInputAppServiceInterface
import com.garmin.android.instantinput.interfaces.InstantInputDeviceCallback
import com.garmin.android.instantinput.interfaces.InstantInputUserCallback
import com.garmin.android.instantinput.interfaces.SessionInfoInterface
import com.garmin.android.instantinput.interfaces.ViewUpdateInterface
import com.garmin.proto.generated.GDIInstantInput

/**
 * A foreground service for the Instant Input.
 */
class InstantInputAppService : Service(), InstantInputAppServiceInterface {

  /**
   * Callers that build ACTION_START intents use these action and extra keys; the -1 values are
   * sentinels for extras that are missing.
   */
  companion object {
    const val TAG = "InstantInputAppService"

    const val ACTION_START = "action.start"
    const val EXTRA_DEVICE_ID = "extra.device_id"
    const val EXTRA_CONTENT_SIZE = "extra.current_size"
    const val EXTRA_MAX_SIZE = "extra.max_size"
    const val EXTRA_TEXT = "extra.text"
    const val EXTRA_COMMAND = "extra.command"
    const val EXTRA_CODE_PAGE = "extra.code_page"

    const val INVALID_DEVICE_ID = -1L
    const val INVALID_CODE_PAGE = -1
    const val INVALID_SIZE = -1
    /**
     * With FLAG_UPDATE_CURRENT, a later call with this same code and an equal intent updates the
     * existing PendingIntent instead of adding another one.
     */
    private const val UNUSED_REQUEST_CODE = 1

    /**
     * Set in onCreate and cleared in onDestroy, so other code sees the running service's device
     * callback, or null when no instance exists; only this class can assign it.
     */
    var activeDeviceCallback: InstantInputDeviceCallback? = null
      private set
  }

  /**
   * Makes stopForeground run once per session end; each ACTION_START resets it to false.
   */
  private var mHasStopped: Boolean = false
  /**
   * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var mInstantInputService: InstantInputService

  private val sessionChangeCallback = object : ViewUpdateInterface {
    override fun onUpdated(updateFlag: Int) {
      // Only react when bit 0 of the update flags is set
      if (updateFlag and 1 == 0) {
        return
      }

      // Example: updateFlag 3 with a null session and mHasStopped false removes the notification
      // and sets the flag, so a second such update does nothing until the next start.
      if (mInstantInputService.currentSession == null && !mHasStopped) {
        mHasStopped = true
        stopForeground(STOP_FOREGROUND_REMOVE)
      }
    }
  }

  /**
   * Connects and disconnects only ask the inner service to recheck status; connection failures go
   * to AppHelpers.validateDetails and never reach the inner service.
   */
  private val connectionCallback = object : DeviceConnectionListener {
    override fun onDeviceConnected(details: ConnectionEvent) {
      mInstantInputService.onDeviceConnectionStatusChanged()
    }

    override fun onDeviceDisconnected(details: DisconnectionEvent) {
      mInstantInputService.onDeviceConnectionStatusChanged()
    }

    override fun onDeviceConnectingFailure(details: ConnectionFailureEvent) {
      AppHelpers.validateDetails(details)
    }
  }

  /**
   * Returns without going foreground when no delegate is set.
   */
  private fun addToAndroidNotificationBar(context: Context) {
    // Add to Android notification bar
    val delegate = InstantInputManager.delegate ?: return

    val notificationChannelId = delegate.startNotificationChannel()
    val notificationContent = delegate.serviceNotificationContent
    val resultIntent = Intent(context, InstantInputActivity::class.java)
    // SINGLE_TOP reuses the activity if it is already on top; NEW_TASK is needed to start an
    // activity from a non-activity context.
    resultIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
    val resultPendingIntent = PendingIntent.getActivity(
      context,
      UNUSED_REQUEST_CODE,
      resultIntent,
      PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    // The notification is ongoing, public and at maximum priority, and tapping it opens
    // InstantInputActivity through the immutable PendingIntent.
    val notification = NotificationCompat.Builder(context, notificationChannelId)
      .setSmallIcon(notificationContent.icon)
      .setContentTitle(getString(R.string.use_instant_keyboard))
      .setContentText(
        getString(
          R.string.open_app_to_type_more_easily,
          notificationContent.appName
        )
      ).setOngoing(true)
      .setCategory(NotificationCompat.CATEGORY_SERVICE)
      .setPriority(NotificationCompat.PRIORITY_MAX)
      .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
      .setContentIntent(resultPendingIntent)

    // Provide notification for foreground service.
    startForeground(delegate.instantInputServiceId, notification.build())
  }

  override fun onBind(intent: Intent): IBinder {
    // Each bind gets a new LocalBinder; as an inner class it reaches this instance's inner
    // service.
    return LocalBinder()
  }

  override fun onCreate() {
    super.onCreate()
    getRollingFileLogger(TAG).debug("onCreate()")

    // The inner service must exist before the callback is registered and the service is published,
    // because both read it.
    mInstantInputService = InstantInputService(this)
    mInstantInputService.registerCallback(sessionChangeCallback)
    activeDeviceCallback = mInstantInputService
    InstantInputManager.delegate?.addConnectionCallback(connectionCallback)
  }

  override fun onDestroy() {
    // Reverses onCreate so that neither outside code nor connection events reach a destroyed
    // service.
    super.onDestroy()
    getRollingFileLogger(TAG).debug("onDestroy()")
    activeDeviceCallback = null
    mInstantInputService.unregisterCallback(sessionChangeCallback)
    InstantInputManager.delegate?.removeConnectionCallback(connectionCallback)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    if (intent != null && intent.action.isNullOrEmpty().not()) {
      if (intent.action == ACTION_START) {
        // A missing text is empty, as the device's own empty content is.
        val text: String = intent.getStringExtra(EXTRA_TEXT) ?: ""
        // Missing extras fall back to the -1 sentinels and are passed on unchanged; command may be
        // null.
        val deviceId: Long = intent.getLongExtra(EXTRA_DEVICE_ID, INVALID_DEVICE_ID)
        val contentSize = intent.getIntExtra(EXTRA_CONTENT_SIZE, INVALID_SIZE)
        val maxSize = intent.getIntExtra(EXTRA_MAX_SIZE, INVALID_SIZE)
        val codePage = intent.getIntExtra(EXTRA_CODE_PAGE, INVALID_CODE_PAGE)
        // The nullable cast turns a missing extra into null; a value of another type throws
        // ClassCastException.
        val command = intent.getSerializableExtra(
          EXTRA_COMMAND
        ) as GDIInstantInput.InstantInputStartRequest.Command?

        mHasStopped = false
        getRollingFileLogger(TAG).debug(
          "onDeviceStart($deviceId, $codePage, $maxSize, $text,$contentSize, ${command?.name})"
        )
        // mHasStopped was reset just above, so the end of this new session can stop the foreground
        // state again.
        mInstantInputService
          .onDeviceStart(deviceId, codePage, maxSize, text, contentSize, command)
        // START_STICKY asks the system to recreate the service after it is killed; the restart may
        // deliver a null intent, which takes the fallback path below.
        return START_STICKY
      }
    }

    // Null intents, empty actions and unknown actions end here; the superclass result is returned
    // and the intent is not handed to it.
    val startSticky = super.onStartCommand(null, flags, startId)
    getRollingFileLogger(TAG).warn("Unexpected intent action: ${intent?.action}. Ignore this command.")
    return startSticky
  }

  /**
   * The activity starts before the notification is posted. Any exception from either step is
   * logged and not rethrown, and a missing delegate or context does nothing.
   */
  override fun startUI() {
    try {
      InstantInputManager.delegate?.context?.let { context ->
        val it = Intent(
          context,
          InstantInputActivity::class.java
        ).apply { flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK }

        startActivity(it)

        addToAndroidNotificationBar(context)
      }
    } catch (e: Exception) {
      getRollingFileLogger(TAG).error("Failed to start instant input UI: ${e.message}")
    }
  }

  /**
   * Each member logs its call and then forwards it unchanged to the inner service; the binder
   * keeps no state of its own.
   */
  inner class LocalBinder : Binder(), InstantInputUserCallback {

    override val currentSession: SessionInfoInterface?
      get() {
        getRollingFileLogger(TAG).debug("getCurrentSession()")

        return mInstantInputService.currentSession
      }

    override val pendingRequest: SessionInfoInterface?
      get() {
        getRollingFileLogger(TAG).debug("getPendingRequest()")
        return mInstantInputService.pendingRequest
      }

    override fun hasPendingRequest(): Boolean {
      getRollingFileLogger(TAG).debug("hasPendingRequest()")
      return mInstantInputService.hasPendingRequest()
    }

    override fun onUserClose() {
      getRollingFileLogger(TAG).debug("onUserClose()")
      mInstantInputService.onUserClose()
    }

    override fun onUserConfirm() {
      getRollingFileLogger(TAG).debug("onUserConfirm()")
      mInstantInputService.onUserConfirm()
    }

    override fun onUserDismissDeviceBusyDialog() {
      getRollingFileLogger(TAG).debug("onUserDismissDeviceBusyDialog()")
      mInstantInputService.onUserDismissDeviceBusyDialog()
    }

    override fun onUserInput(userInput: String) {
      // The raw input text is written to the rolling file log at debug level.
      getRollingFileLogger(TAG).debug("onUserInput($userInput)")
      mInstantInputService.onUserInput(userInput)
    }

    override fun onUserReplySwitch(isOn: Boolean) {
      getRollingFileLogger(TAG).debug("onUserReplySwitch($isOn)")
      mInstantInputService.onUserReplySwitch(isOn)
    }

    /**
     * Client callbacks sit alongside the service's own sessionChangeCallback on the same inner
     * service.
     */
    override fun registerCallback(callback: ViewUpdateInterface) {
      getRollingFileLogger(TAG).debug("registerCallback()")
      mInstantInputService.registerCallback(callback)
    }

    override fun unregisterCallback(callback: ViewUpdateInterface) {
      getRollingFileLogger(TAG).debug("unregisterCallback()")
      mInstantInputService.unregisterCallback(callback)
    }
  }
}
