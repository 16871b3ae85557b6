/*
 * Parcelable record of a device's start date, plus a mutable flag for whether its intro card was
 * acknowledged.
 */
package com.garmin.norvefen.models

import android.os.Parcel
import android.os.Parcelable

import com.garmin.norvefen.adapters.GCDateTime

import kotlinx.android.parcel.Parcelize

import org.joda.time.DateTime

@Parcelize
data class NorveFenStart(val deviceId: Long, @GCDateTime val startDate: DateTime, var hasAcknowledgedIntroCard: Boolean = false) : Parcelable
