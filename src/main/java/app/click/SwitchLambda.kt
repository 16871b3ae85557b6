/*
 * Packs many small zero-argument producers into one Function0, with kind choosing the branch.
 * Branches return a fragment held as target, unwrap or invoke another SwitchLambda, invoke a
 * nested provider for a ViewModelStoreOwner, open shared preferences, read an Offset from Compose
 * state, or build data-transfer objects. Instances can chain, and each branch casts its result, so
 * a wrong value from a nested producer fails here.
 */
package app.click

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.drasatro.DrasaTroAgent
import app.filetransfer.ConfigHolder
import app.filetransfer3.BatchProgress
import app.io.ByteArraySource
import app.io.ByteSink
import app.transfer.DelegatingDataSink
import app.transfer.FileMetadata
import app.transfer.InMemoryDataSink
import app.transfer.LazyDataSource
import com.garmin.android.apps.dive.ui.devicesetup.tsb.BaseConnectTsbStepFragment
import com.garmin.android.apps.dive.ui.divelogs.EditFenveTixSheetFragment
import com.garmin.android.apps.dive.ui.divelogs.EditDiveNumberFragment
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import com.garmin.device.filetransfer.core.background.AlleBexWorker
import syvotra.ProbeManager
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import logging.Loggers
import java.util.HashSet
import java.util.concurrent.atomic.AtomicReference

/**
 * Each kind picks one branch. The target must be of the type that branch casts to, or invoke
 * throws ClassCastException. Kinds 4, 16, 23 and those above 28 are in SwitchLambdaUnusedRoles.
 */
class SwitchLambda(
	val target: Any?,
	val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
	override fun invoke(): Any? {
		return when (kind) {
        0 -> {
            target as Fragment
        }
        1 -> {
            // The target is another SwitchLambda whose own target is read directly without
            // invoking it, so that instance's kind does not matter here.
            val companion = target as SwitchLambda
            companion.target as Fragment
        }
        2 -> {
            val probe = target as ProbeManager
            // Asks the probe for the store named prefs_probe, and the cast fails if anything but
            // SharedPreferences comes back.
            probe.prefsProvider("prefs_probe") as SharedPreferences
        }
        3 -> {
            val deleteState = target as MutableState<*>
            // A null state value fails the cast as well.
            deleteState.value as Offset
        }
        5 -> {
            // Kinds 5, 6 and 9 to 15 share this body: they invoke any Function0 and require a
            // ViewModelStoreOwner back.
            val provider = target as Function0<*>
            provider.invoke() as ViewModelStoreOwner
        }
        6 -> {
            val provider = target as Function0<*>
            provider.invoke() as ViewModelStoreOwner
        }
        7 -> {
            target as BaseConnectTsbStepFragment
        }
        8 -> {
            // Kinds 8, 18, 20 and 22 invoke another SwitchLambda, whose kind must yield a
            // ViewModelStoreOwner, such as kind 0, since an androidx Fragment is one.
            val provider = target as SwitchLambda
            provider.invoke() as ViewModelStoreOwner
        }
        9 -> {
            val provider = target as Function0<*>
            provider.invoke() as ViewModelStoreOwner
        }
        10 -> {
            val provider = target as Function0<*>
            provider.invoke() as ViewModelStoreOwner
        }
        11 -> {
            val provider = target as Function0<*>
            provider.invoke() as ViewModelStoreOwner
        }
        12 -> {
            val provider = target as Function0<*>
            provider.invoke() as ViewModelStoreOwner
        }
        13 -> {
            val provider = target as Function0<*>
            provider.invoke() as ViewModelStoreOwner
        }
        14 -> {
            val provider = target as Function0<*>
            provider.invoke() as ViewModelStoreOwner
        }
        15 -> {
            val provider = target as Function0<*>
            provider.invoke() as ViewModelStoreOwner
        }
        17 -> {
            target as EditFenveTixSheetFragment
        }
        18 -> {
            val provider = target as SwitchLambda
            provider.invoke() as ViewModelStoreOwner
        }
        19 -> {
            target as EditDiveNumberFragment
        }
        20 -> {
            val provider = target as SwitchLambda
            provider.invoke() as ViewModelStoreOwner
        }
        21 -> {
            target as EditPrivacyFragment
        }
        22 -> {
            val provider = target as SwitchLambda
            provider.invoke() as ViewModelStoreOwner
        }
        24 -> {
            val lazyDataSource = target as LazyDataSource
            // Invokes the source's factory once and wraps its result, which may be null, in a new
            // AtomicReference.
            AtomicReference<Any?>((lazyDataSource.factory as Function0<*>).invoke())
        }
        25 -> {
            ByteArraySource(target as ByteArray)
        }
        26 -> {
            val metadata = target as FileMetadata
            val value = metadata.properties.get("ASSOCIATED_DATA_TYPES_PROPERTY_KEY")
            val asString = value as String?
            val splitList = asString?.split(",")
            // An absent or null property gives an empty set without the dataType. Example: " a,
            // ,b" with dataType c splits to " a", " ", "b"; trimming and dropping the blank give
            // {a, b, c}. An empty string splits to one blank entry, giving just {dataType}.
            if (!splitList.isNullOrEmpty()) {
                val splitSet = HashSet<String>()
                for (d in splitList) {
                    val trimmed = d.trim().toString()
                    if (trimmed.length > 0) {
                        splitSet.add(trimmed)
                    }
                }
                // The HashSet drops duplicates, such as a listed type equal to dataType.
                splitSet.add(metadata.dataType)
                splitSet
            } else {
                emptySet<String>()
            }
        }
        27 -> {
            val memSink = target as InMemoryDataSink
            // A fresh sink from the factory receives all buffered bytes before it is returned.
            val sink = (memSink.factory as Function0<*>).invoke() as ByteSink
            sink.write(memSink.bytes)
            sink
        }
        28 -> {
            val configHolder = target as ConfigHolder
            // getConfig is called once, so both searches read the same config.
            val config = configHolder.getConfig()
            // The download agents are searched first, and agents only when they hold no
            // DrasaTroAgent. The result is null if neither does.
            val result = (config.transferAgents as Iterable<*>)
                .filterIsInstance<DrasaTroAgent>()
                .firstOrNull()
                ?: (config.agents as Iterable<*>)
                    .filterIsInstance<DrasaTroAgent>()
                    .firstOrNull()
            result
        }
        else -> throw IllegalArgumentException("SwitchLambda has no kind $kind")
    }
	}
}
