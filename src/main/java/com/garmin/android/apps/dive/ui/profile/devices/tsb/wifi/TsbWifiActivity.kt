/*
 * Manages the Wi-Fi password screen for the Tsb passed as the "TsbKey" extra. onCreate binds five
 * layout views into a DeviceSyncWorker, shows the network name, and sets up the password row and a
 * help text with a marked link. onResume runs after that and reads
 * TsbConnectionManager.tsbWifiStatusMap to pick the password row title and decide whether the help
 * text is shown. Child screens report back through onActivityResult under this instance's
 * requestCode: either a tab id, which is forwarded up and ends this screen, or a password result,
 * which shows a snackbar and sometimes a dialog. The options menu adds an entry that opens
 * TsbPasswordHelpActivity.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import animation.period.DeviceSyncWorker
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TSBWifiStatus
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.OuterHeaderView
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.tsb.NestedTsbActivity
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar
import com.garmin.android.apps.dive.util.MenuUtils
import com.garmin.android.apps.dive.util.RequestCodeGenerator
import app.tsb.TsbConnectionManager
import app.devicesetup.SwitchProvider
import app.sessionhistory.DispatchingClickListener
import app.dialog3.ReusableAlertDialogConfig
import app.support2.TaggedHolder
import com.garmin.android.apps.dive.util.addMenuItem
import extensions.linkText
import app.ui.selection.IntentExtras
import views.setVisible

class TsbWifiActivity : NestedTsbActivity() {
    /**
     * Generated per instance and compared in onActivityResult, so results arriving under any other
     * code are ignored.
     */
    val requestCode = RequestCodeGenerator.nextRequestCode()
    /**
     * Cast from the binding's second slot; throws if read before onCreate assigns mBinding.
     */
    override val bottomNavBar: TsbBottomNavBar
        get() = mBinding.second as TsbBottomNavBar
    /**
     * The binding's fourth slot, the password row, whose title onCreate sets and onResume
     * replaces.
     */
    val changePasswordRow: TitleSubtitleRow
        get() = mBinding.fourth as TitleSubtitleRow
    lateinit var mBinding: DeviceSyncWorker

    /**
     * Assigned in onCreate only when the "TsbKey" extra is present.
     */
    lateinit var mTsb: Tsb

    /**
     * Builds an alert with HTML content and two buttons, shown only after a PasswordCreated or
     * PasswordUpdated result.
     */
    fun showPasswordDialog() {
        val title = getString(R.string.wifi_menu_setup_locator_title)
        val message = getString(R.string.wifi_menu_setup_locator_message, "Descent S1")
        val dismissButtonText = getString(R.string.generic_ok)
        val openSettingsText = getString(R.string.wifi_menu_setup_locator_open_wifi_settings)
        val alertDialogConfig = ReusableAlertDialogConfig(
            title = title,
            contentMessage = message,
            isHtmlContent = true,
            buttonText = dismissButtonText,
            secondButtonText = openSettingsText
        )

        TaggedHolder(3, alertDialogConfig) {
            // Opens the system Wi-Fi settings
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }.showAlert(this)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from other requests, and any result other than RESULT_OK, fall through with no
        // effect.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // Safely handle null data
            if (data == null) return

            // A child screen may hand back the tab selected in its bottom bar
            val selectedTabItemId = data.getIntExtra(
                "NestedTsbActivity_SelectedTabItemIdKey",
                -1
            ).takeIf { it != -1 }

            // Passing the tab id up and finishing lets each nested screen close in turn until the
            // opener that owns the tabs receives it.
            if (selectedTabItemId != null) {
                // A tab was selected, forward the result
                val resultData = Intent().apply {
                    putExtra("NestedTsbActivity_SelectedTabItemIdKey", selectedTabItemId)
                }
                setResult(Activity.RESULT_OK, resultData)
                finish()
            } else {
                // Handle password change result
                val result = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    IntentExtras.create_password_result(data)
                }
                else {
                    data.getSerializableExtra("CreatePasswordResult") as? ChangePasswordActivity.ChangePasswordResult
                }
                result?.let {
                    // Both "created" results use the saved text and both "updated" results use the
                    // updated text; only PasswordCreated and PasswordUpdated go on to open the
                    // settings dialog.
                    when (it) {
                        ChangePasswordActivity.ChangePasswordResult.PasswordCreated -> {
                            showMessageSnackbar(getString(R.string.password_saved_to_device))
                            showPasswordDialog()
                        }
                        ChangePasswordActivity.ChangePasswordResult.PasswordUpdated -> {

                            showMessageSnackbar(getString(R.string.updated_password_saved_to_device))
                            showPasswordDialog()
                        }
                        ChangePasswordActivity.ChangePasswordResult.CreatedPasswordSaved -> {
                            showMessageSnackbar(getString(R.string.password_saved_to_device))
                        }
                        ChangePasswordActivity.ChangePasswordResult.UpdatedPasswordSaved -> {
                            showMessageSnackbar(getString(R.string.updated_password_saved_to_device))
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = inflateContentView(R.layout.activity_tsb_wifi)
        // Bind the layout's views; the id of the first missing one is reported
        var missingId = R.id.tsb_wifi_header
        // The header is only checked for presence and is not kept in the binding; each step first
        // records the id to report if its lookup fails.
        if (ViewBindings.findChildViewById<OuterHeaderView>(view, R.id.tsb_wifi_header) != null) {
            missingId = R.id.tsb_wifi_bottom_nav_bar
            val bottomNavBar = ViewBindings.findChildViewById<TsbBottomNavBar>(view, R.id.tsb_wifi_bottom_nav_bar)
            if (bottomNavBar != null) {
                missingId = R.id.tsb_wifi_help_text
                val helpText = ViewBindings.findChildViewById<TextView>(view, R.id.tsb_wifi_help_text)
                if (helpText != null) {
                    missingId = R.id.tsb_wifi_password_row
                    val passwordRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.tsb_wifi_password_row)
                    if (passwordRow != null) {
                        missingId = R.id.tsb_wifi_ssid_row
                        val ssidRow = ViewBindings.findChildViewById<TitleSubtitleRow>(view, R.id.tsb_wifi_ssid_row)
                        if (ssidRow != null) {
                            // DeviceSyncWorker keeps the bar in second, the help text in third, the
                            // password row in fourth and the network row in fifth.
                            mBinding = DeviceSyncWorker(
                                view as ConstraintLayout,
                                bottomNavBar,
                                helpText,
                                passwordRow,
                                ssidRow,
                                27,
                                false
                            )
                            // Without the Tsb extra, onCreate returns here after binding, leaving
                            // the rows, help text and bottom bar unconfigured.
                            val tsbToSet = intent.getParcelableExtra<Tsb>("TsbKey") ?: return
                            mTsb = tsbToSet
                            title = getString(R.string.dive_menu_password)
                            with(mBinding.fifth as TitleSubtitleRow) {
                                setupConfig(
                                    ItemConfig(
                                        title = mTsb.ssid
                                    )
                                )
                            }

                            // This title is overwritten in onResume, which always runs after
                            // onCreate and picks between the edit and the header strings.
                            with(changePasswordRow) {
                                setupConfig(
                                    ItemConfig(
                                        title = getString(R.string.dive_activity_title_edit_password),
                                        titleTextColor = ColorStateList.valueOf(
                                            ContextCompat.getColor(
                                                this@TsbWifiActivity,
                                                R.color.garmin_orange
                                            )
                                        )
                                    )
                                )
                                // Opens ChangePasswordActivity with the Tsb and the selected tab.
                                setOnClickListener(DispatchingClickListener(this@TsbWifiActivity, 2))
                            }

                            (mBinding.third as TextView).apply {
                                // string2 is both inserted into the cloud-backup text and passed
                                // to linkText as the part to mark within string1.
                                val string2 = getString(R.string.manage_password_help_create_password_body_one)
                                // Example layout: the cloud-backup paragraph with string2
                                // embedded, then a blank line, then the create-password paragraph.
                                val string1 = "${getString(R.string.manage_password_help_cloud_backup_body, string2)}\n\n${
                                    getString(R.string.manage_password_help_create_password_body, "Descent S1")
                                }"
                                // Tapping the marked string2 text runs the lambda.
                                linkText(string1, string2) { SwitchProvider(this@TsbWifiActivity, 18)() }
                            }

                            // With a selected tab id the bar is shown and tab taps go back to the
                            // opener; without one, the bar is hidden.
                            integerValue?.let { selectedItemId ->
                                (mBinding.second as TsbBottomNavBar).setVisible(true)
                                (mBinding.second as TsbBottomNavBar).selectedItemId = selectedItemId
                                (mBinding.second as TsbBottomNavBar).setOnItemSelected { item ->
                                    // Hand the selected tab back to the screen that opened this one
                                    val resultIntent = Intent()
                                    resultIntent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", item.itemId)
                                    setResult(Activity.RESULT_OK, resultIntent)
                                    finish()
                                }
                            } ?: (mBinding.second as TsbBottomNavBar).setVisible(false)
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // A null menu gets no item, yet true is still returned so the menu is displayed.
        menu?.let {
            val wifiTitle = getString(R.string.wifi_menu_create_password_help_title)
            val type = MenuUtils.DisplayOption.Required
            // The item uses the id from the companion object, which is what onOptionsItemSelected
            // matches against.
            it.addMenuItem(this, wifiPasswordMenuItemId, 0, wifiTitle, type)
        }
        return true
    }

    // Handle menu item selection
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every branch, including the one that delegates to super, ends with true, so super's own
        // return value is discarded.
        when (item.itemId) {
            // Handle menu item click events here
            android.R.id.home -> {
                finish()
            }
            wifiPasswordMenuItemId -> {
                val wifiName =
                    mTsb.wifiName
                val intent = Intent(
                    this@TsbWifiActivity,
                    TsbPasswordHelpActivity::class.java
                )
                // TsbPasswordHelpActivity keeps the text after the first "-" of this value and
                // parses it as a number.
                intent.putExtra("WifiNameKey", wifiName)
                // Started without a request code, so this screen's onActivityResult receives
                // nothing from it.
                startActivity(intent)
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
        // Consume the event here and don't propagate it further
        return true
    }

    override fun onResume() {
        super.onResume()
        val wifiStatusMap = TsbConnectionManager.tsbWifiStatusMap
        // A Tsb with no entry in the map gives a null status.
        val status: TSBWifiStatus? = wifiStatusMap[mTsb.unitId]
        // True only when a status exists and says the password is not the default; a missing
        // status counts as not custom.
        val hasCustomPassword = status?.hasDefaultPassword == false
        // Example: hasDefaultPassword false gives the edit title with the help text visible; true,
        // or no status, gives the header title with the help text hidden.
        val textToSet = if (hasCustomPassword) {
            R.string.dive_activity_title_edit_password
        } else {
            R.string.dive_activity_header_password
        }

        with(changePasswordRow) {
            setupConfig(
                ItemConfig(
                    title = getString(textToSet),
                    titleTextColor = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this@TsbWifiActivity,
                            R.color.garmin_orange
                        )
                    )
                )
            )
        }
        (mBinding.third as TextView).setVisible(hasCustomPassword)
    }

    companion object {
        /**
         * Generated once, when the companion object is first initialized, and shared by every
         * instance of this screen.
         */
        val wifiPasswordMenuItemId = View.generateViewId()
    }
}
