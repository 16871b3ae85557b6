/*
 * A full-screen activity that makes the phone ring, vibrate and blink its flash when a paired
 * device asks to find it. onCreate reads a FindMyPhoneDevice from the intent, binds the layout and
 * asks for camera and vibrate permissions. It then either starts the alert, a 256-second timeout
 * and a notification, or, when the intent carries the cancel flag, calls stopAlerting at once. The
 * notification's tap intent reopens this activity with that flag set, and onNewIntent handles the
 * same two cases when an intent reaches the existing instance. stopAlerting is the shared
 * teardown: it cancels the timer, stops sound, vibration and flash through PairingHelper, and
 * finishes. The media player, flash task and previous volume are stored on the object from
 * PairingHelper.getPhoneUtil rather than in this activity.
 */
package com.garmin.android.apps.dive.devices.findMyPhone

import android.app.Activity
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.Vibrator
import android.util.Log
import android.view.Window
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.adapters.AppHelpers
import app.binding.LayoutBinding
import app.dive.util3.NotificationUtil
import app.factory.FlashBlinkTask
import app.factory.FindMyPhoneClickListener
import app.factory.TaskRunnable
import app.factory.TimerTaskRunner
import app.galmerel.DiveGdiProxy
import app.helpers.PairingHelper
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.DiveNotificationChannel
import java.util.Timer

