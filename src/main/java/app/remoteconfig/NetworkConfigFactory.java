/*
 * Creates the network-backed store, with schema version 2. The fields baseUrl, languageCode,
 * defaultKeys and appInfo must be set before createStore runs. createStore points the shared
 * ConfigCache at the app cache's remote-config folder, then builds a RemoteConfigRequest and a
 * RemoteConfig from the fields.
 */
package app.remoteconfig;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import java.io.File;
import java.util.List;
import oauth.OAuth1Credential;
import app.support.SharedHelpers;

public final class NetworkConfigFactory extends SharedHelpers {
    public final Context context;

    public NetworkConfigFactory(Context context) {
        this.context = context;
        this.baseUrl = "";
        this.languageCode = "";
        this.defaultKeys = CollectionsKt.emptyList();
    }

    public String baseUrl;
    public String languageCode;
    public List defaultKeys;

    public OAuth1Credential appInfo;

    @Override // app.support.SharedHelpers
    public final int getSchemaVersion() {
        return 2;
    }

    @Override // app.support.SharedHelpers
    public final RemoteConfiguration createStore() {
        // Sets the singleton's directory on every call; ConfigCache.readEntry throws while it is
        // unset.
        File file = new File(this.context.getCacheDir(), "remote-config");
        ConfigCache configCache = ConfigCache.INSTANCE;
        configCache.directory = file;
        configCache.ensureDirectory();
        OAuth1Credential cred = this.appInfo;
        // A null appInfo is replaced by a credential built from empty strings, so
        // RemoteConfigRequest never receives null.
        if (cred == null) {
            cred = new OAuth1Credential("", "", "", "");
        }
        RemoteConfigRequest remoteConfigRequest = new RemoteConfigRequest(this.baseUrl, this.languageCode, cred);
        return new RemoteConfig(this.context, remoteConfigRequest, this.defaultKeys);
    }
}
