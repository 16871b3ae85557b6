/*
 * A Parcelable retry action that can travel in an intent extra; retry is a suspend function.
 */
package com.garmin.android.apps.dive.ui.onboarding

import android.os.Parcelable

interface IServerRetryActivityHandler: Parcelable {

    suspend fun retry()
}
