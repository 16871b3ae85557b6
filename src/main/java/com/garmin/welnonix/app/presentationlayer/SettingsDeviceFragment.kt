/*
 * Shows a device settings screen built from a SettingsDataModel passed in the fragment arguments,
 * and turns its menu entries and row descriptions into options-menu items and row views. onCreate
 * reads the arguments, gets a SettingsViewModel scoped to the host activity, and builds a
 * SettingsDeviceCoordinator. onViewCreated then takes one of two paths: with no view attributes it
 * asks the coordinator for a composition, and otherwise it builds the menu and calls
 * loadSettingsUI. loadSettingsUI picks a transform and a view for each attribute map, adds each
 * view to linearLayout, and registers most rows as observers of the view model's screenState; the
 * last step pushes the model data into screenState so those observers fill their rows. Menu ids
 * map to their compositions in menuController, and handleMenuItemClick dispatches on that
 * composition's type. onResume, onPause and onDestroyView register and release the device-update,
 * pending-composition and sync-menu state.
 */
package com.garmin.welnonix.app.presentationlayer

import com.garmin.realtimesettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseFragment
import actionlisteners.ReorderActionListener
import actionrow.ActionRowView
import app.settings2.SettingsRowTransform
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.badges.UiLambdas
import app.click.SettingsClickListener
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda as ReorderListUpdater
import com.garmin.android.apps.dive.ui.more.settings.ValmeRelViewModel
import com.garmin.android.apps.dive.ui.profile.devices.DeviceRemovalUtil
import com.garmin.android.apps.dive.ui.profile.devices.DeviceClickListener
import com.garmin.realtimesettings.app.datalayer.SettingsDataModel
import com.garmin.welnonix.app.viewmodel.DeviceConnectViewModel
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import annotations.CommonUtils
import compositions.CompositionEntry
import compositions.PendingCompositions
import coordinator.FragmentEventHandler
import settings.devicecontrol.SettingsDeviceCoordinator
import settings.devicecontrol.SettingsErrorDialogListener
import coordinator.SettingsObserver
import app.settings10.ViewCoordinatorUtility
import app.helpers.PairingHelper.Companion.parseRowId
import customaction.showCustomActionConfirmation
import valmerel.ValmeRelArgs
import valmerel.EntrySource
import app.devicesettings.DeviceImageView
import app.devicesettings.SettingsDeviceView
import app.devicesettings.DeviceView
import app.devicesettings.SwitchingLambda
import app.devicesettings.FeatureSetupView
import app.devicesettings.PreferredActivityTrackerView
import app.devicesettings.ClickableView
import app.devicesettings.SyncMenuView
import app.gear.list.DiveHelper
import app.settings.doublelabel.DoubleLabelClickBinder
import app.settings.doublelabel.DoubleLabelView
import app.settingsedit.EditTextTransform
import app.settingsedit.EditTextView as EditTextRowView
import emptystate.EmptyStateActionBinder
import ui.emptystate.EmptyStateView
import explore.drawer.compose.ExploreActionHandler
import welnonix.viewmodel.SettingsViewModelFactory
import iconbinding.bindActionIcon
import app.welnonix.init.WelnoNixInitializer
import insets.OnApplyInsetsListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.settings.bridge.SettingsBridge
import app.clicks.ClickDispatcher
import app.clicks.DispatchingClickListener
import maps.getIntFromMap
import menucontroller.SettingsMenuController
import menuactions.MenuActionHandler
import menuactions.SaveActionHandler
import menutransforms.ActionLogger
import menutransforms.MenuItemTransform
import app.loader.MultiSelectionItemView
import navigation.navigateToDevicePriority
import app.consent.ObserverAdapter
import removal.RemoveDeviceTransform
import reorderable.ActionHandler
import reorderable.ReorderableItem
import reorderable.ReorderableListView
import ui.list.model.ReorderableItemOptions
import app.ui.lambda.SwitchLambda2
import app.ui.lambda.SwitchLambda
import app.pairing2.TaskRunnable
import kotlinx.coroutines.cancel
import ui.selection.SelectionItemView
import app.settings.ui.SingleLabelAccessoryView
import app.settings.ui.SingleLabelClickHelper
import app.settings.ui.SingleLabelIconResolver
import app.settings.ui.SingleLabelView
import spacer.SpacerView
import app.devicesync2.DeviceSyncManager
import wifisettings.ui.compose.ScreenLambda
import information.HeaderView
import information.InformationView
import app.settings9.SwitchCheckedListener
import app.settings9.SwitchView
import device.bluetooth.DeviceTransform
import device.bluetooth.BluetoothErrorStatusTransform
import app.devices.DeviceConnection
import app.devices.DeviceSettingsTransform
import transforms.FeatureSetupTransform
import app.devices.FindMyDeviceTransform
import transforms.ManageDeviceTransform
import types.LeftMenuItem
import types.MenuIconType
import app.ui.actionbar.RowType
import app.accessibility.RtsLogger
import app.accessibility.isResumed
import connection.ConnectionUtils
import app.accessibility.loadIcon
import utils.setTextOrHide
import app.devicesync.DeviceSyncHandler2
import watchfacegrid.WatchFaceGridAdapter
import watchfacegrid.WatchFaceGridView
import watchface.WatchFaceGridItem
import watchfaceoptions.WatchFaceGridOptions
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.roundToInt

/**
 * Most lateinit fields below are assigned in onCreate or onViewCreated and later read without an
 * isInitialized check, so those methods must have run before the menu, click or resume paths use
 * them.
 */
class SettingsDeviceFragment : SettingsBaseFragment() {

    /**
     * Read from the "SETTINGS_DATA_MODEL_BUNDLE" argument in onCreate; when that argument is
     * missing, closeFragment runs and this field stays unassigned.
     */
    lateinit var settingsDataModel: SettingsDataModel
    /**
     * Obtained with the host activity as the ViewModelStoreOwner, so every fragment of that
     * activity asking for SettingsViewModel the same way shares one instance; the factory is built
     * from this fragment's data model.
     */
    lateinit var settingsViewModel: SettingsViewModel
    /**
     * Assigned as the final step of onCreate, so onViewCreated treats its initialization as proof
     * that onCreate got past every early return.
     */
    lateinit var settingsDeviceCoordinator: SettingsDeviceCoordinator
    lateinit var linearLayout: LinearLayout
    lateinit var nestedScrollView: NestedScrollView
    /**
     * The pull gesture is disabled in onViewCreated; the spinner turns only through
     * showRefreshIndicator and hideRefreshIndicator.
     */
    lateinit var refreshProgressIndicator: SwipeRefreshLayout
    /**
     * Null until loadSettingsUI builds one; onDestroyView forwards to it only when it was set.
     */
    var viewController: DeviceSyncHandler2? = null
    /**
     * Assigned only in setupOptionsMenu, which the empty-view-attributes path never calls, so
     * onDestroyView checks isInitialized before reading it.
     */
    lateinit var menuController: SettingsMenuController
    /**
     * Taken from "IS_COMPOSITION_BAKED_TO_APP" with a default of false and handed unchanged to the
     * coordinator.
     */
    var isCompositionBaked: Boolean = false
    /**
     * Created in onAttach, before onCreate runs, and used at the end of loadSettingsUI to
     * translate the screen title bundle.
     */
    lateinit var settingsTransform: DeviceTransform
    var editText: EditText? = null
    val logger = RtsLogger("SettingsDeviceFragment")
    /**
     * Observed for the view's lifetime from onViewCreated, and handed to the device settings
     * creator on every resume so that creator can post into this fragment.
     */
    val refreshSettingsUnit = MutableLiveData<Unit>()
    /**
     * Stays -1 only when onCreate returns before reading it; Bundle.getInt gives 0, not -1, when
     * the key is absent.
     */
    var compositionId: Int = -1
    /**
     * Starts with no value; handlePasscodeResult reads the selection stored here and then replaces
     * it with an empty map.
     */
    val pendingItemMap = AtomicReference<Map<String, Any>>()

    /**
     * Returns the host only while the fragment is added and its activity is non-null, because
     * requireActivity throws when there is no host; callers use this nullable form to skip work
     * when detached.
     */
    fun getAttachedActivity(): FragmentActivity? {
        return if (isAdded && activity != null) {
            requireActivity()
        } else {
            null
        }
    }

    /**
     * Returns null and logs the same error in both failure cases: when the fragment is detached
     * and when the host is a different activity type.
     */
    internal fun getSettingsDeviceActivity(): SettingsDeviceActivity? {
        if (getAttachedActivity() != null) {
            val settingsDeviceActivity = activity as? SettingsDeviceActivity
            if (settingsDeviceActivity != null) {
                return settingsDeviceActivity
            }
        }
        logger.logLoggerError(
            "parent(SettingsDeviceActivity) activity is not available, the user is in a bad state...",
            null
        )
        return null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built with the context passed to onAttach, so it exists before any lifecycle method that
        // translates strings.
        settingsTransform = DeviceTransform(context)
    }

