/*
 * Shows the earned and available badge lists in Compose, with an overflow menu whose privacy item
 * exists only while the repository holds a privacy value. onCreate starts the list and privacy
 * fetches on the ViewModel's scope unless their jobs already exist. It then clears the badge
 * promotion and onboarding flags and watches the privacy value and the fetch outcome. Each change
 * to the privacy value invalidates the menu, so onCreateOptionsMenu runs again.
 */
package com.garmin.android.apps.dive.ui.profile.badges

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.badges.BadgeRepository
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectWithLifecycle
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import app.dive.util3.DiveUtil
import com.garmin.android.apps.dive.util.addMenuItem
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.background.BadgeTranslationManager
import app.badges.AvailableBadgesFetcher
import app.badges.BadgeListActivityContent
import app.badges.BadgePrivacyFetcher
import app.badges.BadgesFetcher
import app.diagnostic.support.ActionCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import app.input.ActivityType
import app.input.DeviceListItem
import app.preferences.PreferencesUtil

/**
 * Badge List Activity
 */
class BadgeListActivity : BaseActivity() {

    private val viewModel : BadgeListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.myGarmin))

        setComposeContent {
            // Earned badges come from the shared repository and available badges from this
            // screen's ViewModel, so either flow emitting recomposes the content.
            val earnedBadges by BadgeRepository.earnedBadges.collectAsState()
            val availableBadges by viewModel.listState.collectAsState()
            // The tab extra defaults to false when the intent lacks it.
            BadgeListActivityContent(
                earnedBadges,
                availableBadges,
                BadgeTranslationManager,
                intent.getBooleanExtra("StartOnAvailableTabKey", false)
            )
        }
        val value = viewModel
        // Both refreshes start together only when neither job exists. Keeping the jobs on the
        // ViewModel stops a recreated activity from refreshing again. The API calls are children of
        // the calling job: under a supervisor a failed call (offline) ends in the fetcher's catch.
        if (value.badgesJob == null && value.repeatableJob == null) {
            value.badgesJob = value.viewModelScope.launch { supervisorScope { BadgesFetcher(value)() } }
            value.repeatableJob = value.viewModelScope.launch { supervisorScope { AvailableBadgesFetcher(value)() } }
        }
        val value1 = viewModel
        // The privacy fetch has its own guard, so it still starts when dataJob is null even if the
        // list jobs already exist.
        if (value1.dataJob == null) {
            value1.dataJob = value1.viewModelScope.launch { supervisorScope { BadgePrivacyFetcher(value1)() } }
        }
        // clear the badge promotion and onboarding flags
        PreferencesUtil.putBooleanPreference(false, "needsBadgePromotion", true)
        PreferencesUtil.putBooleanPreference(false, "mNeedsBadgeOnboardingCheckKey", true)
        PreferencesUtil.putString("mBadgesOnboardingStateKey", null, false)
        // A new privacy value triggers a menu rebuild, which adds or drops the privacy item.
        collectWithLifecycle(this, BadgeRepository.badgePrivacyUpdate, null) {
            invalidateOptionsMenu()
        }
        // A failed fetch shows the error banner once.
        collectWithLifecycle(this, viewModel.uiState, null, ActionCollector(this, 7))
    }

    /**
     * Create menu options
     */
    override fun onCreateOptionsMenu(menu : Menu) : Boolean {
        val badgeTitle = getString(R.string.view_earned_badges_on_gcm, ActivityType.GCM.displayName)
        // This item is added on every rebuild, whatever the privacy state.
        menu.addMenuItem(this, badgesMenuItemId, 0, badgeTitle, DisplayOption.Overflow)

        // While the privacy value is null, no privacy item is shown.
        BadgeRepository.badgePrivacyUpdate.value?.let {
            menu.addMenuItem(this, privacyMenuItemId, 0,
                getString(R.string.pref_privacy_badge_setting), DisplayOption.Overflow)
        }

        return true
    }

    /**
     * Handle menu selection
     */
    override fun onOptionsItemSelected(item: MenuItem) : Boolean {
        when (item.itemId) {
             // The value is read again at selection time. If it became null after the menu was
             // built, the tap does nothing.
             privacyMenuItemId ->
                 BadgeRepository.badgePrivacyUpdate.value?.let {  privacyTypeKey ->
                     val fragment = EditPrivacyFragment()
                     val args = Bundle()
                     args.putSerializable("StateKey", EditPrivacyFragment.ResultType.BadgesSaveResult)
                     // The fragment receives the result type and the current privacy value under
                     // these keys.
                     args.putSerializable("PrivacyTypeKey", privacyTypeKey)
                     fragment.arguments = args
                     fragment.show(supportFragmentManager, "EditFenveTixPrivacyFragment")
                 }
             badgesMenuItemId -> DiveUtil.showBadgeWarningIfNeeded(this, DeviceListItem.Badges)
             else -> super.onOptionsItemSelected(item)
        }
        // True is returned for every item, including ones passed to super, so super's result is
        // not used.
        return true
    }

    companion object {

        /**
         * These ids are generated once when the companion loads, so they stay the same for every
         * instance of the activity and the menu match in onOptionsItemSelected keeps working.
         */
        private val badgesMenuItemId = View.generateViewId()
        private val privacyMenuItemId = View.generateViewId()
    }
}
