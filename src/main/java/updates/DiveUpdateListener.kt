package updates

/**
 * Receives the news that a dive changed. [source] names where the change came from and [id] is
 * the changed dive's id, if known; the result is whatever work the listener started for it.
 */
interface DiveUpdateListener {
    fun onDiveUpdated(source: String, id: Long?): Any?
}
