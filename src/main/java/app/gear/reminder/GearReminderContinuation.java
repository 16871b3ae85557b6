/*
 * Stores the suspended state of GearReminderManager.createAndScheduleReminder. The manager,
 * context, reminder type, service type and gear summary are kept in fields while the call is
 * suspended, and invokeSuspend hands this object back to that method so it can carry on.
 */
package app.gear.reminder;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.garmin.android.apps.dive.managers.gear.GearReminderType;
import com.garmin.android.apps.dive.managers.gear.GearServiceType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary;

/** Suspended state of GearReminderManager.createAndScheduleReminder. */
public final class GearReminderContinuation extends ContinuationImpl {
    public GearReminderManager manager;
    public Context context;
    public GearReminderType reminderType;
    public GearServiceType serviceType;
    public GearSummary summary;
    public Object result;
    public int label;
    /**
     * The manager that owns the suspended call. Resuming always goes through this instance, not
     * through the manager field.
     */
    public final GearReminderManager this$0;

    public GearReminderContinuation(GearReminderManager gearReminderManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gearReminderManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit flags a resume, while the lower bits keep the step number.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.createAndScheduleReminder(null, null, null, null, this);
    }
}
