/*
 * Bundles everything needed to show one dive: its identifiers, statistics, name, notes and tags,
 * location, media state and the callbacks for read-more, edit, delete, revert and media scrolling.
 * It does no work of its own; each value is set when the instance is built and is only read
 * afterwards.
 */
package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaDive
import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSummary
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveLocation
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.type.DiveTag
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * As a data class, equals, hashCode and copy cover every property, including the function-typed
 * ones, which compare by reference; two instances built with fresh lambdas are unequal even when
 * their dive data matches. Only the Boolean flags, readMoreAction, mediaInfo, diveType, date and
 * timezone are non-null, so readers must handle null in every other field.
 */
data class CardDiveDetails(

    val diveId: Long?,
    val feedId: Long?,
    val offlineId: Long?,

    val isUploadFailed: Boolean?,
    val location: DiveLocation?,
    val minMaxTemps: ApneaSummary?,
    val apneaMiniDives: List<ApneaDive>?,

    val isFeedVariant: Boolean,
    val isScuba: Boolean,
    val isNotesExpanded: Boolean,
    val readMoreAction: (Boolean) -> Unit,
    val editDlnAction: (() -> Unit)?,

    // media info
    val mediaInfo: MediaInfo,

    val deleteAction: ((Long?, DateTime?, Long?, List<*>?, Boolean?) -> Unit)?,
    val revertAction: ((Long?) -> Unit)?,

    val deviceName: String?,
    val diveType: DiveType,
    val date: DateTime,

    // dive name and notes
    val dlnCapable: Boolean,
    val diveName: String?,
    val notes: String?,
    val privateNotes: String?,
    val tags: List<DiveTag>?,

    val maxDepth: Float?,
    val bottomTime: Float?,
    val gas: Gas?,

    val numberDivesNearby: Int?,
    val averageDepth: Float?,
    val surfaceInterval: Long?,

    val sessionSurfaceTime: Long?,

    val environment: DiveEnvironment?,
    val isDeco: Boolean,
    val timezone: DateTimeZone,
    val number: Long?,
    val privacy: EditPrivacyFragment.PrivacyTypeKey?,
    val showMapFirst: Boolean,
    val freeDiveType: FreeDiveType?,

    val records: DiveRecords?,
    val averageHR: Int?,
    val calories: Int?,
    val totalTime: Float?,

    val mediaScrollAction: (() -> Unit)?,

    val hasTSBData: Boolean?,

    // heatmap section
    val heatmap: List<Any?>?,
)
