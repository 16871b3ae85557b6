/*
 * Implements many small single-argument callbacks in one class, choosing the body by the integer
 * passed to the constructor. Each branch casts its argument to the type it expects, so an argument
 * of the wrong type throws ClassCastException, and any kind outside 0 to 28, negatives included,
 * falls through to the last branch. Branches either act on the argument and return Unit, or
 * compute a value from it such as a permission name, a character test, an access point key or a
 * replaced SyncProgress.
 */
package app.diagnostic.support

import android.app.Dialog
import kotlinx.serialization.builtins.nullable
import android.os.Parcelable
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.liveRegion
import androidx.sqlite.SQLiteConnection
import app.devicesync2.SyncProgress
import app.preferences.PreferencesUtil
import wifisettings.toAccessPointKey
import com.garmin.android.apps.dive.network.gc.dto.UserDeviceBackupDTO
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType
import com.garmin.android.apps.dive.ui.more.settings.AccessibilitySettingsActivity
import com.garmin.android.apps.dive.util.permissions.AndroidPermission
import com.garmin.android.wifisettings.data.AccessPoint
import com.garmin.android.wifisettings.data.AccessPointKey
import com.garmin.proto.generated.WifiSetup
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlin.coroutines.ContinuationInterceptor

/**
 * One-argument lambdas grouped into one class; [kind] selects which body runs.
 */
class SwitchedCallback(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                (p0 as SemanticsPropertyReceiver).liveRegion = LiveRegionMode.Polite
                return Unit
            }
            1 -> return (p0 as AndroidPermission).permissionManifestName
            2 -> {
                (p0 as Dialog).dismiss()
                return Unit
            }
            3 -> return (p0 as AndroidPermission).permissionManifestName
            4 -> return (p0 as AndroidPermission).permissionManifestName
            // Kinds 5 to 10 each test one Char and return a Boolean; kinds 5 and 6 both match only
            // the hyphen.
            5 -> return (p0 as Char) == '-'
            6 -> return (p0 as Char) == '-'
            7 -> {
                val c = p0 as Char
                // Either case of T matches, so 't' and 'T' both give true.
                return c == 'T' || c == 't'
            }
            8 -> return (p0 as Char) == ':'
            9 -> return (p0 as Char) == ':'
            // Only the ASCII digits '0' through '9' match; other Unicode digits give false.
            10 -> return (p0 as Char) in '0'..'9'
            11 -> {
                val enabled = p0 as Boolean
                // Stores the flag under the key that SwitchedSupplier kind 1 reads, then pushes it
                // into the showTimeOfDay state that SwitchedSupplier kind 2 exposes, so both
                // readers see the new value.
                PreferencesUtil.putBooleanPreference(enabled, "ADAReorderButtonsEnabledKey", true)
                AccessibilitySettingsActivity.showTimeOfDay.value.value = enabled
                return Unit
            }
            12 -> {
                val builder = p0 as ClassSerialDescriptorBuilder
                val annotations = emptyList<Annotation>()
                // Elements are indexed in the order they are added, so "type" is element 0 and
                // "fields" is element 1, and neither is marked optional.
                builder.element("type", GearType.serializer().descriptor, annotations, false)
                builder.element(
                    "fields",
                    kotlinx.serialization.ContextualSerializer(Parcelable::class).nullable.descriptor,
                    annotations,
                    false,
                )
                return Unit
            }
            13 -> {
                // The argument is only cast, never read, so any Boolean gives 0.0 and a
                // non-Boolean throws.
                p0 as Boolean
                return 0.0
            }
            14 -> {
                p0 as Boolean
                return 1.0
            }
            15 -> {
                p0 as String
                return Unit
            }
            16 -> {
                val connection = p0 as SQLiteConnection
                // Deletes every row of cached_update_records; the finally closes the statement
                // even when step throws.
                val statement = connection.prepare("delete from cached_update_records")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            17 -> return (p0 as WifiSetup.StoredAccessPoint).toAccessPointKey()
            18 -> {
                val point = p0 as AccessPoint
                // Only ssid and securityType go into the key; every other field of the access
                // point is dropped.
                return AccessPointKey(point.ssid, point.securityType)
            }
            19 -> {
                p0 as SyncProgress
                // The incoming progress is ignored, and a new SyncProgress is built with all three
                // constructor arguments null.
                return SyncProgress(null, null, null)
            }
            20 -> {
                p0 as SyncProgress
                return null
            }
            // The other fields are kept; only percent becomes 100.
            21 -> return (p0 as SyncProgress).copy(percent = 100.0f)
            22 -> {
                // The nullable cast lets null through, whereas kind 20's non-null cast throws on
                // null.
                p0 as SyncProgress?
                return null
            }
            // The ordinal follows the declaration order of the enum, so reordering
            // WifiSetup.SecurityType changes the number returned.
            23 -> return (p0 as WifiSetup.SecurityType).ordinal
            24 -> {
                (p0 as SemanticsPropertyReceiver).invisibleToUser()
                return Unit
            }
            25 -> return (p0 as UserDeviceBackupDTO).deviceBackupId
            26 -> {
                p0 as SemanticsPropertyReceiver
                return Unit
            }
            27 -> {
                val interceptor = p0 as ContinuationInterceptor
                // The safe cast gives null instead of throwing when the interceptor is not a
                // CoroutineDispatcher.
                return interceptor as? CoroutineDispatcher
            }
            28 -> {
                // Kinds 26 and 28 only check the argument's type and do nothing else.
                p0 as SemanticsPropertyReceiver
                return Unit
            }
            else -> {
                (p0 as SemanticsPropertyReceiver).invisibleToUser()
                return Unit
            }
        }
    }
}
