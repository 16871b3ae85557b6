package com.garmin.androiddynamicsettings.presentationlayer

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.IntentFilter
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.garmin.androiddynamicsettings.baseviews.views.StyledTextView
import com.google.android.material.snackbar.Snackbar
import settingslib.dynamic.core.R
import settingslib.dynamic.core.coordinator.ActivityReference
import settingslib.dynamic.core.sdk.ConnectivityReceiver
import settingslib.dynamic.core.sdk.DynamicSettingsLibrary
import settingslib.dynamic.core.ui.dialog.SettingsDialog
import app.util2.DynamicSettingsLogger
import sharedlib.app.base.activity.state.ActivityHolder

/**
 * This is base activity for all settings activities. it provide base support functionality like internet connectivity,progress bar etc.
 * Must be extended by every Settings Activity
 */
@SuppressLint("Registered")
open class SettingsBaseActivity : AppCompatActivity(), ConnectivityReceiver.InternetConnectivityChangeListener {

    lateinit var contentFrame: FrameLayout
    lateinit var dialog: AlertDialog
    private val logger: DynamicSettingsLogger = DynamicSettingsLogger("SettingsBaseActivity", "")
    private var hasInternet = true
    private var internetSnackbar: Snackbar? = null
    private var isCancelable: Boolean = true
    lateinit var connectivityReceiver: ConnectivityReceiver


