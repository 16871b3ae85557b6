/*
 * Decides whether a new notification repeats an old one: title, subtitle and message must be
 * equal, and optionally the "when" times must be under a minute apart. Matcher classes are
 * registered per "packageName:version" and instantiated by reflection on lookup, with a shared
 * default instance as the fallback. isNotificationMatch always looks up version 0 for the new
 * notification's package.
 */
package com.garmin.android.gncs.notificationmatcher;

import app.notification.AppLog;

import androidx.annotation.NonNull;

import com.garmin.android.gncs.GNCSNotificationInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class NotificationMatcher
{
  private static final Map<String, Class<? extends NotificationMatcher>> sNotificationMatchers = new HashMap<>();

  /**
   * 60 * 1000 = 60,000 ms, one minute.
   */
  protected static final int MAX_SAME_NOTIFICATION_DIFF_TIME_MS = 60 * 1000;

  @NonNull
  private static final NotificationMatcher S_DEFAULT_NOTIFICATION_MATCHER = new NotificationMatcher();

  @NonNull
  public static NotificationMatcher getNotificationMatcher( @NonNull String applicationId, int appVersion )
  {
    Class<? extends NotificationMatcher> classHandler = sNotificationMatchers.get( applicationId + ":" + appVersion );
    // Any miss retries the version 0 key, the catch-all entry for that package.
    if( classHandler == null )
      classHandler = sNotificationMatchers.get( applicationId + ":" + 0 );

    if( classHandler != null )
    {
      try
      {
        // Needs a public no-arg constructor and builds a new instance on each call. A failure is
        // logged and the default matcher is returned.
        return classHandler.getConstructor().newInstance();
      }
      catch( Exception e )
      {
        AppLog.logException( e, e.getClass().getName() );
      }
    }

    return S_DEFAULT_NOTIFICATION_MATCHER;
  }

  public static boolean isNotificationMatch(@NonNull GNCSNotificationInfo newNotification, @NonNull GNCSNotificationInfo oldNotification, boolean considerNotificationTime )
  {
    // The version is fixed at 0, so only catch-all registrations apply, and the old notification's
    // package is not consulted.
    return getNotificationMatcher( newNotification.packageName, 0 ).contentMatches( newNotification, oldNotification, considerNotificationTime );
  }

  public static void registerNotificationMatcher( @NonNull String applicationId, int appVersion, @NonNull Class<? extends NotificationMatcher> classHandler )
  {
    sNotificationMatchers.put( applicationId + ":" + appVersion, classHandler );
  }

  public boolean contentMatches( @NonNull GNCSNotificationInfo newNotification, @NonNull GNCSNotificationInfo oldNotification, boolean considerNotificationTime )
  {
    // When considerNotificationTime is false the time test is skipped. Objects.equals treats two
    // null titles as equal.
    return (!considerNotificationTime || isWhenMatch( newNotification, oldNotification )) &&
        Objects.equals( newNotification.title, oldNotification.title ) &&
        Objects.equals( newNotification.subTitle, oldNotification.subTitle ) &&
        Objects.equals( newNotification.message, oldNotification.message );
  }

  public boolean isWhenMatch( @NonNull GNCSNotificationInfo newNotification, @NonNull GNCSNotificationInfo oldNotification )
  {
    // Strict: exactly 60,000 ms apart does not match, while 59,999 does. Two zero "when" values
    // match, since their difference is 0.
    return Math.abs( newNotification.when - oldNotification.when ) < MAX_SAME_NOTIFICATION_DIFF_TIME_MS;
  }
}
