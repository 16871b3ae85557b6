package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable
import com.garmin.ui.pickers.IGenericListItem
import app.gear.edit.GearFieldDescriber

/**
 * A picker field whose saved value may also be a custom value that is not one of the picker's options.
 */
interface CustomPickableValue {

    /**
     * @param item value describer for the field
     * @return The saved custom value to show as a default to the user
     */
    fun getCustomValue(item: GearFieldDescriber): Pair<IGenericListItem?, String?>?

    /**
     * @param item value describer for the field
     * @param selection item selected from the picker dialog
     * @param customValue user saved custom value if selection is the "Custom" selection
     * @return The updated item
     */
    fun updateCustomValue(
        item: GearFieldDescriber,
        selection: IGenericListItem?,
        customValue: String?
    ): Parcelable
}
