/*
 * Contract for loaders that fetch a setting by key into a callback and save changes between two
 * setting handlers.
 */
package app.settings8;

import callbacks.ResultCallback;

import app.dispatch2.MultiRoleHandler;

import org.json.JSONException;

public interface StrideDataLoader {

    /**
     * Every implementation sees the one SettingsCache instance.
     */
    SettingsCache CACHE = SettingsCache.instance;

    void onDataLoaded(String key, ResultCallback handler);

    void saveSettings(MultiRoleHandler originalSettings, MultiRoleHandler updatedSettings) throws JSONException;
}
