/*
 * Pairs an account feature type with an enabled flag, made parcelable through Parcelize.
 */
package com.garmin.android.apps.dive.util.consent

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountFeatureState(
    val featureType: AccountFeatureType,
    val enabled: Boolean
) : Parcelable
