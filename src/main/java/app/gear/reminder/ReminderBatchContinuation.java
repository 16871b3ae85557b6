/*
 * Saves the state of GearReminderManager.cancelAllReminders across suspensions. It keeps the
 * context and an iterator, so a walk over items can continue from its current position when the
 * method is re-entered with this frame.
 */
package app.gear.reminder;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

/** Suspended state of GearReminderManager.cancelAllReminders. */
public final class ReminderBatchContinuation extends ContinuationImpl {
    public Context context;
    public Iterator iterator;
    public Object result;
    public int label;
    public final GearReminderManager this$0;

    public ReminderBatchContinuation(GearReminderManager gearReminderManager, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = gearReminderManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resume, and the step number stays in the lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.cancelAllReminders(null, this);
    }
}
