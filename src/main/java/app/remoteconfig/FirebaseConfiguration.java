/*
 * Adapts FirebaseRemoteConfig to RemoteConfiguration. fetch checks the config info, logs the
 * minimum fetch interval and starts an asynchronous fetch whose completion goes to a
 * FetchCompleteListener. onFetchComplete notifies observers only when the task it receives
 * succeeded. The getters read straight from Firebase.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo;

import org.slf4j.Logger;
import app.onboarding3.Utils2;

public final class FirebaseConfiguration extends RemoteConfiguration {
    public static final Logger logger2 = RemoteConfigUtil.getLogger("FirebaseRemoteConfiguration");
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Static completion callback that logs a dump, then marks the object changed and notifies
     * observers; the order matters, because notifyObservers without setChanged is a no-op.
     */
    public static void onFetchComplete(FirebaseConfiguration firebaseConfiguration, Task task) {
        // Throws NullPointerException at once if firebaseConfiguration is null.
        firebaseConfiguration.getClass();
        if (task.isSuccessful()) {
            logger2.debug("fetchConfig: 'activate' success");
            firebaseConfiguration.logDump();
            firebaseConfiguration.setChanged();
            firebaseConfiguration.notifyObservers();
            return;
        }
        logger2.warn("fetchConfig: 'activate' unsuccessful", task.getException());
    }

    /**
     * Maps the fetch status to its name: -1 is success, 0 is no fetch yet, 1 is failure, 2 is
     * throttled. Any other number is passed to Utils2.concatIntStringString with "unknown(" and
     * ")".
     */
    public static String fetchStatusName(int i) {
        if (i != -1) {
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        return Utils2.concatIntStringString(i, "unknown(", ")");
                    }
                    return "LAST_FETCH_STATUS_THROTTLED";
                }
                return "LAST_FETCH_STATUS_FAILURE";
            }
            return "LAST_FETCH_STATUS_NO_FETCH_YET";
        }
        return "LAST_FETCH_STATUS_SUCCESS";
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final void fetch() {
        final FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        FirebaseRemoteConfigInfo info = firebaseRemoteConfig.getInfo();
        // Without info, no fetch is started, so observers are not notified.
        if (null == info) {
            logger2.error("fetchConfig: 'FirebaseRemoteConfigInfo' is null");
            return;
        }
        logger2.debug("fetchConfig: minimumFetchIntervalInSeconds [" + info.getConfigSettings().getMinimumFetchIntervalInSeconds() + "]");
        firebaseRemoteConfig.fetch().addOnCompleteListener(new FetchCompleteListener(0, this, info));
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final boolean getBoolean(String str) {
        return this.remoteConfig.getBoolean(str);
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final String getConfiguration() {
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        try {
            StringBuilder sb = new StringBuilder();
            // An empty prefix matches every key; each one becomes a "key: value" line ending in
            // CRLF.
            for (String str : firebaseRemoteConfig.getKeysByPrefix("")) {
                sb.append(str).append(": ").append(firebaseRemoteConfig.getValue(str).asString()).append("\r\n");
            }
            return sb.toString();
        } catch (Exception e) {
            logger2.error("getConfiguration", e);
            return "";
        }
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final long getLong(String str) {
        return this.remoteConfig.getLong(str);
    }

    @Override // app.remoteconfig.RemoteConfiguration
    public final String getString(String str) {
        return this.remoteConfig.getString(str);
    }
}
