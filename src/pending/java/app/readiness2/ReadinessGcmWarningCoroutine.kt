package app.readiness2

import app.dive.util3.DiveUtil
import app.input.DeviceListItem
import app.input.GcmGatewayExtras
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessDetailsActivity

internal suspend fun readinessGcmWarningCoroutine(
    activity: ReadinessDetailsActivity,
    externalRedirectMetadata: DeviceListItem,
    metadata: GcmGatewayExtras
) {
    // Suspends until the warning's result arrives. The seen flag is stored only when that result
    // is true.
    if (DiveUtil.showGcmLinkWarning(
            activity,
            externalRedirectMetadata,
            metadata,
            8
        ).await()) {
        PreferencesUtil.putBooleanPreference(true, "hasSeenReadinessGCMLinkWarning", false)
    }
}
