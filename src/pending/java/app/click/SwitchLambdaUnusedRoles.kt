// Kinds of app.click.SwitchLambda that no file creates (4, 16, 23 and every kind above 28; files
// build only kinds 2 and 28), moved here unchanged and kept out of the build.
package app.click

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import app.drasatro.DrasaTroAgent
import app.filetransfer.ConfigHolder
import app.filetransfer3.BatchProgress
import app.filetransfer3.FlagState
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

class SwitchLambdaUnusedRoles(
	val target: Any?,
	val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
	override fun invoke(): Any? {
		return when (kind) {
        4 -> {
            val flag = target as FlagState
            // Returns true only when currentValue() equals false.
            flag.currentValue() == false
        }
        16 -> {
            val worker = target as AlleBexWorker
            // Each worker gets its own logger, named "CFT#" followed by its workerId.
            Loggers.forName("CFT#" + worker.workerId)
        }
        23 -> {
            val delegatingDataSink = target as DelegatingDataSink
            // The sink factory runs at once on every invoke, so each call wraps a new result.
            AtomicReference<Any?>(delegatingDataSink.getSinkFactory().invoke())
        }
        29 -> {
            val batchProgress = target as BatchProgress
            val total = batchProgress.totalBytes
            val minPercent = batchProgress.minPercent
            // A zero total would divide by zero, so minPercent is reported.
            if (total == 0L) {
                minPercent
            } else {
                val transferred = batchProgress.transferredBytes
                val maxPercent = batchProgress.maxPercent
                // Transferring at or past the total reports maxPercent, so an overshoot never goes
                // above it.
                if (transferred >= total) {
                    maxPercent
                } else {
                    val fraction = transferred.toFloat() / total
                    val hundred = 100f
                    val percent = fraction * hundred
                    // Percentage kept between minPercent and maxPercent
                    if (percent < minPercent) {
                        // With total 1000, transferred 50, minPercent 10 and maxPercent 90:
                        // percent is 5, and (100 − 10) × 0.05 = 4.5 is raised to 10.
                        min(max((hundred - minPercent) * fraction, minPercent), maxPercent)
                    } else {
                        min(percent, maxPercent)
                    }
                }
            }
        }
        else -> null
		}
	}
}
