package com.garmin.android.gncs.datamappers;

import app.notification.AppLog;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.android.gncs.GNCSNotificationInfo;
import com.garmin.android.gncs.GNCSParsedNotification;
import com.garmin.android.gncs.persistence.GNCSNotificationAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps notifications like GenericDataMapper, then overrides title, subtitle and message with
 * extras chosen by a per-package remote config. Packages without a config keep the superclass
 * result.
 */
public class ConfigurableDataMapper extends GenericDataMapper {
    private static final String TAG = "ConfigurableDataMapper: ";
    /**
     * Map that specifies title, subtitle and message keys to look for in bundle to display for given package name.
     * It will be set before processing notification if such keys exist in remote config.
     */
    @NonNull
    private static final Map<String, DataMapperConfig> mapperConfig = new HashMap<>();
    /**
     * Recorded by mapSimpleActions and read by getSimpleActionIndex, so it holds the package of
     * the most recent notification passed to mapSimpleActions.
     */
    @Nullable
    private String packageName;

    /**
     * A null mapping array leaves that field unchanged. An actionIndex of -1 defers to the
     * superclass.
     */
    public static class DataMapperConfig {
        @Nullable
        final JSONArray titleMapping;
        @Nullable
        final JSONArray subTitleMapping;
        @Nullable
        final JSONArray messageMapping;

        final int actionIndex;

        public DataMapperConfig(@Nullable JSONArray titleMapping, @Nullable JSONArray subTitleMapping, @Nullable JSONArray messageMapping, int actionIndex) {
            this.titleMapping = titleMapping;
            this.subTitleMapping = subTitleMapping;
            this.messageMapping = messageMapping;
            this.actionIndex = actionIndex;
        }
    }

    /**
     * Keys are tried in list order and the first non-empty text wins. Returns null for a null or
     * empty list, or when no key gives text.
     */
    @Nullable
    private static String getValue(@Nullable final JSONArray mappingConfig, @NonNull final Bundle extras) {
        if (mappingConfig == null || mappingConfig.length() == 0) {
            return null;
        }
        String value;
        for (int i = 0; i < mappingConfig.length(); i++) {
            try {
                // Config keys omit the "android." prefix, e.g. "title.big" becomes
                // "android.title.big". An unreadable entry is logged and skipped, and the
                // remaining keys are still tried.
                String key = "android." + mappingConfig.get(i);
                value = getValue(key, extras);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            } catch (JSONException e) {
                AppLog.logException(e, TAG + "getValue");
            }
        }
        return null;
    }

    /**
     * Only the listed keys are read. Any other key returns "", which the caller treats the same as
     * a missing value.
     */
    private static String getValue(String key, @NonNull final Bundle extras) {
        switch (key) {
            case Notification.EXTRA_TITLE:
            case Notification.EXTRA_CONVERSATION_TITLE:
            case Notification.EXTRA_SUB_TEXT:
            case Notification.EXTRA_TEXT:
            case Notification.EXTRA_BIG_TEXT:
            case Notification.EXTRA_INFO_TEXT:
            case Notification.EXTRA_SUMMARY_TEXT:
            case Notification.EXTRA_TITLE_BIG:
                // toString turns a styled CharSequence into plain text.
                Object value = extras.get(key);
                if (value != null) {
                    return value.toString();
                }
                break;
            // Lines are joined with "\n", e.g. {"a", "b"} gives "a\nb". An empty array gives "",
            // which counts as no match.
            case Notification.EXTRA_TEXT_LINES:
                CharSequence[] textLines = extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
                if (textLines != null) {
                    StringBuilder textLinesString = new StringBuilder();
                    for (CharSequence charSequence : textLines) {
                        if (textLinesString.length() > 0) {
                            textLinesString.append("\n");
                        }
                        textLinesString.append(charSequence);
                    }
                    return textLinesString.toString();
                }
                break;
            //add handling of other ANDROID_ constants as they are needed
        }
        return "";
    }

