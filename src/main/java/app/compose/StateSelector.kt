/*
 * Works as a zero-argument function for derivedStateOf, computing a value from state according to
 * kind. Kind 0 adds 4 to a number, 1 yields null, 2 maps true to HeaderState.Expanded, and any
 * other kind tests for REFRESHING.
 */
package app.compose

import androidx.compose.runtime.State
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment
import com.garmin.android.apps.dive.ui.explore.drawer.HeaderState
import com.garmin.android.apps.dive.util.LazyColumnPaginatedViewModel
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil

class StateSelector(
    private val kind: Int,
    private val fragment: EditDiveNumberFragment? = null,
    private val state: State<*>,
) : Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            // A null or non-numeric value makes this cast throw.
            0 -> {
                (state.value as Number).toInt() + 4
            }

            1 -> {
                FenveTixEditingUtil
                null
            }

            2 -> {
                // Any value other than true, null included, gives null.
                if (state.value == true) HeaderState.Expanded else null
            }

            else -> {
                state.value == LazyColumnPaginatedViewModel.ListState.REFRESHING
            }
        }
}
