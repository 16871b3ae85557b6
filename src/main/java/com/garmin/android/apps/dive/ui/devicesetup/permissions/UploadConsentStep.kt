/*
 * Describes the upload consent wizard step: a fixed name, a new UploadConsentFragment on each
 * access of fragment, and itself as step.
 */
package com.garmin.android.apps.dive.ui.devicesetup.permissions

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.ui.wizard.WizardFragment
import com.garmin.android.apps.dive.ui.wizard.WizardStep
import devicedata.MultiParcelCreator

class UploadConsentStep : WizardStep {
    override val name
        get() = mTag
    override val fragment: WizardFragment
        get() = UploadConsentFragment()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Only a version int is written, because the step keeps no other state to save.
            writeInt(1) // version
        }
    }

    override val step: WizardStep
        get() = this

    override fun describeContents(): Int = 0

    companion object {
        /**
         * Rebuilding from a parcel is handed to MultiParcelCreator(24). The cast to this type is
         * unchecked, so it is not verified at compile time.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<UploadConsentStep> =
            MultiParcelCreator(24) as Parcelable.Creator<UploadConsentStep>

        private const val mTag: String = "UploadConsentStep"
    }
}
