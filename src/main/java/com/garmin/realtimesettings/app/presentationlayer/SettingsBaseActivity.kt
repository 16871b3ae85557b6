package com.garmin.realtimesettings.app.presentationlayer

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import com.garmin.realtimesettings.app.R
import com.garmin.welnonix.app.baseviews.views.StyledTextView
import com.garmin.realtimesettings.app.initialization.WelnoNixInitializerActivity
import com.garmin.welnonix.app.viewmodel.DeviceConnectViewModel
import app.connection.DeviceConnectionListener
import app.devicesync.DeviceSyncHandler2
import app.settings10.UserDialogsHelper
import events.ConnectionLostEvent
import app.device.GdiClient
import app.welnonix.init.WelnoNixInitializer
import insets.OnApplyInsetsListener
import settings.devicecontrol.BackKeyListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dive.lambdas.AppBroadcastReceiver
import app.accessibility.RtsLogger
import app.accessibility.setTextWeight

/**
 * Base for the settings screens: wraps each layout in the shared base layout with its toolbar,
 * watches network and device connectivity, and returns to the initializer when the event bus
 * reports a lost connection.
 */
abstract class SettingsBaseActivity : AppCompatActivity() {

    companion object {
        internal val defaultValue = 0
        private val generatedViewId = View.generateViewId()
    }

    internal open val logger: RtsLogger = RtsLogger("SettingsBaseActivity")

    private lateinit var contentFrame: FrameLayout

    /** The frame that holds the settings content, for the callbacks that show or hide it. */
    internal val contentFrameView: FrameLayout
        get() = contentFrame
    internal lateinit var progressDialog: AlertDialog

    private lateinit var networkConnectivityReceiver: AppBroadcastReceiver
    private lateinit var deviceConnectivityReceiver: DeviceSyncHandler2
    /**
     * Holds the dialog currently shown, if any, so onDestroy can dismiss it.
     */
    private val dialogHolder: DeviceSyncHandler2 = DeviceSyncHandler2(21)

    /**
     * The holder that other classes use to show a dialog on this screen.
     */
    internal val dialogManager: DeviceSyncHandler2
        get() = dialogHolder

    /**
     * Starts true, so checkInternetConnection passes unless this is cleared.
     */
    var hasInternet: Boolean = true

