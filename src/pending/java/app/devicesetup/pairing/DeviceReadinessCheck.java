package app.devicesetup.pairing;

import app.dive.util3.ServerResponse;
import coroutine2.Continuation2;
import helpers.ResultHelpers;

/**
 * Three variants fold two server responses into a Boolean. invoke copies both arguments into a
 * fresh instance on each call.
 */
public final class DeviceReadinessCheck extends Ze.i implements if_.o_2 {
    public final int variant;
    public ServerResponse first;
    public ServerResponse second;

    public DeviceReadinessCheck(int i, int i2, Continuation2 continuation) {
        super(i, continuation);
        this.variant = i2;
    }

    @Override // if_.o_2
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                DeviceReadinessCheck deviceReadinessCheck = new DeviceReadinessCheck(3, 0, (Continuation2) obj3);
                deviceReadinessCheck.first = (ServerResponse) obj;
                deviceReadinessCheck.second = (ServerResponse) obj2;
                return deviceReadinessCheck.invokeSuspend(Se.B_2.a);
            case 1:
                DeviceReadinessCheck deviceReadinessCheck2 = new DeviceReadinessCheck(3, 1, (Continuation2) obj3);
                deviceReadinessCheck2.first = (ServerResponse) obj;
                deviceReadinessCheck2.second = (ServerResponse) obj2;
                return deviceReadinessCheck2.invokeSuspend(Se.B_2.a);
            default:
                DeviceReadinessCheck deviceReadinessCheck3 = new DeviceReadinessCheck(3, 2, (Continuation2) obj3);
                deviceReadinessCheck3.first = (ServerResponse) obj;
                deviceReadinessCheck3.second = (ServerResponse) obj2;
                return deviceReadinessCheck3.invokeSuspend(Se.B_2.a);
        }
    }

    @Override // Ze.i
    public final Object invokeSuspend(Object obj) {
        boolean z = false;
        switch (this.variant) {
            case 0:
                Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
                ResultHelpers.throwOnFailure(obj);
                ServerResponse serverResponse = this.first;
                ServerResponse serverResponse2 = this.second;
                // Variant 0 is false only when each response is null or complete, so a missing
                // response counts as finished.
                if ((serverResponse == null || serverResponse.complete) && (serverResponse2 == null || serverResponse2.complete)) {
                    return Boolean.valueOf(z);
                }
                z = true;
                return Boolean.valueOf(z);
            case 1:
                Ye.a_2 coroutineSingletons2 = Ye.a_2.COROUTINE_SUSPENDED;
                ResultHelpers.throwOnFailure(obj);
                ServerResponse serverResponse3 = this.first;
                ServerResponse serverResponse4 = this.second;
                // Variants 1 and 2 require the first response to be present and complete. The
                // second may be null. For example, a null first response gives true.
                if (serverResponse3 != null && serverResponse3.complete) {
                    if (serverResponse4 == null || serverResponse4.complete) {
                        return Boolean.valueOf(z);
                    }
                }
                z = true;
                return Boolean.valueOf(z);
            default:
                Ye.a_2 coroutineSingletons3 = Ye.a_2.COROUTINE_SUSPENDED;
                ResultHelpers.throwOnFailure(obj);
                ServerResponse serverResponse5 = this.first;
                ServerResponse serverResponse6 = this.second;
                if (serverResponse5 != null && serverResponse5.complete) {
                    if (serverResponse6 == null || serverResponse6.complete) {
                        return Boolean.valueOf(z);
                    }
                }
                z = true;
                return Boolean.valueOf(z);
        }
    }
}
