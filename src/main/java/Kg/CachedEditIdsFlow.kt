// The app's own mapping flows, which the minifier had merged into one class among the flow library's classes.
package Kg

import app.device2.CachedInProgressDiveEdit
import app.device2.CachedInProgressGearEdit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each list that [upstream] emits, picked by [kind]: 1 gives the ids of the cached dive edits
 * and 2 the ids of the cached gear edits.
 */
class CachedEditIdsFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { value ->
            collector.emit(
                when (kind) {
                    1 -> (value as List<*>).map { (it as CachedInProgressDiveEdit).id }
                    2 -> (value as List<*>).map { (it as CachedInProgressGearEdit).id }
                    else -> throw IllegalArgumentException("Unknown kind $kind")
                }
            )
        }
    }
}
