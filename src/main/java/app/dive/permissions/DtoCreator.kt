/*
 * Implements one Parcelable.Creator shared by thirty data classes: creatorType chooses which class
 * createFromParcel rebuilds and which element type newArray allocates. Both methods use the same
 * numbering, where 0 to 28 each name one class and every other value, negative ones included,
 * falls through to the connection-list class. Each branch reads fields in a fixed order that must
 * match the order in which that class writes them, because a Parcel has no field names and one
 * misplaced read shifts every later value. Several optional values are framed by a presence int
 * read first, where zero means null and the value itself is then not read.
 */
package app.dive.permissions

import android.bluetooth.BluetoothDevice
import android.os.Parcel
import android.os.Parcelable
import coil.memory.MemoryCache
import com.garmin.android.apps.dive.devices.services.DeviceCapability
import com.garmin.android.apps.dive.devices.services.DeviceServiceAppInfo
import com.garmin.android.apps.dive.devices.textResponses.TextReplyItem
import com.garmin.android.apps.dive.ui.common.itemlist.MenuSheetFragment.MenuItem
import com.garmin.android.apps.dive.ui.common.map.MapBounds
import com.garmin.android.apps.dive.ui.more.settings.CachedTankPodFriendlyNames
import com.garmin.android.apps.dive.ui.more.settings.TankPod
import com.garmin.android.apps.dive.ui.more.settings.TankPods
import com.garmin.android.apps.dive.util.data.Location
import com.garmin.android.apps.dive.util.permissions.PermissionGroup
import com.garmin.android.apps.dive.util.updates.UpdateManager.UpdateData
import com.garmin.android.apps.dive.video.VideoMetadata
import com.garmin.android.apps.dive.video.VideoSource
import com.garmin.android.apps.dive.video.VideoSourceConfig
import com.garmin.android.framework.util.location.Place
import com.garmin.android.lib.connectdevicesync.DeviceSyncResult
import com.garmin.android.lib.connectdevicesync.DeviceSyncTransferProgress
import com.garmin.android.services.NotificationAction
import com.garmin.android.services.NotificationChannelConfiguration
import com.garmin.android.services.NotificationData
import com.garmin.android.wifisettings.data.DeviceInfo
import com.garmin.device.discovery.DiscoveredDevice
import com.garmin.device.discovery.scan.GarminGenericServiceData
import com.garmin.device.sharing.management.dtos.ConnectionInfoDto
import com.garmin.device.sharing.management.dtos.DeviceConnectionInfoDto
import com.garmin.device.sharing.management.dtos.GarminBondingInfo
import com.garmin.photo.networking.dtos.Avatar
import com.garmin.photo.networking.dtos.AvatarsDTO
import com.garmin.welnonix.app.datalayer.VersionData
import com.garmin.realtimesettings.app.deeplinking.RTSDeviceDeepLinkingDto
import com.garmin.realtimesettings.app.features.wifi.model.WifiNetwork
import com.garmin.realtimesettings.app.initialization.options.RTSDeviceRecord
import devicedata.ConnectionType
import java.io.File
import kotlinx.parcelize.parcelableCreator
import org.joda.time.DateTime
import com.garmin.androiddynamicsettings.app.features.wifi.model.WifiSecurityType as RtsWifiSecurityType

/** Shared Parcelable creator; [creatorType] selects the class that is read and created. */
class DtoCreator(val creatorType: Int): Parcelable.Creator<Any?> {

