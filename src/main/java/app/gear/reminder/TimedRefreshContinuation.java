/*
 * Holds the suspended state of GearReminderManager.deleteRemindersForGear, keeping the context, an
 * iterator and a timestamp across a suspension. It has no outer instance and resumes through
 * GearReminderManager.INSTANCE.
 */
package app.gear.reminder;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import java.util.Iterator;

/** Suspended state of GearReminderManager.deleteRemindersForGear. */
public final class TimedRefreshContinuation extends ContinuationImpl {
    public Context context;
    public Iterator iterator;
    public long timestamp;
    public Object result;
    public int label;

    public TimedRefreshContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, and the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return GearReminderManager.INSTANCE.deleteRemindersForGear(null, 0, this);
    }
}
