/*
 * Answers whether either of two ServerResponse values is still incomplete, as a suspend lambda
 * that never actually suspends. invoke copies its two arguments into a fresh instance with the
 * chosen variant and runs invokeSuspend directly, returning its Boolean result. The variant
 * decides how a null first response counts.
 */
package app.devicesetup.pairing;

import app.dive.util3.ServerResponse;
import kotlin.coroutines.Continuation;

public final class DeviceReadinessCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    /**
     * Variant 0 treats a null response as complete. Variants 1 and 2 require the first response to
     * be present.
     */
    public final int variant;
    public ServerResponse first;
    public ServerResponse second;

    /**
     * arity is passed through to SuspendLambda. invoke always passes 3.
     */
    public DeviceReadinessCheck(int arity, int variant, Continuation completion) {
        super(arity, completion);
        this.variant = variant;
    }

    @Override // if_.o_2
    public final Object invoke(Object firstResponse, Object secondResponse, Object completion) {
        // Variants 0 and 1 are copied as they are, and any other variant value becomes 2 in the
        // new instance.
        switch (this.variant) {
            case 0:
                DeviceReadinessCheck deviceReadinessCheck = new DeviceReadinessCheck(3, 0, (Continuation) completion);
                deviceReadinessCheck.first = (ServerResponse) firstResponse;
                deviceReadinessCheck.second = (ServerResponse) secondResponse;
                return deviceReadinessCheck.invokeSuspend(kotlin.Unit.INSTANCE);
            case 1:
                DeviceReadinessCheck deviceReadinessCheck2 = new DeviceReadinessCheck(3, 1, (Continuation) completion);
                deviceReadinessCheck2.first = (ServerResponse) firstResponse;
                deviceReadinessCheck2.second = (ServerResponse) secondResponse;
                return deviceReadinessCheck2.invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                DeviceReadinessCheck deviceReadinessCheck3 = new DeviceReadinessCheck(3, 2, (Continuation) completion);
                deviceReadinessCheck3.first = (ServerResponse) firstResponse;
                deviceReadinessCheck3.second = (ServerResponse) secondResponse;
                return deviceReadinessCheck3.invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override // Ze.i
    public final Object invokeSuspend(Object result) {
        boolean incomplete = false;
        switch (this.variant) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if result carries a failure, before either response is read.
                kotlin.ResultKt.throwOnFailure(result);
                ServerResponse firstResponse = this.first;
                ServerResponse secondResponse = this.second;
                // Variant 0 returns false only when each response is either null or complete. For
                // example, both null gives false, while a present first response that is not
                // complete gives true.
                if ((firstResponse == null || firstResponse.isComplete()) && (secondResponse == null || secondResponse.isComplete())) {
                    return Boolean.valueOf(incomplete);
                }
                incomplete = true;
                return Boolean.valueOf(incomplete);
            case 1:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                ServerResponse firstResponse2 = this.first;
                ServerResponse secondResponse2 = this.second;
                // Variant 1 needs a non-null, complete first response. A null second response
                // counts as complete. For example, a null first response gives true, and a
                // complete first response with a null second gives false.
                if (firstResponse2 != null && firstResponse2.isComplete()) {
                    if (secondResponse2 == null || secondResponse2.isComplete()) {
                        return Boolean.valueOf(incomplete);
                    }
                }
                incomplete = true;
                return Boolean.valueOf(incomplete);
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons3 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                ServerResponse firstResponse3 = this.first;
                ServerResponse secondResponse3 = this.second;
                // Applies the same test as variant 1.
                if (firstResponse3 != null && firstResponse3.isComplete()) {
                    if (secondResponse3 == null || secondResponse3.isComplete()) {
                        return Boolean.valueOf(incomplete);
                    }
                }
                incomplete = true;
                return Boolean.valueOf(incomplete);
        }
    }
}
