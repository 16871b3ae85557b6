// Kinds of DeviceClickListener that no file creates; kept out of the build.
package com.garmin.android.apps.dive.ui.profile.devices

import android.view.View
import app.carousel.CarouselAdapter
import app.carousel.CarouselAdapter.ViewType
import app.carousel.CarouselCallbacks
import com.garmin.android.apps.dive.ui.logs.details.FenveTixViewHolder
import maps.LiteMapView

class DeviceClickListenerUnusedRoles(val type: Int, val value1: Any?, val value2: Any?) {
    fun onClick(view: View?) {
        when (type) {
            15 -> {
                val listener: CarouselCallbacks? = (this.value1 as CarouselAdapter).listener
                if (listener != null) {
                    val holder = value2 as FenveTixViewHolder
                    listener.onItemClicked(
                        holder.bindingAdapterPosition,
                        ViewType.LiteMap,
                        holder.mapView as LiteMapView
                    )
                }
            }
        }
    }
}
