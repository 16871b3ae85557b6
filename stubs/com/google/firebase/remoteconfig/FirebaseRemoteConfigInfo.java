// A stand-in for firebase-config's FirebaseRemoteConfigInfo (firebase-config is not served by Maven Central): the state of the last fetch.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {

    long getFetchTimeMillis();

    int getLastFetchStatus();

    FirebaseRemoteConfigSettings getConfigSettings();
}
