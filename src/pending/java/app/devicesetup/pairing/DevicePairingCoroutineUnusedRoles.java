// Variants 0 and 2 to 4 of DevicePairingCoroutine, which no file creates (only variant 1, the legal screen's
// connectivity catch block, is built outside the class); moved out of DevicePairingCoroutine.java unchanged
// apart from the class name; stays out of the build.
package app.devicesetup.pairing;

import app.device2.ReadinessDayDto;
import app.devicesetup.tsb.DefaultPasswordStatus;
import dive.records.CachedDiveRecord;
import app.dive.util3.ServerResponse;
import helpers.ResultHelpers;

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail;
import com.garmin.android.apps.dive.ui.devicesetup.pairing.DevicePairingEvent;
import com.garmin.android.apps.dive.ui.home.HeaderFlowData;
import com.garmin.android.lib.legal.LegalGatewayActivity;

import kotlin.coroutines.Continuation;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One class serves five suspend lambdas chosen by variant. invoke copies its arguments into a
 * fresh instance, and invokeSuspend computes the result in a single step without suspending.
 */
public final class DevicePairingCoroutineUnusedRoles extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public final int variant;
    public Object first;
    public Object second;

    public DevicePairingCoroutineUnusedRoles(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.variant = i2;
    }

    /**
     * Variant 1 keeps the activity in second so that invoke can hand it to the fresh copy.
     */
    public DevicePairingCoroutineUnusedRoles(LegalGatewayActivity legalGatewayActivity, Continuation continuation) {
        super(3, continuation);
        this.variant = 1;
        this.second = legalGatewayActivity;
    }

    @Override // if_.o_2
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                DevicePairingCoroutineUnusedRoles devicePairingCoroutine = new DevicePairingCoroutineUnusedRoles(3, 0, (Continuation) obj3);
                devicePairingCoroutine.first = (DevicePairingEvent) obj;
                devicePairingCoroutine.second = (Integer) obj2;
                return devicePairingCoroutine.invokeSuspend(kotlin.Unit.INSTANCE);
            case 1:
                // For variant 1 the throwable is the second argument and the first argument is
                // ignored. The result of invokeSuspend is discarded and unit is returned.
                DevicePairingCoroutineUnusedRoles devicePairingCoroutine2 = new DevicePairingCoroutineUnusedRoles((LegalGatewayActivity) this.second, (Continuation) obj3);
                devicePairingCoroutine2.first = (Throwable) obj2;
                devicePairingCoroutine2.invokeSuspend(kotlin.Unit.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                DevicePairingCoroutineUnusedRoles devicePairingCoroutine3 = new DevicePairingCoroutineUnusedRoles(3, 2, (Continuation) obj3);
                devicePairingCoroutine3.first = (ServerResponse) obj;
                devicePairingCoroutine3.second = (Boolean) obj2;
                return devicePairingCoroutine3.invokeSuspend(kotlin.Unit.INSTANCE);
            case 3:
                DevicePairingCoroutineUnusedRoles devicePairingCoroutine4 = new DevicePairingCoroutineUnusedRoles(3, 3, (Continuation) obj3);
                devicePairingCoroutine4.first = (kotlin.Pair) obj;
                devicePairingCoroutine4.second = (List) obj2;
                return devicePairingCoroutine4.invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                DevicePairingCoroutineUnusedRoles devicePairingCoroutine5 = new DevicePairingCoroutineUnusedRoles(3, 4, (Continuation) obj3);
                devicePairingCoroutine5.first = (ReadinessDayDto) obj;
                devicePairingCoroutine5.second = (Map) obj2;
                return devicePairingCoroutine5.invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override // Ze.i
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failure, before any field is read.
                ResultHelpers.throwOnFailure(obj);
                return new kotlin.Pair(this.first, this.second);
            case 1:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultHelpers.throwOnFailure(obj);
                Throwable th = (Throwable) this.first;
                int i = LegalGatewayActivity.NO_DOCUMENT;
                ((LegalGatewayActivity) this.second).getLogger().warn("networkConnectivityMonitor", th);
                return kotlin.Unit.INSTANCE;
            case 2:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons3 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultHelpers.throwOnFailure(obj);
                return new DefaultPasswordStatus((ServerResponse) this.first, (Boolean) this.second);
            case 3:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons4 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultHelpers.throwOnFailure(obj);
                kotlin.Pair pair = (kotlin.Pair) this.first;
                List list = (List) this.second;
                Object obj2 = null;
                // A null pair yields null instead of a response.
                if (pair == null) {
                    return null;
                }
                // first cached record with the requested dive id
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    // The dive id is compared as a long. For example, an Integer 42 in the pair
                    // still matches a record with id 42L.
                    if (((CachedDiveRecord) next).diveId == ((Number) pair.getFirst()).longValue()) {
                        obj2 = next;
                        break;
                    }
                }
                CachedDiveRecord cachedDiveRecord = (CachedDiveRecord) obj2;
                Object obj3 = pair.getSecond();
                // Cached detail wins over the server result. The error always comes from the
                // server response, and is null when there is none.
                DiveDetail detail = cachedDiveRecord == null ? null : cachedDiveRecord.detail;
                if (detail == null) {
                    ServerResponse serverResponse = (ServerResponse) obj3;
                    detail = serverResponse == null ? null : (DiveDetail) serverResponse.result;
                }
                ServerResponse serverResponse2 = (ServerResponse) obj3;
                return new ServerResponse(detail, serverResponse2 == null ? null : serverResponse2.error, false, 28);
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons5 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultHelpers.throwOnFailure(obj);
                return new HeaderFlowData((ReadinessDayDto) this.first, (Map) this.second);
        }
    }
}
