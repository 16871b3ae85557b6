/*
 * Request body listing FIT files to delete; command defaults to TsbCommand.DeleteFitFiles, so
 * callers pass only the files.
 */
package com.garmin.android.apps.dive.network.tsb.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteFitFilesRequest(
    @SerialName("files") val files: List<TsbDeleteFile>,
    val command: TsbCommand = TsbCommand.DeleteFitFiles,
)
