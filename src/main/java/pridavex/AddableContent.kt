/*
 * Draws an AddableViewHolder's current state with Compose. AddableContent is itself a (Composer,
 * Int) function, and its invoke forwards to a composable lambda around Content. Content reads the
 * holder's item, expanded, selectable and enabled flows, so each bind that writes them triggers
 * recomposition. Nothing is drawn while the item is null. A selectable item makes the whole box
 * clickable, child rows reach the reorderable row only while expanded, and
 * AddableViewHolderContent draws the row body.
 */
package pridavex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chips.ReorderableContentListRow
import app.clicks.DispatchAction
import app.diagnostic.support.ScreenCallback
import app.diagnostic.support.SwitchedCallback
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection

class AddableContent(val viewHolder: AddableViewHolder) : (Composer, Int) -> Unit {

    // The composable body as a composable lambda, which the compiler hands over as a
    // (Composer, Int) function.
    @Suppress("UNCHECKED_CAST")
    private val content = (@Composable { Content() }) as (Composer, Int) -> Unit

    override fun invoke(composer: Composer, changed: Int) {
        content(composer, changed)
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        val addableViewHolder = viewHolder
        // Each flow is collected only while the lifecycle is at least STARTED.
        val item = addableViewHolder.itemState.collectAsStateWithLifecycle().value
        val expanded = addableViewHolder.expandedState.collectAsStateWithLifecycle().value
        // itemState starts null, so until bind runs nothing is emitted.
        if (item == null) {
            return
        }
        // These flows are collected only once an item exists, because the early return above skips
        // these calls.
        val selectable = addableViewHolder.selectableState.collectAsStateWithLifecycle().value
        val enabled = addableViewHolder.enabledState.collectAsStateWithLifecycle().value
        val childItems = addableViewHolder.getChildItems(item)
        val modifier = if (selectable) {
            // Keyed on holder and item, so a new action is built when bind sets another item, and
            // the same one is kept across other recompositions.
            val clickAction = remember(addableViewHolder, item) { DispatchAction(8, addableViewHolder, item) }
            Modifier.clickable(enabled = enabled) { clickAction() }
        } else {
            Modifier
        }
        val semanticsProperties = remember { SwitchedCallback(28) }
        // mergeDescendants makes the box and everything inside it a single accessibility node.
        Box(modifier.fillMaxWidth().semantics(mergeDescendants = true) { semanticsProperties(this) }) {
            // Child rows are only listed while the item is expanded
            val rowItems = if (!expanded) emptyList<Any>() else childItems
            val reorderAction = remember(addableViewHolder) { ScreenCallback(addableViewHolder, 17) }
            ReorderableContentListRow(
                Modifier.padding(end = 16.dp),
                rowItems as List<ADAReorderMoveDirection>,
                { direction -> reorderAction(direction) },
                expanded,
                false,
            ) {
                // The row body reuses the holder's own content composable, passing 0 where the
                // holder's init passes 1.
                AddableViewHolderContent(addableViewHolder, 0).invoke(currentComposer, 0)
            }
        }
    }
}
