/*
 * Builds a settings screen at runtime from a parcelable SettingsDataModel. Each attribute map in
 * the model becomes one row view, appended in list order to a single vertical LinearLayout, and
 * each menu map becomes an action-bar or overflow item. newInstance writes the model into the
 * fragment arguments, and onCreate reads it back and obtains an activity-scoped SettingsViewModel.
 * onViewCreated then resolves a transform for each map, dispatches on its view type and ties row
 * observers to the view model's liveData under the view lifecycle. Menu state lives in the
 * MenuController tables: onCreateOptionsMenu fills them, onOptionsItemSelected reads them and
 * onDestroyView releases their listeners along with releasable child views. When the arguments are
 * missing, a toast is shown and the fragment is removed, and both onViewCreated and onDestroyView
 * check whether the model was ever initialized.
 */
package com.garmin.androiddynamicsettings.presentationlayer

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garmin.androiddynamicsettings.constants.ContainerContent
import com.garmin.androiddynamicsettings.constants.LabelIcons
import com.garmin.androiddynamicsettings.constants.TransformType
import com.garmin.androiddynamicsettings.constants.ViewKeys
import com.garmin.androiddynamicsettings.constants.ViewType
import com.garmin.androiddynamicsettings.constants.ViewValues
import com.garmin.androiddynamicsettings.datalayer.SettingsDataModel
import com.garmin.androiddynamicsettings.transforms.custom.SmartNotificationsTransform
import com.garmin.androiddynamicsettings.viewmodel.SettingsViewModel
import common.android.ui.extensions.activity.ActivityVisibility
import dsl.settings.core.R
import dsl.settings.core.listener.Releasable
import dsl.settings.core.provider.TransformRegistry
import dsl.settings.core.provider.contract.ReleasableView
import dsl.settings.core.transforms.base.BadgeTransform
import dsl.settings.core.transforms.base.BaseTransform
import dsl.settings.core.transforms.base.DeviceTransform
import dsl.settings.core.transforms.base.SelectionItemTransform
import dsl.settings.core.transforms.base.ViewAccessoryStateTransform
import dsl.settings.core.transforms.impl.AgeTransform
import dsl.settings.core.transforms.impl.AlertTonesTransform
import dsl.settings.core.transforms.impl.AudioPromptFrequencyTransform
import dsl.settings.core.transforms.impl.BirthDateTransform
import dsl.settings.core.transforms.impl.BooleanTransform
import dsl.settings.core.transforms.impl.DailyStepsTransform
import dsl.settings.core.transforms.impl.DefaultTransform
import dsl.settings.core.transforms.impl.FloorsClimbedTransform
import dsl.settings.core.transforms.impl.HeightPickerTransform
import dsl.settings.core.transforms.impl.HydrationContainerTransform
import dsl.settings.core.transforms.impl.HydrationDailyGoalTransform
import dsl.settings.core.transforms.impl.IntensityMinutesTransform
import dsl.settings.core.transforms.impl.ModerateIntensityZoneTransform
import dsl.settings.core.transforms.impl.PeriodCycleLengthTransform
import dsl.settings.core.transforms.impl.PeriodDurationTransform
import dsl.settings.core.transforms.impl.PickerTransform
import dsl.settings.core.transforms.impl.PulseOxIIITransform
import dsl.settings.core.transforms.impl.PulseOxTransform
import dsl.settings.core.transforms.impl.SleepBedTimePickerTransform
import dsl.settings.core.transforms.impl.SleepWakeTimePickerTransform
import dsl.settings.core.transforms.impl.StrideCalculationTransform
import dsl.settings.core.transforms.impl.StrideDistanceTransform
import dsl.settings.core.transforms.impl.StrideStepsTransform
import dsl.settings.core.transforms.impl.SwitchTransform
import dsl.settings.core.transforms.impl.TimePickerTransform
import dsl.settings.core.transforms.impl.TotalBottomTimeAllDivesTransform
import dsl.settings.core.transforms.impl.TotalBottomTimeTransform
import dsl.settings.core.transforms.impl.TotalStepsTransform
import dsl.settings.core.transforms.impl.VigorousIntensityZoneTransform
import dsl.settings.core.transforms.impl.WeightPickerTransform
import dsl.settings.core.transforms.menu.MenuDeviceSyncTransform
import dsl.settings.core.transforms.menu.MenuItemTransform
import dsl.settings.core.transforms.menu.MenuRemoveDeviceTransform
import dsl.settings.core.ui.action.AccessoryClickListener
import dsl.settings.core.ui.action.DialogBuilder
import dsl.settings.core.ui.action.DismissClickListener
import dsl.settings.core.ui.action.DoubleLabelActions
import dsl.settings.core.ui.action.DoubleLabelClickListener
import dsl.settings.core.ui.action.MenuActions
import dsl.settings.core.ui.action.MenuDialogs
import dsl.settings.core.ui.action.MenuItemActions
import dsl.settings.core.ui.action.PulseOxActions
import dsl.settings.core.ui.action.RemoveDeviceClickListener
import dsl.settings.core.ui.action.SelectionClickListener
import dsl.settings.core.ui.action.SingleLabelActions
import dsl.settings.core.ui.controller.MenuController
import dsl.settings.core.ui.controller.ViewController
import dsl.settings.core.ui.view.AccessoryView
import dsl.settings.core.ui.view.BadgeObserver
import dsl.settings.core.ui.view.BadgeView
import dsl.settings.core.ui.view.DeviceView
import dsl.settings.core.ui.view.DoubleLabelObserver
import dsl.settings.core.ui.view.DoubleLabelView
import dsl.settings.core.ui.view.HeaderObserver
import dsl.settings.core.ui.view.HeaderView
import dsl.settings.core.ui.view.InteractiveTextView
import dsl.settings.core.ui.view.PulseOxObserver
import dsl.settings.core.ui.view.PulseOxView
import dsl.settings.core.ui.view.SelectionObserver
import dsl.settings.core.ui.view.SelectionView
import dsl.settings.core.ui.view.SingleLabelObserver
import dsl.settings.core.ui.view.SingleLabelView
import dsl.settings.core.ui.view.SpacerObserver
import dsl.settings.core.ui.view.SpacerView
import dsl.settings.core.ui.view.SwitchClickListener
import dsl.settings.core.ui.view.SwitchLabelView
import dsl.settings.core.ui.view.SwitchObserver
import dsl.settings.core.ui.view.SyncMenuItemListener
import dsl.settings.core.ui.view.TextRowView
import app.util2.DynamicSettingsLogger
import dsl.settings.core.util.ResourceLookup
import dsl.settings.core.util.ViewIdParser
import dsl.settings.core.viewmodel.SettingsViewModelFactory
import java.util.Locale

