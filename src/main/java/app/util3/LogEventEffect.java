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

/**
 * Logs the SHARE_LOGS analytics event with the captured source.
 */
public final class LogEventEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String source;

    public LogEventEffect(String str, Continuation continuation) {
        super(2, continuation);
        this.source = str;
    }


    public final Continuation create(Object obj, Continuation continuation) {
        return new LogEventEffect(this.source, continuation);
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((LogEventEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = this.source;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(obj);
        // Any Exception from logging or sending is logged and swallowed, so the effect completes
        // with Unit. Errors still propagate.
        try {
            Logger logger2 = AuthenticationHelper.LOG;
            MobileAuthEvent bannerClickListener = MobileAuthEvent.SHARE_LOGS;
            logger2.debug("logging Firebase event {}, source {}", bannerClickListener, str);
            // The event carries one parameter: the source string under
            // ErrorKey.SOURCE.
            MobileAuthEvents.sendMobAuthEvent(bannerClickListener, MapsKt.mapOf(new Pair(ErrorKey.SOURCE, str)));
        } catch (Exception e) {
            AuthenticationHelper.LOG.error("logEvent", e);
        }
        return Unit.INSTANCE;
    }
}
