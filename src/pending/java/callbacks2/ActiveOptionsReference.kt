/*
 * A bound function reference that sends each two-argument call to a branch chosen by kind. The
 * branches handle unrelated work: text-response add/remove and move directions, progress fan-out
 * for a transfer task, a one-line message summary, scan-result parsing, auth challenge errors,
 * ItemValue ordering and equivalence, and a fade while dragging in the image viewer. Each branch
 * casts its arguments, and the bound receiver where it uses one, so a mismatched call throws
 * ClassCastException.
 */
package callbacks2

import android.bluetooth.le.ScanResult
import app.discovery.DiscoveryCriteria
import app.imageviewer.ImageViewerController
import filetransfer.TransferTask
import auth.AuthChallengeTracker
import challenge.ChallengeData
import com.garmin.android.apps.dive.devices.textResponses.TextReplyItem
import com.garmin.android.apps.dive.devices.textResponses.activities.TextResponseActiveOptionsActivity
import com.garmin.android.apps.dive.devices.textResponses.compositeadapterdelegates.ListRowState
import com.garmin.android.apps.dive.ui.common.recyclerview.ADAReorderMoveDirection
import com.garmin.device.pairing.impl.gdi.discovery.DiscoveryPairingUtil
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.math.abs
import messages.Message2
import values.ItemValue
import weather.api.ValueComparator
import weather.api.ValueOrdering

class ActiveOptionsReference(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val item = p1 as TextReplyItem
                val state = p2 as ListRowState
                // receiver is the boundReceiver handed to FunctionReferenceImpl.
                val activity = receiver as TextResponseActiveOptionsActivity
                activity.onTextResponseAddedRemoved2(item, state)
                return Unit
            }
            1 -> {
                val item = p1 as TextReplyItem
                val state = p2 as ListRowState
                val activity = receiver as TextResponseActiveOptionsActivity
                // Addable rows get no moves. Removable rows get directions from their index in
                // selectedItems, and indexOf passes -1 when the item is absent.
                return when (state) {
                    ListRowState.Addable -> {
                        emptyList<ADAReorderMoveDirection>()
                    }
                    ListRowState.Removable -> {
                        ADAReorderMoveDirection.Companion.computeMoveDirections(activity.selectedItems, activity.selectedItems.indexOf(item), 0)
                    }
                }
            }
            2 -> {
                val progress = p1 as Long
                val total = p2 as Long
                val task = receiver as TransferTask
                // Each listener runs in its own try block, so one that throws is logged and the
                // rest still receive the update.
                for (listener in task.listeners)
                {
                    try {
                        listener.invoke(progress, total)
                    } catch (e: Exception) {
                        task.logger.error("Progress listener threw exception: " + e.message)
                    }
                }
                return Unit
            }
            3 -> {
                val message = p1 as Message2
                val builder = p2 as StringBuilder
                // For example, id 12, no XML type, type T and status S append a new line "  12 T
                // [S]".
                builder.append("\n")
                builder.append("  ").append(message.messageId)
                // When an XML data type is present it is printed in place of messageType, so
                // exactly one of the two appears.
                if (message.deviceXmlDataType != null) {
                    builder.append(" ")
                    builder.append(message.deviceXmlDataType.toString())
                } else {
                    builder.append(" ")
                    builder.append(message.messageType)
                }
                if (!message.messageName.isNullOrEmpty()) {
                    builder.append(" ").append(message.messageName)
                }
                if (message.hasFileName()) {
                    builder.append(" ")
                    builder.append(message.fileName)
                }
                // The size comes from fileSize and is shown only when the metadata has data.
                if (message.metaData?.data != null) {
                    builder.append(" ").append("(").append(message.fileSize.toString()).append(" bytes)")
                }
                if (message.messageStatus != null) {
                    builder.append(" ").append("[").append(message.messageStatus).append("]")
                }
                return Unit
            }
            4 -> {
                val scanResult = p1 as ScanResult?
                val discoveryCriteria = p2 as DiscoveryCriteria
                return (receiver as DiscoveryPairingUtil).parseScanResult(scanResult, discoveryCriteria)
            }
            5 -> {
                val results = p1 as ChallengeData
                val index = p2 as Int
                val tracker = receiver as AuthChallengeTracker
                // isNull is checked first so get runs only on a present entry. The flag is stored
                // on the tracker and also returned.
                val error = !results.isNull(index) && results.get(index).isError()
                tracker.authChallengeError = error
                return error
            }
            6 -> {
                val first = p1 as ItemValue
                val second = p2 as ItemValue
                // This branch uses the fixed DEFAULT ordering and ignores the bound receiver. Two
                // equal values satisfy isAtMost both ways, so the result is false.
                val comparator = ValueOrdering.DEFAULT
                // Holds one way but not the other, i.e. strictly before
                return comparator.isAtMost(first, second) && !comparator.isAtMost(second, first)
            }
            7 -> {
                // Unlike kind 6, this branch compares with the bound receiver.
                return (receiver as ValueComparator).isEquivalent(p1 as ItemValue, p2 as ItemValue)
            }
            else -> {
                val dragProgress = p1 as Float
                val contentHeight = p2 as Int
                val controller = receiver as ImageViewerController
                // alpha = 1 − |drag| / (4 × height). With height 1000, a drag of −2000 gives 0.5,
                // and a drag of 4000 gives 0.
                val alpha = 1.0f - (abs(dragProgress) * (1.0f / contentHeight / 4.0f))
                controller.contentView.setAlpha(alpha)
                // The overlay is optional and is skipped when it is null.
                controller.overlayView?.setAlpha(alpha)
                return Unit
            }
        }
    }
}
