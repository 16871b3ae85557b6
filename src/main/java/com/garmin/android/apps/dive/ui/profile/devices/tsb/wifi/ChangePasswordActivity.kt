/*
 * Lets the user set a new Wi-Fi password for the TSB given in the intent, then reports what
 * happened to the caller. onCreate reads the TSB from the TsbKey extra and looks up whether it
 * still has a default password in TsbConnectionManager's status map. That flag chooses the title
 * and later the kind of result returned. The compose content shows a double password entry. The
 * Save menu item runs announcePasswordStatus and, if no outcome flag was set, shows a
 * no-connection dialog. The system's answer to saving the network reaches finishWithResult, which
 * returns a ChangePasswordResult and finishes.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.clicks.ObserverRouter
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.managers.tsb.dto.Tsb
import com.garmin.android.apps.dive.network.tsb.dto.TSBWifiStatus
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.tsb.NestedTsbActivity
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import app.ui.compose.ChartScaffold
import app.tsb.TsbConnectionManager
import java.text.NumberFormat
import kotlinx.coroutines.launch
import app.auth4.LiveDataObserver
import app.dive.util3.AppLogger
import app.binding.NavBarBinding
import app.tsb.password.ChangePasswordActions
import app.devicesetup.tsb.DoublePasswordEntry
import app.devicesetup.tsb.announcePasswordStatus
import app.devicesetup.SwitchProvider
import com.garmin.android.apps.dive.util.addMenuItem
import views.ViewVisibility

class ChangePasswordActivity : NestedTsbActivity() {

    lateinit var mBinding: NavBarBinding
    lateinit var mTsb: Tsb
    private var hasDefaultPassword: Boolean = false
    /**
     * Built on first use by SwitchProvider with this activity; the viewModel getter casts it on
     * each access.
     */
    private val viewModelInstance by lazy(SwitchProvider(this, 17))

    val viewModel: ChangePasswordViewModel
        get() = viewModelInstance as ChangePasswordViewModel

    /**
     * Hears the system's answer to saving the network with the new password and finishes with the
     * matching ChangePasswordResult: saved (0) or already saved (2) count as saved; a failure (1),
     * any other answer or a refusal count as not saved.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only the first entry of the result list counts.
            val networkResult = result.data?.getIntegerArrayListExtra(Settings.EXTRA_WIFI_NETWORK_RESULT_LIST)?.firstOrNull()
            // A null result, from missing data or an empty list, falls into the else branch and
            // counts as not saved.
            when (networkResult) {
                0, 2 -> finishWithResult(true)
                1 -> finishWithResult(false)
                else -> {
                    AppLogger.error("ChangePasswordActivity", "Unexpected result from add network request: $networkResult", null)
                    finishWithResult(false)
                }
            }
        } else {
            AppLogger.debug("ChangePasswordActivity", "User rejected saving the network with the new password.")
            finishWithResult(false)
        }
    }

    @Composable
    fun MainContent(viewModel: ChangePasswordViewModel, composeView: View?) {
        ChartScaffold {
            // The SSID to compare against is the device's display name: "TSB" and the last six
            // digits of its ANT id.
            DoublePasswordEntry(
                viewModel,
                true,
                composeView!!,
                "TSB" + mTsb.antId.toString().takeLast(6)
            )
        }
    }

    /**
     * The result kind comes from two flags: whether the network was saved and whether the TSB had
     * a default password. Example: saved with a default password gives CreatedPasswordSaved; not
     * saved without one gives PasswordUpdated.
     */
    fun finishWithResult(createdAndSaved: Boolean) {
        // Return a new activity result
        val result = if (createdAndSaved && hasDefaultPassword) {
            ChangePasswordResult.CreatedPasswordSaved
        } else if (createdAndSaved) {
            ChangePasswordResult.UpdatedPasswordSaved
        } else if (hasDefaultPassword) {
            ChangePasswordResult.PasswordCreated
        } else {
            ChangePasswordResult.PasswordUpdated
        }
        // The enum goes in as a Serializable extra. RESULT_OK is set in every case, so callers
        // read the outcome only from this extra.
        val resultIntent = Intent().putExtra("CreatePasswordResult", result)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override val bottomNavBar: TsbBottomNavBar
        get() = mBinding.bottomNavBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = inflateContentView(R.layout.activity_change_password)
        // Bind the child views of the inflated layout
        var missingId = R.id.change_password_bottom_nav_bar
        val bar = ViewBindings.findChildViewById<TsbBottomNavBar>(view, R.id.change_password_bottom_nav_bar)
        if (bar != null) {
            missingId = R.id.change_password_compose_view
            val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.change_password_compose_view)
            if (composeView != null) {
                // mBinding is assigned before the bottomNavBar getter or the compose content reads
                // it.
                mBinding = NavBarBinding(view as ConstraintLayout, bar, composeView, 0)

                // Without a Tsb under TsbKey, onCreate returns here and leaves the title, content
                // and nav bar unset.
                mTsb = IntentCompat.getParcelableExtra(intent, "TsbKey", Tsb::class.java) ?: return

                // A TSB with no entry in the status map is treated as having no default password.
                // That picks the confirm title and the Updated result kinds.
                val tsbWifiStatusMap = TsbConnectionManager.tsbWifiStatusMap
                val wifiStatus: TSBWifiStatus? = tsbWifiStatusMap[mTsb.unitId]
                hasDefaultPassword = wifiStatus?.hasDefaultPassword ?: false

                val titleText =
                    if (hasDefaultPassword) R.string.title_enter_new_tsb_password else R.string.confirm_password
                title = getString(titleText)

                mBinding.composeView.setContent {
                    MainContent(viewModel, mBinding.composeView)
                }

                // A non-null integerValue selects that nav item and shows the bar; otherwise the
                // bar stays hidden with no handler.
                val navDestId = integerValue
                if (navDestId != null) {
                    ViewVisibility.setVisible(mBinding.bottomNavBar, true)
                    mBinding.bottomNavBar.selectedItemId = navDestId
                    mBinding.bottomNavBar.setOnItemSelected(ChangePasswordActions(this, 0))
                } else {
                    ViewVisibility.setVisible(mBinding.bottomNavBar, false)
                }
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Save responses are observed again on each resume and routed through ObserverRouter.
        LiveDataObserver.observeFresh(viewModel.responseLiveData, this, ObserverRouter(this, 15))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Add action to submit new password
        val actions = getString(R.string.action_save)
        // Uses the shared menuItemId so that onOptionsItemSelected can recognise a tap on this
        // item.
        menu.addMenuItem(this, menuItemId, 0, actions, DisplayOption.Required)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == menuItemId) {
            // isSubmitting is raised before announcePasswordStatus runs with the same display name
            // the entry screen uses. Example: antId 1234567890 gives TSB567890; an id shorter than
            // six digits is used whole.
            viewModel.isSubmitting.value = true
            announcePasswordStatus(
                viewModel,
                mBinding.composeView,
                this,
                true,
                "TSB" + mTsb.antId.toString().takeLast(6)
            )
            // When announcePasswordStatus leaves all three outcome flags false, the save reported
            // no outcome and a no-connection dialog is shown. Its first button is handled by
            // ChangePasswordActions.
            if (!viewModel.showSuccess.value &&
                !viewModel.showFailure.value &&
                !viewModel.showDuplicate.value
            ) {
                val dialog = ButtonDialog(this)
                // The message joins three strings with blank lines between them, and the number is
                // formatted with the locale's integer format.
                dialog.titleText = getString(R.string.no_connection_title, "S1")
                dialog.messageText = getString(
                    R.string.no_connection_message,
                    "Descent S1",
                    NumberFormat.getIntegerInstance().format(90L)
                ) + "\n\n" +
                        getString(R.string.no_connection_solution_b, "Descent S1") + "\n\n" +
                        getString(R.string.tsb_device_help, "Descent S1")
                val buttonLabel = getString(R.string.dialog_go_to_settings)
                dialog.setFirstButton(
                    ContextCompat.getColor(dialog.context, R.color.tsb_color),
                    buttonLabel,
                    ChangePasswordActions(this, 1)
                )
                dialog.setSecondButtonDefault(getString(R.string.cancel_button_label))
                dialog.show()
            }
        } else {
            // Other items get the default handling; the method returns true either way.
            super.onOptionsItemSelected(item)
        }

        return true
    }


    companion object {
        /**
         * Generated once per process, so the id added in onCreateOptionsMenu matches the one
         * checked in onOptionsItemSelected.
         */
        val menuItemId = View.generateViewId()
    }

    /**
     * The four kinds pair whether a default password was replaced with whether the network was
     * saved, as chosen in finishWithResult.
     */
    enum class ChangePasswordResult {
        PasswordCreated, PasswordUpdated, CreatedPasswordSaved, UpdatedPasswordSaved
    }
}
