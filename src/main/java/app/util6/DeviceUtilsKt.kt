/*
 * Provides device, reflection and environment helpers. The main one checks whether a transmitter's
 * software is new enough. It decodes a remote-config map keyed by part number, strips the dots
 * from that entry's minimum version and compares the result numerically with the given version. A
 * decode failure, a missing entry or an unparseable number all answer false. The other functions
 * stand alone.
 */
@file:JvmName("DeviceUtilsKt")

package app.util6

import android.content.Context
import kotlinx.serialization.builtins.nullable
import app.valmerel.TransmitterListRequestConfig
import app.dive.util3.AppLogger
import app.dive.util3.DiveUtil
import app.flow.Providers
import coil.ImageLoader
import com.garmin.android.apps.dive.devices.DeviceFamily
import com.garmin.android.apps.dive.devices.SupportedDevices
import config2.ServerEnvironment
import kotlin.NoWhenBranchMatchedException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlin.reflect.KCallable
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

fun SupportedDevices.isVersionSupported(softwareVersion: String): Boolean {
    // Creates the shared config manager on first use.
    DiveUtil.getInstance()

    var config: Map<String, TransmitterListRequestConfig> = emptyMap()
    val remoteConfigRaw = DiveUtil.getRemoteConfigString("allow_transmitter_list_request")
    // The inner catch logs decode errors and yields null, and the outer one logs anything else. In
    // both cases config stays empty, so the lookup below returns false.
    try {
        val json = Providers.json
        val decoded: Map<String, TransmitterListRequestConfig>? =
            try {
                json.decodeFromString(
                    (MapSerializer(String.serializer(), TransmitterListRequestConfig.serializer())).nullable,
                    remoteConfigRaw
                )
            } catch (e: Exception) {
                AppLogger.error("Serialization", "Decode failed. ${e.message}")
                null
            }
        if (decoded != null) {
            config = decoded
        }
    } catch (e: Exception) {
        AppLogger.logError("RemoteConfigManager", "Failed to decode transmitter list request config.", e)
    }

    // The config is keyed by the device's part number as text; a device without an entry is
    // unsupported.
    val minVersionConfigRaw = config[this.partNumber.toString()]?.minSoftwareVersion ?: return false

    // Dots are removed rather than split, so "2.10" becomes 210: "215" passes, "209" fails, and
    // "2.15" fails to parse, giving false.
    val minVersionConfig = minVersionConfigRaw.replace(".", "").toIntOrNull() ?: return false
    val transmitterVersion = softwareVersion.toIntOrNull() ?: return false
    return minVersionConfig <= transmitterVersion
}

fun buildCacheManager(context: Context): ImageLoader = ImageLoader.Builder(context).build()

val KCallable<*>.arguments: Int
    get() = parameters.size

/**
 * Ordinals 1, 2 and 4 give true, 0, 3 and 5 to 12 give false, and any other ordinal throws.
 * Reordering or adding ServerEnvironment entries therefore changes the result.
 */
fun isFlagSet(env: ServerEnvironment): Boolean {
    // Matched by the environment's ordinal.
    return when (env.ordinal) {
        1, 2, 4 -> true

        0, 3, 5, 6, 7, 8, 9, 10, 11, 12 -> false

        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * This is true only for a companion object whose enclosing class id is in CompanionObjectMapping's
 * class ids.
 */
internal fun ClassDescriptor.isInAllowedSet(): Boolean {
    if (DescriptorUtils.isCompanionObject(this) && CompanionObjectMapping.INSTANCE.classIds.contains(DescriptorUtilsKt.getClassId(this)?.outerClassId)) {
        return true
    }

    return false
}

/**
 * This when has no else branch, so a new DeviceFamily value must be classified here and in
 * isSensorFamily.
 */
fun SupportedDevices.isDiveComputerFamily(): Boolean = when(family) {
    DeviceFamily.DiveComputer,
    DeviceFamily.StandaloneDiveComputer -> true
    DeviceFamily.Sensor,
    DeviceFamily.Buoy -> false
}

fun SupportedDevices.isSensorFamily(): Boolean = when(family) {
    DeviceFamily.Sensor -> true
    DeviceFamily.DiveComputer,
    DeviceFamily.StandaloneDiveComputer,
    DeviceFamily.Buoy -> false
}

/**
 * A null index returns a full copy; an index past the end returns everything, and a negative index
 * makes take throw IllegalArgumentException.
 */
fun <T> Iterable<T>.takeFirstOrAll(index: Int?): List<T> {
    return index?.let { take(it) } ?: toList()
}
