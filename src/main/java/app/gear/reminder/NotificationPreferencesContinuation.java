/*
 * Holds the suspended state of GearReminderManager.syncNotifications. The manager, context,
 * notification preferences and an extra value slot survive a suspension, and invokeSuspend hands
 * this frame back to re-enter the method.
 */
package app.gear.reminder;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.garmin.android.apps.dive.network.gc.dto.NotificationPreferences;

/** Suspended state of GearReminderManager.syncNotifications. */
public final class NotificationPreferencesContinuation extends ContinuationImpl {
    public GearReminderManager manager;
    public Context context;
    public NotificationPreferences preferences;
    public Object value;
    public Object result;
    public int label;
    public final GearReminderManager this$0;

    public NotificationPreferencesContinuation(GearReminderManager gearReminderManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gearReminderManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume while the lower bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncNotifications(null, this);
    }
}
