/*
 * Sealed, so every implementer lives in this module and package.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.os.Parcelable

sealed interface ImageOrVideoMedia : Parcelable