    /**
     * Runs its checks in a fixed order: arguments, data model, composition id and flag, view
     * model, and finally the coordinator. Every failure calls closeFragment and returns before the
     * coordinator is assigned, which is the state onViewCreated checks for.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle and a bundle without a data model both end in closeFragment, and
        // each logs its own message.
        arguments?.let { bundle ->
            bundle.getParcelable<SettingsDataModel>("SETTINGS_DATA_MODEL_BUNDLE")
                ?.let {
                    settingsDataModel = it
                }
                ?: run {
                    logger.logLoggerError("Data model not received", null)
                    closeFragment()
                    return
                }
            // This value and isCompositionBaked are read only after the data model check passes,
            // so a failed check leaves compositionId at -1.
            compositionId = bundle.getInt("RealTimeSettingInitializer_Composition_Id")
            isCompositionBaked = bundle.getBoolean("IS_COMPOSITION_BAKED_TO_APP", false)
        } ?: run {
            logger.logError("bundle not received", null)
            closeFragment()
            return
        }

        // The activity-scoped provider needs a live host; when detached, the view model stays
        // unassigned and the fragment closes itself.
        getAttachedActivity()?.let {
            settingsViewModel =
                ViewModelProvider(
                    it,
                    SettingsViewModelFactory(settingsDataModel)
                ).get(
                    SettingsViewModel::class.java
                )
        } ?: run {
            logger.logError("Activity is lost for this fragment.", null)
            closeFragment()
            return
        }

        // The coordinator gets this fragment and the values read above, so it must be created
        // after all of them are set.
        settingsDeviceCoordinator = SettingsDeviceCoordinator(
            requireContext(),
            this,
            settingsDataModel,
            compositionId,
            isCompositionBaked
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated layout must contain the linear layout, scroll view and refresh layout ids
        // that onViewCreated looks up.
        return inflater.inflate(R.layout.fragment_settings_device, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When onCreate returned early, the lateinit fields below were never set and closeFragment
        // is already removing this fragment, so returning here avoids an
        // UninitializedPropertyAccessException.
        if (!::settingsDeviceCoordinator.isInitialized) return
        linearLayout = view.findViewById(R.id.settings_device_linear_layout)
        nestedScrollView = view.findViewById(R.id.settings_device_scroll_view)
        refreshProgressIndicator = view.findViewById(R.id.settings_device_refresh_layout)
        refreshProgressIndicator.isEnabled = false
        // Reads the indicator colour with a null theme, so the value comes straight from the
        // resources.
        refreshProgressIndicator.setColorSchemeColors(resources.getColor(R.color.settings_refresh_indicator, null))
        // An empty attribute list means the data model does not yet describe any rows, so a
        // composition is requested instead of building a UI.
        if (settingsDataModel.getViewAttrs().isEmpty()) {
            val deviceCoordinator = settingsDeviceCoordinator
            val coordinatorFragment = deviceCoordinator.settingsDeviceFragment
            val coordinatorLogger = deviceCoordinator.logger
            // shouldAwaitInvalidate lets only the first request through; later calls only log. The retry
            // counter and request flag are reset before anything is sent, so the new request
            // starts from a clean state.
            if (deviceCoordinator.shouldAwaitInvalidate) {
                coordinatorLogger.logDebug("initSettings: Received initSettings data")
                deviceCoordinator.shouldAwaitInvalidate = false
                // Besides the spinner, this sets FLAG_NOT_TOUCHABLE on the window, so the screen
                // ignores touches until hideRefreshIndicator is called.
                coordinatorFragment.showRefreshIndicator()
                deviceCoordinator.retryAttempt = 0
                deviceCoordinator.shouldResetInvalidCompositionFlag = false
                // isHome takes precedence over compositionId; a home screen always loads the
                // fallback composition, whatever its id.
                if (deviceCoordinator.isHome) {
                    deviceCoordinator.loadFallbackComposition()
                } else {
                    // Example: compositionId 36352 sends requestSettings with isDeviceRelated =
                    // false, 36356 loads the fallback composition, and any other value, such as 0
                    // from a missing argument, starts a real-time composition.
                    when (deviceCoordinator.compositionId) {
                        36352 -> deviceCoordinator.requestSettings(isDeviceRelated = false)
                        36356 -> deviceCoordinator.loadFallbackComposition()
                        else -> deviceCoordinator.startRealTimeComposition()
                    }
                }
            } else {
                coordinatorLogger.logInfo("initSettings: already a request is in progress, device is sending a second request. So, ignoring this request")
            }
        } else {
            // The menu is set up before the rows so menuController exists by the time the options
            // menu is created.
            logger.logDebug("Loading children views")
            setupOptionsMenu()
            loadSettingsUI()
        }

        // These observers are registered on both branches above and bound to viewLifecycleOwner,
        // so they stop when the view is destroyed. Each stream gets its own FragmentEventHandler,
        // distinguished by the integer argument.
        refreshSettingsUnit.observe(viewLifecycleOwner, SettingsObserver(FragmentEventHandler(this, 2), 0))
        settingsViewModel.dialogState.observe(
            viewLifecycleOwner,
            SettingsObserver(FragmentEventHandler(this, 0), 0)
        )
        settingsViewModel.navigationState.observe(
            viewLifecycleOwner,
            SettingsObserver(FragmentEventHandler(this, 1), 0)
        )

        // DeviceConnectViewModel is also scoped to the activity, but with the default factory, so
        // it is shared with other users of the same activity.
        requireActivity().let { activity ->
            val deviceViewModel = ViewModelProvider(activity).get(
                DeviceConnectViewModel::class.java
            )
            deviceViewModel.connectionState.observe(
                viewLifecycleOwner,
                SettingsObserver(FragmentEventHandler(this, 3), 0)
            )
        }
        // Window insets for the row container are handled by OnApplyInsetsListener, configured by
        // its integer argument.
        ViewCompat.setOnApplyWindowInsetsListener(linearLayout, OnApplyInsetsListener(3))
    }

    /**
     * Enables the options menu only when the model's menu list is non-null and has at least one
     * entry; an empty list leaves the menu off. invalidateOptionsMenu makes the host rebuild the
     * menu, which calls onCreateOptionsMenu.
     */
    fun setupOptionsMenu() {
        val menuItems = settingsDataModel.getMenuItems()
        setHasOptionsMenu(menuItems != null && menuItems.size > 0)
        menuController = SettingsMenuController(13)
        getAttachedActivity()?.invalidateOptionsMenu()
    }

