/*
 * Renders a full-width lazy column for the fragment's modal sheet, calling the Compose runtime by
 * hand with a Composer and change flags. When the flags report no change and the composer allows
 * skipping, it skips the whole group. Otherwise it remembers a list-content callback keyed on the
 * expanded flag and the fragment, then passes it to LazyColumn. Trace start and end calls wrap the
 * body only while a trace is running.
 */
package app.help.compose

import app.flow.DispatchLambda
import com.garmin.android.apps.dive.ui.tsb.help.TSBShallowWaterHelpFragment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ModalSheetLazyColumnLambda(
    @JvmField val expanded: Boolean,
    @JvmField val target: TSBShallowWaterHelpFragment,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        target.run {
            val `$composer` = p1 as androidx.compose.runtime.Composer
            val `$changed` = (p2 as Number).toInt()
            // Low two bits equal to 2 mean the caller reports unchanged inputs, so the earlier
            // output is kept as is.
            if ((`$changed` and 0x3) == 0x2 &&
                `$composer`.skipping
            ) {
                `$composer`.skipToGroupEnd()
            } else {
                if (androidx.compose.runtime
                        .isTraceInProgress()
                ) {
                    androidx.compose.runtime.traceEventStart(
                        1057529713,
                        `$changed`,
                        -1,
                        "com.garmin.android.apps.dive.ui.tsb.help.TSBShallowWaterHelpFragment.ModalSheetContent.<anonymous>.<anonymous>.<anonymous> (TSBShallowWaterHelpFragment.kt:118)",
                    )
                }
                val modifier = Modifier.fillMaxWidth()
                `$composer`.startReplaceGroup(-598795094)
                val expanded = this@ModalSheetLazyColumnLambda.expanded
                // Uses `or` rather than `||` so both checks always run, because each one reads a
                // slot and skipping one would misalign the slots after it.
                val it = `$composer`.changed(expanded) or `$composer`.changedInstance(this)
                var `value$iv` = `$composer`.rememberedValue()
                // The callback is rebuilt when the expanded flag or the fragment instance changes,
                // or on first composition, when the slot still holds Composer.Empty.
                if (`it` || `value$iv` == Composer.Empty) {
                    `value$iv` = DispatchLambda(3, this, expanded)
                    `$composer`.updateRememberedValue(`value$iv`)
                }
                val content = `value$iv` as (LazyListScope) -> Unit
                // This call closes the group opened by startReplaceGroup above, and the two must
                // stay paired.
                `$composer`.endReplaceGroup()
                androidx.compose.foundation.lazy
                    .LazyColumn(
                        modifier,
                        null,
                        null,
                        false,
                        null,
                        null,
                        null,
                        false,
                        null,
                        content,
                        `$composer`,
                        6,
                        0x1fe,
                    )
                if (androidx.compose.runtime
                        .isTraceInProgress()
                ) {
                    androidx.compose.runtime
                        .traceEventEnd()
                }
            }
            // Both branches end here with Unit, because Function2 must return a value.
            Unit
        }
}
