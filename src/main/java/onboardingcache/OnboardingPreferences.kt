package onboardingcache

import android.content.SharedPreferences

/** The store that the onboarding items and their status are cached in; OnboardingInitializer sets it. */
object OnboardingPreferences {
    lateinit var sharedPreferences: SharedPreferences
}
