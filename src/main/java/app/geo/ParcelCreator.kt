/*
 * Rebuilds objects of thirty unrelated classes from an Android Parcel, choosing the class by an
 * integer fixed when the creator is built. createFromParcel either hands the parcel to the class's
 * own creator or constructor, or reads the fields itself in the order the writing side put them.
 * newArray returns an all-null array typed for the same index. Both methods switch on the same
 * type value, so each index must name the same class in both.
 */
package app.geo

import android.os.Parcel
import android.os.Parcelable
import app.auth3.AuthFlow
import app.auth3.Environment2
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.database.dto.explore.ReviewStats
import com.garmin.android.apps.dive.database.dto.explore.ThinPelsaLin
import com.garmin.android.apps.dive.database.dto.gear.GearServiceReminder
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

/**
 * One instance serves one class only. An index outside 0 to 28, including a negative one, falls
 * through to the OAuth2ITCredentialsResponse branches.
 */
class ParcelCreator(private val type: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch consumes its fields in the exact order and width they were written, so reading
     * one field too many or too few shifts every later read.
     */
    override fun createFromParcel(source: Parcel): Any {
        return when (type) {
            // The nested GeoPoint is read first and the intensity double after it. The non-null
            // assertion throws if the GeoPoint creator yields null.
            0 -> WeightedGeoPoint(
                location = GeoPoint.CREATOR.createFromParcel(source)!!,
                intensity = source.readDouble()
            )
            // The classes of branches 1 to 14 carry their own creators (the Parcelize plugin's, or
            // a hand-written CREATOR), which read the fields in the order that they write them.
            1 -> parcelableCreator<Coordinates>().createFromParcel(source)
            2 -> parcelableCreator<Location>().createFromParcel(source)
            3 -> parcelableCreator<CompDateTime>().createFromParcel(source)
            4 -> parcelableCreator<CompLocalTime>().createFromParcel(source)
            5 -> DiveNumberDetails.CREATOR.createFromParcel(source)
            6 -> parcelableCreator<RangeControlNavButtonsStatus>().createFromParcel(source)
            7 -> parcelableCreator<EntryPointData>().createFromParcel(source)
            8 -> parcelableCreator<BitParameterRenrilioMessage>().createFromParcel(source)
            9 -> parcelableCreator<EnumRenrilioMessage>().createFromParcel(source)
            10 -> parcelableCreator<PingRenrilioMessage>().createFromParcel(source)
            11 -> parcelableCreator<SimpleRenrilioMessage>().createFromParcel(source)
            12 -> parcelableCreator<SingleDiverMessage>().createFromParcel(source)
            13 -> parcelableCreator<TemperatureMessage>().createFromParcel(source)
            14 -> TimeRenrilioMessage.CREATOR.createFromParcel(source)
            // Each of the three optional byte arrays is preceded by an int flag: 1 means an array
            // follows, and any other value gives null with nothing more read. Parcel.readByteArray
            // compares the written length with the fixed sizes 16, 2 and 8 and throws if they
            // differ. The next int counts as true when nonzero. A null parcelable array stays
            // null, and each element is cast to ServiceType, which throws for any other class.
            15 -> BluetoothDeviceCandidate(
                source.readString(),
                source.readInt().let { if (it == 1) ByteArray(16).also { source.readByteArray(it) } else null },
                source.readInt().let { if (it == 1) ByteArray(2).also { source.readByteArray(it) } else null },
                source.readInt().let { if (it == 1) ByteArray(8).also { source.readByteArray(it) } else null },
                source.readInt() != 0,
                source.readParcelableArray(ServiceType::class.java.classLoader)?.let { arr -> Array(arr.size) { arr[it] as ServiceType } }
            )
            // Branches 16 and 22 use the classes' own CREATOR fields, while 17 and 18 use the
            // Parcelize-generated creators.
            16 -> DeviceRecord.CREATOR.createFromParcel(source)
            17 -> parcelableCreator<ReviewStats>().createFromParcel(source)
            18 -> parcelableCreator<ThinPelsaLin>().createFromParcel(source)
            // The size read here allocates the buffer, then readByteArray reads its own length
            // prefix and compares the two, so the reader expects the length twice: a 12-byte
            // message reads as 12, 12, then the bytes. A negative first value throws
            // NegativeArraySizeException.
            19 -> FitDataMessage(
                ByteArray(source.readInt()).also { source.readByteArray(it) }
            )
            // Same layout as the FitDataMessage branch.
            20 -> FitDefinitionMessage(
                ByteArray(source.readInt()).also { source.readByteArray(it) }
            )
            // Hands the whole parcel to a constructor that does its own reading, as branches 25,
            // 27, 28 and the default also do.
            21 -> PairingState(source)
            22 -> GearServiceReminder.CREATOR.createFromParcel(source)
            // Two strings, either of which may be null, read in constructor order.
            23 -> CreateAccountPrefillData(source.readString(), source.readString())
            // The flag for the prefill data comes after the two enum names and before the nested
            // data. The locked email address is read last.
            24 -> MultiUserMode(
                env = Environment2.valueOf(source.readString()!!),
                flow = AuthFlow.valueOf(source.readString()!!),
                createAccountPrefillData = if (source.readInt() != 0) {
                    // Any nonzero flag means the nested prefill data was written in full and is
                    // read with its own creator. The two enum names above must match a constant
                    // exactly, or valueOf throws.
                    CreateAccountPrefillData.CREATOR.createFromParcel(source)
                } else {
                    // With a zero flag nothing sits between the flag and the email string.
                    null
                },
                signInLockToEmailAddress = source.readString()
            )
            25 -> OAuth1ConnectCredentialsResponse(source)
            // Both tokens must be present, since a null string for either makes the non-null
            // assertion throw.
            26 -> OAuth1ConnectData(
                userToken = source.readString()!!,
                userSecret = source.readString()!!
            )
            27 -> OAuth2DICredentialsResponse(source)
            28 -> OAuth2DIData(source)
            else -> OAuth2ITCredentialsResponse(source)
        }
    }

    /**
     * Returns an array of the requested size with every slot null, typed to the class
     * createFromParcel builds for this index. For example, type 7 yields Array<EntryPointData?>,
     * and a size of zero gives an empty array.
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
