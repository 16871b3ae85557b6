/*
 * Declares an empty final class that has no fields or methods.
 */
package com.garmin.android.apps.dive.ui.devicesetup.onboarding;

public final class OnboardingHolder {}
