/*
 * Maps each OnboardingItemType case to the drawables, display strings and ActivityType used to
 * show it, each lookup being one when expression. Image lookups return null for cases they don't
 * list, text lookups return an empty string, and appPackage falls back to ActivityType.GCM, so
 * callers must handle those defaults. Only the text lookups need a Context, to resolve string
 * resources. No state is shared between them.
 */
package com.garmin.android.apps.dive.network.gc.dto

import android.content.Context
import app.input.ActivityType
import com.garmin.android.apps.dive.R
import com.garmin.norvefen.models.OnboardingItemType

/**
 * Nine cases have an image; any other value yields null, so the caller must skip or replace the
 * image.
 */
val OnboardingItemType.imageResId: Int?
    get() {
        return when (this) {
            OnboardingItemType.GCM -> R.drawable.onboarding_devicesetup
            OnboardingItemType.Music -> R.drawable.device_onboarding_music
            OnboardingItemType.CiqApps -> R.drawable.onboarding_jaldaren
            OnboardingItemType.GarminPay -> R.drawable.device_onboarding_wallet
            OnboardingItemType.IncidentDetection -> R.drawable.onboarding_incidentdetection
            OnboardingItemType.Wifi -> R.drawable.onboarding_wifi
            OnboardingItemType.SolarIntensity -> R.drawable.onboarding_solarintensity
            OnboardingItemType.PulseOx -> R.drawable.onboarding_pulseox
            OnboardingItemType.DiveGear -> R.drawable.device_onboarding_dive
            else -> null
        }
    }

/**
 * Only Music, GarminPay, DiveGear and Wifi have a circle image, and Wifi reuses
 * device_onboarding_wifi rather than a _circle drawable; other cases yield null.
 */
val OnboardingItemType.circleImageResId: Int?
    get() {
        return when (this) {
            OnboardingItemType.Music -> R.drawable.device_onboarding_music_circle
            OnboardingItemType.GarminPay -> R.drawable.device_onboarding_wallet_circle
            OnboardingItemType.DiveGear -> R.drawable.device_onboarding_dive_circle
            OnboardingItemType.Wifi -> R.drawable.device_onboarding_wifi
            else -> null
        }
    }

/**
 * Only Music, GarminPay and Wifi have a title; for example, PulseOx gets a name from getName but
 * an empty title here.
 */
fun OnboardingItemType.getTitle(context: Context): String{
    when(this){
        OnboardingItemType.Music -> return context.getString(R.string.device_onboarding_music_title)
        OnboardingItemType.GarminPay -> return context.getString(R.string.device_onboarding_wallet_title)
        OnboardingItemType.Wifi -> return context.getString(R.string.device_onboarding_wifi_title)
        else -> return ""
    }
}

/**
 * Covers the same nine cases as imageResId; any other case gives an empty string.
 */
fun OnboardingItemType.getName(context: Context): String{
    when(this){
        OnboardingItemType.Wifi -> return context.getString(R.string.device_onboarding_wifi)
        OnboardingItemType.Music -> return context.getString(R.string.device_onboarding_music)
        OnboardingItemType.GarminPay -> return context.getString(R.string.device_onboarding_garmin_pay)
        OnboardingItemType.PulseOx -> return context.getString(R.string.device_onboarding_pulseox)
        OnboardingItemType.CiqApps -> return context.getString(R.string.device_onboarding_ciq_apps)
        OnboardingItemType.SolarIntensity -> return context.getString(R.string.device_onboarding_solar_intensity)
        OnboardingItemType.GCM -> return context.getString(R.string.device_onboarding_gcm)
        OnboardingItemType.IncidentDetection -> return context.getString(R.string.device_onboarding_incident_detection)
        OnboardingItemType.DiveGear -> return context.getString(R.string.device_onboarding_divegear)
        else -> return ""

    }
}

/**
 * Covers the same three cases as getTitle; any other case gives an empty description.
 */
fun OnboardingItemType.getDescription(context: Context): String {
    when(this){
        OnboardingItemType.Wifi -> return context.getString(R.string.device_onboarding_wifi_desc)
        OnboardingItemType.Music -> return context.getString(R.string.device_onboarding_music_desc)
        OnboardingItemType.GarminPay -> return context.getString(R.string.device_onboarding_wallet_desc)
        else -> return ""
    }
}

/**
 * Music and CiqApps map to ActivityType.CIQ, and every other case maps to ActivityType.GCM, so
 * this never returns null.
 */
val OnboardingItemType.appPackage: ActivityType
    get() {
        when(this){
            OnboardingItemType.Music -> return ActivityType.CIQ
            OnboardingItemType.CiqApps -> return ActivityType.CIQ
            else -> return ActivityType.GCM
        }
    }
