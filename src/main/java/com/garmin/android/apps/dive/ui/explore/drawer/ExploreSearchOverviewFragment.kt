/*
 * Shows one site's overview in Compose and handles the review menu actions raised from it.
 * updatePlace stores the chosen site and position in placeState. Once the view exists, it also
 * writes the country title, the coordinates, the depth and the alternative names into the state
 * flows that OverviewScreenContent reads. A site set before the view exists is replayed in
 * onViewCreated. Review menu choices go through handleReviewAction: Edit and Report go to the
 * parent detail fragment, and Delete goes to reviewsViewModel, whose deleteReviewFlow drives the
 * loading overlay and the error banner.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

import theme.AppTheme
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.explore.ExploreViewModel
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewData
import com.garmin.android.apps.dive.ui.explore.reviews.ReviewDropdownMenuItem
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import app.diagnostic.support.ActionCollector
import explore.drawer.compose.OverviewScreenContent
import app.dive.util.CommonUtils
import app.explore.model.PelsaLin
import app.explore.model.PelsaLin2
import app.dive.util3.CoroutineScopeFactory
import app.dive.util3.SsoUtil
import app.dive.util3.ValueFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.measurement.UnitMeasurement
import app.preferences.PreferencesUtil
import app.reviews.ReviewLikeManager
import java.util.Locale

/**
 * Child page of the search detail; its view models are activity-scoped, so they are shared with
 * the other fragments of the same activity.
 */
class ExploreSearchOverviewFragment() : ExploreSearchDetailChildFragment() {
    private val exploreViewModel by activityViewModels<ExploreViewModel>()

    val reviewsViewModel by activityViewModels<PelsaLinReviewsViewModel>()

    /**
     * Holds the coroutine that sets the title, so onStop can cancel it.
     */
    private var locationJob: Job? = null
    val galleryViewModel: ExploreSearchGalleryViewModel by activityViewModels()

    /**
     * Position given with the last accepted site; onViewCreated passes it back into updatePlace
     * when it replays a stored site.
     */
    var selectedPosition = 0
    // The composed overview (OverviewScreenContent) reads these flows and the callback below.
    @JvmField
    internal val placeState = MutableStateFlow<PelsaLin2?>(null)
    @JvmField
    internal val tagsState = MutableStateFlow<String?>(null)
    @JvmField
    internal val titleState = MutableStateFlow<String?>(null)
    @JvmField
    internal val coordinatesState = MutableStateFlow<String?>(null)
    @JvmField
    internal val depthState = MutableStateFlow<String?>(null)

    /**
     * Passed to the composed overview for profile image taps.
     */
    @JvmField
    internal val callback = object: ProfileImageCallback {
        override fun onImageClicked(photoUrl: String?) {
            // A null or empty URL opens nothing.
            if (!photoUrl.isNullOrEmpty()) {
                // The viewer's arguments carry only the ExploreMediaFull source.
                val args = MediaGalleryViewerFragmentArgs(MediaGallerySource.ExploreMediaFull).toBundle()
                val galleryFragment =
                    MediaGalleryViewerFragment()
                galleryFragment.arguments = args
                // Shown through this fragment's childFragmentManager with no tag, so it belongs to
                // this fragment.
                galleryFragment.show(childFragmentManager, null)
            }
        }
    }

