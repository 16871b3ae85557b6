package com.garmin.android.gfdi.batterystatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.Gfdi;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.RequestListener;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.framework.StateManager;

import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  State manager which acknowledges battery status messages and
 *  passes them on to observers, and sends the phone's battery status
 *  when the battery falls to 15, 10 or 5 percent.
 */
public class BatteryStatusStateManager extends Observable implements StateManager {

    /**
     * Each flag makes its threshold send at most once; only a charging tick clears them.
     */
    public class BatteryStatusTask extends TimerTask {

        public boolean sent5Pct = false;
        public boolean sent10Pct = false;
        public boolean sent15Pct = false;

        private BatteryStatusTask() {
        }

        /**
         * Will check the value of the battery
         * If below set threshold send update to wearable
         * Cancel task and timer if device is charging
         */
        @Override
        public void run() {

            mLogger.debug("Timer tick run()");

            // Charging resets all thresholds and stops the timer; only start() schedules checks
            // again, because the power receiver takes no action.
            if (isCharging()) {
                sent5Pct = false;
                sent10Pct = false;
                sent15Pct = false;
                // Cancelling the Timer from inside its own task is allowed; this run is the last
                // one.
                stopTimer();
                return;
            }

            int pct = getBatteryPercent(mContext);
            // An unknown level skips this tick without touching the flags.
            if (pct == -1) {
                return;
            }
            boolean sendMessage = false;

            // Only the lowest matching band is checked: a drop from 20 to 4 between ticks sends
            // one message for 5 percent and leaves the 10 and 15 flags unset.
            if (pct <= 5) {
                sendMessage = !sent5Pct;
                sent5Pct = true;
            } else if (pct <= 10) {
                sendMessage = !sent10Pct;
                sent10Pct = true;
            } else if (pct <= 15) {
                sendMessage = !sent15Pct;
                sent15Pct = true;
            }

            if (sendMessage) {
                BatteryStatusMessage batteryStatusMessage = new BatteryStatusMessage(pct);
                mDispatcher.writeWithRetries(batteryStatusMessage, null);
            }
        }
    }

    @NonNull
    public static final String INTENT_ACTION = BatteryStatusStateManager.class.getName();

    @NonNull
    public final Context mContext;

    @NonNull
    public final Dispatcher mDispatcher;

    @NonNull
    public final Logger mLogger;

    /**
     * Constructor.
     *
     * @param dispatcher    Dispatcher used to read/write messages from/to remote device.
     * @param context       Application context.
     */
    public BatteryStatusStateManager(@NonNull Dispatcher dispatcher,
                                     @NonNull Context context) {
        mDispatcher = dispatcher;
        // The application context keeps the receiver registration independent of any Activity's
        // lifetime.
        mContext = context.getApplicationContext();
        mLogger = LoggerFactory.getLogger(Gfdi.createTag("BatteryStatusStateManager", this, mDispatcher.getMacAddress()));
    }

    /**
     * Called when checking whether state manager should process messages from the specified device.
     */
    @Override
    @NonNull
    public String getIntentAction() {
        return INTENT_ACTION;
    }

    /**
     * Called when the state manager is added to the framework's dispatch table.
     */
    @Override
    public void initialize() {
        // Register for charger events
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        mContext.registerReceiver(mPowerBroadcastReceiver, filter);

        mDispatcher.registerRequestListener(
                BatteryStatusMessage.MESSAGE_ID,
                new RequestListener() {
                    @Override
                    public void onMessageReceived(MessageBase message) {
                        // The request is acknowledged with status 0 before it is parsed or passed
                        // to observers.
                        ResponseBase response = new ResponseBase();
                        response.setRequestMessageId(BatteryStatusMessage.MESSAGE_ID);
                        response.setMessageStatus(0);
                        mDispatcher.sendResponse(response);

                        BatteryStatusMessage fitFile = new BatteryStatusMessage(message);
                        // Without setChanged, Observable.notifyObservers does nothing.
                        setChanged();
                        notifyObservers(fitFile);
                    }
                }
        );
    }

    /**
     * Starts the periodic battery check.
     */
    public void start() {
        startTimer();
    }

    /**
     * Called when the state manager stops processing messages for the current device.
     */
    @Override
    public void terminate() {
        stopTimer();

        // Unregister from charger events
        try {
            // Unregistering a receiver that is not registered throws, for example when terminate
            // runs without initialize; the error is only logged.
            mContext.unregisterReceiver(mPowerBroadcastReceiver);
        } catch (Exception e) {
            mLogger.trace("Unregister receiver failed: " + e.getMessage());
        }
    }

    /**
     * Gets the battery percentage (level).
     *
     * @param context the application or activity context.
     * @return the battery percentage, or -1 if the battery percentage could not be determined.
     */
    public static int getBatteryPercent(final Context context) {
        // With a null receiver this only returns the last sticky ACTION_BATTERY_CHANGED intent and
        // registers nothing.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level == -1 || scale == -1) {
            return -1;
        }

        // Multiplying first keeps integer precision: level 3 and scale 5 give 60, while 3 / 5 *
        // 100 would give 0.
        return 100 * level / scale;
    }

    private boolean isCharging() {

        // Get the battery charging status.
        int batteryStatus;
        try {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            Intent batteryStatusIntent = mContext.registerReceiver(null, ifilter);
            // A missing intent yields -1, which counts as not charging.
            batteryStatus = batteryStatusIntent != null ? batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) : -1;
        } catch (Exception ex) {
            mLogger.warn("Failed to get battery status.");
            // A failed query is treated as not charging, so checks keep running.
            return false;
        }

        return batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING || batteryStatus == BatteryManager.BATTERY_STATUS_FULL;
    }

    // Registered for charger plug / unplug events; takes no action on them
    public final BroadcastReceiver mPowerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
        }
    };

    public Timer mTimer = null;
    public BatteryStatusTask mBatteryStatusTask = null;

    private void startTimer() {
        // Stopping first keeps a repeated start() from leaving two timers running.
        stopTimer();

        // If charging at start no timer is made, and nothing here starts one later except another
        // start().
        if (isCharging()) {
            return;
        }

        mTimer = new Timer();
        // A new task is needed each time because a TimerTask can be scheduled only once.
        mBatteryStatusTask = new BatteryStatusTask();
        long delay = 0;
        // 600000 ms; with delay 0 the first check runs at once, and fixed-rate runs that were
        // delayed are caught up.
        long period = 1000 * 60 * 10;       // every 10 min
        mTimer.scheduleAtFixedRate(mBatteryStatusTask, delay, period);
        mLogger.trace("Timer Started");
    }

    private void stopTimer() {
        if (mBatteryStatusTask != null) {
            mBatteryStatusTask.cancel();
            mBatteryStatusTask = null;
        }

        if (mTimer != null) {
            mTimer.cancel();
            // Purge drops the cancelled task from the timer's queue.
            mTimer.purge();
            mTimer = null;
        }

        mLogger.trace("Timer Stopped");
    }
}
