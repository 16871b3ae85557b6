/*
 * Renders a settings screen from a parcelled SettingsDataModel and wires each row and menu entry
 * to transforms and a shared view model. onAttach stores the context, and onCreate reads the model
 * from the arguments, gets an activity-scoped SettingsViewModel and seeds its liveData.
 * onViewCreated then turns each view attribute map into a row view: the map's "type" key picks the
 * kind of row, and its transform type picks the transform. Every observer registered here goes on
 * that one liveData against the view lifecycle, so one value change refreshes all of these rows.
 * The options menu is built from the model's menu items, and the helper's secondParam and
 * thirdParam maps, keyed by generated item ids, let onOptionsItemSelected find the map behind a
 * tapped item.
 */
package com.garmin.androiddynamicsettings.app.presentationlayer

import android.content.Context
import android.content.Intent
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
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import app.log.RowAccessoryClickListener
import app.actionbar.DialogAction
import app.log.MenuLogger
import app.log.SwitchCheckedChangeListener
import app.log.TransformLogger
import app.click.SettingsClickListener
import app.consent.ObserverAdapter
import app.util2.Conversions
import app.settings7.SettingsViewModelFactory
import app.log.SettingsClickListener as LabelClickListener
import app.ui.drag.LinkButtonData
import menus.MenuHelpers
import app.menutransform.MenuAction
import app.notifications.settings.BirthDatePickerTransform
import app.notifications.settings.BooleanDependencyTransform
import app.notifications.settings.NumericInputTransform
import app.notifications.settings.SleepTimeTransform
import app.notifications.settings.JapaneseLocaleTransform
import app.notifications.settings.WeightPickerTransform
import app.remoteconfig.ConstantMappers
import app.settings.bridge.SettingsBridge
import app.settings5.SettingsAttributeHandler
import app.settings5.SettingsAttributeResolver
import app.settings5.SettingsTransform
import app.settings3.AccessoryView
import app.settings3.DynamicSettingsInitializer
import app.util2.DynamicSettingsLogger
import app.util2.StringUtil
import settings.views.HeaderView
import settings.views.HelpView
import settings.views.InteractiveTextView
import settings.views.RowContainerView
import settings.views.SelectedOptionView
import settings.views.SelectionListener
import settings.views.SettingObserver
import settings.views.SettingRowView
import settings.views.SettingValueObserver
import settings.views.SettingsChangeObserver
import settings.views.SingleLabelView
import settings.views.SwitchView
import settings.views.TitleView
import settings.views.ViewWithAccessory
import com.airbnb.lottie.IntEnumHelpers
import app.clicks.ClickDispatcher
import com.garmin.androiddynamicsettings.R
import com.garmin.androiddynamicsettings.app.datalayer.SettingsDataModel
import com.garmin.androiddynamicsettings.app.features.search.SettingsSearchActivity
import com.garmin.androiddynamicsettings.app.transforms.menu.MenuDeviceSyncTransform
import com.garmin.androiddynamicsettings.app.transforms.menu.MenuRemoveDeviceTransform
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity.Companion.setupToolbar
import java.util.Locale

/**
 * The main fragment that will show the user a list of setting items. This
 * fragment will construct the view based on the data received through the
 * SettingsDataModel
 */
class SettingsFragment : SettingsBaseFragment(), SelectionListener {

    /**
     * Vertical host for every row view built in onViewCreated, in the same order as viewAttrs;
     * onDestroyView walks its children, so it must be assigned before any row is added.
     */
    lateinit var linearLayout: LinearLayout
    /**
     * True when the model's search index is non-empty; it decides whether an options menu exists
     * and whether the search item with id 99 is added.
     */
    var hasSearch = false

    /**
     * Named logger for the lifecycle steps of this fragment; row building logs through the
     * controller's handler instead.
     */
    val logger = DynamicSettingsLogger(
        "SettingsFragment",
        ""
    )
    /**
     * Starts as Back and is replaced in onViewCreated; onCreateOptionsMenu reads it to decide
     * whether cancel and confirm items are added.
     */
    var actionBarSaveType = DialogAction.Back

