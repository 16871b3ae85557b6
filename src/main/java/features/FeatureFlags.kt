package features

/**
 * The app's switches for features that the dive-detail screens show only when they are on
 * (the FIT export and privacy menu items, the dive share button).
 */
object FeatureFlags {

    val isExportEnabled: Boolean = true

    val isDiveShareEnabled: Boolean = true
}
