/*
 * Asks for the password of a given access point and returns the stored network to the caller.
 * Device info and the access point are read lazily from the intent, on first use in onCreate.
 * Content keeps only the password and a submitted flag as saveable state. It splits the screen
 * into a top bar with cancel and submit and a body with the password field.
 */
package com.garmin.android.wifisettings.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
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
import com.garmin.android.wifisettings.data.AccessPoint
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.common.AddNetworkViewModel
import com.garmin.proto.generated.WifiSetup

class AddSecureNetworkActivity : AddNetworkActivity() {

    /**
     * The renamed JVM getter avoids a clash with the getDeviceInfo() override below.
     */
    @get:JvmName("lazyDeviceInfo")
    private val deviceInfo: DeviceInfo by lazy { intent.getDeviceInfo() }

    override fun getDeviceInfo(): DeviceInfo = deviceInfo

    internal val accessPoint: AccessPoint by lazy { intent.getAccessPoint() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            Content(deviceInfo, accessPoint, viewModel())
        }
    }

    @Composable
    fun Content(deviceInfo: DeviceInfo, accessPoint: AccessPoint, viewModel: AddNetworkViewModel) {
        var password by rememberSaveable {
            mutableStateOf("")
        }
        var submitted by rememberSaveable {
            mutableStateOf(false)
        }
        // Any non-empty password enables submit. Here there is no SSID or security type to check,
        // since the access point is given.
        val enabled by remember {
            derivedStateOf {
                password.isNotEmpty()
            }
        }
        Scaffold(
            topBar = {
                AddSecureNetworkContent(
                    onCancel = { finish() },
                    viewModel = viewModel,
                    accessPoint = accessPoint,
                    password = password,
                    enabled = enabled,
                    onSubmit = { submitted = true }
                )
            }
        ) { paddingValues ->
            AddSecureNetworkContentLambda(
                paddingValues = paddingValues,
                viewModel = viewModel,
                deviceInfo = deviceInfo,
                accessPoint = accessPoint,
                password = password,
                onPasswordChange = { password = it },
                submitted = submitted
            )
        }
    }

    /**
     * Same result contract as the manual screen: the stored access point under "accessPoint" with
     * RESULT_OK, then finish.
     */
    override fun saveNetwork(accessPoint: WifiSetup.StoredAccessPoint) {
        val intent = Intent().apply { putExtra("accessPoint", accessPoint) }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
