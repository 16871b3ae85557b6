package pridavex

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.FlowExtKt
import app.chips.ReorderableContentListRowKt
import app.clicks.DispatchAction
import app.diagnostic.support.ScreenCallback
import app.diagnostic.support.SwitchedCallback
import kotlin.coroutines.CoroutineContext

/**
 * Builds the content for an AddableViewHolder: a full-width box around a reorderable list row,
 * driven by the holder's state flows.
 */
class AddableContent(val viewHolder: AddableViewHolder) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // Bits 0-1 of changed equal to 2 mean no input changed, so when skipping is allowed the
        // previous output is reused.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1152485830, changed, -1,
                    "com.garmin.android.apps.dive.ui.common.recyclerview.grouped.CommonGroupedViewHolders.AddableViewHolder.<anonymous>.<anonymous> (CommonGroupedViewHolders.kt:142)"
                )
            }
            val addableViewHolder = viewHolder
            // Mask 7 leaves all three optional arguments at their defaults, so each flow is
            // collected only while the lifecycle is at least STARTED.
            val itemState = FlowExtKt.collectAsStateWithLifecycle(
                addableViewHolder.itemState, null as LifecycleOwner?, null as Lifecycle.State?,
                null as CoroutineContext?, composer, 0, 7
            )
            val expanded = FlowExtKt.collectAsStateWithLifecycle(
                addableViewHolder.expandedState, null as LifecycleOwner?, null as Lifecycle.State?,
                null as CoroutineContext?, composer, 0, 7
            ).value
            val item = itemState.value
            // itemState starts null, so until bind runs nothing is emitted and only the trace is
            // closed.
            if (item == null) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // Selectable and enabled are collected only once an item exists.
                val selectable = FlowExtKt.collectAsStateWithLifecycle(
                    addableViewHolder.selectableState, null as LifecycleOwner?, null as Lifecycle.State?,
                    null as CoroutineContext?, composer, 0, 7
                ).value
                val enabled = FlowExtKt.collectAsStateWithLifecycle(
                    addableViewHolder.enabledState, null as LifecycleOwner?, null as Lifecycle.State?,
                    null as CoroutineContext?, composer, 0, 7
                ).value
                val childItems = addableViewHolder.getChildItems(item)
                // This group keeps the clickable and plain branches apart, so toggling selectable
                // does not mix their remembered values.
                composer.startReplaceGroup(949673150)
                val modifier: Modifier
                if (selectable) {
                    composer.startReplaceGroup(949676041)
                    // The click action is rebuilt only when the holder or item instance changes,
                    // so the modifier stays equal across recompositions.
                    val invalid = composer.changedInstance(addableViewHolder) or composer.changedInstance(item)
                    var clickAction = composer.rememberedValue()
                    if (invalid || clickAction === Composer.Companion.Empty) {
                        clickAction = DispatchAction(8, addableViewHolder, item)
                        composer.updateRememberedValue(clickAction)
                    }
                    composer.endReplaceGroup()
                    // The click honours enabled, so a selectable but disabled row ignores taps.
                    modifier = ClickableKt.`clickable-XHw0xAI$default`(
                        Modifier, enabled, null, null, clickAction as () -> Unit, 6, null
                    )
                } else {
                    modifier = Modifier
                }
                composer.endReplaceGroup()
                val fillModifier = SizeKt.`fillMaxWidth$default`(modifier, 0.0f, 1, null)
                composer.startReplaceGroup(949684986)
                // The semantics block has no inputs, so it is created once and kept.
                var semanticsProperties = composer.rememberedValue()
                if (semanticsProperties === Composer.Companion.Empty) {
                    semanticsProperties = SwitchedCallback(28)
                    composer.updateRememberedValue(semanticsProperties)
                }
                composer.endReplaceGroup()
                val semanticsModifier = SemanticsModifierKt.semantics(
                    fillModifier, true, semanticsProperties as (SemanticsPropertyReceiver) -> Unit
                )
                val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val materializedModifier = ComposedModifierKt.materializeModifier(composer, semanticsModifier)
                val nodeCompanion = ComposeUiNode.Companion
                val constructor = nodeCompanion.Constructor
                // A layout node can only be emitted with a UI applier; invalidApplier throws
                // otherwise.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                composer.startReusableNode()
                // The node is created on first composition and reused afterwards.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater.`constructor-impl`(composer)
                val setCompositeKeyHash = androidx.camera.core.impl.d.h(
                    nodeCompanion, updater, measurePolicy, updater, currentCompositionLocalMap
                )
                // The key hash is written only on insert or when it differs from the stored one.
                if (updater.inserting || updater.rememberedValue() != currentCompositeKeyHash) {
                    androidx.camera.core.impl.d.x(currentCompositeKeyHash, updater, currentCompositeKeyHash, setCompositeKeyHash)
                }
                Updater.`set-impl`(updater, materializedModifier, nodeCompanion.SetModifier)
                val boxScope = BoxScopeInstance.INSTANCE
                // Mask 11 (binary 1011) leaves start, top and bottom at their defaults, so only
                // the end edge gets 16 dp.
                val paddingModifier = PaddingKt.`padding-qDBjuR0$default`(
                    Modifier, 0.0f, 0.0f, Dp.`constructor-impl`(16.0f), 0.0f, 11, null
                )
                // Child rows are only listed while the item is expanded
                val rowItems = if (!expanded) emptyList<Any>() else childItems
                composer.startReplaceGroup(-686197531)
                val changedInstance = composer.changedInstance(addableViewHolder)
                var reorderAction = composer.rememberedValue()
                // The reorder callback depends only on the holder, so item changes keep the same
                // instance.
                if (changedInstance || reorderAction === Composer.Companion.Empty) {
                    reorderAction = ScreenCallback(addableViewHolder, 17)
                    composer.updateRememberedValue(reorderAction)
                }
                composer.endReplaceGroup()
                ReorderableContentListRowKt.ReorderableContentListRow(
                    paddingModifier, rowItems, reorderAction as (Any?) -> Unit, expanded, false, null,
                    ComposableLambdaKt.rememberComposableLambda(
                        688983289, true, AddableViewHolderContent(addableViewHolder, 0), composer, 54
                    ),
                    composer, 1572870, 48
                )
                // Closes the node opened by startReusableNode.
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    }
}
