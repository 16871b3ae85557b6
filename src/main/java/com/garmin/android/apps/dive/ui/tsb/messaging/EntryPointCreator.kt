/*
 * Rebuilds an EntryPoint from a Parcel by reading the constant's name as a string and looking it
 * up with enumValueOf.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.os.Parcel
import android.os.Parcelable

class EntryPointCreator : Parcelable.Creator<TsbMessagingWizardFlowFragment.EntryPoint> {
    override fun createFromParcel(parcel: Parcel): TsbMessagingWizardFlowFragment.EntryPoint {
        // A null string fails at !!, and a name with no matching constant makes enumValueOf throw
        // IllegalArgumentException.
        return enumValueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<TsbMessagingWizardFlowFragment.EntryPoint?> {
        return arrayOfNulls(size)
    }
}
