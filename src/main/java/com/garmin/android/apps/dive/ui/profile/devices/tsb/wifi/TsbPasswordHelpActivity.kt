/*
 * Shows a help screen about the Wi-Fi password, built in Compose from the string passed as the
 * "WifiNameKey" extra. onCreate binds the bottom bar and the compose view into a NavBarBinding,
 * then fills the compose view with TsbWifiHelpView. When integerValue is non-null, the bar is
 * shown with that item selected, and picking a tab finishes the screen with RESULT_OK and that
 * item id; otherwise the bar is hidden. If either view is missing from the layout, onCreate
 * throws, naming the first missing id.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.wifi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.tsb.password.WifiHelpContent
import app.binding.NavBarBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.tsb.NestedTsbActivity
import com.garmin.android.apps.dive.ui.tsb.TsbBottomNavBar
import app.ui.compose.ChartScaffold
import views.setVisible

class TsbPasswordHelpActivity : NestedTsbActivity() {
    /**
     * Reads mBinding, so it throws if accessed before onCreate assigns the binding.
     */
    override val bottomNavBar: TsbBottomNavBar
        get() = mBinding.bottomNavBar

    @Composable
    fun TsbWifiHelpView(stateKey: String) {
        val context = LocalContext.current
        // substringAfter returns the whole string when there is no "-": "net-42" gives "42", while
        // "home" stays "home".
        val wifiName = stateKey.substringAfter("-")
        // Any tail that is not a whole number, including the empty string, becomes -1; "42"
        // becomes 42.
        val wifiId = wifiName.toLongOrNull() ?: -1L
        ChartScaffold {
            WifiHelpContent(
                activity = this,
                password = stateKey,
                context = context,
                stateKey = wifiId
            )()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = inflateContentView(R.layout.activity_tsb_password_help)
        // Bind the layout's views; the id of the first missing one is reported
        var missingId = R.id.tsb_password_help_bottom_nav_bar
        val bottomNavBar = ViewBindings.findChildViewById<TsbBottomNavBar>(view, R.id.tsb_password_help_bottom_nav_bar)
        if (bottomNavBar != null) {
            missingId = R.id.tsb_password_help_compose_view
            val composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.tsb_password_help_compose_view)
            if (composeView != null) {
                // The binding must be assigned before the bottom bar setup below, which reaches
                // the bar through mBinding.
                mBinding = NavBarBinding(view as ConstraintLayout, bottomNavBar, composeView, 2)
                setTitle(getString(R.string.wifi_menu_create_password_help_title))
                mBinding.composeView.setContent {
                    TsbWifiHelpView(
                        stateKey = intent.getStringExtra("WifiNameKey") ?: ""
                    )
                }
                integerValue?.let { selectedItemId ->
                    mBinding.bottomNavBar.setVisible(true)
                    mBinding.bottomNavBar.selectedItemId = selectedItemId
                    mBinding.bottomNavBar.setOnItemSelected { item ->
                        // Hand the selected tab back to the screen that opened this one
                        val resultIntent = Intent()
                        resultIntent.putExtra("NestedTsbActivity_SelectedTabItemIdKey", item.itemId)
                        setResult(Activity.RESULT_OK, resultIntent)
                        // Finishing here makes the opener's onActivityResult see the tab id.
                        finish()
                    }
                } ?: mBinding.bottomNavBar.setVisible(false)
                return
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    lateinit var mBinding: NavBarBinding
}
