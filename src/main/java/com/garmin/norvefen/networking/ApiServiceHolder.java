/*
 * Holds a single OnboardingRepository, created when the class loads, that all callers share.
 */
package com.garmin.norvefen.networking;

public abstract class ApiServiceHolder {
    public static final OnboardingRepository apiService = new OnboardingRepository();
}
