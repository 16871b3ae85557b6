/*
 * Turns the attribute maps of settings-screen rows (viewAttrs) into typed values and sends row
 * changes on for processing. Most row getters parse the row id, ask settingsDataModel.getDataValue
 * for that RowType and safe-cast the answer, so a missing or mismatched value comes back as null
 * rather than throwing. buildIcon and the parse helpers read nested maps into IconInfo,
 * confirmation, empty-state and reorder-list objects. updateViews runs SettingsUpdateCoroutine in
 * viewModelScope and passes the updated response to a caller's completion. getViewState reads rows
 * from screenState, so it needs screenState to have been posted first.
 */
package com.garmin.welnonix.app.viewmodel

import welnonix.viewmodel.SettingsUpdateCoroutine
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garmin.realtimesettings.app.datalayer.SettingsDataModel
import app.accessibility.RtsLogger
import app.message.DeviceSettingsResponse
import app.accessibility.toLocalizedStringsBundle
import app.settings2.ActionConfirmationOptions
import datepicker.DatePickerMetadata
import ui.emptystate.EmptyStateViewOptions
import app.settings.picker.FloatPickerOptions
import app.heightpicker.HeightPickerOptions
import app.helpers.PairingHelper
import device.bluetooth.IconInfo
import app.welritec.IntegerInputOptions
import settings.WelriTecOptions
import kotlinx.coroutines.launch
import maps.getIntFromMap
import app.ui.actionbar.ActionType
import app.ui.actionbar.RowType
import multiselection.MultiSelectionItem
import ui.list.model.ConfirmationMessage
import ui.list.model.ReorderableListItem
import ui.list.model.ReorderableListOptions
import settings.selection.SelectionOptions
import app.settings9.SwitchOptions
import app.timeofday.TODPickerOptions as TodPickerOptions
import app.timepicker.TimePickerOptions

/**
 * Takes settingsDataModel as a constructor argument; every typed getter reads through it, and it
 * is internal so same-module code can reach it.
 */
