/*
 * Renders one row of a lazy list of OnboardingItem values, acting as the function a lazy items
 * block calls with scope, index, composer and changed flags. invoke records whether scope and
 * index changed, then either skips the row's group or looks up items[index] and runs itemRow,
 * which shows the type, status and reminder date.
 */
package wifisettings.ui.compose


import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle


import com.garmin.norvefen.models.OnboardingItem

import org.joda.time.format.DateTimeFormatter

import theme2.ThemeTextStyles

/**
 * Renders one lazy-list row, with kind picking the row type. Each branch casts items[index] and
 * target to its own types, so both must match kind or the cast throws ClassCastException. The kind
 * made here expects a DateTimeFormatter.
 */
class LazyItemRenderer(
    private val items: List<*>,
    private val target: Any,
    private val kind: Int,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    /** Column holding the item's type, status and reminder date. */
    private val itemRow: @Composable (OnboardingItem) -> Unit = { onboardingItem ->
        Column(modifier = Modifier.fillMaxWidth()) {
            // A null type key shows "Unknown Type" rather than throwing.
            val typeName = onboardingItem.onboardingItemTypeKey?.name ?: "Unknown Type"
            Text(typeName, style = ThemeTextStyles.defaultColor(ThemeTextStyles.h4Section))
            val statusText = "Status: " + onboardingItem.status.name
            val detailStyle: TextStyle = ThemeTextStyles.bodyText
            Text(statusText, style = ThemeTextStyles.defaultColor(detailStyle))
            // target is cast only when reminderDate is non-null, so items without a date never
            // touch the formatter and show "None".
            val reminderText = onboardingItem.reminderDate?.toString(target as DateTimeFormatter) ?: "None"
            Text("Reminder Date: " + reminderText, style = ThemeTextStyles.defaultColor(detailStyle))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var localFlags = flags
        // Bits 0x6 hold the scope's change state; when the caller left them unset, the composer is
        // asked: 0x4 means changed and 0x2 means unchanged.
        if (localFlags and 0x6 == 0x0) {
            localFlags = localFlags or if (composer.changed(scope)) 0x4 else 0x2
        }
        // Same scheme for index in bits 0x30: 0x20 changed, 0x10 unchanged.
        if (localFlags and 0x30 == 0x0) {
            localFlags = localFlags or if (composer.changed(index)) 0x20 else 0x10
        }
        when (kind) {
            else -> {
                // The row recomposes unless the masked flags are exactly 0x92 and the composer
                // allows skipping; a changed scope sets 0x4 instead of 0x2, giving 0x90, so it
                // recomposes.
                if ((localFlags and 0x93) != 0x92 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(-632812321, localFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
                    }

                    // An index outside items throws here before anything is drawn.
                    val item = items[index]
                    val onboardingItem = item as OnboardingItem
                    // A composable lambda is a (item, Composer, Int) function at runtime.
                    (itemRow as Function3<OnboardingItem, Composer, Int, Unit>).invoke(onboardingItem, composer, 0)

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Keeps the row's earlier output when nothing it reads has changed.
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
