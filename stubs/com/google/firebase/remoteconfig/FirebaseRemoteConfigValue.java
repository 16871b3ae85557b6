// A stand-in for firebase-config's FirebaseRemoteConfigValue (firebase-config is not served by Maven Central): one value, read in several types.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {

    long asLong();

    double asDouble();

    String asString();

    boolean asBoolean();

    int getSource();
}
