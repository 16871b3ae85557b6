/*
 * Serves as HomeFragment's fragment-result listener, activity-result callback, idle refresher and
 * pull-to-refresh listener. actionType only matters in onFragmentResult. Each branch there may
 * store a preference, then calls showOnboardingCards on the main dispatcher through the fragment's
 * lifecycleScope, so that work is cancelled with the fragment's lifecycle. onRefresh empties the
 * adapter's stores and starts several refreshes, some of which outlive the fragment.
 */
package com.garmin.android.apps.dive.ui.home

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.devices4.PairedDeviceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.paging.IdleRefreshable
import app.preferences.PreferencesUtil
import app.dive.sync.FenveTixCache
import app.dive.util3.AppLogger

class HomeFragmentListener(private val fragment: HomeFragment, private val actionType: Int) :
    FragmentResultListener,
    ActivityResultCallback<ActivityResult>, IdleRefreshable,

    SwipeRefreshLayout.OnRefreshListener {

    override fun reloadIfIdle() {
        // In offline mode the feed source is left as it is.
        if (!fragment.isOfflineMode) {
            fragment.newsFeedViewModel.feedSource.refresh()
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val homeFragment = fragment
        // Codes 0, 1 and 4 store a true flag under their key. Code 2 stores null under the badges
        // key. Code 3, code 7 and any other value only show the cards again.
        when (actionType) {
            0 -> {
                PreferencesUtil.putBooleanPreference(true, "OfflineModePromptDisplayed", true)
                homeFragment.lifecycleScope.launch(Dispatchers.Main) {
                    homeFragment.showOnboardingCards()
                }
            }
            1 -> {
                PreferencesUtil.putBooleanPreference(true, "mHasSeenApneaRefreshOnboardingKey", true)
                homeFragment.lifecycleScope.launch(Dispatchers.Main) {
                    homeFragment.showOnboardingCards()
                }
            }
            2 -> {
                PreferencesUtil.putStringPreference("mBadgesOnboardingStateKey", null, false)
                homeFragment.lifecycleScope.launch(Dispatchers.Main) {
                    homeFragment.showOnboardingCards()
                }
            }
            3 ->
                homeFragment.lifecycleScope.launch(Dispatchers.Main) {
                    homeFragment.showOnboardingCards()
                }
            4 -> {
                PreferencesUtil.putBooleanPreference(true, "mHasSeenDiverCertificationsOnboardingKey", true)
                homeFragment.lifecycleScope.launch(Dispatchers.Main) {
                    homeFragment.showOnboardingCards()
                }
            }
            7 ->
                homeFragment.lifecycleScope.launch(Dispatchers.Main) {
                    homeFragment.showOnboardingCards()
                }
            else ->
                homeFragment.lifecycleScope.launch(Dispatchers.Main) {
                    homeFragment.showOnboardingCards()
                }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // The result is handled in a coroutine tied to the fragment, so the work stops if the
        // fragment's lifecycle ends.
        fragment.lifecycleScope.launch { DevicePairingResultHandler(fragment, result)() }
    }

    override fun onRefresh() {
        AppLogger.info2("HomeFragment", "Pull to refresh event occurred.")
        val model = fragment.newsFeedViewModel
        // Saving the sync time runs on Dispatchers.Default inside viewModelScope, off the main
        // thread, and is cancelled with the view model.
        model.viewModelScope.launch(Dispatchers.Default, block = SaveSyncTimeCoroutine(model))
        val listAdapter = fragment.mListAdapter
        // Both the item list and the by-key lookup are cleared together, so neither keeps cards
        // that the other has dropped.
        listAdapter.items.clear()
        listAdapter.cardsByKey.clear()
        FenveTixCache.refreshCache(null)
        // GlobalScope is bound to no lifecycle, so this prefetch keeps running after the fragment
        // or view model is gone. The cast makes the lambda fit launch's block type.
        GlobalScope.launch(block = PrefetchSuspendLambda(2, null) as suspend CoroutineScope.() -> Unit)
        PairedDeviceManager.refreshDevices(true)
    }
}
