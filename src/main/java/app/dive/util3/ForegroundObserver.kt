/*
 * Drives ForegroundTracker from lifecycle start and stop. On start it registers a single
 * ACTION_USER_PRESENT receiver, guarded by the tracker's pending flag, and notifies foreground
 * only when the screen is interactive and the keyguard is not locked, recording the outcome in the
 * resumed flag. On stop it unregisters that receiver and, when resumed is false, calls onStop on
 * every listener.
 */
package app.dive.util3

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.adapters.AppHelpers
import app.dive.lambdas.AppBroadcastReceiver
import app.background.ForegroundTracker
import app.remoteconfig.ConstantMappers

class ForeGroundObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        val instance: ForegroundTracker = ForegroundTracker.getInstance()
        val isRegistered = instance.pending
        // The flag flips from false to true only once, so repeated starts do not register a second
        // receiver.
        if (isRegistered.compareAndSet(false,true)) {
            val receiver: AppBroadcastReceiver =
                AppBroadcastReceiver(instance, 5)
            // The receiver is kept on the tracker so onStop can unregister the same instance.
            instance.lifecycleHandler = receiver
            val broadcastReceiver = IntentFilter()
            broadcastReceiver.addAction(Intent.ACTION_USER_PRESENT)
            AppHelpers.getAppContext().registerReceiver(instance.lifecycleHandler, broadcastReceiver)
        }
        val callback = AppHelpers.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        val isScreenOn = callback.isInteractive
        val visibleView = AppHelpers.getAppContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        val isKeyguardVisible = visibleView.isKeyguardLocked
        val pendingCallbacks = instance.resumed
        // With the screen on but locked, resumed becomes true and no foreground notice is sent.
        if (isScreenOn && !isKeyguardVisible) {
            instance.notifyForeground()
            pendingCallbacks.set(false)
        } else {
            pendingCallbacks.set(true)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val instance = ForegroundTracker.getInstance()
        val isRegistered = instance.pending
        // This only unregisters after a matching registration, since Android throws for a receiver
        // that is not registered.
        if (isRegistered.compareAndSet(true,false)) {
            AppHelpers.getAppContext().unregisterReceiver(instance.lifecycleHandler)
        }
        val pendingCallbacks = instance.resumed
        val notifyListener = pendingCallbacks.get()
        if(!notifyListener) {
            instance.isForeground = true

            for (listener in instance.listeners) {
                // Each listener is wrapped, so one that throws does not stop the rest.
                try {
                    listener.onStop()
                } catch (ex: Exception) {
                    ConstantMappers.logError("Listener threw exception on background: ", ex,"ForegroundManager",null)
                }
            }
        }
        super.onStop(owner)
    }
}
