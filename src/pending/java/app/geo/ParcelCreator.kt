package app.geo

import android.os.Parcel
import android.os.Parcelable
import app.auth3.AuthFlow
import app.auth3.Environment2
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.database.dto.explore.ReviewStats
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder
import com.garmin.android.apps.dive.managers.gear.GearReminderType
import com.garmin.android.apps.dive.managers.gear.GearServiceType
import com.garmin.android.apps.dive.network.gcs.dto.activity.ImageMedia
import com.garmin.android.apps.dive.network.gcs.dto.activity.MessageDirection
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.ExperienceLevel
import com.garmin.android.apps.dive.type.SiteTag
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import com.garmin.android.apps.dive.ui.common.compose.data.CompLocalTime
import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.RangeControlNavButtonsStatus
import com.garmin.android.apps.dive.ui.logs.edit.location.EntryPointData
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessageVariable
import com.garmin.android.apps.dive.util.data.Coordinates
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.util.data.fenvetix.FenveTixEditingUtil.DiveNumberDetails
import com.garmin.android.apps.dive.util.data.renrilio.BitParameterRenrilioMessage
import com.garmin.android.apps.dive.util.data.renrilio.EnumRenrilioMessage
import com.garmin.android.apps.dive.util.data.renrilio.PingRenrilioMessage
import com.garmin.android.apps.dive.util.data.renrilio.SimpleRenrilioMessage
import com.garmin.android.apps.dive.util.data.renrilio.SingleDiverMessage
import com.garmin.android.apps.dive.util.data.renrilio.TemperatureMessage
import com.garmin.android.apps.dive.util.data.renrilio.TimeRenrilioMessage
import com.garmin.android.deviceinterface.BluetoothDeviceCandidate
import com.garmin.android.deviceinterface.capabilities.impl.fit.FitDataMessage
import com.garmin.android.deviceinterface.capabilities.impl.fit.FitDefinitionMessage
import com.garmin.android.deviceinterface.connection.ble.ServiceType
import com.garmin.android.library.mapsdkadapter.GeoPoint
import com.garmin.android.library.mapsdkadapter.WeightedGeoPoint
import com.garmin.android.library.mobileauth.model.CreateAccountPrefillData
import com.garmin.android.library.mobileauth.model.MultiUserMode
import com.garmin.android.library.mobileauth.model.OAuth1ConnectCredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DICredentialsResponse
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITCredentialsResponse
import com.garmin.device.pairing.PairingState
import kotlinx.parcelize.parcelableCreator
import org.joda.time.DateTime
import org.joda.time.LocalTime

/**
 * The type picks the class to rebuild, and every branch must read fields in exactly the order and
 * encoding its writer used. Any type outside 0 to 28 falls through to OAuth2ITCredentialsResponse.
 */
