package app.playlist

import app.state.AppStateContainer

/**
 * Holds the current playlist state and registers it with AppStateContainer under "playlist" when
 * first used.
 */
object PlaylistStateContainer {
    @Volatile
    var state: Any? = null

    init {
        AppStateContainer.register("playlist") { state }
    }
}
