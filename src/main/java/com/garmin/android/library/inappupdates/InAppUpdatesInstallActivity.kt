/*
 * Hands an APK to the system package installer and reports the outcome. onCreate records the old
 * and new version strings and an install flag in AppPrefs, then opens the APK URI with a result
 * requested. onActivityResult rebroadcasts the installer's result code and closes the activity.
 */
package com.garmin.android.library.inappupdates

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ch.qos.logback.classic.Logger
import logging.LoggerInitializers
import preferences.AppPrefs

class InAppUpdatesInstallActivity : Activity() {
    private val logger: Logger by lazy(LoggerInitializers.installActivityLogger)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val apkUriString: String? = intent.getStringExtra("APK_URI_STRING")
        val oldVersion: String? = intent.getStringExtra("OLD_VERSION")
        val newVersion: String? = intent.getStringExtra("NEW_VERSION")

        // If parsing, storing the preferences or launching the installer throws, the catch logs
        // the error and finishes without installing.
        try {
            val uri: Uri = Uri.parse(apkUriString)
            AppPrefs.mPrefs.edit().putString("version_before_install", oldVersion).apply()
            AppPrefs.mPrefs.edit().putString("version_after_install", newVersion).apply()
            AppPrefs.mPrefs.edit().putBoolean("install_app_flag", true).apply()
            logger.info("Install uri: $uri")
            val intent: Intent = Intent("android.intent.action.VIEW")
            // Lets the installer read the APK behind the URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Asks the installer to return its outcome, so onActivityResult receives the result
            // code.
            intent.putExtra("android.intent.extra.RETURN_RESULT", true)
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            startActivityForResult(intent, 0)
        } catch (e: Exception) {
            logger.error("InAppUpdatesInstallActivity parse uri failed: \n$e")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 0, the code used in onCreate, is handled. Any other code leaves the
        // activity open.
        if (requestCode == 0) {
            logger.info("Package installation result code: $resultCode")
            val intent1 = Intent("com.garmin.android.library.inappupdates.PACKAGE_INSTALLATION_ACTION")
            intent1.putExtra("RESULT_CODE", resultCode)
            sendBroadcast(intent1)
            finish()
        }
    }
}
