/*
 * Saves the suspended state of GearReminderManager.findRequestCode. A reminder type, a service
 * type and a gear summary are kept across the suspension, and invokeSuspend re-enters the method
 * with this frame once a result is stored.
 */
package app.gear.reminder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.garmin.android.apps.dive.managers.gear.GearReminderType;
import com.garmin.android.apps.dive.managers.gear.GearServiceType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary;

/** Suspended state of GearReminderManager.findRequestCode. */
public final class GearSummaryUpdateContinuation extends ContinuationImpl {
    public GearReminderType reminderType;
    public GearServiceType serviceType;
    public GearSummary summary;
    public Object result;
    public int label;
    public final GearReminderManager this$0;

    public GearSummaryUpdateContinuation(GearReminderManager gearReminderManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gearReminderManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resume without disturbing the step number in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findRequestCode(null, null, null, this);
    }
}