    /**
     * Rebuilds the menu from scratch each time: the menu, menuData and menuCompositions are all
     * cleared, and each entry gets a new View.generateViewId, so ids from an earlier build are no
     * longer valid.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        getAttachedActivity()?.let { activity ->
            val menuController = menuController
            val settingsDataModel = settingsDataModel
            val settingsViewModel = settingsViewModel
            val menuLogger = menuController.logger
            menuLogger.logDebug("Framing Menu")
            menu.clear()
            val menuData = menuController.menuData
            menuData.clear()
            val menuCompositions = menuController.menuCompositions
            menuCompositions.clear()
            val menuItems = settingsDataModel.getMenuItems()
            var leftMenuItem: LeftMenuItem? = null
            var hasMenuItems = false
            if (menuItems != null) {
                for (map in menuItems) {
                    // An entry without a type falls back to "MENU_DEFAULT_VIEW" for both the
                    // transform and the menu-data record.
                    val menuType = SettingsViewModel.getType(map) ?: "MENU_DEFAULT_VIEW"
                    // The transform binds the entry's map and supplies the localized title; it is
                    // created per entry from the activity context.
                    val menuTransform = menuController.createTransform(activity, menuType) as MenuItemTransform
                    menuTransform.bind(map)
                    val itemId = View.generateViewId()
                    val showOnBar = (map["showOnBar"] as? Boolean) ?: false
                    val showAsAction = if (showOnBar) {
                        MenuItem.SHOW_AS_ACTION_ALWAYS
                    } else {
                        MenuItem.SHOW_AS_ACTION_NEVER
                    }
                    var title = menuTransform.getLocalizedString(settingsViewModel, map)
                    // Titles shown on the action bar are upper-cased in the default locale, for
                    // example "Sync" becomes "SYNC"; overflow titles keep their case.
                    if (showOnBar) {
                        title = title.uppercase(Locale.getDefault())
                    }
                    val iconType = SettingsViewModel.getType(map) ?: "MENU_DEFAULT_VIEW"
                    // Only the sync menu item carries an icon
                    val menuIconType = MenuIconType.values().firstOrNull { iconType == "SYNC_DEVICE" }
                    // The sync drawable is tinted with PorterDuff SRC_IN, so its opaque pixels
                    // take the tint colour and transparent ones stay clear.
                    val drawable: Drawable? = if (menuIconType != null) {
                        val transformContext = menuTransform.context
                        ResourcesCompat.getDrawable(transformContext.resources, R.drawable.sync_large_white, null)?.apply {
                            setColorFilter(
                                transformContext.resources.getColor(R.color.settings_menu_icon_tint),
                                PorterDuff.Mode.SRC_IN
                            )
                        }
                    } else {
                        null
                    }
                    val itemPosition = map["itemPosition"] as? String
                    // A "LEFT" entry is not added to the menu. If several entries are "LEFT", only
                    // the last one survives, because each overwrites leftMenuItem.
                    if (itemPosition == "LEFT") {
                        menuLogger.logDebug("buildMenu: Left Menu Item $title")
                        leftMenuItem = LeftMenuItem(itemId, title)
                    } else {
                        val item = menu.add(0, itemId, 0, title)
                        item.setShowAsAction(showAsAction)
                        if (drawable != null) {
                            item.icon = drawable
                        }
                        // hasMenuItems becomes true only when at least one non-LEFT entry is
                        // added, and it is passed to showLeftMenuItem below.
                        hasMenuItems = true
                    }
                    // Both maps use the generated id as key, including for the LEFT entry; the
                    // second half of each menuData pair stays null until a listener is attached in
                    // the loop below.
                    menuCompositions.put(itemId, map)
                    menuData.put(itemId, Pair(menuType, null))
                }
            } else {
                menuLogger.logError("Menu items are Null", null)
            }
            // The activity's left button takes the LEFT entry's title, and its view id is set to
            // the generated item id, the same key the entry has in menuCompositions.
            leftMenuItem?.let { leftItem ->
                (activity as? SettingsDeviceActivity)?.let { settingsActivity ->
                    settingsActivity.showLeftMenuItem(true, hasMenuItems)
                    settingsActivity.leftMenuButton.text = leftItem.title
                    settingsActivity.leftMenuButton.id = leftItem.id
                }
            }
            // Second pass over the items actually added to the menu, so the LEFT entry is not
            // included. Only "SYNC_DEVICE" entries whose transform is a DeviceSettingsTransform
            // get a listener.
            for (index in 0 until menu.size()) {
                val item = menu.getItem(index)
                // The host check is repeated for each item; when the fragment has no activity,
                // that item is skipped without logging.
                if (getActivity() != null) {
                    val controller = this.menuController
                    val controllerMenuData = controller.menuData
                    val menuEntry = controllerMenuData.get(item.itemId)
                    val controllerLogger = controller.logger
                    if (menuEntry != null) {
                        val entryType = menuEntry.first
                        val entryTransform =
                            controller.createTransform(requireContext(), entryType) as MenuItemTransform
                        if (entryType == "SYNC_DEVICE") {
                            if (entryTransform is DeviceSettingsTransform) {
                                val syncMenuListener = SyncMenuView(this, entryTransform, item)
                                // The SyncMenuView replaces the null in the menuData pair, and
                                // onDestroyView later finds it there to cancel its jobs.
                                controllerMenuData.put(item.itemId, Pair(entryType, syncMenuListener))
                                // Handler() with no arguments uses the current thread's looper, so
                                // the TaskRunnable runs on this thread after 1000 ms. A rebuild
                                // within that time posts another one.
                                Handler().postDelayed(
                                    TaskRunnable(6, entryTransform, syncMenuListener),
                                    1000L
                                )
                            }
                        } else {
                            // Every added item that is not "SYNC_DEVICE" reaches this branch, so
                            // each of them logs this error on every menu build.
                            controllerLogger.logError("No listener available for $entryType", null)
                        }
                    } else {
                        controllerLogger.logError("menuData is null", null)
                    }
                }
            }
            // The left button's listener is replaced on each menu build and cleared in
            // onDestroyView.
            getSettingsDeviceActivity()?.leftMenuButton?.setOnClickListener(
                DispatchingClickListener(this, 12)
            )
        }
    }

    /**
     * Always returns true, so the selection counts as handled even when the id has no composition.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        handleMenuItemClick(id)
        return true
    }

    /**
     * Looks up the composition that onCreateOptionsMenu stored under this id and dispatches on its
     * type. Several branches check connectivity or attachment first and otherwise do nothing. A
     * type absent from the list below goes to the generic link-options handler.
     */
    fun handleMenuItemClick(id: Int) {
        val actionLogger = MenuActionHandler()
        val compositionId = compositionId
        val viewModel = settingsViewModel
        val menuController = this.menuController
        menuController.menuCompositions.get(id)?.let { viewComposition ->
            SettingsViewModel.getType(viewComposition)?.let { type ->
                when (type) {
                    "REMOVE_DEVICE" -> {
                        val settingsActivity: SettingsBaseActivity? = try {
                            (activity as? SettingsBaseActivity)
                        } catch (e: ClassCastException) {
                            null
                        }
                        // Prefers the activity's own internet check and falls back to the
                        // context-based check only when the host is not a SettingsBaseActivity;
                        // when neither passes, nothing happens and nothing is logged.
                        if (settingsActivity?.checkInternetConnection() == true ||
                            settingsActivity == null && com.bumptech.glide.isNetworkConnected(requireContext())
                        ) {
                            ViewCoordinatorUtility.LOG.logDebug("handleDeviceRemoval")
                            // The transform is created again from the type and must be a
                            // RemoveDeviceTransform; its deviceHolder supplies both the record and
                            // the view model that the dialog text needs.
                            val transform = WelnoNixInitializer.getApi().createTransform(
                                requireContext(),
                                type
                            )
                            if (transform != null && transform is RemoveDeviceTransform) {
                                val deviceHolder = transform.deviceHolder
                                val dialogContext = transform.context
                                val confirmDialogTitle = dialogContext.getString(
                                    R.string.remove_device_title,
                                    (deviceHolder.deviceRecord as DeviceRecord).displayName
                                )
                                val valmeRelViewModel = deviceHolder.viewModel as ValmeRelViewModel
                                val deviceRecord = deviceHolder.deviceRecord as DeviceRecord
                                // Compares unit ids against the current statusFlow value. A
                                // missing status, data or primary device gives null, which does
                                // not equal the record's unitID when that id is non-null, so the
                                // flag is false; when the ids match, the flag is true and the
                                // removal message reflects it.
                                val isPrimaryTrainingDevice =
                                    valmeRelViewModel.statusFlow.value?.data
                                        ?.primaryTrainingDevice?.unitId == deviceRecord.unitID
                                val isPrimaryWearable =
                                    valmeRelViewModel.statusFlow.value?.data
                                        ?.primaryWearableDevice?.unitId == deviceRecord.unitID
                                // The body text depends only on the two primary-device flags, so
                                // removing a device that is primary for both produces the message
                                // built with both flags set.
                                val displayedBodyMessage = DeviceRemovalUtil.buildRemovalMessage(
                                    dialogContext,
                                    isPrimaryTrainingDevice,
                                    isPrimaryWearable
                                )
                                val confirmDialogCancel = dialogContext.getString(R.string.remove)
                                val confirmDialogConfirm = dialogContext.getString(R.string.common_cancel_p08)
                                val activity = activity
                                // The dialog is shown only while the host activity is resumed;
                                // otherwise the removal request is logged and dropped.
                                if (activity != null && activity.isResumed()) {
                                    // The button labelled with R.string.remove is paired with the
                                    // handler that holds the transform; the cancel-labelled button
                                    // gets an ActionHandler that does not.
                                    val onCancel = ExploreActionHandler(4, this, transform)
                                    val onConfirm = ActionHandler(3)
                                    DiveHelper.showDialog(
                                        DiveHelper.showConfirmDialog(
                                            requireContext(),
                                            confirmDialogTitle,
                                            displayedBodyMessage,
                                            Pair(confirmDialogCancel, onCancel),
                                            Pair(confirmDialogConfirm, onConfirm)
                                        ), activity
                                    )
                                } else {
                                    ViewCoordinatorUtility.LOG.logError(
                                        "handleDeviceRemoval: view is not visible, could not show a dialog.",
                                        null
                                    )
                                }
                            } else {
                                ViewCoordinatorUtility.LOG.logError(
                                    "handleDeviceRemoval: Transform-$transform is not of type remove device.",
                                    null
                                )
                            }
                        }
                    }

                    "ACTION_CANCEL" -> {
                        // A connected device is required. A missing or negative "menuId" makes the
                        // return leave handleMenuItemClick entirely, so neither the action nor the
                        // error log below runs.
                        if (ConnectionUtils.checkDeviceConnected(this@SettingsDeviceFragment)) {
                            val menuId = getIntFromMap("menuId", viewComposition).takeIf { it >= 0 }
                                ?: return
                            MenuActionHandler.performMenuAction(
                                this,
                                viewModel,
                                compositionId,
                                menuId
                            )
                        } else {
                            MenuActionHandler.showDeviceNotConnected(this, type, viewComposition)
                        }
                    }

                    "SYNC_DEVICE" -> {
                        // Sync starts only while attached; the transform is looked up by type, and
                        // its device's MAC address is passed to DeviceSyncManager.
                        if (CommonUtils.isAttached(this)) {
                            ViewCoordinatorUtility.LOG.logDebug("handleSyncDevice:")
                            val transform = WelnoNixInitializer.getApi().createTransform(
                                requireContext(),
                                type
                            ) as DeviceSettingsTransform?
                            if (transform != null) {
                                DeviceSyncManager.startSync(transform.device.macAddress)
                            } else {
                                ViewCoordinatorUtility.LOG.logError(
                                    "handleSyncDevice: Sync transform not found.",
                                    null
                                )
                            }
                        }
                    }

                    "ACTION_SAVE" -> {
                        // The save handler is built before the attachment check but invoked only
                        // while the fragment is attached.
                        val saveAction = SaveActionHandler(
                            compositionId,
                            this,
                            viewModel,
                            actionLogger,
                            viewComposition
                        )
                        if (CommonUtils.isAttached(this)) {
                            saveAction.invoke()
                        }
                    }

                    "PULSE_OX_HELP" -> {
                        com.bumptech.glide.navigateToExternal(this, type, viewComposition)
                    }

                    "MANAGE_DEVICE_PRIORITY" -> {
                        // Uses the same two-step network check as device removal: the activity's
                        // check first, then the context-based one only for other host types.
                        val settingsActivity: SettingsBaseActivity? = try {
                            (activity as? SettingsBaseActivity)
                        } catch (e: ClassCastException) {
                            null
                        }
                        if (settingsActivity?.checkInternetConnection() == true ||
                            settingsActivity == null && com.bumptech.glide.isNetworkConnected(requireContext())
                        ) {
                            ViewCoordinatorUtility.LOG.logDebug("handleManageDevice:")
                            val transform = WelnoNixInitializer.getApi().createTransform(
                                requireContext(),
                                type
                            ) as ManageDeviceTransform?
                            if (transform != null) {
                                // Opens device priority with Settings as the entry source and the
                                // transform's unit id as the argument.
                                transform.navigator.navigateToDevicePriority(
                                    EntrySource.Settings,
                                    ValmeRelArgs(transform.unitId)
                                )
                            } else {
                                ViewCoordinatorUtility.LOG.logError(
                                    "handleManageDevice: Manage Device transform not found.",
                                    null
                                )
                            }
                        }
                    }

                    "CUSTOM_ACTION" -> {
                        // Like ACTION_CANCEL, but when the composition carries a confirmation, a
                        // confirmation dialog is shown with the same view model, composition id
                        // and menu id instead of running the action directly.
                        if (ConnectionUtils.checkDeviceConnected(this@SettingsDeviceFragment)) {
                            val menuId = getIntFromMap("menuId", viewComposition).takeIf { it >= 0 }
                                ?: return
                            val confirmation = SettingsViewModel.parseConfirmation(viewComposition)
                            if (confirmation != null) {
                                showCustomActionConfirmation(
                                    this,
                                    actionLogger.callback,
                                    viewModel,
                                    ActionLogger(requireContext()),
                                    compositionId,
                                    menuId,
                                    confirmation
                                )
                            } else {
                                MenuActionHandler.performMenuAction(
                                    this,
                                    viewModel,
                                    compositionId,
                                    menuId
                                )
                            }
                        } else {
                            MenuActionHandler.showDeviceNotConnected(this, type, viewComposition)
                        }
                    }

                    else -> {
                        // Any type without its own branch, including "MENU_DEFAULT_VIEW", is
                        // handed to the generic link-options handler.
                        MenuActionHandler.logger.logDebug("Not a custom Menu Type, checking generic linkoptions:")
                        actionLogger.handleLinkOptions(this, viewModel, viewComposition)
                    }
                }
                // The explicit Unit makes the inner let non-null for every known type. A
                // composition with no type makes the inner let null, so the outer elvis logs "Menu
                // UI Composition is null" even though the composition exists.
                Unit
            }
        } ?: MenuActionHandler.logger.logError("Menu UI Composition is null", null)
    }

