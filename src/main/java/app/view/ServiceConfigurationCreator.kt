/*
 * Parcelable creator that rebuilds a ServiceConfiguration through its Parcel constructor and
 * allocates null-filled arrays of the requested size.
 */
package app.view

import android.os.Parcel
import android.os.Parcelable

import com.garmin.android.services.ServiceConfiguration

val CREATOR = object : Parcelable.Creator<ServiceConfiguration> {
    override fun createFromParcel(parcel: Parcel): ServiceConfiguration {
        return ServiceConfiguration(parcel)
    }

    override fun newArray(size: Int): Array<ServiceConfiguration?> {
        return arrayOfNulls(size)
    }

}
