package app.welnonix.init

import androidx.lifecycle.MutableLiveData
import app.accessibility.RtsLogger
import datepicker.CalendarDate

/**
 * The connected device's settings service. Each call sends one request and returns the device's
 * JSON answer, or null when none came.
 */
interface CompanionCapability {
    val logger: RtsLogger

    /**
     * Posted to when the device reports that its settings changed.
     */
    var settingsUpdateLiveData: MutableLiveData<Unit>?

    var refreshSettingsUnit: MutableLiveData<Unit>?
        get() = settingsUpdateLiveData
        set(value) {
            settingsUpdateLiveData = value
        }

    suspend fun fetchSetting(page: Int, param1: Int, param2: Int): String?

    suspend fun fetchSettingOptions(page: Int, param1: Int, param2: Int): String?

    suspend fun fetchSettingWithFlag(page: Int, feature: Int, flag: Boolean): String?

    suspend fun setEditTextSettingsDataValue(classificationId: Int, elementType: Int, value: String): String?

    suspend fun setIntegerInputSettingsDataValue(classificationId: Int, elementType: Int, value: Int): String?

    suspend fun setTimePickerSettingsDataValue(classificationId: Int, elementType: Int, value: Int): String?

    suspend fun setHeightPickerSettingsDataValue(
        classificationId: Int,
        elementType: Int,
        value: Int,
        measurementUnit: String
    ): String?

    suspend fun updateDatePicker(rowId: Int, groupId: Int, date: CalendarDate): String?

    suspend fun updateTimeOfDay(rowId: Int, groupId: Int, value: Int): String?

    suspend fun setOnActionClick(compositionId: Int, rowId: Int): String?

    suspend fun setWatchFaceGridSettingsDataValue(categoryId: Int, id: Int, sectionId: Int): String?

    /** Sets the state of one menu item; the answer may ask to end the instance or carry a message. */
    suspend fun requestMenuChange(menuItemId: Int, menuItemState: Int): String?

    suspend fun setToggleSettingsDataValue(compositionId: Int, rowId: Int, value: Boolean): String?

    suspend fun setSelectionIndexSettingsDataValue(compositionId: Int, rowId: Int, index: Int): String?

    suspend fun setMultiSelectionSettingsDataValue(compositionId: Int, rowId: Int, value: Int): String?

    suspend fun setWelriTecSettingsDataValue(compositionId: Int, rowId: Int, value: Int): String?

    suspend fun setFloatPickerSettingsDataValue(compositionId: Int, rowId: Int, value: Float): String?

    /** Moves ([newListPosition]) or deletes ([isDelete]) one item of a reorderable list. */
    suspend fun setReorderableItemSettingsDataValue(
        compositionId: Int,
        rowId: Int,
        newListPosition: Int?,
        isDelete: Boolean?
    ): String?
}
