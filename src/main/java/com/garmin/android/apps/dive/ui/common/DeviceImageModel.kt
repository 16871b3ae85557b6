/*
 * Recycler model for a device image, with an id that defaults to "DiverAnimation"; any two
 * DeviceImageModel instances count as the same item whatever their ids.
 */
package com.garmin.android.apps.dive.ui.common

import com.garmin.reusablecomponents.ui.recyclerview.CompositeAdapter
import app.dive.util.DiveUtils

data class DeviceImageModel(val id: String = "DiverAnimation"): CompositeAdapter.RecyclerModel {
    override fun isEqualTo(model: CompositeAdapter.RecyclerModel): Boolean = DiveUtils.areModelsEqual(this, model)
    /**
     * The model is checked by DiveUtils first, and null is returned because there is never a
     * partial-change payload.
     */
    override fun getChangePayload(model: CompositeAdapter.RecyclerModel): Any? {
        DiveUtils.validateRecyclerModel(model)
        return null
    }
    override fun isTheSameAs(other: CompositeAdapter.RecyclerModel): Boolean = other is DeviceImageModel
}