class ParcelCreator(private val type: Int) : Parcelable.Creator<Any> {
    /**
     * Nullable fields sit behind an int flag, so any nonzero value means the value follows.
     * Booleans are ints where nonzero is true. Enums are name strings, so valueOf throws on an
     * unknown name, and each !! throws when a null is read.
     */
    override fun createFromParcel(source: Parcel): Any {
        return when (type) {
            // The GeoPoint is read through its own creator before the weight, so its bytes come
            // first in the stream.
            0 -> WeightedGeoPoint(
                position = GeoPoint.CREATOR.createFromParcel(source)!!,
                weight = source.readDouble()
            )
            // Each axis has its own flag, so the stream 1, 12.5, 0 gives latitude 12.5 and
            // longitude null.
            1 -> Coordinates(
                _latitude = source.readInt().let { if (it != 0) source.readDouble() else null },
                _longitude = source.readInt().let { if (it != 0) source.readDouble() else null }
            )
            2 -> Location(
                latitude = source.readDouble(),
                longitude = source.readDouble()
            )
            // The non-null cast makes a serialized null throw here.
            3 -> CompDateTime(
                dateTime = source.readSerializable() as DateTime
            )
            4 -> CompLocalTime(
                localTime = source.readSerializable() as LocalTime
            )
            // Unlike CompDateTime, dateTime is cast to a nullable type, so a null read is
            // accepted.
            5 -> DiveNumberDetails(
                diveType = DiveType.valueOf(source.readString()!!),
                time = source.readInt().let { if (it != 0) source.readLong() else null },
                isInWater = source.readInt() != 0,
                dateTime = source.readSerializable() as DateTime?
            )
            6 -> RangeControlNavButtonsStatus(
                isPrevActive = source.readInt() != 0,
                isNextActive = source.readInt() != 0
            )
            // Both positions are read inline with no presence flag, so a writer must always supply
            // both.
            7 -> EntryPointData(
                originalPosition = parcelableCreator<Coordinates>().createFromParcel(source),
                currentCameraPosition = parcelableCreator<Coordinates>().createFromParcel(source),
                hadSignificantChanges = source.readInt() != 0
            )
            // Every renrilio branch starts with the same six fields in the same order:
            // serialNumber, direction, timeReceived, category, flags and the flagged timeStamp.
            // Type-specific fields follow them.
            8 -> BitParameterRenrilioMessage (
                serialNumber = source.readInt(),
                messageDirection = MessageDirection.valueOf(source.readString()!!),
                timeReceived = source.readSerializable() as DateTime,
                category = source.readString()!!,
                flags = source.createStringArrayList()!!,
                timeStamp = source.readInt().let { if (it != 0) source.readInt() != 0 else null },
                senderId = source.readInt(),
                seqNum = source.readInt().let   { if (it != 0) source.readInt() else null },
                renrilioMessageIdentification = source.readParcelable(BitParameterRenrilioMessage::class.java.classLoader)!!,
                parent = source.readParcelable(BitParameterRenrilioMessage::class.java.classLoader)!!,
                childId = source.readInt().let { if (it != 0) source.readInt() else null },
            )
            9 -> EnumRenrilioMessage(
                serialNumber = source.readInt(),
                messageDirection = MessageDirection.valueOf(source.readString()!!),
                timeReceived = source.readSerializable() as DateTime,
                category = source.readString()!!,
                flags = source.createStringArrayList()!!,
                timeStamp = source.readInt().let { if (it != 0) source.readInt() != 0 else null },
                renrilioMessageIdentification = source.readParcelable(EnumRenrilioMessage::class.java.classLoader)!!,
            )
            10 -> PingRenrilioMessage(
                serialNumber = source.readInt(),
                messageDirection = MessageDirection.valueOf(source.readString()!!),
                timeReceived = source.readSerializable() as DateTime,
                category = source.readString()!!,
                flags = source.createStringArrayList()!!,
                timeStamp = source.readInt().let { if (it != 0) source.readInt() != 0 else null },
                pingSequence = source.readInt().let { if (it != 0) source.readInt() else null },
            )
            11 -> SimpleRenrilioMessage(
                serialNumber = source.readInt(),
                messageDirection = MessageDirection.valueOf(source.readString()!!),
                timeReceived = source.readSerializable() as DateTime,
                category = source.readString()!!,
                flags = source.createStringArrayList()!!,
                timeStamp = source.readInt().let { if (it != 0) source.readInt() != 0 else null },
                renrilioMessage = source.readInt(),
            )
            // Here locLat is a plain int but locLon sits behind a flag, so the writer must match
            // this per-field layout.
            12 -> SingleDiverMessage(
                serialNumber = source.readInt(),
                messageDirection = MessageDirection.valueOf(source.readString()!!),
                timeReceived = source.readSerializable() as DateTime,
                category = source.readString()!!,
                flags = source.createStringArrayList()!!,
                timeStamp = source.readInt().let { if (it != 0) source.readInt() != 0 else null },
                isPending = source.readInt() != 0,
                hasLowPrecisionLocation = source.readInt() != 0,
                lastUpdated = source.readInt().let { if (it != 0) source.readInt() else null },
                locLat = source.readInt(),
                    locLon = source.readInt().let { if (it != 0) source.readInt() else null },
            )
            13 -> TemperatureMessage(
                serialNumber = source.readInt(),
                messageDirection = MessageDirection.valueOf(source.readString()!!),
                timeReceived = source.readSerializable() as DateTime,
                category = source.readString()!!,
                flags = source.createStringArrayList()!!,
                timeStamp = source.readInt().let { if (it != 0) source.readInt() != 0 else null },
                value = source.readInt(),
                maxValue = source.readInt(),
                minValue = source.readInt(),
                lastUpdated = source.readInt().let { if (it != 0) source.readInt() else null },
            )
            14 -> TimeRenrilioMessage(
                serialNumber = source.readInt(),
                messageDirection = MessageDirection.valueOf(source.readString()!!),
                timeReceived = source.readSerializable() as DateTime,
                category = source.readString()!!,
                flags = source.createStringArrayList()!!,
                timeStamp = source.readInt().let { if (it != 0) source.readInt() != 0 else null },
                time = source.readInt(),
                localTime = source.readInt(),
                utcOffset = source.readInt(),
            )
            // The three byte arrays have fixed sizes of 16, 2 and 8. Each is present only when its
            // flag is exactly 1, not merely nonzero. readByteArray throws if the stored length
            // differs from the buffer size.
            15 -> BluetoothDeviceCandidate(
                source.readString(),
                source.readInt().let { if (it == 1) ByteArray(16).also { source.readByteArray(it) } else null },
                source.readInt().let { if (it == 1) ByteArray(2).also { source.readByteArray(it) } else null },
                source.readInt().let { if (it == 1) ByteArray(8).also { source.readByteArray(it) } else null },
                source.readInt() != 0,
                source.readParcelableArray(ServiceType::class.java.classLoader) as Array<ServiceType>?
            )
            // readString and createByteArray return null for values written as null, and nothing
            // here rejects them, so these fields can stay null.
            16 -> DeviceRecord(
                row_id = source.readLong(),
                data_version = source.readString(),
                displayName = source.readString(),
                unitId = source.readString(),
                productId = source.readString(),
                privateKey = source.readString(),
                partNumber = source.readString(),
                deviceType = source.readString(),
                firmwareVersionNumber = source.readInt().let { if (it != 0) source.readInt() else null },
                name = source.createByteArray(),
                service_record = source.createByteArray(),
                authorizationKey = source.createByteArray(),
                verification_number = source.createByteArray(),
                pairingStatus = source.readString(),
                pairingData = source.createByteArray(),
                bleAuthToken = source.readString(),
                isBonded = source.readInt() != 0,
                isPreferred = source.readInt() != 0,
                isOTAUpdating = source.readInt().let { if (it != 0) source.readInt() != 0 else null },
                deviceFlags = source.readString(),
            )
            // Neither field is flagged, so both are always read.
            17 -> ReviewStats(
                averageRating = source.readDouble(),
                totalReviews = source.readLong(),
            )
            // Each enum list is a count followed by that many names. A count of 2 reads two
            // strings, and a negative count makes the ArrayList constructor throw.
            18 -> ThinPelsaLin(
                siteName = source.readString()!!,
                location = parcelableCreator<Location>().createFromParcel(source),
                description = source.readString()!!,
                isActive = source.readInt() != 0,
                exploreUrl = source.readString()!!,
                tags = source.readInt().let { count ->
                    ArrayList<SiteTag>(count).also { list -> repeat(count) { list.add(SiteTag.valueOf(source.readString()!!)) } }
                },
                maxDepth = source.readInt().let { if (it != 0) source.readDouble() else null },
                isPrivate = source.readInt() != 0,
                avgTemp = source.readDouble(),
                divingAreaTags = source.createStringArrayList()!!,
                experienceLvl = source.readInt().let { count ->
                    ArrayList<ExperienceLevel>(count).also { list -> repeat(count) { list.add(ExperienceLevel.valueOf(source.readString()!!)) } }
                },
                image = source.readInt().let { if (it != 0) ImageMedia.CREATOR.createFromParcel(source) else null },
                reviewStats = source.readInt().let { if (it != 0) parcelableCreator<ReviewStats>().createFromParcel(source) else null },
            )
            // The leading int sizes the buffer, and readByteArray then checks it against the
            // length stored with the array. A negative size throws NegativeArraySizeException.
            19 -> FitDataMessage(
                ByteArray(source.readInt()).also { source.readByteArray(it) }
            )
            20 -> FitDefinitionMessage(
                ByteArray(source.readInt()).also { source.readByteArray(it) }
            )
            // These types read themselves through a Parcel constructor, so their layout is set by
            // that class.
            21 -> PairingState(source)
            22 -> GearServiceReminder(
                batteryId = source.readInt(),
                battery = parcelableCreator<GearSummary>().createFromParcel(source)!!,
                serviceType = GearServiceType.valueOf(source.readString()!!),
                reminderType = GearReminderType.valueOf(source.readString()!!),
                lastService = source.readInt(),
            )
            23 -> CreateAccountPrefillData(source.readString(), source.readString())
            // The flag for prefillData comes after the two enum names and before the nested data.
            // emailAddress is read last.
            24 -> MultiUserMode(
                environment = Environment2.valueOf(source.readString()!!),
                authFlow = AuthFlow.valueOf(source.readString()!!),
                prefillData = if (source.readInt() != 0) {
                    CreateAccountPrefillData.CREATOR.createFromParcel(source)
                } else {
                    null
                },
                emailAddress = source.readString()!!
            )
            25 -> OAuth1ConnectCredentialsResponse(source)
            26 -> OAuth1ConnectData(
                oauth1OAuthToken = source.readString(),
                callbackUri = source.readString()
            )
            27 -> OAuth2DICredentialsResponse(source)
            28 -> OAuth2DIData(source)
            else -> OAuth2ITCredentialsResponse(source)
        }
    }

