package com.garmin.account.onboarding

import android.os.Parcel
import android.os.Parcelable
import androidx.constraintlayout.core.dsl.a_2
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
        // The read side must take these values in this order.
        dest.writeInt(loadingAnimationResId)
        dest.writeInt(deviceConditionAnimationResId)
        // A null background becomes a single 0; the non-null branch passes 1 and the value to
        // a_2.t.
        backgroundImageResId?.let { a_2.t(dest, 1, it) } ?: run { dest.writeInt(0) }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingTheme> =
            HandshakeSettingCreator(0) as Parcelable.Creator<OnboardingTheme>
    }
}
