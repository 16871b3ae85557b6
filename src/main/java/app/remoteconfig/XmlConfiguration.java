/*
 * Read-only store built once from the bundled defaults XML. fetch loads nothing; it logs a dump
 * and notifies observers, so consumers react the same way as after a remote fetch.
 */
package app.remoteconfig;

import android.content.Context;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;

public final class XmlConfiguration extends RemoteConfiguration {
    public static final Logger logger4 = RemoteConfigUtil.getLogger("LocalXmlRemoteConfig");
    public final TreeMap values;

    public XmlConfiguration(Context context) {
        this.values = RemoteConfigUtil.readDefaultConfig(context);
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final void fetch() {
        logDump();
        setChanged();
        notifyObservers();
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final boolean getBoolean(String str) {
        // A missing key gives parseBoolean(null), which is false; only "true", in any case, gives
        // true.
        return Boolean.parseBoolean((String) this.values.get(str));
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final String getConfiguration() {
        try {
            StringBuilder sb = new StringBuilder();
            // The map is a TreeMap, so the lines come out sorted by key.
            for (Map.Entry entry : (Set<Map.Entry>) this.values.entrySet()) {
                sb.append((String) entry.getKey()).append(": ").append((String) entry.getValue()).append("\r\n");
            }
            return sb.toString();
        } catch (Exception e) {
            logger4.error("getConfiguration", e);
            return "";
        }
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final long getLong(String str) {
        // A missing or non-numeric value gives 0 and a warning.
        return RemoteConfigUtil.parseLong(str, (String) this.values.get(str));
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final String getString(String str) {
        // A missing key returns null.
        return (String) this.values.get(str);
    }
}
