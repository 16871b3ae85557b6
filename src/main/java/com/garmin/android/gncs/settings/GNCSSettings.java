package com.garmin.android.gncs.settings;

import app.remoteconfig.ConstantMappers;

import app.notification.AppLog;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.garmin.android.ancs.AncsProtoHelper;
import com.garmin.android.gncs.AppManager;
import com.garmin.android.gncs.GNCSApplicationInfo;
import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.handlers.AbstractAppHandler;
import com.garmin.android.gncs.handlers.DefaultGlobalHandler;
import com.garmin.android.gncs.sms.SmsUtilKt;
import com.garmin.android.gncs.telephony.PhoneCallListener;
import com.garmin.android.gncs.telephony.TelephonyUtilKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 * Manages the list of all applications installed on the device.
 *
 * Also maintains the session map of package names to {@link GNCSNotificationInfo.NotificationType} categories
 *
 */
public class GNCSSettings
{
    public interface Callback
    {
        /**
         * Called when GNCS detects a package change that disables a package
         * @param packageName
         */
        void onPackageDisabled(@NonNull String packageName);

        /**
         * Called when GNCS detects a package change that enables a package
         * @param packageName
         */
        void onPackageEnabled(@NonNull String packageName);
    }

    private static final String PREF_SETTINGS_FILE = "gncs";
    // key for Android shared settings
    private static final String PREF_LAST_NOTIFIED = "lastNotified";
    // group name for voice mail notifications
    private static final String VOICE_MAIL_GROUP_NAME = "VisualVoicemailGroup";

    /**
     * This is a set, so adding the same callback twice still notifies it only once.
     */
    @NonNull
    private final Set<Callback> callbacks = new CopyOnWriteArraySet<>();
    // the default package -> NotificationType map
    @NonNull
    private final Map<String, GNCSNotificationInfo.NotificationType> defaultPackageMap = new ConcurrentHashMap<>();
    // The current dialer package list as determined by the system's default intent
    private final Set<String> dialerPackageList = new CopyOnWriteArraySet<>();
    // The current SMS package list as determined by the system's default intent
    private final Set<String> smsPackageList = new CopyOnWriteArraySet<>();
    // The current list of installed package names. Used to filter out notification from packages that are not installed.
    private final Set<String> installedPackages = new CopyOnWriteArraySet<>();

    private static volatile GNCSSettings instance;

    public void save(@NonNull List<GNCSApplicationInfo> appInfos)
    {
        // Each element is saved on its own, so callbacks fire once per element, plus once more for
        // the mirrored MMS service entry.
        for (GNCSApplicationInfo info : appInfos) {
            this.save(info);
        }
    }

    /**
     * Update the current package memory and preferences.
     * @param appInfo The {@link GNCSApplicationInfo} to save
     */
    public void save(@NonNull GNCSApplicationInfo appInfo)
    {
        saveInternal(appInfo);

        // Ensure that the enabled state for com.android.mms.service is the same as com.android.mms
        if ("com.android.mms".equals(appInfo.packageName)){
            GNCSApplicationInfo serviceAppInfo =
                    new GNCSApplicationInfo("com.android.mms.service", appInfo.enabled);
            saveInternal(serviceAppInfo);
        }
    }

