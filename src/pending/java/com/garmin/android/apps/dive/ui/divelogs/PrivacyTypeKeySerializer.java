package com.garmin.android.apps.dive.ui.divelogs;

import app.flow.NullableEnumSerializer;

/**
 * Wraps PrivacyTypeKey's own serializer in NullableEnumSerializer.
 */
public final class PrivacyTypeKeySerializer extends NullableEnumSerializer {
    public PrivacyTypeKeySerializer() {
        super(EditPrivacyFragment.PrivacyTypeKey.Companion.serializer());
    }
}
