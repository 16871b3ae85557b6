/*
 * On first run only, finds the legal locale country from the resolved device locale and saves it
 * as a string under "UserLegalLocaleType". Once a value is stored it is never overwritten here, so
 * later device locale changes leave it as it is.
 */
package com.garmin.android.apps.dive.initialization.main

import android.content.Context
import androidx.startup.Initializer
import app.dive.util3.AppLogger
import app.legal.LocaleTag
import app.preferences.PreferencesUtil
import app.util6.TypeUtils

class LocaleInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        val currentLocaleBackup = PreferencesUtil.getStringPreference("UserLegalLocaleType", true)
        // Only a missing value, read back as null, triggers the lookup; any stored value skips it.
        if (currentLocaleBackup == null) {
            val userLocale = LocaleTag.findCountryByLocale(TypeUtils.resolveChineseLocale(context))
            PreferencesUtil.putStringPreference("UserLegalLocaleType", userLocale.toString(), true)
            AppLogger.debug("LocaleInitializer", "saved current user locale [$userLocale] to prefs")
        }
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOfNotNull(
            MainCommonInitializer::class.java
        )
    }
}