    /**
     * Constructor for the class.
     */
    private GNCSSettings()
    {
        defaultPackageMap.put("com.garmin.gncs.phone.incoming", GNCSNotificationInfo.NotificationType.INCOMING_CALL);
        defaultPackageMap.put("com.garmin.gncs.phone.missed", GNCSNotificationInfo.NotificationType.MISSED_CALL);
        defaultPackageMap.put("com.garmin.gncs.voicemail", GNCSNotificationInfo.NotificationType.VOICEMAIL);

        // EMAIL APPS
        defaultPackageMap.put("com.google.android.email", GNCSNotificationInfo.NotificationType.EMAIL);
        defaultPackageMap.put("com.google.android.gm", GNCSNotificationInfo.NotificationType.EMAIL);
        defaultPackageMap.put("com.yahoo.mobile.client.android.mail", GNCSNotificationInfo.NotificationType.EMAIL);
        defaultPackageMap.put("com.fsck.k9", GNCSNotificationInfo.NotificationType.EMAIL); // K9
        defaultPackageMap.put("com.outlook.Z7", GNCSNotificationInfo.NotificationType.EMAIL);
        defaultPackageMap.put("org.kman.AquaMail", GNCSNotificationInfo.NotificationType.EMAIL);
        defaultPackageMap.put("com.maildroid", GNCSNotificationInfo.NotificationType.EMAIL);
        defaultPackageMap.put("com.android.email", GNCSNotificationInfo.NotificationType.EMAIL);
        defaultPackageMap.put("com.samsung.android.email.provider", GNCSNotificationInfo.NotificationType.EMAIL);
        defaultPackageMap.put("com.microsoft.office.outlook", GNCSNotificationInfo.NotificationType.EMAIL);

        // CALENDAR
        defaultPackageMap.put("com.google.android.calendar", GNCSNotificationInfo.NotificationType.SCHEDULE);
        defaultPackageMap.put("com.android.calendar", GNCSNotificationInfo.NotificationType.SCHEDULE);
        defaultPackageMap.put("com.samsung.android.calendar", GNCSNotificationInfo.NotificationType.SCHEDULE);
        defaultPackageMap.put("com.htc.calendar", GNCSNotificationInfo.NotificationType.SCHEDULE);
        defaultPackageMap.put("com.asus.calendar", GNCSNotificationInfo.NotificationType.SCHEDULE);

        // SOCIAL APPS
        defaultPackageMap.put("com.google.android.apps.plus", GNCSNotificationInfo.NotificationType.SOCIAL);
        defaultPackageMap.put("com.google.android.apps.fireball", GNCSNotificationInfo.NotificationType.SOCIAL);
        defaultPackageMap.put("com.facebook.katana", GNCSNotificationInfo.NotificationType.SOCIAL);
        defaultPackageMap.put("com.facebook.orca", GNCSNotificationInfo.NotificationType.SOCIAL);
        defaultPackageMap.put("com.twitter.android", GNCSNotificationInfo.NotificationType.SOCIAL);
        defaultPackageMap.put("com.whatsapp", GNCSNotificationInfo.NotificationType.SOCIAL);
        defaultPackageMap.put("com.linkedin.android", GNCSNotificationInfo.NotificationType.SOCIAL);
        defaultPackageMap.put("jp.naver.line.android", GNCSNotificationInfo.NotificationType.SOCIAL);
        defaultPackageMap.put("com.tencent.mm", GNCSNotificationInfo.NotificationType.SOCIAL); // WeChat App (Global)
        defaultPackageMap.put("com.tencent.mobileqq", GNCSNotificationInfo.NotificationType.SOCIAL); // QQ
        defaultPackageMap.put("com.immomo.momo", GNCSNotificationInfo.NotificationType.SOCIAL);
        defaultPackageMap.put("com.xiaomi.channel", GNCSNotificationInfo.NotificationType.SOCIAL);

        // SMS APPS
        defaultPackageMap.put("com.jb.gosms", GNCSNotificationInfo.NotificationType.SMS);
        defaultPackageMap.put("de.shapeservices.impluslite", GNCSNotificationInfo.NotificationType.SMS); // IM+Lite
        defaultPackageMap.put("de.shapeservices.implus", GNCSNotificationInfo.NotificationType.SMS); // IM+
        defaultPackageMap.put("com.google.android.talk", GNCSNotificationInfo.NotificationType.SMS); // Hangouts
        defaultPackageMap.put("com.google.android.apps.babel", GNCSNotificationInfo.NotificationType.SMS); // Messenger
        defaultPackageMap.put("com.samsung.android.messaging", GNCSNotificationInfo.NotificationType.SMS); // Samsung Messenger app
        defaultPackageMap.put("com.google.android.apps.messaging", GNCSNotificationInfo.NotificationType.SMS); // Android messenger app
        defaultPackageMap.put("com.p1.chompsms", GNCSNotificationInfo.NotificationType.SMS); // ChompSMS
        // SMS service
        defaultPackageMap.put("com.android.mms.service", GNCSNotificationInfo.NotificationType.SMS);
        defaultPackageMap.put("com.android.mms", GNCSNotificationInfo.NotificationType.SMS);

        // Health and Fitness apps
        defaultPackageMap.put("com.garmin.android.apps.connectmobile", GNCSNotificationInfo.NotificationType.HEALTH_AND_FITNESS);
        defaultPackageMap.put("com.garmin.android.apps.vivokid", GNCSNotificationInfo.NotificationType.HEALTH_AND_FITNESS);
        defaultPackageMap.put("com.garmin.android.apps.vivokid.beta", GNCSNotificationInfo.NotificationType.HEALTH_AND_FITNESS);

        // News apps
        defaultPackageMap.put("com.google.android.apps.magazines", GNCSNotificationInfo.NotificationType.NEWS);

        // Other apps
        defaultPackageMap.put("com.ubercab", GNCSNotificationInfo.NotificationType.OTHER); // Uber
        defaultPackageMap.put("me.lyft.android", GNCSNotificationInfo.NotificationType.OTHER); // Lyft
        defaultPackageMap.put("com.google.android.googlequicksearchbox", GNCSNotificationInfo.NotificationType.OTHER); // Google hotword

        // Other apps for in-call voice control
        defaultPackageMap.put("com.samsung.android.incallui", GNCSNotificationInfo.NotificationType.INCOMING_CALL); // Samsung InCallUI
        defaultPackageMap.put("com.android.incallui", GNCSNotificationInfo.NotificationType.INCOMING_CALL); // Android InCallUI
        defaultPackageMap.put("com.samsung.vvm", GNCSNotificationInfo.NotificationType.VOICEMAIL); // Samsung voice mail

        // The same dialerPackageList instance is handed to the handler. Because reloadPackages
        // updates that set in place rather than replacing it, the handler always sees the
        // current dialers. The constructor runs once per singleton, so this handler is registered
        // once.
        AbstractAppHandler.registerGlobalHandler(new DefaultGlobalHandler(dialerPackageList));
    }

