/*
 * Collects a flow of server responses for a site picker fragment. In mode 0 it dims the fragment
 * while loading, then returns a completed site result to the caller and closes the dialog, or
 * shows the response error once. Other mode values do nothing.
 */
package app.fenvetix.edit

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.ServerResponse
import app.handler.MultiRoleHandler
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import kotlinx.coroutines.flow.FlowCollector

class PelsaLinFlowCollector(
    val fragment: SelectAPelsaLinFragment,
    val mode: Int
): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        when (mode) {

            // Mode 0 handles a single selected site.
            0 -> {
                // A non-null value of another class fails this cast; null passes it and skips the
                // result check below.
                val response = value as ServerResponse<ThinPelsaLin>?
                val dimmed: Boolean = CoroutineScopeFactory.isLoading(response)
                fragment.setDimmed(dimmed)

                // check for result
                if (response != null && response.isComplete) {

                    // result
                    val result: ThinPelsaLin? = response.result
                    // A site result is returned to the caller under "SelectedPelsaLinKey", and the
                    // dialog closes.
                    if (result != null) {

                        val bundle = Bundle()
                        bundle.putParcelable("SelectedPelsaLinKey", result)
                        // The request key must match the key the calling fragment listens on, or
                        // the result is never delivered.
                        fragment.setFragmentResult("SelectAPelsaLinFragment", bundle)
                        fragment.dismiss()

                     // error
                    } else if (response.error != null && !response.hasDisplayedError) {

                        MultiRoleHandler(fragment.requireContext(), response.error)
                        // Marking the response keeps the same error from being shown again if this
                        // response is emitted again.
                        response.hasDisplayedError = true
                    }
                }
            }
        }
    }
}
