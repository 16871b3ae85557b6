/*
 * Handles values from the home screen's flows for the fragment. Each instance dispatches on the
 * collectorId fixed at construction and casts the value to match, so a value of the wrong type
 * throws. Id 0 drives the sync rotation and the progress view, 1 toggles offline mode and swipe
 * refresh, and 5 sets the refresh spinner. Id 7 reacts to a new feed page, 4 loads the profile
 * image, 3 refreshes the feed, and the remaining ids rebuild the list.
 */
package com.garmin.android.apps.dive.ui.home

import androidx.lifecycle.lifecycleScope
import snackbar.SnackbarPosition
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import databinding.FragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.device.state.PagingError
import app.dive.helpers.PlayerProfileFragment
import app.devicesync2.SyncStatus
import app.filetransfer3.TransferState

/**
 * Collects the home screen's flows; [collectorId] selects which flow's values this
 * instance handles.
 */
class HomeStateCollector(
    private val fragment: HomeFragment,
    private val collectorId: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (collectorId) {
            0 -> {
                val syncStatus = value as SyncStatus
                val syncProgress = syncStatus.progress
                // No percent when there is no progress or the transfer has only STARTED, and none
                // for a transfer the user is not waiting for.
                val percent = if (syncProgress == null || syncProgress.softwareStatus == TransferState.STARTED) {
                    null
                } else {
                    val progress = syncProgress.progress
                    val transferType = progress?.transferType
                    if (transferType != null && !transferType.isUserVisible) {
                        null
                    } else {
                        // A visible transfer that reports no percent yet gets 0 rather than null,
                        // so the progress view is set through setProgressValue instead of being
                        // reset.
                        syncProgress.resolvePercent() ?: 0.0f
                    }
                }
                if (syncStatus.isActive(percent)) {
                    val ob = fragment.getOnboardingButton()
                    // The rotation starts only when no animation is attached, so repeated
                    // emissions while syncing don't restart it from the beginning.
                    if (ob?.animation == null) {
                        val ob2 = fragment.getOnboardingButton()
                        ob2?.startAnimation(fragment.mSyncRotation)
                    }
                } else {
                    fragment.getOnboardingButton()?.clearAnimation()
                }
                if (percent != null) {
                    fragment.getProgressView()?.setProgressValue(percent)
                } else {
                    // With no percent, progress is set to 0 directly, and invalidate forces the
                    // view to redraw.
                    fragment.getProgressView()?.apply {
                        this.progress = 0.0f
                        this.invalidate()
                    }
                }
            }

            1 -> {
                val isOnline = value as Boolean
                // Id 7 below reads isOfflineMode to suppress the paging error popup while offline.
                fragment.isOfflineMode = !isOnline
                (fragment.binding(null) as FragmentHomeBinding).swipeRefreshLayout.isEnabled = isOnline
                // Here the list update is launched on Main, while the other ids call their list
                // update in the collecting coroutine.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    fragment.updateListIfNoPending()
                }
            }

            2 -> {
                fragment.updateListIfNoPending()
            }

            3 -> {
                fragment.newsFeedViewModel.refreshFeed()
            }

            4 -> {
                val currentProfile = value as PlayerProfileFragment?
                if (currentProfile != null) {
                    fragment.loadImage(currentProfile.profileImgLarge)
                }
            }

            5 -> {
                val isLoading = value as Boolean
                // bindingDelegate.binding may be null here, and then the spinner is skipped while
                // updateList still runs.
                val home = (fragment.bindingDelegate.binding as FragmentHomeBinding?)?.swipeRefreshLayout
                if (home != null) {
                    home.setRefreshing(isLoading)
                }
                fragment.updateList()
            }

            6 -> {
                fragment.updateList()
            }

            7 -> {
                val feed = value as FeedData
                fragment.updateListIfNoPending()
                if (!fragment.isOfflineMode) {
                    val pageState = feed.pageState
                    // handled is set after the popup, so a PagingError that comes back in later
                    // FeedData shows the popup only once.
                    if (pageState is PagingError && !pageState.handled) {
                        val binding = fragment.binding(null) as FragmentHomeBinding
                        val coordinatorLayout = binding.coordinator
                        val context = fragment.requireContext()
                        val snackbar = LoggedErrorException(context, null)
                        val bottom = SnackbarPosition.Bottom
                        fragment.bannerManager.showPopup(
                            coordinatorLayout,
                            snackbar,
                            bottom,
                        )
                        pageState.handled = true
                    }
                }
                val newEntries = feed.dives
                // Only the first FeedDive in dives counts. The fragment stores its start time and
                // scrolls to top only when lastUpdated is unset or earlier. A feed whose newest
                // dive starts exactly at the stored time leaves the scroll position alone.
                val feedDive = newEntries.firstOrNull {
                    it is FeedDive
                } as? FeedDive
                if (feedDive != null) {
                    val lastUpdated = fragment.lastUpdated
                    if (lastUpdated == null || lastUpdated.isBefore(feedDive.startTime)) {
                        fragment.lastUpdated = feedDive.startTime
                        fragment.scrollToTop()
                    }
                }
            }

            else -> {
                fragment.updateListIfNoPending()
            }
        }
    }
}
