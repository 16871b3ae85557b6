/*
 * Continuation for CalendarController.ensureCalendarPermission. On resumption it saves the
 * incoming value, sets the top bit of state with OR, and calls that method again with itself, so
 * the suspended check can go on from the saved result and state.
 */
package calendar;

public final class CalendarContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final CalendarController delegate;
    public Object result;
    public int state;
    public CalendarController savedController;

    public CalendarContinuation(CalendarController calendarController, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.delegate = calendarController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return delegate.ensureCalendarPermission(this);
    }
}
