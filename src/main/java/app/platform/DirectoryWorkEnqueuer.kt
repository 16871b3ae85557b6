/*
 * Checks that a directory exists, can be read and has at least one entry, then packs the sort
 * priority, the path, serialized client info, an upload URL and the mode into WorkManager input
 * data. It enqueues a one-time ProductSupportLogsWorker request that waits for a network
 * connection and returns that request's id. A failed check throws InvalidParameterException before
 * anything is built. Errors while building or enqueuing are logged with the reference code and
 * rethrown unchanged.
 */
package app.platform

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.devicesync2.AnalyticsClientProvider
import app.dive.util.DiveUtils
import app.util3.AuthenticationHelper
import com.garmin.android.lib.garminmobileanalytics.ProductSupportLogsWorker
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.VersionInfo
import com.google.gson.Gson
import org.slf4j.LoggerFactory
import serverconfig.toEnvironmentFlavor
import java.io.File
import java.security.InvalidParameterException
import java.util.UUID

/**
 * Validates the target directory, builds a [Data] bundle and enqueues a
 * [ProductSupportLogsWorker] in DIRECTORY mode.
 */
internal class DirectoryWorkEnqueuer(
    private val sessionProvider: AnalyticsClientProvider,
    private val referenceCode: String,
    private val directory: File,
    private val sortPriority: SortPriority
) {
    fun enqueue(): UUID {
        LOG.debug(
            "enqueueDirectoryWork: referenceCode[{}], sortPriority[{}], directory[{}], sortPriority[{}]",
            referenceCode, sortPriority, directory.absolutePath, sortPriority.name
        )
        val directoryPath = directory.absolutePath
        // isDirectory is also false when the path does not exist, so a missing path fails here.
        if (!directory.isDirectory) {
            val errMsg = "[$directoryPath] is not a directory"
            LOG.error("validateDirectory: $errMsg")
            throw InvalidParameterException(errMsg)
        }
        if (!directory.canRead()) {
            val errMsg = "validateDirectory: [$directoryPath] cannot be read"
            LOG.error(errMsg)
            throw InvalidParameterException(errMsg)
        }
        // listFiles returns null on an I/O error, so isNullOrEmpty rejects both that case and a
        // directory with zero entries; the entries themselves are not filtered.
        val contents = directory.listFiles()
        if (contents.isNullOrEmpty()) {
            val errMsg = "[$directoryPath] is empty"
            LOG.error("validateDirectory: $errMsg")
            throw InvalidParameterException(errMsg)
        }

        // The sort priority is stored by its enum name rather than as an ordinal.
        val inputDataBuilder = Data.Builder()
            .putString("key_sort_priority_enum_name", sortPriority.name)
            .putString("key_directory_absolute_path", directoryPath)

        try {
            // createAnalyticsClient is called three times, and its clientName fills both the
            // ClientInfo name and the VersionInfo name before the whole object is serialized to
            // JSON.
            inputDataBuilder.putString(
                "key_analytics_client_info", Gson().toJson(
                    ClientInfo(sessionProvider.createAnalyticsClient().clientName, VersionInfo(sessionProvider.createAnalyticsClient().clientName, sessionProvider.createAnalyticsClient().clientVersion))
                )
            )
            // The base URL follows the user's preferred environment, and the reference code is
            // inserted into the path as given, without escaping.
            inputDataBuilder.putString(
                "key_omt_api_url",
                "${toEnvironmentFlavor(AuthenticationHelper.getPreferredUserEnvironment()).baseUrl}/api/client-logs/${referenceCode}/upload"
            )

            val inputData = inputDataBuilder
                .putString("mode_enum_name", "DIRECTORY")
                .build()
            val workRequest = OneTimeWorkRequest.Builder(ProductSupportLogsWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(inputData)
                .build()

            val workManager = WorkManager.getInstance(sessionProvider.context)
            // With REPLACE, an unfinished request under this fixed name is cancelled, so at most
            // one directory upload is queued at a time.
            workManager.enqueueUniqueWork("productSupportLogsModeDirectory", ExistingWorkPolicy.REPLACE, workRequest)
            return workRequest.id
        } catch (e: Exception) {
            // Only failures after validation reach this handler.
            LOG.error("enqueueWork: mode DIRECTORY, referenceCode $referenceCode", e)
            throw e
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger("OMT#ProdSuppLogsWorker")
    }
}
