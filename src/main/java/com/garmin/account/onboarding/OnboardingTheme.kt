/*
 * Carries three resource ids and writes them to a Parcel in declaration order, with a presence
 * flag before the optional background id so that a reader can tell null apart from a value.
 */
package com.garmin.account.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.coroutines.HandshakeSettingCreator

class OnboardingTheme(
    var loadingAnimationResId: Int,
    val deviceConditionAnimationResId: Int,
    val backgroundImageResId: Int?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(loadingAnimationResId)
        dest.writeInt(deviceConditionAnimationResId)
        // A null background becomes a single 0; otherwise 1 is written, then the value.
        backgroundImageResId?.let { dest.writeInt(1); dest.writeInt(it) } ?: run { dest.writeInt(0) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingTheme> = HandshakeSettingCreator(0)
    }
}
