package pelsalin

import app.explore.model.PelsaLin2
import com.garmin.android.apps.dive.network.gcs.dto.activity.PelsaLinSummary

/**
 * The summary of a dive site that a dive log refers to: its uuid, name, tag names, protection flag
 * and location.
 */
fun toPelsaLinSummary(pelsaLin: PelsaLin2): PelsaLinSummary =
    PelsaLinSummary(
        pelsaLinId = pelsaLin.uuid,
        mName = pelsaLin.name,
        siteTags = pelsaLin.tags.map { tag -> tag.name },
        mMarineProtected = pelsaLin.marineProtected,
        mLocation = pelsaLin.location
    )
