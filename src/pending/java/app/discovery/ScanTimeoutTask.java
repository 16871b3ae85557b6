package app.discovery;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that works under the filterer's lock. Once uptime passes the deadline it cancels the
 * filterer's timer; otherwise it asks the filterer to check for new rules at the current time.
 */
public final class ScanTimeoutTask extends TimerTask {
    public final long deadlineSeconds;
    public final CriteriaFilterer filterer;

    public ScanTimeoutTask(CriteriaFilterer filterer, long deadlineSeconds) {
        this.filterer = filterer;
        this.deadlineSeconds = deadlineSeconds;
    }

    @Override
    public final void run() {
        Object lock;
        long now_seconds;
        lock = this.filterer.lock;
        synchronized (lock) {
            now_seconds = this.filterer.getUptimeSeconds();
            // The comparison is strictly greater: with a deadline of 30, a run at 30 still checks
            // rules and one at 31 cancels.
            if (now_seconds > this.deadlineSeconds) {
                Timer timer = this.filterer.timer;
                if (timer != null) {
                    timer.cancel();
                }
            } else {
                this.filterer.checkForNewRules(now_seconds);
            }
        }
    }
}
