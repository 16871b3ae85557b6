package com.garmin.norvefen.models

import app.flow.NullableEnumSerializer
import app.gear.ValueSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import org.joda.time.DateTime

/** OnboardingItem.onboardingItemTypeKey: an unknown type name reads as null. */
class OnboardingItemTypeSerializer : NullableEnumSerializer<OnboardingItemType>(OnboardingItemType.serializer())

/** OnboardingItem.associationType: an unknown association name reads as null. */
class AssociationTypeNullableSerializer : NullableEnumSerializer<AssociationType>(AssociationType.serializer())

/** A date-time of the onboarding-items service, as the server's date-time text (ValueSerializer kind 4). */
object GcDateTimeSerializer : KSerializer<DateTime> {
    private val delegate = ValueSerializer(4)

    override val descriptor: SerialDescriptor = delegate.descriptor

    override fun serialize(encoder: Encoder, value: DateTime) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): DateTime = delegate.deserialize(decoder) as DateTime
}
