package app.ui.readiness;

import com.garmin.android.apps.dive.ui.common.states.DiveReadinessState;

/**
 * Maps a score from 0 to 100 to a readiness band; null when out of range.
 */
public final class ReadinessMapper {

    public static DiveReadinessState toReadinessState(int score) {
        // Bands are lower-inclusive: 75 gives Good, 74 Moderate, 24 Poor; 101 and -1 give null.
        return score >= 75 && score < 101
                ? DiveReadinessState.Good
                : score >= 50 && score < 75
                ? DiveReadinessState.Moderate
                : score >= 25 && score < 50
                ? DiveReadinessState.Low
                : score >= 0 && score < 25
                ? DiveReadinessState.Poor
                : null;
    }
}
