/*
 * Keeps a static registry that maps "applicationId:appVersion" keys to handler classes, plus a
 * list of global handler instances. A caller asks getApplicationHandler for a handler, and that
 * handler's shouldSendToDevice decides whether a notification reaches the device. Classes are
 * registered either directly or from a JSON array that loadDynamicAppHandlers parses, resolving
 * each class name by reflection. A lookup first tries the exact version, then version 0, then
 * falls back to a handler that returns the default decision unchanged. The map and list are static
 * and shared by all callers.
 */
package com.garmin.android.gncs.handlers;

import app.notification.AppLog;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gncs.GNCSNotificationInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractAppHandler {

    /**
     * Keys join package and version with a colon, e.g. "com.example:3". Registering the same key
     * again replaces the earlier class.
     */
    @NonNull
    private static final Map<String, Class<? extends AbstractAppHandler>> appHandlers = new HashMap<>();
    @NonNull
    private static final AbstractAppHandler noOpHandler = new AbstractAppHandler() {
        @Override
        public boolean shouldSendToDevice(@NonNull GNCSNotificationInfo notification, boolean defaultDecision) {
            return defaultDecision;
        }
    };
    @NonNull
    private static List<AbstractAppHandler> globalHandlers = new ArrayList<>();

    @NonNull
    public static AbstractAppHandler getApplicationHandler(@NonNull String applicationId, int appVersion) {
        Class<? extends AbstractAppHandler> classHandler = appHandlers.get(applicationId + ":" + appVersion);
        // For version 5, a miss on "app:5" retries "app:0". A version 0 entry therefore acts as
        // the catch-all for every version of that package.
        if (classHandler == null && appVersion != 0) {
            classHandler = appHandlers.get(applicationId + ":" + 0);
        }
        if (classHandler != null) {
            try {
                // Needs a public no-arg constructor, and each call builds a new instance, so
                // handlers keep no state between lookups. Any reflection failure is logged and
                // falls through to noOpHandler.
                return classHandler.getConstructor().newInstance();
            } catch (Exception e) {
                AppLog.logException(e, "AbstractAppHandler.getApplicationHandler");
            }
        }
        return noOpHandler;
    }


    public static List<AbstractAppHandler> getGlobalHandlers() {
        // Returns the live list rather than a copy, so a caller that changes it changes the
        // registry.
        return globalHandlers;
    }


    /**
     * Expects a JSON array of objects with "className", "packageName" and an optional "appVersion"
     * (default 0). Null or empty input returns without touching the registry.
     */
    public static void loadDynamicAppHandlers(@Nullable String eventForwardingList) {
        if (TextUtils.isEmpty( eventForwardingList )) {
            return;
        }

        try {
            JSONArray jsonArray = new JSONArray(eventForwardingList);
            for (int i = 0; i < jsonArray.length(); i++) {
                // The per-entry try logs and skips a bad entry, such as an unknown class or a
                // missing key, so the rest still load. The outer catch covers an array that cannot
                // be parsed.
                try {
                    final Class<? extends AbstractAppHandler> parent = AbstractAppHandler.class;
                    JSONObject app = jsonArray.getJSONObject(i);

                    Class<? extends AbstractAppHandler> handlerClass = (Class<? extends AbstractAppHandler>) Class.forName(app.getString("className"));
                    // The cast above is unchecked, so this test is what keeps classes that do not
                    // extend AbstractAppHandler out of the registry.
                    if (parent.isAssignableFrom(handlerClass)) {
                        String packageName = app.getString("packageName");
                        int appVersion = app.optInt("appVersion", 0);
                        registerApplicationHandler(packageName, appVersion, handlerClass);
                        AppLog.logDebug("AbstractAppHandler.loadDynamicAppHandlers -> added [" + packageName + "], class [" + handlerClass.getName() + "]");
                    }

                } catch (Throwable e) {
                    AppLog.logError("AbstractAppHandler.loadDynamicAppHandlers", e);
                }
            }
        }
        catch( Throwable thr ) {
            AppLog.logError("AbstractAppHandler.loadDynamicAppHandlers", thr);
        }
    }

    public static void registerApplicationHandler(@NonNull String applicationId, int appVersion, @NonNull Class<? extends AbstractAppHandler> classHandler) {
        appHandlers.put(applicationId + ":" + appVersion, classHandler);
    }

    /**
     * @param handler Global handler to register
     */
    public static void registerGlobalHandler(@NonNull AbstractAppHandler handler) {
        // Duplicates are allowed; unregisterGlobalHandler removes only the first entry equal to
        // the argument.
        globalHandlers.add(handler);
    }

    /**
     * @param handler Global handler to unregister
     */
    public static void unregisterGlobalHandler(@NonNull AbstractAppHandler handler) {
        globalHandlers.remove(handler);
    }

    /**
     * @param notification Notification to check
     * @param defaultDecision Whether the Notification would have been sent if no custom decision logic existed
     * @return Whether the notification should actually be sent to the device.
     */
    public abstract boolean shouldSendToDevice(@NonNull GNCSNotificationInfo notification, boolean defaultDecision);
}
