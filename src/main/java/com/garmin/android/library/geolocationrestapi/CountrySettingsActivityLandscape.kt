/*
 * Reuses the country selection activity unchanged, adding no members of its own.
 */
package com.garmin.android.library.geolocationrestapi

internal class CountrySettingsActivityLandscape : CountrySettingActivity()
