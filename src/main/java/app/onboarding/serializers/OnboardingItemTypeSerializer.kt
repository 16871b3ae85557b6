/*
 * Converts OnboardingItemType values to and from their serialized form by position, using an enum
 * descriptor that lists 33 serial names. serialize writes value.ordinal, and deserialize reads an
 * index and looks it up in OnboardingItemType.values(). Because of this, the descriptor's element
 * order must match the order of values() exactly. The file-level suppression and opt-in give
 * access to the internal kotlinx.serialization classes used here: EnumDescriptor,
 * GeneratedSerializer and EMPTY_SERIALIZER_ARRAY.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.onboarding.serializers

import com.garmin.norvefen.models.OnboardingItemType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.GeneratedSerializer

internal object OnboardingItemTypeSerializer : GeneratedSerializer<com.garmin.norvefen.models.OnboardingItemType> {
    override val descriptor: SerialDescriptor
    init {
        // The element count of 33 matches the number of addElement calls below, and false marks
        // every name as non-optional.
        val internalClassDesc = EnumDescriptor("com.garmin.norvefen.models.OnboardingItemType", 33)
        internalClassDesc.addElement("alarm", false)
        internalClassDesc.addElement("autoActivityStart", false)
        internalClassDesc.addElement("bikeAlarm", false)
        internalClassDesc.addElement("ciqApps", false)
        internalClassDesc.addElement("connections", false)
        internalClassDesc.addElement("contacts", false)
        internalClassDesc.addElement("createActivityProfiles", false)
        internalClassDesc.addElement("createCourse", false)
        internalClassDesc.addElement("diveAppInstall", false)
        internalClassDesc.addElement("emailSummary", false)
        internalClassDesc.addElement("garminCoach", false)
        internalClassDesc.addElement("gcmInstall", false)
        internalClassDesc.addElement("garminPay", false)
        internalClassDesc.addElement("diveGear", false)
        internalClassDesc.addElement("hydration", false)
        internalClassDesc.addElement("incidentDetection", false)
        internalClassDesc.addElement("indexScaleConnections", false)
        internalClassDesc.addElement("livetrack", false)
        internalClassDesc.addElement("lte", false)
        internalClassDesc.addElement("menstrualCycleTracking", false)
        internalClassDesc.addElement("music", false)
        internalClassDesc.addElement("pacePro", false)
        internalClassDesc.addElement("pulseOx", false)
        internalClassDesc.addElement("roundWidgets", false)
        internalClassDesc.addElement("strava", false)
        internalClassDesc.addElement("trainingPeaks", false)
        internalClassDesc.addElement("watchFace", false)
        internalClassDesc.addElement("widgets", false)
        internalClassDesc.addElement("wifi", false)
        internalClassDesc.addElement("workouts", false)
        internalClassDesc.addElement("solarIntensity", false)
        internalClassDesc.addElement("intelligentTrainingPlan", false)
        internalClassDesc.addElement("trainingStatusResume", false)
        // descriptor has no initializer, so this init block must assign it exactly once, after all
        // names are added.
        descriptor = internalClassDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Enum constants carry no nested elements, so there are no child serializers to report.
        return arrayOf()
    }

    override fun deserialize(decoder: Decoder): com.garmin.norvefen.models.OnboardingItemType {
        // decodeEnum yields a descriptor index; with a name-based format, "bikeAlarm" gives 2 and
        // so values()[2]. An index outside values() throws from the array access.
        return OnboardingItemType.values()[decoder.decodeEnum(descriptor)]
    }

    override fun serialize(encoder: Encoder, value: com.garmin.norvefen.models.OnboardingItemType) {
        // The format decides whether the ordinal is written as a number or as the descriptor name
        // at that index, e.g. ordinal 0 as "alarm".
        encoder.encodeEnum(descriptor, value.ordinal)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // OnboardingItemType has no type parameters, so the shared empty array is returned.
        return EMPTY_SERIALIZER_ARRAY
    }
}
