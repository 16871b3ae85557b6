/*
 * Routes a View click to one of sixteen numbered handlers (kinds 0 through 15) or, for any other
 * kind value, to an image-picker handler; the constructor's kind decides which branch runs on
 * every click. The three untyped slots owner, first and second are set once at construction, and
 * each branch casts them to the types it needs, so the creator must fill them in that branch's
 * order. The handlers cover settings navigation, device message dialogs, software update launch,
 * explore search results, watch face selection, device scan selection, button dialogs, dive
 * privacy editing, consent dialogs, find-my-device, row loading state and photo selection.
 */
package app.clicks

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import analytics.AnalyticEvent
import analytics.AnalyticsParameter

import app.accessibility.isResumed
import app.adapter.ItemMover
import app.badges.UiLambdas
import app.click.HolderOwner
import app.click.ImageSelectionListener
import app.click.ImageMediaViewHolder
import app.consent.ui.TermsAndPolicyClicked
import app.controlsmenu.ControlsMenuDataLoader
import app.devices.FindMyDeviceTransform
import app.devices.SwitchLambda
import app.devicesettings.DeviceView
import app.dive.callbacks.FenveTixRowFilterAction
import app.dive.util.CommonUtils
import com.garmin.android.apps.dive.R
import connection.ConnectionUtils
import app.dive.util.UpdateDataMapper
import app.explore.model.PelsaLin2
import app.explore.model.HereExploreListItem
import app.explore.model.HereSuggestionHistoryRecord
import app.explore.model.PoiHistoryRecord
import app.explore.model.ScoredItem
import app.explore.model.SearchTextHistoryRecord
import app.explore.model.SiteListItem
import app.imagegrid.PhotoGridDelegate
import app.rowstate.RowStateController
import app.log.TransformLogger
import app.settings.bridge.SettingsBridge
import app.settings.ui.SingleLabelAccessoryView
import app.settings.ui.SingleLabelClickHelper
import app.settings10.UserDialogsHelper
import app.settings3.DynamicSettingsInitializer
import app.ui.actionbar.RowType
import app.ui.adapters.ModelViewHolder
import app.util2.DynamicSettingsLogger
import consent.repository.ConsentUserOption
import explore.drawer.compose.PelsaLinListDelegate
import explore.drawer.compose.ExploreListViewHolder
import settings.list.SettingsAdapter
import messages.Message2
import watchface.WatchFaceGridItem

import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.here.AutosuggestResult
import com.garmin.android.apps.dive.ui.common.ButtonConfig
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.common.ItemConfig
import com.garmin.android.apps.dive.ui.common.ScannedDeviceModel
import com.garmin.android.apps.dive.ui.common.ScanningViewHolderFactory
import com.garmin.android.apps.dive.ui.common.TitleSubtitleRow
import com.garmin.android.apps.dive.ui.common.ImageUploadView
import com.garmin.android.apps.dive.ui.common.images.grid.GridImageViewHolder
import com.garmin.android.apps.dive.ui.common.images.grid.SelectableImage
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.android.apps.dive.ui.explore.DrawerListData
import com.garmin.android.apps.dive.ui.explore.ExploreAnalyticUtil.ExploreAnalyticAttribute
import com.garmin.android.apps.dive.ui.explore.NearbySitesSearchState
import com.garmin.android.apps.dive.ui.explore.drawer.ExploreSearchListFragment
import com.garmin.android.apps.dive.ui.home.CardDiveDetails
import com.garmin.android.apps.dive.ui.home.DiveDetailCardView
import com.garmin.android.apps.dive.ui.more.developer.DevConsentActivity
import com.garmin.android.apps.dive.ui.more.developer.TitleSubtitleAdapter
import com.garmin.android.apps.dive.ui.profile.devices.software.BleUpdateActivity
import com.garmin.android.apps.dive.ui.profile.devices.software.SoftwareCheckActivity
import com.garmin.android.apps.dive.ui.wizard.WizardViewModel
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import com.garmin.android.apps.dive.util.consent.ConsentData
import com.garmin.android.consent.ui.ConsentDeleteDataConfirmFragment
import com.garmin.android.consent.ui.ConsentViewFragment
import com.garmin.android.consent.ui.ConsentViewModel
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.presenter.BrabeZoMenuActivity
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.model.ControlsData
import com.garmin.androiddynamicsettings.app.features.controlsmenu.unboundedcontrolsupport.presenter.ControlsMenuActivity
import com.garmin.androiddynamicsettings.app.features.wifi.presenter.SavedNetworksActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.androiddynamicsettings.app.viewmodel.SettingsViewModel
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment

