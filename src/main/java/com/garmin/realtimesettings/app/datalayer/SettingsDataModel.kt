/*
 * Holds one settings section's UI composition (rows, menu items, title, versions) and its data
 * values as nested maps, and routes row edits to handlers chosen by row type. fetchUICompositions
 * and fetchViewValues each launch a coroutine on WelnoNixInitializer.scope that passes this model
 * to the imported fetch functions; getComposition loads and stores the composition itself. Screens
 * read per-row options through getDataValue(viewType, viewAttrs, rowId), which looks the row up in
 * dataValue["rows"] by rowId. updateDataValue sends an edit and merges the returned rows back into
 * dataValue in place, so later reads see the new state. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.garmin.realtimesettings.app.datalayer

import action.ActionRowSource
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.garmin.welnonix.app.baseviews.information.LocalizedStringsBundle
import com.garmin.welnonix.app.datalayer.VersionData
import ui.list.model.ReorderableItemChange
import ui.list.model.ReorderableItemOptions
import com.google.gson.Gson
import app.settings.doublelabel.DoubleLabelOptions
import floatvalue.FloatValueSource
import heightpicker.HeightPickerSource
import app.heightpicker.HeightValue
import app.welnonix.init.WelnoNixInitializer
import app.welritec.IntegerInputOptions
import app.welritec.IntegerInputConstants
import settings.WelriTecOptions
import welritec.WelriTecSource
import integervalue.IntegerValueSource
import json.jsonArrayToList
import app.support.SharedHelpers.Companion.jsonToMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import maps.getIntFromMap
import multiselect.MultiSelectionSource
import multiselection.MultiSelectionItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.helpers.PairingHelper.Companion.parseIntSafe
import app.helpers.PairingHelper.Companion.parseLongSafe
import reorderlist.ReorderListSource
import app.adapters.CompositionLoader
import app.message.DeviceSettingsResponse
import app.dive.helpers.DiveAppHelpers
import app.dive.helpers.DiveHelpers
import app.ui.actionbar.RowType
import selection.SelectionOptionsParser
import app.settings.fetch.SettingsDataModelCreator
import app.settings.fetch.fetchUICompositions
import app.settings.fetch.fetchViewValues
import stringvalue.StringValueSource
import information.TextOptions
import app.timeofday.TODPickerOptions as TodPickerOptions
import timeofday.TodPickerSource
import app.timepicker.TimePickerOptions
import timepicker.TimePickerSource
import app.settings9.SwitchOptions
import toggle.ToggleSource
import app.settings11.DiveSettingsTransformer
import app.accessibility.RtsLogger
import app.accessibility.toLocalizedStringsBundle
import watchface.WatchFaceGridItem
import watchface.WatchFaceGridOptions
import watchfacegrid.WatchFaceGridSource
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap

/**
 * SettingsDataModel holds the composition (view attributes, menu items and title) and the
 * data values of a settings section, and sends value updates for its rows.
 */
class SettingsDataModel() : Parcelable {
    /**
     * Handle of the coroutine launched by fetchViewValues. It is kept so a new fetch, or
     * disposeValueSingle, can cancel the one still running.
     */
    private var fetchDataValuesJob: Job? = null

    /**
     * Handle of the coroutine launched by fetchUICompositions. It is cancelled by a newer
     * composition fetch or by cancelCompositionJob.
     */
    private var fetchCompositionJob: Job? = null

    /**
     * Cancels the running data-value fetch, if any. Coroutine cancellation is cooperative, so the
     * fetch stops at its next suspension point. The job reference is kept and not cleared to null.
     */
    fun disposeValueSingle() {
        fetchDataValuesJob?.cancel()
    }

    /**
     * Cancels the running composition fetch, if any. This does not reset viewAttrs, menuItems or
     * the title already stored by an earlier fetch.
     */
    fun cancelCompositionJob() {
        fetchCompositionJob?.cancel()
    }

    /**
     * Localized title of the section. getComposition sets it only when the composition has a
     * "title" key, so a composition without one leaves the previous title in place.
     */
    private var localizedTitleBundle: LocalizedStringsBundle? = null

    /**
     * Getter for localizedTitleBundle.
     */
    fun getLocalizedTitleBundle(): LocalizedStringsBundle? {
        return localizedTitleBundle
    }

    /**
     * Setter for localizedTitleBundle.
     */
    fun setLocalizedTitleBundle(localizedTitleBundle: LocalizedStringsBundle?) {
        this.localizedTitleBundle = localizedTitleBundle
    }

    /**
     * Flag that is only stored and parcelled here. It is written as one byte, 1 or 0, and read
     * back as "byte is not zero".
     */
    private var persistOnSelection: Boolean = false

    fun getPersistOnSelection(): Boolean {
        return persistOnSelection
    }

    fun setPersistOnSelection(persistOnSelection: Boolean) {
        this.persistOnSelection = persistOnSelection
    }

    /**
     * Rows of the composition as received in its "rows" array.
     */
    private var viewAttrs: MutableList<MutableMap<String, Any>> = ArrayList()

    /**
     * Values related to every view, with the rows in its "rows" list.
     */
    var dataValue: MutableMap<String, Any> = LinkedHashMap()

