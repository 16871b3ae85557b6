/*
 * Keeps the suspended state of GearReminderManager.scheduleForGear. Its fields hold a
 * GearServiceType array with an index and a count beside it, plus the current type, the context
 * and the gear summary. A loop over the types can therefore resume at the same element after a
 * suspension.
 */
package app.gear.reminder;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.garmin.android.apps.dive.managers.gear.GearServiceType;
import com.garmin.android.apps.dive.network.gcs.dto.gear.GearSummary;

/** Suspended state of GearReminderManager.scheduleForGear. */
public final class GearServiceTypesContinuation extends ContinuationImpl {
    public int count;
    public Context context;
    public int index;
    public GearServiceType serviceType;
    public GearServiceType[] serviceTypes;
    public GearSummary summary;
    public Object result;
    public int label;
    public final GearReminderManager this$0;

    public GearServiceTypesContinuation(GearReminderManager gearReminderManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gearReminderManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, and the step number stays in the low bits.
        this.label |= Integer.MIN_VALUE;
        // Resumes scheduleForGear with null for both arguments and this frame as the continuation.
        return this.this$0.scheduleForGear(null, null, this);
    }
}
