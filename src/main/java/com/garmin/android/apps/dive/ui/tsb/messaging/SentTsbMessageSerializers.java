/*
 * Hands out the shared SentTsbMessageSerializer instance through serializer().
 */
package com.garmin.android.apps.dive.ui.tsb.messaging;

public final class SentTsbMessageSerializers {
    public final kotlinx.serialization.KSerializer serializer() {
        return SentTsbMessageSerializer.INSTANCE;
    }
}
