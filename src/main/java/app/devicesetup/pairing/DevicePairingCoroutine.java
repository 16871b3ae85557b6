package app.devicesetup.pairing;

import com.garmin.android.lib.legal.LegalGatewayActivity;

import kotlin.coroutines.Continuation;

/**
 * The catch block of the legal screen's connectivity flow: it logs the failure on the screen's
 * logger. invoke copies its arguments into a fresh instance, and invokeSuspend computes the result
 * in a single step without suspending. Variants 0 and 2 to 4, which no file creates, stand in
 * DevicePairingCoroutineUnusedRoles.
 */
public final class DevicePairingCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final int variant;
    public Object first;
    public Object second;

    /**
     * Variant 1 keeps the activity in second so that invoke can hand it to the fresh copy.
     */
    public DevicePairingCoroutine(LegalGatewayActivity activity, Continuation completion) {
        super(3, completion);
        this.variant = 1;
        this.second = activity;
    }

    @Override // if_.o_2
    public final Object invoke(Object collector, Object throwable, Object completion) {
        // For variant 1 the throwable is the second argument and the first argument is
        // ignored. The result of invokeSuspend is discarded and unit is returned.
        DevicePairingCoroutine coroutine = new DevicePairingCoroutine((LegalGatewayActivity) this.second, (Continuation) completion);
        coroutine.first = (Throwable) throwable;
        coroutine.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override // Ze.i
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        Throwable throwable = (Throwable) this.first;
        ((LegalGatewayActivity) this.second).getLogger().warn("networkConnectivityMonitor", throwable);
        return kotlin.Unit.INSTANCE;
    }
}
