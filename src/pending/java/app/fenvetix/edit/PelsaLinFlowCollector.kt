package app.fenvetix.edit

import com.garmin.android.apps.dive.R
import android.os.Bundle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.setFragmentResult
import app.dive.compare.WrappedComparator
import app.dive.snackbar.SnackbarPosition
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.ServerResponse
import views.ViewVisibility
import app.handler.MultiRoleHandler
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.ui.common.ErrorMessageItem
import com.garmin.android.apps.dive.ui.explore.ExploreViewModel
import com.garmin.android.apps.dive.ui.logs.edit.SelectAPelsaLinFragment
import kotlinx.coroutines.flow.FlowCollector

class PelsaLinFlowCollector(
    val fragment: SelectAPelsaLinFragment,
    val mode: Int
): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {

        when (mode) {

            // Mode 0 handles a single selected site. Any other mode handles a list of search
            // results.
            0 -> {
                val response = value as ServerResponse<ThinPelsaLin>?
                val dimmed: Boolean = CoroutineScopeFactory.isFinished(response)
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
                        fragment.setFragmentResult("SelectAPelsaLinFragment", bundle)
                        fragment.dismiss()

                     // error
                    } else if (response.error != null && !response.hasDisplayedError) {

                        MultiRoleHandler(fragment.requireContext(), response.error)
                        // Setting this flag keeps the same error from being shown again if the
                        // response is emitted again.
                        response.hasDisplayedError = true
                    }
                }
            }
            else -> {
                val response = value as ServerResponse<List<ThinPelsaLin>>?
                if (response?.error != null) {

                    if (!response.hasDisplayedError) {

                        // NoMatchesFound gets no snackbar and is never flagged as displayed. The
                        // empty list state covers it instead.
                        if (response.error !is ExploreViewModel.NoMatchesFound) {
                            val view = fragment.requireView().findViewById<CoordinatorLayout>(app.dive.R.id.pelsaLinCoordinatorLayout)
                            if (view != null) {
                                val errorMessage =
                                    ErrorMessageItem(fragment.requireContext(), null)
                                fragment.uiHelper.showMessage(view, errorMessage, SnackbarPosition.Bottom)
                            }
                            response.hasDisplayedError = true
                        }
                    }

                }

                if (response != null) {

                    var sites = response.result
                    if (sites != null) {

                        // With no search text, only the five best-scored sites are shown, and they
                        // are also stored as filteredSites.
                        if (fragment.getSearchText().isEmpty()) {
                            sites = sites.sortedWith(WrappedComparator(PelsaLinScoreComparator(), 13))
                                .take(5)
                            fragment.filteredSites = sites
                        }

                        fragment.sites = sites

                        // The list and the compose view are mutually exclusive. The compose view
                        // shows when no sites match.
                        if (sites.isNotEmpty()) {
                            ViewVisibility.setVisible(fragment.recyclerView, true)
                            ViewVisibility.setVisible(fragment.composeView, false)
                            fragment.selectionCallback?.submitList(fragment.sites.map {
                                PelsaLinModel(
                                    it,
                                    fragment.siteViewModel.distanceType
                                )
                            })
                        } else {
                            ViewVisibility.setVisible(fragment.recyclerView, false)
                            ViewVisibility.setVisible(fragment.composeView, true)
                        }
                    }
                }

            }
        }
    }
}
