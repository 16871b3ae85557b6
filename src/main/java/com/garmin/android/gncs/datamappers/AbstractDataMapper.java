package com.garmin.android.gncs.datamappers;

import app.notification.AppLog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gncs.AppResources;
import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.GNCSParsedNotification;
import com.garmin.android.gncs.persistence.GNCSNotificationAction;
import com.garmin.android.gncs.telephony.TelephonyUtilKt;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base class for per-package notification mappers. mapData fixes the order: extras, phone number,
 * actions, status, then field cleanup.
 */
public abstract class AbstractDataMapper {

    private static final String TAG = "AbstractDataMapper";


  /** Maps "package:version" keys to subclasses of {@link AbstractDataMapper}. */
  private static final Map<String, Class<? extends AbstractDataMapper>> mPackageMappers = new Hashtable<>();

  /** Checks and removes garbage from notification data. */
  private static void cleanUpNotificationFields(@NonNull final Context context, @NonNull final GNCSNotificationInfo info) {
    // Strip out all non printable characters
    String title = info.title;
    if (!TextUtils.isEmpty(title)) {
      // Keeps only printable ASCII, 0x20 to 0x7E. If that leaves nothing, as with fully non-Latin
      // text, the original is kept.
      String fixedTitle = title.replaceAll("[^\\x20-\\x7E]", "");
      if (!TextUtils.isEmpty(fixedTitle)) {
        title = fixedTitle;
      }
    }
    String subtitle = info.subTitle;
    if (!TextUtils.isEmpty(subtitle)) {
      String fixedSubTitle = subtitle.replaceAll("[^\\x20-\\x7E]", "");
      if (!TextUtils.isEmpty(fixedSubTitle)) {
        subtitle = fixedSubTitle;
      }
    }
    String message = info.message;
    if (!TextUtils.isEmpty(message)) {
      String fixedMessage = message.replaceAll("[^\\x20-\\x7E]", "");
      if (!TextUtils.isEmpty(fixedMessage)) {
        message = fixedMessage;
      }
    }

    // Remove title from front of subtitle
    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(subtitle) && subtitle.startsWith(title)) {
      // Example: title "Inbox" and subtitle "Inbox: 3 new" leave the subtitle as "3 new".
      info.subTitle = stripSpecialCharacters(info.subTitle.startsWith(title)
          ? info.subTitle.substring(title.length()) : subtitle.substring(title.length()));
      subtitle = info.subTitle;

      String fixedSubtitle = subtitle.replaceAll("[^\\x20-\\x7E]", "");
      if (!TextUtils.isEmpty(fixedSubtitle)) {
        subtitle = fixedSubtitle;
      }
    }

    // If subtitle is exact same as message, remove subtitle
    if (!TextUtils.isEmpty(subtitle) && !TextUtils.isEmpty(message) && subtitle.equals(message)) {
      info.subTitle = "";
      subtitle = "";

      // If subtitle is somewhere in start of message, remove prefix of message
    } else if (!TextUtils.isEmpty(subtitle) && !TextUtils.isEmpty(message) && message.startsWith(subtitle)) {
      // Example: subtitle "3 new" and message "3 new - check mail" leave the message as "check
      // mail".
      info.message = stripSpecialCharacters(info.message.startsWith(subtitle)
          ? info.message.substring(subtitle.length()) : message.substring(subtitle.length()));
    }

