/*
 * Hosts the signed-in app's bottom navigation. createFragment builds each tab's fragment with
 * arguments from the launch intent or the account, while the Add tab starts AddActivity and sets
 * no fragment. onCreate sends signed-out users to startup, builds the binding, picks the first
 * tab, may open What's New, starts dive sync and the profile fetch, registers two local broadcast
 * receivers that onDestroy unregisters, and routes the launch intent. Consents from
 * expiredConsentViewModel are rechecked on resume and on each switchFragment call, and expired
 * ones hold the user on Home. onActivityResult branches on the request code, either selecting a
 * dive site on the Explore map or reloading gear.
 */
package com.garmin.android.apps.dive.ui

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import app.dive.helpers.DiveAppHelpers
import app.dive.helpers.DiveHelpers
import app.fenvetix.edit.EditFenveTixIntents
import app.util3.AuthenticationHelper
import app.preferences.PreferencesUtil
import utils.DiveUtils
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.ui.add.AddActivity
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.BottomNavigationActivity
import com.garmin.android.apps.dive.ui.explore.ExploreFragment
import com.garmin.android.apps.dive.ui.home.HomeFragment
import com.garmin.android.apps.dive.ui.more.MoreFragment
import com.garmin.android.apps.dive.ui.profile.ProfileFragment
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel
import com.garmin.android.apps.dive.ui.whatsnew.WhatsNewActivity
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.dive.util3.AppLogger
import app.dive.util3.AppVersion
import app.dive.util3.SsoUtil
import core.UserState
import com.garmin.android.apps.dive.databinding.ActivityMainBinding
import extensions.isDestination
import app.diagnostic.support.ActionCollector
import consent2.optionalConsents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.DiveActivityListener
import app.dive.lambdas.MapDisplay
import app.dive.lambdas.MapHolder
import com.garmin.android.apps.dive.util.RequestCodeGenerator
import prompts.PromptManager

/**
 * DiveActivityListener routes dive selections to their detail screens, and MapHolder exposes the
 * Explore map only while that tab is selected.
 */
class MainActivity : BottomNavigationActivity(), DiveActivityListener, MapHolder {
    /**
     * Assigned in onCreate only after the sign-in check passes, so getNavigationView and
     * getContentContainer throw if they are called before that point.
     */
    lateinit var mBinding: ActivityMainBinding
    /**
     * Registered in onCreate for the oauth and webpage request actions and unregistered in
     * onDestroy.
     */
    private val httpRequestReceiver = MainBroadcastReceiver(1, this)
    /**
     * Holds the last consent-check coroutine, so launchConsentCheck can skip starting a second
     * check while one is still active.
     */
    private var checkJob: Job? = null

    /** The consent dialog on screen, kept so that the next consent update can dismiss it. */
    var bottomNavDelegate: ButtonDialog? = null

    override fun getNavigationView(): BottomNavigationView = this.mBinding.mainBottomNavBar
    override fun getContentContainer(): FrameLayout = this.mBinding.mainContainer
    /**
     * Returns null for the Add tab, so the shown fragment stays in place while AddActivity opens.
     * An id that matches no Tab throws.
     */
    override fun createFragment(itemId: Int): Fragment? {
        when (itemId) {
            Tab.Home.resourceId -> return HomeFragment()
            Tab.Explore.resourceId -> {
                // Read from the activity's current intent. When the extra is absent, both
                // arguments are put as null, and the fragment gets no starting site or location.
                val pelsaLin = IntentCompat.getParcelableExtra(intent, "PassedPelsaLinKey", ThinPelsaLin::class.java)
                val startingLocation = pelsaLin?.location
                val startingPelsaLin = pelsaLin?.uuid

                return ExploreFragment().apply {
                    arguments = Bundle().apply {
                        putString("StartingPelsaLinKey", startingPelsaLin)
                        putParcelable("StartingLocationKey", startingLocation)
                    }
                }
            }
            Tab.Add.resourceId -> {
                startActivity(Intent(this, AddActivity::class.java))
                // Do not set the Fragment
                return null
            }
            Tab.You.resourceId -> {
                // The account id is looked up again each time the You tab's fragment is created.
                val playerId = SsoUtil.getAccountId()
                return ProfileFragment().apply {
                    arguments = Bundle().apply {
                        putLong("PlayerIDKey", playerId)
                    }
                }
            }
            Tab.More.resourceId -> return MoreFragment().apply {
                arguments = Bundle().apply {
                    putInt("locationRequestCode", locationRequestCode)
                }
            }
            else -> throw Exception("Invalid itemId")
        }
    }

