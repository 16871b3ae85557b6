/*
 * Emits one Boolean: true if any card component passes the matcher, and false for an empty array.
 */
package app.dive.util3

import kotlinx.coroutines.flow.FlowCollector

class AnyMatchCollector {

    suspend operator fun invoke(
        collector: FlowCollector<Boolean>,
        components: Array<CardComponent>
    ) = collector.emit(
        components.any { component ->
            CardComponentMatcher.matches(component)
        }
    )

}
