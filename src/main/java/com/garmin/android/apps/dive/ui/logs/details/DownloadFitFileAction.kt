/*
 * Downloads a dive's FIT file through GcDownloadApi, has the export view model save and extract it
 * into the given file, and publishes the extracted file to exportState.
 */
package com.garmin.android.apps.dive.ui.logs.details

import com.garmin.android.apps.dive.network.gc.api.GcDownloadApi
import app.dive.util3.ServerResponse
import logging.logError
import java.io.File

internal class DownloadFitFileAction(
    private val diveId: Long,
    private val viewModel: ExportDiveViewModel,
    private val file: File,
    private val fileName: String
) {
    suspend fun run() {
        viewModel.exportState.apply {
            try {
                val fitFileBody = GcDownloadApi.getFitFile(diveId)
                val extractedFile = viewModel.saveAndExtractFit(
                    fitFileBody, file, fileName
                )
                value = ServerResponse(extractedFile)
            } catch (e: Exception) {
                logError("Error downloading fit file. ", e, "ExportDiveViewModel", null)
                value = ServerResponse(
                    error = e
                )
            }
        }
    }
}
