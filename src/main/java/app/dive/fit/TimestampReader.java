package app.dive.fit;

import com.garmin.fit.z8_2;

import decoding.DecodeContext;

/**
 * Copies the time value of field 1 of a message into the start time of a {@link DecodeContext}.
 */
public final class TimestampReader {
    public final DecodeContext target;

    public TimestampReader(DecodeContext target) {
        this.target = target;
    }

    public final void readTimestamp(z8_2 message) {
        // A missing time gives null, so target.startTime is overwritten with null rather than
        // kept.
        // Field 1 is activity_start_timestamp, in seconds since the FIT epoch.
        Object dateTime = message.getFieldValue(1);
        Long timestamp = dateTime != null ? ((Number) dateTime).longValue() : null;
        this.target.startTime = timestamp;
    }
}
