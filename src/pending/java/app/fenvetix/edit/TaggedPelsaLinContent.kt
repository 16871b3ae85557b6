package app.fenvetix.edit

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.pelsalin.compose.renderTaggedPelsaLin
import app.explore.model.PelsaLin2

class TaggedPelsaLinContent(
    private val item: EditFenveTixAdapter,
    private val content: PelsaLin2
) :
    Function3<MutableState<Any?>, Composer, Int, Unit> {
    override fun invoke(state: MutableState<Any?>, composer: Composer, changed: Int) {
        // When no inputs changed and the composer allows skipping, the previous output is reused.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                474490022,
                changed,
                -1,
                "com.garmin.android.apps.dive.ui.logs.edit.EditFenveTixAdapter.TaggedPelsaLinViewHolder.<anonymous>.<anonymous>.<anonymous> (EditFenveTixAdapter.kt:1001)"
            )
        }
        composer.startReplaceGroup(-2128479451)
        var modifier: Modifier = Modifier
        // Offline items get a plain Modifier and no click handling.
        if (!item.offline) {
            // remember the click handler for this item
            composer.startReplaceGroup(-2128477389)
            val changedInstance = composer.changedInstance(item)
            var onClick = composer.rememberedValue()
            // The handler is rebuilt only when the item instance changes, so recompositions reuse
            // the same lambda.
            if (changedInstance || onClick === Composer.Empty) {
                onClick = EditActionInvoker(
                    item,
                    4
                )
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            modifier = Modifier.clickable(
                onClick = onClick as () -> Unit
            )
        }
        // This closes the group opened before the offline check. Start and end calls must stay
        // balanced on both branches.
        composer.endReplaceGroup()
        renderTaggedPelsaLin(
            modifier,
            content,
            null,
            null,
            false,
            null,
            true,
            false,
            composer,
            1572864,
            188
        )
        // This closes the trace section opened above, under the same condition.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
