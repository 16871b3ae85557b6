package app.callbacks

import settings.devicecontrol.SettingsDeviceCoordinator

/**
 * Hears the load of the fallback composition for [coordinator]: the screen is shown when it
 * loaded and the error path runs when it did not. [kind] is the role its creator gives it.
 */
class CompositionCallback(
    private val coordinator: SettingsDeviceCoordinator,
    private val kind: Int
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            coordinator.onSettingsLoadedSuccess()
        } else {
            coordinator.onSettingsLoadFailed()
        }
    }
}
