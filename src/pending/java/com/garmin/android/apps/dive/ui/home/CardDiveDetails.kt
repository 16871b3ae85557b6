package com.garmin.android.apps.dive.ui.home

import com.garmin.android.apps.dive.network.gcs.dto.activity.ApneaSummary
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveEnvironment
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveLocation
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveRecords
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.FreeDiveType
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * Equality and hashCode cover every field, including the lambda fields. A freshly created lambda
 * compares unequal to an older one, so two cards built from the same data with new action lambdas
 * are not equal. Nullable fields such as maxDepth, gas or records may be absent for a given dive,
 * and display code must handle each one missing.
 */
data class CardDiveDetails(

    val diveId: Long?,
    val parentId: Long?,
    val offlineId: Long?,

    val exceededUploadFailCount: Boolean?,
    val location: DiveLocation?,
    val summary: ApneaSummary?,
    val apneaMiniDives: List<ApneaMiniDive>?,

    val isFeedVariant: Boolean,
    val showSecondStatsRow: Boolean,
    val isNotesExpanded: Boolean,
    val readMoreAction: (Boolean) -> Unit,
    val editDlnAction: (() -> Unit)?,

    // media info
    val mediaInfo: MediaInfo,

    val deleteAction: ((Long?, Long?, Long?, () -> Unit, () -> Unit) -> Unit)?,
    val revertAction: ((Long?) -> Unit)?,

    val profileName: String,
    val diveType: DiveType,
    val date: DateTime,

    // dive name and notes
    val dlnCapable: Boolean,
    val diveName: String?,
    val notes: String?,
    val privateNotes: String?,
    val tags: List<String>?,

    val maxDepth: Float?,
    val bottomTime: Float?,
    val gas: Gas?,

    val numberOfDives: Int?,
    val avgDepth: Float?,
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

    // dive name and notes
    val openEditNameNotesPage: (() -> Unit)?,

    val hasTSBData: Boolean?,

    // heatmap section
    val heatmap: List<Any?>?,
)
