package app.devicesettings

/** Fills a feature setup row with the feature's current state each time the screen state changes. */
interface FeatureSetupUpdater {
    suspend fun update(view: FeatureSetupView)
}
