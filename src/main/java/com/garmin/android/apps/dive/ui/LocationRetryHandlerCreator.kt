/*
 * Rebuilds a LocationRetryHandler from a parcel. The single int written by writeToParcel is read
 * and discarded, because the handler has no fields to restore.
 */
package com.garmin.android.apps.dive.ui

import android.os.Parcel
import android.os.Parcelable

class LocationRetryHandlerCreator : Parcelable.Creator<StartupActivity.LocationRetryHandler> {
    public override fun createFromParcel(source: Parcel): StartupActivity.LocationRetryHandler {
        source.readInt()
        return StartupActivity.LocationRetryHandler()
    }

    public override fun newArray(size: Int): Array<StartupActivity.LocationRetryHandler?> {
        return kotlin.arrayOfNulls(size)
    }
}
