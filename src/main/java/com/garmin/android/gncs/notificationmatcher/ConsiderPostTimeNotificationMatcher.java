/*
 * When neither notification has a "when" time, treats the two as matching if their post times lie
 * within one minute in either direction; otherwise uses the base rule.
 */
package com.garmin.android.gncs.notificationmatcher;

import androidx.annotation.NonNull;

import com.garmin.android.gncs.GNCSNotificationInfo;

public class ConsiderPostTimeNotificationMatcher extends NotificationMatcher
{
    @Override
    public boolean isWhenMatch( @NonNull GNCSNotificationInfo newNotification, @NonNull GNCSNotificationInfo oldNotification )
    {
        // Without a "when" time on either side, compare the post times instead
        if( newNotification.when == 0L && oldNotification.when == 0L )
        {
            // e.g. posts 30,000 ms apart give a diff of -30,000, which lies inside the window.
            // Both bounds here are inclusive, unlike the base class's strict comparison.
            long tDiff = newNotification.postTime - oldNotification.postTime;
            return (tDiff >= -MAX_SAME_NOTIFICATION_DIFF_TIME_MS && tDiff <= MAX_SAME_NOTIFICATION_DIFF_TIME_MS);
        }

        return super.isWhenMatch( newNotification, oldNotification );
    }
}
