/*
 * Bridges java.util and Joda time zones, and converts between Unix time and seconds counted from a
 * later epoch that lies EPOCH_DIFF_SECONDS after it. When Joda rejects a zone, forTimeZone falls
 * back to alternate zone ids and then to a fixed-offset zone named by formatCustomTimeZoneId.
 */
package com.garmin.android.gfdi.utils;

import androidx.annotation.NonNull;

import java.util.Date;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.joda.time.DateTimeZone;

public class DateTimeUtil {

    public static final Logger LOGGER = LoggerFactory.getLogger("GFDI#" + DateTimeUtil.class.getSimpleName());

    /**
     * EPOCH_DIFF_SECONDS is EPOCH_DIFF_DAYS times 86400 (7304 × 86400 = 631065600).
     */
    public static final int EPOCH_DIFF_DAYS = 7304;
    public static final int EPOCH_DIFF_SECONDS = 631065600;
    public static final int MILLIS_IN_HOUR = 3600000;
    public static final int MILLIS_IN_MINUTE = 60000;

    /**
     * If Joda rejects the zone with IllegalArgumentException, each id with the same raw offset,
     * identical rules and the same DST state right now is tried. If none converts, a fixed
     * raw-offset zone is used, which drops daylight saving.
     */
    public static DateTimeZone forTimeZone(@NonNull TimeZone timeZone) {
        DateTimeZone dateTimeZone;
        try {
            dateTimeZone = DateTimeZone.forTimeZone(timeZone);
        } catch (IllegalArgumentException ex) {
            LOGGER.debug(ex.getMessage());

            // Try to find an alternate time zone with the same rules
            Date now = new Date();
            for (String id : TimeZone.getAvailableIDs(timeZone.getRawOffset())) {
                TimeZone alternateTy = TimeZone.getTimeZone(id);
                // Ensure alternate TZ has exactly the same rules we want and is currently in the same DST mode
                if (alternateTy.hasSameRules(timeZone) && (timeZone.inDaylightTime(now) == alternateTy.inDaylightTime(now))) {
                    try {
                        dateTimeZone = DateTimeZone.forTimeZone(alternateTy);
                        LOGGER.debug("Use alternate time zone: " + alternateTy.getID());
                        return dateTimeZone;
                    } catch (IllegalArgumentException ex2) {
                        // ignore
                    }
                }
            }
            // Use a simple time zone without DST as last resort
            SimpleTimeZone simpleTimeZone = new SimpleTimeZone(timeZone.getRawOffset(), formatCustomTimeZoneId(timeZone));
            LOGGER.warn("No alternate time zone found. Use simple time zone (no DST) instead: " + simpleTimeZone.getID());
            dateTimeZone = DateTimeZone.forTimeZone(simpleTimeZone);
        }
        return dateTimeZone;
    }

    /**
     * Uses only the raw offset, so DST is ignored: -12600000 ms gives '-', 12600000 / 3600000 = 3
     * and 210 % 60 = 30, i.e. GMT-03:30.
     */
    public static String formatCustomTimeZoneId(@NonNull TimeZone timeZone) {
        return String.format(Locale.ROOT,
                "GMT%c%02d:%02d",
                timeZone.getRawOffset() >= 0 ? '+' : '-',
                Math.abs(timeZone.getRawOffset()) / MILLIS_IN_HOUR,
                (Math.abs(timeZone.getRawOffset()) / MILLIS_IN_MINUTE) % 60);
    }

    public static int getSecondsSinceMidnight31Dec1989() {
        // Whole Unix seconds minus the epoch gap, so Unix second 631065600 returns 0.
        return (int) (System.currentTimeMillis() / 1000l) - EPOCH_DIFF_SECONDS;
    }

    public static long getEpochMillisecondsFromGarminTime(long garminTimeComponent) {
        // Inverse of the above, in milliseconds: 0 gives 631065600000, and the long arithmetic
        // keeps the product from overflowing.
        return (garminTimeComponent + EPOCH_DIFF_SECONDS) * 1000l;
    }
}
