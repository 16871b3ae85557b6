/*
 * Shows one dive's details in a tab pager with an overflow menu of dive actions, all driven by the
 * state held in DiveDataViewModel. Each new dive state from the view model re-enables the tab
 * strip, rebuilds the menu and calls updateTabs. updateTabs diffs the tab list into pagerAdapter
 * and re-attaches the TabLayoutMediator so the strip shows the new pages. The tab list is empty
 * until a detail loads, then holds all six tabs, so a saved tab index is kept pending and applied
 * once when the tabs first appear. currentTabs, the pager position and the view model's
 * eventHolder together track how long each tab is visible across onResume and onPause.
 */
package com.garmin.android.apps.dive.ui.logs.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding.LayoutBinding
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.getName
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.MainActivity
import utils.DiveUtils
import com.garmin.android.apps.dive.ui.collectWithLifecycle
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.gear.list.GearListViewModel
import com.garmin.android.apps.dive.ui.home.NewsFeedItem
import app.fenvetix.edit.EditFenveTixIntents
import com.garmin.android.apps.dive.util.MenuUtils.DisplayOption
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.skydoves.balloon.Balloon
import app.devices.DeviceEventReceiver
import features.FeatureFlags
import intents.IntentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.dive.util3.DeleteDiveAction
import app.dive.util3.MessageUtil
import observers.collectState
import com.garmin.android.apps.dive.util.RequestCodeGenerator
import app.dive.minidive.ChoiceOption
import app.preferences.PreferencesUtil
import app.dive.util3.DeepCopyCache
import com.garmin.android.apps.dive.util.addMenuItem
import views.ViewVisibility

class FenveTixContainerActivity : BaseActivity() {

    companion object {
        /**
         * Each of these six ids comes from View.generateViewId, so it cannot clash with other
         * generated view ids. onCreateOptionsMenu adds items under them, and onOptionsItemSelected
         * dispatches on them.
         */
        @JvmField
        val editMenuId = View.generateViewId()

        @JvmField
        val privacyMenuId = View.generateViewId()

        @JvmField
        val duplicateMenuId = View.generateViewId()

        @JvmField
        val deleteMenuId = View.generateViewId()

        @JvmField
        val syncMenuId = View.generateViewId()

        @JvmField
        val exportMenuId = View.generateViewId()

        /** Drawn once per process, so a re-created screen still matches the editor's result. */
        private val editRequestCode = RequestCodeGenerator.nextRequestCode()

        /**
         * Opens a stored dive: the screen finds it among the cached dives by "DiveIdKey", and an
         * offline dive by its creation time under "OfflineCreatedTimestampKey".
         */
        @JvmStatic
        fun createDiveDetailIntent(context: Context, detail: DiveDetail, createdTimestamp: Long?): Intent =
            Intent(context, FenveTixContainerActivity::class.java).apply {
                // An extra is only written when its value is non-null, so a dive without an id
                // carries no "DiveIdKey" at all.
                detail.id?.let { putExtra("DiveIdKey", it) }
                createdTimestamp?.let { putExtra("OfflineCreatedTimestampKey", it) }
            }
    }

