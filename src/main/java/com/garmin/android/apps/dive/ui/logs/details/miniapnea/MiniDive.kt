package com.garmin.android.apps.dive.ui.logs.details.miniapnea

import android.os.Parcelable
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.type.FreeDiveType
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTimeZone

/**
 * Parcelable wrapper around a mini-dive [ApneaDive].
 * @param miniDive dive to wrap
 * @property timeZone time zone this dive occurred in
 * @property parentDiscipline apnea discipline of the parent activity associated with this mini-dive
 */
@Parcelize
internal data class MiniDive(
    val miniDive: ApneaDive,
    val timeZone: DateTimeZone,
    val parentDiscipline: FreeDiveType?,
) : Parcelable
