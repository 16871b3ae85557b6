package com.garmin.android.apps.dive.ui.common

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.ui.BaseActivity
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import layoutbinding.ActivityNotificationRedirectBinding

@StabilityInferred(parameters = 0)
/**
 * Resolves the redirect path passed in the intent and opens the matching screen.
 */
class NotificationRedirectActivity : BaseActivity() {

    /**
     * Each implementation is a destination that onCreate dispatches on.
     */
    sealed interface RedirectPath : Parcelable

    @Parcelize
    data class DeviceSettings(val deviceId: Long) : RedirectPath

    /**
     * Read lazily on first use in onCreate. It throws when the intent lacks a path (ActivityAction
     * kind 0 reads the "pathKey" extra).
     */
    private val redirectPath: RedirectPath by lazy {
        ActivityAction(this, 0).invoke() as RedirectPath
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(ActivityNotificationRedirectBinding.inflate(layoutInflater).root)

        when (val path = redirectPath) {
            is DeviceSettings -> {
                val deviceId = path.deviceId
                // Runs in lifecycleScope, so opening is cancelled if the activity is destroyed
                // first.
                lifecycleScope.launch {
                    OpenDeviceSettingsCoroutine(deviceId, this@NotificationRedirectActivity).run()
                }
            }
        }
    }
}
