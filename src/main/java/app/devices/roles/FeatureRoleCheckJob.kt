package app.devices.roles

import com.garmin.android.apps.dive.network.tsb.dto.FeatureRoleRequirement
import com.garmin.android.apps.dive.ui.profile.devices.tsb.appsettings.RoleSelectionViewModel
import com.garmin.android.apps.dive.ui.tsb.TsbFeatureRoleUtil.TsbFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Coroutine body that receives a CoroutineScope; each start runs the save with the same
 * viewModel, requirement and feature.
 */
internal class FeatureRoleCheckJob(
    val viewModel: RoleSelectionViewModel,
    val requirement: FeatureRoleRequirement,
    val feature: TsbFeature
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope { SaveSettingsCoroutine(viewModel, requirement, feature).run() }
    }
}
