/*
 * Schedules a one-shot task on a caller-supplied Timer that, after the delay in milliseconds,
 * hands the given native handle to mlrExecuteTimer. It returns the scheduled task, which can be
 * cancelled later, or null if scheduling fails.
 */
package com.garmin.device.multilink.reliable;

import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MLRTimerHelper {

    private static final Logger LOGGER = LoggerFactory.getLogger("MLRTimerHelper");

    private static void detailedLog(String s) {
        if (MLRInitializer.isDebug()) {
            LOGGER.trace(s);
        }
    }

    public static native void mlrExecuteTimer(long timerDataStruct);

    public static TimerTask startTimer(Timer timer, long timerDataStruct, long delay) {
        try {
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    MLRTimerHelper.mlrExecuteTimer(timerDataStruct);
                }
            };
            timer.schedule(task, delay);
            return task;
        } catch (Exception e) {
            LOGGER.error("startTimer: failed", e);
            return null;
        }
    }
}
