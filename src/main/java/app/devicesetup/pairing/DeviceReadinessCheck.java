package app.devicesetup.pairing;

import app.dive.util3.ServerResponse;
import kotlin.coroutines.Continuation;

/**
 * Three variants fold two server responses into a Boolean. invoke copies both arguments into a
 * fresh instance on each call.
 */
public final class DeviceReadinessCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final int variant;
    public ServerResponse first;
    public ServerResponse second;

    public DeviceReadinessCheck(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.variant = i2;
    }

    @Override // if_.o_2
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                DeviceReadinessCheck deviceReadinessCheck = new DeviceReadinessCheck(3, 0, (Continuation) obj3);
                deviceReadinessCheck.first = (ServerResponse) obj;
                deviceReadinessCheck.second = (ServerResponse) obj2;
                return deviceReadinessCheck.invokeSuspend(kotlin.Unit.INSTANCE);
            case 1:
                DeviceReadinessCheck deviceReadinessCheck2 = new DeviceReadinessCheck(3, 1, (Continuation) obj3);
                deviceReadinessCheck2.first = (ServerResponse) obj;
                deviceReadinessCheck2.second = (ServerResponse) obj2;
                return deviceReadinessCheck2.invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                DeviceReadinessCheck deviceReadinessCheck3 = new DeviceReadinessCheck(3, 2, (Continuation) obj3);
                deviceReadinessCheck3.first = (ServerResponse) obj;
                deviceReadinessCheck3.second = (ServerResponse) obj2;
                return deviceReadinessCheck3.invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override // Ze.i
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        switch (this.variant) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ServerResponse serverResponse = this.first;
                ServerResponse serverResponse2 = this.second;
                // Variant 0 is false only when each response is null or complete, so a missing
                // response counts as finished.
                if ((serverResponse == null || serverResponse.isComplete()) && (serverResponse2 == null || serverResponse2.isComplete())) {
                    return Boolean.valueOf(z);
                }
                z = true;
                return Boolean.valueOf(z);
            case 1:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ServerResponse serverResponse3 = this.first;
                ServerResponse serverResponse4 = this.second;
                // Variants 1 and 2 require the first response to be present and complete. The
                // second may be null. For example, a null first response gives true.
                if (serverResponse3 != null && serverResponse3.isComplete()) {
                    if (serverResponse4 == null || serverResponse4.isComplete()) {
                        return Boolean.valueOf(z);
                    }
                }
                z = true;
                return Boolean.valueOf(z);
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons3 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                ServerResponse serverResponse5 = this.first;
                ServerResponse serverResponse6 = this.second;
                if (serverResponse5 != null && serverResponse5.isComplete()) {
                    if (serverResponse6 == null || serverResponse6.isComplete()) {
                        return Boolean.valueOf(z);
                    }
                }
                z = true;
                return Boolean.valueOf(z);
        }
    }
}
