/*
 * Implements the GNCS library callback and also keeps a device-image cache map as a JSON string in
 * a preference. loadImageCache decodes the string stored under DeviceImageManager_lastCacheCheck
 * with the disk-cache serializer from DeviceImageManager. saveImageCache encodes a map and
 * overwrites that string, and RemoveDeviceImageCoroutine pairs the two to drop one URL. The two
 * callback methods share the blockedNotificationRequests preference: once
 * userBlocksNotificationAccessRequests sets it true, allowLibraryAskForNotificationAccess returns
 * false.
 */
package app.devices4;

import app.background.ForegroundTracker;
import app.dive.util3.AppLogger;
import app.flow.Providers;
import app.preferences.PreferencesUtil;
import com.garmin.android.gncs.IGNCSAppCallback;
import java.util.Map;
import weather.api.WeatherEnumsKt;

public final class GncsLibraryCallback implements IGNCSAppCallback {
    public static final GncsLibraryCallback instance = new GncsLibraryCallback();

    /**
     * Falls back to an empty map when the preference is missing, when decoding throws, or when
     * decoding yields null.
     */
    public static final Map loadImageCache() {
        Object object;
        String cachedJson = PreferencesUtil.getStringPreference("DeviceImageManager_lastCacheCheck", true);
        if (cachedJson != null) {
            kotlinx.serialization.json.Json json = Providers.INSTANCE.getJson();
            kotlinx.serialization.KSerializer lazy = DeviceImageManager.Companion.getDiskCacheLazy();
            try {
                object = json.decodeFromString(lazy, cachedJson);
            } catch (Exception exception) {
                // The null set here falls through to the empty-map return below, just as a
                // successful decode that yields null does.
                object = null;
                WeatherEnumsKt.logFormatted("Decode failed. ", exception.getMessage(), "Serialization");
            }
            Map<?, ?> result = (Map<?, ?>) object;
            if (result != null) return result;
        }
        return kotlin.collections.MapsKt.emptyMap();
    }

    /**
     * Overwrites the whole stored map. RemoveDeviceImageCoroutine holds
     * DeviceImageManager.attemptsLock around its load and save, so its update is not interleaved
     * with other holders.
     */
    public static void saveImageCache(Map map) {
        kotlinx.serialization.json.Json json = Providers.INSTANCE.getJson();
        kotlinx.serialization.KSerializer lazy2 = DeviceImageManager.Companion.getDiskCacheLazy();
        String jsonString = json.encodeToString(lazy2, map);
        PreferencesUtil.putStringPreference("DeviceImageManager_lastCacheCheck", jsonString, true);
    }


    @Override
    public boolean allowLibraryAskForNotificationAccess() {
        // A null last activity name becomes empty so the contains check can run. An empty name
        // never contains DeviceSetupActivity, so the result then depends only on the block flag.
        String activityName = ForegroundTracker.lastActivityName;
        if (activityName == null) {
            activityName = "";
        }
        Boolean preferenceValue = PreferencesUtil.getBooleanPreference("blockedNotificationRequests", false);
        // A missing preference counts as not blocked.
        boolean isBlocked = preferenceValue != null ? preferenceValue : false;

        // A stored block flag makes this false whatever the activity is.
        boolean result = !kotlin.text.StringsKt.contains(activityName, "DeviceSetupActivity", false) && !isBlocked;

        StringBuilder sb = new StringBuilder("allowLibraryAskForNotificationAccess: returning ");
        sb.append(result);
        AppLogger.debug2("GncsLibraryCallback", sb.toString());
        return result;
    }

    @Override
    public void userBlocksNotificationAccessRequests() {
        AppLogger.info2("GncsLibraryCallback", "userBlocksNotificationAccessRequests");
        // The value comes first and the key second. Nothing shown ever writes false back, so the
        // block stays once set.
        PreferencesUtil.putBooleanPreference(Boolean.TRUE, "blockedNotificationRequests", false);
    }
}
