/*
 * Immutable snapshot of the adapter's inputs, compared by value as a data class.
 */
package com.garmin.android.apps.dive.ui.tsb.divers

import com.garmin.android.apps.dive.ui.tsb.diverDTO.DiverModelContainer
import org.joda.time.DateTime

data class TsbListContents(val diverStatuses: DiverModelContainer?, val tsbConnected: Boolean, val lastSuccess: DateTime?)
