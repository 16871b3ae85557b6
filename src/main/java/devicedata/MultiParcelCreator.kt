/*
 * Rebuilds one of many parcelable types from a Parcel, picking the type by the integer code given
 * at construction, so one creator class serves every listed type. createFromParcel reads each
 * type's fields in a fixed positional order; a nullable value is preceded by an int flag where 0
 * means null. Lists and string sets are read as a count followed by that many elements, through
 * readList and readStringSet. newArray uses the same codes to allocate a typed array, and any code
 * outside 0 to 28 is treated as DeviceManualSyncCategory in both methods.
 */
package devicedata

import android.os.Parcel
import android.os.Parcelable
import com.garmin.android.apps.dive.database.dto.DeviceRecord
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.ui.devicesetup.DeviceAllSetStep
import com.garmin.android.apps.dive.ui.devicesetup.DevicePairingApp
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupCategory
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupError
import com.garmin.android.apps.dive.ui.devicesetup.DeviceSetupGenericErrorStep
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDevice
import com.garmin.android.apps.dive.ui.devicesetup.DisplayedDeviceInfo
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingCategory
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingProgressStep
import com.garmin.android.apps.dive.ui.devicesetup.pairing.SetPreferredDeviceStep
import com.garmin.android.apps.dive.ui.devicesetup.permissions.DevicePermissionsStep
import com.garmin.android.apps.dive.ui.devicesetup.permissions.UploadConsentStep
import com.garmin.android.apps.dive.ui.devicesetup.scanning.BlePairDeepLinkHandler.DeepLinkDevice
import com.garmin.android.apps.dive.ui.devicesetup.scanning.ScannedDeviceDto
import com.garmin.android.apps.dive.ui.devicesetup.syncing.DeviceManualSyncCategory
import com.garmin.android.apps.dive.ui.profile.certifications.card.DiverCertificationType
import com.garmin.android.lib.garminmobileanalytics.dto.ClientInfo
import com.garmin.android.lib.garminmobileanalytics.dto.ErrorInfo
import com.garmin.android.lib.garminmobileanalytics.dto.Event
import com.garmin.android.lib.garminmobileanalytics.dto.LogsInfo
import com.garmin.android.lib.garminmobileanalytics.dto.MobileDeviceInfo
import com.garmin.android.lib.garminmobileanalytics.dto.NetworkInfo
import com.garmin.android.lib.garminmobileanalytics.dto.SyncInfo
import com.garmin.android.lib.garminmobileanalytics.dto.UnitInfo
import com.garmin.android.lib.garminmobileanalytics.dto.VersionInfo
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BrabeZoMenuDTO
import com.garmin.androiddynamicsettings.app.features.controlsmenu.boundedcontrolsupport.model.BrabeZoMenuEachItemDTO
import com.garmin.device.sharing.management.dtos.GarminBondingInfo
import com.garmin.device.sharing.management.dtos.SharedDeviceInfo
import com.garmin.norvefen.models.AssociationType
import com.garmin.norvefen.models.NorveFenStatus
import com.garmin.norvefen.models.ItemStatus
import com.garmin.norvefen.models.OnboardingItem
import com.garmin.norvefen.models.OnboardingItemList
import com.garmin.norvefen.models.OnboardingItemType
import com.garmin.androiddynamicsettings.app.presentationlayer.SelectableListAdapter.SelectableItem
import kotlinx.parcelize.parcelableCreator
import org.joda.time.DateTime

/**
 * The type code is fixed for the life of the creator and must match the code the data was written
 * under; a different code reads the same bytes with another type's field order.
 */
class MultiParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    /**
     * Kotlin evaluates arguments left to right, so each branch consumes parcel values in argument
     * order; swapping two arguments changes which stored value each field receives.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        0 -> GarminBondingInfo(parcel.readString(), parcel.readString(), parcel.readString())
        // Reads a long, eight strings, an optional int, four byte arrays, a nested parcelable and
        // an optional boolean, the same positional order in which
        // SharedDeviceDraft.toSharedDeviceInfo passes its fields to this constructor.
        1 -> SharedDeviceInfo(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.createByteArray(),
            parcel.createByteArray(),
            parcel.createByteArray(),
            parcel.createByteArray(),
            parcel.readParcelable(SharedDeviceInfo::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        )
        // The non-null assertion makes a null string in the parcel throw NullPointerException
        // instead of building an item.
        2 -> SelectableItem(parcel.readInt(), parcel.readString()!!)
        3 -> DeviceAllSetStep(DeviceRecord.CREATOR.createFromParcel(parcel))
        // Each of the first three values is read only when its flag is non-zero; the third test is
        // written as non-zero rather than zero but means the same, so the order is flag, device,
        // flag, record, flag, int, then a nested parcelable.
        4 -> DeviceSetupCategory(if (parcel.readInt() == 0) null else DeepLinkDevice.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null else DeviceRecord.CREATOR.createFromParcel(parcel), if (parcel.readInt() != 0) parcel.readInt() else null, parcel.readParcelable(DeviceSetupCategory::class.java.classLoader))
        // The error is stored by enum name, so renaming a DeviceSetupError constant makes valueOf
        // throw IllegalArgumentException for data written with the old name.
        5 -> DeviceSetupGenericErrorStep(parcelableCreator<DisplayedDeviceInfo>().createFromParcel(parcel), DeviceSetupError.valueOf(parcel.readString()))
        6 -> DisplayedDevice(ScannedDeviceDto.CREATOR.createFromParcel(parcel), parcel.readParcelable(DisplayedDevice::class.java.classLoader), DevicePairingApp.valueOf(parcel.readString()))
        // The optional long and the optional DeviceFamily each sit behind their own flag, and the
        // family is read by its name.
        7 -> DisplayedDeviceInfo(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString(), if (parcel.readInt() == 0) null else DeviceFamily.valueOf(parcel.readString()), parcel.readString())
        8 -> DiverCertificationType.valueOf(parcel.readString())

        9 -> {
            // Booleans here are ints where any non-zero value means true; the displayed-device
            // list is null, not empty, when its flag is 0.
            DevicePairingCategory(
                if (parcel.readInt() == 0) null else DeepLinkDevice.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readParcelable(DevicePairingCategory::class.java.classLoader),
                parcel.readInt() != 0,
                readStringSet(parcel),
                if (parcel.readInt() == 0) null else readList(parcelableCreator<DisplayedDevice>(), parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<DisplayedDevice>().createFromParcel(
                    parcel
                ),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else DeviceRecord.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readParcelable(DevicePairingCategory::class.java.classLoader)
            )
        }

        10 -> DevicePairingProgressStep(
            parcelableCreator<DisplayedDevice>().createFromParcel(
                parcel
            ),
            parcel.readInt() != 0
        )

        11 -> SetPreferredDeviceStep(parcelableCreator<DisplayedDeviceInfo>().createFromParcel(parcel))
        12 -> {
            // The three lists are read back to back, each with its own count, so the first list's
            // count decides where the second begins.
            BrabeZoMenuDTO(
                readList(
                    BrabeZoMenuEachItemDTO.CREATOR, parcel
                ),
                readList(BrabeZoMenuEachItemDTO.CREATOR,
                    parcel
                ),
                readList(BrabeZoMenuEachItemDTO.CREATOR,
                    parcel
                )
            )
        }

        // The third field is a nullable boolean stored as a presence flag followed by an int,
        // where 0 means false.
        13 -> BrabeZoMenuEachItemDTO(
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        // Both VersionInfo values use the same creator, so only their position decides which
        // constructor parameter each fills.
        14 -> ClientInfo(
            parcel.readString(),
            VersionInfo.CREATOR.createFromParcel(parcel),
            MobileDeviceInfo.CREATOR.createFromParcel(parcel),
            VersionInfo.CREATOR.createFromParcel(parcel)
        )

        15 -> ErrorInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        // UnitInfo and ClientInfo are read inline with no presence flag and are required, while
        // NetworkInfo, ErrorInfo and the trailing long each carry a flag.
        16 -> Event(
            UnitInfo.CREATOR.createFromParcel(parcel),
            ClientInfo.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else NetworkInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ErrorInfo.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )

        17 -> LogsInfo(parcel.createIntArray())
        18 -> MobileDeviceInfo(parcel.readString(), parcel.readString())
        19 -> NetworkInfo(parcel.readString(), parcel.readString(), parcel.readString())
        20 -> SyncInfo(parcel.readString())
        21 -> UnitInfo(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        22 -> VersionInfo(parcel.readString(), parcel.readString())
        23 -> DevicePermissionsStep(DeviceRecord.CREATOR.createFromParcel(parcel))
        // Reads and discards one int so the read position moves past it, since UploadConsentStep
        // takes no arguments.
        24 -> {
            parcel.readInt()
            UploadConsentStep()
        }

        // The timestamp is read as a Java-serialized object and cast straight to DateTime.
        25 -> NorveFenStatus(
            parcel.readLong(),
            parcel.readSerializable() as DateTime,
            parcel.readInt() != 0
        )

        // The status enum is read by name with no flag and so must be present, while the type, the
        // long, the boolean and the association type are each optional behind a flag.
        26 -> OnboardingItem(
            parcel.readLong(),
            if (parcel.readInt() == 0) null else OnboardingItemType.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            ItemStatus.valueOf(parcel.readString()),
            parcel.readSerializable() as DateTime,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else AssociationType.valueOf(parcel.readString())
        )

        // The items are length-prefixed and each is built by OnboardingItem's own creator.
        27 -> OnboardingItemList(
            readList(OnboardingItem.CREATOR, parcel),
            parcel.readInt() != 0
        )

        // Case 26 builds an OnboardingItemType through its creator, but this code reads the type
        // as a bare enum name.
        28 -> OnboardingItemType.valueOf(parcel.readString())
        else -> DeviceManualSyncCategory(
            DeviceRecord.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(DeviceManualSyncCategory::class.java.classLoader)
        )
    }

    // Reads a size followed by that many elements built by the given creator.
    private fun <T> readList(creator: Parcelable.Creator<T>, parcel: Parcel): ArrayList<T> {
        // A negative count makes the ArrayList constructor throw IllegalArgumentException; a count
        // of 0 yields an empty list.
        val size = parcel.readInt()
        val list = ArrayList<T>(size)
        for (i in 0 until size) {
            // Elements are read in sequence, so each creator must consume exactly its own fields
            // or every later element is misread.
            list.add(creator.createFromParcel(parcel))
        }
        return list
    }

    // Reads a size followed by that many strings, keeping their order.
    private fun readStringSet(parcel: Parcel): LinkedHashSet<String> {
        // A negative count makes the LinkedHashSet constructor throw IllegalArgumentException;
        // duplicate strings collapse, so the set can end up smaller than the count.
        val size = parcel.readInt()
        val set = LinkedHashSet<String>(size)
        for (i in 0 until size) {
            set.add(parcel.readString())
        }
        return set
    }

    /**
     * Each branch builds an array whose element type matches the code; the unchecked cast to
     * Array<Any?> succeeds because JVM arrays are covariant, so callers still get an array of the
     * real type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (type) {
        0 -> arrayOfNulls<GarminBondingInfo>(size)
        1 -> arrayOfNulls<SharedDeviceInfo>(size)
        2 -> arrayOfNulls<SelectableItem>(size)
        3 -> arrayOfNulls<DeviceAllSetStep>(size)
        4 -> arrayOfNulls<DeviceSetupCategory>(size)
        5 -> arrayOfNulls<DeviceSetupGenericErrorStep>(size)
        6 -> arrayOfNulls<DisplayedDevice>(size)
        7 -> arrayOfNulls<DisplayedDeviceInfo>(size)
        8 -> arrayOfNulls<DiverCertificationType>(size)
        9 -> arrayOfNulls<DevicePairingCategory>(size)
        10 -> arrayOfNulls<DevicePairingProgressStep>(size)
        11 -> arrayOfNulls<SetPreferredDeviceStep>(size)
        12 -> arrayOfNulls<BrabeZoMenuDTO>(size)
        13 -> arrayOfNulls<BrabeZoMenuEachItemDTO>(size)
        14 -> arrayOfNulls<ClientInfo>(size)
        15 -> arrayOfNulls<ErrorInfo>(size)
        16 -> arrayOfNulls<Event>(size)
        17 -> arrayOfNulls<LogsInfo>(size)
        18 -> arrayOfNulls<MobileDeviceInfo>(size)
        19 -> arrayOfNulls<NetworkInfo>(size)
        20 -> arrayOfNulls<SyncInfo>(size)
        21 -> arrayOfNulls<UnitInfo>(size)
        22 -> arrayOfNulls<VersionInfo>(size)
        23 -> arrayOfNulls<DevicePermissionsStep>(size)
        24 -> arrayOfNulls<UploadConsentStep>(size)
        25 -> arrayOfNulls<NorveFenStatus>(size)
        26 -> arrayOfNulls<OnboardingItem>(size)
        27 -> arrayOfNulls<OnboardingItemList>(size)
        28 -> arrayOfNulls<OnboardingItemType>(size)
        else -> arrayOfNulls<DeviceManualSyncCategory>(size)
    } as Array<Any?>
}
