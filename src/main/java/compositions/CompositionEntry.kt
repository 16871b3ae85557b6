package compositions

import com.garmin.welnonix.app.datalayer.VersionData

/**
 * A settings composition on screen, with the version it was loaded in. Entries compare by value,
 * so a new entry with the same id and version removes the stored one.
 */
data class CompositionEntry(
    var compositionId: Int = 0,
    var versionData: VersionData? = null,
)

/** The compositions loaded on a settings screen that has not been paused since. */
object PendingCompositions {
    @JvmField
    val compositions: MutableSet<CompositionEntry> = LinkedHashSet()
}
