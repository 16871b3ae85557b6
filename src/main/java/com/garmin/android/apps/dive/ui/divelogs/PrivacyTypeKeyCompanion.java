/*
 * Forwards serializer requests to the PrivacyTypeKey companion and returns whatever KSerializer
 * that companion gives.
 */
package com.garmin.android.apps.dive.ui.divelogs;

import kotlinx.serialization.KSerializer;

public final class PrivacyTypeKeyCompanion {
    /**
     * Returns the serializer of PrivacyTypeKey.
     */
    public final KSerializer serializer() {
        return EditPrivacyFragment.PrivacyTypeKey.Companion.serializer();
    }
}
