/*
 * Contract for gear fields edited through a picker: getValue reads the current item; updateValue
 * returns the updated field as a Parcelable.
 */
package com.garmin.android.apps.dive.network.gcs.dto.gear.field

import android.os.Parcelable

import com.garmin.ui.pickers.IGenericListItem

import app.gear.edit.GearFieldDescriber

interface PickableValue {
    fun getValue(item: GearFieldDescriber): IGenericListItem?

    fun updateValue(item: GearFieldDescriber, selection: IGenericListItem?): Parcelable
}