    /**
     * Built in onCreate: first holds the TabLayout and second the ViewPager2. Because it is
     * lateinit, reading it before onCreate throws.
     */
    lateinit var mBinding: LayoutBinding
    var newsFeedItem: NewsFeedItem? = null
    /**
     * Dismissed and cleared when the menu is built with no entries.
     */
    var optionsBalloon: Balloon? = null
    /**
     * Unregistered in onDestroy when set.
     */
    var disposable: DeviceEventReceiver? = null
    /**
     * Created in onCreate once the pager has its adapter; updateTabs detaches and re-attaches it.
     */
    var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Each tab's value is built by the provider on first access only, through Kotlin's
     * synchronized lazy.
     */
    val sessionTabLazy = lazy(TabFragmentProvider(this, 4))
    internal val statsTabLazy = lazy(TabFragmentProvider(this, 5))
    val intervalsTabLazy = lazy(TabFragmentProvider(this, 7))
    val chartsTabLazy = lazy(TabFragmentProvider(this, 6))
    val tableTabLazy = lazy(TabFragmentProvider(this, 0))
    val gearTabLazy = lazy(TabFragmentProvider(this, 1))
    /**
     * The view model factory comes from the provider and is cast, so a value of any other type
     * throws ClassCastException when the view model is first read.
     */
    val diveDataViewModel by viewModels<DiveDataViewModel> { TabFragmentProvider(this, 2).invoke() as DiveDataViewModelFactory }
    val gearListViewModel by viewModels<GearListViewModel>()
    internal val exportDiveViewModel by viewModels<ExportDiveViewModel>()
    /**
     * Collected in onCreate with an empty handler.
     */
    val contentFlowLazy by lazy { TabFragmentProvider(this, 3).invoke() as Flow<*> }
    /**
     * Registered while the activity is being constructed, since AndroidX only allows registration
     * before the activity is started. A RESULT_OK from the launched screen closes this one.
     */
    val editResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            finish()
        }
    }
    /**
     * Its items list is replaced wholesale by updateTabs.
     */
    val pagerAdapter = FenveTixPagerAdapter(this, FenveTixActionHandler2(this, 1))

    /**
     * The tab to select once tabs exist; set from saved state in onCreate and cleared to null
     * after it is applied once.
     */
    var selectedTabIndex: Int? = 0
    /**
     * The tabs last pushed to the adapter. onPause and onResume index into it by pager position,
     * so it stays empty until a detail loads.
     */
    var currentTabs: List<FenveTixTab> = emptyList()

    enum class FenveTixTab {
        Session, Stats, Intervals, Charts, Table, Gear;

        companion object {
            /**
             * For example, a null detail gives [], and any loaded detail gives all six in
             * declaration order: Session, Stats, Intervals, Charts, Table, Gear.
             */
            fun buildAvailableTabs(detail: DiveDetail?): List<FenveTixTab> =
                if (detail == null) emptyList() else entries.toList()
        }
    }

    fun getTabs() = FenveTixTab.buildAvailableTabs(getCurrentDiveDetail())

    /**
     * Syncs the pager, the tab strip and currentTabs with getTabs(), and applies a pending
     * selection only when the tab list actually changed.
     */
    fun updateTabs() {

        // Don't update tabs if nothing changed
        if (getTabs() == currentTabs) return

        // Update our viewpager via DiffUtil
        val newTabs = getTabs()
        // Tabs only switch between none and all six, so the diff is either six inserts or six
        // removals.
        val diffResult = DiffUtil.calculateDiff(
            FenveTixDiffCallback(
                oldItems = currentTabs,
                newItems = newTabs,
            )
        )
        // The items are replaced before dispatchUpdatesTo, so the adapter reports the new count
        // when the notifications arrive.
        pagerAdapter.items.apply {
            clear()
            addAll(newTabs)
        }
        diffResult.dispatchUpdatesTo(pagerAdapter)

        // Detach the mediator and reattach it so that the tab items are updated
        tabLayoutMediator?.detach()
        // Re-attaching makes the mediator recreate one tab per page through
        // FenveTixTabConfigurator.
        tabLayoutMediator?.attach()

        // Remember the current set of tabs
        currentTabs = getTabs()

        // Select a new tab if necessary
        selectedTabIndex?.let {
            (mBinding.second as ViewPager2).currentItem = it
            // Applied once, so later state updates leave the user's tab alone. For example, a
            // saved index of 3 makes the pager open on Charts when the detail first loads.
            selectedTabIndex = null
        }
    }

    /**
     * Null until the state source holds a result that carries a detail.
     */
    fun getCurrentDiveDetail(): DiveDetail? = diveDataViewModel.diveStateSource.value
        ?.result
        ?.diveDetail

    /**
     * Null when the view model has no offline record.
     */
    fun getOfflineDiveState() = diveDataViewModel.getOfflineRecord()?.offlineDiveState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each lookup throws a NullPointerException naming the missing id if the layout lacks that
        // view.
        val view = inflateContentView(R.layout.activity_dive_log_container)
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.dive_log_tab_layout)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dive_log_tab_layout)))
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.dive_log_view_pager)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.dive_log_view_pager)))
        // The tab layout is passed first and the pager second; every cast of mBinding.first and
        // mBinding.second in this class relies on this order.
        mBinding = LayoutBinding(view as LinearLayout, tabLayout, pager, 2)

        // Hide the pager tabs initially until it is apparent what we need
        ViewVisibility.setVisible(tabLayout, false)

        // Disable swiping between pages
        (mBinding.second as ViewPager2).isUserInputEnabled = false

        // The news feed item is taken from the cache, else from the intent
        newsFeedItem = DeepCopyCache.take("NewsFeedItemKey") as? NewsFeedItem
            ?: IntentCompat.getParcelableExtra(intent, "NewsFeedItemKey", NewsFeedItem::class.java)

        // Make sure our tab index exists
        selectedTabIndex = savedInstanceState?.getInt("SelectedTabKey") ?: 0

        (mBinding.first as TabLayout).addOnTabSelectedListener(FenveTixTabSelectionListener(this))

        // When launched through an activity link, fall back to the startup screen if the check fails
        if (IntentUtils.hasExtra(intent, "activity")) {
            // The early return skips all of the setup below for a screen that is already
            // finishing.
            if (!hasExpiredConsent()) {
                startActivity(DiveUtils.launchStartupActivity(this))
                finish()
                return
            }
        } else {
            // The title is null when there is no news feed item.
            setTitle(newsFeedItem?.activity?.diveType?.getName(this))
        }

        diveDataViewModel.refreshWithData(listOf(ChoiceOption.SECOND, ChoiceOption.THIRD))

        collectWithLifecycle(this, contentFlowLazy, null) {}

        // Watch for changes to our dive detail
        collectWithLifecycle(this, diveDataViewModel.diveStateSource, Lifecycle.State.RESUMED) {
            (mBinding.first as TabLayout).isEnabled = true
            invalidateOptionsMenu()
            updateTabs()
        }

        // The cache, activity and export flows only rebuild the menu, because the menu entries
        // depend on their values.
        collectWithLifecycle(this, diveDataViewModel.cacheFlow, null) { invalidateOptionsMenu() }

        collectWithLifecycle(this, diveDataViewModel.activityFlow, null) { invalidateOptionsMenu() }

        collectWithLifecycle(this, exportDiveViewModel.exportStateFlow, null) { invalidateOptionsMenu() }
        // A downloaded FIT file opens the share sheet; a failed download shows an alert.
        collectWithLifecycle(this, exportDiveViewModel.exportStateFlow, null, FenveTixEventCollector(this, 3))

        // Passes this activity to collectState.
        collectState(this)

        (mBinding.second as ViewPager2).adapter = pagerAdapter
        // The adapter must already be set, since TabLayoutMediator.attach throws if the ViewPager2
        // has no adapter.
        tabLayoutMediator = TabLayoutMediator(mBinding.first as TabLayout, mBinding.second as ViewPager2, FenveTixTabConfigurator(this))
        tabLayoutMediator?.attach()
        // If no detail has arrived yet, both tab lists are empty and the method returns early,
        // which leaves selectedTabIndex pending.
        updateTabs()

        // The callback is tied to this activity's lifecycle, so it is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, BackPressAnalyticsCallback(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        // The menu is only shown for own dives or for dives opened by id
        if (getCurrentDiveDetail()?.isOwnDive != true && diveDataViewModel.getDiveId() == null) {
            // Returning true with nothing added shows an empty menu, and any open balloon is
            // closed.
            optionsBalloon?.dismiss()
            optionsBalloon = null
            return true
        }

        val isExportable = FeatureFlags.isExportEnabled

        menu.addMenuItem(this, editMenuId, 0, getString(R.string.edit_text), DisplayOption.Overflow)

        menu.addMenuItem(this, privacyMenuId, 1, getString(R.string.privacy_text), DisplayOption.Overflow, null, isExportable)

        menu.addMenuItem(this, duplicateMenuId, 2, getString(R.string.duplicate_dive_text), DisplayOption.Overflow)

        // The order of optional entries follows what was added before them. For example, with no
        // sync entry but with export, export takes 3 and delete takes 4. Delete is last, so it
        // does not increment the counter.
        var curMenuID = 3
        val detail = diveDataViewModel.getOfflineRecord()?.editedDetail
        // Sync needs an edited offline detail whose state is SyncedActivity or CachedEdit.
        if (detail != null && (getOfflineDiveState() == OfflineDiveState.SyncedActivity || getOfflineDiveState() == OfflineDiveState.CachedEdit)) {
            menu.addMenuItem(this, syncMenuId, curMenuID++, getString(R.string.dive_log_sync_synchronize), DisplayOption.Overflow)
        }

        // Skip if diveId is set
        if (isExportable && diveDataViewModel.getDiveId() == null) {
            menu.addMenuItem(this, exportMenuId, curMenuID++, getString(R.string.export_dive_menu_title), DisplayOption.Overflow)
        }

        // Without a dive id, for manual creations or when the summary data allows it, deletion may be offered
        if (diveDataViewModel.getDiveId() == null ||
            getOfflineDiveState() == OfflineDiveState.ManualCreation ||
            diveDataViewModel.getOfflineRecord()?.isUploadBlocked == true
        ) {
            // Don't allow delete for cached dives or cached edits
            if (!diveDataViewModel.isFromCache() && getOfflineDiveState() != OfflineDiveState.CachedEdit) {
                // Delete keeps whatever order value is left after the optional entries.
                menu.addMenuItem(this, deleteMenuId, curMenuID, getString(R.string.delete_text), DisplayOption.Overflow)
            }
        }

        if (isExportable) {

            // Show the FIT export prompt if it has not been displayed yet
            if (PreferencesUtil.getBooleanPreference("FitExportPromptDisplayed", true) != true && diveDataViewModel.getDiveId() == null) {
                // The prompt is launched on the main dispatcher, with FitExportPromptBalloon as
                // the coroutine body.
                lifecycleScope.launch(Dispatchers.Main, block = FitExportPromptBalloon(this@FenveTixContainerActivity))
            }
        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (IntentUtils.hasExtra(intent, "activity")) {
                    // Navigate to the Main Activity when launched through an activity link
                    val intent = Intent(this, MainActivity::class.java)
                    // NEW_TASK with CLEAR_TASK starts Main on a fresh task, and finishAffinity
                    // first closes this task's activities.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    finishAffinity()
                    startActivity(intent)
                } else {
                    onBackPressed()
                }
            }

            editMenuId -> {
                getCurrentDiveDetail()?.let {
                    // With an offline record, the editor gets a clone of the record's detail plus
                    // the record itself; otherwise it gets the loaded detail and the cache flag.
                    // Either way it is started without waiting for a result.
                    val intent = diveDataViewModel.getOfflineRecord()?.let { summaryData ->
                        EditFenveTixIntents.editFenveTixIntentFromDetail(
                            this@FenveTixContainerActivity,
                            summaryData.cloneDetail(),
                            false,
                            false,
                            summaryData,
                        )
                    } ?: EditFenveTixIntents.editFenveTixIntentFromDetail(
                        this@FenveTixContainerActivity,
                        it,
                        false,
                        diveDataViewModel.isFromCache(),
                        diveDataViewModel.getOfflineRecord(),
                    )
                    startActivity(intent)
                }
            }

            privacyMenuId -> {
                // The fragment is only built when the dive has an id and a privacy type key. show
                // is called through a safe call, so nothing appears otherwise.
                var privacyFragment: EditPrivacyFragment? = null
                getCurrentDiveDetail()?.let { diveDetail ->
                    diveDetail.id?.let { activityId ->
                        diveDetail.connectPrivacy?.typeKey?.let { typeKey ->
                            privacyFragment = EditPrivacyFragment().apply {
                                arguments = Bundle().apply {
                                    putSerializable("StateKey", EditPrivacyFragment.ResultType.FenveTixSaveResult)
                                    putSerializable("PrivacyTypeKey", typeKey)
                                    putSerializable("DiveActivityIdKey", activityId)
                                }
                            }
                        }
                        privacyFragment?.show(supportFragmentManager, "EditFenveTixPrivacyFragment")
                    }
                }
            }

            duplicateMenuId -> {
                // The duplicate is opened through editRequestCode, and onActivityResult closes
                // this screen on RESULT_OK.
                getCurrentDiveDetail()?.let {
                    val summaryData = diveDataViewModel.getOfflineRecord()
                    val intent = EditFenveTixIntents.editFenveTixIntentFromDetail(
                        this,
                        it.asDuplicate(this, summaryData != null),
                        true,
                        diveDataViewModel.isFromCache(),
                        summaryData,
                    )
                    startActivityForResult(intent, editRequestCode)
                }
            }

            deleteMenuId -> {
                ButtonDialog(this).apply {
                    val diveName = getCurrentDiveDetail()?.name
                    messageText = getString(R.string.delete_dive_dialog_message, diveName)
                    setFirstButton(color = ContextCompat.getColor(this@FenveTixContainerActivity, R.color.colorAccentRed), text = getString(R.string.common_delete)) {
                        dismiss()
                        // The server deletes the dive, its listeners drop it, and the screen closes.
                        val dive = getCurrentDiveDetail() ?: return@setFirstButton
                        lifecycleScope.launch {
                            val deleted = DeleteDiveAction(dive.id ?: return@launch, dive.startTime, false, false, dive.diveTags).run()
                            // On failure an error message is shown and the screen stays open.
                            if (deleted.error == null) finish() else MessageUtil.showErrorMessage(this@FenveTixContainerActivity)
                        }
                    }
                    setSecondButtonDefault(getString(R.string.cancel_text))
                    show()
                }
            }

            syncMenuId -> {
                ButtonDialog(this).apply {
                    titleText = getString(R.string.dive_log_sync_synchronize_title)
                    messageText = getString(R.string.dive_log_sync_synchronize_message)
                    setFirstButton(color = ContextCompat.getColor(this@FenveTixContainerActivity, R.color.colorAccentRed), text = getString(R.string.dive_log_sync_synchronize_button)) {
                        // Confirming only rebuilds the menu.
                        this@FenveTixContainerActivity.invalidateOptionsMenu()
                    }
                    setSecondButtonDefault(getString(R.string.cancel_text))
                    show()
                }
            }

            exportMenuId -> {
                exportDive()
            }
        }

        return true
    }

    fun exportDive() {
        // Without a loaded detail, nothing is exported.
        val currentFile = getCurrentDiveDetail() ?: return
        // The export is written under cacheDir, and -1L is passed when the dive has no connected
        // activity id.
        exportDiveViewModel.startExport(
            cacheDir,
            com.bumptech.glide.CommonHelpers.getActivityTitle(currentFile, this),
            currentFile.connectActivityId ?: -1L,
        )
    }

    override fun onPause() {
        super.onPause()

        // Report the tab that was visible; there is none while the detail has not loaded
        val tab = currentTabs.getOrNull((mBinding.second as ViewPager2).currentItem) ?: return
        // Reports the visible tab to eventHolder; skipped while no tabs exist.
        diveDataViewModel.eventHolder.onTabSelected(tab)
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so that no device events reach a destroyed screen.
        disposable?.unregister()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Start tracking time in the current tab, once the detail has given tabs
        val tab = currentTabs.getOrNull((mBinding.second as ViewPager2).currentItem) ?: return
        // Keyed by tab and overwritten on each resume, so each visit starts a fresh timing.
        diveDataViewModel.eventHolder.tabStartTimes[tab] = System.currentTimeMillis()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onCreate and applied by updateTabs once tabs appear.
        outState.putInt("SelectedTabKey", (mBinding.first as TabLayout).selectedTabPosition)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            editRequestCode -> {
                when (resultCode) {
                    RESULT_OK -> {
                        finish()
                    }

                    // A cancelled duplicate keeps this screen open.
                    RESULT_CANCELED -> Unit
                }
            }
        }
    }

    /**
     * Tabs are enum constants without content, so both the identity check and the contents check
     * reduce to enum equality.
     */
    class FenveTixDiffCallback(private val oldItems: List<FenveTixTab>, private val newItems: List<FenveTixTab>) : DiffUtil.Callback() {

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            return oldItem == newItem
        }
    }
}