    override fun getDefaultItemId(): Int = Tab.Home.resourceId

    /**
     * After the base class swaps the fragment, consents are rechecked and renewals refreshed, the
     * same pair of steps onResume runs.
     */
    override fun switchFragment(fragment: Fragment?, item: MenuItem): Fragment {
        val newFragment = super.switchFragment(fragment, item)
        launchConsentCheck()
        refreshExpiredConsent()
        return newFragment
    }

    fun launchConsentCheck() {
        // isFinishing is tested before launching and again inside the coroutine, because the
        // activity may start finishing before the coroutine runs.
        val startupCheck = { !isFinishing }
        val existingCheckJob = checkJob
        if (existingCheckJob?.isActive == true) return
        if (startupCheck() == false) return
        checkJob = lifecycleScope.launch {
            if (startupCheck()) expiredConsentViewModel.checkConsents()
        }
    }

    fun refreshExpiredConsent() {
        // Renewals are fetched only while HomeFragment is the primary navigation fragment.
        if (supportFragmentManager.primaryNavigationFragment !is HomeFragment) return
        val model = expiredConsentViewModel
        val fetchJob = model.loadJob
        // At most one fetch runs at a time. A finished or never-started job is replaced, and it
        // runs in the view model's scope on the Default dispatcher, so it can outlive this
        // activity instance.
        if (fetchJob == null || !fetchJob.isActive) {
            model.loadJob = model.viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
                model.fetchEquipmentRenewals()
            }
        }
    }

    override fun getMap(): MapDisplay? {
        // Returns null whenever another tab is selected, even if an Explore fragment still exists.
        if (getNavigationView().selectedItemId == Tab.Explore.resourceId) {
            return getExploreFragment()?.map
        }
        return null
    }

    fun getExploreFragment(): ExploreFragment? {
        // The lookup expects each tab's fragment to be tagged with its resource id as a string.
        return supportFragmentManager.findFragmentByTag(Tab.Explore.resourceId.toString()) as? ExploreFragment
    }

    /**
     * Each instance takes the next values from RequestCodeGenerator at construction.
     */
    private val addGearRequestCode: Int = RequestCodeGenerator.nextRequestCode()
    val locationRequestCode: Int = RequestCodeGenerator.nextRequestCode()

    /**
     * Branches are tested in order and the first match wins. For example, with expired consents
     * pending, a "diveList" intent only selects Home and opens no dive list. An intent with no
     * known destination changes nothing.
     */
    fun handleIntent(intent: Intent) {
        // Pending expired consents keep the user on the home tab
        when {
            expiredConsentViewModel.getExpiredConsents().isNotEmpty() -> selectTab(Tab.Home)
            intent.isDestination("diveList") -> {
                selectTab(Tab.You)
                // If no ProfileFragment is found under the You tag, no activity is started.
                val targetFragment =
                    supportFragmentManager.findFragmentByTag(Tab.You.resourceId.toString()) as? ProfileFragment
                targetFragment?.startActivity(
                    DiveAppHelpers.createFenveTixIntent(targetFragment.requireContext(), config = intent)
                )
            }
            intent.isDestination("feed") -> selectTab(Tab.Home)
        }
    }

    fun selectTab(tab: Tab) {
        // Skipping the current tab avoids dispatching a selection again for the tab already shown.
        if (selectedItemId != tab.resourceId) {
            getNavigationView().selectedItemId = tab.resourceId
        }
    }

    /** Opens the You tab, where the dive gear is listed, and loads the gear again. */
    fun showGear(showAddGearResult: Boolean) {
        selectTab(Tab.You)
        reloadGear(showAddGearResult)
    }

    fun reloadGear(showAddGearResult: Boolean) {
        // Launched in lifecycleScope, so the fetch is cancelled if this activity is destroyed.
        lifecycleScope.launch {
            profileViewModel.fetchDiveGear(showAddGearResult)
        }
    }

    /**
     * An offline creation timestamp takes precedence over the activity id. A cached dive opens
     * through a coroutine, an uncached one through a direct intent, and with neither an error is
     * logged. isEdit is only logged.
     */
    override fun openDiveActivity(activity: DiveActivity, isCachedDive: Boolean, offlineDiveCreatedTimestamp: Long?, isEdit: Boolean) {
        AppLogger.debug("MainActivity", "Activity selected: ${activity.id}, isCachedDive: $isCachedDive, offlineDiveCreatedTimestamp: $offlineDiveCreatedTimestamp")
        if (isEdit) AppLogger.error("DebugUtil", "Edit not currently supported for MainActivity.", null)

        when {
            offlineDiveCreatedTimestamp != null -> {
                lifecycleScope.launch {
                    launchFenveTix(offlineDiveCreatedTimestamp, this@MainActivity)
                }
            }
            activity.id != null -> if (isCachedDive) {
                lifecycleScope.launch {
                    OpenFenveTixCoroutine(activity, this@MainActivity).invoke()
                }
            } else startActivity(DiveHelpers.createFenveTixIntentFor(this, activity))
            else -> AppLogger.error("MainActivity", "Tried to display invalid dive activity", null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            600 -> {
                // A cancelled result, or one without data or a selected id, leaves the map
                // unchanged.
                if (resultCode != RESULT_OK || data == null) return
                val diveUuid = data.getStringExtra("SelectedIdKey") ?: return

                getExploreFragment()?.run {
                    // The location is reset and the selection stored first. If a marker for that
                    // uuid is already on the map the camera moves to it, and otherwise the site is
                    // loaded by uuid in the background.
                    viewModel.resetLocation()
                    selectedSiteUuid = diveUuid

                    val markerToSelect = findMarkerSpecByUuid(diveUuid)
                    if (markerToSelect != null) {
                        moveCameraToMarker(markerToSelect)
                    } else {
                        val model = viewModel
                        model.viewModelScope.launch(kotlinx.coroutines.Dispatchers.Default) {
                            model.loadPelsaLin(diveUuid)
                        }
                    }
                }
            }
            addGearRequestCode -> {
                if (resultCode == RESULT_OK) {
                    // A null intent counts as false, so gear is reloaded only on RESULT_OK with
                    // the extra set to true.
                    val showAddGearResult = data?.getBooleanExtra("ShowAddGearResultKey", false) == true
                    if (showAddGearResult) {
                        reloadGear(showAddGearResult = true)
                    }
                }
            }
            else -> Unit
        }
    }

    private val measurementSystemReceiver = MainBroadcastReceiver(0, this)
    private val profileViewModel: ProfileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishing before the content is set means mBinding is never assigned for a signed-out
        // user.
        if (!AuthenticationHelper.isUserSignedIn(false)) {
            startActivity(DiveUtils.launchStartupActivity(this))
            finish()
            return
        }

        val view = setContentLayout(R.layout.activity_main)
        // A missing view throws with the resource name of the missing id.
        val bottomNavBar = ViewBindings.findChildViewById<BottomNavigationView>(view, R.id.main_bottom_nav_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.main_bottom_nav_bar))
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.main_container)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.main_container))
        this.mBinding = ActivityMainBinding(view as ConstraintLayout, bottomNavBar, container)
        // On first creation the tab comes from the intent. On recreation setupInitialSelection
        // gets null.
        if (savedInstanceState == null) {
            val defaultTab = intent.getIntExtra("DefaultTabKey", 0)
            // Takes a tab index from the extra, defaulting to 0. A value above the number of tabs
            // falls back to 0, so with five tabs, 7 becomes 0.
            setupInitialSelection(if (defaultTab > Tab.entries.size) 0 else defaultTab)

            // A missing stored version is read as "0".
            val previousVersion = AppVersion(
                PreferencesUtil.getString("PreviousVersionKey", false) ?: "0",
            )
            AppVersion(
                PreferencesUtil.getString("CurrentVersionKey", false) ?: "0",
            ).compareTo(previousVersion)

            // What's New opens only if it hasn't been shown, this isn't a fresh install, and the
            // stored previous version is below WhatsNewActivity.versionTag.
            val startWhatsNew = !WhatsNewActivity.whatsNewShown && !UserState.isFreshInstall() &&
                previousVersion.compareTo(WhatsNewActivity.versionTag) < 0
            // What's New is started with addGearRequestCode, so its result reaches the gear branch
            // of onActivityResult.
            if (startWhatsNew) startActivityForResult(Intent(this, WhatsNewActivity::class.java), addGearRequestCode)

            lifecycleScope.launch(kotlinx.coroutines.Dispatchers.Default) {
                DiveApp.syncPendingDives()
            }
            profileViewModel.fetchActivity(SsoUtil.getAccountId())
        } else setupInitialSelection(null)

        // GlobalScope is not tied to this activity's lifecycle, so this work continues after the
        // activity is destroyed.
        GlobalScope.launch {
            DiveApp.onMainActivityCreated(this@MainActivity)
        }

        val httpRequestFilter = IntentFilter()
        httpRequestFilter.addAction("HttpProtoRequestHandler.action.received.oauth.request")
        httpRequestFilter.addAction("HttpProtoRequestHandler.action.received.webpage.request")
        // Both receivers are registered with the application context's LocalBroadcastManager, and
        // onDestroy unregisters them.
        LocalBroadcastManager.getInstance(DiveApp.context).registerReceiver(httpRequestReceiver, httpRequestFilter)

        val measurementSystemFilter = IntentFilter()
        measurementSystemFilter.addAction("com.garmin.Dive.userAppPrefMeasurementSystemDidUpdate")
        LocalBroadcastManager.getInstance(DiveApp.context).registerReceiver(measurementSystemReceiver, measurementSystemFilter)

        // Routed after the navigation view is bound and the first tab is set, so selectTab acts on
        // a ready view.
        handleIntent(intent)

        GlobalScope.launch {
            DiveApp.refreshSettings()
        }

        // Permission is requested only while notifications are disabled. The launcher's callback
        // ignores the outcome.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            permissionLauncher.launch(AndroidPermission.PostNotifications.permissionManifestName)
        }

        // Each emission of expired consents forces the Home tab before the renewal content is
        // built on the IO dispatcher.
        collectWithLifecycle(this, expiredConsentViewModel.consents, null) { expiredConsents ->
            if (!expiredConsents.isNullOrEmpty()) selectTab(Tab.Home)
            // the expired consents, with their texts, in the dialog that renews them
            if (!expiredConsents.isNullOrEmpty()) ActionCollector(this, 28).emit(withContext(Dispatchers.IO) { optionalConsents(expiredConsents.keys.toList(), true) })
        }
        PromptManager.showPending(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        LocalBroadcastManager.getInstance(DiveApp.context).unregisterReceiver(httpRequestReceiver)
        LocalBroadcastManager.getInstance(DiveApp.context).unregisterReceiver(measurementSystemReceiver)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent is not called here, so createFragment's Explore lookup still reads the intent
        // that first launched the activity.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        launchConsentCheck()
        refreshExpiredConsent()
    }

    override fun onAddActivityClicked() {
        AppLogger.debug("MainActivity", "Add activity button pressed.")
        startActivity(EditFenveTixIntents.newFenveTixIntent(this))
    }

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
    }

    /**
     * Each resourceId is both the menu item id that createFragment matches and the fragment tag
     * used by the lookups.
     */
    enum class Tab(val resourceId: Int) {
        Home(R.id.navHome),
        Explore(R.id.navExplore),
        Add(R.id.navAdd),
        You(R.id.navYou),
        More(R.id.navMore),
        ;
    }
}
