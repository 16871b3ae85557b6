package com.garmin.android.apps.dive.ui.divelogs

import app.flow.NullableEnumSerializer

/**
 * Wraps PrivacyTypeKey's own serializer in NullableEnumSerializer. Written in Kotlin: the
 * serialization plugin builds a `@Serializable(with = ...)` serializer through a Kotlin primary
 * constructor, which a Java class does not have.
 */
class PrivacyTypeKeySerializer :
    NullableEnumSerializer<EditPrivacyFragment.PrivacyTypeKey>(EditPrivacyFragment.PrivacyTypeKey.serializer())
