/*
 * Rebuilds a MessagingStep from a Parcel by reading the constant's name as a string and looking it
 * up with enumValueOf.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.os.Parcel
import android.os.Parcelable

class MessagingStepCreator : Parcelable.Creator<TsbMessagingWizardFlowFragment.MessagingStep> {
    override fun createFromParcel(parcel: Parcel): TsbMessagingWizardFlowFragment.MessagingStep {
        // A null string fails at !!, and a name with no matching constant makes enumValueOf throw
        // IllegalArgumentException.
        return enumValueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<TsbMessagingWizardFlowFragment.MessagingStep?> {
        return arrayOfNulls(size)
    }
}
