/*
 * Coroutine body that records a share-logs analytics event carrying the captured source string. It
 * writes a debug line and then sends the event. An Exception from either step is logged as an
 * error and dropped rather than failing the coroutine.
 */
package app.util3;

import events.MobileAuthEvent;
import events.ErrorKey;
import analytics.MobileAuthEvents;
import org.slf4j.Logger;
import app.proxy.AppUtils;

import kotlin.collections.MapsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Pair;
import kotlin.Unit;

public final class LogEventEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Captured at construction and passed on to each instance made by create, so every run reports
     * the same source.
     */
    public final String source;

    public LogEventEffect(String source, Continuation continuation) {
        super(2, continuation);
        this.source = source;
    }


    public final Continuation create(Object value, Continuation continuation) {
        return new LogEventEffect(this.source, continuation);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((LogEventEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String source = this.source;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        try {
            Logger logger = AuthenticationHelper.LOG;
            MobileAuthEvent event = MobileAuthEvent.SHARE_LOGS;
            logger.debug("logging Firebase event {}, source {}", event, source);
            // The event carries one parameter: the source string under
            // ErrorKey.SOURCE.
            MobileAuthEvents.sendMobAuthEvent(event, MapsKt.mapOf(new Pair(ErrorKey.SOURCE, source)));
        } catch (Exception e) {
            // Only Exception is caught, so an Error thrown while sending still propagates out of
            // the coroutine.
            AuthenticationHelper.LOG.error("logEvent", e);
        }
        return Unit.INSTANCE;
    }
}