import java.text.NumberFormat

/**
 * Shared click listener; [kind] selects which of the click actions runs on [owner], [first] and [second].
 */
class ClickDispatcher(val owner: Any?, val first: Any?, val second: Any?, val kind: Int) : View.OnClickListener {
    /**
     * Puts the message in first and the fragment in second, the order the kind 4 branch casts them
     * back in.
     */
    constructor(owner: DeviceView, fragment: SettingsDeviceFragment, message: String) : this(owner, message, fragment, 4)

    /** The icon of a watch face row: kind 7 reports the tap to the adapter's settings. */
    constructor(item: WatchFaceGridItem, adapter: SettingsAdapter, originImageView: AppCompatImageView) :
        this(item, adapter, originImageView, 7)

    /**
     * The view argument is only read by kind 9; every other branch works only from the stored
     * slots, so a null view does not stop them.
     */
    override fun onClick(view: View?) {
        // A slot holding the wrong type for the chosen kind makes the cast in that branch throw
        // ClassCastException at click time, not at construction.
        when (kind) {
            // Hands the string in first and the listener in second to the owner's handle method;
            // nothing else happens here.
            0 -> {
                (owner as ActivityAction).handle(first as String, second as ActionListener)
            }
            // Reports a tap on an existing image thumbnail; when the owner has no listener the
            // click is silently ignored.
            1 -> {
                val listener = (owner as HolderOwner).listener
                if (listener != null) {
                    // The holder's adapterPosition is read at click time, so it reflects the row's
                    // current place in the adapter, not where it was bound.
                    val holder = first as ImageMediaViewHolder
                    (listener as ImageSelectionListener).onImageClicked(
                        holder.adapterPosition,
                        holder.thumbnailView as ImageView,
                        (second as ImageMedia).imageUUID,
                        false
                    )
                }
            }
            // Same listener path as kind 1, but for the upload tile: the upload view itself is
            // passed as the shared view and the final flag is true instead of false.
            2 -> {
                val listener = (owner as HolderOwner).listener
                if (listener != null) {
                    // An upload tile has no url yet.
                    (listener as ImageSelectionListener).onImageClicked(
                        (first as GenericViewHolder).adapterPosition,
                        second as ImageUploadView,
                        "",
                        true
                    )
                }
            }
            // Settings row click: the target is chosen in a fixed order of precedence, external
            // setting first, then child options, then a section, then a custom navigation entry,
            // and only the first non-null one is used.
            3 -> {
                val fragment = owner as Fragment
                val model = first as SettingsViewModel
                val options = second as Map<String, Any?>
                val baseActivity = fragment.activity as? SettingsBaseActivity
                // Because of the short-circuit, checkInternet is never called when the fragment's
                // activity is not a SettingsBaseActivity, and that case falls into the no-internet
                // branch below.
                if (baseActivity != null && baseActivity.checkInternet()) {
                    val external = model.getExternal(options)
                    if (external != null) {
                        TransformLogger.logger.debug("setSingleLabelClickListener: External $external clicked.")
                        SettingsBridge.openExternalSetting(external, options, model, fragment)
                    } else {
                        val child = model.getChild(options)
                        if (child != null) {
                            TransformLogger.logger.debug("setSingleLabelClickListener: Children Options clicked.")
                            SettingsBridge.navigateToChildSettings(fragment, model, options, child)
                        } else {
                            val section = model.getSection(options)
                            if (section != null) {
                                TransformLogger.logger.debug("setSingleLabelClickListener: Section $section clicked.")
                                SettingsBridge.openSettingsSection(fragment, section)
                            } else {
                                // Custom navigation target is read from options["navigation"]["custom"].
                                val navigation = options["navigation"] as? Map<*, *>
                                // If options has no "navigation" map or it has no "custom" key,
                                // custom is null and the click does nothing beyond this debug
                                // line.
                                val custom = navigation?.get("custom")?.toString()
                                model.logger.debug("getCustom: $custom")
                                if (custom != null) {
                                    TransformLogger.logger.debug("setSingleLabelClickListener: Custom $custom clicked.")
                                    DynamicSettingsLogger.logger.info("setSingleLabelClickListener: Custom $custom")
                                    val activity = fragment.activity
                                    if (activity != null) {
                                        val dataModel = model.settingsDataModel
                                        // Custom values are matched exactly; "controls",
                                        // "controlsBounded" and "wifi" each open a dedicated
                                        // screen, and any other non-null value opens the generic
                                        // SettingsActivity.
                                        if (custom == "controls") {
                                            val intent = Intent(activity, ControlsMenuActivity::class.java)
                                            // A missing or non-list "controlsMenuList" value
                                            // yields an empty controls list, which is still sent
                                            // to the activity.
                                            val menuList = dataModel.getDataValue("controlsMenuList") as? List<*>
                                            val controls = ArrayList<ControlsData>()
                                            if (menuList != null) {
                                                for (entry in menuList as List<Map<*, *>>) {
                                                    // Each entry is read leniently: a non-string id
                                                    // becomes an empty string, an index such as 3 or "3"
                                                    // becomes 3 while "x" or a missing index becomes
                                                    // null, and a non-Boolean required becomes null.
                                                    val id = entry["id"] as? String ?: ""
                                                    val index = entry["index"]?.toString()?.toIntOrNull()
                                                    val required = entry["required"] as? Boolean
                                                    controls.add(ControlsData(id, index, required))
                                                }
                                            }
                                            // Both controls screens receive their menu under the
                                            // same extra key and are started with the same request
                                            // code, so the result handler must accept either
                                            // screen.
                                            intent.putExtra("SETTINGS_CONTROLS_MENU_BUNDLE", controls)
                                            intent.putExtra("VIEW_ATTR_BUNDLE", model.getNavigationAttribute(options))
                                            activity.startActivityForResult(intent, 9631)
                                        } else if (custom == "controlsBounded") {
                                            val intent = Intent(activity, BrabeZoMenuActivity::class.java)
                                            val menuList = dataModel.getDataValue("controlsMenuList") as? List<*>
                                            // Unlike the "controls" branch, parsing of the raw
                                            // menu list is left to ControlsMenuDataLoader.
                                            intent.putExtra("SETTINGS_CONTROLS_MENU_BUNDLE", ControlsMenuDataLoader.parseMenu(menuList))
                                            intent.putExtra("VIEW_ATTR_BUNDLE", model.getNavigationAttribute(options))
                                            activity.startActivityForResult(intent, 9631)
                                        } else if (custom == "wifi") {
                                            // The wifi screen is started without a result request
                                            // and gets no extras.
                                            activity.startActivity(Intent(activity, SavedNetworksActivity::class.java))
                                        } else {
                                            activity.startActivity(Intent(activity, SettingsActivity::class.java))
                                        }
                                    } else {
                                        // Reached only when the fragment is no longer attached to
                                        // an activity; requireContext will itself throw if the
                                        // fragment has no context either.
                                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_generic), Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // This call's return value is not used; only its side effects, if any, matter
                    // here.
                    if (baseActivity == null) {
                        DynamicSettingsInitializer.getAppTunnel()
                    }
                    // The same error is logged whether the activity is missing or the connectivity
                    // check failed.
                    TransformLogger.logger.error("No internet", null)
                }
            }
            // Device message dialog: the title, button text and body are all resolved from the
            // device view's context, with the message inserted into the body text.
            4 -> {
                val deviceView = owner as DeviceView
                val message = first as String
                val title = deviceView.context.getString(R.string.device_message_dialog_title)
                val notNow = deviceView.context.getString(R.string.device_dialog_not_now)
                val context = deviceView.context
                val deviceName = deviceView.context.getString(R.string.device_message_dialog_device_name)
                // The body string is formatted with two arguments, the message first and the
                // device name second, matching the order of its placeholders.
                val text = context.getString(R.string.device_message_dialog_text, message, deviceName)
                val activity = (second as SettingsDeviceFragment).activity
                // The dialog is only shown while the hosting activity is resumed; otherwise the
                // click does nothing and no dialog is stored.
                if (activity != null && activity.isResumed()) {
                    val dialog = UserDialogsHelper.showConfirmDialog(deviceView.context, title, text, Pair(notNow, SwitchLambda(9)))
                    // Keeping the dialog on the device view lets that view reach it later, for
                    // example to dismiss it.
                    deviceView.dialog = dialog
                    dialog.show()
                }
            }
            // Starts the BLE update screen from the software check screen, passing the device
            // record and the update data mapped from the message.
            5 -> {
                val updateData = UpdateDataMapper.toUpdateData(second as Message2)
                val activity = owner as SoftwareCheckActivity
                val intent = Intent(activity, BleUpdateActivity::class.java)
                intent.putExtra("DeviceRecordKey", first as DeviceRecord)
                intent.putExtra("UpdatesKey", updateData)
                activity.startActivity(intent)
            }
            // Explore search result click: the tapped row is looked up in the adapter and then
            // handled by its concrete type.
            6 -> {
                val holder = first as ExploreListViewHolder
                // bindingAdapterPosition is read at click time; a row whose item is not a
                // SiteListItem makes the click throw instead of being ignored.
                val item = (owner as ItemMover).adapter.getItem(holder.bindingAdapterPosition) as? SiteListItem
                    ?: throw IllegalStateException("Item must be ExploreListItemData")
                // The explore fragment is reached through the delegate's dependency, so that
                // dependency must be an ExploreSearchListFragment.
                val fragment = (second as PelsaLinListDelegate).dependency.target as ExploreSearchListFragment
                // A PelsaLin2 item is acted on only if it is also a ThinPelsaLin; otherwise the
                // click does nothing.
                if (item is PelsaLin2) {
                    val site = item as? ThinPelsaLin
                    if (site != null) {
                        fragment.onLocationSelected?.invoke(site)
                        // The result-click analytics event is sent only when the current results
                        // are not the nearby-sites search state, so nearby taps still select the
                        // site but are not reported.
                        if (fragment.viewModel.sitesFlow.value.resultsType !is NearbySitesSearchState) {
                            val parameter = AnalyticsParameter(ExploreAnalyticAttribute.ResultClickEvent.value, true)
                            com.bumptech.glide.CommonHelpers.logAnalyticsEvent(
                                AnalyticEvent("ExploreEvent", listOf(parameter)),
                                AnalyticsManager.Destination.Firebase
                            )
                        }
                    }
                } else if (item is ScoredItem) {
                    // History records are checked in order: a POI record selects a tag, a text
                    // record refills and unfocuses the search field, and a suggestion record
                    // reapplies its parsed suggestion.
                    if (item is PoiHistoryRecord) {
                        fragment.onTagSelected?.invoke(item)
                        fragment.trackResultClick()
                    } else if (item is SearchTextHistoryRecord) {
                        fragment.mSearchField.setText(item.searchText)
                        fragment.mSearchField.clearFocus()
                        fragment.trackResultClick()
                    } else if (item is HereSuggestionHistoryRecord) {
                        // A suggestion record whose parsed value is null is ignored, and unlike
                        // the other history records it does not call trackResultClick.
                        val value = item.parsedJson.value as AutosuggestResult?
                        if (value != null) {
                            fragment.applySuggestion(value)
                        }
                    } else {
                        // Any other ScoredItem subtype, or any other SiteListItem type below,
                        // throws rather than being silently skipped.
                        throw NoWhenBranchMatchedException()
                    }
                } else if (item is HereExploreListItem) {
                    fragment.applySuggestion(item.data)
                } else {
                    throw NoWhenBranchMatchedException()
                }
            }
            // Watch face tile tap: selecting the already selected face does nothing.
            7 -> {
                val gridItem = owner as WatchFaceGridItem
                if (!gridItem.isSelected) {
                    val adapter = first as SettingsAdapter
                    val context = (second as AppCompatImageView).context
                    // The view update is keyed by the row type, the adapter's section and the
                    // tapped item's index, using the icon view's context.
                    adapter.settingsViewModel.updateViews(context, RowType.WATCH_FACE_GRID, adapter.sectionId, gridItem.index, UiLambdas(26))
                }
            }
            // Scan list tap: the tapped scanned device is passed to the wizard as its step data
            // and the wizard moves forward.
            8 -> {
                val holder = first as ModelViewHolder
                val item = (owner as ItemMover).adapter.getItem(holder.bindingAdapterPosition) as? ScannedDeviceModel
                    ?: throw IllegalStateException("Item must be ScannedDeviceModel")
                val scanner = (second as ScanningViewHolderFactory).scanner
                // The wizard step reads the chosen device under the "selectedDeviceKey" key.
                val arguments = mapOf("selectedDeviceKey" to item.displayedDevice)
                val direction = WizardViewModel.WizardDirection.Forward
                scanner.fragment.applyStepData(arguments, direction)
            }
            // Dialog button tap: the owner config supplies the action and the second config
            // decides whether the dialog closes afterwards.
            9 -> {
                val onClick = (owner as ButtonConfig).onClick
                val dialog = first as ButtonDialog
                // The button action needs a view, so with a null view it is skipped, but dismissal
                // below still happens.
                if (view != null) {
                    onClick?.invoke(view)
                }
                if ((second as ButtonConfig).dismissOnClick) {
                    dialog.dismiss()
                }
            }
            // Opens the privacy editor for a dive card; a card whose context is not a
            // FragmentActivity, a dive without an id or a missing privacy type makes the tap do
            // nothing.
            10 -> {
                val activity = (owner as DiveDetailCardView).context as? FragmentActivity
                val fragmentManager = activity?.supportFragmentManager
                if (fragmentManager != null) {
                    val diveId = (first as CardDiveDetails).diveId
                    if (diveId != null) {
                        val type = second as EditPrivacyFragment.PrivacyTypeKey?
                        if (type != null) {
                            val privacyFragment = EditPrivacyFragment()
                            val bundle = Bundle()
                            // The fragment reads its mode, privacy type and dive id from these
                            // three arguments, so the key names must match what
                            // EditPrivacyFragment expects.
                            bundle.putSerializable("StateKey", EditPrivacyFragment.ResultType.FenveTixSaveResult)
                            bundle.putSerializable("PrivacyTypeKey", type)
                            bundle.putSerializable("DiveActivityIdKey", diveId)
                            privacyFragment.arguments = bundle
                            privacyFragment.show(fragmentManager, "EditFenveTixPrivacyFragment")
                        }
                    }
                }
            }
            // Developer consent row: asks to revoke a consent that is currently opted in, or to
            // grant one that is not.
            11 -> {
                val binder = (owner as TitleSubtitleAdapter).clickListener
                val data = first as ConsentData
                // Any user option other than OPT_IN, including none, is treated as not opted in
                // and offers to grant.
                val optedIn = data.state.userOption == ConsentUserOption.OPT_IN
                val title = if (optedIn) "Revoke Consent?" else "Grant Consent?"
                val activity = binder.payload as DevConsentActivity
                val dialog = ButtonDialog(activity)
                dialog.titleText = title
                // Only the first button carries an action; the second button has no onClick passed
                // here.
                dialog.setFirstButtonDefault(activity.getString(R.string.yes), onClick = FenveTixRowFilterAction(data, optedIn, activity, activity))
                dialog.setSecondButtonDefault(activity.getString(R.string.common_cancel_p08))
                dialog.show()
            }
            // Posting the URL pair to the view model's dialogData lets the fragment's observer
            // react to the terms or policy link; kind 13 does the same for the consent view
            // fragment.
            12 -> {
                (owner as ConsentDeleteDataConfirmFragment).viewModel.dialogData.value =
                    TermsAndPolicyClicked(first as String, second as String)
            }
            13 -> {
                (owner as ConsentViewFragment).viewModel.dialogData.value =
                    TermsAndPolicyClicked(first as String, second as String)
            }
            // Find-my-device row: the click is ignored unless the device is connected.
            14 -> {
                val fragment = owner as SettingsDeviceFragment
                if (ConnectionUtils.checkDeviceConnected(fragment)) {
                    val findMyDevice = first as FindMyDeviceTransform
                    val message = "setSingleLabelViewWithAccessoryClickListener: ${findMyDevice::class.simpleName}"
                    (second as SingleLabelAccessoryView).logger.logInfo(message)
                    // The accessory view is passed along so the transform can update that row.
                    findMyDevice.onFindMyDeviceClicked(fragment, second as SingleLabelAccessoryView)
                }
            }
            // Switches a row into its loading state: the right button is removed, loading is set
            // and the row is redrawn from the changed config.
            15 -> {
                val config = owner as ItemConfig
                config.rightButtonConfig = null
                config.isLoading = true
                (first as TitleSubtitleRow).setupConfig(config)
                val controller = second as RowStateController
                // Setting pending before notifyChanged means observers notified by the change
                // already see the pending state.
                controller.pending = true
                controller.notifier.notifyChanged()
            }
            else -> {
                // Photo picker tap, taken for every kind outside 0 through 15; a row whose item is
                // not a SelectableImage throws.
                val holder = first as GridImageViewHolder
                val image = (owner as ItemMover).adapter.getItem(holder.bindingAdapterPosition) as? SelectableImage
                    ?: throw IllegalStateException("Item must be SelectableImage.")
                val activity = (second as PhotoGridDelegate).listener.hostActivity
                // With a single-image limit the tap finishes at once with that image, with no
                // toggling.
                if (activity.maxSelection == 1) {
                    activity.finishWithImages(arrayListOf(image.pickedImage))
                } else if (image.selectedIndex != null) {
                    // A tap on an already selected image (non-null selectedIndex) always deselects
                    // it, even when the limit has been reached.
                    activity.mViewModel.toggleSelection(image)
                } else if (activity.mViewModel.getSelectedImages().size < activity.maxSelection) {
                    // An unselected image is added only while fewer than maxSelection are chosen;
                    // with maxSelection 5 and 4 chosen it is added, making 5.
                    activity.mViewModel.toggleSelection(image)
                } else {
                    // With maxSelection 5 and 5 already chosen, tapping a sixth image only shows
                    // the limit message and the selection stays at 5.
                    activity.showSelectionLimitReached()
                }
                // Both counts are formatted with the default locale's integer format, so large
                // counts get that locale's digit grouping.
                val integerInstance = NumberFormat.getIntegerInstance()
                val viewModel = activity.mViewModel
                // The title is refreshed after every branch, including right after
                // finishWithImages, and shows the current count against the maximum, for example 3
                // of 5.
                activity.setTitle(
                    activity.getString(
                        R.string.multi_image_picker_selected_count,
                        integerInstance.format(Integer.valueOf(viewModel.getSelectedImages().size)),
                        NumberFormat.getIntegerInstance().format(Integer.valueOf(activity.maxSelection))
                    )
                )
            }
        }
    }
}
