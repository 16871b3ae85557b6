package com.garmin.android.apps.dive.ui.profile.badges

import android.graphics.Picture
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.badges.BadgeRepository
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.collectWithLifecycle
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import com.garmin.android.apps.dive.util.MenuIcon
import com.garmin.android.apps.dive.util.addMenuItem
import app.badges.LoadBadgeDetails
import app.badges.MarkBadgeViewed
import app.util3.AuthenticationHelper
import app.badges.LoadRepeatableBadgeDetails
import app.badges.BadgeDetailsContent
import app.badges.BadgeDetailsCollector
import app.dive.helpers.ActionDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import app.preferences.PreferencesUtil
import app.database.queries.FenveTixNotifier
import app.devices.DeviceEventReceiver

class BadgeDetailsActivity : BaseActivity() {
    val viewModel: BadgeDetailsViewModel by viewModels()

    val activityIdLazy = lazy {
        intent.extras?.getLong(EXTRA_LOG_ID)
    }

    val picture = Picture()

    private val shareBadgeAction = DiveApp.getAppContext().packageName + ".action.share_badge"

    private val shareHandler = DeviceEventReceiver(this)

    /** [shareBadgeAction] and [shareHandler] under the names the share step reads them by. */
    val shareAction: String
        get() = shareBadgeAction
    val shareLauncher: DeviceEventReceiver
        get() = shareHandler

    private var logJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(getString(R.string.pref_badges_section))

        // Either extra may be absent. The full DTO is preferred over the list item wherever both
        // could supply a value.
        val badge = IntentCompat.getParcelableExtra(intent, "BadgeKey", DetailedBadgeDTO::class.java)
        val availableBadge = IntentCompat.getParcelableExtra(intent, "AvailableBadgeKey", AvailableBadgeViewData::class.java)

        setComposeContent {
            BadgeDetailsContent(this@BadgeDetailsActivity, badge)
        }

        // clear the badge promotion and onboarding flags
        PreferencesUtil.putBooleanPreference(false, "needsBadgePromotion", true)
        PreferencesUtil.putBooleanPreference(false, "mNeedsBadgeOnboardingCheckKey", true)
        PreferencesUtil.putString("mBadgesOnboardingStateKey", null, false)

        val badgeId = badge?.badgeId ?: availableBadge?.badgeId
        badgeId?.let { id ->
            val model = viewModel
            // The job lives on the ViewModel, so a recreated activity reuses the running or
            // finished fetch instead of starting another.
            if (model.detailsJob == null) {
                model.detailsJob = model.viewModelScope.launch { supervisorScope {
                    // Details and the repeatable list load one after the other in the same job, so
                    // repeatableState is set only after the details call returns. The repeatable
                    // list is the signed-in user's, so it needs their display name. Under the
                    // supervisor a failed API call (a child of this job) ends in the loaders' catch.
                    LoadBadgeDetails(id, model)
                    val displayName = AuthenticationHelper.getActiveAccount()?.connectData?.userDisplayNameID
                    if (displayName != null) {
                        LoadRepeatableBadgeDetails(model, displayName, id)
                    }
                } }
            }
        }

        // The menu depends on loaded state, so each emission rebuilds it. Loaded details of a badge
        // not yet viewed mark it viewed; the request outlives the screen.
        collectWithLifecycle(this, viewModel.detailState, null) {
            invalidateOptionsMenu()
            it?.result?.takeIf { badge -> badge.badgeIsViewed == false }?.badgeId?.let { id -> GlobalScope.launch { MarkBadgeViewed(id, viewModel) } }
        }
        collectWithLifecycle(this, viewModel.repeatableState, null) {
            invalidateOptionsMenu()
        }

        // The observer is acquired only when a log id is present and its detail exists. logJob
        // stays null otherwise, which tells onDestroy to skip the release. The screen closes when
        // the dive is deleted.
        activityIdLazy.value?.let { logId ->
            val logListener = FenveTixNotifier.gearListener
            logListener.getDetail(logId)?.let { logDetail ->
                logJob = collectWithLifecycle(
                    this,
                    logListener.acquire(logId, logDetail),
                    null,
                    BadgeDetailsCollector(this, 2)
                )
            }
        }
    }

    /**
     * Create menu options
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The extras are read again here rather than cached. Without earnedByMe true from either
        // extra, the menu stays empty.
        val detailedBadgeDTO = IntentCompat.getParcelableExtra(intent, "BadgeKey", DetailedBadgeDTO::class.java)
        val availableBadge = IntentCompat.getParcelableExtra(intent, "AvailableBadgeKey", AvailableBadgeViewData::class.java)
        val earnedByMe = detailedBadgeDTO?.earnedByMe ?: availableBadge?.earnedByMe
        if (earnedByMe == true) {
            val title = getString(R.string.badge_details_view_associated_dives)
            menu.addMenuItem(
                this,
                shareMenuItemId,
                0,
                title,
                DisplayOption.Required,
                MenuIcon(R.drawable.ic_fenvetix_associated_logs, null)
            )
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == shareMenuItemId) {
            // This runs in lifecycleScope, so it is cancelled if the activity is destroyed.
            lifecycleScope.launch {
                openAssociatedDiveLogs()
            }
        } else {
            super.onOptionsItemSelected(item)
        }
        // Every item is reported as handled, including those passed to super.
        return true
    }

    fun openAssociatedDiveLogs() {
        // If the repeatable list has not loaded yet, or its result is null, the tap does nothing.
        val response = viewModel.repeatableState.value
        if (response != null) {
            val repeatableList = response.result
            if (repeatableList != null) {
                // Only numeric association ids are kept. For example, "12", "x" and null give
                // [12].
                val ids =
                    repeatableList.filter { it.badgeAssocDataId != null && it.badgeAssocDataId?.toLongOrNull() != null }
                        .map { it.badgeAssocDataId!!.toLong() }
                val intent = ActionDispatcher.createAssociatedDiveLogsIntent(this, null, ArrayList(ids))
                if (intent != null) {
                    startActivity(intent)
                }
            }
        }
    }

    override fun onDestroy() {
        // The observer is released only when logJob was started, pairing each acquire from
        // onCreate with one release.
        activityIdLazy.value?.let {
            val job = logJob
            if (job != null) {
                job.cancel()
                FenveTixNotifier.gearListener.releaseObserver(it)
            }
        }
        super.onDestroy()
    }

    companion object {
        const val TAG = "BadgeDetailsActivity"

        /** The extra holding the id of the dive log the badge was opened from. */
        const val EXTRA_LOG_ID = "LogIdKey"
        /**
         * The id is generated once per process when the class loads, so it cannot clash with other
         * generated view ids.
         */
        val shareMenuItemId = View.generateViewId()
    }
}
