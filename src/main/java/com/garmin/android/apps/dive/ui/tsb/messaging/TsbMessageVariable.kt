/*
 * Selectable message value: Parcelable, and rendered to display text through a Context.
 */
package com.garmin.android.apps.dive.ui.tsb.messaging

import android.content.Context
import android.os.Parcelable

interface TsbMessageVariable: Parcelable {
    fun value(context: Context): String
}
