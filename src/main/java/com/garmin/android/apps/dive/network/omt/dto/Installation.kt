/*
 * Immutable record of an installation's file name, path, instructions, order and flags, both
 * serializable and Parcelable.
 */
package com.garmin.android.apps.dive.network.omt.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both plugins work from the primary constructor, so every property is nullable and must be
 * checked by readers.
 */
@Serializable
@Parcelize
data class Installation(
    val fileName: String?,
    val instructions: List<String>?,
    val isDelta: Boolean?,
    val isProductInstalled: Boolean?,
    val isReinstall: Boolean?,
    val isRestartRequired: Boolean?,
    val order: Int?,
    val path: String?
) : Parcelable
