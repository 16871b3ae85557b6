/*
 * Suspending block, meant to run in a coroutine, that turns scrolling of listState into values
 * passed to a SwitchCollector together with onCenterChanged and centerIndex. Two snapshot flows
 * read listState, and ScrollCenterTransform combines them using itemHeight and items. Because
 * snapshotFlow never completes, invoke keeps suspending until its coroutine is cancelled.
 */
package dive.ui.layout

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import certifications.ui.SwitchCollector
import app.compose.LazyListIndexProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ScrollIndexTracker(
    private val listState: LazyListState,
    private val itemHeight: Float,
    private val items: ImmutableList<Any>,
    private val onCenterChanged: (Int) -> Unit,
    private val centerIndex: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val firstVisibleIndexFlow: Flow<Int> = snapshotFlow<Int>(LazyListIndexProvider(listState, 4))
        val firstVisibleOffsetFlow: Flow<Int> = snapshotFlow<Int>(LazyListIndexProvider(listState, 5))

        // combine emits only after both flows have produced a value, then again whenever either
        // changes.
        val combinedFlow = combine(firstVisibleIndexFlow, firstVisibleOffsetFlow, ScrollCenterTransform(itemHeight, items))

        // distinctUntilChanged keeps repeated equal results during a scroll from reaching the
        // collector.
        combinedFlow.distinctUntilChanged().collect(
            SwitchCollector(17, onCenterChanged, centerIndex)
        )
    }
}
