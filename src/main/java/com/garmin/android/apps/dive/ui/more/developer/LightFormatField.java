/*
 * Returns the serializer held by PelsaLinBasicLocation's Companion on each call.
 */
package com.garmin.android.apps.dive.ui.more.developer;

import kotlinx.serialization.KSerializer;

public final class LightFormatField {
    public final KSerializer serializer() {
        return PelsaLinBasicLocation.Companion.serializer();
    }
}
