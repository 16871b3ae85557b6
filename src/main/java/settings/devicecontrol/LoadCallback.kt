package settings.devicecontrol

/**
 * Hears one fetch of a settings screen for [coordinator]: [part] 0 is the UI composition, 1 the
 * view values. A success marks that part valid and lets the coordinator resolve the state (the
 * data-first resolver when [isViewDataFlow]); a failure ends the round.
 */
class LoadCallback(
    private val coordinator: SettingsDeviceCoordinator,
    private val isViewDataFlow: Boolean,
    private val part: Int
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            if (part == 0) {
                coordinator.isCompositionValid = true
            } else {
                coordinator.isViewDataValid = true
            }
            if (isViewDataFlow) {
                coordinator.resolveSettingsStateWithDataFirst()
            } else {
                coordinator.resolveSettingsState()
            }
        } else if (isViewDataFlow) {
            coordinator.onInvalidateComplete("unknown")
        } else {
            coordinator.onSettingsLoadFailed()
        }
    }
}
