/*
 * A parcelable inline wrapper holding a nullable Gender, so it can be written to a parcel.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@JvmInline
@Parcelize
value class SelectedGender(
    val gender: SelectGenderFragment.Gender?
) : Parcelable