    // Inflate content view into the content frame of the base layout.
    override fun setContentView(layoutResID: Int) {
        // Every subclass layout is nested inside the shared app-bar layout. contentFrame is only
        // initialized here, so setContentView must run before any overlay or content method
        // touches it.
        super.setContentView(R.layout.dsl_device_settings_generic_layout_app_bar)
        contentFrame = findViewById(R.id.content_frame)
        val contentView = LayoutInflater.from(this).inflate(layoutResID, null)
        contentFrame.addView(contentView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = DynamicSettingsLibrary.config.screenOrientation
        // Keep a reference to the current settings activity
        ActivityHolder.activityReference = ActivityReference(this)
        // The progress dialog appears as soon as the activity is created. It stays until
        // showContent or hideProgressOverlay is called.
        showProgressDialog()

        // Register internet connectivity BroadcastReceiver
        connectivityReceiver = ConnectivityReceiver()
        // Register the receiver to listen to connectivity changes
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered here and unregistered in onDestroy. The isInitialized check there covers a
        // destroy that happens before this line ran.
        registerReceiver(connectivityReceiver, intentFilter)
    }

    override fun onResume() {
        super.onResume()
        // Register activity to listen to internet connectivity changes
        connectivityReceiver.listener = this
    }

    override fun onDestroy() {
        // Unregister BroadcastReceiver
        if(::connectivityReceiver.isInitialized) {
            unregisterReceiver(connectivityReceiver)
        }
        if (::dialog.isInitialized && dialog.isShowing) {
            dialog.dismiss()
        }
        super.onDestroy()
    }

    override fun onInternetConnectivityChanged(hasInternet: Boolean) {
        // The cached flag is what checkInternetConnection reads. Each loss creates a new snackbar,
        // and a restore dismisses only the most recent one.
        this.hasInternet = hasInternet
        if (!hasInternet) {
            // Show a snackbar when there is no internet connection
            internetSnackbar = Snackbar.make(
                findViewById(R.id.app_container_frame),
                getString(R.string.settings_internet_lost_save_error),
                Snackbar.LENGTH_SHORT
            )
            internetSnackbar?.setBackgroundTint(
                ContextCompat.getColor(
                    this,
                    R.color.settingsColorDialogBackground
                )
            )
            internetSnackbar?.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.settingsColorDialogText
                )
            )
            internetSnackbar?.show()
        } else {
            // Dismiss the snackbar when there is internet connection
            internetSnackbar?.dismiss()
        }
    }

    /**
     * This method is responsible for inserting title to toolbar.
     *
     * @param title required title to be placed in toolbar
     */
    fun setToolbarTitle(title: String) {
        // If support action bar is null at this point, it is because we are not using the
        // right theme or we did not call setContentView first
        var supportActionBar = supportActionBar

        // Both views come from the base layout, so this must be called after setContentView.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val view = findViewById<View>(R.id.action_bar_divider)

        if (supportActionBar == null) {
            setSupportActionBar(toolbar)
            supportActionBar = getSupportActionBar()
        }
        // show the divider if the library configuration asks for it
        if (DynamicSettingsLibrary.config.showToolbarDivider) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
        var titleTextView = toolbar.findViewById<StyledTextView>(R.id.toolbar_title_text_view)
        titleTextView.text = title
        supportActionBar?.let {
            // To show the custom title view in the toolbar
            it.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
            it.setDisplayHomeAsUpEnabled(true)
            DynamicSettingsLibrary.config.backButton?.let { backButton ->
                it.setHomeAsUpIndicator(backButton)
            }
            it.show()
        }
    }

    /**
     * This method is responsible when hasInternet equals to false, then it shows a No Internet dialog.
     *
     * @return boolean returns true if having internet else shows a No Internet dialog.
     */
    fun checkInternetConnection(): Boolean {
        // A false return means the dialog has already been shown. The caller only has to abort.
        return if (hasInternet) {
            true
        } else {
            SettingsDialog.createDialog(
                this,
                getString(R.string.common_network_reachability_error),
                getString(R.string.settings_try_again_internet),
                Pair(getString(R.string.lbl_ok), { dialogInterface: DialogInterface, _: Int ->
                    dialogInterface.cancel()
                })
            ).show()
            logger.e("No Internet.")
            false
        }
    }

    /**
     * This method is responsible to show a Overlay with a semi transparent background of activity.
     * The overlay will have a simple progress bar or content can be over written by consuming app. and alignment can be managed by consuming app.
     */
    fun showProgressOverlay(isCancelable: Boolean = true) {
        if (isActivityLive()) {
            // The flag is stored before showing, so an existing dialog picks up the new
            // cancelability. INVISIBLE keeps the content's layout space while the overlay is up.
            this.isCancelable = isCancelable
            showProgressDialog()
            contentFrame.visibility = View.INVISIBLE
        } else {
            logger.w("Activity not live")
        }
    }

    /**
     * This method is responsible to hide a Overlay with a semi transparent background of activity.
     * The overlay will have a simple progress bar.
     */
    fun hideProgressOverlay() {
        if (isActivityLive()) {
            if (::dialog.isInitialized) {
                logger.d("Progress overlay cancelled")
                // The isInitialized check is needed because dialog creation can fail on a missing
                // layout, leaving dialog unset.
                dialog.cancel()
            }
        }
        else {
            logger.w("Activity not live")
        }
    }

    /**
     * This method is responsible to show the default content frame layout, and hide the progress
     * frame.
     */
    fun showContent() {
        if (isActivityLive()) {
            hideProgressOverlay()
            contentFrame.visibility = View.VISIBLE
        }
    else {
        logger.w("Activity not live")
    }
    }

    /*
     Checks if the activity state is alive or not
     */
    fun isActivityLive(): Boolean{
        // Only the finishing state is checked. A destroyed but not finishing activity still counts
        // as live.
        return !isFinishing
    }

    /*
    Creating alertDialog for view of progress
     */

    fun createProgressOverlay() {
        logger.d("onCreateProgressOverlay")
        val progressView = DynamicSettingsLibrary.config.progressbarLayoutId
        val alertDialogBuilder = AlertDialog.Builder(this)

        when {
            // Any positive id is treated as a custom layout. Zero or a negative value falls back
            // to the default.
            progressView > 0 -> {
                // Use, if consuming app has customized overlay
                alertDialogBuilder.setView(progressView)
                logger.d("set consuming app progress overlay")
            }
            else -> {
                // Use, default progress bar if no custom layout exist
                alertDialogBuilder.setView(R.layout.dsl_loading_view)
                logger.d("set default progress overlay")
            }
        }

        dialog = alertDialogBuilder.create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The transparent window and zero dim mean only the progress view is drawn, and the screen
        // behind it is not darkened.
        dialog.window?.setDimAmount(0f)
        dialog.setCancelable(isCancelable)
        // Touches outside never dismiss the overlay, even when it is cancelable.
        dialog.setCanceledOnTouchOutside(false)

        // Returning true consumes every key while the overlay is visible. Back closes both the
        // dialog and the activity only when cancelable; otherwise back is swallowed.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (isCancelable && keyCode == KeyEvent.KEYCODE_BACK) {
                logger.d("back pressed, dismissing dialog and activity")
                dialog.dismiss()
                finish()
            }
            true
        }
    }

    /*
    Shows the progress dialog, creating it first if it does not exist yet
     */
    fun showProgressDialog() {
        try {
            if (::dialog.isInitialized) {
                dialog.setCancelable(isCancelable)
                dialog.show()
                logger.d("Progress overlay shown")
            } else {
                createProgressOverlay()
                dialog.show()
            }
        } catch (notFound: Resources.NotFoundException) {
            // An invalid custom layout id surfaces here. The activity keeps running with no
            // overlay.
            logger.w("Given progress overlay layout in Consuming App is Not Found")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar home button goes through onBackPressed, so it runs the same save check
            // as the back key.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
