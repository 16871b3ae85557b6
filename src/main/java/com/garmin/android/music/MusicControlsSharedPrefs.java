/*
 * Stores two player choices in a private preferences file: the package of the last session
 * followed, and a user-preferred player saved as package, activity class and app label. Readers
 * check the stored package against the installed apps; the last-used player resolves through the
 * package's launch intent, while the preferred player is rebuilt from the stored package and
 * class. A preferred player that cannot be resolved is deleted, while a last-used package is kept.
 * Every write uses commit, which blocks until the data is written, and the lint suppression on the
 * class allows that.
 */
package com.garmin.android.music;

import app.ui.helper.DiveUtils;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressLint("ApplySharedPref")
public class MusicControlsSharedPrefs {

    private static final String FILENAME = "MusicControlSettings";

    private static final String KEY_DEFAULT_MUSIC_PLAYER = "default_music_player";
    private static final String KEY_DEFAULT_MUSIC_PLAYER_ACTIVITY_INFO = "default_music_player_activityInfo";
    private static final String KEY_DEFAULT_MUSIC_PLAYER_APP_NAME = "default_music_player_app_name";

    private static final String KEY_LAST_MUSIC_PLAYER_PACKAGE = "last_music_player_package";

    /**
     * Going through the application context means callers holding any context share the same file.
     */
    @NonNull
    private static SharedPreferences get(@NonNull Context context) {
        return context.getApplicationContext().getSharedPreferences(FILENAME, Context.MODE_PRIVATE);
    }

    @Nullable
    private static PackageManager getPackageManager(@NonNull Context context) {
        return context.getApplicationContext().getPackageManager();
    }

    private MusicControlsSharedPrefs() {
    }

    /**
     * All three keys are removed in one commit, so no partial preferred-player entry remains.
     */
    private static void deleteUserPreferredPlayer(@NonNull Context context) {
        get(context)
                .edit()
                .remove(KEY_DEFAULT_MUSIC_PLAYER)
                .remove(KEY_DEFAULT_MUSIC_PLAYER_ACTIVITY_INFO)
                .remove(KEY_DEFAULT_MUSIC_PLAYER_APP_NAME)
                .commit();
    }

    /**
     * Returns the launcher component of the stored package, not a saved class; null when nothing
     * is stored, the app is not installed or it has no launch intent, and in each of those cases
     * the stored package is kept.
     */
    @Nullable
    public static ComponentName getLastUsedPlayer(@NonNull Context context) {
        final String packageName = get(context).getString(KEY_LAST_MUSIC_PLAYER_PACKAGE, null);
        if (!TextUtils.isEmpty(packageName)) {
            final PackageManager packageManager = getPackageManager(context);
            if (packageManager != null && isAppInstalled(packageManager, packageName)) {
                final Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                if (launchIntent != null) {
                    return launchIntent.getComponent();
                }
            }
        }
        return null;
    }

    /**
     * Any step that fails deletes the whole preference, so a stale choice is dropped for good; for
     * example, a stored package with an empty activity class clears all three keys and returns
     * null.
     */
    @Nullable
    public static ComponentName getUserPreferredPlayer(@NonNull Context context) {
        final SharedPreferences preferences = get(context);
        final String packageName = preferences.getString(KEY_DEFAULT_MUSIC_PLAYER, null);
        if (!TextUtils.isEmpty(packageName)) {
            final PackageManager packageManager = getPackageManager(context);
            if (packageManager != null) {
                if (isAppInstalled(packageManager, packageName)) {
                    final String activityInfo = preferences.getString(KEY_DEFAULT_MUSIC_PLAYER_ACTIVITY_INFO, null);
                    if (!TextUtils.isEmpty(activityInfo)) {
                        return new ComponentName(packageName, activityInfo);
                    } else {
                        deleteUserPreferredPlayer(context);
                    }
                } else {
                    deleteUserPreferredPlayer(context);
                }
            } else {
                deleteUserPreferredPlayer(context);
            }
        } else {
            deleteUserPreferredPlayer(context);
        }
        return null;
    }

    /**
     * NameNotFoundException from the lookup is read as the app not being installed.
     */
    private static boolean isAppInstalled(@NonNull PackageManager packageManager, @NonNull String packageName) {
        try {
            //noinspection deprecation
            return packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA) != null;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return false;
    }

    /**
     * Called each time a music session is chosen; commit blocks the calling thread until the value
     * is written.
     */
    public static void setLastUsedPlayer(@NonNull Context context, @NonNull String packageName) {
        get(context).edit().putString(KEY_LAST_MUSIC_PLAYER_PACKAGE, packageName).commit();
    }

    /**
     * The label is looked up and stored at save time; when the package is not installed the
     * exception is logged and nothing is written. The class name is stored without checking it
     * against the package.
     */
    public static void setUserPreferredPlayer(@NonNull Context context, @NonNull ComponentName componentName) {
        try {

            final PackageManager packageManager = getPackageManager(context);
            if (packageManager != null) {
                final String packageName = componentName.getPackageName();
                //noinspection deprecation
                final PackageItemInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                get(context)
                        .edit()
                        .putString(KEY_DEFAULT_MUSIC_PLAYER, packageName)
                        .putString(KEY_DEFAULT_MUSIC_PLAYER_ACTIVITY_INFO, componentName.getClassName())
                        .putString(KEY_DEFAULT_MUSIC_PLAYER_APP_NAME, info.loadLabel(packageManager).toString())
                        .commit();
            }
        } catch (PackageManager.NameNotFoundException e) {
            DiveUtils.getRollingFileLogger("MC#SharedPrefs").error("saveDefaultMusicPlayer", e);
        }
    }
}
