package features

/**
 * The app's switches for features that the dive-detail screens show only when they are on
 * (the FIT export and privacy menu items, the dive share button), offline sync and dive number
 * editing.
 */
object FeatureFlags {

    val isExportEnabled: Boolean = true

    val isDiveShareEnabled: Boolean = true

    /** Whether the map layers sheet offers the OSM map layer. */
    val isOsmLayerEnabled: Boolean = true

    /** Whether site searches include sites only visible to internal users; off in this build. */
    fun showInternalSites(): Boolean = false

    /** While on, offline sync refuses every file and the device's messages go to the regular sync. */
    val offlineSyncDisabled: Lazy<Boolean> = lazyOf(false)

    /** With dive number editing off, the dive list's edit item explains instead of opening the editor. */
    val diveNumberEditing: Lazy<Boolean> = lazyOf(true)
}
