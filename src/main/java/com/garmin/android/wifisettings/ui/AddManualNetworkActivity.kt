/*
 * Lets the user enter a network by hand and returns it to the caller. Content keeps the SSID,
 * security type, password and a submitted flag as saveable state. It hands the cancel and submit
 * actions and the enabled flag to the top bar. The body gets the fields, their change callbacks
 * and the launcher for the security type picker. saveNetwork ends the flow by returning the stored
 * access point with RESULT_OK.
 */
package com.garmin.android.wifisettings.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewmodel.compose.viewModel
import app.security.ui.AddNetworkActivity
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel
import com.garmin.proto.generated.WifiSetup

class AddManualNetworkActivity : AddNetworkActivity() {

    /**
     * The JvmName moves this property's getter off getDeviceInfo(), which would otherwise clash on
     * the JVM with the override below. The intent is first read in onCreate, when setContent runs.
     */
    @get:JvmName("lazyDeviceInfo")
    private val deviceInfo: DeviceInfo by lazy { intent.getDeviceInfo() }

    override fun getDeviceInfo(): DeviceInfo = deviceInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content(deviceInfo, viewModel())
        }
    }

    @Composable
    fun Content(
        deviceInfo: DeviceInfo,
        viewModel: AddNetworkViewModel,
        initialSecurityType: WifiSetup.SecurityType = WifiSetup.SecurityType.OPEN
    ) {
        // rememberSaveable keeps the typed values across configuration changes and activity
        // recreation.
        var ssid by rememberSaveable {
            mutableStateOf("")
        }
        var securityType by rememberSaveable {
            mutableStateOf(initialSecurityType)
        }
        var password by rememberSaveable {
            mutableStateOf("")
        }
        var submitted by rememberSaveable {
            mutableStateOf(false)
        }
        // This recomputes whenever ssid, securityType or password change. SSID "Home" with OPEN
        // and an empty password gives true. Any other type with an empty password gives false.
        val enabled by remember {
            derivedStateOf {
                ssid.isNotEmpty() &&
                    (securityType == WifiSetup.SecurityType.OPEN || password.isNotEmpty())
            }
        }
        // The security type picker reports the chosen type back through the activity result.
        val launcherForActivity =
            rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // A result without data or without the extra sets the type back to OPEN, even if
                // another type was chosen before.
                securityType = it.data?.getProtoParcelableExtra<WifiSetup.SecurityType>("SecurityType")
                    ?: WifiSetup.SecurityType.OPEN
            }
        // onSubmit only sets submitted to true. The flag then goes to the body.
        Scaffold(
            topBar = {
                AddManualNetworkContent(
                    addManualNetworkCancel = { finish() },
                    viewModel = viewModel,
                    ssid = ssid,
                    securityType = securityType,
                    password = password,
                    enabled = enabled,
                    onSubmit = { submitted = true }
                )
            }
        ) { paddingValues ->
            AddManualNetworkContent2(
                paddingValues = paddingValues,
                viewModel = viewModel,
                deviceInfo = deviceInfo,
                ssid = ssid,
                onSsidChange = { ssid = it },
                launcher = launcherForActivity,
                securityType = securityType,
                onSecurityTypeChange = { securityType = it },
                password = password,
                onPasswordChange = { password = it },
                submitted = submitted
            )
        }
    }

    /**
     * Puts the stored access point under the "accessPoint" key, marks the result OK and closes, so
     * the caller gets the network in its activity result.
     */
    override fun saveNetwork(accessPoint: WifiSetup.StoredAccessPoint) {
        val intent = Intent().apply { putExtra("accessPoint", accessPoint) }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