class FindMyPhoneActivity : Activity(), ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Built in onCreate; first holds the stop button and second the information text view, which
     * the casts below depend on.
     */
    private lateinit var mBinding: LayoutBinding
    /**
     * Starts as an unscheduled Timer, so onDestroy still tears down if no alert was started;
     * stopAlerting sets it to null.
     */
    private var alertTimer: Timer? = Timer()
    private val unitIds = HashSet<Long>()
    /**
     * Read from CANCEL_ALERT_KEY on every intent; showAlertNotification's tap intent sets it to
     * true.
     */
    private var cancelAlertRequested = false

    /**
     * Replaced on each new intent and written back into the notification's tap intent.
     */
    private lateinit var mDevice: FindMyPhoneDevice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Save key from intent.
        val deviceKeyBundle = intent.getParcelableExtra<Parcelable>(FIND_MY_PHONE_DEVICE_KEY)
        // Any extra that is not a FindMyPhoneDevice, including a missing one, ends as null and the
        // elvis throws, so the activity cannot run without a device.
        mDevice = if (deviceKeyBundle is FindMyPhoneDevice) deviceKeyBundle else null
            ?: throw IllegalArgumentException("Null deviceKey from intent")

        cancelAlertRequested = intent.getBooleanExtra(CANCEL_ALERT_KEY, false)

        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        // bind the layout's views; a missing view is an error
        val view = layoutInflater.inflate(R.layout.activity_find_my_phone, null, false)
        val stopAlertButton = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.stopAlertButton)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.stopAlertButton)
            )
        val informationTextView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.informationTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.informationTextView)
            )
        val layout = view as LinearLayout
        mBinding = LayoutBinding(layout, stopAlertButton, informationTextView, 10)
        setContentView(layout)

        // requestPermissions returns before the user answers, so the grant checks later in this
        // onCreate see the state from before the request.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST
            )
        }

        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(android.Manifest.permission.VIBRATE),
                VIBRATE_PERMISSION_REQUEST
            )
        }

        // set up methods to be run when buttons are clicked
        (mBinding.second as AppCompatTextView).setOnClickListener (FindMyPhoneClickListener(this, 0))
        (mBinding.first as AppCompatButton).setOnClickListener (FindMyPhoneClickListener(this, 1))

        unitIds.add(mDevice.unitId)

        if (!cancelAlertRequested) {
            // turn on flash and vibration, but only if we have permission to access the camera and vibration,
            // then turn on sound
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                val phoneUtil = PairingHelper.getPhoneUtil()
                // Without flash hardware, blinking is skipped with only a warning, and the rest of
                // the alert still runs.
                if (!AppHelpers.getAppContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                    Log.w("f", "This Android device does not have system feature [android.hardware.camera.flash].")
                } else {
                    val flashTask = FlashBlinkTask()
                    phoneUtil.flashTask = flashTask
                    // The task runs on the shared thread pool and is kept on phoneUtil rather than
                    // in a local.
                    flashTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                }
            }

            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
                val vibrationService =
                    AppHelpers.getAppContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // vibrate for 1s, pause for 0.6s, repeat
                vibrationService.vibrate(longArrayOf(0, 1000, 600), 0)
            }

            val phoneUtil = PairingHelper.getPhoneUtil()
            val audioManager = AppHelpers.getAppContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // output device types of headsets, headphones and Bluetooth/USB audio
            val headphoneTypes = listOf(8, 7, 3, 4, 11, 22)
            val outputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            var headphonesConnected = false
            // The loop stops at the first matching output, so one headphone device is enough.
            for (outputDevice in outputDevices) {
                if (headphoneTypes.contains(outputDevice.type)) {
                    headphonesConnected = true
                    break
                }
            }
            // remember the volume, then play at full volume (half volume with headphones)
            phoneUtil.previousVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // If the stream maximum is 15, headphones get 15 / 2 = 7 through integer division and
            // the speaker gets 15; flag 0 shows no volume UI.
            audioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                if (headphonesConnected) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2
                else audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                0
            )
            val mediaPlayer = MediaPlayer()
            // The player is stored on phoneUtil before setup, so it stays reachable even when
            // setup fails.
            phoneUtil.mediaPlayer = mediaPlayer
            try {
                val context = AppHelpers.getAppContext()
                // Builds an android.resource URI from the package name and the raw resource id.
                val uri = Uri.parse("android.resource://" + AppHelpers.getAppContext().packageName + "/" + R.raw.find_my_phone_alert)
                mediaPlayer.setDataSource(context, uri)
                mediaPlayer.setAudioAttributes(
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
                )
                // Looping keeps the sound going until something stops the player; prepare is
                // synchronous, which suits a local resource.
                mediaPlayer.isLooping = true
                mediaPlayer.prepare()
                mediaPlayer.start()
            } catch (e: Exception) {
                Log.d("f", "Error playing audio file with resource ID [${R.raw.find_my_phone_alert}].")
            }

            // stop alarm after 4 minutes and 16 seconds
            alertTimer = Timer()
            val stopThread = Thread(TaskRunnable(this, 0))
            // A one-shot delay of 256000 ms, which is 256 s; onNewIntent replaces it with a fresh
            // countdown.
            alertTimer?.schedule(TimerTaskRunner(stopThread, 0), 256000L)

            showAlertNotification()
        } else {
            // Cancel request received. Cancel the alert
            stopAlerting()
        }

        // Touches outside the window do not dismiss the activity.
        setFinishOnTouchOutside(false)

        // we need a completed handshake with the device to use the FMP service
        // If we don't have it, finish
        if (!DiveGdiProxy.isDeviceHandshakeCompleted(mDevice.bleMacAddress!!)) {
            finish()
        }
        else {
            // The device name fills the format placeholder in the information text.
            val infoString = String.format(resources.getString(R.string.findMyPhoneInformationText), mDevice.deviceName)
            (mBinding.second as AppCompatTextView).text = infoString
        }
    }

    override fun onDestroy() {
        // When this activity is destroyed, all resources must be cleaned up
        if (alertTimer != null) {
            stopAlerting()
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id removes whichever alert notification this activity last posted.
        notificationManager.cancel(ALERT_NOTIFICATION_ID)

        super.onDestroy()
    }

    override fun onNewIntent(newIntent: Intent) {
        // We now have a new key from the intent, and have the new device so update it
        super.onNewIntent(newIntent)

        val deviceKeyBundle = newIntent.getParcelableExtra<Parcelable>(FIND_MY_PHONE_DEVICE_KEY)
        // The same extraction rule as in onCreate: a missing or wrong-typed extra throws.
        mDevice = if (deviceKeyBundle is FindMyPhoneDevice) deviceKeyBundle else null
            ?: throw IllegalArgumentException("Null deviceKey from intent")

        cancelAlertRequested = newIntent.getBooleanExtra(CANCEL_ALERT_KEY, false)

        if (!cancelAlertRequested) {
            // we need a completed handshake with the device to use the FMP service
            // If we don't have it, finish
            if (!DiveGdiProxy.isDeviceHandshakeCompleted(mDevice.bleMacAddress!!)) {
                finish()
            }
            else {
                // reset our alert timer
                alertTimer?.cancel()
                // A cancelled java.util.Timer cannot schedule again, so a new Timer is created.
                alertTimer?.purge()
                alertTimer = null
                alertTimer = Timer()
                // Restarts the full 256-second countdown from this request.
                alertTimer!!.schedule(TimerTaskRunner(Thread(TaskRunnable(this, 0)), 0), 256000L)

                // show the notification again
                showAlertNotification()
            }
        }
        else {
            // Cancel request received. Cancel the alert
            PairingHelper.stopPhoneAlarm()

            val vibrationService =
                AppHelpers.getAppContext().getSystemService(VIBRATOR_SERVICE) as Vibrator
            vibrationService.cancel()

            PairingHelper.stopPhoneFlashing()

            stopAlerting()
        }
    }

    /**
     * Cancelling the timer first keeps a pending timeout from firing later. Sound, vibration and
     * flash are then stopped, and the activity finishes. Callers include the cancel paths of
     * onCreate and onNewIntent, and onDestroy.
     */
    fun stopAlerting() {
        // This is the main offloader for handling both terminating the alert as well as the activity
        // Cancel
        alertTimer?.cancel()
        alertTimer?.purge()
        alertTimer = null

        PairingHelper.stopPhoneAlarm()

        val vibrationService =
            AppHelpers.getAppContext().getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrationService.cancel()

        PairingHelper.stopPhoneFlashing()

        finish()
    }

    /**
     * Only logs the result; nothing starts here, so a later grant does not add flash or vibration
     * to a running alert. An empty grantResults counts as denied.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == CAMERA_PERMISSION_REQUEST) {
            val permissionGranted = grantResults.isNotEmpty() && grantResults.all { result -> result == PackageManager.PERMISSION_GRANTED }

            Log.d("FindMyPhoneActivity", "Camera access " + permissionGranted)
        }

        if (requestCode == VIBRATE_PERMISSION_REQUEST) {
            val permissionGranted = grantResults.isNotEmpty() && grantResults.all { result -> result == PackageManager.PERMISSION_GRANTED }

            Log.d("FindMyPhoneActivity", "Vibration access " + permissionGranted)
        }
    }

    fun showAlertNotification() {
        // Setup intent
        val intent = Intent(AppHelpers.getAppContext(), FindMyPhoneActivity::class.java)
        intent.putExtra(FIND_MY_PHONE_DEVICE_KEY, mDevice)
        intent.putExtra(CANCEL_ALERT_KEY, true)

        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // latest device is carried; NO_FLAGS serves as request code 0.
        val contentIntent = PendingIntent.getActivity(
            this, NO_FLAGS, intent, PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )

        // A fixed id means re-posting replaces the previous alert notification, and onDestroy can
        // cancel it.
        val id = ALERT_NOTIFICATION_ID
        val notificationContext = AppHelpers.getAppContext()
        val notificationTitle = getString(R.string.tile_path_name)
        val notificationBody = getString(R.string.findMyPhoneAlertText, mDevice.deviceName)

        val findMyPhoneChannel =
            DiveNotificationChannel.FindMyPhone
        val notification = NotificationUtil.buildNotification(
            notificationContext, notificationTitle, notificationBody,
            contentIntent, findMyPhoneChannel, false
        )

        NotificationUtil.notifyIfPermitted(
            AppHelpers.getAppContext(),
            notification,
            id,
            findMyPhoneChannel
        )
    }

    /**
     * The Parcelable payload passed in intent extras. writeToParcel writes unitId, address and
     * name in that order, and FindMyPhoneDeviceCreator reads them back in the same order.
     * describeContents returns 0 because no file descriptors are written.
     */
    data class FindMyPhoneDevice(val unitId: Long, val bleMacAddress: String?, val deviceName: String) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(unitId)
            dest.writeString(bleMacAddress)
            dest.writeString(deviceName)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FindMyPhoneDevice> = FindMyPhoneDeviceCreator()
        }
    }

    companion object {
        const val NO_FLAGS = 0
        /**
         * Extra keys shared by onCreate, onNewIntent and showAlertNotification.
         */
        private const val FIND_MY_PHONE_DEVICE_KEY = "DeviceKey"
        private const val CANCEL_ALERT_KEY = "CancelAlertKey"
        /**
         * Distinct request codes let onRequestPermissionsResult tell the two permission answers
         * apart.
         */
        private const val CAMERA_PERMISSION_REQUEST = 110
        private const val VIBRATE_PERMISSION_REQUEST = 111
        private const val ALERT_NOTIFICATION_ID = 204
    }
}
