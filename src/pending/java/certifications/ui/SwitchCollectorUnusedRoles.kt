// Kinds 8, 13 and 16 of SwitchCollector, which no file creates; moved out of SwitchCollector.kt
// unchanged and kept out of the build.
package certifications.ui

import androidx.compose.ui.platform.ComposeView
import app.clicks.DeferredActionRunnableUnusedRoles
import com.garmin.android.apps.dive.ui.logs.details.SelectCertsActivity
import com.garmin.android.apps.dive.ui.logs.details.events.DiveEventsActivityViewModel
import flags.BooleanState
import kotlinx.coroutines.flow.FlowCollector

internal class SwitchCollectorUnusedRoles(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            8 -> with(secondary as SelectCertsActivity) {
                (primary as ComposeView).post(DeferredActionRunnableUnusedRoles(8, this, value as Boolean))
            }
            13 -> with(secondary as DiveEventsActivityViewModel) {
                with(primary as FlowCollector<Any?>) {
                    // List is read-only and covariant, so any element type fits
                    emit(buildEventItems(value as List<Nothing>))
                }
            }
            16 -> with(primary as BooleanState) {
                with(value as Boolean) {
                    // The listener fires only on a real change, so repeated equal values are
                    // suppressed.
                    if (this != current) {
                        current = this
                        with(secondary as (Boolean) -> Unit) {
                            invoke(value)
                        }
                    }
                }
            }
        }
    }
}