/**
 * Main fragment that displays the various views and controls required to display the user interface as defined in the [SettingsDataModel] object.
 *
 * Note: To insert the fragment into the user's app, the host activity should be a [SettingsBaseActivity]. Other activities will result
 * in loss of features.
 */
class SettingsFragment : Fragment(), SelectionView.SelectionListener {

    /**
     * onCreate reads the model back from the arguments under the same literal key used below.
     * Renaming the key on one side only makes every fragment close with an error toast.
     */
    companion object Factory {
        /**
         * Create a new [SettingsFragment].
         *
         * @param settingsDataModel stored in the fragment arguments under the key SETTINGS_DATA_MODEL_BUNDLE
         *               and used to create the view.
         */
        fun newInstance(settingsDataModel: SettingsDataModel): SettingsFragment {
            val fragment = SettingsFragment()
            val bundle = Bundle()
            // putParcelable requires SettingsDataModel to be Parcelable. Fragment arguments are
            // restored by the framework when the fragment is recreated, so the model is still
            // available to onCreate after a configuration change.
            bundle.putParcelable("SETTINGS_DATA_MODEL_BUNDLE", settingsDataModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Tagged with the class's simple name; every lifecycle, menu and frame-view message below goes
     * through this logger unless another object's logger is named.
     */
    private val logger = DynamicSettingsLogger(SettingsFragment::class.java.simpleName, "")

    /**
     * The [Context] of the current activity.
     */
    private lateinit var activityContext: Context

    /**
     * Obtained in onCreate from a ViewModelProvider bound to the host activity, so every fragment
     * of that activity shares one instance. When the activity already holds a SettingsViewModel,
     * the factory is not used and this fragment's model does not reach it.
     */
    private lateinit var settingsViewModel: SettingsViewModel
    /**
     * Set only in onCreate from the arguments. onViewCreated and onDestroyView test isInitialized
     * on it to tell a fragment whose setup failed from a working one.
     */
    lateinit var settingsDataModel: SettingsDataModel

    /**
     * Bound in onViewCreated to settings_linear_layout. Every framed row is added here in
     * viewAttrs order, and rows added through the ViewController reach it as
     * fragment.linearLayout.
     */
    lateinit var linearLayout: LinearLayout

    /**
     * Created anew in each onViewCreated once the model check passes; onDestroyView reaches the
     * row container through its fragment reference.
     */
    private lateinit var viewController: ViewController

    /**
     * Created in onCreate. It holds menuItemsById, which maps a menu id to its attribute map, and
     * menuDataById, which maps a menu id to a pair of transform type key and optional listener.
     * The three menu callbacks share both tables.
     */
    private lateinit var menuController: MenuController

    /**
     * Callback from SelectionView.SelectionListener. When the model does not ask to persist on
     * selection, a finished choice pops the top entry of the activity's back stack. With
     * persistOnSelection true the user stays on this screen. A fragment already detached from its
     * activity does nothing.
     */
    override fun onSelectionComplete() {
        if (!settingsDataModel.persistOnSelection) {
            // if a selection was made, then leave the current view.
            val activity = this.activity
            if (activity != null) {
                val fm = activity.supportFragmentManager
                fm.popBackStack()
            }
        }
    }

    /**
     * Shows a short error toast, then removes this fragment with a plain commit. It uses
     * activityContext, so it can run only after onAttach. With no activity the toast still appears
     * but nothing is removed.
     */
    private fun showErrorAndClose() {
        Toast.makeText(
            activityContext,
            getString(R.string.txt_something_went_wrong_try_again),
            Toast.LENGTH_SHORT
        )
            .show()
        val activity = this.activity
        if (activity != null) {
            val fm = activity.supportFragmentManager
            fm.beginTransaction().remove(this).commit()
        }
    }

    // region life cycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for toasts, menu transforms and the view model. onAttach runs before onCreate, so
        // the error path in onCreate can already use it.
        this.activityContext = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both failure paths end the same way. A missing arguments bundle logs a warning, and a
        // bundle without the model logs an error. Each then shows the error toast, removes the
        // fragment and returns before any menu or view model setup, leaving settingsDataModel
        // uninitialized.
        arguments?.let {
            it.getParcelable<SettingsDataModel>("SETTINGS_DATA_MODEL_BUNDLE").let { model ->
                if (model != null) {
                    this.settingsDataModel = model
                } else {
                    logger.error("Data model not received")
                    showErrorAndClose()
                    return
                }
            }
        } ?: run {
            logger.warn("bundle not received")
            showErrorAndClose()
            return
        }

        //Set ActionBar Menu
        settingsDataModel.menuItems.let {
            // The options menu is requested only for a non-null, non-empty menuItems list; without
            // that request the framework does not call onCreateOptionsMenu for this fragment.
            setHasOptionsMenu(it != null && it.size > 0)
        }

        // Created before the view model so that its tables exist whenever a menu callback runs.
        menuController = MenuController(this)

        try {
            // The factory carries this fragment's data model into a newly created view model.
            // Because the provider is scoped to the activity, an existing SettingsViewModel there
            // is returned unchanged.
            activity?.let { itActivity ->
                val viewModelFactory = SettingsViewModelFactory(settingsDataModel)
                val viewModelProvider =
                    ViewModelProvider(itActivity, viewModelFactory)
                settingsViewModel =
                    viewModelProvider.get(SettingsViewModel::class.java)
            } ?: run {
                showErrorAndClose()
            }
            // Gives the view model the activity context, which is read back below as
            // settingsViewModel.context for resource lookups and display metrics in the header and
            // spacer rows.
            settingsViewModel.attachContext(this.activityContext)
        } catch (e: IllegalStateException) {
            // An IllegalStateException from building the view model or attaching the context is
            // logged and leads to the same toast-and-remove path instead of propagating.
            logger.error("Data value not initialized and used in ViewModel..")
            showErrorAndClose()
        }
    }

    /**
     * Populate action bar with menu items as configured in [SettingsDataModel.menuItems].
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        // Works in two passes. The first rebuilds menu items and both id tables from menuItems.
        // The second walks the finished menu and binds listeners. menuDataById and menuItemsById
        // below resolve on the MenuController receiver.
        menuController.run {
            // Frame the menu
            logger.debug("Framing Menu")
            // Ensure that any existing menu is cleared before adding the provided settings.
            menu.clear()

            // reset fields to ensure the menu is removed from the associating tables.
            for (index in 0 until menuDataById.size()) {
                (menuDataById.valueAt(index).second as? Releasable)?.release()
            }
            // The loop above releases any Releasable listener stored by an earlier call before the
            // tables are emptied; clearing first would drop those references while they were still
            // bound.
            menuDataById.clear()
            menuItemsById.clear()
            settingsDataModel.menuItems.run {
                if (this != null) {
                    for (itItem in this) {
                        // create the MenuItem object
                        val menuId = ViewIdParser.parseInt(itItem[ViewKeys.ID.key]?.toString())
                        // Only ids that parse to zero or more are used. Other entries are logged
                        // and get neither a menu item nor a table entry.
                        if (menuId >= 0) {
                            // A missing or non-Boolean flag counts as false, so by default an item
                            // goes only to the overflow menu.
                            val shownOnActionBar = itItem[ViewKeys.SHOWN_ON_ACTION_BAR.key] as? Boolean ?: false
                            val androidAttrs = if (shownOnActionBar) {
                                // if true, permissible to display on action bar.
                                MenuItem.SHOW_AS_ACTION_ALWAYS
                            } else {
                                // else it can only be displayed in the overflow menu.
                                MenuItem.SHOW_AS_ACTION_NEVER
                            }
                            // A map without its own transform type gets MENU_DEFAULT for its label
                            // and actions, while the icon lookup below falls back to DEFAULT
                            // instead.
                            val transformType = settingsViewModel.getTransformType(itItem) ?: TransformType.MENU_DEFAULT.key
                            // The hard cast requires the registry to return a MenuItemTransform
                            // for every menu transform type; anything else throws
                            // ClassCastException while the menu is being built.
                            val menuTransform = getTransform(activityContext, transformType) as MenuItemTransform
                            // Action-bar labels are upper-cased in the default locale, and the
                            // non-null assertion requires getLabel to return text for them.
                            // Overflow labels are used exactly as returned.
                            val menuLabel =
                                if (shownOnActionBar) menuTransform.getLabel(settingsViewModel, itItem)!!.toUpperCase(
                                    Locale.getDefault()
                                ) else menuTransform.getLabel(settingsViewModel, itItem)
                            // The icon is found by matching the transform type key against
                            // LabelIcons.iconName. When nothing matches, the drawable id stays 0
                            // and the item gets no icon.
                            val iconTransform = settingsViewModel.getTransformType(itItem) ?: TransformType.DEFAULT.key
                            val iconType = LabelIcons.values().find { it.iconName == iconTransform }
                            val iconDrawableId = iconType?.drawable ?: 0
                            // The parsed id becomes the MenuItem id, and both tables are keyed by
                            // it. onOptionsItemSelected and onDestroyView find an item's data
                            // through that id.
                            val item = menu.add(0, menuId, 0, menuLabel)
                            item.setShowAsAction(androidAttrs)
                            if(iconDrawableId>0) item.setIcon(iconDrawableId)

                            // associate the menu item to its id.
                            menuItemsById.put(menuId, itItem)
                            // The listener slot starts empty; only the second pass below fills it,
                            // and only for sync items.
                            menuDataById.put(menuId, Pair(transformType, null))
                        } else {
                            logger.warn("No id for $itItem")
                        }
                    }
                } else {
                    logger.warn("Menu items are Null")
                }
            }

            // The second pass covers the items actually present in the menu and looks up each
            // one's table entry by its id. Binding is skipped while the fragment has no activity.
            for (indexItem in 0 until menu.size()) {
                val menuItem = menu.getItem(indexItem)
                if (activity != null) {
                    menuDataById[menuItem.itemId]?.run {
                        val transformKey = first
                        // get the binding action for the menu item if needed.
                        val transform = getTransform(requireContext(), transformKey) as MenuItemTransform
                        // Only MENU_SYNC items get a bound listener, a SyncMenuItemListener that
                        // receives the menu item itself. Storing it back in the pair lets the next
                        // menu rebuild or onDestroyView release it. Every other type is logged.
                        if (transformKey == TransformType.MENU_SYNC.key) {
                            val listenerBinder = SyncMenuItemListener(
                                this@SettingsFragment,
                                transform as MenuDeviceSyncTransform,
                                menuItem
                            )
                            menuDataById.put(menuItem.itemId, Pair(transformKey, listenerBinder))
                        } else {
                            logger.warn("No listener available for $transformKey")
                        }

                    } ?: run {
                        logger.warn("menuData is null")
                    }
                }
            }

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dsl_fragment_settings, container, false)


    override fun onDestroyView() {
        // A fragment that never received its model skipped all row and menu setup, so only the
        // framework teardown runs.
        if (!::settingsDataModel.isInitialized) {
            super.onDestroyView()
            return
        }
        // iterate children and release them
        viewController.fragment.linearLayout.children.forEach { it ->
            if(it is ReleasableView)
                // Each row implementing ReleasableView is released before the view goes away;
                // other rows are left as they are.
                it.release()
        }
        // Only MENU_SYNC pairs carry a listener, so only they are released. The tables stay filled
        // until the next onCreateOptionsMenu clears them.
        menuController.run{
            menuDataById.run {
                for (index in 0 until this.size()) {
                    val key = this.keyAt(index)
                    val item = this.valueAt(index)
                    when (item.first) {
                        TransformType.MENU_SYNC.key -> {
                            (item.second as? Releasable)?.release()
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        // The superclass call comes last, so children and listeners are released while the view
        // hierarchy still exists.
        super.onDestroyView()
    }

    /**
     * Handle the selection of a menu item defined in [SettingsDataModel.menuItems].
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Looks up the item's attribute map by menu id, checks connectivity through the host
        // activity, runs a type-specific action for remove and sync items, and then forwards the
        // map and its content to MenuItemActions.
        val viewModel = settingsViewModel
        val controller = menuController

        val itMenuData = controller.run {
            menuItemsById.get(item.itemId)
        }
        //Check internet connection for Menu Item Actions
        val baseActivity = (activity as? SettingsBaseActivity)
        // Every selection counts as handled. When the host is not a SettingsBaseActivity, or
        // checkInternetConnection returns false, the method returns true without running any
        // action.
        if (baseActivity == null || !baseActivity.checkInternetConnection()) return true
        if (itMenuData != null) {
            itMenuData.run {
                viewModel.getTransformType(this)?.run {
                    when (this) {
                        // Removal is never immediate. A confirmation dialog pairs a remove button
                        // wired to RemoveDeviceClickListener with a cancel button that only
                        // dismisses.
                        TransformType.MENU_REMOVE_DEVICE.key -> {
                            // ask for confirmation before removing the device
                            MenuItemActions.logger.debug("handleDeviceRemoval")
                            val removeDeviceTransform =
                                TransformRegistry.provider.getTransform(baseActivity, this) as MenuRemoveDeviceTransform
                            val title = baseActivity.getString(R.string.device_action_remove_device)
                            val message = removeDeviceTransform.getRemovalMessage()
                            val removeLabel = baseActivity.getString(R.string.lbl_common_remove)
                            val cancelLabel = baseActivity.getString(R.string.lbl_cancel)
                            // The dialog is shown only while ActivityVisibility reports the
                            // activity as visible; otherwise the request is logged and dropped.
                            if (ActivityVisibility.isVisible(baseActivity)) {
                                DialogBuilder.create(
                                    baseActivity,
                                    title,
                                    message,
                                    Pair(removeLabel, RemoveDeviceClickListener(baseActivity, removeDeviceTransform)),
                                    Pair(cancelLabel, DismissClickListener)
                                ).show()
                            } else {
                                MenuItemActions.logger.warn("handleDeviceRemoval: view is not visible, could not show a dialog.")
                            }
                        }
                        // Sync starts at once with no confirmation, using a transform from the
                        // same registry as the removal path.
                        TransformType.MENU_SYNC.key -> {
                            // start syncing the device
                            MenuItemActions.logger.debug("handleSyncDevice")
                            (TransformRegistry.provider.getTransform(requireContext(), this) as MenuDeviceSyncTransform)
                                .syncDevice()
                        }
                        else -> {
                            MenuActions.logger.warn("No custom action defined for menu transform type $this")
                        }
                    }
                }

                // Runs after the type switch for every item with a stored map, so remove and sync
                // items get both their own action and this generic handling.
                MenuItemActions.onMenuItemSelected(
                    this@SettingsFragment,
                    viewModel,
                    this,
                    viewModel.getContent(this)
                )
            }
        } else {
            // A menu id with no stored attribute map is only logged and still reported as handled.
            MenuActions.logger.warn("Menu UI Composition is null")
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Returns before touching the layout when onCreate did not set the model, leaving the
        // inflated layout empty.
        if (!::settingsDataModel.isInitialized) return
        // Every row built below is appended to this container, so on-screen order follows
        // viewAttrs order.
        linearLayout = view.findViewById(R.id.settings_linear_layout) // The layout where we add all views.

        // A new controller is made for each view creation. Inside the run blocks below, fragment
        // resolves through it back to this fragment.
        viewController = ViewController(this)
        logger.info("onViewCreated: building viewController with settingsDataModel")
        viewController.run {
            val viewInstance = viewController
            viewInstance.run {
                val viewAttrs = settingsDataModel.viewAttrs
                try {
                    // prepare receives only the first attribute map. first() throws
                    // NoSuchElementException on an empty list, which is caught, so an empty model
                    // yields an empty screen.
                    prepare(viewAttrs.first())
                } catch (e : NoSuchElementException){
                    logger.warn("No elements in the UI Composition")
                }
                // frame a view for every view attribute map.
                viewAttrs.forEach { map ->
                    logger.debug("build: framing view for $map")
                    // skip the attributes for the iOS platform, which cannot be rendered on the Android platform
                    val platform = map[ViewKeys.PLATFORM.key]?.toString()
                    // Maps marked for the iOS platform are skipped. Maps with no platform key, or
                    // with any other value, are framed.
                    if (platform != ViewValues.IOS.key) {
                        logger.info("frameView:")
                        var transformType =
                            settingsViewModel.getTransformType(map) ?: TransformType.DEFAULT.key
                        val context = requireContext()
                        logger.info("bindTransform: $transformType")
                        // Transforms are resolved in order. The registry is asked first. When it
                        // returns null, the built-in table below supplies one by type key, and an
                        // unknown key ends in DefaultTransform, so a transform exists from here
                        // on.
                        var transform: BaseTransform? = TransformRegistry.provider.getTransform(context, transformType)

                        transform = when (transform) {
                            null -> when (transformType) {
                                TransformType.DAILY_STEPS.key -> DailyStepsTransform(context)
                                TransformType.TOTAL_STEPS.key -> TotalStepsTransform(context)
                                TransformType.FLOORS_CLIMBED.key -> FloorsClimbedTransform(context)
                                // DATE_PICKER and BIRTH_DATE share BirthDateTransform, and
                                // PICKER_LABEL and PICKER share PickerTransform, whenever the
                                // registry has nothing for them.
                                TransformType.DATE_PICKER.key -> BirthDateTransform(context)
                                TransformType.TIME_PICKER.key -> TimePickerTransform(context)
                                TransformType.HEIGHT_PICKER.key -> HeightPickerTransform(context)
                                TransformType.WEIGHT_PICKER.key -> WeightPickerTransform(context)
                                TransformType.BIRTH_DATE.key -> BirthDateTransform(context)
                                TransformType.PERIOD_CYCLE_LENGTH.key -> PeriodCycleLengthTransform(context)
                                TransformType.PERIOD_DURATION.key -> PeriodDurationTransform(context)
                                TransformType.TOTAL_BOTTOM_TIME.key -> TotalBottomTimeTransform(context)
                                TransformType.TOTAL_BOTTOM_TIME_ALL_DIVES.key -> TotalBottomTimeAllDivesTransform(context)
                                TransformType.SLEEP_WAKE_TIME_PICKER.key -> SleepWakeTimePickerTransform(context)
                                TransformType.SLEEP_BED_TIME_PICKER.key -> SleepBedTimePickerTransform(context)
                                TransformType.AGE.key -> AgeTransform(context)
                                TransformType.AUDIO_PROMPT_FREQUENCY.key -> AudioPromptFrequencyTransform(context)
                                TransformType.ALERT_TONES.key -> AlertTonesTransform(context)
                                TransformType.CUSTOM_STRIDE_DISTANCE.key -> StrideDistanceTransform(context)
                                TransformType.CUSTOM_STRIDE_STEPS.key -> StrideStepsTransform(context)
                                // ALL_BOOLEAN and ANY_BOOLEAN differ only in the flag passed to
                                // BooleanTransform: true for ALL, false for ANY.
                                TransformType.ALL_BOOLEAN.key -> BooleanTransform(true, context)
                                TransformType.ANY_BOOLEAN.key -> BooleanTransform(false, context)
                                TransformType.PICKER_LABEL.key -> PickerTransform(context)
                                TransformType.MODERATE_INTENSITY_ZONE.key -> ModerateIntensityZoneTransform(context)
                                TransformType.INTENSITY_MINUTES.key -> IntensityMinutesTransform(context)
                                TransformType.VIGOROUS_INTENSITY_ZONE.key -> VigorousIntensityZoneTransform(context)
                                TransformType.CUSTOM_STRIDE_CALCULATION.key -> StrideCalculationTransform(context)
                                TransformType.PICKER.key -> PickerTransform(context)
                                TransformType.SMART_NOTIFICATIONS.key -> SmartNotificationsTransform(context)
                                TransformType.PULSE_OX_III.key -> PulseOxIIITransform(context)
                                TransformType.HYDRATION_CONTAINER.key -> HydrationContainerTransform(context)
                                TransformType.HYDRATION_DAILY_GOAL.key -> HydrationDailyGoalTransform(context)
                                else -> DefaultTransform(context)
                            }
                            else -> {
                                transform
                            }
                        }

                        // The view type selects one branch of the chain below. A type that matches
                        // no branch adds nothing for this map and logs nothing.
                        val viewType = map[ViewKeys.TYPE.key]
                        if (viewType == ViewType.CONTAINER.key) {
                            logger.debug("frame-view: Container")
                            val content = map[ViewKeys.CONTENT.key] as? String
                            val pulseOxRange = ContainerContent.PULSE_OX_RANGE.key
                            val intensityMinuteEquation = ContainerContent.INTENSITY_MINUTES_EQUATION.key
                            // Container content selects a fixed card layout inflated without a
                            // parent. Content matching neither key yields null, and no view is
                            // added.
                            val feature: View? = when(content) {
                                pulseOxRange -> {
                                    // hydrate pulse ox range card
                                    layoutInflater.inflate(R.layout.dsl_pulseox_range, null)
                                }
                                intensityMinuteEquation -> {
                                    // hydrate intensity minutes equation card
                                    layoutInflater.inflate(R.layout.dsl_intensity_minute_equation, null)
                                }
                                else->null
                            }
                            if(feature!=null) {
                                fragment.linearLayout.addView(feature)
                            }
                        } else if (viewType == ViewType.DEVICE.key) {
                            logger.debug("frameView: DEVICE IMAGE")
                            // DEVICE rows require a DeviceTransform. On a mismatch the actual
                            // class name is logged and the row is left out.
                            if (transform !is DeviceTransform) {
                                logger.error(
                                    "frameView: required DeviceTransform and" +
                                            " found ${transform::class.simpleName}"
                                )
                            } else {
                                val deviceView = DeviceView(fragment, transform, settingsViewModel, map)
                                fragment.linearLayout.addView(deviceView)

                            }
                        } else if (viewType == ViewType.DOUBLE_LABEL.key) {
                            logger.debug("frameView: DOUBLE_LABEL")

                            val doubleLabelView = DoubleLabelView(requireContext())
                            // A missing or non-Boolean IS_REMOVABLE means false; here the flag is
                            // passed only to the observer.
                            val isRemovable = map[ViewKeys.IS_REMOVABLE.key] as? Boolean ?: false

                            // Observing with viewLifecycleOwner ties this observer to the current
                            // view. LiveData drops it when the view is destroyed, and a recreated
                            // view registers fresh ones.
                            settingsViewModel.liveData.observe(
                                viewLifecycleOwner,
                                DoubleLabelObserver(
                                    doubleLabelView,
                                    settingsViewModel,
                                    map,
                                    transform,
                                    isRemovable
                                )
                            )

                            MenuDialogs
                                .logger
                                .debug("setDoubleLabelClickListener: ")
                            // The whole row is clickable. The listener gets the fragment, the view
                            // model, the map and both the resolved transform and its type key.
                            doubleLabelView.setOnClickListener(
                                DoubleLabelClickListener(
                                    fragment,
                                    settingsViewModel,
                                    map,
                                    transform,
                                    transformType
                                )
                            )

                            // View bindings for the removal view, if it exists
                            (settingsViewModel).run {
                                // The row's removeTextView gets its own binding, separate from the
                                // row click, with the same transform type and transform.
                                DoubleLabelActions
                                    .bindActionView(
                                        fragment,
                                        doubleLabelView.removeTextView,
                                        transformType,
                                        transform,
                                        settingsViewModel,
                                        map
                                    )
                            }

                            fragment.linearLayout.addView(doubleLabelView)

                        } else if (viewType == ViewType.FEATURE_SETUP.key) {
                            logger.debug("frameView: BADGE_VIEW")
                            // FEATURE_SETUP rows render as a BadgeView and require a
                            // BadgeTransform; otherwise only an error is logged.
                            if (transform !is BadgeTransform) {
                                logger.error(
                                    "frameView: required " +
                                            "BadgeTransform and found " +
                                            transform::class.simpleName
                                )
                            } else {
                                val badgeControlTransform = transform
                                val requireContext = requireContext()
                                val badgeView = BadgeView(requireContext)
                                badgeView.run {
                                    labelView.text = badgeControlTransform.getLabel(settingsViewModel, map)

                                    // The accessory image is always the finish-setup icon,
                                    // whatever the map holds.
                                    accessoryImageView.setImageDrawable(context.getDrawable(R.drawable.icon_finish_setup))

                                    settingsViewModel.liveData.observe(
                                        viewLifecycleOwner,
                                        BadgeObserver(
                                            badgeView,
                                            settingsViewModel,
                                            map,
                                            badgeControlTransform
                                        )
                                    )
                                    // Badge rows reuse the single-label click binding; this refers
                                    // to the BadgeView inside the run block.
                                    SingleLabelActions.bindClickListener(fragment, this, settingsViewModel, map)
                                    fragment.linearLayout.addView(this)
                                }
                            }
                        } else if (viewType == ViewType.HEADER.key) {
                            logger.debug("frameView: HEADER")


                            val headerView = HeaderView(
                                requireContext()
                            )
                            headerView.run {
                                // A null label becomes an empty header, and the text is
                                // upper-cased in the default locale. The assertion relies on the
                                // transform resolved above.
                                val headerText =
                                    transform!!.getLabel(
                                        settingsViewModel,
                                        map
                                    ) ?: ""
                                this.headerTextView.text = headerText.toUpperCase(Locale.getDefault())
                                // BUTTON_TITLE names a string resource. The button title is shown
                                // upper-cased only when ResourceLookup resolves the name;
                                // otherwise it is set to GONE and takes no space.
                                val resourceName = map[ViewKeys.BUTTON_TITLE.key] as? String
                                val context = settingsViewModel.context
                                val resource = ResourceLookup
                                    .resolveString(
                                        context, resourceName
                                    )

                                // value exists.
                                if (resource != null) {
                                    buttonTitleView.text = resource.toUpperCase(Locale.getDefault())
                                    buttonTitleView.visibility = View.VISIBLE
                                } else {
                                    buttonTitleView.visibility = View.GONE
                                }

                                val observer = HeaderObserver(
                                    headerView,
                                    settingsViewModel,
                                    map
                                )
                                settingsViewModel.liveData.observe(fragment.viewLifecycleOwner, observer)

                                // The header action view is bound with no transform type or
                                // transform, unlike the double-label binding, so only the map and
                                // view model describe it.
                                DoubleLabelActions
                                    .bindActionView(
                                        fragment,
                                        headerView.headerActionTextView,
                                        null,
                                        null,
                                        settingsViewModel,
                                        map
                                    )

                                fragment.linearLayout.addView(this)
                            }
                        } else if (viewType == ViewType.INTERACTIVE_TEXT.key) {
                            logger.debug("frameView: INTERACTIVE_TEXT")

                            // INTERACTIVE_TEXT rows pass the fragment, view model, transform and
                            // map straight to the view's constructor, and the view is added as
                            // built.
                            val interactiveTextView =
                                InteractiveTextView(
                                    fragment,
                                    settingsViewModel,
                                    transform,
                                    map
                                )
                            fragment.linearLayout.addView(interactiveTextView)

                        } else if (viewType == ViewType.PREFERRED_ACTIVITY_TRACKER.key ||
                            viewType == ViewType.FIND_MY_DEVICE.key || viewType == ViewType.ALERT_VOLUME.key
                        ) {
                            logger.debug("frameView: SINGLE_LABEL_VIEW_WITH_ACCESSORY")
                            // PREFERRED_ACTIVITY_TRACKER, FIND_MY_DEVICE and ALERT_VOLUME share
                            // one accessory row. The hard cast below throws for any other
                            // transform, and the catch turns that into a logged error and a
                            // missing row.
                            var accessoryStateTransform: ViewAccessoryStateTransform?

                            try {
                                accessoryStateTransform = transform as ViewAccessoryStateTransform

                                val singleLabelViewWithAccessory =
                                    AccessoryView(
                                        fragment,
                                        settingsViewModel,
                                        accessoryStateTransform,
                                        map
                                    )

                                SingleLabelActions
                                    .logger
                                    .debug("setSingleLabelViewWithAccessoryClickListener: ")
                                // The click listener receives the same accessory transform and the
                                // row view, so a click can act on the row that was clicked.
                                singleLabelViewWithAccessory.setOnClickListener(
                                    AccessoryClickListener(
                                        fragment,
                                        accessoryStateTransform as ViewAccessoryStateTransform,
                                        singleLabelViewWithAccessory
                                    )
                                )

                                fragment.linearLayout.addView(singleLabelViewWithAccessory)
                            } catch (e: ClassCastException) {
                                logger.error("Type: $transformType Transform: $transform is not of type ViewAccessoryStateTransform")
                            }
                        } else if (viewType == ViewType.PULSE_OX.key) {
                            // A safe cast: a transform that is not a PulseOxTransform logs an
                            // error and adds no row.
                            val pulseOxTransform = transform as? PulseOxTransform
                            if (pulseOxTransform != null) {
                                logger.debug("frameView: PulseOX")

                                val pulseOxView = PulseOxView(requireContext())
                                pulseOxView.run {
                                    logger.debug("PulseOX view")
                                    settingsViewModel.liveData.observe(
                                        viewLifecycleOwner,
                                        PulseOxObserver(
                                            pulseOxView,
                                            pulseOxTransform,
                                            settingsViewModel,
                                            map
                                        )
                                    )

                                    // The acclimation and sleep tracking switches are bound with
                                    // the same transform and map; transform here is the same
                                    // object as pulseOxTransform.
                                    PulseOxActions
                                        .bindSwitch(
                                            fragment,
                                            acclimationSwitchView,
                                            settingsViewModel,
                                            transform!!,
                                            map
                                        )
                                    PulseOxActions
                                        .bindSwitch(
                                            fragment,
                                            sleepTrackingSwitchView,
                                            settingsViewModel,
                                            transform,
                                            map
                                        )
                                    fragment.linearLayout.addView(this)
                                }
                            } else {
                                logger.error("Transform not of type PulseOxTransform")
                            }
                        } else if (viewType == ViewType.SELECTION.key) {
                            logger.debug("frameView: SELECTION")

                            // SELECTION asks the registry again and ignores the transform resolved
                            // above. When the result is null or not a SelectionItemTransform, a
                            // plain SelectionItemTransform is created.
                            val selectionTransform: SelectionItemTransform =
                                TransformRegistry.provider.getTransform(requireContext(), transformType) as? SelectionItemTransform
                                    ?: SelectionItemTransform(requireContext())

                            val selectionFragment = SelectionView(requireContext())
                            settingsViewModel.liveData.observe(
                                viewLifecycleOwner,
                                SelectionObserver(
                                    selectionFragment,
                                    settingsViewModel,
                                    map,
                                    selectionTransform
                                )
                            )
                            // The whole row is clickable. The listener receives the selection
                            // transform, the view model, the map and this fragment.
                            selectionFragment.setOnClickListener(
                                SelectionClickListener(
                                    selectionTransform,
                                    settingsViewModel,
                                    map,
                                    fragment
                                ))
                            fragment.linearLayout.addView(selectionFragment)
                        } else if (viewType == ViewType.SINGLE_LABEL.key) {
                            logger.debug("frameView: SINGLE_LABEL")

                            val singleLabelView = SingleLabelView(
                                requireContext()
                            )
                            singleLabelView.run {
                                // A null label becomes an empty string; the assertion relies on
                                // the transform resolved above.
                                labelView.text = transform!!.getLabel(settingsViewModel, map) ?: ""

                                val iconName = map[ViewKeys.ICON.key]?.toString()
                                settingsViewModel.logger.debug("getIcon: returning [$iconName]")
                                // ICON is matched by name against LabelIcons. A missing key or an
                                // unmatched name hides the icon view with GONE.
                                val icon = if (iconName != null) {
                                    LabelIcons.values().find { it -> it.iconName == iconName }
                                } else {
                                    null
                                }
                                if (icon != null) {
                                    labelIconView.visibility = View.VISIBLE
                                    logger.debug("Initializing view with icon=[${icon.iconName}]")
                                    labelIconView.setImageDrawable(context.getDrawable(icon.drawable))
                                } else {
                                    labelIconView.visibility = View.GONE
                                }

                                settingsViewModel.liveData.observe(
                                    viewLifecycleOwner,
                                    SingleLabelObserver(
                                        singleLabelView,
                                        settingsViewModel,
                                        map
                                    )
                                )
                            }
                            // The click binding is attached after the observer, outside the run
                            // block, using the same fragment, view model and map.
                            SingleLabelActions
                                .bindClickListener(
                                    fragment,
                                    singleLabelView,
                                    settingsViewModel,
                                    map
                                )
                            fragment.linearLayout.addView(singleLabelView)
                        } else if (viewType == ViewType.SPACER.key) {
                            logger.debug("frameView: SPACER")

                            val spacerView = SpacerView(
                                requireContext()
                            )
                            // HEIGHT is turned into a string before parsing, so a missing key is
                            // parsed from the text null.
                            val height =
                                ViewIdParser.parseInt(
                                    map[ViewKeys.HEIGHT.key].toString()
                                )
                            // With a parsed height of 24 on a display of density 2.0, the division
                            // gives 12 dp and applyDimension turns it back into 24 px. A
                            // non-negative HEIGHT therefore acts as a pixel count. A negative
                            // result uses layout_space_padding, whose pixel value makes the same
                            // round trip, and toInt truncates any fraction.
                            val heightSpacePadding: Float
                            // the height is converted from px to dp and back to px
                            heightSpacePadding = if (height >= 0) {
                                val spacerHeight = height.toFloat() /
                                        settingsViewModel.context.resources.displayMetrics.density
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    spacerHeight,
                                    settingsViewModel.context.resources.displayMetrics
                                )
                            } else {
                                // default value
                                val spacerHeight =
                                    settingsViewModel.context.resources.getDimension(R.dimen.layout_space_padding)
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    spacerHeight / settingsViewModel.context.resources.displayMetrics.density,
                                    settingsViewModel.context.resources.displayMetrics
                                )
                            }
                            // The height is applied as a constraint on the spacer_view child. The
                            // spacer's ConstraintLayout is cloned, only that height is changed,
                            // and the set is applied back.
                            val constraintSet = ConstraintSet()
                            constraintSet.clone(spacerView.constraintLayout)
                            constraintSet.constrainHeight(R.id.spacer_view, heightSpacePadding.toInt())
                            constraintSet.applyTo(spacerView.constraintLayout)

                            settingsViewModel.liveData.observe(
                                viewLifecycleOwner,
                                SpacerObserver(
                                    spacerView,
                                    settingsViewModel,
                                    map
                                )
                            )
                            fragment.linearLayout.addView(spacerView)
                        } else if (viewType == ViewType.SWITCH.key) {
                            logger.debug("frameView: SWITCH")

                            // SWITCH rows always use a fresh SwitchTransform and ignore the
                            // transform resolved above.
                            val switchTransform =
                                SwitchTransform(requireContext())
                            val switchLabelView = SwitchLabelView(requireContext())
                            switchLabelView.bind(switchTransform, settingsViewModel, map)
                            switchLabelView.run {

                                labelView.text = switchTransform.getLabel(settingsViewModel, map)

                                setOnClickListener(
                                    SwitchClickListener(
                                        switchLabelView,
                                        switchTransform,
                                        settingsViewModel,
                                        map
                                    )
                                )

                                settingsViewModel.liveData.observe(
                                    viewLifecycleOwner,
                                    SwitchObserver(
                                        switchLabelView,
                                        settingsViewModel,
                                        map,
                                        switchTransform
                                    )
                                )

                                // The inner switch widget is also bound through
                                // PulseOxActions.bindSwitch, separately from the row's
                                // SwitchClickListener.
                                PulseOxActions
                                    .bindSwitch(
                                        fragment,
                                        switchLabelView.switchView,
                                        settingsViewModel,
                                        switchTransform,
                                        map
                                    )

                                fragment.linearLayout.addView(switchLabelView)
                            }

                        } else if (viewType == ViewType.TEXT.key) {
                            logger.debug("frameView: TEXT")

                            // TEXT rows pass the resolved transform and map to TextRowView, which
                            // is added as built.
                            val textView = TextRowView(
                                fragment,
                                settingsViewModel,
                                transform,
                                map
                            )
                            fragment.linearLayout.addView(textView)

                        }
                    } else {
                        // Reached only for iOS maps; the message names the map's TITLE value.
                        viewInstance.logger.info("build: ${map[ViewKeys.TITLE.key]} is not supported. skipping...")
                    }
                }
            }
        }

        val activity = activity
        // After every row is added, a SettingsBaseActivity host gets the resolved title and is
        // told to show its content. Other hosts get neither call.
        if (activity is SettingsBaseActivity) {
            val context = requireContext()
            activity.setToolbarTitle(ResourceLookup.resolveString(context, settingsDataModel.title))
            activity.showContent()
        }
    }


}