    // Toolbar views, looked up on first use.
    private val toolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.custom_toolbar) }
    private val titleView: StyledTextView by lazy { findViewById<StyledTextView>(R.id.toolbar_title) }
    private val statusView: StyledTextView by lazy { findViewById<StyledTextView>(R.id.toolbar_status) }
    private val leftGuideline: Guideline by lazy { findViewById<Guideline>(R.id.toolbar_left_guideline) }
    private val rightGuideline: Guideline by lazy { findViewById<Guideline>(R.id.toolbar_right_guideline) }

    private val bottomBar: View by lazy { findViewById<View>(R.id.bottom_bar) }

    internal var cancelable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // Draw edge to edge; the insets are applied to the toolbar and the content view.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)
        // Without options the screen cannot be configured: it shows an error and finishes, leaving
        // both receivers uninitialized, which is why onStop checks isInitialized.
        if (WelnoNixInitializer.currentOptions != null) {
            requestedOrientation = WelnoNixInitializer.getOptions().uiOptions.screenOrientation

            networkConnectivityReceiver = AppBroadcastReceiver(3)
            deviceConnectivityReceiver = DeviceSyncHandler2(12)
        } else {
            logger.logLoggerError("No device options", null)
            UserDialogsHelper.showToastDialog(this, getString(R.string.invalid_option_message))
            finish()
        }
    }

    /**
     * Final so every subclass layout ends up inside the base layout with its toolbar and bottom
     * bar.
     */
    final override fun setContentView(layoutResID: Int) {
        // Inflate the base layout.
        super.setContentView(R.layout.settings_base_layout)

        // The given layout is inflated into the base layout's content frame.
        contentFrame = findViewById(R.id.content_frame)
        // Inflated with no parent, so the layout_ params on the layout's root are dropped and the
        // frame's defaults apply.
        val newView = LayoutInflater.from(this).inflate(layoutResID, null)
        contentFrame.addView(newView)
    }

    //to create the progress overlay
    final fun createProgressOverlay() {
        logger.logDebug("onCreateProgressOverlay")
        val option = WelnoNixInitializer.getOptions()


        val progressOverlayAppLayoutId =
            option.uiOptions.customProgressOverlayId

        val builder = AlertDialog.Builder(this)

        // A positive id is taken as the consuming app's own overlay layout; zero or negative falls
        // back to the bundled one.
        if (progressOverlayAppLayoutId > 0) {
            builder.setView(progressOverlayAppLayoutId)
            logger.logDebug("set consuming app progress overlay")
        } else {
            builder.setView(R.layout.layout_progress_overlay_dialog)
            logger.logDebug("set default progress overlay")
        }
        progressDialog = builder.create()
        // Transparent, undimmed window, so only the overlay's own content shows over the screen.
        progressDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        progressDialog.window?.setDimAmount(0f)
        // Cancelable follows the field, but touches outside never dismiss it; key events go to
        // BackKeyListener.
        progressDialog.setCancelable(cancelable)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setOnKeyListener(BackKeyListener(this, 0))
    }

    /**
     * Logs a change of the device connection and, when connected, posts the state to
     * [DeviceConnectViewModel].
     *
     * @param isConnection true if the device is connected.
     */
    final fun postConnectionStatus(isConnection: Boolean) {
        val loggerMsg = "Device Connection Changed: Connected Status = $isConnection"
        logger.logDebug(loggerMsg)
        // A disconnect is only logged; observers of connectionState never receive false from here.
        if (isConnection) {
            // Connected, dispatch callback
            val deviceConnectViewModel = ViewModelProvider(this).get(
                DeviceConnectViewModel::class.java)
            deviceConnectViewModel.connectionState.postValue(isConnection)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun abruptRTSExit(event: ConnectionLostEvent) {
        logger.logError("abruptRTSExit: Something went wrong in RTS library and cannot continue. Error message:" +
                "RTS lost the App communication tunnel.", null)
        Toast.makeText(
            this, getString(R.string.invalid_option_message),
            Toast.LENGTH_SHORT
        ).show()
        // Restarts the initializer with initialization off, so its onResume finishes it at once
        // and ends the settings flow.
        val intent = Intent(this, WelnoNixInitializerActivity::class.java)
        intent.putExtra("RealTimeSettingInitializer_Initialize_Settings", false)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Always returns true so the options menu is shown, whatever the superclass returns.
        return true
    }

    final fun setupToolbar(title: String) {
        // The toolbar has to be the support action bar before getSupportActionBar is read below.
        setSupportActionBar(toolbar)

        // Set up the base toolbar, taking the window insets into account.
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, OnApplyInsetsListener(1))
        // Insets go to the toolbar and the content root separately, since edge to edge lets both
        // draw under the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), OnApplyInsetsListener(2))
        logger.logDebug("Added default Toolbar")

        val actionBar = getSupportActionBar()
        // Set up the title and its description for TalkBack.
        titleView.text = title
        titleView.contentDescription = getString(R.string.title_content_description_a11y, title)
        titleView.setTextWeight(600)
        if (actionBar != null) {
            // With only custom views shown, the built-in title is hidden and titleView carries the
            // title.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            setToolbarLayout(false, false)
            actionBar.show()
        }

        // Rebuilds the menu now that the action bar is set.
        invalidateOptionsMenu()
    }

    /** Adjust the title layout based on whether there's a status and how far the title may extend. */
    final fun setToolbarLayout(showStatus: Boolean, extendTitleToEnd: Boolean) {
        // The up arrow is shown only when there is no status.
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(!showStatus)
        if (showStatus) {
            statusView.visibility = View.VISIBLE
            titleView.gravity = Gravity.CENTER
            // Center the title with the available space.
            leftGuideline.setGuidelinePercent(0.25f)
        } else {
            statusView.visibility = View.GONE
            titleView.gravity = Gravity.START
            // Title can extend all the way to the left side.
            leftGuideline.setGuidelinePercent(0f)
        }
        if (extendTitleToEnd) {
            rightGuideline.setGuidelinePercent(1f)
        } else {
            // Keep the title clear of the last quarter of the toolbar.
            rightGuideline.setGuidelinePercent(0.75f)
        }
    }

    override fun onResume() {
        super.onResume()
        // Register for the network and device connectivity status.
        logger.logDebug("Registered for Network and Device connection status")
        // Listens for the platform connectivity-change broadcast.
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(networkConnectivityReceiver, intentFilter)
        networkConnectivityReceiver.target = this
        val receiver = deviceConnectivityReceiver
        // The delegate is cast to DeviceConnectionListener; any other delegate type throws
        // ClassCastException here.
        GdiClient.getInstance().connectionManager.addListener(
            receiver.delegate as DeviceConnectionListener)
        receiver.owner = this
    }

    final override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    final override fun onStop() {
        // Unregistering before super.onStop stops event delivery before the activity stops.
        EventBus.getDefault().unregister(this)
        super.onStop()

        logger.logDebug("Un-registered for Network and Device connection status")
        // Each unregister has its own try, so a failure in one does not skip the other; failures
        // are only logged.
        try {
            //unregister network broadcast receiver
            if (::networkConnectivityReceiver.isInitialized) {
                unregisterReceiver(networkConnectivityReceiver)
            }
        } catch (ex: Exception) {
            logger.logLoggerError("Received exception to unregister $ex", null)
        }

        try {
            if (::deviceConnectivityReceiver.isInitialized) {
                val receiver = deviceConnectivityReceiver
                GdiClient.getInstance().connectionManager.removeListener(
                    receiver.delegate as DeviceConnectionListener)
                // Cleared so the handler holds no reference to this stopped activity.
                receiver.owner = null
            }
        } catch (ex: Exception) {
            logger.logLoggerError("Received exception to unregister $ex", null)
        }
    }

    override fun onDestroy() {
        (dialogHolder.delegate as Dialog?)?.dismiss()
        dialogHolder.delegate = null
        super.onDestroy()
    }

    /** Handles the "home" button as a back press. */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Called for both the toolbar items and the "home" button.
        if (item.itemId == android.R.id.home) {
            // Home acts like back; the superclass result is still returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Call this method if we need to check Internet connection to process further.
     * Returns true if the connection is there, else an error dialog is shown, the error is logged
     * and false is returned.
     */
    final fun checkInternetConnection(): Boolean {
        //need to check internet connection
       if (!hasInternet) {
            // The dialog is kept in dialogHolder so onDestroy can dismiss it; its OK button does
            // nothing beyond closing it.
            dialogHolder.showDialog(this, UserDialogsHelper.showConfirmDialog(
                this,
                getString(R.string.dialog_cannot_connect_title),
                getString(R.string.dialog_cannot_connect_message),
                Pair(getString(R.string.login_ok),
                    DialogInterface.OnClickListener { _, _ ->})))

            logger.logLoggerError("No Internet.", null)
            return false
        }
        return true
    }
}
