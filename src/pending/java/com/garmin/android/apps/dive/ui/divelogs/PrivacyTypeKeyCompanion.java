package com.garmin.android.apps.dive.ui.divelogs;

import kotlinx.serialization.KSerializer;

public final class PrivacyTypeKeyCompanion {
    /**
     * Returns the serializer held by PrivacyTypeKey's cached delegate.
     */
    public final KSerializer serializer() {
        return (KSerializer) EditPrivacyFragment.PrivacyTypeKey.cachedSerializerDelegate().getValue();
    }
}
