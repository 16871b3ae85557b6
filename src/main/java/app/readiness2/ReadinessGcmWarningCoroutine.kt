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
    // Suspends until the warning is confirmed (the deferred completes only then, after GCM was
    // launched), and then stores the seen flag.
    DiveUtil.showExternalLinkWarning(
        activity,
        externalRedirectMetadata,
        metadata,
    ).await()
    PreferencesUtil.putBooleanPreference(true, "hasSeenReadinessGCMLinkWarning", false)
}
