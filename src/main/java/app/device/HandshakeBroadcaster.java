/*
 * Tracks per-device handshake timeouts and reports handshake results to listeners, all through
 * static state shared across threads. startHandshakeTimer makes sure one shared watchdog Timer
 * exists and schedules a 30-second task per MAC address, replacing any earlier task for that
 * address. notifyHandshakeCompleted and notifyHandshakeFailure cancel that task first. They then
 * call the listener registered for the MAC, or fallbackListener if there is none, and only log a
 * warning when neither is set.
 */
package app.device;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garmin.device.datatypes.DeviceProfile;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.factory.TimerTaskRunner;

public abstract class HandshakeBroadcaster {

    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger("HandshakeBroadcaster");

    /**
     * Per-MAC listeners take precedence over fallbackListener in both notify methods.
     */
    public static final ConcurrentHashMap<String, HandshakeListener> listenersByMac = new ConcurrentHashMap<>();
    public static final AtomicReference<HandshakeListener> fallbackListener = new AtomicReference<>();
    public static final AtomicReference<Timer> watchdogTimer = new AtomicReference<>(null);
    /**
     * Holds at most one scheduled task per MAC address; an entry is removed when its task is
     * cancelled.
     */
    public static final ConcurrentHashMap<String, TimerTask> pendingTasks = new ConcurrentHashMap<>();

    /** Installs a watchdog timer if none is set; returns true only when this call installed it. */
    public static boolean tryStartWatchdog() {
        // A Timer starts its thread when constructed, so a timer that loses the race to install
        // itself is cancelled to end that thread.
        Timer timer = new Timer("GDI_HandshakeWatcher");
        boolean success = false;
        while(true) {
            if (watchdogTimer.compareAndSet(null, timer)) {
                success = true;
                break;
            }

            // If compareAndSet failed but the slot reads null again, another thread cleared it in
            // between, and the loop retries the install.
            if (watchdogTimer.get() != null) {
                // Another timer is already installed; stop this one's thread.
                timer.cancel();
                break;
            }
        }
        return success;
    }

    @AnyThread
    public static void notifyHandshakeCompleted(@Nullable DeviceProfile profile) {
        // A null profile throws before any timer is touched.
        if (profile == null) throw new IllegalArgumentException("Device profile required");

        // Cancelling first keeps the 30-second task from firing for a handshake that has already
        // completed.
        stopHandshakeTimer(profile.getMacAddress());

        HandshakeListener currentListener = listenersByMac.get(profile.getMacAddress());
        if (currentListener == null) {
            currentListener = fallbackListener.get();
        }
        if (currentListener != null) {
            currentListener.onHandshakeCompleted(profile);
        }
        else {
            log.warn("No listener available for notifyHandshakeCompleted " + profile.getConnectionId());
        }
    }

    @AnyThread
    public static void notifyHandshakeFailure(@Nullable String macAddress, String error) {
        // A null or empty MAC throws before any pending task is cancelled or any listener is
        // called.
        if (TextUtils.isEmpty(macAddress)) throw new IllegalArgumentException("MAC address is required");

        stopHandshakeTimer(macAddress);

        HandshakeListener currentListener = listenersByMac.get(macAddress);
        if (currentListener == null) {
            currentListener = fallbackListener.get();
        }
        if (currentListener != null) {
            currentListener.onHandshakeFailed(macAddress, error);
        }
        else {
            log.warn("No listener available for notifyHandshakeFailure " + macAddress);
        }
    }

    @AnyThread
    public static void startHandshakeTimer(@NonNull String macAddress) {

        // A true result means no watchdog existed yet and this call had to create it, which the
        // warning records.
        if (tryStartWatchdog()) {
            log.warn("Handshake timer was not initialized. Has fallback:" + (fallbackListener.get() != null));
        }

        // Cancels a task still pending for this MAC, so restarting the timer replaces that task
        // instead of leaving two timeouts running.
        stopHandshakeTimer(macAddress);
        Log.d(HandshakeBroadcaster.class.getSimpleName(), "Scheduling HandshakeWatchingTask for " + macAddress);
        TimerTask pendingTask = new TimerTaskRunner(macAddress, 11);
        pendingTasks.put(macAddress,pendingTask);
        Timer timer = watchdogTimer.get();
        if (timer != null) {
            // Handshake times out after 30 seconds.
            timer.schedule(pendingTask,30000L);
        }
    }

    @AnyThread
    public static void stopHandshakeTimer(@Nullable String macAddress) {

        if (!TextUtils.isEmpty(macAddress)) {
            // Removing before cancelling means concurrent stops for the same MAC cancel the task
            // only once; a null or empty MAC does nothing.
            TimerTask runningTask = pendingTasks.remove(macAddress);
            if (runningTask != null) {
                runningTask.cancel();
                Log.d(HandshakeBroadcaster.class.getSimpleName(),"stopHandshakeTimer: HandshakeWatchingTask for " + macAddress  + " cancelled");
            }
        }
    }
}
