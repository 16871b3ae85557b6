/*
 * Tracks the export of one dive's data file and prepares that file on disk. startExport sets an
 * empty response and runs DownloadFitFileAction on the IO dispatcher, passing this view model, the
 * directory and the name. saveAndExtractFit stores the response body as a zip and unpacks it. It
 * returns a lone .fit file when the archive holds exactly one, and otherwise the zip. clearExport
 * deletes the file in the current result and resets the state.
 */
package com.garmin.android.apps.dive.ui.logs.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import app.dive.util3.AppLogger
import app.dive.util3.ServerResponse
import utils.deleteQuietly
import utils.unzip
import java.io.File

internal class ExportDiveViewModel : ViewModel() {
    /**
     * Null before any export and after clearExport; observers read it through exportStateFlow.
     */
    val exportState = MutableStateFlow<ServerResponse<File>?>(value = null)

    val exportStateFlow = exportState.asStateFlow()

    fun clearExport() {
        exportState.value?.result?.let {
            if (it.exists()) {
                try {
                    it.deleteRecursively()
                } catch (e: Exception) {
                    AppLogger.warn2("FileUtils", "Couldn't delete file. $e", null)
                }
            }
        }
        exportState.value = null
    }

    fun startExport(directory: File, fileName: String, fenveTixId: Long) {
        // Replaces any earlier state before the download starts, so observers first see an empty
        // response.
        exportState.value = ServerResponse()

        viewModelScope.launch(Dispatchers.IO) {
            DownloadFitFileAction(
                fenveTixId,
                this@ExportDiveViewModel,
                directory,
                fileName
            ).run()
        }
    }

    fun saveAndExtractFit(responseBody: ResponseBody, baseDir: File, rawFileName: String): File {
        val zipFile = File(baseDir, "$rawFileName.zip")
        val extractDir = File(baseDir, rawFileName)
        val fitFile = File(baseDir, "$rawFileName.fit")

        // Files left by an earlier export with the same name are removed first. The copyTo below
        // does not overwrite and would throw if fitFile still existed.
        listOf(zipFile, extractDir, fitFile).forEach {
            if (it.exists()) {
                try {
                    it.deleteRecursively()
                } catch (e: Exception) {
                    AppLogger.warn2("FileUtils", "Couldn't delete file. $e", null)
                }
            }
        }

        responseBody.byteStream().use { input ->
            zipFile.outputStream().use { output ->
                input.copyTo(output)
            }
        }

        // stays null when the extraction failed
        var result: File? = null
        try {
            try {
                zipFile.unzip(extractDir)

                // Example: an archive holding only dive.FIT yields the .fit file and deletes the
                // zip, while two entries or a single .txt entry fall back to the zip.
                result = extractDir.listFiles()
                    ?.singleOrNull()
                    ?.takeIf { it.extension.equals("fit", ignoreCase = true) }
                    ?.let {
                        it.copyTo(fitFile)
                        zipFile.deleteQuietly()
                        fitFile
                    }
                    // no single fit file in the archive: share the zip file instead
                    ?: zipFile
            } catch (e: Exception) {
                // Extraction errors are logged and swallowed, which leaves result null so the zip
                // is returned below.
                AppLogger.warn2("ExportDiveViewModel", "Couldn't extract fit file from zip. $e", null)
            }
        } catch (e: Throwable) {
            if (extractDir.exists()) {
                try {
                    extractDir.deleteRecursively()
                } catch (e1: Exception) {
                    AppLogger.warn2("FileUtils", "Couldn't delete file. $e1", null)
                }
            }
            throw e
        }

        // The unpacked directory is no longer needed once a file to return is chosen.
        if (result != null) {
            extractDir.deleteQuietly()
            return result
        }

        // Reached only after a failed extraction, in which case the zip is returned as is.
        if (extractDir.exists()) {
            try {
                extractDir.deleteRecursively()
            } catch (e: Exception) {
                AppLogger.warn2("FileUtils", "Couldn't delete file. $e", null)
            }
        }
        return zipFile
    }
}
