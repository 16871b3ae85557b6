package app.state

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's state holders by id. A holder registers itself when it is first used; resolve gives
 * its current state, or null for an id that no holder has registered.
 */
object AppStateContainer {
    private val holders = ConcurrentHashMap<String, () -> Any?>()

    fun register(id: String, state: () -> Any?) {
        holders[id] = state
    }

    fun resolve(id: String): Any? = holders[id]?.invoke()
}