    if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(subtitle)) {
      info.title = info.subTitle;
      title = info.title;
      info.subTitle = "";
    }

    // If all else fails, use the application name as the title
    if (TextUtils.isEmpty(title)) {
      try {
        PackageManager pm = context.getPackageManager();
        // The lookup can throw if the package is not installed. The title is then left as is and
        // the error is logged.
        info.title = pm.getApplicationLabel(pm.getApplicationInfo(info.packageName, 0)).toString();
      } catch (Exception ex) {

          AppLog.logException(ex, ex.getClass().getName());
      }
    }
  }

  @NonNull
  public static AbstractDataMapper getDataMapper(@NonNull final Context context,
                                                 @NonNull final GNCSParsedNotification notif,
                                                 final int appVersion) {
    // Get a data mapper for the given package if one is available in mPackageMappers, key "pkg:version" (if versioned) or "pkg:0"
    AbstractDataMapper dataMapper = null;
    Class<? extends AbstractDataMapper> mapperClass = null;
    // Example: version 120 tries "pkg:120" first, then "pkg:0". With version 0, both keys are the
    // same.
    final String versionedPackage = notif.notificationInfo.packageName + ":" + appVersion;
    final String packageDefault = notif.notificationInfo.packageName + ":0";
    if (mPackageMappers.containsKey(versionedPackage)) {
      mapperClass = mPackageMappers.get(versionedPackage);
    } else if (mPackageMappers.containsKey(packageDefault)) {
      mapperClass = mPackageMappers.get(packageDefault);
    }

    if (mapperClass != null) {
      try {
        // The mapper class needs a public no-argument constructor. Any failure is logged and falls
        // back to a built-in mapper.
        dataMapper = mapperClass.getConstructor().newInstance();
      } catch (Exception ex) {

          AppLog.logException(ex, ex.getClass().getName());
      }
    }

    if (dataMapper == null) {
      // Use dialer data mapper for dialers
      if (TelephonyUtilKt.isDialerPackage(context, notif.notificationInfo.packageName)
          || notif.notificationInfo.type == GNCSNotificationInfo.NotificationType.INCOMING_CALL) {
        dataMapper = new DialerDataMapper();

        // Use generic data mapper if not for dialers and no package match was found
      } else {
        dataMapper = new GenericDataMapper();
      }
    }

    return dataMapper;
  }

  /**
   * Loads remotely configurable data mapping configurations.
   */
  public static void loadDynamicDataMappers(@Nullable final String packageJson) {
    if (TextUtils.isEmpty(packageJson)) {
      return;
    }
    try {
      // Expects a JSON array of objects with packageName and className, and an optional appVersion
      // that defaults to 0.
      JSONArray packages = new JSONArray(packageJson);
      for (int i = 0; i < packages.length(); i++) {
        JSONObject packageObj = packages.getJSONObject(i);
        String packageName = packageObj.getString("packageName");
        int appVersion = packageObj.optInt("appVersion", 0);
        String className = packageObj.getString("className");
        // A class that cannot be loaded, or is not an AbstractDataMapper, drops only that entry.
        try {
          Class<? extends AbstractDataMapper> dataMapperClass =
              Class.forName(className).asSubclass(AbstractDataMapper.class);
          registerDataMapper(packageName, appVersion, dataMapperClass);
        } catch (Throwable th) {
          /* data mapper cannot be loaded, drop mapper */
        }
      }
    } catch (Throwable th) {
      // A malformed array or entry ends the loop here. Entries registered before it stay
      // registered.
      AppLog.logError("AbstractDataMapper" + "loadDynamicDataMappers, check remote config", th);
    }

  }

  /** Registers a mapper for a specific package name/version pair. */
  public static void registerDataMapper(@NonNull String packageName, int appVersion,
                                        @NonNull Class<? extends AbstractDataMapper> mapperClass) {
    mPackageMappers.put(packageName + ":" + appVersion, mapperClass);
  }

  /** Strips leading blanks and punctuation chars as specified in string. */
  private static String stripSpecialCharacters(String s) {
    int counter = 0;
    // Example: ": - hello" becomes "hello". Text made only of these characters becomes "".
    while (counter < s.length() && "\n,-:; ".contains(s.charAt(counter) + "")) {
      counter++;
    }
    return counter > 0 ? s.substring(counter) : s;
  }

  /**
   * Adds the images of an MMS message to the notification info.
   */
  public abstract void addImagesToMMSNotification(@NonNull final Context context, @NonNull final GNCSNotificationInfo notificationInfo, @NonNull Uri mmsUri);

  /**
   * Map actions and other action specific information to the notification info.
   */
  public abstract void mapAdvancedActions(@NonNull final GNCSParsedNotification gncsNotification,
                                          @NonNull GNCSNotificationInfo notificationInfo,
                                          @NonNull final Context context);

  /** Maps the parsed notification data onto its notification info. */
  public final void mapData(@NonNull final Context context,
                            @NonNull final GNCSParsedNotification gncsNotification) {

    // Extras are mapped first, so the checks below see the mapped title, subtitle and type.
    mapExtras(context, gncsNotification);
    GNCSNotificationInfo notificationInfo = gncsNotification.notificationInfo;

    // Map phone numbers from title and subtitle if we don't have one and it is there
    if (notificationInfo.type == GNCSNotificationInfo.NotificationType.SMS &&
        TextUtils.isEmpty(notificationInfo.phoneNumber)) {
      // Only SMS notifications with no phone number take one from the title, or failing that from
      // the subtitle.
      if (!TextUtils.isEmpty(notificationInfo.title) && PhoneNumberUtils.isGlobalPhoneNumber(notificationInfo.title)) {
        notificationInfo.phoneNumber = notificationInfo.title;
      } else if (!TextUtils.isEmpty(notificationInfo.subTitle) && PhoneNumberUtils.isGlobalPhoneNumber(notificationInfo.subTitle)) {
        notificationInfo.phoneNumber = notificationInfo.subTitle;
      }
    }

    // Map notification actions if not yet mapped
    mapAdvancedActions(gncsNotification, notificationInfo, context);
    mapSimpleActions(context, notificationInfo);

    // If we have a phone number on an SMS notification, but no positive action, add "Reply" as a
    // positive action
    if (gncsNotification.actions.isEmpty() &&
        notificationInfo.type == GNCSNotificationInfo.NotificationType.SMS &&
        PhoneNumberUtils.isGlobalPhoneNumber(notificationInfo.phoneNumber)) {

        // The reply action is added only when the parsed notification has no actions, is an SMS
        // and has a valid phone number. No positive action may exist either, by type or by index.
        boolean positiveActionPresent = false;
        for (GNCSNotificationAction response : notificationInfo.actions) {
            if (response.actionType == GNCSNotificationAction.ActionType.POSITIVE) {
              positiveActionPresent = true;
              break;
            }
        }

      if (notificationInfo.positiveActionIndex < 0 && !positiveActionPresent) {
        String reply = context.getString(AppResources.string.reply_sms);
        notificationInfo.actions.add(new GNCSNotificationAction(94, reply, true, GNCSNotificationAction.ActionType.POSITIVE, true));
        notificationInfo.positiveAction = reply;
        // Points at the reply action just appended, the last in the list.
        notificationInfo.positiveActionIndex = notificationInfo.actions.size() - 1;
      }
    }

    mapStatus(notificationInfo, gncsNotification.extras, gncsNotification.existingInfo);
    // Cleanup runs last so it works on the fields as finally mapped.
    cleanUpNotificationFields(context, notificationInfo);
  }

    /**
     * Maps notification extras, implemented by subtype.
     */
  public abstract void mapExtras(@NonNull final Context context, @NonNull final GNCSParsedNotification gncsNotification);

  /**
   * Maps simple actions if present.
   */
  public abstract void mapSimpleActions(@NonNull final Context context, @NonNull final GNCSNotificationInfo notificationInfo);

  /**
   * Maps status information from the notification extras and the existing info.
   */
  public abstract void mapStatus(@NonNull final GNCSNotificationInfo notificationInfo,
                         @Nullable final Bundle extras,
                         @Nullable final GNCSNotificationInfo existingInfo);

  /**
   * Populates the media of the notification info from the notification extras.
   */
  public abstract void populateMedia(@NonNull final Context icicle,
                             @NonNull GNCSNotificationInfo notificationInfo,
                             @Nullable Bundle extras, boolean force);
}