    /**
     * Set data mapper config that will be used for next notifications from that package
     *
     * @param remoteConfig remote configuration as a JSON array of per package name configurations
     *
     * Remote Config Example:
    `
     [
         {
         "packageName": "com.google.android.gm",
         "actionIndex": -1,
         "subTitleMapping": [
            "summaryText",
            "subText",
            "text",
            "infoText"
            ],
         "titleMapping": [
            "bigText",
            "summaryText",
            "title",
            "title.big"
            ],
         "messageMapping": [
            "textLines",
            "text"
            ]
         }
     ]
     `
     * every JSONObject in that JSONArray is specific per package name configuration
     * "packageName": name of specific application
     * "actionIndex": index of the simple action to use, -1 to keep the default
     * "titleMapping": array of keys (from Extras) that will be used for title presentation
     * "subTitleMapping": array of keys (from Extras) that will be used for subtitle presentation
     * "messageMapping": array of keys (from Extras) that will be used for message presentation.

     keys in title, subtitle and message mapping are combined from Notification.EXTRA_* *

     * if specific key is not in Extra bundle, it will be ignored.
     * An invalid or empty configuration leaves the current one in place.
     */
    public static void setRemoteConfig(@Nullable String remoteConfig) {
        // A null or empty string keeps the current config.
        if (TextUtils.isEmpty(remoteConfig)) {
            return;
        }
        // Entries are parsed into a local map, so a failure partway through never leaves the
        // shared map half replaced.
        Map<String, DataMapperConfig> config = new HashMap<>();
        try {
            JSONArray config_array = new JSONArray(remoteConfig);
            for (int i = 0; i < config_array.length(); i++) {
                JSONObject value = config_array.getJSONObject(i);
                // A missing packageName throws and rejects the whole config. With duplicate
                // package names, the later entry wins.
                config.put(
                        value.getString("packageName"),
                        new DataMapperConfig(
                                value.optJSONArray("titleMapping"),
                                value.optJSONArray("subTitleMapping"),
                                value.optJSONArray("messageMapping"),
                                value.optInt("actionIndex", -1)
                ));
            }
        } catch (Throwable e) {
            AppLog.logError(TAG + "setRemoteConfig -> invalid json configuration", e);
            // Any error discards every entry parsed so far, not just the bad one.
            config.clear();
        }
        // Clearing and refilling happen under the lock, so mapExtras sees either the old map or
        // the new one.
        synchronized (mapperConfig) {
            // An empty array such as "[]" cannot clear an existing config.
            if (!config.isEmpty()) {
                mapperConfig.clear();
                mapperConfig.putAll(config);
            }
        }
    }

    @Override
    public int getSimpleActionIndex(@NonNull List<GNCSNotificationAction> actions) {
        // Map keys come from getString and are never null, so a null packageName finds nothing and
        // falls through to the superclass.
        DataMapperConfig dmc;
        synchronized (mapperConfig) {
            dmc = mapperConfig.get(packageName);
        }
        if (dmc != null && dmc.actionIndex != -1) {
            return dmc.actionIndex;
        }
        return super.getSimpleActionIndex(actions);
    }

    @Override
    public void mapExtras(@NonNull Context context, @NonNull GNCSParsedNotification parsedNotif) {
        // Superclass values are set first. They survive wherever no configured key yields text.
        super.mapExtras(context, parsedNotif);
        DataMapperConfig dataMap;
        synchronized (mapperConfig) {
            dataMap = mapperConfig.get(parsedNotif.notificationInfo.packageName);
        }
        if (dataMap == null) {
            return;
        }
        Bundle source = parsedNotif.extras;
        // Empty extras keep the superclass values.
        if (source == null || source.size() == 0) {
            return;
        }
        String value = getValue(dataMap.titleMapping, source);
        if (!TextUtils.isEmpty(value)) {
            parsedNotif.notificationInfo.title = value;
        }
        value = getValue(dataMap.subTitleMapping, source);
        if (!TextUtils.isEmpty(value)) {
            parsedNotif.notificationInfo.subTitle = value;
        }
        value = getValue(dataMap.messageMapping, source);
        if (!TextUtils.isEmpty(value)) {
            parsedNotif.notificationInfo.message = value;
        }
    }

    @Override
    public void mapSimpleActions(@NonNull Context context, @NonNull GNCSNotificationInfo notif) {
        // Stored before delegating so getSimpleActionIndex uses this notification's package
        // config.
        packageName = notif.packageName;
        super.mapSimpleActions(context, notif);
    }
}