class SettingsViewModel(
    internal val settingsDataModel: SettingsDataModel,
) : ViewModel() {
    val logger: RtsLogger = RtsLogger("SettingsViewModel")
    /**
     * Null until something posts to it; getViewState looks only at its "rows" entry.
     */
    val screenState: MutableLiveData<Map<String, Any?>?> = MutableLiveData()
    val dialogState: MutableLiveData<DeviceSettingsResponse?> = MutableLiveData()
    val navigationState: MutableLiveData<Boolean?> = MutableLiveData()
    val emptyState: MutableLiveData<Map<String, Any?>?> = MutableLiveData()

    /**
     * The rowId is parsed from the string form of viewAttrs["rowId"]; a data value that is not
     * SelectionOptions gives null.
     */
    fun getDoubleLabelSelection(viewAttrs: Map<String, Any?>): Int? {
        val rowId = PairingHelper.parseRowId(viewAttrs["rowId"]?.toString())
        val rowValue = settingsDataModel.getDataValue(RowType.DOUBLE_LABEL_SELECTION, viewAttrs, rowId) as? SelectionOptions
        return rowValue?.index
    }

    private fun getSingleLabelSelection(viewAttrs: Map<String, Any?>): Int? {
        val rowId = PairingHelper.parseRowId(viewAttrs["rowId"]?.toString())
        val rowValue = settingsDataModel.getDataValue(RowType.SINGLE_LABEL_SELECTION, viewAttrs, rowId) as? SelectionOptions
        return rowValue?.index
    }

    fun getSwitch(viewAttrs: Map<String, Any?>): Boolean? {
        // Unlike the other getters, this reads the row id with getIntFromMap rather than
        // PairingHelper.parseRowId.
        val rowIdInt = getIntFromMap("rowId", viewAttrs)
        val rowValue = settingsDataModel.getDataValue(RowType.SWITCH, viewAttrs, rowIdInt) as? SwitchOptions
        return rowValue?.value
    }

    /**
     * Both lookups run on every call, even when the double-label one already gives an answer.
     */
    fun isSelected(viewAttrs: Map<String, Any?>): Boolean {
        val doubleLabelSelection = getDoubleLabelSelection(viewAttrs)
        val singleLabelSelection = getSingleLabelSelection(viewAttrs)
        // A double-label index of -1 means no selection there, so the single-label one is used
        val selectionIndex = if (doubleLabelSelection == -1) singleLabelSelection else doubleLabelSelection
        val index = viewAttrs["index"]

        // The comparison uses equals, so it holds only for an Int of the same value, or when both
        // sides are null. Example: double -1, single 3 and index 3 give true, while a double of
        // null is used as is and the single-label value is ignored.
        return selectionIndex == index
    }

    /**
     * A missing or non-map "title" is passed to toLocalizedStringsBundle as null.
     */
    fun getTitle(viewAttrs: Map<String, Any?>) = (viewAttrs["title"] as? Map<String, Any?>).toLocalizedStringsBundle()

    /**
     * Uses the first of dataScreenIcon, watchFaceIcon and controlsMenuIcon that is a map, in that
     * order, and falls back to the plain iconSet and icon keys only when none is. In the three
     * nested branches, a missing field leaves icon null while iconSet may still be set.
     */
    fun buildIcon(viewAttrs: Map<String, Any?>): IconInfo {
        val dataScreenOptions: Map<String, Any?>? = viewAttrs["dataScreenIcon"] as? Map<String, Any?>
        val watchFaceOptions: Map<String, Any?>? = viewAttrs["watchFaceIcon"] as? Map<String, Any?>
        val controlsMenuOptions: Map<String, Any?>? = viewAttrs["controlsMenuIcon"] as? Map<String, Any?>

        var iconSet: String? = null
        var icon: String? = null

        when {
            dataScreenOptions != null -> {
                iconSet = dataScreenOptions["iconSet"] as? String

                // Here, and for the other nested counts and control, a result of -1 from
                // getIntFromMap is treated as a missing key.
                val numOfFields = getIntFromMap("numberOfFields", dataScreenOptions)
                val layoutField = dataScreenOptions["layout"] as? String
                val isPreview = dataScreenOptions["isPreview"] as? Boolean

                // Checks run in order, so only the first missing field is logged.
                when {
                    numOfFields == -1 -> {
                        logger.logWarning("buildDataScreenIcon: numOfFields is missing from dataScreenOptions...")
                    }
                    layoutField == null -> {
                        logger.logWarning("buildDataScreenIcon: layoutField is missing from dataScreenOptions...")
                    }
                    isPreview == null -> {
                        logger.logWarning("buildDataScreenIcon: isPreview flag is missing from dataScreenOptions...")
                    }
                    else -> {
                        // Example: numberOfFields 3, layout "A" and isPreview true give
                        // "DATA_SCREEN_3_FIELD_A_PREVIEW". Layout "NONE" with isPreview false
                        // gives "DATA_SCREEN_3_FIELD".
                        val builder = StringBuilder("DATA_SCREEN_").append(numOfFields).append("_FIELD")
                        if (layoutField != "NONE") {
                            builder.append("_")
                            builder.append(layoutField)
                        }
                        if (isPreview) {
                            builder.append("_PREVIEW")
                        }
                        icon = builder.toString()
                    }
                }
            }
            watchFaceOptions != null -> {
                iconSet = watchFaceOptions["iconSet"] as? String

                val numOfComplications = getIntFromMap("numberOfComplications", watchFaceOptions)
                val layoutStyle = watchFaceOptions["layoutStyle"] as? String
                val isPreview = watchFaceOptions["isPreview"] as? Boolean

                when {
                    numOfComplications == -1 -> {
                        logger.logWarning("buildWatchFaceIcon: numOfComplications is missing from watchFaceOptions...")
                    }
                    layoutStyle == null -> {
                        logger.logWarning("buildWatchFaceIcon: layoutStyle is missing from watchFaceOptions...")
                    }
                    isPreview == null -> {
                        logger.logWarning("buildWatchFaceIcon: isPreview flag is missing from watchFaceOptions...")
                    }
                    else -> {
                        // Example: numberOfComplications 2, layoutStyle "NONE" and isPreview true
                        // give "WATCHFACE_2_COMPLICATION_PREVIEW".
                        val builder = StringBuilder("WATCHFACE_").append(numOfComplications).append("_COMPLICATION")
                        if (layoutStyle != "NONE") {
                            builder.append("_")
                            builder.append(layoutStyle)
                        }
                        if (isPreview) {
                            builder.append("_PREVIEW")
                        }
                        icon = builder.toString()
                    }
                }
            }
            controlsMenuOptions != null -> {
                iconSet = controlsMenuOptions["iconSet"] as? String

                val controlInt = getIntFromMap("control", controlsMenuOptions)
                if (controlInt != -1) {
                    // The control number becomes the icon name in decimal, so control 7 gives "7".
                    icon = controlInt.toString()
                } else {
                    logger.logWarning("buildControlsMenuIcon: control is missing from controlsMenuOptions...")
                }
            }
            else -> {
                // The "BASE" default applies only in this branch; the nested branches leave
                // iconSet null when their map lacks it.
                iconSet = (viewAttrs["iconSet"] as? String) ?: "BASE"
                icon = viewAttrs["icon"] as? String
            }
        }

        return IconInfo(iconSet, icon)
    }

    /**
     * rowValue is passed through unchanged. The row id and type go with it, so the coroutine can
     * tell which row changed.
     */
    fun updateViews(
        context: Context,
        viewType: RowType,
        rowId: Int,
        rowValue: Any?,
        completion: (Map<String, Any?>?) -> Any?
    ) {
        logger.logDebug("updateAndNotifyObservers:Updating views")
        // The update runs in viewModelScope, so completion runs on the main dispatcher. It is
        // never called if the ViewModel is cleared before the update finishes. The response goes
        // to dialogState, whose observer acts on its invalidate and exit flags.
        viewModelScope.launch {
            // The object is built with the callback and then invoked at once by the trailing ().
            // The cast checks only that updatedSettingsResponse is a Map or null, not its key and
            // value types.
            SettingsUpdateCoroutine(this@SettingsViewModel, context, viewType, rowId, rowValue) {
                @Suppress("UNCHECKED_CAST")
                completion(it.updatedSettingsResponse as Map<String, Any?>?)
            }()
        }
    }

    /**
     * Same lookup pattern as the selection getters: parse the row id, fetch by RowType and
     * safe-cast, with null when the types do not match.
     */
    fun getFloatPicker(viewAttrs: Map<String, Any?>): FloatPickerOptions? =
        settingsDataModel.getDataValue(RowType.FLOAT_PICKER, viewAttrs, PairingHelper.parseRowId(viewAttrs["rowId"]?.toString())) as? FloatPickerOptions

    fun getIntegerInput(viewAttrs: Map<String, Any?>): IntegerInputOptions? =
        settingsDataModel.getDataValue(RowType.INTEGER_INPUT, viewAttrs, PairingHelper.parseRowId(viewAttrs["rowId"]?.toString())) as? IntegerInputOptions

    /**
     * Helpers that read only the map they are given and no ViewModel state.
     */
    companion object {

        /**
         * Returns null only when "confirmation" is absent or not a map; each of the four texts may
         * get a null map.
         */
        fun parseConfirmation(viewAttrs: Map<String, Any?>): ActionConfirmationOptions? {
            val confirmation = viewAttrs["confirmation"] as? Map<String, Any?> ?: return null

            return ActionConfirmationOptions(
                title = (confirmation["title"] as? Map<String, Any?>).toLocalizedStringsBundle(),
                message = (confirmation["message"] as? Map<String, Any?>).toLocalizedStringsBundle(),
                positiveText = (confirmation["positiveText"] as? Map<String, Any?>).toLocalizedStringsBundle(),
                negativeText = (confirmation["negativeText"] as? Map<String, Any?>).toLocalizedStringsBundle()
            )
        }

        fun getType(viewAttrs: Map<String, Any?>) = viewAttrs["type"] as? String

        fun getRowId(viewAttrs: Map<String, Any?>): Int? {
            val rowIdInt = getIntFromMap("rowId", viewAttrs)
            // Negative ids, including the -1 used for a missing key, become null, while 0 is kept.
            return if (rowIdInt >= 0) rowIdInt else null
        }

        fun getDestCompositionId(viewAttrs: Map<String, Any?>): Int? {
            // Only a Long is accepted, so an Int stored here gives null. toInt keeps the low 32
            // bits, so 5L gives 5.
            return ((viewAttrs["linkOptions"] as? Map<String, Any?>)?.get("destCompositionId") as? Long)
                ?.toInt()
        }

        fun getDestPage(viewAttrs: Map<String, Any?>): String? {
            return (viewAttrs["linkOptions"] as? Map<String, Any?>)?.get("destPage") as? String
        }

        fun getSelectionOptions(viewAttrs: Map<String, Any?>): Map<String, Any?>? {
            return (viewAttrs["linkOptions"] as? Map<String, Any?>)?.get("selectionOptions") as? Map<String, Any?>
        }

        fun getRows(viewAttrs: Map<String, Any?>): List<*>? {
            // On the JVM, List and MutableList are both java.util.List, so any list passes this
            // cast. The same holds for getMenuItems.
            return getSelectionOptions(viewAttrs)?.get("rows") as? MutableList<*>
        }

        fun getMenuItems(viewAttrs: Map<String, Any?>): List<*>? {
            return getSelectionOptions(viewAttrs)?.get("menuItems") as? MutableList<*>
        }

        fun parseEmptyStateOptions(viewAttrs: Map<String, Any?>): EmptyStateViewOptions? {
            // Null when the key is absent; the texts inside may still be built from null maps.
            val emptyStateViewOptions = viewAttrs["emptyStateViewOptions"] as? Map<String, Any?> ?: return null

            return EmptyStateViewOptions(
                description = (
                    emptyStateViewOptions["description"] as? Map<String, Any?>
                    ).toLocalizedStringsBundle(),
                actionText = (
                    emptyStateViewOptions["actionText"] as? Map<String, Any?>
                    ).toLocalizedStringsBundle(),
            )
        }
    }

    fun getDatePicker(viewAttrs: Map<String, Any?>): DatePickerMetadata? =
        settingsDataModel.getDataValue(RowType.DATE_PICKER, viewAttrs, PairingHelper.parseRowId(viewAttrs["rowId"]?.toString())) as? DatePickerMetadata

    fun getTimePicker(viewAttrs: Map<String, Any?>): TimePickerOptions? =
        settingsDataModel.getDataValue(RowType.TIME_PICKER, viewAttrs, PairingHelper.parseRowId(viewAttrs["rowId"]?.toString())) as? TimePickerOptions

    fun getTodPicker(viewAttrs: Map<String, Any?>): TodPickerOptions? =
        settingsDataModel.getDataValue(RowType.TOD_PICKER, viewAttrs, PairingHelper.parseRowId(viewAttrs["rowId"]?.toString())) as? TodPickerOptions

    fun getHeightPicker(viewAttrs: Map<String, Any?>): HeightPickerOptions? =
        settingsDataModel.getDataValue(RowType.HEIGHT_PICKER, viewAttrs, PairingHelper.parseRowId(viewAttrs["rowId"]?.toString())) as? HeightPickerOptions

    fun getMultiSelectionItem(viewAttrs: Map<String, Any?>) = settingsDataModel.getDataValue(RowType.MULTI_SELECTION_ITEM, viewAttrs, PairingHelper.parseRowId(viewAttrs["rowId"]?.toString())) as? MultiSelectionItem

    /**
     * Looks up RowType.INTEGER_PICKER and casts the result to WelriTecOptions.
     */
    fun getWelriTec(viewAttrs: Map<String, Any?>): WelriTecOptions? =
        settingsDataModel.getDataValue(RowType.INTEGER_PICKER, viewAttrs, PairingHelper.parseRowId(viewAttrs["rowId"]?.toString())) as? WelriTecOptions

    /**
     * Returns the viewState of the first row in screenState whose parsed rowId equals this row's
     * id. A matched row with no string viewState gives the text "null", because a null String? is
     * turned into a string. The declared return type is nullable, but the result is never null.
     */
    fun getViewState(viewAttrs: Map<String, Any?>): String? {
        val rowId = getIntFromMap("rowId", viewAttrs)
        // Only an ArrayList is read; any other list type, or no screen state, falls through to
        // "VISIBLE".
        val rows = (screenState.value?.get("rows") as? ArrayList<*>)

        rows?.forEach { row ->
            var rowMap: HashMap<String, Any?>? = null

            try {
                // The cast checks only for HashMap, so rows held in other map types are skipped.
                rowMap = row as? HashMap<String, Any?>
            } catch (e: ClassCastException) { }

            rowMap?.let {
                val rowMapRowId = PairingHelper.parseRowId(it["rowId"].toString())

                if (rowMapRowId == rowId) {
                    return (it["viewState"] as? String).toString()
                }
            }
        }

        // Default when no row matches.
        return "VISIBLE"
    }

    /**
     * Returns null only when "reorderListOptions" is absent or not a map; missing listItems give
     * an empty list.
     */
    fun parseReorderList(viewAttrs: Map<String, Any?>): ReorderableListOptions? {
        val reorderListOptions = viewAttrs["reorderListOptions"] as? Map<String, Any?> ?: return null
        // An unchecked cast: element types are not checked here, only when each item is read
        // below.
        val listItems = reorderListOptions["listItems"] as? List<Map<String, Any?>>

        // actionType must be exactly "ADD" or "DELETE"; anything else, including a missing key,
        // maps to NONE. Each item's icon goes through buildIcon, so items may carry any of its
        // nested icon maps, and actionEnabled defaults to true.
        return ReorderableListOptions(
            groupId = getIntFromMap("groupId", reorderListOptions),
            actionType = when (reorderListOptions["actionType"].toString()) {
                "ADD" -> ActionType.ADD
                "DELETE" -> ActionType.DELETE
                else -> ActionType.NONE
            },
            deleteConfirmation = (reorderListOptions["deleteConfirmation"] as? Map<String, Any?>)?.let { confirmation ->
                ConfirmationMessage(
                    title = (confirmation["title"] as? Map<String, Any?>).toLocalizedStringsBundle(),
                    message = (confirmation["message"] as? Map<String, Any?>).toLocalizedStringsBundle(),
                    positiveText = (confirmation["positiveText"] as? Map<String, Any?>).toLocalizedStringsBundle(),
                    negativeText = (confirmation["negativeText"] as? Map<String, Any?>).toLocalizedStringsBundle()
                )
            },
            listItems = listItems?.map { item ->
                ReorderableListItem(
                    rowId = getIntFromMap("rowId", item),
                    title = (item["title"] as? MutableMap<String, Any?>).toLocalizedStringsBundle(),
                    iconInfo = buildIcon(item),
                    actionEnabled = item["actionEnabled"] as? Boolean ?: true
                )
            } ?: emptyList()
        )
    }
}
