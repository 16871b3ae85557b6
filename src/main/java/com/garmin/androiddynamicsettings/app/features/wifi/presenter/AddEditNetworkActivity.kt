/*
 * Edits one Wi-Fi network, keeping the network it was opened with in originalNetwork and building
 * the edited value in newNetwork. Each change replaces newNetwork with a data-class copy. Security
 * and password come back from other screens through onActivityResult, told apart by two request
 * codes. Back press compares the two values to decide whether to show an unsaved-changes dialog.
 * The save action checks the password length and format for the chosen security type, then fills
 * passwordIsHex.
 */
package com.garmin.androiddynamicsettings.app.features.wifi.presenter

import app.actionbar.DialogAction
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.garmin.androiddynamicsettings.app.R
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledEditText
import com.garmin.androiddynamicsettings.app.baseviews.views.StyledTextView
import com.garmin.androiddynamicsettings.app.features.wifi.model.WifiNetwork
import com.garmin.androiddynamicsettings.app.features.wifi.viewmodel.AddEditNetworkViewModel
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import dialogs.UnsavedChangesDialog
import requestcodes.BaseRequestCode
import com.garmin.androiddynamicsettings.app.features.wifi.model.WifiSecurityType
import app.settings3.DynamicSettingsInitializer
import app.util2.DynamicSettingsLogger
import app.util2.HexPattern

class AddEditNetworkActivity : SettingsBaseActivity() {

    /**
     * Chosen in onCreate from which intent extras are present: EDIT_MODE when an original network
     * is given, ADD_MODE when only a new one is, ADD_OR_EDIT_MODE otherwise.
     */
    enum class Mode { ADD_OR_EDIT_MODE, ADD_MODE, EDIT_MODE }

    lateinit var viewModel: AddEditNetworkViewModel

    lateinit var mode: Mode

    var originalNetwork: WifiNetwork? = null
    /**
     * Working copy that every edit replaces through copy(); data-class equality against
     * originalNetwork drives the back-press and save decisions.
     */
    lateinit var newNetwork: WifiNetwork

    lateinit var nameRow: View
    lateinit var securityRow: View
    lateinit var securityValue: StyledTextView
    lateinit var passwordRow: View
    lateinit var locationRow: View

    /**
     * The companion value is computed once, so every instance of this activity uses the same pair
     * of codes, and the password code is always one above the security code.
     */
    val securityRequestCode = SECURITY_REQUEST_CODE
    val passwordRequestCode = securityRequestCode + 1

    override val logger = DynamicSettingsLogger("AddEditNetworkActivity", "")

