/*
 * Bundles an environment, an auth flow, optional account-creation prefill data and an optional
 * email to lock sign-in to, and flattens them into a Parcel.
 */
package com.garmin.android.library.mobileauth.model

import android.os.Parcel
import android.os.Parcelable
import app.auth3.AuthFlow
import app.auth3.Environment2
import app.geo.ParcelCreator

data class MultiUserMode(
    val env: Environment2,
    val flow: AuthFlow,
    val createAccountPrefillData: CreateAccountPrefillData? = null,
    val signInLockToEmailAddress: String? = null,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiUserMode> = ParcelCreator(24) as Parcelable.Creator<MultiUserMode>
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums are written by their names, so renaming a constant changes the parcelled data.
        out.writeString(env.name)
        out.writeString(flow.name)
        // A 0 or 1 flag tells a reader whether the prefill's two strings follow. The prefill is
        // written inline, not through writeParcelable.
        if (createAccountPrefillData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            createAccountPrefillData.writeToParcel(out, flags)
        }
        out.writeString(signInLockToEmailAddress)
    }

}
