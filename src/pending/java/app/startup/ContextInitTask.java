/*
 * Runnable that runs one of four Context-based startup actions chosen by taskId: registering the
 * phone state listener, two ProfileInstallerInitializer calls, or initializing
 * SmartNotificationsUtil.
 */
package app.startup;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.garmin.android.gncs.SmartNotificationsUtil;
import com.garmin.android.gncs.telephony.PhoneCallListener;

public final class ContextInitTask implements Runnable {
    /**
     * Passed unchanged to whichever action runs.
     */
    public final Context context;
    public final int taskId;

    public ContextInitTask(Context context, int i) {
        this.taskId = i;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                PhoneCallListener.registerPhoneStateListener(this.context);
                break;
            case 1:
                ProfileInstallerInitializer.b(this.context);
                break;
            case 2:
                ProfileInstallerInitializer.a(this.context);
                break;
            // Any id other than 0 to 2 initializes SmartNotificationsUtil.
            default:
                SmartNotificationsUtil.initialize(this.context);
                break;
        }
    }
}
