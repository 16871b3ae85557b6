/*
 * Lists the stress-history feedback states, each tied to a fixed short code, with INVALID at 0xFF
 * (255).
 */
package com.garmin.fit;

public enum LhaTrainingReadinessFactorFeedbackStressHistory {
    ONBOARDING((short) 0),
    NO_DATA((short) 1),
    GOOD((short) 2),
    MODERATE((short) 3),
    POOR((short) 4),
    INVALID((short) 0xFF);

    protected short value;

    LhaTrainingReadinessFactorFeedbackStressHistory(short value) {
        this.value = value;
    }
}
