// Row kinds of SettingsDataModel that no file creates: RowType.ALERT_VOLUME (ordinal 2) and RowType.CUSTOM_VALUE
// (ordinal 4) are never passed to updateDataValue or getDataValue, and their handlers stand in no file. Kept out of
// the build; the lines are as the first commit had them.
package com.garmin.realtimesettings.app.datalayer

import android.content.Context
import app.message.DeviceSettingsResponse
import app.ui.actionbar.RowType
import customvalue.CustomValue
import customvalue.CustomValueSource
import rowhelpers.PickerHelpers
import rowoptions.RowOptionsParser

class SettingsDataModelUnusedRoles(private val compositionId: Int, private val dataValue: Map<String, Any?>) {

    suspend fun updateDataValue(
        context: Context,
        viewType: RowType,
        rowId: Int,
        value: Any?
    ): DeviceSettingsResponse {
        return when (viewType.ordinal) {
            // value as? CustomValue passes null to the handler when the value has another type,
            // instead of throwing.
            4 -> CustomValueSource.handler.updateCustomValue(
                context,
                compositionId,
                rowId,
                value as? CustomValue
            )
            else -> DeviceSettingsResponse()
        }
    }

    fun getDataValue(
        viewType: RowType,
        viewAttrs: Map<String, Any?>,
        rowId: Int
    ): Any? {
        return when (viewType.ordinal) {
            2 -> {
                RowOptionsParser.getRowOptions(dataValue, rowId)
            }
            4 -> {
                PickerHelpers.getCustomValueOptions(dataValue, rowId)
            }
            else -> null
        }
    }
}
