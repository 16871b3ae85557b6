/*
 * WorkManager job that prepares data for a device identified by unit ID, MAC address and consent
 * country. doWork first checks these required inputs and then runs up to three optional steps in a
 * fixed order, each enabled by its own boolean input: downloading strings, downloading images, and
 * fetching and refreshing compositions. A missing base URL skips only its own step, and a failure
 * while handling compositions is logged and absorbed. Once the inputs pass the check, the worker
 * therefore reports success.
 */
package com.garmin.welnonix.app.initialization

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import app.util4.TextUtils2

import com.garmin.android.apps.dive.R

import compositions.CompositionManager

import downloads.ImagesDownloader
import downloads.StringsDownloader

import org.slf4j.LoggerFactory

import repository.LocalCompositionRepository

class RTSInitializationWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    companion object {
        private val logger by lazy { LoggerFactory.getLogger(RTSInitializationWorker::class.java) }
    }

    override suspend fun doWork(): Result  {
        logger.debug("doWork:")

        // -1 is the default when the key is absent and is treated as a missing unit ID in the
        // check below.
        val unitID = inputData.getLong("EXTRA_UNIT_ID", -1L)
        val deviceMacAddress = inputData.getString("EXTRA_MAC_ADDRESS")
        val consentCountry = inputData.getString("EXTRA_CONSENT_COUNTRY")
        // Any missing or empty required input ends the work with failure instead of retry, and no
        // step runs.
        if ((unitID == -1L) || deviceMacAddress.isNullOrEmpty() || consentCountry.isNullOrEmpty()) {
            logger.error("doWork: Cannot continue to download. Unit Id" +
                    " ${unitID.toLong()} && macAddress $deviceMacAddress error.")
            return Result.failure()
        }

        logger.debug("doWork: Starting initialization work with unitId ${unitID} "
                + "and macAddress $deviceMacAddress ")

        // Defaults to false, so the strings step runs only when the flag is set explicitly.
        val downloadingString = inputData.getBoolean("EXTRA_DOWNLOAD_STRINGS", false)
        if (downloadingString) {
            logger.debug("doWork: Strings: Downloading strings")
            val baseUrl = inputData.getString("EXTRA_OMT_SERVER_BASE_URL")
            // A missing base URL logs an error but does not fail the work; the images step still
            // runs.
            if (baseUrl == null) {
                logger.error("doWork: Strings: Did not get Base URL")
            } else {
                StringsDownloader.downloadStrings(
                    unitID,
                    applicationContext,
                    deviceMacAddress,
                    baseUrl,
                    consentCountry
                )
            }
        }

        val downloadingIcon = inputData.getBoolean("EXTRA_DOWNLOAD_IMAGES", false)
        if (downloadingIcon) {
            logger.debug("doWork: Icons: Downloading images")
            val baseUrl = inputData.getString("EXTRA_GC_STATIC_SERVER_BASE_URL")
            if (baseUrl == null) {
                logger.error("doWork: Icons: Did not get Base URL")
            } else {
                // Unlike the strings download, this call takes no unit ID.
                ImagesDownloader.downloadImages(applicationContext, deviceMacAddress, baseUrl, consentCountry)
            }
        }

        val downloadingComp = inputData.getBoolean("EXTRA_FETCH_COMPOSITIONS", false)
        if (downloadingComp) {
            logger.debug("doWork: Fetching compositions")
            // The try block covers the fetch, the repository refresh and both preference writes;
            // any Exception from them is only logged, and the worker still returns success.
            try {
                CompositionManager.fetchCompositions(applicationContext, unitID)
                val localCompositionRepository = LocalCompositionRepository()
                localCompositionRepository.refreshCompositions(applicationContext, unitID, deviceMacAddress,
                    36352, -1, true,
                    false)
                // Remember the consent country and locale the compositions were fetched for.
                CompositionManager.logger.log("updateComposition: $consentCountry")
                // Stored in the private preferences file named by a string resource; apply writes
                // in the background without blocking the worker.
                applicationContext.getSharedPreferences(applicationContext.getString(R.string.key_rts_shared_preference_context), Context.MODE_PRIVATE)
                    .edit().putString(applicationContext.getString(R.string.key_app_consent_country), consentCountry).apply()
                // The locale is written to the same preferences file as the consent country, under
                // its own key.
                val locale: String = TextUtils2.localeToCode(TextUtils2.getPrimaryLocale(applicationContext))
                CompositionManager.logger.log("updateLocaleForCompositions: $locale")
                applicationContext.getSharedPreferences(applicationContext.getString(R.string.key_rts_shared_preference_context), Context.MODE_PRIVATE)
                    .edit().putString(applicationContext.getString(R.string.key_app_locale), locale).apply()
                logger.warn("doWork: Compositions: onSuccess")
            } catch (exception: Exception) {
                logger.warn("doWork: Compositions: onFailure", exception)
            }
        }

        logger.debug("doWork: Successful initiated all the three calls.")
        // Reached whenever the inputs passed the check, even if some steps were skipped or failed.
        return Result.success()
    }
}