    /**
     * Nullable because setMenuItems accepts null. getComposition sets it to an empty list when the
     * composition has no "menuItems" key.
     */
    private var menuItems: MutableList<MutableMap<String, Any>>? = ArrayList()

    /**
     * Page name set through updateDestPage or setDestPage. writeToParcel does not write it, so a
     * model rebuilt from a parcel has destPage null.
     */
    var destPage: String? = null

    /**
     * Global and section version of the last composition loaded by getComposition. Missing keys
     * default to 0, so {"version": 7} gives VersionData(0, 7).
     */
    internal var compositionVersionData: VersionData? = null

    fun setCompositionVersionData(compositionVersionData: VersionData?) {
        this.compositionVersionData = compositionVersionData
    }

    fun getCompositionVersionData(): VersionData? {
        return compositionVersionData
    }

    /**
     * Version of the data values. Nothing in this class sets it except its setter and the Parcel
     * constructor.
     */
    internal var dataValueVersionData: VersionData? = null

    fun setDataValueVersionData(dataValueVersionData: VersionData?) {
        this.dataValueVersionData = dataValueVersionData
    }

    fun getDataValueVersionData(): VersionData? {
        return dataValueVersionData
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: title, flag byte, rows, menu
     * items, values, composition id and the two versions. Changing one side without the other
     * shifts every later read.
     */
    constructor(parcel: Parcel) : this() {
        localizedTitleBundle =
            parcel.readParcelable(LocalizedStringsBundle::class.java.classLoader)
        persistOnSelection = parcel.readByte() != 0.toByte()
        // Fills the list the property initializer already created, because the primary constructor
        // runs before this body.
        parcel.readList(viewAttrs, Map::class.java.classLoader)
        // A fresh list is assigned to menuItems and filled, so the result is never null here, even
        // if null was written for it.
        parcel.readList(
            ArrayList<MutableMap<String, Any>>().also { menuItems = it },
            Map::class.java.classLoader
        )
        @Suppress("UNCHECKED_CAST")
        parcel.readMap(dataValue as MutableMap<Any?, Any?>, Map::class.java.classLoader)
        // This body runs after all property initializers, including compositionId = 0 further
        // down, so the value read here is not overwritten.
        compositionId = parcel.readInt()
        compositionVersionData =
            parcel.readParcelable(VersionData::class.java.classLoader)
        dataValueVersionData =
            parcel.readParcelable(VersionData::class.java.classLoader)
    }

    companion object {
        @JvmField
        val CREATOR = SettingsDataModelCreator()
    }

    @JvmField
    val logger = RtsLogger("SettingsDataModel")

    /**
     * Fetches the data values of the section identified by [compositionId].
     * A fetch that is still running is cancelled first.
     * @param [compositionId] unique id of the UI composition
     * @param [success] called with the result
     */
    fun fetchViewValues(
        compositionId: Int,
        success: (success: Boolean) -> Unit
    ) {
        logger.logDebug("fetchUICompositions: compositionId=$compositionId")
        // The id is stored before the coroutine starts, so getDataValue and updateDataValue target
        // the new section even while the fetch is still running.
        this.compositionId = compositionId
        // Only a job that is still active is cancelled. A finished or cancelled job is simply
        // replaced by the new one.
        if (fetchDataValuesJob != null && fetchDataValuesJob?.isActive == true) {
            fetchDataValuesJob?.cancel()
        }

        // Two rapid calls leave only the second job running. The first one is cancelled above, but
        // any results it already wrote to the model stay.
        fetchDataValuesJob = WelnoNixInitializer.scope.launch {
            // This call has three arguments, so it resolves to the imported top-level
            // fetchViewValues, not to this two-argument member. The imported function receives
            // this model and the success callback.
            fetchViewValues(compositionId, this@SettingsDataModel, success)
        }
    }

    /**
     * Sets the destination page.
     */
    fun updateDestPage(destPage: String) {
        // Same effect as setDestPage with a non-null value.
        this.destPage = destPage
    }

    /**
     * Method for getting Destination Page.
     */
    // The property has the same JVM accessor, so this one gets its own JVM name.
    @JvmName("readDestPage")
    fun getDestPage(): String? {
        return this.destPage
    }

    // The property has the same JVM accessor, so this one gets its own JVM name.
    @JvmName("writeDestPage")
    fun setDestPage(destPage: String?) {
        this.destPage = destPage
    }

    /**
     * Sends the new value of a row and merges the rows returned in the response into [dataValue].
     *
     * @param [viewType] type of the row
     * @param [rowId] id of the row
     * @param [value] the new value
     *
     * @return the response of the update
     */
    suspend fun updateDataValue(
        context: Context,
        viewType: RowType,
        rowId: Int,
        value: Any?
    ): DeviceSettingsResponse {
        // Cases are RowType ordinals.
        val result = when (viewType.ordinal) {
            // The value is ignored here. Only the composition and row ids go to the action
            // handler.
            1 -> ActionRowSource.handler.handleActionClick(compositionId, rowId)
            10 -> {
                // Any value is sent as text. A null value becomes the string "null".
                val listSelectorValue: String = value.toString()
                StringValueSource.handler.updateEditText(
                    context,
                    compositionId,
                    rowId,
                    listSelectorValue
                )
            }
            14 -> {
                // toString then toFloat means "2.5" or a Float 2.5 both give 2.5f. A null or
                // non-numeric value throws NumberFormatException out of this suspend call.
                val configValue = value.toString().toFloat()
                FloatValueSource.handler.updateFloatValue(
                    context,
                    compositionId,
                    rowId,
                    configValue
                )
            }
            17 -> {
                // A value of another type becomes null through the safe cast and is still passed
                // on to the handler.
                val heightValue = value as? HeightValue
                HeightPickerSource.handler.updateDatePickerValue(
                    context,
                    compositionId,
                    rowId,
                    heightValue
                )
            }
            30 -> {
                // String.toBoolean is true only for "true", ignoring case. Any other text,
                // including "null", sends false.
                val isToggleValueSet: Boolean = value.toString().toBoolean()
                ToggleSource.handler.updateToggle(
                    context,
                    compositionId,
                    rowId,
                    isToggleValueSet
                )
            }
            // This case calls updateSelection on WatchFaceGridSource directly rather than through
            // a handler. The value is parsed with parseIntSafe, the same as the integer-based
            // cases below.
            35 -> WatchFaceGridSource.updateSelection(
                context,
                compositionId,
                rowId,
                parseIntSafe(value.toString())
            )
            24 -> {
                // This is a hard cast: a value that is not a ReorderableItemChange throws
                // ClassCastException. The row id sent comes from the change itself, and the rowId
                // parameter is not used.
                val change = value as ReorderableItemChange
                ReorderListSource.handler.updateOrder(context, compositionId, change.rowId, change)
            }
            25 -> IntegerValueSource.handler.updateIntegerValue(
                context,
                compositionId,
                rowId,
                parseIntSafe(value.toString())
            )
            32 -> TimePickerSource.handler.updateTimePicker(
                context,
                compositionId,
                rowId,
                parseIntSafe(value.toString())
            )
            33 -> TodPickerSource.handler.updateTimeOfDay(
                context,
                compositionId,
                rowId,
                parseIntSafe(value.toString())
            )
            20 -> {
                // The integer input update goes through IntegerInputConstants.HANDLER_DEFAULTS,
                // not a Source object, even though it takes the same context, ids and parsed Int
                // as the other cases.
                val integerValue: Int = parseIntSafe(value.toString())
                IntegerInputConstants.HANDLER_DEFAULTS.updateIntegerInput(
                    context,
                    compositionId,
                    rowId,
                    integerValue
                )
            }
            21 -> WelriTecSource.handler.updateWelriTec(
                context,
                compositionId,
                rowId,
                parseIntSafe(value.toString())
            )
            // The multi-selection edit is sent as one parsed Int through updateIntegerValue.
            22 -> MultiSelectionSource.handler.updateIntegerValue(
                context,
                compositionId,
                rowId,
                parseIntSafe(value.toString())
            )
            else -> return DeviceSettingsResponse()
        }
        // Rows returned after the update replace the original rows.
        result.updatedSettingsResponse?.let { updateOriginalData(it as Map<String, Any>) }
        // The response is returned after the merge, so when the caller sees it, dataValue already
        // holds the rows from the response.
        return result
    }

    /**
     * Merges rows in place. Each updated row replaces every original row with the same rowId.
     * Updated rows with no match are dropped, not appended. Updated rows that are not maps and
     * original rows that are not HashMap instances are skipped.
     */
    private fun updateOriginalData(update: Map<String, Any>) {
        // Both row lists are read with as? ArrayList, so a "rows" value of another List type on
        // either side means nothing is merged.
        val originalSettingsList = dataValue["rows"] as? ArrayList<*>
        val updatedSettingsList = update["rows"] as? ArrayList<*>

        // Updating original setting store
        updatedSettingsList?.forEach { setting ->
            (setting as? Map<*, *>)?.let { settingMap ->
                val updatingRowId = parseIntSafe(settingMap["rowId"].toString())
                // Find the corresponding settings object
                originalSettingsList?.forEach { existingSetting ->
                    @Suppress("UNCHECKED_CAST")
                    val existingSettingMap =
                        existingSetting as? HashMap<Any?, Any?> ?: return@forEach
                    // Every original row is compared, so duplicate rowIds in the original list all
                    // receive the same update.
                    val rowId = parseIntSafe(existingSettingMap["rowId"].toString())
                    if (updatingRowId == rowId) {
                        // Deep copy of the updated row through JSON
                        val gson = Gson()
                        @Suppress("UNCHECKED_CAST")
                        val deepCopyUpdate =
                            gson.fromJson(gson.toJson(settingMap), HashMap::class.java) as? HashMap<Any?, Any?>
                        // If the copy cannot be read as a HashMap, the original row is left as it
                        // was.
                        if (deepCopyUpdate != null) {
                            // The existing map object is cleared and refilled rather than replaced
                            // in the list. Anything still holding that row map sees the new
                            // contents, and keys missing from the update are removed.
                            existingSettingMap.clear()
                            existingSettingMap.putAll(deepCopyUpdate)
                        }
                    }
                }

            }
        }
    }

    /**
     * Fetches the UI composition of a section and stores its rows, menu items, title and version.
     * A fetch that is still running is cancelled first.
     *
     * @param [context] Provides Context Instance to use system resources.
     * @param [compositionId] Provides id to identify the screen
     * @param [depth] depth of the composition to fetch
     * @param [isForceRealTime] True to fetch the composition in real time.
     * @param [isCompositionBakedInApp] whether the composition is baked into the app.
     */
    fun fetchUICompositions(
        context: Context,
        compositionId: Int,
        depth: Int,
        isForceRealTime: Boolean,
        isCompositionBakedInApp: Boolean,
        success: (success: Boolean) -> Unit
    ) {
        logger.logDebug("fetchUICompositions: compositionId=$compositionId")
        // As in fetchViewValues, the id is updated at once, before the fetch finishes.
        this.compositionId = compositionId
        // Only an active earlier composition fetch is cancelled. A completed one is just replaced.
        if (fetchCompositionJob != null && fetchCompositionJob?.isActive == true) {
            fetchCompositionJob?.cancel()
        }
        this.compositionId = compositionId
        fetchCompositionJob = WelnoNixInitializer.scope.launch {
            // Seven arguments, in a different order from this member, so this resolves to the
            // imported fetchUICompositions, which receives this model first.
            fetchUICompositions(
                this@SettingsDataModel,
                context,
                isForceRealTime,
                compositionId,
                depth,
                isCompositionBakedInApp,
                success
            )
        }
    }

    /**
     * Loads the composition of the connected device and stores its rows, menu items, title and version.
     *
     * @return the rows of the composition
     * @throws IllegalStateException when the composition has no rows
     */
    @Throws(IOException::class, JSONException::class)
    suspend fun getComposition(
        context: Context,
        isForceRealTime: Boolean,
        compositionId: Int,
        depth: Int,
        isCompositionBakedToApp: Boolean
    ): List<Map<String, Any>> {
        logger.logDebug("getComposition: ")
        // The unit id and MAC address both come from WelnoNixInitializer.currentDevice(), so the
        // composition is loaded for whichever device is current when this runs.
        val unitId = WelnoNixInitializer.currentDevice().device.unitId
        val macAddress = WelnoNixInitializer.currentDevice().device.macAddress
        // CompositionLoader may throw IOException or JSONException. Those propagate before any
        // field of this model is changed.
        val composition: JSONObject = CompositionLoader().getComposition(
            context,
            unitId,
            macAddress,
            compositionId,
            depth,
            isForceRealTime,
            isCompositionBakedToApp
        )
        // A missing or non-array "rows" leaves viewAttrs empty, so the empty check below throws.
        viewAttrs = ArrayList()
        val rows = composition.opt("rows")
        if (rows != null) {
            if (rows is JSONArray) {
                // jsonArrayToList converts the JSON array into the list of row maps stored as
                // viewAttrs.
                viewAttrs = jsonArrayToList(rows).toMutableList()
            } else {
                // viewAttrs stays the empty list set above, so the empty check at the end throws.
                logger.logError("getComposition: row is not in json array", null)
            }
        } else {
            logger.logWarning("getComposition: No settings available for section $compositionId")
        }
        val menu = composition.opt("menuItems")
        if (menu != null) {
            if (menu is JSONArray) {
                // A non-array "menuItems" value leaves the previous menuItems unchanged. Only a
                // missing key resets it to an empty list.
                menuItems = jsonArrayToList(menu).toMutableList()
            } else {
                logger.logError("getComposition: menu is not in json array", null)
            }
        } else {
            menuItems = ArrayList()
            logger.logWarning("getComposition: No menu options available for section $compositionId")
        }
        if (composition.has("title")) {
            // The title JSON is converted to a map and then to a LocalizedStringsBundle. The cast
            // is unchecked, so a title that is not a map fails here.
            localizedTitleBundle = (jsonToMap(composition.get("title")) as Map<String, Any?>?).toLocalizedStringsBundle()
        } else {
            logger.logError("Title not found for composition: $compositionId", null)
        }
        val globalVersion = composition.optLong("globalVersion", 0L)
        val version = composition.optLong("version", 0L)
        // The version is stored before the empty-rows check. A composition with no rows still
        // updates the menu, the title and this version before the exception is thrown.
        compositionVersionData = VersionData(globalVersion, version)
        // An empty "rows" array is treated the same as a missing one: both end in
        // IllegalStateException, which the caller has to handle.
        if (viewAttrs.isEmpty()) {
            throw IllegalStateException("getComposition: viewAttrs is empty")
        }
        // The returned list is the same object as the viewAttrs field, so changes made by the
        // caller also change the model.
        return viewAttrs
    }

    /**
     * Returns the viewAttrs
     */
    fun getViewAttrs(): MutableList<MutableMap<String, Any>> {
        // Returns the stored list itself, not a copy.
        return viewAttrs
    }

    /**
     * Sets the viewAttrs
     */
    fun setViewAttrs(viewAttrs: MutableList<MutableMap<String, Any>>) {
        // Replaces the whole row list. getComposition replaces it again on the next load.
        this.viewAttrs = viewAttrs
    }

    // The property has the same JVM accessor, so this one gets its own JVM name.
    @JvmName("readDataValue")
    fun getDataValue(): MutableMap<String, Any> {
        return dataValue
    }

    // The property has the same JVM accessor, so this one gets its own JVM name.
    @JvmName("writeDataValue")
    fun setDataValue(dataValue: MutableMap<String, Any>) {
        this.dataValue = dataValue
    }

    /**
     * Used by every handler call in updateDataValue. Both fetch methods set it as soon as they are
     * called, and the Parcel constructor restores it.
     */
    var compositionId: Int = 0

    /**
     * Setter for compositionId.
     */

    // The property has the same JVM accessor, so this one gets its own JVM name.
    @JvmName("writeCompositionId")
    fun setCompositionId(compositionId: Int) {
        this.compositionId = compositionId
    }

    /**
     * Method for getting compositionId.
     */

    // The property has the same JVM accessor, so this one gets its own JVM name.
    @JvmName("readCompositionId")
    fun getCompositionId(): Int {
        return compositionId
    }

    fun getMenuItems(): MutableList<MutableMap<String, Any>>? {
        return menuItems
    }

    fun setMenuItems(menuItems: MutableList<MutableMap<String, Any>>?) {
        // Null is accepted and kept. writeToParcel writes null as well, and the Parcel constructor
        // rebuilds it as an empty list.
        this.menuItems = menuItems
    }

    /**
     * Returns the options object of a row for its [viewType]
     *
     * @param [viewType] Provides the View Type.
     * @param [viewAttrs] attributes of the row in the composition.
     * @param [rowId] id of the row.
     *
     * @return the options of the row, or null when none are found.
     */
    fun getDataValue(
        viewType: RowType,
        viewAttrs: Map<String, Any?>,
        rowId: Int
    ): Any? {
        // Cases are RowType ordinals.
        return when (viewType.ordinal) {
            1 -> {
                // DiveSettingsTransformer reads the row from dataValue using only the rowId.
                // viewAttrs is not passed.
                DiveSettingsTransformer.parseRowSubtext(dataValue, rowId)
            }
            10 -> {
                // The string-value options combine the data row with this row's view attributes.
                DiveAppHelpers.getStringValueOptions(
                    dataValue,
                    viewAttrs,
                    rowId
                )
            }
            14 -> {
                DiveHelpers.getFloatValueOptions(
                    dataValue,
                    viewAttrs,
                    rowId
                )
            }
            17 -> {
                // Height options come from the data values only. viewAttrs is not passed.
                DiveAppHelpers.getHeightOptions(dataValue, rowId)
            }

            24 -> {
                // The reorderable row ids come from the view attributes, and their states come
                // from the data rows. The rowId parameter is not used in this case.
                val reorderListOptions = viewAttrs["reorderListOptions"] as? Map<*, *>
                val listItems = reorderListOptions?.get("listItems") as? List<*>
                var rowIds: List<Int> = emptyList()
                if (listItems != null) {
                    // Each list item is hard-cast to a map, so an item that is not a map throws
                    // ClassCastException.
                    rowIds = listItems.map {
                        parseIntSafe((it as Map<*, *>)["rowId"].toString())
                    }
                }
                val reorderableItems = ArrayList<ReorderableItemOptions>()
                val rows = dataValue["rows"] as? List<*>
                if (rows != null) {
                    // The result follows the order of dataValue["rows"], not the order of
                    // listItems. Example: listItems [4, 6] and rows [{rowId:6, viewState:"A"},
                    // {rowId:4}, {rowId:8, viewState:"B"}] give [ReorderableItemOptions(6, "A")].
                    // Row 4 has no viewState and row 8 is not listed.
                    for (row in rows) {
                        val rowMap = row as Map<*, *>?
                        val id = getIntFromMap("rowId", rowMap)
                        if (rowIds.contains(id)) {
                            val viewState = rowMap!!["viewState"] as? String
                            if (viewState != null) {
                                reorderableItems.add(ReorderableItemOptions(id, viewState))
                            }
                        }
                    }
                    // An empty match returns null rather than an empty list.
                    if (reorderableItems.isNotEmpty()) {
                        return reorderableItems
                    }
                }
                null
            }

            27 -> {
                val list = dataValue["rows"] as? List<*>
                // Each row is cast to a nullable map for getIntFromMap. A row that is not a map
                // throws ClassCastException.
                val modifiedRowMap = list?.firstOrNull {
                    getIntFromMap(
                        "rowId",
                        it as Map<*, *>?
                    ) == rowId
                } as Map<*, *>?
                if (modifiedRowMap != null) {
                    val selectionSettings =
                        modifiedRowMap["singleLabelSelectionSettings"] as? MutableMap<*, *>
                    // A missing or non-map "singleLabelSelectionSettings" is passed on as null.
                    // The third argument is always null here.
                    SelectionOptionsParser.getSingleLabelSelectionOptions(viewAttrs, selectionSettings, null)
                } else {
                    null
                }
            }

            35 -> {
                // This case uses the first row only and ignores rowId.
                val rows = dataValue["rows"] as? List<*>
                if (rows != null) {
                    val firstRow = rows.firstOrNull() as Map<*, *>?
                    val gridSettings = firstRow?.get("watchFaceGridSettings") as? Map<*, *>
                    val gridItemSettings = gridSettings?.get("watchFaceGridItemSettings") as? List<*>
                    if (gridItemSettings != null) {
                        val gridItems = ArrayList<WatchFaceGridItem>()
                        for (item in gridItemSettings) {
                            // Grid items are hard-cast to maps, and only items whose "isSelected"
                            // is a Boolean are kept. Example: [{index:0, isSelected:true},
                            // {index:1}] gives one item, at index 0.
                            val itemMap = item as Map<*, *>
                            val index = parseIntSafe(itemMap["index"]?.toString())
                            val isSelected = itemMap["isSelected"] as? Boolean
                            if (isSelected != null) {
                                gridItems.add(WatchFaceGridItem(index, isSelected))
                            }
                        }
                        // When "watchFaceGridItemSettings" is a list, options are returned even if
                        // none of its items passed the filter. When it is absent, the result is
                        // null.
                        return WatchFaceGridOptions(gridItems)
                    }
                }
                null
            }

            7 -> {
                val list = dataValue["rows"] as? List<*>
                val modifiedRowMap = list?.firstOrNull {
                    getIntFromMap(
                        "rowId",
                        it as Map<*, *>?
                    ) == rowId
                } as Map<*, *>?
                if (modifiedRowMap != null) {
                    val doubleLabel = modifiedRowMap["doubleLabelSettings"] as? MutableMap<*, *>
                    val subtext = doubleLabel?.get("subtext") as? MutableMap<*, *>
                    // Built even when the "subtext" map is missing; the null map is passed to
                    // toLocalizedStringsBundle as it is.
                    DoubleLabelOptions(
                        (subtext as Map<String, Any?>?).toLocalizedStringsBundle()
                    )
                } else {
                    null
                }
            }

            8 -> {
                // SelectionOptionsParser does its own row lookup in dataValue.
                SelectionOptionsParser.getSelectionOptions(dataValue, viewAttrs, rowId)
            }

            31 -> {
                val list = dataValue["rows"] as? List<*>
                val modifiedRowMap = list?.firstOrNull {
                    getIntFromMap(
                        "rowId",
                        it as Map<*, *>?
                    ) == rowId
                } as Map<*, *>?
                if (modifiedRowMap != null) {
                    // A row without the "textSettings" key gives null. A key whose value is not a
                    // map still gives TextOptions, built from a null text map.
                    if (!modifiedRowMap.keys.contains("textSettings")) return null
                    val textSettingJson = modifiedRowMap["textSettings"] as? MutableMap<*, *>
                    TextOptions(
                        text =
                        (textSettingJson?.get("text") as? MutableMap<*, *> as Map<String, Any?>?).toLocalizedStringsBundle()
                    )
                } else {
                    null
                }
            }

            22 -> {
                val list = dataValue["rows"] as? List<*>
                val modifiedRowMap = list?.firstOrNull {
                    getIntFromMap(
                        "rowId",
                        it as Map<*, *>?
                    ) == rowId
                } as Map<*, *>?
                if (modifiedRowMap != null) {
                    val doubleLabel = modifiedRowMap["doubleLabelSettings"] as? MutableMap<*, *>
                    val multiSelection = doubleLabel?.get("multiSelectionSettings") as? MutableMap<*, *>
                    val selectionIndex: List<*> =
                        multiSelection?.get("selectedIndexes") as? List<*> ?: emptyList<Any>()
                    val selectIndexList: MutableList<Int> = try {
                        val indexes = ArrayList<Int>()
                        for (index in selectionIndex) {
                            // Every entry must be a Number, and Double 3.0 becomes 3 through
                            // toLong. A single entry of another type makes the cast throw, and the
                            // catch below empties the whole list: [1, "x"] gives [], not [1].
                            indexes.add((index as Number).toLong().toInt())
                        }
                        indexes
                    } catch (e: Exception) {
                        logger.logWarning("$selectionIndex cannot be converted to intList")
                        ArrayList()
                    }
                    val formattedValue = multiSelection?.get("formattedValue") as? Map<*, *>
                    // The label comes from "formattedValue" under multiSelectionSettings, not from
                    // doubleLabelSettings itself.
                    val titleBundle = (formattedValue as Map<String, Any?>?).toLocalizedStringsBundle()
                    MultiSelectionItem(selectIndexList, titleBundle)
                } else {
                    null
                }
            }

            30 -> {
                val list = dataValue["rows"] as? List<*>
                val modifiedRowMap = list?.firstOrNull {
                    getIntFromMap(
                        "rowId",
                        it as Map<*, *>?
                    ) == rowId
                } as Map<*, *>?
                if (modifiedRowMap != null) {
                    val toggleSettings = modifiedRowMap["toggleSettings"] as? MutableMap<*, *>
                    val isToggleValueSet: Boolean? = toggleSettings?.get("toggleValue") as? Boolean
                    val subtextBundle =
                        (toggleSettings?.get("subtext") as? Map<*, *> as Map<String, Any?>?).toLocalizedStringsBundle()
                    // A missing toggle value, or one that is not a Boolean, gives null rather than
                    // a switch set to false.
                    if (isToggleValueSet == null) null else SwitchOptions(
                        isToggleValueSet,
                        subtextBundle
                    )
                } else {
                    null
                }

            }

            20 -> {
                IntegerInputConstants.LOG.logDebug("getIntegerInputOptions:")
                // A missing row or missing "integerInputSettings" leaves these empty bundles and
                // integerValue at -1.
                var formattedValue = LocalizedStringsBundle(null)
                var measurementUnit = LocalizedStringsBundle(null)
                val list = dataValue["rows"] as? List<*>
                val row = list?.firstOrNull {
                    getIntFromMap(
                        "rowId",
                        it as Map<*, *>?
                    ) == rowId
                } as Map<*, *>?

                var integerValue = -1
                if (row != null) {
                    val stepperDataValue = (row["doubleLabelSettings"] as? MutableMap<*, *>)
                        ?.get("integerInputSettings") as? MutableMap<*, *>
                    if (stepperDataValue != null) {
                        // getIntFromMap reads "integerValue" from the stepper settings map in the
                        // data row.
                        integerValue = getIntFromMap("integerValue", stepperDataValue)
                        formattedValue =
                            (stepperDataValue["formattedValue"] as? Map<*, *> as Map<String, Any?>?).toLocalizedStringsBundle()
                        measurementUnit =
                            (stepperDataValue["measurementUnit"] as? Map<*, *> as Map<String, Any?>?).toLocalizedStringsBundle()
                    }
                }

                // Title, information and error message come from the stepper's view attributes.
                val stepperViewAttrs = ((viewAttrs["linkOptions"] as? Map<*, *>)
                    ?.get("integerInputOptions") as? Map<*, *>)
                val stepperBundleTitle = stepperViewAttrs?.get("title") as? Map<*, *>
                val titleBundle = (stepperBundleTitle as Map<String, Any?>?).toLocalizedStringsBundle()
                val stepperInfoMessage = stepperViewAttrs?.get("informationMessage") as? Map<*, *>
                val informationBundle = (stepperInfoMessage as Map<String, Any?>?).toLocalizedStringsBundle()
                val stepperErrMessage = stepperViewAttrs?.get("errorMessage") as? Map<*, *>
                val errorBundle = (stepperErrMessage as Map<String, Any?>?).toLocalizedStringsBundle()
                // Minimum, maximum and default come only from the view attributes, not from the
                // data row. A missing key passes the text "null" to parseIntSafe.
                val minStepVal = parseIntSafe(stepperViewAttrs?.get("minimumValue").toString())
                val maxStepVal = parseIntSafe(stepperViewAttrs?.get("maximumValue").toString())
                val defaultStepVal = parseIntSafe(stepperViewAttrs?.get("defaultValue").toString())

                IntegerInputOptions(
                    integerValue,
                    formattedValue,
                    measurementUnit,
                    minStepVal,
                    maxStepVal,
                    defaultStepVal,
                    title = titleBundle,
                    informationMessage = informationBundle,
                    errorMessage = errorBundle
                )
            }

            21 -> {
                WelriTecSource.logger.logDebug("getWelriTecOptions:")
                // Defaults used when the row or its "welriTecSettings" map is missing. In that
                // case the integer value stays -1.
                var formattedValue = LocalizedStringsBundle(null)
                var measurementUnit = LocalizedStringsBundle(null)
                var pickerTitle = LocalizedStringsBundle(null)
                val list = dataValue["rows"] as? List<*>
                val modifiedRowMap = list?.firstOrNull {
                    getIntFromMap(
                        "rowId",
                        it as Map<*, *>?
                    ) == rowId
                } as Map<*, *>?
                var dataFieldIntegerValue = -1
                if (modifiedRowMap != null) {
                    val doubleLabelSettings =
                        modifiedRowMap["doubleLabelSettings"] as? MutableMap<*, *>
                    val dataFieldSetting =
                        doubleLabelSettings?.get("welriTecSettings") as? MutableMap<*, *>
                    if (dataFieldSetting != null) {
                        dataFieldIntegerValue = getIntFromMap("integerValue", dataFieldSetting)
                        formattedValue =
                            (dataFieldSetting["formattedValue"] as? Map<*, *> as Map<String, Any?>?).toLocalizedStringsBundle()
                        measurementUnit =
                            (dataFieldSetting["measurementUnit"] as? Map<*, *> as Map<String, Any?>?).toLocalizedStringsBundle()
                        pickerTitle =
                            (dataFieldSetting["pickerTitle"] as? Map<*, *> as Map<String, Any?>?).toLocalizedStringsBundle()
                    }
                }
                val viewAttrsDataFieldValue =
                    (viewAttrs["linkOptions"] as? Map<*, *>)?.get("welriTecOptions") as? Map<*, *>
                // Range and granularity come from linkOptions.welriTecOptions in the view
                // attributes, under the keys "minimum", "maximum" and "granularity".
                val minValue = parseIntSafe(viewAttrsDataFieldValue?.get("minimum").toString())
                val maxValue = parseIntSafe(viewAttrsDataFieldValue?.get("maximum").toString())
                val granularity =
                    parseIntSafe(viewAttrsDataFieldValue?.get("granularity").toString())

                // The arguments are positional, and pickerTitle comes before measurementUnit here,
                // unlike in the order they are read above.
                WelriTecOptions(
                    dataFieldIntegerValue,
                    formattedValue,
                    pickerTitle,
                    measurementUnit,
                    minValue,
                    maxValue,
                    granularity
                )
            }

            32 -> {
                TimePickerSource.logger.logDebug("getTimePickerOptions:")
                var formattedValue = LocalizedStringsBundle(null)
                var pickerTitle = LocalizedStringsBundle(null)
                val list = dataValue["rows"] as? List<*>
                val modifiedRowMap = list?.firstOrNull {
                    getIntFromMap(
                        "rowId",
                        it as Map<*, *>?
                    ) == rowId
                } as Map<*, *>?
                var currentSeconds: Long = 0
                if (modifiedRowMap != null) {
                    val doubleLabelSettings = modifiedRowMap["doubleLabelSettings"] as? MutableMap<*, *>
                    val timerDataValue = doubleLabelSettings?.get("timePickerSettings") as? MutableMap<*, *>
                    if (timerDataValue != null) {
                        // Seconds are read as Long through parseLongSafe, so values beyond the Int
                        // range are kept.
                        currentSeconds = parseLongSafe(timerDataValue["seconds"].toString())
                        formattedValue =
                            (timerDataValue["formattedValue"] as? Map<*, *> as Map<String, Any?>?).toLocalizedStringsBundle()
                        pickerTitle =
                            (timerDataValue["pickerTitle"] as? Map<*, *> as Map<String, Any?>?).toLocalizedStringsBundle()
                    }
                }
                val viewAttrsDataFieldValue =
                    (viewAttrs["linkOptions"] as? Map<*, *>)?.get("timePickerOptions") as? Map<*, *>
                // Bounds and step come from linkOptions.timePickerOptions in the view attributes,
                // in seconds.
                val minTimeSeconds =
                    parseLongSafe(viewAttrsDataFieldValue?.get("minTimeSeconds").toString())
                val maxTimeSeconds =
                    parseLongSafe(viewAttrsDataFieldValue?.get("maxTimeSeconds").toString())
                val granularitySeconds =
                    parseLongSafe(viewAttrsDataFieldValue?.get("granularitySeconds").toString())

                TimePickerOptions(
                    currentSeconds,
                    formattedValue,
                    pickerTitle,
                    minTimeSeconds,
                    maxTimeSeconds,
                    granularitySeconds
                )
            }

            33 -> {
                TodPickerSource.logger.logDebug("getTODPickerOptions:")
                val list = dataValue["rows"] as? List<*>
                val modifiedRowMap = list?.firstOrNull {
                    getIntFromMap(
                        "rowId",
                        it as Map<*, *>?
                    ) == rowId
                } as Map<*, *>?
                val doubleLabelSettings = modifiedRowMap?.get("doubleLabelSettings") as? MutableMap<*, *>
                val timerDataValue = doubleLabelSettings?.get("todPickerSettings") as? MutableMap<*, *>
                // When the row or its "todPickerSettings" map is missing, let is skipped and the
                // case gives null.
                timerDataValue?.let {
                    val currentSeconds = parseLongSafe(timerDataValue["seconds"].toString())
                    val formattedLabel =
                        (timerDataValue["formattedValue"] as? Map<*, *> as Map<String, Any?>?).toLocalizedStringsBundle()
                    val timerIsTwentyFourHour =
                        (timerDataValue["timeFormat"] as? String) == "TWENTY_FOUR_HOUR"
                    // Negative seconds give null. Zero is allowed, so 0 yields options for that
                    // time.
                    if (currentSeconds >= 0) {
                        TodPickerOptions(
                            currentSeconds, formattedLabel,
                            timerIsTwentyFourHour
                        )
                    } else {
                        null
                    }
                }
            }

            else -> null
        }
    }

    /**
     * Writes the title, flags, rows, menu items, values and versions to the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here is the contract with the Parcel constructor: title, flag, rows, menu
        // items, values, composition id, composition version, value version. destPage and the
        // running jobs are not written.
        parcel.writeParcelable(localizedTitleBundle, 0)
        parcel.writeByte(if (persistOnSelection) 1.toByte() else 0.toByte())
        // writeList and writeMap can only write values Parcel supports, so every nested value in
        // the rows and data maps must be of such a type, or writing fails at run time.
        parcel.writeList(viewAttrs)
        parcel.writeList(menuItems)
        parcel.writeMap(dataValue)
        parcel.writeInt(compositionId)
        parcel.writeParcelable(compositionVersionData, 0)
        parcel.writeParcelable(dataValueVersionData, 0)
    }

    /**
     * Describes the kinds of special objects contained in this Parcelable instance's marshaled representation
     */
    override fun describeContents(): Int {
        // 0 means the contents include no file descriptors.
        return 0
    }
}
