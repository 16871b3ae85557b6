/*
 * Runnable that runs one of six static startup actions chosen by taskId, so one class can back
 * several posted jobs. Ids 0 and 1 clear call notifications; ids 2 through 4 touch camera and
 * scheduler classes.
 */
package app.startup;

import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;

import com.garmin.android.gncs.telephony.PhoneCallListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

public final class BackgroundInitTask implements Runnable {
    public final int taskId;

    public BackgroundInitTask(int i) {
        this.taskId = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                PhoneCallListener.clearMissedCallNotification();
                break;
            case 1:
                PhoneCallListener.removeIncomingCallNotification();
                break;
            case 2: {
                // Reading the static field loads and initializes the receiver class.
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
            }
            case 3:
                DefaultSurfaceProcessor.j();
                break;
            case 4:
                DualSurfaceProcessor.b();
                break;
            // Any other id, including negative ones, calls CrashlyticsWorker.c().
            default:
                CrashlyticsWorker.c();
                break;
        }
    }
}