    val profileViewModel by activityViewModels<ProfileViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The profile activity for the signed-in account is loaded again each time the view is
        // created.
        profileViewModel.loadActivity(SsoUtil.getAccountId())
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ProvideDependency(context, androidx.compose.material.MaterialTheme.colors) {
                        // OverviewScreenContent gets this fragment, a scope tied to the
                        // composition and the view's context, and its result is invoked directly
                        // with the current composer.
                        OverviewScreenContent(this@ExploreSearchOverviewFragment, rememberCoroutineScope(), context)
                            .invoke(currentComposer, 0)
                    }
                }
            }
        }
    }

    override fun onStop() {
        // Cancels the title job when the fragment stops, before the superclass handles the stop.
        locationJob?.cancel()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A site stored before the view existed gets its title, coordinates, depth and tags now.
        placeState.value?.let { site ->
            placeState.value = null
            // placeState was cleared just above, so the equality check in updatePlace sees a new
            // site and does not return early.
            updatePlace(site, selectedPosition)
        }
        // A failed review like or unlike shows an error message once; the collector resets the flag.
        CommonUtils.launchInViewLifecycle(this, ReviewLikeManager.failureState, ActionCollector(this, 25))
        // A review deletion shows the loading overlay while its response is in flight, and a failed
        // one shows an error banner once.
        CommonUtils.launchInViewLifecycle(this, reviewsViewModel.deleteReviewFlow) { response ->
            (requireActivity() as BaseActivity).setComposeVisible(CoroutineScopeFactory.isLoading(response))
            if (response?.error != null && !response.hasDisplayedError) {
                // The flag lives on the response object itself, so a later emission of that same
                // object skips the banner.
                response.hasDisplayedError = true
                (requireActivity() as BaseActivity).showBanner(LoggedErrorException(requireContext(), null))
            }
        }
    }

    fun updatePlace(site: PelsaLin2, position: Int) {
        // Equality, not identity: an equal site returns at once, and a new position that comes
        // with it is not stored.
        if (placeState.value == site) {
            return
        }

        placeState.value = site
        selectedPosition = position

        // Before the view exists, only the site and position are stored; onViewCreated fills in the
        // title, coordinates, depth and tags.
        if (view == null) {
            return
        }

        val place = placeState.value
        if (place != null) {
            val context = context
            if (context != null) {
                // An empty language plus the site's country code gives the country's name in the
                // default locale, for example "FR" becomes "France".
                val country = Locale("", place.countryCode).getDisplayCountry()
                // The title is written from a coroutine on the fragment's lifecycleScope, kept in
                // locationJob for cancellation in onStop.
                locationJob = lifecycleScope.launch {
                    titleState.value = country
                }

                // Coordinates are not shown for these country codes
                val codes = listOf("CN")
                // The country is taken from the stored "WhereAmICountryCode" preference, then the
                // user's profile country, and "US" if both are null.
                val countryCode = PreferencesUtil.getStringPreference("WhereAmICountryCode", true) ?: SsoUtil.getUserProfileCountry() ?: "US"
                if (!codes.contains(countryCode)) {
                    // Latitude then longitude, each rounded to six decimals, joined by a comma and
                    // a space.
                    coordinatesState.value = "${ValueFormatter.roundToSixDecimals(context, place.location.latitude)}, ${ValueFormatter.roundToSixDecimals(context, place.location.longitude)}"
                } else {
                    coordinatesState.value = null
                }

                // A site without maxDepth is shown as depth 0; the metric value is converted to
                // the preferred system before formatting.
                val meters = place.maxDepth ?: 0
                val measure = UnitMeasurement(meters, MeasurementSystem.Metric, 0).toPreferredSystem().toMeasurement()
                depthState.value = measure.format(context)
                if (place is PelsaLin) {
                    // Only PelsaLin sites have alternative names. ["A", "B"] gives "A, B", and an
                    // empty list joins to "", which becomes null.
                    tagsState.value = place.altNames.joinToString(", ").takeIf { it.isNotEmpty() }
                } else {
                    tagsState.value = null
                }
            }
        }
    }

    /** Runs the review menu's [action] for [reviewData]; the review list's menu calls this. */
    suspend fun onReviewMenuItemSelected(reviewData: ReviewData, action: ReviewDropdownMenuItem) =
        handleReviewAction(reviewData, action)

    /**
     * For Delete, compose visibility is turned on before deleteReview; the delete's result turns it
     * off (see onViewCreated).
     */
    private suspend fun handleReviewAction(reviewData: ReviewData, action: ReviewDropdownMenuItem) {
        when (action) {
            ReviewDropdownMenuItem.Edit -> {
                // Edit and Report are handed to the parent search detail fragment; when there is
                // none, nothing happens.
                val fragment = parentSearchDetailFragment
                fragment?.editReview(reviewData)
            }
            ReviewDropdownMenuItem.Report -> {
                val fragment = parentSearchDetailFragment
                fragment?.reportReview(reviewData)
            }
            ReviewDropdownMenuItem.Delete -> {
                (requireActivity() as BaseActivity).setComposeVisible(true)
                // deleteReview launches the delete in the view model's scope.
                coroutineScope {
                    reviewsViewModel.deleteReview(reviewData)
                }
            }
        }
    }
}
