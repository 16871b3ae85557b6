/*
 * Parcelable creator for ConsentRetryHandler: one int is read from the parcel and discarded, and a
 * new default handler is returned each time.
 */
package com.garmin.android.apps.dive.ui

import android.os.Parcel
import android.os.Parcelable

class ConsentRetryHandlerCreator : Parcelable.Creator<StartupActivity.ConsentRetryHandler> {

    override fun createFromParcel(parcel: Parcel): StartupActivity.ConsentRetryHandler {
        parcel.readInt()
        return StartupActivity.ConsentRetryHandler()
    }

    override fun newArray(size: Int): Array<StartupActivity.ConsentRetryHandler?> {
        return arrayOfNulls(size)
    }
}
