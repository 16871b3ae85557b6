package com.garmin.consent.rules

/**
 * Values representing results of attempting to satisfy a consent rule.
 */
enum class ConsentRuleResult(val value: Int) {
    /**
     * The consent rule is not applicable.
     */
    ConsentResultNotApplicable(0),

    /**
     * The consent rule has been satisfied.
     */
    ConsentResultPassed(1),

    /**
     * The consent rule has failed.
     */
    ConsentResultFailed(2),

    /**
     * Determining the consent rule result is pending the required consent(s).
     */
    ConsentResultConsentRequired(3),

    /**
     * The consent rule cannot be satisfied because the user's country is missing.
     */
    ConsentResultMissingUserCountry(4),

    /**
     * The consent rule cannot be satisfied because the application's context is missing.
     */
    ConsentResultMissingAppContext(5),

    /**
     * An error has occurred when attempting to satisfy the consent rule.
     */
    ConsentResultError(6);
}
