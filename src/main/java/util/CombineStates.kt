package util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Merges several state flows into one that emits the latest value of each, in the order given,
 * whenever any of them changes.
 */
fun combineStates(vararg states: Flow<*>): Flow<List<Any?>> =
    combine(states.toList()) { values -> values.toList() }