    /**
     * Set only from the arguments bundle in onCreate; onViewCreated and the menu code read it, so
     * onCreate must succeed before either runs.
     */
    lateinit var settingsDataModel: SettingsDataModel
    lateinit var settingsViewModel: SettingsViewModel
    /**
     * Created in onViewCreated and needed again in onDestroyView, whose loop reaches the row
     * container through the controller's owner.
     */
    lateinit var viewController: SettingsViewController
    /**
     * Holds the logger, the context and the id-keyed maps for menu entries; built in onCreate from
     * activityContext.
     */
    lateinit var menuController: SettingsMenuHelper
    /**
     * Assigned in onAttach, which the fragment lifecycle calls before onCreate, so onCreate and
     * closeWithError can use it.
     */
    lateinit var activityContext: Context

    /**
     * Loads the data model, then shares it with the activity's view model; any missing piece shows
     * an error toast and removes the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // The key must match the one the search launch in onOptionsItemSelected writes, so
            // both screens read the model the same way.
            val dataModel = bundle.getParcelable<SettingsDataModel>("SETTINGS_DATA_MODEL_BUNDLE")
            if (dataModel != null) {
                settingsDataModel = dataModel
            } else {
                logger.logbackError("Data model not received")
                // Returning right after closeWithError stops the code below from reading a
                // settingsDataModel that was never assigned.
                closeWithError()
                return
            }
        } else {
            logger.logError("bundle not received", null)
            closeWithError()
            return
        }

        // An empty search index means no search item; for example, an index with three entries
        // makes hasSearch true.
        this.hasSearch = settingsDataModel.getSearchIndex().isNotEmpty()
        // Equivalent to menu items present or search present: null menu items with an empty index
        // gives false, and null menu items with a non-empty index gives true.
        this.setHasOptionsMenu(!(settingsDataModel.menuItems.isNullOrEmpty() && !hasSearch))

        // Needs activityContext, so this line depends on onAttach having run first.
        menuController = SettingsMenuHelper(activityContext)
        try {
            activity?.apply {
                // The provider is scoped to the activity, and ViewModelProvider calls the factory
                // only when the activity holds no SettingsViewModel yet, so an existing instance
                // keeps the model it was built with.
                settingsViewModel = ViewModelProvider(this, SettingsViewModelFactory( settingsDataModel)).get(
                    SettingsViewModel::class.java)
            } ?: closeWithError()
            // The model is read back from the view model rather than from the argument, so the
            // values pushed into liveData are those of the shared instance.
            val dataModelObject = settingsViewModel.settingsDataModel
            if (!dataModelObject.dataValue.isEmpty()) {
                // Seeding liveData here gives it a value before any row observer exists; LiveData
                // hands that value to each observer once its view lifecycle starts.
                settingsViewModel.liveData.value = dataModelObject.dataValue
                settingsViewModel.context = activityContext
            } else {
                // An empty data value is raised as IllegalStateException, so the catch below
                // handles it the same way as any other state error in this block.
                throw IllegalStateException("Data not initialized")
            }
        }catch (e: IllegalStateException) {
            logger.logbackError( "Data value not initialized and used in ViewModel..")
            closeWithError()
        }
    }

    /**
     * Builds one view per supported view attribute map, then sets up the toolbar; the row kind
     * comes from the map's "type" key and the transform from its transform type.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
        // The id must exist in ds_fragment_settings, which onCreateView inflates.
        linearLayout = view.findViewById(R.id.settings_linear_layout)
        // The controller wraps this fragment; its handler logs the build steps and its owner is
        // cast back to the fragment for every row.
        viewController = SettingsViewController(this)
        logger.logbackDebug("onViewCreated: building viewController with settingsDataModel")
        viewController.apply {
            try {
                // The controller keeps the first view attribute. An empty list throws
                // NoSuchElementException, which is logged, and the loop below then adds no views.
                bindFirstComposition(settingsDataModel.viewAttrs.first())
            } catch (e: NoSuchElementException) {
                handler.logError("No elements in the UI Composition", null)
            }
            // Maps are handled one by one in list order, and each supported one appends its view,
            // so the screen order follows viewAttrs.
            for(settingItem in settingsDataModel.viewAttrs) {
                handler.logDebug( "build: framing view for $settingItem")
                // Any entry whose "platform" value prints as "ios" is skipped before a transform
                // is chosen; a missing key gives null and the row is built.
                if( settingItem["platform"]?.toString() == "ios") {
                    handler.logbackDebug( "build: ${settingItem["title"]} is not supported. skipping...")
                }else {
                    handler.apply {
                        logbackDebug("frameView:")
                        // A missing transform type becomes "default", which has no case below and
                        // so gets SettingsAttributeResolver(context, 3).
                        val type = settingsViewModel.getTransformType(settingItem) ?: "default"
                        // Each row is built against the controller's owner, and its context is
                        // read through requireContext, which throws if the fragment is detached.
                        val fragment = owner as SettingsFragment
                        val context = fragment.requireContext()
                        logDebug("bindTransform: $type")
                        // The app tunnel is told which transform type was chosen before the
                        // transform object is created.
                        DynamicSettingsInitializer.getAppTunnel().onTransformSelected(context, type)
                        // The type string picks both the transform class and the integer passed to
                        // it; for example, "picker" and "pickerLabel" both give
                        // SettingsTransform(context, 9). The "selection" and "toggle" rows replace
                        // this choice with their own SettingsTransform.
                        val transform: SettingsAttributeHandler = when (type) {
                            "age" -> SettingsTransform(context, 1)
                            "alertTones" -> SettingsAttributeResolver(context, 1)
                            "allBoolean" -> BooleanDependencyTransform(context, true)
                            "anyBoolean" -> BooleanDependencyTransform(context, false)
                            "audioPromptFrequency" -> SettingsAttributeResolver(context, 2)
                            "birthdate" -> BirthDatePickerTransform(context)
                            "bloodEfficiency" -> JapaneseLocaleTransform(context, 4)
                            "criticalSwimSpeedPicker" -> SettingsTransform(context, 3)
                            "customStrideCalculation" -> SettingsTransform(context, 4)
                            "customStrideDistance" -> NumericInputTransform(context, 0)
                            "customStrideSteps" -> NumericInputTransform(context, 1)
                            "dailySteps" -> NumericInputTransform(context, 2)
                            "datePicker" -> SettingsTransform(context, 5)
                            "dailyFloorsClimbed" -> NumericInputTransform(context, 3)
                            "heightPicker" -> SettingsTransform(context, 6)
                            "hydrationContainer" -> SettingsTransform(context, 7)
                            "hydrationDailyGoal" -> NumericInputTransform(context, 4)
                            "intensityMinutes" -> NumericInputTransform(context, 5)
                            "moderateIntensityZone" -> SettingsTransform(context, 8)
                            "periodCycleLength" -> SettingsTransform(context, 10)
                            "periodDuration" -> SettingsTransform(context, 11)
                            "picker", "pickerLabel" -> SettingsTransform(context, 9)
                            "pulseOxIII" -> SettingsAttributeResolver(context, 4)
                            "sleepBedTimePicker" -> SleepTimeTransform(context, 0)
                            "sleepWakeTimePicker" -> SleepTimeTransform(context, 1)
                            "smartNotifications" -> SettingsAttributeResolver(context, 5)
                            "timePicker" -> SettingsTransform(context, 13)
                            "totalBottomTimePicker" -> SettingsTransform(context, 14)
                            "totalBottomTimeAllDives" -> SettingsTransform(context, 2)
                            "totalSteps" -> NumericInputTransform(context, 6)
                            "vigorousIntensityZone" -> SettingsTransform(context, 15)
                            "weightPicker" -> WeightPickerTransform(context)
                            else -> SettingsAttributeResolver(context, 3)
                        }
                        // All rows observe this single LiveData, so one value change redraws every
                        // observed row.
                        val settingsLiveData = settingsViewModel.liveData

                        // Row kinds are matched on "type", which is separate from the transform
                        // type; a "type" that no branch matches adds no view.
                        if (settingItem["type"] == "container") {
                            logDebug("frame-view: Container")
                            // inflating containers and adding them to layout
                            val contentView = when(settingItem["content"] as? String) {
                                "pulseOxRange" -> {
                                    // Inflating with a null parent drops any layout params from
                                    // the XML root; LinearLayout then applies its own default
                                    // params when the view is added.
                                    fragment.layoutInflater.inflate(
                                        R.layout.ds_view_hrv_container,
                                        null
                                    )
                                }
                                "intensityMinutesEquation" -> {
                                    fragment.layoutInflater.inflate(
                                        R.layout.ds_view_im_container,
                                        null
                                    )
                                }
                                else -> {
                                    // Any other content value gives a null view, so the run block
                                    // below is skipped and nothing is added.
                                    DynamicSettingsInitializer.getAppTunnel()
                                    null
                                }
                            }
                            contentView?.run {
                                // The whole container is clickable and passes its map, transform
                                // and type to the label listener.
                                setOnClickListener(LabelClickListener(fragment, settingsViewModel, settingItem, transform, type, 0))
                                fragment.linearLayout.addView(contentView)
                            }
                        } else if (settingItem["type"] == "device") {
                            // Device rows only log; no view is added for them.
                            logDebug("frameView: DEVICE IMAGE")
                            logbackError("frameView: required DeviceTransform and found ${transform.javaClass.kotlin.simpleName}")
                        } else if (settingItem["type"] == "criticalSwimSpeed" || settingItem["type"] == "doubleLabel") {
                            // inflating double label view and adding them to layout
                            logDebug("frameView: DOUBLE_LABEL")
                            val viewObject = SettingRowView(fragment.requireContext(), null)
                            // A missing or non-Boolean "isRemovable" value counts as false.
                            val isRemovable = settingItem["isRemovable"] as? Boolean
                                ?: false
                            // Observing with viewLifecycleOwner removes this observer when the
                            // view is destroyed, so a rebuilt view cannot stack duplicate
                            // observers on the shared LiveData.
                            settingsLiveData.observe(fragment.viewLifecycleOwner, SettingValueObserver(viewObject, settingsViewModel, settingItem, transform, isRemovable))

                            viewObject.setOnClickListener(LabelClickListener(fragment, settingsViewModel, settingItem, transform, type, 0))
                            // The remove label has its own listener, separate from the row click,
                            // and gets the same transform and type.
                            viewObject.removeTextView.setOnClickListener(RowAccessoryClickListener(fragment, transform, viewObject.removeTextView, settingsViewModel, type, settingItem as Map<String, Any>))
                            fragment.linearLayout.addView(viewObject)
                        } else if (settingItem["type"] == "featureSetup") {
                            // Feature setup rows only log; no view is added for them.
                            logDebug("frameView: BADGE_VIEW")
                            logbackError("frameView: required BadgeTransform and found ${transform.javaClass.kotlin.simpleName}")
                        } else if (settingItem["type"] == "header") {
                            logDebug("frameView: HEADER")
                            val contentView = HeaderView(fragment.requireContext(), null)
                            // The header title is upper-cased with the default locale, so the
                            // result follows the device language rules.
                            contentView.headerTextView.text = transform.getTitle(settingsViewModel, settingItem as Map<String, Any>).uppercase(Locale.getDefault())
                            // A missing "buttonTitle" is passed on as null, and the branch below
                            // hides the action label whenever the localized text comes back empty.
                            val buttonLabel = StringUtil.getLocalizedString(
                                settingsViewModel.context,
                                (settingItem["buttonTitle"] as? String),
                                null
                            )
                            contentView.getHeaderActionTextView().run {
                                if (buttonLabel.isEmpty()) {
                                    visibility = View.GONE
                                } else {
                                    text = buttonLabel.uppercase(Locale.getDefault())
                                    visibility = View.VISIBLE
                                }
                            }
                            settingsLiveData.observe(
                                fragment.viewLifecycleOwner,
                                SettingObserver(
                                    contentView,
                                    settingsViewModel,
                                    settingItem,
                                    0
                                )
                            )
                            // The header action gets no transform and no type, only its label view
                            // and the header's map.
                            contentView.getHeaderActionTextView().setOnClickListener(RowAccessoryClickListener(fragment, null, contentView.getHeaderActionTextView(), settingsViewModel, null, settingItem as Map<String, Any>))
                            fragment.linearLayout.addView(contentView)
                        } else if (settingItem["type"] == "interactiveText") {
                            logDebug("frameView: INTERACTIVE_TEXT")
                            // InteractiveTextView receives the fragment, view model, transform and
                            // map directly, and nothing is observed here for it.
                            val contentView = InteractiveTextView(fragment, settingsViewModel, transform, settingItem)
                            fragment.linearLayout.addView(contentView)

                        } else if (settingItem["type"] == "linkButton") {
                            logDebug("frameView: LINK_BUTTON")
                            // The title is set once from the transform here; the ObserverAdapter
                            // below handles later LiveData updates through LinkButtonData.
                            val viewObject = TitleView(fragment.requireContext(), null)
                            viewObject.titleView.text = transform.getTitle(settingsViewModel, settingItem as Map<String, Any>)
                            settingsLiveData.observe(
                                fragment.viewLifecycleOwner,
                                ObserverAdapter(LinkButtonData(
                                    viewObject,
                                    settingsViewModel,
                                    settingItem,
                                    1
                                ), 2)
                            )
                            // Link buttons and single labels use the same ClickDispatcher
                            // constructor value, 3.
                            viewObject.setOnClickListener(ClickDispatcher(fragment, settingsViewModel, settingItem, 3))
                            fragment.linearLayout.addView(viewObject)

                        } else if (settingItem["type"] == "preferredActivityTracker" || settingItem["type"] == "findMyDevice" || settingItem["type"] == "welraRa" || settingItem["type"] == "handAlignment") {
                            // These four types only log; no view is added for them.
                            logDebug("frameView: SINGLE_LABEL_VIEW_WITH_ACCESSORY")
                            // the bound transform never provides the accessory state these types need
                            logbackError("Type: $type Transform: $transform is not of type ViewAccessoryStateTransform")

                        } else if (settingItem["type"] == "pulseOx" || settingItem["type"] == "bloodEfficiency") {
                            // As a row type "bloodEfficiency" only logs, even though as a
                            // transform type it maps to JapaneseLocaleTransform above.
                            logbackError("Transform not of type PulseOxTransform")
                        } else if(settingItem["type"] == "selection") {
                            logDebug("frameView: SELECTION")
                            // inflating selection view and adding it to layout
                            DynamicSettingsInitializer.getAppTunnel().onTransformSelected(fragment.requireContext(), type)
                            // This local transform shadows the one chosen from the type table, so
                            // selection rows always use SettingsTransform with 0 for both the
                            // observer and the click listener.
                            val transform = SettingsTransform(fragment.requireContext(), 0)
                            val viewObject = SelectedOptionView(fragment.requireContext(), null)
                            settingsLiveData.observe(
                                fragment.viewLifecycleOwner,
                                SettingsChangeObserver(viewObject, settingsViewModel, settingItem, transform, 0)
                            )
                            viewObject.setOnClickListener(SettingsClickListener(transform, settingsViewModel, settingItem, fragment, 1))
                            fragment.linearLayout.addView(viewObject)
                        } else if (settingItem["type"] == "singleLabel") {
                            // inflating single label view and adding them to layout
                            logDebug("frameView: SINGLE_LABEL")
                            // Single labels show a title from the transform and an optional icon
                            // named by the map's "icon" key.
                            val viewObject = SingleLabelView(fragment.requireContext(), null)
                            viewObject.titleView.text = transform.getTitle(settingsViewModel, settingItem as Map<String, Any>)
                            val iconName = settingItem["icon"]?.toString()
                            settingsViewModel.logger.logDebug("getIcon: returning [$iconName]")
                            val iconView = viewObject.iconView
                            if (iconName != null) {
                                // the icon is looked up by name; 0 means no icon matched
                                var iconValue = 0
                                for (candidate in IntEnumHelpers.b(14)) {
                                    if (ConstantMappers.getIconName(candidate) == iconName) {
                                        iconValue = candidate
                                        break
                                    }
                                }
                                // A name that matched no candidate leaves iconValue at 0, so the
                                // icon view is hidden rather than given a missing drawable.
                                if (iconValue != 0) {
                                    iconView.visibility = View.VISIBLE
                                    viewObject.logger.logDebug("Initializing view with icon=[${ConstantMappers.getIconName(iconValue)}]")
                                    iconView.setImageDrawable(ContextCompat.getDrawable(viewObject.context, ConstantMappers.getIconResId(iconValue)))
                                } else {
                                    iconView.visibility = View.GONE
                                }
                            } else {
                                iconView.visibility = View.GONE
                            }
                            settingsLiveData.observe(
                                fragment.viewLifecycleOwner,
                                SettingObserver(
                                    viewObject,
                                    settingsViewModel,
                                    settingItem,
                                    3
                                )
                            )

                            // Clicks go through ClickDispatcher like link buttons, so single
                            // labels and link buttons get the same kind of click handling.
                            viewObject.setOnClickListener(ClickDispatcher(fragment, settingsViewModel, settingItem, 3))
                            fragment.linearLayout.addView(viewObject)

                        } else if (settingItem["type"] == "spacer") {
                            // inflating space view and adding them to layout
                            logDebug("frameView: SPACER")
                            // Spacer rows get their height from the map's "height" value; the row
                            // itself holds no text.
                            val contentView = RowContainerView(fragment.requireContext(), null)
                            // A missing key is turned into the text "null" before parsing, so the
                            // result then depends on the parser's default.
                            val spacerHeight = Conversions.parseIntOrDefault(settingItem["height"].toString())
                            // a negative height falls back to the default spacer dimension
                            val heightValue = if (spacerHeight >= 0) {
                                // A non-negative height is read as dp and scaled by display
                                // density; for example, 8 at density 2.0 gives 16f, and 10 at
                                // density 2.625 gives 26.25f.
                                TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    spacerHeight.toFloat(),
                                    settingsViewModel.context!!.resources.displayMetrics
                                )
                            } else {
                                settingsViewModel.context!!.resources.getDimension(R.dimen.settings_spacer_default_height)
                            }
                            // The conversion drops the fraction, so 26.25f becomes 26 pixels.
                            val heightPx = heightValue.toInt()
                            val constraintSet = ConstraintSet()
                            val layout = contentView.rowContainer
                            // Cloning copies the container's current constraints, so applying the
                            // set changes only the spacer's height and keeps the rest.
                            constraintSet.clone(layout)
                            constraintSet.constrainHeight(R.id.settings_spacer_view, heightPx)
                            constraintSet.applyTo(layout)
                            settingsLiveData
                                .observe(
                                    fragment.viewLifecycleOwner,
                                    SettingObserver(
                                        contentView,
                                        settingsViewModel,
                                        settingItem,
                                        4
                                    )
                                )
                            fragment.linearLayout.addView(contentView)

                        } else if (settingItem["type"] == "toggle") {
                            logDebug("frameView: SWITCH")
                            // Toggle rows ignore the type table and always use SettingsTransform
                            // with 12.
                            val transform = SettingsTransform(fragment.requireContext(), 12)
                            val switchView = SwitchView(fragment.requireContext(), null)
                            // The checked state is set before any checked-change listener is
                            // attached below, so this first update cannot trigger that listener.
                            switchView.updateChecked(transform,settingsViewModel,settingItem)
                            switchView.titleView.text = transform.getTitle(settingsViewModel, settingItem as Map<String, Any>)
                            // The click listener goes on the whole row view, while the
                            // checked-change listener goes on the inner switch.
                            switchView.setOnClickListener(SettingsClickListener(transform, settingsViewModel, settingItem, switchView, 2))
                            settingsLiveData.observe(
                                fragment.viewLifecycleOwner,
                                SettingsChangeObserver(switchView, settingsViewModel, settingItem, transform, 1)
                            )
                            val toggle = switchView.switchView
                            val settingsActivity = fragment.activity as? SettingsBaseActivity
                            // The checked-change listener is attached only when the host is a
                            // SettingsBaseActivity whose checkInternet returns true at build time;
                            // otherwise the switch has none.
                            if (settingsActivity != null && settingsActivity.checkInternet()) {
                                toggle.setOnCheckedChangeListener(
                                    SwitchCheckedChangeListener(toggle, transform, settingsViewModel, settingItem)
                                )
                            } else if (settingsActivity == null) {
                                DynamicSettingsInitializer.getAppTunnel()
                            }

                            fragment.linearLayout.addView(switchView)

                        } else if (settingItem["type"] == "text") {
                            logDebug("frameView: TEXT")
                            // HelpView builds itself from the fragment, view model, transform and
                            // map, as InteractiveTextView does.
                            val viewObject = HelpView(fragment, settingsViewModel, transform, settingItem)
                            fragment.linearLayout.addView(viewObject)
                        }
                    }
                }
            }
        }

        (activity as? SettingsBaseActivity)?.apply {
            // Only the bottom screen, with no back stack entries, uses the model's save type; for
            // example, a child screen opened with one entry on the stack gets Back.
            this@SettingsFragment.actionBarSaveType = if(supportFragmentManager.backStackEntryCount == 0) {
                this@SettingsFragment.settingsDataModel.getActionBarSaveType()
            }else {
                DialogAction.Back
            }
            // The title is localized from the model, and the chosen save type is passed along so
            // the toolbar and the options menu agree.
            setupToolbar(
                StringUtil.getLocalizedString(requireContext(), this@SettingsFragment.settingsDataModel.title, null),
                actionBarSaveType = this@SettingsFragment.actionBarSaveType
            )
            showContent()
        }
    }

    /**
     * Shows the error toast and removes this fragment; commit schedules the transaction, so the
     * caller must return itself to stop its own work.
     */
    fun closeWithError() {
        Toast.makeText(activityContext, getString(R.string.ds_error_message), Toast.LENGTH_SHORT).show()
        activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    override fun onAttach(context: Context) {
         super.onAttach(context)
        // Stored for use in onCreate, closeWithError and the menu code, which run after attach.
        activityContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager adds the returned view to its
        // container.
        return inflater.inflate(R.layout.ds_fragment_settings, container, false)
    }

    /**
     * Releases every row that is an AccessoryView before the view hierarchy is torn down by
     * super.onDestroyView.
     */
    override fun onDestroyView() {
        viewController.apply {
            (owner as SettingsFragment).linearLayout.children.forEach { view ->
                if (view is AccessoryView) {
                    // Rows that are AccessoryView are cast to ViewWithAccessory for release; the
                    // cast throws ClassCastException if a row is one but not the other.
                    val viewItem = view as ViewWithAccessory<*>
                    viewItem.release()
                }
            }
        }
        menuController.apply {
            val menuScrollDownToDate = thirdParam
            for (index in 0 until menuScrollDownToDate.size()) {
                menuScrollDownToDate.keyAt(index)
                if (menuScrollDownToDate.valueAt(index).first == "sync") {
                    // menu entries are stored without a bound transform, so there is nothing to release
                }
            }
        }
        super.onDestroyView()
    }

    /**
     * Rebuilds the menu from scratch and refills the helper's id-keyed maps that
     * onOptionsItemSelected reads.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val menuAction = actionBarSaveType
       with(menuController) {
            firstParam.logDebug("Framing Menu")
            // Clearing the menu and both maps first stops a rebuild from keeping items or ids from
            // an earlier pass.
            menu.clear()
            thirdParam.clear()
            secondParam.clear()
            if(hasSearch) {
                firstParam.logDebug("Added Search option in menu")
                // Id 99 is the value onOptionsItemSelected checks to start the search screen.
                val searchItem = menu.add(0,99, 65536, "")
                searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                searchItem.setIcon(R.drawable.search)
                // The search icon is tinted using the helper's fourthParam as the Context.
                searchItem.icon?.setTint(ContextCompat.getColor(fourthParam as Context, R.color.ds_black))
            }
            if(menuAction == DialogAction.CancelConfirm) {
                // Cancel and confirm items are added only for the CancelConfirm save type set in
                // onViewCreated.
                MenuHelpers.addCancelConfirmItems(menu, activityContext)
            }
            settingsDataModel.menuItems?.let { menuItems ->
                for (menuItem in menuItems) {
                    // A fresh generated id per entry is the key into both maps, which links a
                    // tapped item back to its map.
                    val screenshot = View.generateViewId()
                    // Only an explicit true for "shownOnBar" puts the item on the bar; a missing
                    // or non-Boolean value keeps it in the overflow.
                    val showBar = if((menuItem["shownOnBar"] as? Boolean) == true) {
                        MenuItem.SHOW_AS_ACTION_ALWAYS
                    }else {
                        MenuItem.SHOW_AS_ACTION_NEVER
                    }
                    val type2 = settingsViewModel.getTransformType(menuItem) ?: "menuDefault"
                    // The cast to MenuAction throws ClassCastException if the helper returns
                    // another kind of transform; bar titles are upper-cased, overflow titles are
                    // not.
                    val titleText = (menuController.bindTransform(
                        activityContext,
                        type2
                    ) as MenuAction).getTitle(settingsViewModel, menuItem as Map<String, Any>).run {
                        if(showBar == MenuItem.SHOW_AS_ACTION_ALWAYS) {
                            uppercase(Locale.getDefault())
                        }else {
                            this
                        }
                    }
                    // The icon is looked up from the entry's transform type, with "default" as
                    // fallback rather than "menuDefault".
                    val iconType = settingsViewModel.getTransformType(menuItem) ?: "default"
                    // the icon is looked up by name; 0 means no icon matched
                    var iconNumb = 0
                    for (candidate in IntEnumHelpers.b(14)) {
                        if (iconType == ConstantMappers.getIconName(candidate)) {
                            iconNumb = candidate
                            break
                        }
                    }

                    // No match gives 0, and the positive check below then leaves the item without
                    // an icon.
                    val finalIcon: Int = if (iconNumb != 0) ConstantMappers.getIconResId(iconNumb) else 0

                    menu.add(0, screenshot, 0, titleText).apply {
                        setShowAsAction(showBar)
                        if (finalIcon > 0) {
                            setIcon(finalIcon)
                            icon?.setTint(ContextCompat.getColor(activityContext, R.color.ds_black))
                        }
                    }
                    // secondParam keeps the whole map for selection; thirdParam keeps the
                    // transform type paired with null.
                    secondParam.put(screenshot, menuItem)
                    thirdParam.put(screenshot, Pair(type2, null))
                }
            } ?: menuController.firstParam.logError("Menu items are Null", null)
            // now we have built the menu, we need to build the listeners
            for (index in 0 until menu.size()) {
                val item= menu.getItem(index)
                item?.let {
                    activity?.let {
                        // first find the menu item
                        val menuData =
                            (menuController.thirdParam).get(item.itemId)
                        if (menuData != null) {
                            val transformType = menuData.first
                            // The helper builds the transform for the stored type and casts it to
                            // MenuAction, which throws ClassCastException on a mismatch.
                            menuController.bindTransform(
                                requireContext(),
                                transformType
                            ) as MenuAction

                            // a sync transform cannot serve as a menu listener
                            if (transformType == "sync") {
                                menuController.firstParam.logDebug("Sync transform is not used as a menu listener")
                            }
                            menuController.firstParam.logError("No listener available for $transformType", null)
                        } else {
                            menuController.firstParam.logError( "menuData is null", null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles search, known menu types and child navigation; it returns true for every item, so
     * each selection counts as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The lookup gives null for the search item and for cancel or confirm items, since only
        // model menu entries are stored.
        val selectedMenuItem = menuController.secondParam.get(item.itemId)
        val activity = activity as? SettingsBaseActivity
        // Nothing runs unless the host is a SettingsBaseActivity and checkInternet returns true.
        if(activity?.checkInternet() == true) {
            if(itemId == 99) {
                MenuLogger.logger.logDebug("User clicked on search")
                val intent = Intent(requireContext(), SettingsSearchActivity::class.java).apply {
                    val bundle = Bundle()
                    // The parcel goes in under the search key, and that bundle is wrapped in the
                    // intent extra under the same key the fragment arguments use.
                    bundle.putParcelable("SETTINGS_SEARCH_DATA_BUNDLE", settingsViewModel.settingsDataModel)
                    putExtra("SETTINGS_DATA_MODEL_BUNDLE", bundle)
                }
                this.requireActivity().startActivity(intent)
            }else {

                // Type-specific handling runs first, then navigation to child settings follows for
                // every non-null selected map, whatever its type.
                selectedMenuItem?.let { selectedItem ->
                    settingsViewModel.getTransformType(selectedItem)?.apply {
                        // For "removeDevice" and "sync" the menu controller gives the transform of
                        // that type.
                        when (this) {
                            "removeDevice" -> {
                                TransformLogger.logger.logDebug("handleDeviceRemoval")
                                menuController.bindTransform(
                                    requireContext(),
                                    this
                                ) as MenuRemoveDeviceTransform
                            }
                            "sync" -> {
                                TransformLogger.logger.logDebug("handleSyncDevice")
                                menuController.bindTransform(
                                    requireContext(),
                                    this
                                ) as MenuDeviceSyncTransform
                            }
                            "manageValmeRel" -> {
                                TransformLogger.logger.run {
                                    logDebug("handleManageDevice:")
                                    // The tunnel receives the selected transform type string
                                    // before the missing-transform error is logged.
                                    DynamicSettingsInitializer.getAppTunnel().onTransformSelected(
                                        requireContext(),
                                        this@apply
                                    )
                                    logError("handleManageDevice: Manage Device transform not found.", null)

                                }
                            }
                            else -> {
                                MenuLogger.logger.logError("No custom action defined for menu transform type $this", null)
                            }
                        }
                    }
                    // The child is resolved from the selected map by the view model and handed to
                    // the bridge together with this fragment.
                    SettingsBridge.navigateToChildSettings(this@SettingsFragment, settingsViewModel, selectedItem, settingsViewModel.getChild(selectedItem))
                }
                ?: run {
                    // Cancel and confirm items reach this branch because they have no stored map.
                    MenuLogger.logger.logError("Menu UI Composition is null", null)
                }
            }
        }else if(activity == null) {
            DynamicSettingsInitializer.getAppTunnel()
        }
        return true
    }

}
