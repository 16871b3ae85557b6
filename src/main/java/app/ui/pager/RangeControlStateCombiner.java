package app.ui.pager;

import app.date.DateInterval;

import app.proxy.AppUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

// Combines the interval and the two scroll flags into a PageInfo; the flags are passed on negated.
public final class RangeControlStateCombiner extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public DateInterval interval;
    public boolean backward;
    public boolean forward;

    @Override
    public final Object invoke(Object intervalArg, Object backwardArg, Object forwardArg, Object completionArg) {
        DateInterval dateInterval = (DateInterval) intervalArg;
        // Unboxing means a null flag throws a NullPointerException here.
        boolean backward = (Boolean) backwardArg;
        boolean forward = (Boolean) forwardArg;
        Continuation continuation = (Continuation) completionArg;
        // A new instance per call keeps separate invocations from sharing the interval and flag
        // fields.
        RangeControlStateCombiner rangeControlStateCombiner = new RangeControlStateCombiner(4, continuation);
        rangeControlStateCombiner.interval = dateInterval;
        rangeControlStateCombiner.backward = backward;
        rangeControlStateCombiner.forward = forward;
        return rangeControlStateCombiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value carries a failure, before any PageInfo is built.
        AppUtils.throwIfFailed(result);
        return new PageInfo(this.interval, !this.backward, !this.forward);
    }

    public RangeControlStateCombiner(int arity, Continuation completion) {
        super(arity, completion);
    }
}
