/*
 * Holds three process-wide package name sets that select per-package music control behaviour:
 * legacy command handling, no transport controls, and not a music player. init creates the
 * singleton, fills the sets with built-in entries and, when given a remote configuration, observes
 * it so each update adds packages to or removes packages from the legacy set. getInstance throws
 * until init has run, and the query methods are exact-match set lookups.
 */
package com.garmin.android.music;

import app.remoteconfig.RemoteConfiguration;

import app.notification.AppLog;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONObject;

public class MusicConfig {

    /**
     * Assigned only in init and never reset, so isInitialized stays true once init has run.
     */
    private static MusicConfig sInstance;

    @NonNull
    private final Set<String> useLegacyCommandHandlingPackages = new CopyOnWriteArraySet<>();

    @NonNull
    private final Set<String> forbidUseTransportControlPackages = new CopyOnWriteArraySet<>();

    @NonNull
    private final Set<String> notMusicPlayerPackages = new CopyOnWriteArraySet<>();

    @Nullable
    private RemoteConfiguration remoteConfiguration = null;

    //region Remote Config Keys
    private static final String REMOTE_CONFIG_KEY_MUSIC_LEGACY_CONTROL_HANDLING = "music_legacy_control_handling";
    //endregion

    private MusicConfig() {
    }

    @NonNull
    public static MusicConfig getInstance() {
        if (sInstance != null) {
            return sInstance;
        } else {
            throw new IllegalStateException("App's onCreate must call GNCSListenerService.init() before obtaining instance");
        }
    }

    /**
     * Calling init again reuses the instance and re-adds the built-in entries, which brings back
     * any that a remote update had removed; each call with a configuration adds one more observer.
     */
    public static void init(@Nullable RemoteConfiguration remoteConfiguration) {

        AppLog.logDebug("MusicConfig.init");

        if (sInstance == null) {
            sInstance = new MusicConfig();
        }

        sInstance.useLegacyCommandHandlingPackages.add("com.kddi.android.UtaPass");
        sInstance.useLegacyCommandHandlingPackages.add("com.kuackmedia.digicel");
        sInstance.useLegacyCommandHandlingPackages.add("com.linecorp.tw.linemusic");
        sInstance.useLegacyCommandHandlingPackages.add("com.nttdocomo.android.dmusic");
        sInstance.useLegacyCommandHandlingPackages.add("jp.co.jcom.jcommusic");
        sInstance.useLegacyCommandHandlingPackages.add("jp.linecorp.linemusic.android");
        sInstance.useLegacyCommandHandlingPackages.add("mb32u.music.player.free.download");

        sInstance.forbidUseTransportControlPackages.add("com.tencent.qqmusic");

        sInstance.notMusicPlayerPackages.add("com.microsoft.teams");

        // Without a remote configuration only the built-in entries apply.
        if (remoteConfiguration != null) {

            sInstance.remoteConfiguration = remoteConfiguration;

            // Observe remote configuration changes
            remoteConfiguration.addObserver(new Observer() {

                @Override
                public void update(@Nullable Observable observable, @Nullable Object o) {

                    // Update the in-memory data table from the remote configuration
                    String jsonString = remoteConfiguration.getString(REMOTE_CONFIG_KEY_MUSIC_LEGACY_CONTROL_HANDLING);

                    // A missing or empty value leaves the set as it is rather than clearing it.
                    if (!TextUtils.isEmpty(jsonString)) {

                        try {

                            // The whole array is parsed before any change is made, so a malformed
                            // entry aborts the update and leaves the set untouched; every
                            // Throwable is caught and only logged.
                            final JSONArray array = new JSONArray(jsonString);
                            // When a package appears more than once, its last enabled value wins.
                            final Map<String, Boolean> updates = new LinkedHashMap<>();
                            for (int i = 0; i < array.length(); i++) {

                                final JSONObject object = array.getJSONObject(i);
                                final String packageName = object.getString("packageName");
                                updates.put(packageName, object.getBoolean("enabled"));
                            }
                            for (Map.Entry<String, Boolean> entry : updates.entrySet()) {
                                if (entry.getValue()) {
                                    sInstance.useLegacyCommandHandlingPackages.add(entry.getKey());
                                } else {
                                    sInstance.useLegacyCommandHandlingPackages.remove(entry.getKey());
                                }
                            }
                        } catch (Throwable e) {
                            AppLog.logDebug("MusicConfig: could not apply remote config: " + e);
                        }
                    }
                }
            });
        }
    }

    public static boolean isInitialized() {
        return sInstance != null;
    }

    public boolean forbidUseTransportControl(String packageName) {
        return forbidUseTransportControlPackages.contains(packageName);
    }

    public boolean notMusicPlayer(String packageName) {
        return notMusicPlayerPackages.contains(packageName);
    }

    public boolean shouldUseLegacyCommandHandling(String packageName) {
        return useLegacyCommandHandlingPackages.contains(packageName);
    }
}
