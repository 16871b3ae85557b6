/*
 * Runs the home screen: a fragment that lists feed dives, offline dives and status cards in a
 * paging recycler, shows the current device's sync progress in its header, and presents onboarding
 * cards one at a time. View model flows and LiveData are subscribed in onViewCreated and onStart.
 * Their handlers lead to updateList, which builds the full row list and submits it to the one
 * NewsFeedAdapter the fragment keeps. Card buttons report back through onDialogAction by request
 * code. onResume watches the device database to pick the current device for updateDeviceRecord and
 * registers the fragment as the badge lookup, which onDestroy clears. The sync listener and the
 * Bluetooth receivers registered in onViewCreated are unregistered in onDestroyView, so those two
 * methods must stay paired.
 */
package com.garmin.android.apps.dive.ui.home

import app.chips.RecyclerViewObserver
import analytics.AnalyticEvent
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.room.SwitchingFunctionAdapter
import app.controls.ControlsHelper
import fragment.binding.FragmentBindingObserver
import dive.records.CachedDiveRecord
import explore.drawer.compose.DispatchingCallback
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.fetcher.ApolloResponseFetchers
import com.bumptech.glide.Glide
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.network.status.ServerStatusManager
import com.garmin.android.apps.dive.onboarding.whatsnew.WhatsNewFragment
import com.garmin.android.apps.dive.ui.MainActivity
import com.garmin.android.apps.dive.ui.common.BackNavigableFragment
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.paging.observable.PagingRecycler
import com.garmin.android.apps.dive.ui.home.cards.CardConfig
import com.garmin.android.apps.dive.ui.home.cards.NewOfflineModeCardFragment
import com.garmin.android.apps.dive.ui.home.cards.ReminderCardFragment
import com.garmin.android.apps.dive.ui.home.onboarding.LargeCardAlertFragment
import com.garmin.android.apps.dive.ui.home.onboarding.OnboardingCompleteLaterFragment
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity
import com.garmin.android.apps.dive.ui.more.developer.SwitchingLambda
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel
import app.badges.BadgeListIntents
import com.garmin.android.apps.dive.ui.profile.certifications.edit.EditDiverCertificationActivity
import com.garmin.android.apps.dive.ui.profile.devices.PrimaryDeviceAlertData
import com.garmin.android.apps.dive.util.FeatureOnboardingFor217
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager.Destination
import app.dive.sync.OfflineFenveTixManager.OfflineDiveState
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.android.wifisettings.ui.SavedNetworksActivity
import com.garmin.norvefen.models.OnboardingItemType
import com.garmin.ui.ProgressImageView
import app.dive.util3.AppVersion
import app.dive.util3.DiveUtil
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import app.dive.util3.FeatureFlag
import app.dive.util3.AppLogger as Logger
import app.dispatch2.MultiRoleHandler
import connectivity.ConnectivityMonitor
import app.network.NetworkMonitor
import databinding.FragmentHomeBinding
import devicesync.DeviceSyncListener
import app.devicesync2.DeviceSyncManager
import app.dialog3.DialogAction
import app.dialog3.DialogResultListener
import app.device2.OfflineDiveDetailRecord
import com.garmin.android.apps.dive.ui.collectWithLifecycle
import fragments.requestFragmentPermissions
import app.util4.TextUtils2
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.observeData
import app.background.BadgeLookup
import lookup.BadgeLookupRegistry
import app.ui.sheet.DeviceMessageSnackbar
import listeners.DiveActivityListener
import org.joda.time.DateTime
import app.device.state.LoadError
import app.dive.permissions.PermissionHost
import app.preferences.PreferencesUtil
import app.adapters.FeedByIdQuery
import session.OnboardingSession
import app.dive.lambdas.AppBroadcastReceiver
import app.device.context.AbstractDeviceContext
import app.input.ActivityType
import app.input.StoreNavigation
import app.dive.util3.SsoUtil
import app.util6.isFlagSet
import syncstatus.SyncStatusManager
import status.BannerMaintenanceStatusObserver
import tracking.LastVisitTracker
import views.setVisible
import java.util.ArrayList

/**
 * Most of the override methods below serve the implemented interfaces. onDialogAction receives the
 * button results of the cards that showOnboardingCards and the other show calls present, told
 * apart by the request codes declared in this class.
 */