    /**
     * The type mapping here must mirror createFromParcel, including the fallback, so the array
     * element class matches what is rebuilt.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<WeightedGeoPoint>(size)
            1 -> arrayOfNulls<Coordinates>(size)
            2 -> arrayOfNulls<Location>(size)
            3 -> arrayOfNulls<CompDateTime>(size)
            4 -> arrayOfNulls<CompLocalTime>(size)
            5 -> arrayOfNulls<DiveNumberDetails>(size)
            6 -> arrayOfNulls<RangeControlNavButtonsStatus>(size)
            7 -> arrayOfNulls<EntryPointData>(size)
            8 -> arrayOfNulls<BitParameterRenrilioMessage>(size)
            9 -> arrayOfNulls<EnumRenrilioMessage>(size)
            10 -> arrayOfNulls<PingRenrilioMessage>(size)
            11 -> arrayOfNulls<SimpleRenrilioMessage>(size)
            12 -> arrayOfNulls<SingleDiverMessage>(size)
            13 -> arrayOfNulls<TemperatureMessage>(size)
            14 -> arrayOfNulls<TimeRenrilioMessage>(size)
            15 -> arrayOfNulls<BluetoothDeviceCandidate>(size)
            16 -> arrayOfNulls<DeviceRecord>(size)
            17 -> arrayOfNulls<ReviewStats>(size)
            18 -> arrayOfNulls<ThinPelsaLin>(size)
            19 -> arrayOfNulls<FitDataMessage>(size)
            20 -> arrayOfNulls<FitDefinitionMessage>(size)
            21 -> arrayOfNulls<PairingState>(size)
            22 -> arrayOfNulls<GearServiceReminder>(size)
            23 -> arrayOfNulls<CreateAccountPrefillData>(size)
            24 -> arrayOfNulls<MultiUserMode>(size)
            25 -> arrayOfNulls<OAuth1ConnectCredentialsResponse>(size)
            26 -> arrayOfNulls<OAuth1ConnectData>(size)
            27 -> arrayOfNulls<OAuth2DICredentialsResponse>(size)
            28 -> arrayOfNulls<OAuth2DIData>(size)
            else -> arrayOfNulls<OAuth2ITCredentialsResponse>(size)
        }
    }
}
