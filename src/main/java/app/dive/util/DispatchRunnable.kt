/*
 * Runs one of several posted tasks picked by the integer kind, casting payload and target to the
 * types that kind expects. Kind 0 hands a finished future to a Guava callback. Kinds 1 and 2 pass
 * an Intent to a sync strategy. Kind 3 may start a device XML read. Kind 11 auto-scrolls a list
 * and reposts itself on the list's handler.
 */
package app.dive.util

import android.content.Intent
import android.view.View
import app.pairing2.DeviceXmlReadListener
import app.pairing2.DeviceXmlReadScheduler
import app.dive.lambdas.AppBroadcastReceiver
import app.sync.DeviceSyncStrategy
import app.sync.FullSyncStrategy
import com.garmin.device.pairing.initializer.PairingInitializer
import reorderable.ReorderableListAdapter
import com.google.common.base.MoreObjects
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

class DispatchRunnable : Runnable {
    /**
     * Chooses the branch in run and toString; any kind without a branch makes run do nothing.
     */
    val kind: Int
    var payload: Any?
    val target: Any?

    constructor(kind: Int, payload: Any?, target: Any?) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    constructor(kind: Int, target: Any?, flag: Boolean, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            0 -> {
                // A settled future's value or failure goes to the callback.
                @Suppress("UNCHECKED_CAST")
                val callback = target as FutureCallback<Any?>
                val resolved: Any?
                try {
                    // getDone needs the future to be complete already; if it is not, it throws,
                    // and the Throwable branch below reports that.
                    resolved = Futures.getDone(payload as Future<Any?>)
                } catch (e: ExecutionException) {
                    // Unwraps the ExecutionException, so the callback gets the future's own
                    // failure rather than the wrapper.
                    callback.onFailure(e.cause)
                    return
                } catch (t: Throwable) {
                    // Other throwables, such as cancellation, are passed on as they are; the
                    // returns keep onSuccess from also being called.
                    callback.onFailure(t)
                    return
                }
                callback.onSuccess(resolved)
            }

            1 -> {
                // The receiver's own target handles the intent, not the receiver itself.
                val receiver = target as AppBroadcastReceiver
                val intent = payload as Intent
                (receiver.target as FullSyncStrategy).handleIntent(intent)
            }

            2 -> {
                // Target and payload swap roles compared with kind 1: here the target is the
                // Intent and the payload is the strategy.
                val intent = target as Intent
                (payload as DeviceSyncStrategy).handleIntent(intent)
            }

            3 -> {
                val adapter = PairingInitializer.getAdapter()
                // A read is tried only outside the pairing flow and only when the adapter can
                // retrieve XML for this MAC; if either check fails, control falls through to the
                // warning below.
                if (!PairingInitializer.getDataCallback().isUserInPairingFlow) {
                    val mac = payload as String
                    if (adapter.canRetrieveGarminDeviceXml(mac)) {
                        val profile = adapter.getDeviceProfile(mac)
                        // In a dual Bluetooth pairing, the link with connection type 1 is skipped
                        // with a debug log and no warning.
                        if (profile != null && profile.isDualBluetoothConnection && profile.connectionType == 1) {
                            DeviceXmlReadScheduler.log.debug("Skipping retrieveGarminDeviceXml for BLE link (${profile.macAddress}) of dual pairing ${profile.deviceName}")
                            return
                        }
                        DeviceXmlReadScheduler.log.info("retrieveGarminDeviceXml")
                        adapter.retrieveGarminDeviceXml(mac, DeviceXmlReadListener(target as DeviceXmlReadScheduler, profile))
                        return
                    }
                }
                DeviceXmlReadScheduler.log.warn("User is pairing a device or sync is in progress. Skipped.")
            }

            11 -> {
                val location = IntArray(2)
                (payload as View).getLocationOnScreen(location)
                val screenY = location[1]
                val scroller = target as ReorderableListAdapter
                val height = scroller.scrollView?.height ?: 0
                // The edge zones are 200 px. For example, with a scroll view height of 1000, a Y
                // of 150 scrolls up 30 and a Y of 850 scrolls down 30. Y is measured on screen,
                // while the height is the scroll view's own. A missing scroll view gives a height
                // of 0 and no scrolling.
                if (screenY < 200) {
                    scroller.scrollView?.smoothScrollBy(0, -30)
                } else if (screenY > height - 200) {
                    scroller.scrollView?.smoothScrollBy(0, 30)
                }
                // Reposts itself every 50 ms, so the loop keeps running until something removes it
                // from the handler.
                scroller.handler.postDelayed(this, 50L)
            }

        }
    }

    override fun toString(): String {
        when (kind) {
            0 -> {
                // For kind 0 the text names the callback.
                return MoreObjects.toStringHelper(this).addValue(target).toString()
            }
            else -> return super.toString()
        }
    }
}