    companion object {
        // reserves two consecutive request codes, once for every instance
        private val SECURITY_REQUEST_CODE = BaseRequestCode.nextCode.apply { BaseRequestCode.nextCode = this + 2 }

        // Returning Nothing lets a call end an elvis chain or an if-branch, so the compiler treats
        // the following code as reached only when the call was skipped.
        @JvmStatic
        fun reportError(): Nothing {
            DynamicSettingsInitializer.getAppTunnel().getErrorReporter()
            throw NullPointerException()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originalNetwork = intent.getParcelableExtra("originalNetworkKey")
        // Saved state is read first so edits survive recreation, then the intent's new network,
        // then the original, and finally an empty WPA2 network with no password.
        newNetwork = savedInstanceState?.getParcelable("newNetworkKey")
            ?: intent.getParcelableExtra("newNetworkKey")
                    ?: originalNetwork
                    ?: WifiNetwork("", WifiSecurityType.Wpa2, null)

        setContentView(R.layout.activity_add_edit_network)

        viewModel = ViewModelProvider(this)[AddEditNetworkViewModel::class.java]

        val topSectionContainer: LinearLayout = findViewById(R.id.top_section_container)
        nameRow = findViewById(R.id.name_row)
        val nameValue = findViewById<StyledEditText>(R.id.secondary_text)
        securityRow = findViewById(R.id.security_row)
        securityValue = findViewById(R.id.security_value)
        passwordRow = findViewById(R.id.password_row)
        locationRow = findViewById(R.id.location_row)
        val testRow: StyledTextView = findViewById(R.id.test_row)
        val forgetRow: StyledTextView = findViewById(R.id.forget_row)

        // The first non-null source wins. With an original network named "Home" the title is
        // "Home" and the mode is EDIT_MODE. With only "newNetworkKey" in the intent, the title is
        // the new network's name and the mode is ADD_MODE.
        val title = originalNetwork?.let {
            mode = Mode.EDIT_MODE
            it.name
        } ?: intent.takeIf {
            it.hasExtra("newNetworkKey") }?.let {
                mode = Mode.ADD_MODE
                newNetwork.name
        } ?: run {
            mode = Mode.ADD_OR_EDIT_MODE
            reportError()
        }

        setupToolbar(title, actionBarSaveType = DialogAction.CancelConfirm)

        reportError()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intentData: Intent?) {
        super.onActivityResult(requestCode, resultCode, intentData)
        // The branches compare against instance properties rather than constants, which Kotlin's
        // when accepts as plain equality checks.
        when (requestCode) {
            securityRequestCode -> {
                // A result with no data leaves the security type and its label unchanged.
                if(intentData == null)
                    return

                // The index maps to WifiSecurityType declaration order, so the chooser's list
                // must follow that order. A missing extra picks the first constant.
                val securityOption = intentData.getIntExtra("SelectableListActivity_selectedIndexKey", 0)

                newNetwork = newNetwork.copy(security = WifiSecurityType.values()[securityOption])

                // This when is used as a value and has no else, so it compiles only while
                // WifiSecurityType has exactly these four constants.
                securityValue.text = with(resources) {
                    when(newNetwork.security) {
                        WifiSecurityType.None -> getString(R.string.wifi_security_none)
                        WifiSecurityType.Wep -> getString(R.string.wifi_wep)
                        WifiSecurityType.Wpa -> getString(R.string.wifi_wpa)
                        WifiSecurityType.Wpa2 -> getString(R.string.wifi_wpa_two)
                    }
                }

                // Choosing None hides the password row, and the save step then skips password
                // checks for that type.
                passwordRow.visibility = when { newNetwork.security == WifiSecurityType.None -> View.GONE
                    else -> View.VISIBLE
                }
            }
            passwordRequestCode -> {
                // A missing result or extra sets the password to null, which the save step rejects
                // for any security type other than None.
                val password = intentData?.getStringExtra("passwordKey")

                newNetwork = newNetwork.copy(password = password)
            }

        }
    }

    override fun onBackPressed() {
        // originalNetwork is null when adding, and newNetwork is never null, so in that case the
        // dialog is always shown.
        if(originalNetwork != newNetwork) {
            UnsavedChangesDialog(this) { onBackConfirmed() }
        } else {
            super.onBackPressed()
        }
    }

    /** Leaves the screen once the user has confirmed that the unsaved changes are dropped. */
    fun onBackConfirmed() {
        // Calls the superclass directly to leave the screen, bypassing the override's change
        // check.
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            SettingsBaseActivity.backMenuItemId -> {
                if (newNetwork.name.isBlank()) {
                    reportError()
                }

                when {
                    // Password checks run only for secured networks. WEP accepts lengths 5 or 13
                    // with any characters, and lengths 10 or 26 only if they match the hex
                    // pattern. WPA and WPA2 accept 8 to 64 characters, and 64 only if it matches
                    // the hex pattern. For example, a 7-character WPA2 password fails.
                    newNetwork.security != WifiSecurityType.None -> {
                        val password = newNetwork.password

                        // Because reportError returns Nothing, password is smart-cast to non-null
                        // after this check, which lets the checks below call count() and matches()
                        // on it.
                        if(password == null || password.isBlank()) {
                            reportError()
                        }

                        val passwordIsHexRx = HexPattern.hexPattern
                        val security = newNetwork.security

                        val valid = if(security != WifiSecurityType.None && password.isEmpty()) {
                            false
                        } else when (security) {
                            WifiSecurityType.Wep -> password.count().let {
                                when {
                                    it == 5 || it == 13 || it == 10 || it == 26 ->
                                        when {
                                            ((it == 10 || it == 26)
                                                    && (password.isEmpty() || !passwordIsHexRx.matches(password))) -> false
                                            else -> true
                                        }
                                    else -> false
                                }
                            }
                            WifiSecurityType.Wpa, WifiSecurityType.Wpa2 -> password.count().let {
                                when {
                                    it in 8..64 ->
                                        when {
                                            (it == 64 && (password.isEmpty() || !passwordIsHexRx.matches(password))) -> false
                                            else -> true
                                        }
                                    else -> false
                                }
                            }
                            else -> true
                        }

                        if(!valid) {
                            reportError()
                        }
                    }
                }

                // exit edit mode if values are the same
                if (mode == Mode.EDIT_MODE && newNetwork == originalNetwork) {
                    finish()
                    return true
                }

                // The hex flag is derived from the final password. For example, 26 characters
                // matching the hex pattern under WEP give true, while 13 characters give false,
                // and so does a null password.
                newNetwork = newNetwork.copy(
                    passwordIsHex = newNetwork.password?.let { password ->
                        password.isNotEmpty() && when (newNetwork.security) {
                            WifiSecurityType.Wep ->
                                (password.length == 10 || password.length == 26) && HexPattern.hexPattern.matches(password)
                            WifiSecurityType.Wpa, WifiSecurityType.Wpa2 ->
                                password.length == 64 && HexPattern.hexPattern.matches(password)
                            else -> false
                        }
                    } ?: false
                )

                viewModel.run { reportError() }
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same key that onCreate reads first, so a recreated screen restores the
        // edited network rather than the intent's.
        outState.putParcelable("newNetworkKey", newNetwork)
        super.onSaveInstanceState(outState)
    }
}
