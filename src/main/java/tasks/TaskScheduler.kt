package tasks

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The app's task pool, with the registry where a screen enters the sync-status callbacks it keeps
 * for its lifetime (the syncing screen's timeout task) and removes them when it goes away.
 */
object TaskScheduler {
    val pool = TaskPool()
}

class TaskPool {
    private val registry = SyncListenerRegistry()

    fun registry(): SyncListenerRegistry = registry
}

/** Holds each registered callback once; a callback registered twice stays registered once. */
class SyncListenerRegistry {
    private val listeners = CopyOnWriteArraySet<() -> Unit>()

    fun register(listener: () -> Unit) {
        listeners.add(listener)
    }

    fun unregister(listener: () -> Unit) {
        listeners.remove(listener)
    }
}
