package app.realtime;

import com.garmin.proto.generated.GDIWelnoNixProto;

import kotlin.coroutines.Continuation;

/**
 * Keeps the handler and settings builder across a suspension of
 * getWelnoNixNotificationService.
 */
public final class WelnoNixContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SettingsHandler handler;
    public GDIWelnoNixProto.WelnoNixService.Builder builder;
    public final SettingsHandler owner;
    public int suspendFlags;
    public Object result;

    public WelnoNixContinuation(SettingsHandler service, Continuation c) {
        super(c);
        this.owner = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this call as a resumption of the suspended state machine
        suspendFlags |= Integer.MIN_VALUE;
        // The first argument is always null on resumption; only this continuation is carried over.
        return owner.getWelnoNixNotificationService(null, this);
    }
}
