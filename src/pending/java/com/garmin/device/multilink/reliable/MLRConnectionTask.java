/*
 * Runs one of two static actions chosen by mode: mode 0 calls MLRConnectionHelper$1.runCallback,
 * and any other mode calls MLRConnectionHelper.runConnectionTask.
 */
package com.garmin.device.multilink.reliable;

public final class MLRConnectionTask implements Runnable {
    public final int mode;

    public MLRConnectionTask(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                MLRConnectionHelper$1.runCallback();
                return;
            default:
                MLRConnectionHelper.runConnectionTask();
                return;
        }
    }
}
