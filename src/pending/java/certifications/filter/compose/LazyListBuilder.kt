/*
 * Fills a LazyListScope for one of two screens, chosen by which constructor was used. One is a
 * certification filter list with a header, rows and a footer; the other is a pool apnea interval
 * list with rows only. Both constructors store their arguments in the same shared fields, whose
 * meaning depends on kind, and invoke casts them back. In both modes the rows come from
 * listState's current value, with key and content-type lambdas built over that same list.
 */
package certifications.filter.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import app.devices.SwitchLambda
import app.filter.FooterModel
import app.ui.drag.ReorderState
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.EditIntervalsActivity
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.IntervalRowItem
import certifications.filter.compose.FilterHeaderItem
import wifisettings.ui.compose.DispatchLambda
import wifisettings.ui.compose.IndexedListAccessor

class LazyListBuilder : Function1<LazyListScope, Unit> {
    // 0: certification filter list, 1: pool apnea interval list
    val kind: Int
    /**
     * The current value of this list sets the row count and backs the row keys in both modes.
     */
    val listState: State<*>
    /**
     * This field and the ones below hold the first constructor's argument in kind 0 and the second
     * constructor's in kind 1, as their paired names show. invoke casts them by kind, so a
     * mismatch throws ClassCastException.
     */
    val stateOrActivity: Any?
    val toggleOrIntervals: Any?
    val reorderOrItemState: Any?
    val moveOrSelectionState: Any?
    val index: Int
    val footerOrEditingState: Any?

    constructor(
        listState: State<*>,
        selectedState: State<*>,
        onToggle: Function1<*, *>,
        reorderState: ReorderState,
        onMove: Function2<*, *, *>,
        index: Int,
        footerModel: FooterModel,
    ) {
        // invoke reads this kind to cast the shared fields back to the filter-list types.
        kind = 0
        this.listState = listState
        stateOrActivity = selectedState
        toggleOrIntervals = onToggle
        reorderOrItemState = reorderState
        moveOrSelectionState = onMove
        this.index = index
        footerOrEditingState = footerModel
    }

    constructor(
        listState: State<*>,
        activity: EditIntervalsActivity,
        index: Int,
        intervals: List<*>,
        itemState: MutableState<*>,
        selectionState: MutableState<*>,
        editingState: MutableState<*>,
    ) {
        kind = 1
        this.listState = listState
        stateOrActivity = activity
        this.index = index
        toggleOrIntervals = intervals
        reorderOrItemState = itemState
        moveOrSelectionState = selectionState
        footerOrEditingState = editingState
    }

    override fun invoke(lazyListContext: LazyListScope) {
        when (kind) {
            0 -> {
                val onToggle = toggleOrIntervals as Function1<*, *>
                val selectedState = stateOrActivity as State<*>
                val header = composableLambdaInstance(
                    1575555333, true,
                    FilterHeaderItem(selectedState, listState, onToggle)
                )
                lazyListContext.item { header(this, currentComposer, 0) }
                // The list is read once, so the count, keys and content types all use the same
                // list object.
                val value = listState.value as List<*>
                val keySelector = SwitchLambda(10)
                val size = value.size
                val key = DispatchLambda(7, keySelector, value)
                val contentType = IndexedListAccessor(value, 5)
                val onMove = moveOrSelectionState as Function2<*, *, *>
                val reorderState = reorderOrItemState as ReorderState
                val row = composableLambdaInstance(
                    -1091073711, true,
                    CertificationFilterRow(value, reorderState, onMove, index, listState)
                )
                // Adds one row per element of the list, and each row lambda receives its position.
                lazyListContext.items(size, key, contentType) { position ->
                    row(this, position, currentComposer, 0)
                }
                val footerModel = footerOrEditingState as FooterModel
                val footer = composableLambdaInstance(1435400444, true, FilterFooterItem(footerModel))
                // The footer is added after all the rows, so in kind 0 it ends the list.
                lazyListContext.item { footer(this, currentComposer, 0) }
            }
            else -> {
                // Kind 1 builds rows only, with no header or footer.
                val value = listState.value as List<*>
                val keySelector = SwitchLambda(29)
                val size = value.size
                val key = DispatchLambda(18, keySelector, value)
                val contentType = IndexedListAccessor(value, 15)
                val selectionState = moveOrSelectionState as MutableState<*>
                val editingState = footerOrEditingState as MutableState<*>
                val activity = stateOrActivity as EditIntervalsActivity
                val intervals = toggleOrIntervals as List<*>
                val itemState = reorderOrItemState as MutableState<*>
                val row = composableLambdaInstance(
                    -1091073711, true,
                    IntervalRowItem(value, activity, index, intervals, itemState, selectionState, editingState)
                )
                lazyListContext.items(size, key, contentType) { position ->
                    row(this, position, currentComposer, 0)
                }
            }
        }
    }
}
