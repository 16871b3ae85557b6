/*
 * Shows one device record passed in the launching intent and lets the user connect to it, view its
 * sync data, open its options, or remove it. onCreate binds the layout's views by hand, stores the
 * record in mTsb, wires row clicks and the bottom bar, and starts the first state observer and
 * coroutines. onResume starts a load coroutine on every resume. updateUi and onCreateOptionsMenu
 * both set the help action's visibility from isTsbRegistered, because either one may run first.
 * Removal ends in deleteTsbAndFinish, and a selected tab from a nested screen is passed back to
 * the caller through onActivityResult.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.R
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import banner.BannerClickListener
import binding.ComponentHolder
import app.callbacks2.CallbackDispatcher
import clicks.DebouncedClicks
import app.diagnostic.support.ActionCollector
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectWithLifecycle
import com.garmin.android.apps.dive.ui.common.ErrorMessageItem
import com.garmin.android.apps.dive.util.RequestCodeGenerator
import com.garmin.android.apps.dive.ui.common.ImageTitleSubtitleImageRow
import com.garmin.android.apps.dive.ui.common.RowConfig
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.tsb.NestedTsbActivity
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar
import com.garmin.android.apps.dive.ui.tsb.TsbIntroActivity
import com.garmin.android.apps.dive.util.MenuIcon
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import com.garmin.android.apps.dive.util.addMenuItem
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import com.garmin.android.apps.dive.util.permissions.PermissionGroupStatus
import app.dive.util.CommonUtils
import dialogs.DialogFactory
import app.flow.Providers
import app.network.NetworkMonitor
import app.devicescan.prereq.DialogClickListener
import dialogbuttons.TsbNegativeClickListener
import app.dive.util3.LocationUtil
import java.text.NumberFormat
import kotlin.concurrent.withLock
import app.auth4.LiveDataObserver
import app.clicks.ObserverRouter
import app.devicesetup.SwitchProvider
import app.dive.util3.SsoUtil
import tsb.ui.ContextDialogClickListener
import tsb.ui.FetchSessionsCoroutine
import tsb.ui.InitTsbCoroutine
import tsb.ui.LoadTsbCoroutine
import tsb.ui.TsbActivityClickListener
import tsb.ui.TsbDialogClickListener
import app.tsb.PruneTsbCacheTask
import app.tsb.TsbConnectionManager
import app.tsb.TsbRepository
import app.lifecycle3.UnitConversions
import views.ViewVisibility

class TsbActivity : NestedTsbActivity() {
    companion object {
        /**
         * These ids are generated once, when the companion is initialised, so they are unique in
         * the process and shared by every instance; onOptionsItemSelected matches clicks against
         * overflowMenuItemId.
         */
        val fitMenuItemId: Int = View.generateViewId()
        val overflowMenuItemId: Int = View.generateViewId()
        /**
         * These values are taken from the generator once, at companion initialisation, so every
         * instance of this activity uses the same pair of codes.
         */
        private val TAB_REQUEST_CODE = RequestCodeGenerator.nextRequestCode()
        private val PERMISSION_REQUEST_CODE = RequestCodeGenerator.nextRequestCode()

        /**
         * Opens [tsb]. [openMessagingTabOnConnect] marks an opening from a message link
         * ("messageLinkKey").
         */
        fun createTsbIntent(context: Context, tsb: Tsb, openMessagingTabOnConnect: Boolean = false): Intent =
            Intent(context, TsbActivity::class.java)
                .putExtra("TsbKey", tsb)
                .putExtra("messageLinkKey", openMessagingTabOnConnect)
    }

    /**
     * Assigned in onCreate from the views found there; bottomNavBar, updateUi and the click wiring
     * read it, so none of them may run before that assignment.
     */
    lateinit var mBinding: ComponentHolder

    /**
     * Set from the "TsbKey" extra in onCreate; every method that reads the unit id, display name
     * or wifi name depends on that extra having been present.
     */
    lateinit var mTsb: Tsb

    /**
     * Converts the connection manager's state flow to LiveData; onCreate attaches the observer.
     */
    val stateLiveData = TsbConnectionManager.connectedTsbState.asLiveData()
    val viewModel: TsbViewModel by viewModels()
    /**
     * Holds the join-wifi dialog built in onRequestPermissionsResult, and stays null until that
     * dialog is shown.
     */
    var dialog: AlertDialog? = null
    /**
     * Null until onCreateOptionsMenu runs, so the first updateUi call from onCreate skips the
     * visibility update, and the menu callback repeats it.
     */
    var actionMenuItem: MenuItem? = null
    /**
     * Each request code is distinct, so onActivityResult and onRequestPermissionsResult can tell
     * their own requests apart from ones handled by the parent. They come from the companion, so a
     * re-created activity still matches the answers.
     */
    val tabRequestCode = TAB_REQUEST_CODE

    /**
     * onRequestPermissionsResult handles only answers carrying this code and passes every other
     * code to the parent.
     */
    val permissionRequestCode = PERMISSION_REQUEST_CODE
    /**
     * Both coarse and fine location are listed.
     */
    val requiredPermissions = listOf(
        AndroidPermission.CoarseLocation,
        AndroidPermission.FineLocation
    )

    /**
     * Casts the bar stored in mBinding, so it is usable only after onCreate has built the holder.
     */
    override val bottomNavBar: TsbBottomNavBar
        get() = mBinding.tsbBottomNavBar as TsbBottomNavBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentLayout returns the inflated root, which every lookup below searches.
        val view = setContentLayout(R.layout.activity_tsb)

        // Same failure as generated view binding when a required child view is absent
        fun missingView(id: Int): NullPointerException {
            // getResourceName returns the full qualified name of the id, which makes the message
            // point at the exact view that is missing.
            val resourceName = view.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: " + resourceName)
        }

        // Each lookup throws at once if its view is absent, so the layout must contain all eight
        // ids before the holder can be built.
        val bar = ViewBindings.findChildViewById<TsbBottomNavBar>(view, R.id.tsb_activity_bottom_nav_bar)
            ?: throw missingView(R.id.tsb_activity_bottom_nav_bar)
        val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tsb_activity_title)
            ?: throw missingView(R.id.tsb_activity_title)
        val syncRow = ViewBindings.findChildViewById<ImageTitleSubtitleImageRow>(view, R.id.tsb_sync_data_item)
            ?: throw missingView(R.id.tsb_sync_data_item)
        val deleteRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.tsb_delete_data_item)
            ?: throw missingView(R.id.tsb_delete_data_item)
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.tsb_device_image)
            ?: throw missingView(R.id.tsb_device_image)
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.tsb_device_name)
            ?: throw missingView(R.id.tsb_device_name)
        val secondRow = ViewBindings.findChildViewById<ImageTitleSubtitleImageRow>(view, R.id.tsb_device_item)
            ?: throw missingView(R.id.tsb_device_item)
        val thirdRow = ViewBindings.findChildViewById<ImageTitleSubtitleImageRow>(view, R.id.tsb_options_item)
            ?: throw missingView(R.id.tsb_options_item)
        // The root is cast to ConstraintLayout, so a layout with a different root type fails here
        // with a ClassCastException.
        mBinding = ComponentHolder(
            view as ConstraintLayout, bar, titleView, syncRow, deleteRow, imageView, textView,
            secondRow, thirdRow
        )
        title = getString(R.string.tsb_activity_title)

        // Without the extra, onCreate returns here: mTsb stays uninitialised and none of the
        // listeners, observers or coroutines below are set up.
        val tsbData = intent.getParcelableExtra<Tsb>("TsbKey")
        if (tsbData == null) {
            return
        }
        mTsb = tsbData

        // A refresh is requested only when no connection exists; an existing connection is left as
        // it is.
        if (!TsbConnectionManager.isConnected) {
            TsbConnectionManager.refreshConnection()
        }

        // When integerValue is non-null, the device row is hidden and the bottom bar is shown
        // further down. When it is null, the device row gets its title, tinted icon and click
        // listener, and the bar is hidden.
        if (integerValue != null) {
            ViewVisibility.setVisible(mBinding.tsbDeviceItem as ImageTitleSubtitleImageRow, false)
        } else {
            (mBinding.tsbDeviceItem as ImageTitleSubtitleImageRow).setConfig(
                RowConfig(
                    getString(R.string.tsb_activity_string_0e45, "Descent S1"),
                    icon = ContextCompat.getDrawable(this, R.drawable.s1_smart_dive_computer),
                    iconTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.carousel_dot_active))
                )
            )
            (mBinding.tsbDeviceItem as ImageTitleSubtitleImageRow).setOnClickListener(TsbActivityClickListener(this, 0))
        }

        (mBinding.syncDataItem as ImageTitleSubtitleImageRow).setOnClickListener(TsbActivityClickListener(this, 2))
        (mBinding.syncDataItem as ImageTitleSubtitleImageRow).styledTextView
            .setOnClickListener(TsbActivityClickListener(this, 3))
        (mBinding.optionsItem as ImageTitleSubtitleImageRow).setOnClickListener(TsbActivityClickListener(this, 4))
        // The delete row uses a debounced listener, so rapid repeated taps are filtered before
        // they reach the handler.
        DebouncedClicks.setOnDebouncedClickListener(mBinding.deleteDataItem as TitleSubtitleRow, SwitchProvider(this, 3))
        // Called before the menu exists, so here it sets only the title and starts the sessions
        // fetch.
        updateUi()

        LiveDataObserver.observeFresh(stateLiveData, this, ObserverRouter(this, 10))

        // InitTsbCoroutine runs on the dispatcher from Providers rather than the main dispatcher,
        // and lifecycleScope cancels it when the activity is destroyed.
        lifecycleScope.launch(Providers.dispatcher()) { InitTsbCoroutine(this@TsbActivity)() }

        // The selected item is set before the selection callback is attached.
        integerValue?.let {
            ViewVisibility.setVisible(mBinding.tsbBottomNavBar as TsbBottomNavBar, true)
            (mBinding.tsbBottomNavBar as TsbBottomNavBar).selectedItemId = it
            (mBinding.tsbBottomNavBar as TsbBottomNavBar).setOnItemSelected(CallbackDispatcher(this, 7))
        } ?: run {
            ViewVisibility.setVisible(mBinding.tsbBottomNavBar as TsbBottomNavBar, false)
        }

        // A null savedInstanceState means this is the first creation, so the connect prompt from a
        // message link appears once and not again after the activity is re-created.
        if (savedInstanceState == null && intent.getBooleanExtra("messageLinkKey", false)) {
            val builder = DialogFactory.createBuilder(this)
            builder.setTitle(getString(R.string.tsb_connect_title, "Descent S1"))
            builder.setMessage(getString(R.string.tsb_connect_message, "Descent S1"))
            builder.setPositiveButton(builder.context.getString(R.string.settings_2), ContextDialogClickListener(builder, 1))
            builder.setNegativeButton(builder.context.getString(R.string.home_onboarding_not_now), BannerClickListener(3))
            builder.show()
        }

        // Collects the view model's read-only state through collectWithLifecycle, and
        // ActionCollector receives each value.
        collectWithLifecycle(this, viewModel.readOnlyState, null, ActionCollector(this, 14))
    }

    /**
     * Adds the help item, which shows a custom ImageButton as its action view, and adds the remove
     * entry to the overflow only for a signed-in user.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        var bitmapDrawable: BitmapDrawable? = null
        val menuItem = menu.addMenuItem(
            this,
            fitMenuItemId,
            0,
            getString(R.string.s1_connection_help_fragment_string_05f8),
            DisplayOption.Fit,
            MenuIcon(R.drawable.ic_help, null)
        )
        // A custom action view is used so the help icon can be drawn at a fixed size with the
        // theme's selectable background.
        val actionButton = ImageButton(this)
        val iconSize = UnitConversions.dpToPx(24, this)
        // If the drawable cannot be loaded, bitmapDrawable stays null and the button is shown
        // without an image.
        val scaledBitmap = getDrawable(R.drawable.ic_help)?.toBitmap(iconSize, iconSize)
        if (scaledBitmap != null) {
            bitmapDrawable = BitmapDrawable(resources, scaledBitmap)
        }
        actionButton.contentDescription = getString(R.string.s1_connection_help_fragment_string_05f8)
        val typedValue = TypedValue()
        // Resolves the theme attribute to a resource id, which getDrawable then loads as the
        // button background.
        theme.resolveAttribute(R.attr.selectableItemBackground, typedValue, true)
        actionButton.background = getDrawable(typedValue.resourceId)
        actionButton.setImageDrawable(bitmapDrawable)
        actionButton.setOnClickListener(TsbActivityClickListener(this, 1))
        menuItem.actionView = actionButton
        actionMenuItem = menuItem

        // Without a signed-in user there is no overflow entry, so the removal branch of
        // onOptionsItemSelected cannot be reached.
        if (SsoUtil.isUserSignedIn(false)) {
            menu.addMenuItem(
                this,
                overflowMenuItemId,
                1,
                getString(R.string.remove_device),
                DisplayOption.Overflow
            )
        }
        // The help action is shown only while the unit is not registered; updateUi applies the
        // same rule after later state changes.
        val isVisible = !(isTsbRegistered())
        actionMenuItem?.isVisible = isVisible
        actionMenuItem?.actionView?.let { ViewVisibility.setVisible(it, isVisible) }
        return true
    }

    /**
     * Returns true for every item, including those passed to super, whose own result is discarded.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            overflowMenuItemId -> {
                // Only an explicit false counts as linked, so a null needsRegistration is treated
                // the same as true.
                val isLinked = mTsb.needsRegistration == false
                val isOffline = !NetworkMonitor.isConnected.value
                // Only a linked unit needs the network to be removed. Offline with a linked unit
                // shows the no-internet banner; in every other case, including offline with an
                // unlinked unit, the confirmation dialog opens.
                if (isOffline && isLinked) {
                    BaseActivity.showBottomBanner(
                        this,
                        ErrorMessageItem(getString(R.string.common_no_internet))
                    )
                } else {
                    val builder = DialogFactory.createBuilder(this)
                    builder.setMessage(getString(R.string.tsb_remove_confirm_message, mTsb.displayName))
                    // The listener receives isLinked, so the confirmed removal can take the path
                    // that matches the link state.
                    builder.setPositiveButton(R.string.remove, TsbDialogClickListener(isLinked, this))
                    builder.setNegativeButton(R.string.common_cancel_p08, null)
                    builder.show()
                }
            }

            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Registered means the connection manager reports a connection to this record's unit id.
     */
    fun isTsbRegistered() = TsbConnectionManager.isConnectedToUnit(mTsb.unitId)

    /**
     * Removes local traces of the unit and returns RESULT_OK with "DidDeleteTsbKey" set to true,
     * so the caller can tell a deletion from an ordinary close.
     */
    fun deleteTsbAndFinish() {
        val unitId = mTsb.unitId
        // The wifi status entry for the unit is cleared while holding the manager's lock, so it
        // cannot interleave with other holders of that lock.
        TsbConnectionManager.wifiStatusLock.withLock {
            TsbConnectionManager.putWifiStatus(unitId, null)
        }
        // The cache pruning runs in the repository's scope rather than lifecycleScope, so finish()
        // below does not cancel it.
        TsbRepository.tsbScope.launch { PruneTsbCacheTask(unitId).run() }
        val intent = Intent()
        intent.putExtra("DidDeleteTsbKey", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Sets the title from the registration state, syncs the help action's visibility, and
     * refreshes the sync row's subtitle from the fetched sessions.
     */
    fun updateUi() {
        (mBinding.tsbTitle as TextView).text = getString(
            if (isTsbRegistered()) { R.string.tsb_registered_title } else { R.string.tsb_not_connected }
        )
        val isVisible = !(isTsbRegistered())
        actionMenuItem?.isVisible = isVisible
        actionMenuItem?.actionView?.let { ViewVisibility.setVisible(it, isVisible) }

        // Fetches the sessions in a coroutine, then updates the row once they arrive.
        lifecycleScope.launch {
            // The fetch result is cast to Iterable<*>; any other type throws here.
            val sessions = FetchSessionsCoroutine(this@TsbActivity)() as Iterable<*>
            // The subtitle depends only on whether a session exists: five sessions or one both
            // give the integer 1 formatted for the locale, and an empty result gives null.
            val subtitle = if (sessions.any()) {
                NumberFormat.getIntegerInstance().format(1L)
            } else {
                null
            }

            (mBinding.syncDataItem as ImageTitleSubtitleImageRow).setConfig(
                RowConfig(
                    getString(R.string.tsb_sync_data),
                    icon = ContextCompat.getDrawable(this@TsbActivity, R.drawable.ic_sync),
                    iconTintList = ColorStateList.valueOf(ContextCompat.getColor(this@TsbActivity, R.color.carousel_dot_active)),
                    styledText = subtitle
                )
            )
        }
    }

    /**
     * Passes a tab chosen in a screen started with tabRequestCode back to this activity's own
     * caller, then closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == tabRequestCode) {
            // -1 is the default for a missing extra, so a result without a tab id leaves this
            // activity open.
            data?.getIntExtra("NestedTsbActivity_SelectedTabItemIdKey", -1)
                ?.takeUnless { it == -1 }
                ?.let { tabId ->
                    val resultIntent = Intent().apply {
                        putExtra("NestedTsbActivity_SelectedTabItemIdKey", tabId)
                    }
                    setResult(RESULT_OK, resultIntent)
                    finish()
                }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first after onCreate, so returning from settings or
        // another screen reloads the data.
        lifecycleScope.launch { LoadTsbCoroutine(this@TsbActivity)() }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            // A partial grant is handled the same way as a full grant.
            when (CommonUtils.verifyPermissionResults(grantResults)) {
                PermissionGroupStatus.ALLOWED, PermissionGroupStatus.PARTIALLY_ALLOWED -> {
                    // When the unit is already connected, the intro screen opens with
                    // IsDeepLinkKey set to false. Otherwise a refresh is requested and the user is
                    // asked to join the unit's wifi network.
                    if (TsbConnectionManager.isConnectedToUnit(mTsb.unitId)) {
                        val intent = Intent(this, TsbIntroActivity::class.java).apply {
                            putExtra("TsbKey", mTsb)
                            putExtra("IsDeepLinkKey", false)
                        }
                        startActivity(intent)
                    } else {
                        val title = getString(R.string.tsb_connect_title, "Descent S1")
                        val message =
                            getString(R.string.tsb_join_wifi_message, mTsb.wifiName)
                        TsbConnectionManager.refreshConnection()
                        val builder = DialogFactory.createBuilder(this)
                        builder.setTitle(title)
                        builder.setMessage(message)
                        builder.setPositiveButton(
                            getString(R.string.settings_2),
                            DialogClickListener(10, this, null)
                        )
                        builder.setNegativeButton(
                            getString(R.string.common_cancel_p08),
                            TsbNegativeClickListener(null, 1)
                        )
                        // The shown dialog is kept in the field so it stays reachable after this
                        // callback returns.
                        dialog = builder.show()
                    }
                }
                // After a permanent denial, the system no longer prompts, so an error dialog is
                // shown instead.
                PermissionGroupStatus.DENIED_DONT_ASK_AGAIN -> {
                    DialogFactory.showErrorDialog(
                        this,
                        LocationUtil.getDescentS1Name(this),
                        LocationUtil.getS1Name(this),
                        null
                    )
                }
                // A plain denial does nothing, which leaves the user free to try again later.
                PermissionGroupStatus.DENIED -> {
                }
            }
        } else {
            // Codes that are not this activity's own go to the parent unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
