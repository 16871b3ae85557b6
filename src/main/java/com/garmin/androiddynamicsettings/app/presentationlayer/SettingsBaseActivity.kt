/*
 * Base for the settings screens. It wraps each screen's layout in a shared frame with a toolbar
 * and runs a progress overlay over that frame. onCreate installs an RxJava global error handler
 * and registers a connectivity receiver, and onDestroy undoes both and dismisses the dialog held
 * in dialogHolder. Subclasses must call setContentView before setupToolbar, showProgressOverlay or
 * showContent, because contentFrame and the toolbar views exist only once the base layout is
 * inflated. showProgressOverlay hides the content and the action bar, and showContent brings them
 * back.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import app.actionbar.DialogAction
import app.dive.adapter.DelegatingAdapter
import android.app.Dialog
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import app.filter.DispatchLambda
import com.garmin.androiddynamicsettings.app.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.google.android.material.snackbar.Snackbar
import app.dive.callbacks.CallbackDispatcher
import app.settings3.DynamicSettingsInitializer
import settings.devicecontrol.BackKeyListener
import app.util2.DynamicSettingsLogger
import menus.MenuHelpers
import io.reactivex.plugins.RxJavaPlugins
import app.dive.lambdas.AppBroadcastReceiver
import support.LogHelper
import app.settings4.DialogCancelAction

abstract class SettingsBaseActivity : AppCompatActivity() {


  internal lateinit var progressDialog: AlertDialog
  private lateinit var contentFrame: FrameLayout
  var snackbar: Snackbar? = null
  private lateinit var connectivityReceiver: AppBroadcastReceiver
  /**
   * Set by setupToolbar. It decides which up indicator is shown and whether onCreateOptionsMenu
   * adds the cancel and confirm items.
   */
  private var actionBarSaveType: DialogAction = DialogAction.Back
  internal open val logger: DynamicSettingsLogger = DynamicSettingsLogger("SettingsBaseActivity", "")
  /**
   * onDestroy treats its payload as a Dialog, dismissing it and clearing it. checkInternet and the
   * progress overlay show their dialogs through it.
   */
  internal val dialogHolder = DelegatingAdapter(10, false)
  /**
   * When false, checkInternet shows a no-internet dialog and returns false.
   */
  var hasInternet = true
  /**
   * Remembers the last cancelable flag passed to showProgressOverlay, so a dialog built later
   * starts with that flag.
   */
  internal var progressCancelable: Boolean = true
  private var rxErrorHandler: Any? = null
  private var previousRxErrorHandler: io.reactivex.functions.Consumer<in Throwable>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    enableEdgeToEdge()
    super.onCreate(savedInstanceState)
    requestedOrientation = DynamicSettingsInitializer.settingsConfig.requestedOrientation
    val dispatchLambda = DispatchLambda(this, 14)
    // Each activity created replaces RxJava's global error handler, so it holds whichever was created last.
    val errorHandler = CallbackDispatcher(dispatchLambda, 24)
    previousRxErrorHandler = RxJavaPlugins.getErrorHandler()
    RxJavaPlugins.setErrorHandler(errorHandler)
    rxErrorHandler = errorHandler
    this.connectivityReceiver = AppBroadcastReceiver(8)
    var filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    registerReceiver(connectivityReceiver, filter)

  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)
    // This runs again after setupToolbar calls invalidateOptionsMenu, so a CancelConfirm type set
    // there takes effect. It always returns true, so the menu is displayed.
    if (actionBarSaveType == DialogAction.CancelConfirm) {
      MenuHelpers.addCancelConfirmItems(menu, this)
    }
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The home/up button acts like the back key, then still passes through to super, whose result
    // is returned.
    if (item.itemId == android.R.id.home) {
      onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }

  final override fun onDestroy() {
    // Skips unregistering when onCreate never got as far as creating the receiver.
    if (::connectivityReceiver.isInitialized) {
      unregisterReceiver(connectivityReceiver)
    }
    // Restores the earlier handler only while this activity's own handler is still installed. For
    // example, A installs hA over h0, then B installs hB over hA; destroying A finds hB current
    // and leaves it in place.
    if (rxErrorHandler != null && RxJavaPlugins.getErrorHandler() === rxErrorHandler) {
      RxJavaPlugins.setErrorHandler(previousRxErrorHandler)
    }
    rxErrorHandler = null
    previousRxErrorHandler = null
    (dialogHolder.payload as Dialog?)?.dismiss()
    dialogHolder.payload = null
    super.onDestroy()
  }

  final override fun onResume() {
    super.onResume()
    connectivityReceiver.target = this
  }


  /**
   * Final, so every subclass layout is inflated into content_frame of the base layout. Inflating
   * with a null parent means the layout_ attributes on the root of the inflated layout are not
   * applied.
   */
  final override fun setContentView(layoutResID: Int) {
    super.setContentView(R.layout.base_layout_preference)
    contentFrame = findViewById(R.id.content_frame)
    val frame = LayoutInflater.from(this).inflate(layoutResID, null)
    contentFrame.addView(frame)
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_container), androidx.media3.extractor.InsetsAndResultCallback(6))
    ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), androidx.media3.extractor.InsetsAndResultCallback(7))

  }

  fun hideProgressOverlay() {
    if (!isFinishing) {
      if (::progressDialog.isInitialized) {
        logger.logDebug("Progress overlay cancelled")
        progressDialog.cancel()

      }
      supportActionBar?.show()
    } else {
      logger.logError("Activity not live", null)
    }
  }

  fun showContent() {
    if (!isFinishing) {
      hideProgressOverlay()
      // This reverses the INVISIBLE set by showProgressOverlay. INVISIBLE kept the content's
      // space, so the layout does not shift when it reappears.
      contentFrame.visibility = View.VISIBLE
    } else {
      logger.logError("Activity not live", null)
    }
  }

  fun checkInternet(): Boolean {
    var status: Boolean = true
    if (!hasInternet) {
      val dialog = LogHelper.transformer.createDialog(
        this,
        getString(R.string.dscl_wifi_no_internet_dialog_title),
        getString(R.string.dscl_Toast_no_internet_connection),
        Pair(getString(R.string.lbl_ok), DialogCancelAction)
      )
      dialogHolder.showDialog(dialog)
      logger.logbackDebug("No Internet.")
      status = false
    }
    return status
  }

  fun createProgressOverlay() {
    logger.logDebug("onCreateProgressOverlay")

    val progressOverlayCustomLayout: Int = DynamicSettingsInitializer.settingsConfig.loadingViewResourceId
    val x = AlertDialog.Builder(this)
    // A positive resource id from the settings config replaces the default loading layout. An id
    // of 0 or less uses default_loading_dialog.
    if (progressOverlayCustomLayout > 0) {
      x.setView(progressOverlayCustomLayout)
      logger.logDebug("set consuming app progress overlay")
    } else {
      x.setView(R.layout.default_loading_dialog)
      logger.logDebug("set default progress overlay")
    }

    progressDialog = x.create()
    progressDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    progressDialog.window?.setDimAmount(0f)


    // The back key cancels the dialog only when progressCancelable is true; touches outside never
    // cancel it.
    progressDialog.setCancelable(progressCancelable)
    progressDialog.setCanceledOnTouchOutside(false)
    progressDialog.setOnKeyListener(BackKeyListener(this, 1))
  }

  fun showProgressOverlay(cancelable: Boolean): Unit {
    if (!isFinishing) {
      progressCancelable = cancelable
      try {
        // The dialog is built once and reused, and only its cancelable flag is refreshed.
        if (::progressDialog.isInitialized) {
          // previous dialog instance is present
          progressDialog.setCancelable(cancelable)
          dialogHolder.showDialog(progressDialog)
          logger.logDebug("Progress overlay shown")
        } else {
          // no previous instance available
          // so creating a new instance
          createProgressOverlay()
          dialogHolder.showDialog(progressDialog)
        }

        supportActionBar?.hide()
      } catch (e: Resources.NotFoundException) {
        logger.logError("Given progress overlay layout in Consuming App is Not Found", null)
      }

      contentFrame.visibility = View.INVISIBLE

    } else {
      logger.logError("Activity not live", null)
    }

  }

  companion object {
    /**
     *  ID assigned to the go Back option
     */
    @JvmStatic
    val backMenuItemId: Int = View.generateViewId()

    /**
     *
     * @param toolBarText Text to be displayed on toolbar
     * @param hasSearch true if search functionality is required.
     */
    @JvmStatic
    fun SettingsBaseActivity.setupToolbar(
      toolBarText: String,
      hasSearch: Boolean = false,
      actionBarSaveType: DialogAction = DialogAction.Back,
    ) {
      // Stored first, so the invalidateOptionsMenu at the end rebuilds the menu for this save
      // type.
      this.actionBarSaveType = actionBarSaveType
      var actionBar = supportActionBar
      val toolbarMain: Toolbar = findViewById(R.id.toolbar)
      val toolbarSearch: Toolbar = findViewById(R.id.toolbar_search)
      val myToolbarHybridPc = findViewById<View>(R.id.hybrid_pc_toolbar_loc)
      // Check whether custom toolbar is provided by consuming application
      if (actionBar == null) {
        if (!hasSearch) {
          setSupportActionBar(toolbarMain)
          logger.logDebug("Added default Toolbar")
        } else {
          setSupportActionBar(toolbarSearch)
          logger.logDebug("Added Search Toolbar")
        }
        actionBar = supportActionBar
      }

      if (DynamicSettingsInitializer.settingsConfig.isActionBarDividerLineRequired) {
        myToolbarHybridPc.visibility = View.VISIBLE
      } else {
        myToolbarHybridPc.visibility = View.GONE
      }

      // The title always goes into the main toolbar's title view, even when the search toolbar was
      // installed.
      val toolTv: StyledTextView = toolbarMain.findViewById(R.id.settings_toolbar_title)
      toolTv.text = toolBarText
      toolTv.typeface = Typeface.create(toolTv.typeface, 600, false) // semi bold

      if (actionBar != null) {
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        actionBar.setDisplayHomeAsUpEnabled(true)
        // Ordinal 0 uses the config back indicator; a null becomes 0, which makes ActionBar use
        // the theme default. Ordinal 1 uses the close indicator. Any other ordinal keeps the
        // current indicator.
        when (this.actionBarSaveType.ordinal) {
          0 -> {
            actionBar.setHomeAsUpIndicator(DynamicSettingsInitializer.settingsConfig.backIndicator ?: 0)
          }

          1 -> {
            actionBar.setHomeAsUpIndicator(DynamicSettingsInitializer.settingsConfig.closeIndicator)
          }
        }

        actionBar.show()
      }
      this.invalidateOptionsMenu()
    }

  }

}
