/*
 * One choice in a binary step: its label, its key, a value of any type and a resource id.
 */
package com.garmin.account.onboarding.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class BinarySettingOption<T : Any>(
    val displayString: String,
    val key: String,
    val value: @RawValue T,
    val resId: Int
) : Parcelable