    override fun createFromParcel(parcel: Parcel): Any? {
        return when (creatorType) {
            0 -> {
                // The string must be an exact constant name of PermissionGroup; an unknown name
                // makes valueOf throw IllegalArgumentException.
                PermissionGroup.valueOf(parcel.readString())
            }
            1 -> {
                // Place reads its own fields through its Parcel constructor, so the read order
                // lives in that class.
                com.garmin.android.framework.util.location.Place(parcel)
            }
            2 -> {
                val intValue = parcel.readInt()
                val firstString = parcel.readString()
                // Booleans written as ints treat any nonzero value as true.
                val flag = parcel.readInt() != 0

                val secondString = parcel.readString()
                // The nullable flag takes up to two ints, a presence int and then the value: 1,0
                // gives false, 1,1 gives true, and a lone 0 gives null with nothing more read.
                var optionalFlag: Boolean? = null
                if (parcel.readInt() != 0){
                    optionalFlag = parcel.readInt() != 0
                }
                Avatar(intValue, firstString, flag, secondString, optionalFlag)
            }
            3 -> {
                val dtoName = parcel.readString()
                // The count written before the items sizes the list; a count of zero yields an
                // empty list, and otherwise each Avatar is read in turn through the parcelize
                // creator for that class.
                val avatarCount = parcel.readInt()
                val avatars = ArrayList<Avatar>(avatarCount)
                for (i in 0 until avatarCount) {
                    avatars.add(parcelableCreator<Avatar>().createFromParcel(parcel))
                }
                AvatarsDTO(dtoName, avatars)
            }
            4 -> {
                // A menu item is two strings followed by a boolean stored as an int.
                val firstString = parcel.readString()
                val secondString = parcel.readString()
                val flag = parcel.readInt() != 0
                MenuItem(firstString, secondString, flag)
            }
            5 -> {
                val count = parcel.readInt()
                // LinkedHashMap keeps the pairs in the order they were read; if the same pod id
                // appears twice, the later name replaces the earlier one.
                val mapValue: MutableMap<Long,String> = LinkedHashMap(count)
                for (i in 0 until count){
                    val podId = parcel.readLong()
                    val friendlyName = parcel.readString()
                    mapValue[podId] = friendlyName
                }
                CachedTankPodFriendlyNames(mapValue)
            }
            6 -> {
                // A tank pod is a long id followed by its name.
                val podId = parcel.readLong()
                val podName = parcel.readString()
                TankPod(podId, podName)
            }
            7 -> {
                // The leading int separates a null list (0) from a present one, so a null list and
                // an empty list stay distinct after the round trip.
                if (parcel.readInt() != 0){
                    val podCount = parcel.readInt()
                    val pods = ArrayList<TankPod>(podCount)
                    for (i in 0 until podCount) {
                        pods.add(parcelableCreator<TankPod>().createFromParcel(parcel))
                    }
                    TankPods(pods)
                }
                else TankPods(null)
            }
            8 -> {
                // Kotlin evaluates arguments left to right, so the first Location in the parcel
                // becomes the first bound passed to MapBounds.
                MapBounds(parcelableCreator<Location>().createFromParcel(parcel), parcelableCreator<Location>().createFromParcel(parcel))
            }
            9 -> {
                // Cases 9 to 11 hand the parcel to each class's Parcel constructor, which owns the
                // read order for that class.
                NotificationAction(parcel)
            }
            10 -> {
                NotificationChannelConfiguration(parcel)
            }
            11 -> {
                NotificationData(parcel)
            }
            12 -> {
                // The two longs are read in argument order, so swapping the writes would swap the
                // values.
                VersionData(parcel.readLong(), parcel.readLong())
            }
            13 -> {
                // A null key or a null extra string fails at !! with NullPointerException, so this
                // layout carries only non-null text.
                val key = parcel.readString()!!
                val extrasCount = parcel.readInt()
                val mapValue: MutableMap<String, String> = LinkedHashMap(extrasCount)
                for (i in 0 until extrasCount){
                    val extraKey = parcel.readString()!!
                    val extraValue = parcel.readString()!!
                    mapValue[extraKey] = extraValue
                }
                // Rebuilds the Coil memory cache key from its string and its extras map, keeping
                // the extras in the order they were read.
                MemoryCache.Key(key, mapValue)
            }
            14 -> {
                // The result is built with a no-argument constructor and then filled through
                // setters, one read per setter, in the exact order the fields were written.
                val result = DeviceSyncResult()
                result.setUnitId(parcel.readLong())
                result.setDeviceFullName(parcel.readString());
                // The boolean arrives as a byte, and only the value 1 counts as true; 0 or any
                // other byte gives false.
                result.setSuccessful(parcel.readByte().toInt() == 1)
                result.setFinishTime(parcel.readLong())
                result.setOverallFailureCode(parcel.readString())
                result.setExecutionWarning(parcel.readString())
                result.setFailureResponseName(parcel.readString())
                result
            }
            15 -> {
                val result = DeviceSyncTransferProgress()
                result.setUnitId(parcel.readLong())
                result.setDeviceFullName(parcel.readString())
                result.setUploadCumulativeFileSize(parcel.readLong())
                // Sizes and counts alternate between longs and ints, so the uploads are read as
                // long, long, int, int, and the downloads repeat that same pattern.
                result.setUploadTotalFileSize(parcel.readLong())
                result.setUploadCumulativeFileCount(parcel.readInt())
                result.setUploadTotalFileCount(parcel.readInt())
                result.setDownloadCumulativeFileSize(parcel.readLong())
                result.setDownloadTotalFileSize(parcel.readLong())
                result.setDownloadCumulativeFileCount(parcel.readInt())
                result.setDownloadTotalFileCount(parcel.readInt())
                result.setProcessingSoftwareUpdate(parcel.readByte().toInt() == 1)
                result.setTotalProgressByFileSize(parcel.readFloat())
                // The last field is a visibility name string; it goes to
                // applyProgressVisibilityName together with the object rather than to a setter.
                val enum = parcel.readString()
                DeviceSyncTransferProgress.applyProgressVisibilityName(result, enum)
                result
            }
            16 -> {
                val firstString = parcel.readString()
                val secondString = parcel.readString()
                val thirdString = parcel.readString()
                // The BluetoothDevice is read with the class loader of DiscoveredDevice, and a
                // null written in that slot comes back as null.
                val bluetoothDevice = parcel.readParcelable<BluetoothDevice>(DiscoveredDevice::class.java.classLoader)
                // Each optional number costs a presence int plus the value. For example, presence
                // 0 leaves firstOptionalInt null, and the next readString starts right after that
                // single int.
                val firstOptionalInt = if (parcel.readInt() == 0) null else parcel.readInt()
                val fourthString = parcel.readString()
                val firstOptionalLong = if (parcel.readInt() == 0) null else parcel.readLong()
                val secondOptionalLong = if (parcel.readInt() == 0) null else parcel.readLong()
                val fifthString = parcel.readString()
                val secondOptionalInt = if (parcel.readInt() == 0) null else parcel.readInt()
                val sixthString = parcel.readString()
                val thirdOptionalLong = if (parcel.readInt() == 0) null else parcel.readLong()
                DiscoveredDevice(
                    firstString, secondString, thirdString, bluetoothDevice, firstOptionalInt, fourthString,
                    firstOptionalLong, secondOptionalLong, fifthString, secondOptionalInt, sixthString,
                    thirdOptionalLong
                )
            }
            17 -> {
                val firstInt = parcel.readInt()
                var intList: ArrayList<Int>? = null
                // The int list is a presence int, then a size, then that many ints; presence 0
                // leaves intList null rather than empty.
                if (parcel.readInt() != 0) {
                    val listSize = parcel.readInt()
                    intList = ArrayList(listSize)
                    for (i in 0 until listSize) {
                        intList.add(parcel.readInt())
                    }
                }
                val firstLong = parcel.readLong()
                val secondLong = parcel.readLong()
                val firstString = parcel.readString()
                val secondString = parcel.readString()
                val thirdString = parcel.readString()
                val fourthString = parcel.readString()
                val fifthString = parcel.readString()
                val sixthString = parcel.readString()
                val seventhString = parcel.readString()
                val eighthString = parcel.readString()
                val lastInt = parcel.readInt()
                // The timestamp comes back through Java serialization, and a null or a different
                // type in that slot makes the cast throw.
                val dateTime = parcel.readSerializable() as DateTime
                RTSDeviceDeepLinkingDto(
                    firstInt, intList, firstLong, secondLong, firstString, secondString, thirdString, fourthString,
                    fifthString, sixthString, seventhString, eighthString, lastInt, dateTime
                )
            }
            18 -> {
                val longValue = parcel.readLong()
                val firstString = parcel.readString()
                val secondString = parcel.readString()
                val thirdString = parcel.readString()
                DeviceInfo(longValue, firstString, secondString, thirdString)
            }
            19 -> {
                val capabilityName = parcel.readString()
                // A capability is rebuilt from its name alone.
                DeviceCapability(capabilityName)
            }
            20 -> {
                val capabilityCount = parcel.readInt()
                val capabilities = ArrayList<DeviceCapability>(capabilityCount)
                for (i in 0 until capabilityCount) {
                    // Each list element is read through DeviceCapability.CREATOR after the count
                    // that was written first.
                    capabilities.add(DeviceCapability.CREATOR.createFromParcel(parcel))
                }
                DeviceServiceAppInfo(capabilities)
            }
            21 -> {
                val firstString = parcel.readString()
                val secondString = parcel.readString()
                // The update file travels as a serialized File, so it is read with
                // readSerializable and then cast.
                var updateFile: File = parcel.readSerializable() as File;
                val thirdString = parcel.readString()
                var optionalLong: Long? = null
                // As with the other optionals, zero means null and the long is not read.
                if (parcel.readInt() != 0){
                    optionalLong = parcel.readLong()
                }
                UpdateData(firstString, secondString, updateFile, thirdString, optionalLong)
            }
            22 -> {
                // The second field must be an exact constant name of the wifi security enum,
                // because enumValueOf throws IllegalArgumentException for anything else.
                WifiNetwork(
                    parcel.readString(),
                    enumValueOf<RtsWifiSecurityType>(parcel.readString()),
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }
            23 -> {
                // The video source enum name comes first, followed by six strings in constructor
                // order.
                VideoMetadata(
                    enumValueOf<VideoSource>(parcel.readString()),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
            24 -> {
                // The string list is read with createStringArrayList, which expects a list that
                // was written with writeStringList.
                VideoSourceConfig(
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()
                )
            }
            25 -> {
                TextReplyItem(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
            26 -> {
                GarminGenericServiceData(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readLong()
                )
            }
            27 -> {
                RTSDeviceRecord(
                    parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString()
                )
            }
            28 -> {
                // Both optionals treat zero as absent: the bonding info is then read through its
                // own CREATOR, and the connection type is read as an enum name.
                ConnectionInfoDto(
                    parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else GarminBondingInfo.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() != 0) ConnectionType.valueOf(parcel.readString()) else null
                )
            }
            else -> {
                // Every creatorType outside 0 to 28 lands here: a long, then a count, then that
                // many ConnectionInfoDto records, each read through that class's CREATOR.
                val lastConnectionTimeMillis = parcel.readLong()
                val connectionCount = parcel.readInt()
                val connectionInfoList = ArrayList<ConnectionInfoDto>(connectionCount)
                for (i in 0 until connectionCount) {
                    connectionInfoList.add(ConnectionInfoDto.CREATOR.createFromParcel(parcel))
                }
                DeviceConnectionInfoDto(lastConnectionTimeMillis, connectionInfoList)
            }
        }
    }

    /**
     * Allocates an array of nulls of length size, typed by the same creatorType numbering as
     * createFromParcel; a size of 0 gives an empty array.
     */
    override fun newArray(size: Int): Array<out Any?>? {
        return when (creatorType) {
            0 -> {
                arrayOfNulls<PermissionGroup>(size)
            }
            1 -> {
                arrayOfNulls<Place?>(size)
            }
            2 -> {
                arrayOfNulls<Avatar?>(size)
            }
            3 -> {
                arrayOfNulls<AvatarsDTO?>(size)
            }
            4 -> {
                arrayOfNulls<MenuItem?>(size)
            }
            5 -> {
                arrayOfNulls<CachedTankPodFriendlyNames?>(size)
            }
            6 -> {
                arrayOfNulls<TankPod?>(size)
            }
            7 -> {
                arrayOfNulls<TankPods?>(size)
            }
            8 -> {
                arrayOfNulls<MapBounds?>(size)
            }
            9 -> {
                arrayOfNulls<NotificationAction?>(size)
            }
            10 -> {
                arrayOfNulls<NotificationChannelConfiguration?>(size)
            }
            11 -> {
                arrayOfNulls<NotificationData?>(size)
            }
            12 -> {
                arrayOfNulls<VersionData?>(size)
            }
            13 -> {
                arrayOfNulls<MemoryCache.Key?>(size)
            }
            14 -> {
                arrayOfNulls<DeviceSyncResult?>(size)
            }
            15 -> {
                arrayOfNulls<DeviceSyncTransferProgress?>(size)
            }
            16 -> {
                arrayOfNulls<DiscoveredDevice?>(size)
            }
            17 -> {
                arrayOfNulls<RTSDeviceDeepLinkingDto?>(size)
            }
            18 -> {
                arrayOfNulls<DeviceInfo?>(size)
            }
            19 -> {
                arrayOfNulls<DeviceCapability?>(size)
            }
            20 -> {
                arrayOfNulls<DeviceServiceAppInfo?>(size)
            }
            21 -> {
                arrayOfNulls<UpdateData?>(size)
            }
            22 -> {
                arrayOfNulls<WifiNetwork?>(size)
            }
            23 -> {
                arrayOfNulls<VideoMetadata?>(size)
            }
            24 -> {
                arrayOfNulls<VideoSourceConfig?>(size)
            }
            25 -> {
                arrayOfNulls<TextReplyItem?>(size)
            }
            26 -> {
                arrayOfNulls<GarminGenericServiceData?>(size)
            }
            27 -> {
                arrayOfNulls<RTSDeviceRecord?>(size)
            }
            28 -> {
                arrayOfNulls<ConnectionInfoDto?>(size)
            }
            else -> {
                // This fallback matches the one in createFromParcel, so an unmapped code produces
                // DeviceConnectionInfoDto arrays.
                arrayOfNulls<DeviceConnectionInfoDto?>(size)
            }
        }
    }

}