class HomeFragment : Fragment(), BackNavigableFragment, DeviceSyncListener, PermissionHost, BadgeLookup,
    DialogResultListener {
    /**
     * Holds the FragmentHomeBinding that onCreateView binds. scrollToTop reads its binding and
     * tolerates null. Callers of binding(null) cast the result straight to FragmentHomeBinding, so
     * they must run while the view exists.
     */
    val bindingDelegate = FragmentBindingObserver()
    /**
     * Two instances of one receiver class, told apart only by their integer argument.
     * onViewCreated registers secondaryReceiver for Bluetooth state changes and adds
     * networkListener to ConnectivityMonitor.
     */
    val secondaryReceiver = HomeBroadcastReceiver(this, 0)
    val networkListener = HomeBroadcastReceiver(this, 1)
    /**
     * Each lazy delegate is built from the same provider class with a different integer. The typed
     * getters below cast the resulting values, so each index must produce a view model of the
     * matching type, or the first access throws ClassCastException.
     */
    private val newsFeedViewModelDelegate = lazy(HomeViewModelProvider(this, 0))
    private val homeViewModelDelegate = lazy(HomeViewModelProvider(this, 1))
    private val profileViewModelDelegate = lazy(HomeViewModelProvider(this, 2))
    /**
     * One instance is shared by the Bluetooth banner callback, BannerMaintenanceStatusObserver and
     * DeviceMessageSnackbar, all created in onViewCreated, so all their banners go through this
     * single helper.
     */
    val bannerManager: ControlsHelper = ControlsHelper(21)

    /**
     * Request codes are stored in card bundles under "RequestCode" or passed with dialogs, and
     * onDialogAction matches them by equality in a fixed if-else order. The values must stay
     * distinct, or one card's result would run another card's branch.
     * requestCodeBluetoothPermission is matched only in onRequestPermissionsResult.
     */
    val requestCodeGear: Int = 1
    val requestCodeCiq: Int = 2
    val requestCodeIntro: Int = 3
    val requestCodeGcm: Int = 4
    val requestCodeBluetoothPermission: Int = 5
    val requestCodeApnea: Int = 6
    val requestCodeBadge: Int = 7
    val requestCodeCertification: Int = 8
    val requestCodeWifi: Int = 9
    val requestCodeDive: Int = 10
    val requestCodeExplore: Int = 11
    /**
     * Bundle keys that onDialogAction reads. The Wi-Fi result must carry a DeviceInfo under
     * wifiDeviceKey. The gear and CIQ results carry a Long under deviceIdKey, which Bundle.getLong
     * reads as 0 when the key is absent.
     */
    val wifiDeviceKey: String = "WifiOnboardingCard_Device"
    val deviceIdKey: String = "HomeFragment-DeviceId"

    /**
     * Activity result launchers must be registered while the fragment is constructed, before it is
     * created, so both launchers are field initializers rather than being set up in onViewCreated.
     */
    val intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            androidx.media3.extractor.InsetsAndResultCallback(8)
        )

    /**
     * Results of activities started through this launcher go to a HomeFragmentListener instance
     * owned by this fragment.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            HomeFragmentListener(this, 5)
        )

    /**
     * Each tag serves both as the child fragment tag of a card and as its fragment result key in
     * onViewCreated. showOnboardingCards checks these tags so that it never opens a card while
     * another is visible.
     */
    val apneaOnboardingTag: String = "ApneaOnboardingTag"
    val badgeOnboardingTag: String = "BadgeOnboardingTag"
    val certificationsOnboardingTag: String = "DiverCertificationsOnboardingTag"
    val activity2OnboardingTag: String = "mActivity2OnboardingTag"
    val ratingReviewOnboardingTag: String = "mRatingReviewingOnboardingTag"

    /**
     * Cancelled and replaced on every onResume, so only one collector of DeviceDbManager.devices
     * runs at a time.
     */
    var deviceLoadJob: Job? = null
    /**
     * onRequestPermissionsResult starts a new sync only when this job is null or no longer active,
     * so repeated permission grants do not stack sync runs.
     */
    var bluetoothScanJob: Job? = null
    /**
     * onResume reads its third slot as PrimaryDeviceAlertData and sets it to null before showing
     * the alert, so each alert appears once.
     */
    var deviceRemovalHolder: AbstractDeviceContext? = null
    /**
     * Read by updateList. When true, a HomeSheetDialogD row leads the list, cached media replaces
     * the feed dives, and load errors are not shown as a row.
     */
    var isOfflineMode: Boolean = false
    /**
     * The last device that updateDeviceRecord accepted. Its imageURL and unitID decide whether the
     * image reloads and whether sync progress collection restarts. It is cleared on a null device
     * and in onDestroyView.
     */
    var deviceRecord: DeviceRecord? = null
    /**
     * The collector of the current device's combined sync states. Only one runs at a time; it is
     * cancelled on a device change, on a null device and in onDestroyView.
     */
    var syncProgressJob: Job? = null
    /**
     * The top dive chosen by updateList. The requestCodeDive result opens it, and the
     * activity-update card in showOnboardingCards is offered only when it is set.
     */
    var selectedItem: NewsFeedItem? = null
    var lastUpdated: DateTime? = null
    /**
     * Assigned once, in the first onViewCreated, and kept across view recreation. updateList and
     * setItemDecoration need it to be initialized.
     */
    lateinit var mListAdapter: NewsFeedAdapter
    /**
     * Null only before the first onViewCreated, which uses it as the first-view marker. After that
     * it holds the data observer bound to the current view's recycler.
     */
    var adapterObserver: RecyclerViewObserver? = null
    /**
     * The notices and errors observers use the fragment itself as lifecycle owner, so they outlive
     * a view. This flag keeps each later onStart from adding duplicates.
     */
    private var noticesObserved: Boolean = false
    /**
     * Compared by reference with the current viewLifecycleOwner, so the view-scoped observers are
     * added once per view rather than once per onStart.
     */
    private var observedViewOwner: LifecycleOwner? = null
    /**
     * Loaded in onViewCreated with an infinite repeat count.
     */
    lateinit var mSyncRotation: Animation
    /**
     * Created in onViewCreated and replaced for each new view. onStart sets its primary to this
     * fragment and onStop clears it, which needs onViewCreated to have run before the first
     * onStart.
     */
    lateinit var mCompanionDeviceChecker: MultiRoleHandler
    /**
     * Set only when FeatureFlag is off. Its target is a Triple whose first element is the Context
     * used to register it, and onDestroyView unregisters it through that same Context.
     */
    var bluetoothReceiver: AppBroadcastReceiver? = null
    /**
     * Created and registered only when FeatureFlag is off; onDestroyView unregisters it.
     */
    var bluetoothStateMonitor: BannerMaintenanceStatusObserver? = null
    /**
     * Created in onViewCreated only when null and set to null in onDestroyView, so each view gets
     * a snackbar bound to its own coordinator2 and viewLifecycleOwner. refreshData and onResume
     * skip it while it is null.
     */
    var onboardingCardManager: DeviceMessageSnackbar? = null

    /**
     * The getters cast the delegate values; the matching indices are described at the delegates.
     */
    val newsFeedViewModel: NewsFeedViewModel
        get() = newsFeedViewModelDelegate.value as NewsFeedViewModel

    val homeViewModel: HomeViewModel
        get() = homeViewModelDelegate.value as HomeViewModel

    private val profileViewModel: ProfileViewModel
        get() = profileViewModelDelegate.value as ProfileViewModel

    /**
     * HasBadges selects the has-badges title and button text of the badge card. NoBadges makes
     * onDialogAction pass true to BadgeListIntents.createIntent.
     */
    enum class BadgeOnboardingType {
        HasBadges, NoBadges
    }

    /**
     * Always asks the delegate for a FragmentHomeBinding and returns it typed as ViewBinding,
     * which is why callers cast it back.
     */
    fun binding(block: ((ViewBinding) -> Unit)?): ViewBinding {
        return bindingDelegate.getBinding<FragmentHomeBinding>(block)
    }

    /**
     * Suspends while it switches to Dispatchers.Main.immediate for the image and button work. The
     * null branch touches views on the caller's dispatcher, which is the main thread when
     * onResume's lifecycleScope collector calls it.
     */
    suspend fun updateDeviceRecord(device: DeviceRecord?) {
        // A null device means there is no current device. Progress is cancelled, reset to 0 and
        // redrawn, the header items are hidden, and the record is cleared so that the next
        // non-null device counts as new.
        if (device == null) {
            syncProgressJob?.cancel()
            val progressView = getProgressView()
            if (progressView != null) {
                progressView.progress = 0.0f
                progressView.invalidate()
            }
            getProgressView()?.setVisible(false)
            getOnboardingButton()?.clearAnimation()
            getOnboardingButton()?.setVisible(false)
            deviceRecord = null
            return
        }
        // Example: with no record yet, null differs from a device's URL "u", so the image loads. A
        // repeat emission with "u" is skipped. When both the record and the device have a null
        // URL, they compare equal and no load happens.
        if (deviceRecord?.imageURL != device.imageURL) {
            withContext(Dispatchers.Main.immediate) {
                getProgressView()?.let { Glide.with(this@HomeFragment).load(device.imageURL).into(it) }
            }
        }
        withContext(Dispatchers.Main.immediate) {
            getOnboardingButton()?.isEnabled = true
        }
        val current = deviceRecord
        // Collection restarts only when a view exists and there was no record or the unit changes.
        // A repeat emission for the same unit keeps the running progress job and the stored record.
        if ((current == null || current.unitID != device.unitID) && view != null) {
            // Stored before collection starts, so later emissions for the same unitID take the
            // skip path. With no view, nothing is stored, and a later call that has a view still
            // starts collection.
            deviceRecord = device
            getProgressView()?.setVisible(true)
            getOnboardingButton()?.setVisible(true)
            // Cancels the previous unit's collector first, so only one sync stream drives the
            // header progress.
            syncProgressJob?.cancel()
            // Collects the combined sync states for the device's MAC address in the view's
            // lifecycle scope and passes each state to a HomeStateCollector.
            syncProgressJob = collectWithLifecycle(
                this,
                DeviceSyncManager.combineSyncStates(viewLifecycleOwner.lifecycleScope, device.macAddress),
                null,
                HomeStateCollector(this, 0)
            )
        }
    }

    /**
     * The nullable cast makes this a no-op when no binding exists.
     */
    override fun scrollToTop() {
        (bindingDelegate.binding as FragmentHomeBinding?)?.recycler?.smoothScrollToPosition(0)
    }

    /**
     * No work is needed here. When the device list is empty, the device collector in onResume
     * already passes null to updateDeviceRecord, which resets the header.
     */
    override fun onDeviceListEmpty() {
    }

    /**
     * Rebuilds the whole row list from the current view model values on every call. The order is:
     * the offline banner, header cards, non-edit offline dives, then exactly one of the error row,
     * the empty row or the dive history. It also picks selectedItem and may open an onboarding
     * card.
     */
    fun updateList() {
        val items = ArrayList<Any>()
        // In offline mode the banner is the first row. The decoration check below skips it when it
        // looks for the first row.
        if (isOfflineMode) {
            items.add(HomeSheetDialogD())
        }

        val headerRows = newsFeedViewModel.homeState.value
        // Header card order is fixed: leading cards, the optional readiness card, passcode
        // banners, then trailing cards.
        val cards: List<Any> = buildList {
            addAll(headerRows.leadingCards)
            headerRows.readinessCard?.let { add(it) }
            addAll(headerRows.passcodeBanners)
            addAll(headerRows.trailingCards)
        }
        items.addAll(cards)

        // Entries in the CachedEdit state never get their own row. They only replace the history
        // entry with the same dive id further down.
        val offlineDives: List<OfflineDiveDetailRecord> = newsFeedViewModel.diveList.value
        val offlineEdits = ArrayList<OfflineDiveDetailRecord>()
        val dives = ArrayList<OfflineDiveDetailRecord>()
        for (entry in offlineDives) {
            if (entry.offlineDiveState == OfflineDiveState.CachedEdit) {
                offlineEdits.add(entry)
                continue
            }
            dives.add(entry)
        }
        items.addAll(dives)
        // The first non-edit offline dive wins the top item. The history's first entry is used
        // only when there is no such dive.
        var offlineTopItem: NewsFeedItem? = dives.firstOrNull()?.let {
            it.toNewsFeedItem()
        }

        val feedData = newsFeedViewModel.feedData.value
        // Cached offline edits replace the matching dives of the feed
        val diveHistory: List<Any> = if (isOfflineMode) {
            // Offline, cached media records are matched against edits by diveId.
            newsFeedViewModel.mediaList.value.map { activity: CachedDiveRecord ->
                offlineEdits.firstOrNull { it.effectiveDetail().id == activity.diveId } ?: activity
            }
        } else {
            // Online, entries that are not FeedDive never match and are kept as they are. Example:
            // feed [A id 5, B id 7] with an edit for id 7 gives [A, edit 7].
            feedData.dives.map { dive ->
                offlineEdits.firstOrNull { (dive as? FeedDive)?.id == it.effectiveDetail().id } ?: dive
            }
        }

        // A page load error only produces the error row online. Offline, the checks fall through
        // to the empty and history cases.
        val pageError = feedData.pageState as? LoadError
        if (pageError != null && !isOfflineMode) {
            items.add(HomeSheetDialogC())
            // The handled flag on the error object limits the bottom banner to one showing per
            // error, even though updateList runs on every emission.
            if (!pageError.handled) {
                getMainActivity()?.let {
                    BaseActivity.showBottomBanner(it, LoggedErrorException(requireContext(), pageError.error))
                }
                pageError.handled = true
            }
        } else if (diveHistory.isEmpty() && offlineDives.isEmpty()) {
            items.add(HomeSheetDialogB())
        } else {
            items.addAll(diveHistory)
            // Fallback top item: the first history entry, when it converts to a NewsFeedItem.
            if (offlineTopItem == null) {
                val first = diveHistory.firstOrNull()
                if (first != null) {
                    val firstItem = first.toNewsFeedItem()
                    if (firstItem != null) {
                        offlineTopItem = firstItem
                    }
                }
            }
        }

        // When nothing qualifies, the previous selectedItem is kept. Each new top item also gives
        // showOnboardingCards a chance to open a card.
        if (offlineTopItem != null) {
            selectedItem = offlineTopItem
            showOnboardingCards()
        }

        // Header spacing is false only when there are no cards and the first row is neither the
        // empty row nor the error row. Example: no cards and a dive first gives false; no cards
        // and the empty row first gives true; any card gives true.
        val firstItem = items.firstOrNull { it !is HomeSheetDialogD }
        setItemDecoration(
            !(cards.isEmpty() && firstItem !is HomeSheetDialogB && firstItem !is HomeSheetDialogC)
        )

        // Replaces the adapter's whole list with the newly built one.
        mListAdapter.submitList(items)
    }

    /**
     * Always returns null, and the string argument is not used. For a non-null id, a network query
     * runs only when the feed currently holds a FeedDive with that id; otherwise it returns at
     * once. The response goes back to the feed view model through the adapter object passed as the
     * callback.
     */
    override fun lookup(s: String?, l: Long?): Any? {
        if (l != null) {
            val longValue = l
            val model = newsFeedViewModel
            Logger.debug("NewsFeedViewModel", "Reloaded dive # $longValue")
            // The feed list also holds the paging placeholder, so only dives are matched.
            model.feedData.value.dives
                .firstOrNull { (it as? FeedDive)?.id == longValue } ?: return null
            // Input.absent leaves the optional Boolean argument out of the query, rather than
            // sending a null.
            val query = FeedByIdQuery(Input.fromNullable(longValue), Input.absent<Boolean>())
            // NETWORK_ONLY skips Apollo's cache, so the reloaded dive comes from the server.
            ApolloService.enqueueQuery(query, ApolloResponseFetchers.NETWORK_ONLY) { SwitchingFunctionAdapter(model, 13).invoke(it) }
            return null
        }
        return null
    }

    /**
     * A null pending set counts as empty. Example: a pending set holding one entry returns without
     * rebuilding, so rows are not rebuilt halfway through pending work.
     */
    fun updateListIfNoPending() {
        val pending: Set<Any?>? = newsFeedViewModel.pendingState.value
        if (!(pending ?: emptySet()).isEmpty()) {
            return
        }
        updateList()
    }

    /**
     * Loads the device record again on the main thread and hands it to updateDeviceRecord.
     */
    fun loadPendingDevices() {
        lifecycleScope.launch(block = DeviceRecordLoadLambda(this))
    }

    /**
     * Null when there is no view or the header lacks the view, so every caller uses a safe call
     * and does nothing after onDestroyView.
     */
    fun getProgressView(): ProgressImageView? {
        return view?.findViewById(R.id.nfi_progress)
    }

    /**
     * The onboarding load is launched on Dispatchers.Default in the view model's own scope, so it
     * continues after the view goes away. The snackbar step is skipped between onDestroyView and
     * the next onViewCreated.
     */
    override fun refreshData() {
        newsFeedViewModel.loadData()
        val model = homeViewModel
        model.viewModelScope.launch(Dispatchers.Default) {
            LaunchOnboardingLoad(model)()
        }
        onboardingCardManager?.showIfPending(this)
    }

    override fun canLoadMore(): Boolean = false

    /**
     * Chooses a branch by request code. The intro and GCM branches act the same way for either
     * button, and any code without a branch is ignored.
     */
    override fun onDialogAction(requestCode: Int, action: DialogAction, data: Bundle?) {
        // Any action opens the complete-later sheet, provided the result carries a DeviceRecord
        // under "DeviceRecordKey". A missing device is only logged.
        if (requestCode == requestCodeIntro) {
            if (data != null) {
                val device = BundleCompat.getParcelable(data, "DeviceRecordKey", DeviceRecord::class.java)
                if (device != null) {
                    val fragment = OnboardingCompleteLaterFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("DeviceKey", device)
                    fragment.arguments = bundle
                    fragment.show(childFragmentManager, "OnboardingCompleteLaterFragment")
                    return
                }
            }
            Logger.error("HomeFragment", "Missing a device after dismissing intro onboarding card", null)
        } else if (requestCode == requestCodeGcm) {
            if (data != null) {
                val device = BundleCompat.getParcelable(data, "DeviceRecordKey", DeviceRecord::class.java)
                if (device != null) {
                    showReminderCard(device.unitID, OnboardingItemType.GCM)
                    return
                }
            }
            Logger.error("HomeFragment", "Missing a device after dismissing GCM onboarding card", null)
        } else if (requestCode == requestCodeWifi) {
            if (data != null) {
                val deviceInfo = BundleCompat.getParcelable(data, wifiDeviceKey, DeviceInfo::class.java)
                if (deviceInfo != null) {
                    when (action) {
                        DialogAction.Positive -> {
                            startOnboardingAction(deviceInfo.unitId, OnboardingItemType.Wifi)
                            startActivity(SavedNetworksActivity.getIntent(requireContext(), deviceInfo))
                        }
                        DialogAction.Negative -> {
                            showReminderCard(deviceInfo.unitId, OnboardingItemType.Wifi)
                        }
                    }
                    return
                }
            }
            throw IllegalStateException("Can't have wifi setup onboarding without a device.")
        } else if (requestCode == requestCodeGear) {
            if (data != null) {
                val deviceId = data.getLong(deviceIdKey)
                val handled: Unit? = when (action) {
                    DialogAction.Positive -> {
                        startOnboardingAction(deviceId, OnboardingItemType.DiveGear)
                        getMainActivity()?.showGear(false)
                    }
                    DialogAction.Negative -> {
                        showReminderCard(deviceId, OnboardingItemType.DiveGear)
                    }
                }
                if (handled != null) {
                    return
                }
            }
            Logger.error("HomeFragment", "Can't have gear onboarding without a device.", null)
        } else if (requestCode == requestCodeCiq) {
            if (data != null) {
                val deviceId = data.getLong(deviceIdKey)
                when (action) {
                    DialogAction.Positive -> {
                        startOnboardingAction(deviceId, OnboardingItemType.CiqApps)
                        StoreNavigation.openStore(
                            requireContext(),
                            ActivityType.CIQ,
                            isFlagSet(SsoUtil.getServiceConfig())
                        )
                    }
                    DialogAction.Negative -> {
                        showReminderCard(deviceId, OnboardingItemType.CiqApps)
                    }
                }
            } else {
                Logger.error("HomeFragment", "Can't have CIQ onboarding without a device.", null)
            }
        } else if (requestCode == requestCodeExplore) {
            when (action) {
                DialogAction.Positive -> {
                    (activity as? MainActivity)?.selectTab(MainActivity.Tab.Explore)
                }
                DialogAction.Negative -> {}
            }
        } else if (requestCode == requestCodeBadge) {
            when (action) {
                DialogAction.Positive -> {
                    val type = BadgeOnboardingStore.readBadgeOnboardingType()
                    if (type != null) {
                        startActivity(
                            BadgeListIntents.createIntent(
                                requireContext(),
                                type == BadgeOnboardingType.NoBadges
                            )
                        )
                        com.bumptech.glide.CommonHelpers.logAnalyticsEvent(
                            AnalyticEvent("DidView217OnboardingContent"),
                            Destination.Firebase
                        )
                    }
                }
                DialogAction.Negative -> {}
            }
        } else if (requestCode == requestCodeCertification) {
            when (action) {
                DialogAction.Positive -> {
                    startActivity(Intent(requireContext(), EditDiverCertificationActivity::class.java))
                    com.bumptech.glide.CommonHelpers.logAnalyticsEvent(
                        AnalyticEvent("DidView217OnboardingContent"),
                        Destination.Firebase
                    )
                }
                DialogAction.Negative -> {}
            }
        } else if (requestCode == requestCodeDive) {
            when (action) {
                DialogAction.Positive -> {
                    val dive = selectedItem ?: return
                    startActivity(Intent(requireContext(), FenveTixContainerActivity::class.java).putExtra("NewsFeedItemKey", dive))
                }
                DialogAction.Negative -> {}
            }
        }
    }

    /**
     * Null when the fragment is detached or hosted by an activity that is not a MainActivity.
     */
    fun getMainActivity(): MainActivity? {
        return activity as? MainActivity
    }

    fun getOnboardingButton(): AppCompatImageButton? {
        return view?.findViewById(R.id.nfi_onboarding)
    }

    /** True when a rationale should be shown before asking for [permission] again. */
    override fun hasPermission(permission: String): Boolean = shouldShowRequestPermissionRationale(permission)

    /**
     * Forwards the request code and permissions. Results for requestCodeBluetoothPermission are
     * handled in onRequestPermissionsResult.
     */
    override fun requestPermissions(integer: Int?, vararg ss: String) {
        requestFragmentPermissions(this, integer, *ss)
    }

    /**
     * Glide is given the URL even when it is null, as onStart does while no profile exists. The
     * forced unwrap throws NullPointerException when there is no view, so callers must run while
     * the view exists.
     */
    fun loadImage(url: String?) {
        val request = Glide.with(this).load(url)
        val styledRequest = TextUtils2.applyCircleCrop(request, requireContext())
        val imageView: ImageView? = view?.findViewById(R.id.top_tile_profile_image)
        styledRequest.into(imageView!!)
    }

    /**
     * Checks the layout's required views in a fixed order and tracks the first missing ID:
     * home_header, then its children nfi_progress, nfi_onboarding and top_tile_profile_image, then
     * the recycler, swipe refresh, both coordinators and the bottom view. The header children are
     * checked but not stored, because getProgressView and related helpers find them later by ID.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        var missingId = R.id.home_header
        val header = ViewBindings.findChildViewById<View>(view, R.id.home_header)
        if (header != null) {
            var headerMissingId = R.id.nfi_progress
            if (ViewBindings.findChildViewById<ProgressImageView>(header, R.id.nfi_progress) != null) {
                headerMissingId = R.id.nfi_onboarding
                if (ViewBindings.findChildViewById<AppCompatImageButton>(header, R.id.nfi_onboarding) != null) {
                    headerMissingId = R.id.top_tile_profile_image
                    if (ViewBindings.findChildViewById<ImageView>(header, R.id.top_tile_profile_image) != null) {
                        missingId = R.id.home_recycler
                        val recycler = ViewBindings.findChildViewById<PagingRecycler>(view, R.id.home_recycler)
                        if (recycler != null) {
                            missingId = R.id.home_swipe_refresh
                            val swipeRefreshLayout =
                                ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.home_swipe_refresh)
                            if (swipeRefreshLayout != null) {
                                missingId = R.id.home_coordinator
                                val coordinator = ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.home_coordinator)
                                if (coordinator != null) {
                                    missingId = R.id.home_coordinator2
                                    val coordinator2 =
                                        ViewBindings.findChildViewById<CoordinatorLayout>(view, R.id.home_coordinator2)
                                    if (coordinator2 != null) {
                                        missingId = R.id.home_bottom_view
                                        if (ViewBindings.findChildViewById<View>(view, R.id.home_bottom_view) != null) {
                                            // The layout root must be a ConstraintLayout, or this
                                            // cast throws.
                                            val binding = FragmentHomeBinding(
                                                view as ConstraintLayout, recycler, swipeRefreshLayout,
                                                coordinator, coordinator2
                                            )
                                            // The view returned here is the one bound into
                                            // bindingDelegate.
                                            return bindingDelegate.bind(binding, this, null)
                                        }
                                    }
                                }
                            }
                        }
                        // Example: with the header complete but home_recycler absent, missingId
                        // holds home_recycler when this line runs, and the exception names it.
                        val resourceName = view.resources.getResourceName(missingId)
                        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                    }
                }
            }
            // A missing header child is named through the header's resources, using the ID that
            // headerMissingId last held.
            val resourceName = header.resources.getResourceName(headerMissingId)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
        // Reached only when home_header itself is missing, since missingId still holds it.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * Clears the registry's lookup, which onResume points at this fragment, so the shared registry
     * stops referring to a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Creates the registry instance lazily. The second null check inside the class lock keeps
        // two threads from creating two instances.
        if (BadgeLookupRegistry.instance == null) {
            synchronized(BadgeLookupRegistry::class.java) {
                if (BadgeLookupRegistry.instance == null) {
                    BadgeLookupRegistry.instance = BadgeLookupRegistry(0)
                }
            }
        }
        val registry = BadgeLookupRegistry.instance
        registry!!.lookup = null
    }

    /**
     * Undoes the registrations made in onViewCreated before calling super. Unregistering a
     * receiver that was never registered throws IllegalArgumentException, so this relies on
     * onViewCreated having registered secondaryReceiver.
     */
    override fun onDestroyView() {
        DeviceSyncManager.listeners.remove(this)
        context?.unregisterReceiver(secondaryReceiver)
        bluetoothReceiver?.let { ((it.target as Triple<*, *, *>).first as Context).unregisterReceiver(it) }
        syncProgressJob?.cancel()
        // Clearing the record makes the next view's first device emission count as a new unit,
        // which restarts progress collection.
        deviceRecord = null
        bluetoothStateMonitor?.unregisterReceivers()
        onboardingCardManager = null
        super.onDestroyView()
    }

    /**
     * Re-checks both permissions instead of reading grantResults, and continues only when
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT are both granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == requestCodeBluetoothPermission) {
            val context = requireContext()
            if (ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED
            ) {
                // The reconnect runs in DeviceSyncManager's own scope, so leaving the fragment
                // does not cancel it.
                DeviceSyncManager.scope.launch {
                    DeviceSyncManager.reconnect(true, true)
                }
                val scanJob = bluetoothScanJob
                if (scanJob == null || !scanJob.isActive) {
                    // The sync runs on Dispatchers.Default in the fragment's lifecycle scope.
                    bluetoothScanJob = lifecycleScope.launch(Dispatchers.Default) {
                        DeviceSyncManager.startSync()
                    }
                }
            }
        }
    }

    /**
     * On each resume the fragment becomes the badge lookup, reloads the privacy state and the
     * feed, may open an onboarding card, and restarts the device collector. It also shows pending
     * snackbar messages, records the visit time and shows any pending primary-device alert once.
     */
    override fun onResume() {
        super.onResume()
        // Creates the registry lazily under the class lock, the same way onDestroy does, before
        // pointing its lookup at this fragment.
        if (BadgeLookupRegistry.instance == null) {
            synchronized(BadgeLookupRegistry::class.java) {
                if (BadgeLookupRegistry.instance == null) {
                    BadgeLookupRegistry.instance = BadgeLookupRegistry(0)
                }
            }
        }
        val registry = BadgeLookupRegistry.instance
        registry!!.lookup = this
        ServerStatusManager.postStatusNotification()
        lifecycleScope.launch {
            LoadPrivacyStateAction(homeViewModel)()
        }
        newsFeedViewModel.loadData()
        showOnboardingCards()

        deviceLoadJob?.cancel()
        deviceLoadJob = lifecycleScope.launch {
            // collectLatest abandons the handling of an older device list when a newer one
            // arrives. Example: with no primary ID set and exactly one device, that device is
            // used; with zero or several devices, null is passed. With primary "123", the device
            // whose unitID is 123 is used, or null when none matches.
            DeviceDbManager.devices.collectLatest { devices ->
                val primaryDevice = UserPreferences.getPrimaryDeviceId(requireContext())
                val currentDevice: DeviceRecord? = if (primaryDevice.isNullOrEmpty()) {
                    if (devices.size == 1) devices.first() else null
                } else {
                    devices.firstOrNull { it.unitID.toString() == primaryDevice }
                }
                updateDeviceRecord(currentDevice)
            }
        }

        onboardingCardManager?.showIfPending(this)

        // Stores the current time as the last home visit.
        LastVisitTracker.lastVisit.value = DateTime()
        val holder = deviceRemovalHolder
        // When the holder is null, alertData is null too. The slot is cleared before the alert is
        // launched, so a quick second onResume cannot show it again.
        val alertData = holder?.third as PrimaryDeviceAlertData?
        if (alertData != null) {
            if (holder != null) {
                holder.third = null
            }
            lifecycleScope.launch {
                PrimaryDeviceAlertShower(this@HomeFragment, alertData).showAlert()
            }
        }
    }

    /**
     * Sets the companion checker's primary before the background check runs; onStop clears it
     * again.
     */
    override fun onStart() {
        super.onStart()
        mCompanionDeviceChecker.primary = this
        lifecycleScope.launch(Dispatchers.Default) {
            CompanionDeviceCheckJob(this@HomeFragment).run()
        }
        // Returns at once when there is no view. Otherwise it checks the account and settings in
        // the view's scope.
        checkAutoSync()

        val context: Context = requireContext()
        // Guarded by noticesObserved, since the fragment-owned observers below would otherwise be
        // added again on every onStart.
        if (!noticesObserved) {
            noticesObserved = true
            observeData(newsFeedViewModel.notices, this, HomeStatusObserver(this, context, 0))
            observeData(newsFeedViewModel.errors, this, HomeStatusObserver(this, context, 1))
        }

        // With no profile loaded yet, loadImage is called with a null URL. This relies on the view
        // existing at this point.
        if (profileViewModel.profileFlow.value == null) {
            loadImage(null)
        }

        // These observers are tied to the view lifecycle, while notices and errors above use the
        // fragment itself as owner.
        if (observedViewOwner !== viewLifecycleOwner) {
            observedViewOwner = viewLifecycleOwner
            observeData(newsFeedViewModel.pendingState, viewLifecycleOwner, HomeFragmentObserver(this, 1))
            observeData(newsFeedViewModel.messages, viewLifecycleOwner, HomeFragmentObserver(this, 2))
            observeData(homeViewModel.deviceStatus, viewLifecycleOwner, HomeFragmentObserver(this, 3))
            observeData(
                homeViewModel.onboardingItems,
                viewLifecycleOwner,
                HomeStatusObserver(this, context, 2)
            )
        }
    }

    override fun onStop() {
        super.onStop()
        mCompanionDeviceChecker.primary = null
    }

    /**
     * Binds the recycler to the one adapter and wires the pull-to-refresh and header click
     * listeners. It starts the data collectors and sets up the Bluetooth banner when FeatureFlag
     * is off. It also registers the receivers and listeners that onDestroyView removes, and the
     * fragment result listeners for every card tag.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context: Context = requireContext()
        val adapter = NewsFeedAdapter(context, this)
        // The adapter is attached only once per fragment instance; its data observer is replaced
        // for each new view. A recreated view reuses the same adapter, and the new NewsFeedAdapter
        // built above is then discarded.
        val oldObserver = adapterObserver
        if (oldObserver == null) mListAdapter = adapter
        else mListAdapter.unregisterAdapterDataObserver(oldObserver)
        // Each view gets a new observer bound to its own recycler, so the adapter never reports to
        // a destroyed view.
        val observer = RecyclerViewObserver((binding(null) as FragmentHomeBinding).recycler)
        adapterObserver = observer
        mListAdapter.registerAdapterDataObserver(observer)

        val recycler = (binding(null) as FragmentHomeBinding).recycler
        recycler.adapter = mListAdapter
        recycler.layoutManager = mListAdapter.createLayoutManager(requireContext())
        val pagingListener = HomeFragmentListener(this, 6)
        recycler.currentPage = 2
        recycler.pageListener = pagingListener
        // The page listener is attached and then asked to load if idle, so the first page request
        // starts without waiting for a scroll.
        pagingListener.reloadIfIdle()

        // Starts without header spacing; updateList recomputes it once rows arrive.
        setItemDecoration(false)

        // The fragment joins DeviceSyncManager's listeners here; onDestroyView removes it.
        DeviceSyncManager.listeners.add(this)

        (binding(null) as FragmentHomeBinding).swipeRefreshLayout.setOnRefreshListener(HomeFragmentListener(this, 9))

        mSyncRotation = AnimationUtils.loadAnimation(activity, R.anim.rotate)
        mSyncRotation.repeatCount = Animation.INFINITE

        getProgressView()?.setProgressAnimationState(true)
        getOnboardingButton()?.setOnClickListener(HomeClickListener(this, 0))
        val profileImage: ImageView? = getView()?.findViewById(R.id.top_tile_profile_image)
        profileImage?.setOnClickListener(HomeClickListener(this, 1))

        val model = homeViewModel
        // Loads the onboarding items in the view model's scope on Dispatchers.Default, as
        // refreshData does.
        model.viewModelScope.launch(Dispatchers.Default) {
            LaunchOnboardingLoad(model)()
        }

        // The profile load feeds profileFlow, which the first collector below handles and which
        // onStart checks for null.
        profileViewModel.loadActivity(SsoUtil.getAccountId())
        collectWithLifecycle(this, profileViewModel.profileFlow, null, HomeStateCollector(this, 4))
        collectWithLifecycle(this, newsFeedViewModel.refreshState, null, HomeStateCollector(this, 5))
        collectWithLifecycle(this, newsFeedViewModel.homeState, null, HomeStateCollector(this, 6))
        collectWithLifecycle(this, newsFeedViewModel.feedData, null, HomeStateCollector(this, 7))
        collectWithLifecycle(this, newsFeedViewModel.diveList, null, HomeStateCollector(this, 8))
        collectWithLifecycle(this, newsFeedViewModel.mediaList, null, HomeStateCollector(this, 2))
        // Offline the list shows the cached dives and pull-to-refresh is off.
        collectWithLifecycle(this, NetworkMonitor.isOnline, null, HomeStateCollector(this, 1))

        // The Bluetooth banner and the maintenance status observer exist only while FeatureFlag is
        // off. The callback first runs with the current state. A device without a Bluetooth
        // adapter gets null here, which counts as Bluetooth being off.
        if (!FeatureFlag.isEnabled()) {
            val receiverContext = requireContext()
            val coordinator = (binding(null) as FragmentHomeBinding).coordinator
            val bannerCallback = SwitchingLambda(8, bannerManager, coordinator)
            val defaultAdapter = BluetoothAdapter.getDefaultAdapter()
            val receiver = AppBroadcastReceiver(Triple(receiverContext, bannerCallback, defaultAdapter), 7)
            bannerCallback.invoke(defaultAdapter != null && defaultAdapter.state == BluetoothAdapter.STATE_ON)
            bluetoothReceiver = receiver
            // The exported-flag overload exists from API 33. RECEIVER_NOT_EXPORTED stops other
            // apps from sending to the receiver, while system broadcasts such as
            // ACTION_STATE_CHANGED still arrive.
            if (Build.VERSION.SDK_INT >= 33) {
                receiverContext.registerReceiver(
                    receiver,
                    IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                receiverContext.registerReceiver(
                    receiver,
                    IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
                )
            }
            val monitor = BannerMaintenanceStatusObserver(bannerManager, (binding(null) as FragmentHomeBinding).coordinator)
            bluetoothStateMonitor = monitor
            monitor.registerReceivers()
        }

        // onDestroyView nulls this field, so in practice a new snackbar manager is built for each
        // view.
        onboardingCardManager = onboardingCardManager ?: DeviceMessageSnackbar(
            requireContext(),
            bannerManager,
            (binding(null) as FragmentHomeBinding).coordinator2,
            viewLifecycleOwner
        )

        // Sync completion is observed and sync state collected only for this view's lifetime.
        observeData(SyncStatusManager.syncCompleted, viewLifecycleOwner, HomeFragmentObserver(this, 0))
        collectWithLifecycle(this, SyncStatusManager.syncState, null, HomeStateCollector(this, 3))

        // Registered for the same Bluetooth action as bluetoothReceiver, but regardless of
        // FeatureFlag. It is always unregistered in onDestroyView.
        getContext()?.registerReceiver(
            secondaryReceiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
        ConnectivityMonitor.addListener(networkListener)

        // Created here, before onStart first uses it; a recreated view replaces the previous
        // instance.
        mCompanionDeviceChecker = MultiRoleHandler(requireContext())

        // Result keys match the tags used when showing each card. With this fragment as lifecycle
        // owner, the listeners stay in place across view recreation.
        childFragmentManager.setFragmentResultListener("NewOfflineModeCardFragment", this, HomeFragmentListener(this, 0))
        childFragmentManager.setFragmentResultListener(apneaOnboardingTag, this, HomeFragmentListener(this, 1))
        childFragmentManager.setFragmentResultListener(badgeOnboardingTag, this, HomeFragmentListener(this, 2))
        childFragmentManager.setFragmentResultListener(ratingReviewOnboardingTag, this, HomeFragmentListener(this, 3))
        childFragmentManager.setFragmentResultListener(certificationsOnboardingTag, this, HomeFragmentListener(this, 4))
        childFragmentManager.setFragmentResultListener(activity2OnboardingTag, this, HomeFragmentListener(this, 7))
        childFragmentManager.setFragmentResultListener("WhatsNewFragment", this, HomeFragmentListener(this, 8))
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun startOnboardingAction(deviceId: Long, type: OnboardingItemType) {
        GlobalScope.launch(Dispatchers.Default) {
            MarkOnboardingCompleteLauncher(deviceId, type, this@HomeFragment).run()
        }
    }

    /**
     * Forwards the dive to the host activity when that activity implements DiveActivityListener.
     * Any other host ignores the selection.
     */
    fun onDiveSelected(fenveTix: NewsFeedItem, isEditAction: Boolean, newActivityId: Long?) {
        Logger.debug("HomeFragment", "Dive selected in Newsfeed id: " + fenveTix.activity.id)
        val handler = activity as? DiveActivityListener
        handler?.openDiveActivity(fenveTix.activity, isEditAction, newActivityId, false)
    }

    /**
     * Unlike requireContext, the exception message here is fixed; it throws whenever the fragment
     * is not attached.
     */
    override fun getContext2(): Context {
        return context ?: throw IllegalStateException("Fragment isn't attached.")
    }

    /**
     * Opens at most one card per call, checking in priority order. Any visible card stops the
     * method at once. Next come the offline mode card, the badge card and the 2.17 feature cards;
     * when the 2.17 branch is not taken, the activity update, rating and what's new cards are
     * checked instead. Only when no card returns early does the method end by launching the
     * onboarding load.
     */
    fun showOnboardingCards() {
        // Missing version preferences fall back to "0". AppVersion compares them, and a newer
        // current version sets hasNewVersion.
        val oldVersion = AppVersion(PreferencesUtil.getStringPreference("PreviousVersionKey", false) ?: "0")
        val hasNewVersion =
            AppVersion(PreferencesUtil.getStringPreference("CurrentVersionKey", false) ?: "0").compareTo(oldVersion) > 0

        // Kept lazy, so DiveUtil is queried only when the 2.17 condition reaches it.
        val featureOnboarding = lazy { DiveUtil.getFeatureOnboarding217() }

        val tags = listOf(
            "NewOfflineModeCardFragment",
            badgeOnboardingTag,
            apneaOnboardingTag,
            certificationsOnboardingTag,
            activity2OnboardingTag,
            ratingReviewOnboardingTag,
            "WhatsNewFragment"
        )
        // Returns before the onboarding load too, so no other card opens while one of these tags
        // is visible.
        for (tag in tags) {
            val fragment = childFragmentManager.findFragmentByTag(tag)
            if (fragment != null && fragment.isVisible) {
                return
            }
        }

        // Without a newer version or a stored badge type, the card checks are skipped entirely and
        // only the onboarding load runs.
        if (hasNewVersion || BadgeOnboardingStore.readBadgeOnboardingType() != null) {
            val isOfflineModeDisplayed = PreferencesUtil.getBooleanPreference("OfflineModePromptDisplayed", true)
            // Offline mode is introduced to everyone upgrading from before 2.10
            if (isOfflineModeDisplayed != true && oldVersion.compareTo(AppVersion("2.10")) < 0) {
                if (childFragmentManager.findFragmentByTag("NewOfflineModeCardFragment") == null) {
                    NewOfflineModeCardFragment().show(childFragmentManager, "NewOfflineModeCardFragment")
                }
                return
            }
            // featureCardShown is shared with the apnea and certification cards, so only one of
            // these three appears while the flag stays set. The flag is set even when the second
            // read of the badge type returns null.
            if (BadgeOnboardingStore.readBadgeOnboardingType() != null && !OnboardingSession.featureCardShown) {
                val type = BadgeOnboardingStore.readBadgeOnboardingType()
                if (type != null) {
                    val hasBadges = type == BadgeOnboardingType.HasBadges
                    val title = getString(if (hasBadges) R.string.home_badges_onboarding_title_has_badges else R.string.home_badges_onboarding_title)
                    val message = getString(R.string.home_badges_onboarding_message)
                    val positive = getString(if (hasBadges) R.string.home_badges_onboarding_positive_has_badges else R.string.home_badges_onboarding_positive)
                    val negative = getString(R.string.home_onboarding_not_now)
                    val config = CardConfig(
                        imageResId = R.drawable.home_badges_onboarding_icon,
                        title = title,
                        description = message,
                        buttonTitle = positive,
                        secondaryButtonTitle = negative
                    )
                    val fragment = LargeCardAlertFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("CardConfig", config)
                    bundle.putInt("RequestCode", requestCodeBadge)
                    bundle.putBundle("DataKey", null)
                    fragment.arguments = bundle
                    fragment.show(childFragmentManager, badgeOnboardingTag)
                }
                OnboardingSession.featureCardShown = true
                return
            }
            // Taking this branch rules out the 2.22 cards for this call. Example: with a previous
            // version below 2.17 and Apnea already seen, no card opens, and the method goes
            // straight to the onboarding load.
            if (oldVersion.compareTo(AppVersion("2.17")) < 0 && !OnboardingSession.featureCardShown
                && featureOnboarding.value != null
            ) {
                when (featureOnboarding.value as FeatureOnboardingFor217?) {
                    FeatureOnboardingFor217.Apnea -> {
                        val hasSeenApneaRefreshOnboarding =
                            PreferencesUtil.getBooleanPreference("mHasSeenApneaRefreshOnboardingKey", true)
                        // Compared with != true, so a null read counts as not seen.
                        if (hasSeenApneaRefreshOnboarding != true) {
                            val context = requireContext()
                            val title = context.getString(R.string.home_apnea_onboarding_title)
                            val message = context.getString(R.string.home_apnea_onboarding_message)
                            val positive = context.getString(R.string.home_apnea_onboarding_positive)
                            val bullets = listOf(
                                context.getString(R.string.home_apnea_onboarding_bullet_1),
                                context.getString(R.string.home_apnea_onboarding_bullet_2),
                                context.getString(R.string.home_apnea_onboarding_bullet_3)
                            )
                            val config = CardConfig(
                                imageResId = R.drawable.home_apnea_onboarding_icon,
                                title = title,
                                description = message,
                                buttonTitle = positive,
                                bulletStrings = bullets
                            )
                            // The tag check avoids a duplicate card. The session flag is set
                            // either way, so the card is not offered again while it stays set.
                            if (childFragmentManager.findFragmentByTag(apneaOnboardingTag) == null) {
                                val fragment = LargeCardAlertFragment()
                                val bundle = Bundle()
                                bundle.putParcelable("CardConfig", config)
                                bundle.putInt("RequestCode", requestCodeApnea)
                                bundle.putBundle("DataKey", null)
                                fragment.arguments = bundle
                                fragment.show(childFragmentManager, apneaOnboardingTag)
                            }
                            OnboardingSession.featureCardShown = true
                            return
                        }
                    }
                    FeatureOnboardingFor217.Certifications -> {
                        val hasSeenCertificationsOnboarding =
                            PreferencesUtil.getBooleanPreference("mHasSeenDiverCertificationsOnboardingKey", true)
                        // A null read counts as not seen, as in the apnea branch.
                        if (hasSeenCertificationsOnboarding != true) {
                            val context = requireContext()
                            val title = context.getString(R.string.home_certifications_onboarding_title)
                            val message = context.getString(R.string.home_certifications_onboarding_message)
                            val positive = context.getString(R.string.home_certifications_onboarding_positive)
                            val negative = context.getString(R.string.home_onboarding_not_now)
                            val config = CardConfig(
                                imageResId = R.drawable.home_certifications_onboarding_icon,
                                title = title,
                                description = message,
                                buttonTitle = positive,
                                secondaryButtonTitle = negative
                            )
                            if (childFragmentManager.findFragmentByTag(certificationsOnboardingTag) == null) {
                                val fragment = LargeCardAlertFragment()
                                val bundle = Bundle()
                                bundle.putParcelable("CardConfig", config)
                                bundle.putInt("RequestCode", requestCodeCertification)
                                bundle.putBundle("DataKey", null)
                                fragment.arguments = bundle
                                fragment.show(childFragmentManager, certificationsOnboardingTag)
                            }
                            OnboardingSession.featureCardShown = true
                            return
                        }
                    }
                    else -> {}
                }
            } else {
                // Requires a selectedItem, because the positive result of this card, sent as
                // requestCodeDive, opens that dive.
                if (oldVersion.compareTo(AppVersion("2.22")) < 0 && !OnboardingSession.activity2CardShown
                    && selectedItem != null
                ) {
                    // Sets the preference that FenveTixListBuilder reads, so the dive log list can
                    // show its matching onboarding.
                    PreferencesUtil.putBooleanPreference(true, "FenveTixListBuilder_mNeedsShowActivity2Onboarding", true)
                    val context = requireContext()
                    val title = context.getString(R.string.home_activity_update_card_title)
                    val message = context.getString(R.string.home_activity_update_card_message)
                    val positive = context.getString(R.string.home_activity_update_card_positive)
                    val negative = context.getString(R.string.home_onboarding_not_now)
                    val config = CardConfig(
                        imageResId = R.drawable.home_activity_update_card_icon,
                        title = title,
                        description = message,
                        buttonTitle = positive,
                        secondaryButtonTitle = negative
                    )
                    if (childFragmentManager.findFragmentByTag(activity2OnboardingTag) == null) {
                        val fragment = LargeCardAlertFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("CardConfig", config)
                        bundle.putInt("RequestCode", requestCodeDive)
                        bundle.putBundle("DataKey", null)
                        fragment.arguments = bundle
                        fragment.show(childFragmentManager, activity2OnboardingTag)
                    }
                    OnboardingSession.activity2CardShown = true
                    return
                }
                // Sent with requestCodeExplore, so a positive answer selects the Explore tab in
                // onDialogAction. The session flag is set only when the card is actually offered.
                if (oldVersion.compareTo(AppVersion("2.22")) < 0 && !OnboardingSession.ratingCardShown) {
                    // The rating card is shown only when the service environment does not use the
                    // store's download mirror (the same flag StoreNavigation.openStore takes).
                    if (!isFlagSet(SsoUtil.getServiceConfig())) {
                        val context = requireContext()
                        val title = context.getString(R.string.home_rating_card_title)
                        val message = context.getString(R.string.home_rating_card_message, context.getString(R.string.home_rating_card_app_name))
                        val positive = context.getString(R.string.home_rating_card_positive, context.getString(R.string.home_rating_card_app_name))
                        val negative = context.getString(R.string.home_rating_card_negative)
                        val config = CardConfig(
                            imageResId = R.drawable.home_rating_card_icon,
                            title = title,
                            description = message,
                            buttonTitle = positive,
                            secondaryButtonTitle = negative
                        )
                        if (childFragmentManager.findFragmentByTag(ratingReviewOnboardingTag) == null) {
                            val fragment = LargeCardAlertFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("CardConfig", config)
                            bundle.putInt("RequestCode", requestCodeExplore)
                            bundle.putBundle("DataKey", null)
                            fragment.arguments = bundle
                            fragment.show(childFragmentManager, ratingReviewOnboardingTag)
                        }
                        OnboardingSession.ratingCardShown = true
                        return
                    }
                }

                val fragmentManager = childFragmentManager
                requireContext()
                val previousVersion = AppVersion(PreferencesUtil.getStringPreference("PreviousVersionKey", false) ?: "0")
                AppVersion(PreferencesUtil.getStringPreference("CurrentVersionKey", false) ?: "0").compareTo(previousVersion)
                val onboardingItems = buildList<Parcelable> { }
                val lastVersion = AppVersion(PreferencesUtil.getStringPreference("PreviousVersionKey", false) ?: "0")
                val currentVersionName = PreferencesUtil.getStringPreference("CurrentVersionKey", false) ?: "0"
                val currentVersion = AppVersion(currentVersionName)
                currentVersion.compareTo(lastVersion)
                // The stored presentation value holds a version name. It is parsed into an
                // AppVersion and compared with the current version.
                val lastPresented =
                    PreferencesUtil.getStringPreference("lastOnboardingItemPresentationTime", true)?.let { AppVersion(it) }
                // What's new is presented once per app version
                val whatsNewShown = if (onboardingItems.isNotEmpty() && lastPresented != currentVersion) {
                    val fragment = WhatsNewFragment()
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("onboardingItems", ArrayList(onboardingItems))
                    fragment.arguments = bundle
                    fragment.show(fragmentManager, "WhatsNewFragment")
                    // Stores the current version name, so later calls on the same version do not
                    // show the same what's new list again.
                    PreferencesUtil.putStringPreference("lastOnboardingItemPresentationTime", currentVersionName, true)
                    true
                } else {
                    false
                }
                if (whatsNewShown) {
                    return
                }
            }
        }
        // Reached only when no card returned early; loads the onboarding items on
        // Dispatchers.Default in the view model's scope.
        val model = homeViewModel
        model.viewModelScope.launch(Dispatchers.Default) {
            LaunchOnboardingLoad(model)()
        }
    }

    /**
     * A null type shows nothing. The card receives the item type and the device unitID under fixed
     * keys, and every call adds a new card under the same tag.
     */
    fun showReminderCard(unitID: Long, type: OnboardingItemType?) {
        if (type != null) {
            val fragment = ReminderCardFragment()
            val bundle = Bundle()
            bundle.putParcelable("OnboardingItemType", type)
            bundle.putLong("ReminderCardView-DeviceIdKey", unitID)
            fragment.arguments = bundle
            fragment.show(childFragmentManager, "ReminderCardFragment")
        }
    }

    /**
     * The OK button's callback receives the IntentSender, and the second button only dismisses the
     * dialog. The message inserts the app name string.
     */
    fun showChooserDialog(chooserLauncher: IntentSender) {
        val customDialog = ButtonDialog(requireContext())
        val appName = customDialog.context.getString(R.string.home_chooser_app_name)
        customDialog.titleText = customDialog.context.getString(R.string.home_chooser_dialog_title)
        customDialog.messageText = customDialog.context.getString(R.string.home_chooser_dialog_message, appName)
        customDialog.setFirstButtonDefault(
            customDialog.context.getString(R.string.settings_ok),
            DispatchingCallback(22, this, chooserLauncher)
        )
        customDialog.setSecondButtonDefault(customDialog.context.getString(R.string.home_chooser_dialog_cancel))
        customDialog.show()
    }

    /**
     * Needs a view, because viewLifecycleOwner throws without one; the early return avoids that.
     * The sync starts only when there is an account and its settings have autoSyncEnabled exactly
     * true, so a null setting counts as off.
     */
    fun checkAutoSync() {
        if (view == null) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // getAccountId gives -1 without an active account, which counts as no profile.
            val profileId: String? = SsoUtil.getAccountId().takeIf { it != -1L }?.toString()
            if (profileId.isNullOrEmpty()) {
                return@launch
            }
            if (ActivitySettingsDbManager.getActivitySettings(profileId).autoSyncEnabled != true) {
                return@launch
            }
            DeviceSyncManager.startSync()
        }
    }

    /**
     * Removes the decoration at index 0 before adding the new one. Example: two calls in a row
     * still leave one decoration, as long as no other code adds decorations to this recycler.
     */
    fun setItemDecoration(hasHeader: Boolean) {
        if ((binding(null) as FragmentHomeBinding).recycler.itemDecorationCount > 0) {
            (binding(null) as FragmentHomeBinding).recycler.removeItemDecorationAt(0)
        }
        val recycler = (binding(null) as FragmentHomeBinding).recycler
        recycler.addItemDecoration(HomeItemSpacingDecoration(mListAdapter, hasHeader))
    }
}