    /**
     * Must be paired with hideRefreshIndicator, because the touch-blocking flag stays on the
     * window until that call. When detached, only the spinner state changes.
     */
    fun showRefreshIndicator() {
        refreshProgressIndicator.isRefreshing = true
        // Block touches while the settings are refreshing
        getAttachedActivity()?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    fun hideRefreshIndicator() {
        refreshProgressIndicator.isRefreshing = false
        // Clearing a flag that was never set has no effect, so calling this without a prior show
        // is harmless.
        getAttachedActivity()?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /**
     * Builds every row in order from the model's view attributes. Each row gets a transform and a
     * view chosen by its type, and most rows get a screenState observer. The method ends by
     * setting the header title and pushing the model data into screenState.
     */
    fun loadSettingsUI() {
        val logger = logger
        logger.logInfo("onViewCreated: building viewController with settingsDataModel")
        if (getAttachedActivity() == null) {
            logger.logError("Activity is lost for this fragment. Skip loadSettingsUI().", null)
            return
        }
        // A new DeviceSyncHandler2 is created on every call and replaces the one held in
        // viewController.
        val viewController = DeviceSyncHandler2(this)
        this.viewController = viewController
        val settingsDataModel = settingsDataModel
        val settingsViewModel = settingsViewModel
        val controllerLogger = viewController.logger
        try {
            // first() throws NoSuchElementException on an empty list; the error is logged and the
            // loop below then adds no rows, leaving only the title and screenState steps.
            viewController.bindFirstComposition(settingsDataModel.getViewAttrs().first())
        } catch (e: NoSuchElementException) {
            controllerLogger.logError("No elements in the UI Composition", null)
        }
        val fragment = viewController.fragment
        // All existing rows are removed first, so a repeated call rebuilds the list instead of
        // appending duplicates.
        fragment.linearLayout.removeAllViews()
        for (viewAttrs in settingsDataModel.getViewAttrs()) {
            controllerLogger.logDebug("build: framing view for $viewAttrs")
            val platform = viewAttrs["platform"]
            // A row passes when it has no "platform" entry or its text is "ALL" or "ANDROID"; for
            // example "IOS" is skipped. toString lets non-String values be compared by their text.
            if (platform != null && platform.toString() != "ALL" && platform.toString() != "ANDROID") {
                controllerLogger.logInfo("build: ${viewAttrs["title"]} is not supported. skipping...")
                continue
            }
            val transformType = SettingsViewModel.getType(viewAttrs) ?: "NONE"
            val context = fragment.requireContext()
            controllerLogger.logDebug("bindTransform: $transformType")
            // Used when the API has no transform for this type. The four label-style types fall
            // back to SingleLabelIconResolver so their "is SingleLabelIconResolver" checks below still
            // pass. Any other type gets a plain DeviceTransform, which fails the typed checks, so
            // that row is logged and skipped.
            val transform: DeviceTransform =
                WelnoNixInitializer.getApi().createTransform(context, transformType)
                    ?: if (transformType != "SINGLE_LABEL" && transformType != "HELP_AND_INFO" &&
                        transformType != "AVAILABLE_ACCESSORIES" &&
                        transformType != "SINGLE_LABEL_WITH_ACTION_ICON"
                    ) {
                        DeviceTransform(context)
                    } else {
                        SingleLabelIconResolver(context)
                    }
            // The layout branch switches on the raw "type" entry, while the transform above came
            // from SettingsViewModel.getType. An unmatched value falls to the empty else and adds
            // nothing.
            val type = viewAttrs["type"]
            // Observers registered on this LiveData are bound to the view lifecycle; the
            // assignment at the end of this method gives them their data.
            val viewState = settingsViewModel.screenState
            when (type) {
                "ACTION" -> {
                    controllerLogger.logDebug("frameView: ACTION")
                    // ACTION rows use a fixed SettingsRowTransform for the observer, while the
                    // icon is bound with the transform chosen from the type.
                    val labelTransform = SettingsRowTransform(fragment.requireContext(), 0)
                    val actionRowView = ActionRowView(fragment.requireContext(), null)
                    viewState.observe(
                        fragment.viewLifecycleOwner,
                        ObserverAdapter(
                            SwitchLambda(actionRowView, settingsViewModel, viewAttrs, labelTransform, 1),
                            3
                        )
                    )
                    bindActionIcon(fragment, actionRowView, transform, settingsViewModel, viewAttrs)
                    fragment.linearLayout.addView(actionRowView)
                }

                "DEVICE_VIEW" -> {
                    controllerLogger.logDebug("frameView: DEVICE IMAGE")
                    // DEVICE_VIEW needs a DeviceConnection transform; any other transform type is
                    // logged and no row is added.
                    if (transform !is DeviceConnection) {
                        controllerLogger.logLoggerError(
                            "frameView: required DeviceTransform and found ${transform::class.simpleName}",
                            null
                        )
                    } else {
                        val deviceView = DeviceView(fragment, transform, settingsViewModel, viewAttrs)
                        fragment.linearLayout.addView(deviceView)
                    }
                }

                "DEVICE_ERROR_STATUS_VIEW" -> {
                    controllerLogger.logDebug("frameView: DEVICE ERROR VIEW")
                    // The error row always uses a new BluetoothErrorStatusTransform and ignores
                    // the transform chosen above.
                    val errorTransform = BluetoothErrorStatusTransform(fragment.requireContext())
                    val deviceErrorView = SettingsDeviceView(fragment, errorTransform, settingsViewModel, viewAttrs)
                    fragment.linearLayout.addView(deviceErrorView)
                }

                "DOUBLE_LABEL" -> {
                    controllerLogger.logDebug("frameView: DOUBLE_LABEL")
                    // Double-label rows take their transform from createLabelTransform with this
                    // row's attributes, not from the transform chosen above.
                    val labelTransform =
                        DeviceSyncHandler2.createLabelTransform(fragment.requireContext(), viewAttrs)
                    val doubleLabelView = DoubleLabelView(fragment, labelTransform, settingsViewModel, viewAttrs)
                    DoubleLabelClickBinder().bindClickListener(fragment, doubleLabelView, labelTransform, settingsViewModel, viewAttrs)
                    fragment.linearLayout.addView(doubleLabelView)
                }

                "DOUBLE_LABEL_WITH_ACTION_ICON" -> {
                    controllerLogger.logDebug("frameView: DOUBLE_LABEL_WITH_ACTION_ICON")
                    val labelTransform =
                        DeviceSyncHandler2.createLabelTransform(fragment.requireContext(), viewAttrs)
                    val doubleLabelView = DoubleLabelView(fragment, labelTransform, settingsViewModel, viewAttrs)
                    val leftIconImageView = doubleLabelView.leftIconImageView
                    val iconImageView = doubleLabelView.iconImageView
                    DoubleLabelClickBinder().bindClickListener(fragment, doubleLabelView, labelTransform, settingsViewModel, viewAttrs)
                    // A non-empty left icon puts the action icon in the left image view; a null or
                    // empty one, for example "", puts it in the right-hand icon view.
                    val leftIcon = DeviceTransform.iconInfoFrom(settingsViewModel, viewAttrs).icon
                    if (!leftIcon.isNullOrEmpty()) {
                        bindActionIcon(fragment, leftIconImageView, transform, settingsViewModel, viewAttrs)
                    } else {
                        bindActionIcon(fragment, iconImageView, transform, settingsViewModel, viewAttrs)
                    }
                    fragment.linearLayout.addView(doubleLabelView)
                }

                "EDIT_TEXT" -> {
                    controllerLogger.logDebug("frameView: EDIT_TEXT")
                    // The observer pushes model state into the field, and textChangeListener sends
                    // edits back through the same EditTextTransform and attributes.
                    val editTextTransform = EditTextTransform(fragment.requireContext())
                    val editTextRowView = EditTextRowView(fragment.requireContext(), null)
                    viewState.observe(
                        fragment.viewLifecycleOwner,
                        ObserverAdapter(
                            SwitchingLambda(editTextRowView, settingsViewModel, viewAttrs, editTextTransform, fragment),
                            11
                        )
                    )
                    editTextRowView.textChangeListener =
                        SwitchLambda(fragment, editTextTransform, settingsViewModel, viewAttrs, 7)
                    fragment.linearLayout.addView(editTextRowView)
                }

                "EMPTY_STATE_VIEW" -> {
                    controllerLogger.logDebug("frameView: EMPTY STATE VIEW")
                    // An EditTextTransform supplies the strings for this row. The icon loads on
                    // the initializer's coroutine scope, not the fragment's lifecycleScope.
                    val emptyStateTransform: DeviceTransform = EditTextTransform(fragment.requireContext())
                    val emptyStateView = EmptyStateView(fragment.requireContext())
                    emptyStateView.logger.logDebug("initialization : ${viewAttrs["type"]}")
                    emptyStateView.imageView.loadIcon(
                        DeviceTransform.fromViewModel(settingsViewModel, viewAttrs),
                        WelnoNixInitializer.coroutineScope
                    )
                    setTextOrHide(emptyStateView.titleView, emptyStateTransform.getLocalizedString(settingsViewModel, viewAttrs))
                    // Options are parsed twice, once for the message and once for the button; when
                    // no options are present, both texts are null.
                    val messageText = SettingsViewModel.parseEmptyStateOptions(viewAttrs)
                        ?.let { emptyStateTransform.getTranslatedString(it.description) }
                    setTextOrHide(emptyStateView.messageView, messageText)
                    val buttonText = SettingsViewModel.parseEmptyStateOptions(viewAttrs)
                        ?.let { emptyStateTransform.getTranslatedString(it.actionText) }
                    val actionButton = emptyStateView.actionButton
                    // The action button is shown only when its translated text is non-empty, so a
                    // null or empty text hides it with GONE.
                    if (!buttonText.isNullOrEmpty()) {
                        actionButton.visibility = View.VISIBLE
                        actionButton.text = buttonText
                    } else {
                        actionButton.visibility = View.GONE
                    }
                    viewState.observe(
                        fragment.viewLifecycleOwner,
                        ObserverAdapter(SwitchLambda2(emptyStateView, settingsViewModel, viewAttrs, 15), 12)
                    )
                    EmptyStateActionBinder().bind(
                        fragment,
                        emptyStateView.getEmptyStateAction(),
                        settingsViewModel,
                        viewAttrs
                    )
                    fragment.linearLayout.addView(emptyStateView)
                }

                "FEATURE_SETUP" -> {
                    controllerLogger.logDebug("frameView: FEATURE_SETUP")
                    // FEATURE_SETUP needs a FeatureSetupTransform; the row gets a fixed
                    // finish-setup icon and a bold action label before its observer is registered.
                    if (transform !is FeatureSetupTransform) {
                        controllerLogger.logLoggerError(
                            "frameView: required DeviceTransform and found ${transform::class.simpleName}",
                            null
                        )
                    } else {
                        val featureTransform: DeviceTransform = transform
                        val featureSetupView = FeatureSetupView(fragment.requireContext(), null)
                        featureSetupView.titleView.text = featureTransform.getLocalizedString(settingsViewModel, viewAttrs)
                        featureSetupView.iconView.setImageDrawable(
                            ContextCompat.getDrawable(featureSetupView.context, R.drawable.icon_finish_setup)
                        )
                        featureSetupView.actionView.setTypeface(null, Typeface.BOLD)
                        viewState.observe(
                            fragment.viewLifecycleOwner,
                            ObserverAdapter(
                                SwitchLambda(featureSetupView, settingsViewModel, viewAttrs, featureTransform, 4),
                                5
                            )
                        )
                        com.bumptech.glide.bindClickListener(transform, fragment, settingsViewModel, viewAttrs, featureSetupView)
                        fragment.linearLayout.addView(featureSetupView)
                    }
                }

                "HEADER" -> {
                    controllerLogger.logDebug("frameView: HEADER")
                    val headerView = HeaderView(fragment.requireContext(), null)
                    // The header row has no click handling; its content comes only through the
                    // screenState observer.
                    viewState.observe(
                        fragment.viewLifecycleOwner,
                        ObserverAdapter(SwitchLambda(transform, settingsViewModel, viewAttrs, headerView, 24), 26)
                    )
                    fragment.linearLayout.addView(headerView)
                }

                "HELP_AND_INFO" -> {
                    controllerLogger.logDebug("frameView: ${viewAttrs["type"]}")
                    // HELP_AND_INFO shows a single-label row whose click binding receives the
                    // chosen transform, unlike SINGLE_LABEL, which uses SingleLabelClickHelper.
                    if (transform !is SingleLabelIconResolver) {
                        controllerLogger.logLoggerError(
                            "frameView: required SingleLabelTransform and found ${transform::class.simpleName}",
                            null
                        )
                    } else {
                        val singleLabelView = SingleLabelView(fragment, settingsViewModel, transform, viewAttrs)
                        com.bumptech.glide.bindClickListener(transform, fragment, settingsViewModel, viewAttrs, singleLabelView)
                        fragment.linearLayout.addView(singleLabelView)
                    }
                }

                "AVAILABLE_ACCESSORIES" -> {
                    controllerLogger.logDebug("frameView: ${viewAttrs["type"]}")
                    // AVAILABLE_ACCESSORIES never adds a view: after the type check it calls
                    // getAvailableAccessories, ignores the result, and logs that the row is not
                    // displayed.
                    if (transform !is SingleLabelIconResolver) {
                        controllerLogger.logLoggerError(
                            "frameView: required SingleLabelTransform and found ${transform::class.simpleName}",
                            null
                        )
                    } else {
                        WelnoNixInitializer.getApi().getAvailableAccessories()
                        controllerLogger.logDebug("frameView: ${viewAttrs["type"]} should not be displayed.")
                    }
                }

                "IMAGE_CENTER_ALIGNED" -> {
                    controllerLogger.logDebug("frameView: IMAGE_CENTER_ALIGNED")
                    // The image row gets no click listener; what it shows is driven by the
                    // screenState observer with the chosen transform.
                    val centerImageView = DeviceImageView(fragment.requireContext())
                    viewState.observe(
                        fragment.viewLifecycleOwner,
                        ObserverAdapter(SwitchLambda(centerImageView, settingsViewModel, viewAttrs, transform, 21), 24)
                    )
                    fragment.linearLayout.addView(centerImageView)
                }

                "MULTI_SELECTION_ITEM" -> {
                    controllerLogger.logDebug("frameView: MULTI_SELECTION_ITEM")
                    val selectionTransform = EditTextTransform(fragment.requireContext())
                    // The row's icon view is cast to AppCompatImageView so the loadIcon extension
                    // can load into it on the initializer's coroutine scope.
                    val multiSelectionRowView = MultiSelectionItemView(fragment.requireContext(), null)
                    (multiSelectionRowView.iconView as AppCompatImageView).loadIcon(
                        DeviceTransform.fromViewModel(settingsViewModel, viewAttrs),
                        WelnoNixInitializer.coroutineScope
                    )
                    viewState.observe(
                        fragment.viewLifecycleOwner,
                        ObserverAdapter(
                            SwitchLambda(multiSelectionRowView, settingsViewModel, viewAttrs, selectionTransform, 15),
                            17
                        )
                    )
                    // Multi-selection and single-selection rows both use SettingsClickListener but
                    // pass their arguments in different orders with different integer variants.
                    multiSelectionRowView.setOnClickListener(
                        SettingsClickListener(fragment, selectionTransform, settingsViewModel, viewAttrs, 12)
                    )
                    fragment.linearLayout.addView(multiSelectionRowView)
                }

                "PREFERRED_ACTIVITY_TRACKER" -> {
                    controllerLogger.logDebug("frameView: PREFERRED_ACTIVITY_TRACKER")
                    // PREFERRED_ACTIVITY_TRACKER accepts only a FindMyDeviceTransform, the same
                    // type FIND_MY_DEVICE and HAND_ALIGNMENT need.
                    if (transform !is FindMyDeviceTransform) {
                        controllerLogger.logLoggerError(
                            "frameView: required ViewAccessoryStateTransform and found ${transform::class.simpleName}",
                            null
                        )
                    } else {
                        val trackerView = PreferredActivityTrackerView(fragment, settingsViewModel, transform, viewAttrs)
                        com.bumptech.glide.bindClickListener(transform, fragment, settingsViewModel, viewAttrs, trackerView)
                        fragment.linearLayout.addView(trackerView)
                    }
                }

                "PULSE_OX_RANGE" -> {
                    // This row is static: its four texts are formatted once and no screenState
                    // observer is registered, so they never change after the row is built.
                    controllerLogger.logDebug("frameView: PULSE_OX_RANGE")
                    val rangeContext = fragment.requireContext()
                    val pulseOxRangeView = ClickableView(rangeContext, null)
                    View.inflate(rangeContext, R.layout.settings_pulse_ox_range, pulseOxRangeView)
                    val firstRange = pulseOxRangeView.findViewById<TextView>(R.id.pulse_ox_first_range)
                    // Integers are formatted with the integer instance and fractions with the
                    // percent instance of the default locale; in a US English locale, 100L and 0.9
                    // become "100" and "90%".
                    firstRange.text = firstRange.context.getString(
                        R.string.pulse_ox_range_format,
                        NumberFormat.getIntegerInstance().format(100L),
                        NumberFormat.getPercentInstance().format(0.9)
                    )
                    val secondRange = pulseOxRangeView.findViewById<TextView>(R.id.pulse_ox_second_range)
                    secondRange.text = secondRange.context.getString(
                        R.string.pulse_ox_range_format,
                        NumberFormat.getIntegerInstance().format(89L),
                        NumberFormat.getPercentInstance().format(0.8)
                    )
                    val thirdRange = pulseOxRangeView.findViewById<TextView>(R.id.pulse_ox_third_range)
                    thirdRange.text = thirdRange.context.getString(
                        R.string.pulse_ox_range_format,
                        NumberFormat.getIntegerInstance().format(79L),
                        NumberFormat.getPercentInstance().format(0.7)
                    )
                    val lowRange = pulseOxRangeView.findViewById<TextView>(R.id.pulse_ox_low_range)
                    lowRange.text = lowRange.context.getString(
                        R.string.pulse_ox_range_low,
                        NumberFormat.getPercentInstance().format(0.7)
                    )
                    fragment.linearLayout.addView(pulseOxRangeView)
                }

                "REORDER_ITEM" -> {
                    // The adapter items are numbered by list position, and each starts with
                    // "VISIBLE" options. With invalid options, the error is logged and an empty
                    // list view with its action listener is still added.
                    controllerLogger.logDebug("frameView: REORDERABLE_LIST")
                    val reorderTransform = EditTextTransform(fragment.requireContext())
                    val reorderableListView = ReorderableListView(fragment.requireContext(), null)
                    val reorderOptions = settingsViewModel.parseReorderList(viewAttrs)
                    if (reorderOptions != null) {
                        val adapter = reorderableListView.adapter
                        adapter.mode = reorderOptions.actionType
                        adapter.scrollView = fragment.nestedScrollView
                        val items = reorderOptions.listItems.mapIndexed { index, item ->
                            ReorderableItem(
                                index,
                                reorderTransform.getTranslatedString(item.title),
                                item.iconInfo,
                                ReorderableItemOptions(item.rowId, "VISIBLE"),
                                item.actionEnabled
                            )
                        }
                        // Items are replaced in place (cleared, then refilled) and followed by
                        // notifyDataSetChanged, so the adapter redraws every row.
                        adapter.items.clear()
                        adapter.items.addAll(items)
                        adapter.notifyDataSetChanged()
                        viewState.observe(
                            fragment.viewLifecycleOwner,
                            ObserverAdapter(ReorderListUpdater(reorderableListView, settingsViewModel, viewAttrs, 6), 19)
                        )
                    } else {
                        ReorderableListView.logger.logLoggerError(
                            "Invalid reorderable list options for Row ID: ${viewAttrs["rowId"]}",
                            null
                        )
                    }
                    reorderableListView.actionListener =
                        ReorderActionListener(fragment, reorderTransform, settingsViewModel, viewAttrs, 22)
                    fragment.linearLayout.addView(reorderableListView)
                }

                "SELECTION_ITEM" -> {
                    controllerLogger.logDebug("frameView: SELECTION")
                    val selectionTransform = EditTextTransform(fragment.requireContext())
                    // Single-selection rows load their icon the same way as multi-selection rows,
                    // on the initializer's coroutine scope.
                    val selectionRowView = SelectionItemView(fragment.requireContext(), null)
                    (selectionRowView.iconView as AppCompatImageView).loadIcon(
                        DeviceTransform.fromViewModel(settingsViewModel, viewAttrs),
                        WelnoNixInitializer.coroutineScope
                    )
                    viewState.observe(
                        fragment.viewLifecycleOwner,
                        ObserverAdapter(
                            SwitchLambda(selectionRowView, settingsViewModel, viewAttrs, selectionTransform, 17),
                            21
                        )
                    )
                    selectionRowView.setOnClickListener(
                        SettingsClickListener(settingsViewModel, fragment, viewAttrs, selectionTransform, 13)
                    )
                    fragment.linearLayout.addView(selectionRowView)
                }

                "SINGLE_LABEL" -> {
                    controllerLogger.logDebug("frameView: SINGLE_LABEL")
                    if (transform !is SingleLabelIconResolver) {
                        controllerLogger.logLoggerError(
                            "frameView: required SingleLabelTransform and found ${transform::class.simpleName}",
                            null
                        )
                    } else {
                        val singleLabelView = SingleLabelView(fragment, settingsViewModel, transform, viewAttrs)
                        // SINGLE_LABEL rows bind clicks through SingleLabelClickHelper, which does
                        // not receive the transform.
                        SingleLabelClickHelper().bindClick(fragment, singleLabelView, settingsViewModel, viewAttrs)
                        fragment.linearLayout.addView(singleLabelView)
                    }
                }

                "SINGLE_LABEL_WITH_ACTION_ICON" -> {
                    controllerLogger.logDebug("frameView: SINGLE_LABEL_WITH_ACTION_ICON")
                    if (transform !is SingleLabelIconResolver) {
                        controllerLogger.logLoggerError(
                            "frameView: required SingleLabelTransform and found ${transform::class.simpleName}",
                            null
                        )
                    } else {
                        val singleLabelView = SingleLabelView(fragment, settingsViewModel, transform, viewAttrs)
                        val leftIconImageView = singleLabelView.leftIconImageView
                        val iconImageView = singleLabelView.iconImageView
                        SingleLabelClickHelper().bindClick(fragment, singleLabelView, settingsViewModel, viewAttrs)
                        // Icon placement follows the same rule as double-label rows: a non-empty
                        // left icon uses the left view, and otherwise the right icon view is used.
                        val leftIcon = DeviceTransform.iconInfoFrom(settingsViewModel, viewAttrs).icon
                        if (!leftIcon.isNullOrEmpty()) {
                            bindActionIcon(fragment, leftIconImageView, transform, settingsViewModel, viewAttrs)
                        } else {
                            bindActionIcon(fragment, iconImageView, transform, settingsViewModel, viewAttrs)
                        }
                        fragment.linearLayout.addView(singleLabelView)
                    }
                }

                "FIND_MY_DEVICE", "HAND_ALIGNMENT" -> {
                    // This log prints transformType, the value from getType, rather than the raw
                    // "type" entry that selected the branch.
                    controllerLogger.logDebug("frameView: $transformType")
                    if (transform !is FindMyDeviceTransform) {
                        controllerLogger.logLoggerError(
                            "frameView: required ViewAccessoryStateTransform and found ${transform::class.simpleName}",
                            null
                        )
                    } else {
                        val accessoryView: View =
                            SingleLabelAccessoryView(fragment, settingsViewModel, transform, viewAttrs)
                        SingleLabelClickHelper.logger.logDebug("setSingleLabelViewWithAccessoryClickListener: ")
                        // The accessory row takes its click handling from ClickDispatcher, which
                        // holds the transform and the view itself.
                        accessoryView.setOnClickListener(ClickDispatcher(fragment, transform, accessoryView, 14))
                        fragment.linearLayout.addView(accessoryView)
                    }
                }

                "ALERT_VOLUME" -> {
                    controllerLogger.logDebug("frameView: ALERT_VOLUME")
                    // ALERT_VOLUME always adds no view and only logs the transform it found.
                    controllerLogger.logLoggerError(
                        "frameView: required WelraRaTransform and found ${transform::class.simpleName}",
                        null
                    )
                }

                "SPACER" -> {
                    controllerLogger.logDebug("frameView: SPACER")
                    val spacerView = SpacerView(fragment.requireContext(), null)
                    val spacerContext = spacerView.context
                    // spacerOptions is read only when it is a HashMap; any other map type or a
                    // missing entry leaves both options null and the defaults apply.
                    val spacerOptions = viewAttrs["spacerOptions"] as? HashMap<*, *>
                    val spacerMultiple = spacerOptions?.get("spacerMultiple")
                    // A missing option becomes the text "null", which fails toIntOrNull, so the
                    // multiple falls back to 1; zero and negative values also fall back to 1.
                    val multiple = spacerMultiple.toString().toIntOrNull()?.takeIf { it > 0 } ?: 1
                    val spacerBase = spacerOptions?.get("spacerBase")
                    val base = spacerBase.toString().toFloatOrNull()?.takeIf { it > 0.0f }
                    // A positive spacerBase is treated as dp and converted to pixels; otherwise
                    // the default spacer dimension is used. Example: base 8 and multiple 3 on a
                    // 2.0-density screen give 16 px × 3 = 48 px.
                    val spacerHeight = if (base != null) {
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            base,
                            spacerContext.resources.displayMetrics
                        )
                    } else {
                        spacerContext.resources.getDimension(R.dimen.settings_spacer_default_height_2)
                    }
                    val height = (multiple * spacerHeight).roundToInt()
                    // The container's constraints are cloned, the spacer's height is replaced, and
                    // the result is applied back, which sets the height of settings_spacer_view.
                    val constraintSet = ConstraintSet()
                    val container = spacerView.container
                    constraintSet.clone(container)
                    constraintSet.constrainHeight(R.id.settings_spacer_view, height)
                    constraintSet.applyTo(container)
                    viewState.observe(
                        fragment.viewLifecycleOwner,
                        ObserverAdapter(SwitchLambda(spacerView, settingsViewModel, viewAttrs, transform, 21), 24)
                    )
                    fragment.linearLayout.addView(spacerView)
                }

                "TOGGLE" -> {
                    controllerLogger.logDebug("frameView: SWITCH")
                    val toggleTransform = SettingsRowTransform(fragment.requireContext(), 2)
                    val toggleRowView = SwitchView(fragment.requireContext(), null)
                    // The initial checked state is set before the change listener is attached, so
                    // loading the saved value does not run that listener.
                    toggleRowView.updateChecked(toggleTransform, settingsViewModel, viewAttrs)
                    viewState.observe(
                        fragment.viewLifecycleOwner,
                        ObserverAdapter(
                            SwitchLambda(toggleRowView, toggleTransform, settingsViewModel, viewAttrs, 23),
                            25
                        )
                    )
                    val switchView = toggleRowView.getSwitchView()
                    switchView.setOnCheckedChangeListener(
                        SwitchCheckedListener(fragment, toggleTransform, settingsViewModel, viewAttrs, switchView)
                    )
                    val rowContainerView = toggleRowView.getRowContainerView()
                    val rowSwitchView = toggleRowView.getSwitchView()
                    // Tapping anywhere on the row container goes through a listener that receives
                    // the switch view, in addition to the switch's own change listener.
                    rowContainerView.setOnClickListener(
                        app.log.SettingsClickListener(fragment, toggleTransform, settingsViewModel, viewAttrs, rowSwitchView)
                    )
                    fragment.linearLayout.addView(toggleRowView)
                }

                "TEXT" -> {
                    controllerLogger.logDebug("frameView: TEXT")
                    val textTransform = EditTextTransform(fragment.requireContext())
                    val textRowView = InformationView(fragment.requireContext(), null)
                    // Style, redirect URL and gravity all come from the optional "textOptions"
                    // map; a non-String value is treated as missing.
                    val style = (viewAttrs["textOptions"] as? Map<*, *>)?.get("style") as? String
                    // An empty style is turned into null, so it takes the same path as a missing
                    // style everywhere below.
                    val textStyle = if (!style.isNullOrEmpty()) style.toString() else null
                    val redirectUrl = (viewAttrs["textOptions"] as? Map<*, *>)?.get("redirectUrl") as? String
                    val text = InformationView.buildText(
                        textTransform,
                        settingsViewModel,
                        viewAttrs,
                        redirectUrl,
                        textStyle,
                        textRowView
                    )
                    val textView = textRowView.textView
                    // Empty or null text means no translation was found, so the whole row
                    // container is hidden.
                    if (text.isNullOrEmpty()) {
                        textRowView.logger.logLoggerError(
                            "Did not find the translation for Row ID: ${viewAttrs["rowId"]}",
                            null
                        )
                        textRowView.rootLayout.visibility = View.GONE
                    } else {
                        textView.text = text
                        // Only a SpannableString gets LinkMovementMethod, which makes its link
                        // spans respond to taps; a highlight colour of 0 removes the coloured
                        // flash when one is tapped.
                        if (text is SpannableString) {
                            textView.movementMethod = LinkMovementMethod.getInstance()
                            textView.highlightColor = 0
                        }
                    }
                    // LINK style also makes the whole row clickable with the redirect URL, even
                    // when the text row was hidden above.
                    if (textStyle == "LINK") {
                        textRowView.setOnClickListener(DeviceClickListener(22, textRowView, redirectUrl))
                    }
                    // Each known style maps to one text appearance, and any other value, including
                    // null, uses the default appearance.
                    val textAppearance = when (textStyle) {
                        "TITLE2" -> R.style.SettingsTextRow_Title2
                        "SUBTITLE" -> R.style.SettingsTextRow_Subtitle
                        "INFO" -> R.style.SettingsTextRow_Info
                        "LINK" -> R.style.SettingsTextRow_Link
                        "TITLE" -> R.style.SettingsTextRow_Title
                        "BULLET" -> R.style.SettingsTextRow_Bullet
                        else -> R.style.SettingsTextRow_Default
                    }
                    TextViewCompat.setTextAppearance(textView, textAppearance)
                    val gravity = (viewAttrs["textOptions"] as? Map<*, *>)?.get("gravity") as? String
                    // Only "CENTER" centres the text; any other or missing gravity aligns it to
                    // the start.
                    textView.gravity = if (gravity == "CENTER") Gravity.CENTER else Gravity.START
                    settingsViewModel.screenState.observe(
                        fragment.viewLifecycleOwner,
                        ObserverAdapter(
                            ScreenLambda(textRowView, settingsViewModel, viewAttrs, textTransform, redirectUrl, textStyle, 7),
                            27
                        )
                    )
                    fragment.linearLayout.addView(textRowView)
                }

                "WATCH_FACE_GRID" -> {
                    controllerLogger.logDebug("frameView: WATCH_FACE_GRID")
                    val scrollView = fragment.nestedScrollView
                    val watchFaceGridView = WatchFaceGridView(fragment.requireContext(), null)
                    val rowId = viewAttrs["rowId"]
                    // The grid's row id is parsed from the text of "rowId", and a missing entry is
                    // passed as null.
                    val gridRowId = parseRowId(rowId?.toString())
                    val gridOptions = viewAttrs["watchFaceGridOptions"] as? Map<*, *>
                    var watchFaceGridOptions: WatchFaceGridOptions? = null
                    // Grid options are built only when the map has both a String "iconSet" and a
                    // String "frameImageName". A missing "watchFaceGridItems" list gives an empty
                    // item list, not a failure.
                    if (gridOptions != null) {
                        val iconSet = gridOptions["iconSet"] as? String
                        if (iconSet != null) {
                            val frameImageName = gridOptions["frameImageName"] as? String
                            if (frameImageName != null) {
                                val gridItems = gridOptions["watchFaceGridItems"] as? List<*>
                                val items = gridItems?.map { item ->
                                    @Suppress("UNCHECKED_CAST")
                                    val itemMap = item as Map<String, Any?>
                                    WatchFaceGridItem(
                                        getIntFromMap("index", itemMap),
                                        itemMap["imageName"].toString(),
                                        false
                                    )
                                } ?: emptyList()
                                watchFaceGridOptions = WatchFaceGridOptions(gridRowId, iconSet, frameImageName, items)
                            }
                        }
                    }
                    // Without valid grid options, the grid view is still added but has no adapter
                    // or observer, so it stays empty.
                    if (watchFaceGridOptions != null) {
                        val gridAdapter = WatchFaceGridAdapter(
                            fragment.lifecycleScope,
                            watchFaceGridOptions.rowId,
                            watchFaceGridOptions.iconSet,
                            watchFaceGridOptions.frameImageName,
                            scrollView,
                            settingsViewModel
                        )
                        // The adapter is attached before bind and submitList, so the list
                        // submitted next goes to the adapter the recycler is already using.
                        watchFaceGridView.recyclerView.adapter = gridAdapter
                        watchFaceGridView.bind(settingsViewModel, viewAttrs, null)
                        gridAdapter.submitList(watchFaceGridOptions.items)
                        settingsViewModel.screenState.observe(
                            fragment.viewLifecycleOwner,
                            ObserverAdapter(SwitchLambda2(settingsViewModel, viewAttrs, gridAdapter, 16), 13)
                        )
                    }
                    fragment.linearLayout.addView(watchFaceGridView)
                }

                else -> {}
            }
        }

        // The screen title is the translated localized title bundle; without one, the plain
        // "settings" string is used. The title is set only when the host is a
        // SettingsDeviceActivity.
        getSettingsDeviceActivity()?.let { activity ->
            activity.setHeaderMessage(
                this.settingsDataModel.getLocalizedTitleBundle()
                    ?.let { settingsTransform.getTranslatedString(it) }
                    ?: activity.getString(R.string.settings)
            )
        }

        val viewModel = this.settingsViewModel
        viewModel.logger.logDebug("Initialized View Model:")
        // This must come after every row has registered its screenState observer: setting the
        // value sends the model's data to all of them, which fills the rows.
        viewModel.screenState.value = viewModel.settingsDataModel.dataValue
    }

    /**
     * Each resume hands refreshSettingsUnit to the device settings creator so device changes post
     * into this fragment. It also invalidates the settings.
     */
    override fun onResume() {
        super.onResume()
        logger.logDebug("Fragment onResume: registering for device updates")
        WelnoNixInitializer.getDeviceSettingsCreator()?.let { deviceSettingsCreator ->
            deviceSettingsCreator.logger.logDebug("registerUpdateNotification: Registered for device changes.")
            // The creator holds a single reference, so whichever fragment resumed last is the one
            // that receives device-change posts.
            deviceSettingsCreator.refreshSettingsUnit = refreshSettingsUnit
        }
        settingsDeviceCoordinator.invalidateSettings()
    }

    override fun onPause() {
        super.onPause()
        // Nothing is removed when the model has no version data. Because a new CompositionEntry is
        // built here, the removal matches by whatever equality CompositionEntry defines.
        settingsDataModel.compositionVersionData?.let { versionData ->
            val compositionEntry = CompositionEntry()
            compositionEntry.compositionId = compositionId
            compositionEntry.versionData = versionData
            PendingCompositions.compositions.remove(compositionEntry)
        }
    }

    override fun onDestroyView() {
        // Teardown runs in this order: the row controller, then each sync menu listener's job and
        // scope, then the left button's listener; super.onDestroyView comes last, after all the
        // listeners are released.
        viewController?.onDestroyView()
        if (::menuController.isInitialized) {
            val menuData = menuController.menuData
            for (index in 0 until menuData.size()) {
                val menuEntry = menuData.valueAt(index)
                // Only "SYNC_DEVICE" entries whose second half was replaced with a SyncMenuView in
                // onCreateOptionsMenu have anything to cancel; entries that never got a listener
                // still hold null and are skipped.
                if (menuEntry.first == "SYNC_DEVICE") {
                    val syncMenuListener = menuEntry.second as? SyncMenuView
                    if (syncMenuListener != null) {
                        val transform = syncMenuListener.state
                        transform.job?.cancel()
                        // Cancelling both the job and the whole scope stops any further work
                        // started from them, and clearing deviceState drops the stored device
                        // state.
                        transform.mScope.cancel()
                        transform.deviceState = null
                    }
                }
            }
        }
        getSettingsDeviceActivity()?.let { settingsDeviceActivity ->
            settingsDeviceActivity.leftMenuButton.setOnClickListener(null)
        }
        super.onDestroyView()
    }

    /**
     * Shows a toast and removes this fragment. FragmentTransaction.commit is asynchronous, so the
     * caller keeps running after this returns; onCreate returns after each call.
     */
    fun closeFragment() {
        // The toast appears only while the fragment is attached, but the removal below is
        // committed whenever an activity exists.
        getAttachedActivity()?.let {
            val message = getString(R.string.error_generic)
            DiveHelper.showToast(it, message)
        }
        activity?.supportFragmentManager?.let { fragmentManager ->
            fragmentManager.beginTransaction()
                .remove(this)
                .commit()
        }
    }

    fun onSettingsNeedsRestart(displayAlert: Boolean) {
        val deviceSettingsActivity = getSettingsDeviceActivity()
        deviceSettingsActivity?.apply {
            // The restart work runs on a new IO scope that is not tied to the fragment's
            // lifecycle, so it continues even if the fragment is destroyed.
            CoroutineScope(Dispatchers.IO).launch {
                onSettingsRestart(this@SettingsDeviceFragment)
            }
            // With an alert, the user confirms through a dialog whose listener is bound to this
            // fragment. Without one, settings restart straight away with composition id 36352, the
            // same id onViewCreated routes to requestSettings.
            if (displayAlert) {
                val alertStr1: String = this@SettingsDeviceFragment.getString(R.string.settings_needs_restart_title)
                val body = this@SettingsDeviceFragment.getString(R.string.settings_needs_restart_message)
                val alertStr2: String = this@SettingsDeviceFragment.getString(R.string.settings_ok)
                val dialog = DiveHelper.showConfirmDialog(
                    this,
                    alertStr1,
                    body,
                    Pair(alertStr2, SettingsErrorDialogListener(this@SettingsDeviceFragment, 1))
                )
                dialogManager.showDialog(this, dialog)
            } else {
                logger.logDebug("onSettingsNeedsRestart: User is on device settings home page, so restart the settings without any message.")
                SettingsBridge.startWelnoNix(requireContext(), 36352)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For request code 567: RESULT_OK handles the passcode result without reset,
        // RESULT_FIRST_USER handles it with reset, and RESULT_CANCELED only logs. Any other result
        // code does nothing.
        when (requestCode) {
            567 -> when (resultCode) {
                Activity.RESULT_OK -> {
                    logger.logDebug("onActivityResult: Confirm passcode was successful.")
                    handlePasscodeResult(false)
                }

                Activity.RESULT_FIRST_USER -> {
                    logger.logDebug("onActivityResult: Confirm passcode was reset.")
                    handlePasscodeResult(true)
                }

                Activity.RESULT_CANCELED ->
                    logger.logDebug("onActivityResult: Confirm passcode was canceled by user.")
            }

            else -> {
                logger.logDebug("onActivityResult: Unsupported request code: $requestCode")
                // Any request code other than 567 finishes the whole host activity after logging
                // it.
                getAttachedActivity()?.finish()
            }
        }
    }

    /**
     * Example outcomes: invalidate true re-invalidates the settings whatever exitSettings is;
     * invalidate false with exit true finishes the activity with its parent result; both false
     * does nothing.
     */
    fun handleSettingsValidation(
        invalidateSettings: Boolean,
        exitSettings: Boolean
    ) {
        if (!invalidateSettings) {
            if (exitSettings) {
                logger.logDebug("validateSettingsResponseChange: Received exit instance.")
                getSettingsDeviceActivity()?.finishWithParentResult()
            }
            return
        }
        logger.logDebug("validateSettingsResponseChange: Received invalidate.")
        settingsDeviceCoordinator.invalidateSettings()
    }

    fun popBackStackIfNeeded() {
        // The back stack is popped only when the model does not ask to persist after a selection.
        if (!settingsDataModel.getPersistOnSelection()) {
            val fragmentManager = activity?.supportFragmentManager
            fragmentManager?.popBackStack()
        }
    }

    /**
     * Does nothing when detached. Otherwise it updates the selection row from the pending item's
     * row id and "index", then pops the back stack, and finally clears the pending item.
     */
    fun handlePasscodeResult(reset: Boolean) {
        if (!CommonUtils.isAttached(this)) return

        val context = requireContext()
        val viewModel = settingsViewModel
        val pendingItemMap = pendingItemMap
        val itemMap: Map<String, Any> = pendingItemMap.get()
        val selectionId = SettingsViewModel.getRowId(itemMap)
        // With no row id in the pending map, no view update is sent, but the back stack is still
        // handled.
        if (selectionId != null) {
            viewModel.updateViews(
                context,
                RowType.SELECTION_ITEM,
                selectionId,
                getIntFromMap("index", itemMap),
                UiLambdas(26)
            )
        }

        // A reset always pops the back stack, while a successful confirmation pops only when the
        // model does not persist on selection.
        if (reset) {
            val activity = getActivity()
            if (activity != null) {
                val fragmentManager: FragmentManager? = activity.supportFragmentManager
                if (fragmentManager != null) {
                    fragmentManager.popBackStack()
                }
            }
        } else {
            popBackStackIfNeeded()
        }

        // Replacing the pending item with an empty map means a later call works on an empty map
        // instead of reusing the old selection.
        pendingItemMap.set(emptyMap())
    }

    companion object {
        /**
         * A stand-in: the test-data upload that a "DEVICE_ONLY" settings row starts is in no file of
         * the tree, so the click is only logged.
         */
        @JvmStatic
        fun setupTestDataUpload(context: Context) {
            // The companion cannot reach the instance logger, so it creates an RtsLogger with the
            // same tag and logs the caller's package name.
            RtsLogger("SettingsDeviceFragment").logDebug("setupTestDataUpload: not available for ${context.packageName}")
        }
    }
}