    /**
     * Accessor for singleton instance
     */
    @NonNull
    public static GNCSSettings getInstance()
    {
        // The double-checked locking depends on instance being volatile. That guarantees other
        // threads never see a partly constructed object.
        if (instance == null) {
            synchronized (GNCSSettings.class) {
                if (instance == null) {
                    instance = new GNCSSettings();
                }
            }
        }
        return instance;
    }

    @NonNull
    private static SharedPreferences getPrefs(@NonNull Context context)
    {
        // Using the application context means the result does not depend on whether an Activity or
        // Service context was passed in.
        return context.getApplicationContext().getSharedPreferences(PREF_SETTINGS_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Update the package in memory and preferences, notifying all listeners.
     */
    private void saveInternal(@NonNull GNCSApplicationInfo appInfo)
    {
        // The new state is persisted before any listener is told about it.
        AppManager.INSTANCE.save(appInfo);

        // The copy-on-write set iterates over a snapshot, so callbacks added or removed during
        // this loop do not affect it. One callback throwing does not stop the others from being
        // notified.
        for (Callback module : callbacks) {
            try {
                if (appInfo.enabled) {
                    module.onPackageEnabled(appInfo.packageName);
                }
                else {
                    module.onPackageDisabled(appInfo.packageName);
                }
            }
            catch (Exception e) {
                // this method does not throw
            }
        }
    }

    private SharedPreferences.Editor setTimestampUserNotified(@NonNull Context context, long timestamp)
    {
        return getPrefs(context).edit().putLong(PREF_LAST_NOTIFIED, timestamp);
    }

    /**
     * Add a callback to be notified of changes to the app list.
     */
    public void addCallback(@NonNull Callback callback)
    {
        callbacks.add(callback);
    }

    /**
     * Add an entry to the internal default package map
     * @param packageName   The package name to add
     * @param type          The notification type to associated with the package name
     */
    public void addToDefaultPackageMap(@NonNull String packageName, @NonNull GNCSNotificationInfo.NotificationType type)
    {
        defaultPackageMap.put(packageName, type);
    }

    /**
     * Apply the list of package->type bindings from the remote config
     * @param notificationTypesString       The notification types sent from remote config
     */
    public void applyNotificationTypes(@Nullable String notificationTypesString)
    {
        // Null or empty input leaves the map unchanged.
        if (TextUtils.isEmpty(notificationTypesString)) {
            return;
        }

        try {
            JSONArray notificationTypesArray = new JSONArray(notificationTypesString);
            for (int i = 0; i < notificationTypesArray.length(); i++) {
                // Each entry has its own try block. An entry with a missing key or a wrong type is
                // logged and skipped, and the rest are still applied. The outer catch covers a
                // string that is not a JSON array at all.
                try {
                    JSONObject notificationTypeDescriptor = notificationTypesArray.getJSONObject(i);
                    String packageName = notificationTypeDescriptor.getString("packageName");
                    String notificationTypeString = notificationTypeDescriptor.getString("notificationType");
                    // valueOf needs the exact enum constant name, including case. An unknown name
                    // throws IllegalArgumentException, which the per-entry catch skips. A later
                    // entry for the same package overwrites an earlier one.
                    addToDefaultPackageMap(packageName, GNCSNotificationInfo.NotificationType.valueOf(notificationTypeString));
                    AppLog.logDebug("GNCSSettings.applyNotificationTypes -> adding package [" + packageName + "] with type [" + notificationTypeString + "]");
                }
                catch (Exception notificationTypeException) {
                    AppLog.logException(notificationTypeException, "GNCSSettings.applyNotificationTypes");
                }
            }
        }
        catch (Throwable notificationTypesException) {
            AppLog.logError("GNCSSettings.applyNotificationTypes", notificationTypesException);
        }
    }

    /**
     * Apply the list of package<->bool bindings from the remote config to track which packages to enable and disable
     * @param packageOverridesString        The package overrides sent from remote config
     */
    public void applyPackageOverrides(@Nullable String packageOverridesString)
    {
        if (TextUtils.isEmpty(packageOverridesString)) {
            return;
        }

        try {
            JSONArray packageOverridesArray = new JSONArray(packageOverridesString);
            for (int i = 0; i < packageOverridesArray.length(); i++) {
                try {
                    JSONObject packageOverrideDescriptor = packageOverridesArray.getJSONObject(i);
                    String packageOverride = packageOverrideDescriptor.getString("packageName");
                    boolean enabledOverride = packageOverrideDescriptor.getBoolean("enabled");

                    // An enable override adds the package to installedPackages even if the
                    // launcher scan never found it. A disable override removes it, so
                    // shouldSendToDevice drops its notifications unless they are call types or the
                    // package is a dialer. Neither path notifies the registered callbacks.
                    if (enabledOverride) {
                        AppManager.INSTANCE.enable(packageOverride);
                        installedPackages.add(packageOverride);
                    }
                    else {
                        GNCSApplicationInfo packageOverrideInfo = new GNCSApplicationInfo(packageOverride, false);
                        AppManager.INSTANCE.save(packageOverrideInfo);
                        installedPackages.remove(packageOverride);
                    }

                    AppLog.logDebug("GNCSSettings.applyPackageOverrides -> " + (enabledOverride ? "enable" : "disable" ) + " package [" + packageOverride + "]");
                }
                catch (Exception packageOverrideException) {
                    AppLog.logException(packageOverrideException, "GNCSSettings.applyPackageOverrides");
                }
            }
        }
        catch (Throwable packageOverridesException) {
            AppLog.logError("GNCSSettings.applyPackageOverrides", packageOverridesException);
        }
    }

    /**
     * Gets the package names mapped to the given notification type
     * @param messageType       The message type
     * @return                  A list of package names mapped to messageType.
     *                          This list excludes all GARMIN apps
     */
    @NonNull
    public List<String> getDefaultPackageNames(@NonNull GNCSNotificationInfo.NotificationType messageType)
    {
        List<String> packages = new ArrayList<>();

        for (Map.Entry<String, GNCSNotificationInfo.NotificationType> entry : defaultPackageMap.entrySet()) {
            String packageName = entry.getKey();

            // Every package starting with "com.garmin" is skipped, including the built-in call
            // pseudo-packages. For example, asking for VOICEMAIL returns "com.samsung.vvm" but not
            // "com.garmin.gncs.voicemail". The order of the result is not defined.
            if (packageName.startsWith("com.garmin")) {
                continue;
            }

            GNCSNotificationInfo.NotificationType packageNotificationType = entry.getValue();
            if (packageNotificationType == messageType) {
                packages.add(packageName);
            }
        }

        return packages;
    }

    public long getLastUserNotified(@NonNull Context context)
    {
        // Returns 0 if no timestamp has ever been stored.
        return getPrefs(context).getLong(PREF_LAST_NOTIFIED, 0);
    }

    public @NonNull GNCSNotificationInfo.NotificationType getNotificationTypeForPackage(
            @NonNull Context context, @NonNull String packageName, @Nullable String category, @Nullable String groupKey)
    {
        // The default map is checked first and wins outright. A mapped package keeps its mapped
        // type whatever category or call state it arrives with. For example,
        // "com.android.incallui" is always INCOMING_CALL here, even while a call is missed.
        GNCSNotificationInfo.NotificationType type = defaultPackageMap.get(packageName);
        if (type != null) {
            return type;
        }

        // Category is checked before any dialer logic, so a dialer package posting
        // CATEGORY_MESSAGE is classed as SMS. CATEGORY_CALL is not handled here and goes on to the
        // checks below.
        if (category != null && !category.isEmpty()) {
            switch (category) {
                case Notification.CATEGORY_EMAIL:
                    return GNCSNotificationInfo.NotificationType.EMAIL;
                case Notification.CATEGORY_MESSAGE:
                    return GNCSNotificationInfo.NotificationType.SMS;
                case Notification.CATEGORY_EVENT:
                    return GNCSNotificationInfo.NotificationType.SCHEDULE;
                case Notification.CATEGORY_SOCIAL:
                    return GNCSNotificationInfo.NotificationType.SOCIAL;
            }
        }

        // Call-state rules apply only to packages in dialerPackageList. A missed call counts as
        // VOICEMAIL only when both the category is CATEGORY_MISSED_CALL and the group key is
        // "VisualVoicemailGroup"; otherwise it is MISSED_CALL. A call state not listed in this
        // switch leaves it without returning and falls through to the SMS check below.
        if (dialerPackageList.contains(packageName)) {
            switch (PhoneCallListener.INSTANCE.getCallState()) {
                case INCOMING_MISSED:
                    // First try checking if it's voicemail to differentiate between the two.
                    return Notification.CATEGORY_MISSED_CALL.equals(category) && VOICE_MAIL_GROUP_NAME.equals(groupKey)
                            ? GNCSNotificationInfo.NotificationType.VOICEMAIL : GNCSNotificationInfo.NotificationType.MISSED_CALL;
                case INCOMING_STARTED:
                    return GNCSNotificationInfo.NotificationType.INCOMING_CALL;
                case INCOMING_ANSWERED:
                case OUTGOING_STARTED:
                case IDLE:
                    return GNCSNotificationInfo.NotificationType.OTHER;
            }
        }
        else if (Notification.CATEGORY_CALL.equals(category)) {

            AncsProtoHelper.logDebugMessage("GNCSSettings.getNotificationTypeForPackage: Received notification of CATEGORY_CALL from non dialer package [", packageName, "]");

            // A call notification from a non dialer package counts as incoming call while a call is ringing
            if (PhoneCallListener.CallState.INCOMING_STARTED == PhoneCallListener.INSTANCE.getCallState()) {

                AncsProtoHelper.logDebugMessage("GNCSSettings.getNotificationTypeForPackage: Treating as INCOMING_CALL for package [", packageName, "]");

                return GNCSNotificationInfo.NotificationType.INCOMING_CALL;
            }
        }
        else if (PhoneCallListener.CallState.INCOMING_MISSED == PhoneCallListener.INSTANCE.getCallState()
            && "com.android.server.telecom".equals(packageName)) {
            // missed call notification posted by the telecom service
            return GNCSNotificationInfo.NotificationType.MISSED_CALL;
        }

        // smsPackageList is empty until reloadPackages has run at least once. Until then, only the
        // default-SMS-package query can make this branch match.
        if (smsPackageList.contains(packageName) || SmsUtilKt.isDefaultSmsPackage(context, packageName)) {
            // Look in the list of SMS packages reported by android after last queryIntentActivities scan
            // or let's ask the system again if this is the default SMS package
            return GNCSNotificationInfo.NotificationType.SMS;
        }

        return GNCSNotificationInfo.NotificationType.OTHER;
    }

    /**
     * Read the current enabled state for the package.
     * @Note: This method should not be called on the UI thread!!!
     */
    @WorkerThread
    public boolean isPackageEnabled(@NonNull String packageName)
    {
        return AppManager.INSTANCE.isPackageEnabled(packageName);
    }

    /**
     * Overrides the default package map with a new map
     * @param packageMap    The new package map
     */
    public void overrideDefaultPackageMap(@NonNull Map<String, GNCSNotificationInfo.NotificationType> packageMap)
    {
        // Everything is replaced, including the built-in call and voicemail pseudo-packages,
        // unless packageMap contains them again.
        defaultPackageMap.clear();
        defaultPackageMap.putAll(packageMap);
    }

    /** See {@link AppManager#upgrade()} for details of what takes place on this call. */
    public void performUpgrade()
    {
        AppManager.INSTANCE.upgrade();
    }

    @SuppressLint("QueryPermissionsNeeded")
    public void reloadPackages(@NonNull Context context)
    {
        AppLog.logDebug("GNCSSettings.reloadPackages");
        // A HashSet is used so a package with several launcher activities is counted only once.
        Set<String> newList = new HashSet<>();
        try {
            // Collect the packages that have a launcher activity
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> pkgAppsList = context.getPackageManager().queryIntentActivities(mainIntent, 0);
            for(ResolveInfo packageInfo : pkgAppsList) {
                newList.add(packageInfo.activityInfo.packageName);
            }
        }
        catch (Exception scanException) {
            // If the scan fails, newList keeps only the fixed entries added below. The installed
            // set is still replaced with that shorter list.
            AppLog.logException(scanException, "GNCSSettingsOptOut.reloadPackages -> loading apps displayable in launcher");
        }

        // packages without a launcher activity that must still be treated as installed
        ConstantMappers.addAll(newList, "com.garmin.gncs.phone.incoming", "com.garmin.gncs.phone.missed",
                "com.garmin.gncs.voicemail", "com.android.server.telecom");

        // The launcher scan finds only packages with a launcher activity. This package must be
        // counted as installed regardless, since save() mirrors the "com.android.mms" enabled
        // state onto it.
        newList.add("com.android.mms.service");

        // phone calls handling depend on these packages, hence we must include them in installed packages set
        // otherwise all call notifications are filtered out in GNCSSettings.shouldSendToDevice
        newList.add("com.samsung.android.app.telephonyui");
        newList.add("com.android.phone");

        // installedPackages is replaced wholesale on every reload. Any edit that
        // applyPackageOverrides made to it before this point is lost.
        installedPackages.retainAll(newList);
        installedPackages.addAll(newList);

        Set<String> newDialers = new HashSet<>(TelephonyUtilKt.loadDialerPackages(context));
        dialerPackageList.retainAll(newDialers);
        dialerPackageList.addAll(newDialers);

        Set<String> newSms = new HashSet<>(SmsUtilKt.loadSmsPackages(context));
        smsPackageList.retainAll(newSms);
        smsPackageList.addAll(newSms);

        // This runs after the installed, dialer and SMS sets have been rebuilt, so work done here
        // sees the fresh contents.
        SmartNotificationsConfig.getInstance().applyRemoteConfiguration();
        AppLog.logDebug("GNCSSettings.reloadPackages -> " + dialerPackageList.size() + " dialer app(s): " + dialerPackageList);
    }

    /**
     * Stop listening for changes to the app list.
     */
    public void removeCallback(@NonNull Callback callback)
    {
        callbacks.remove(callback);
    }

    public void setLastUserNotified(@NonNull Context context, long timestamp)
    {
        // apply() writes to disk asynchronously and returns immediately.
        setTimestampUserNotified(context, timestamp).apply();
    }

    public void setLastUserNotifiedImmediate(@NonNull Context context, long timestamp)
    {
        // commit() writes synchronously on the calling thread. Its success flag is discarded here.
        setTimestampUserNotified(context, timestamp).commit();
    }

    /**
     * Determines if a notification should be sent to the device based on the installed packages and the registered handlers
     * @param notification      The notification to check
     * @return                  True for notification to be sent to device
     */
    public boolean shouldSendToDevice(@NonNull GNCSNotificationInfo notification)
    {
        // We need to allow phone calls through, either incoming, missed or voicemail
        if (!installedPackages.contains(notification.packageName) &&
            notification.type != GNCSNotificationInfo.NotificationType.INCOMING_CALL &&
            notification.type != GNCSNotificationInfo.NotificationType.MISSED_CALL &&
            notification.type != GNCSNotificationInfo.NotificationType.VOICEMAIL &&
            !dialerPackageList.contains(notification.packageName)) {
            AppLog.logDebug("GNCSSettings.shouldSendToDevice -> no, [" + notification.packageName + "] is not one of our identified installed packages");
            return false;
        }

        boolean shouldSend = true;

        // Let global handlers determine is a notification should be sent
        for (AbstractAppHandler globalHandler : AbstractAppHandler.getGlobalHandlers()) {
            shouldSend = globalHandler.shouldSendToDevice(notification, shouldSend);
        }

        // Let app handler determine is a notification should be sent
        return AbstractAppHandler.getApplicationHandler(notification.packageName, 0).shouldSendToDevice(notification, shouldSend);
    }
}
