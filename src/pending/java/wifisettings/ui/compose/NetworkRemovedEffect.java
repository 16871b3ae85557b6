/*
 * Suspend lambda that takes a DeviceRequest and closes the network details activity once that
 * request holds a successful result. create builds a fresh instance for the same activity and
 * stores the request in state. invoke builds that instance and runs its body at once.
 */
package wifisettings.ui.compose;

import app.security.ui.DeviceRequest;

import com.garmin.android.wifisettings.ui.NetworkDetailsActivity;

import kotlin.NoWhenBranchMatchedException;

public final class NetworkRemovedEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final NetworkDetailsActivity activity;
    /**
     * Holds the DeviceRequest given to create; invokeSuspend reads it back with a cast.
     */
    public Object state;

    public NetworkRemovedEffect(NetworkDetailsActivity networkDetailsActivity, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.activity = networkDetailsActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation2) {
        NetworkRemovedEffect networkRemovedEffect = new NetworkRemovedEffect(this.activity, continuation2);
        networkRemovedEffect.state = obj;
        return networkRemovedEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) obj2;
        NetworkRemovedEffect networkRemovedEffect = (NetworkRemovedEffect) create((DeviceRequest) obj, continuation2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body returns Unit or throws and never returns COROUTINE_SUSPENDED, so calling it
        // directly and returning Unit completes the step in one call.
        networkRemovedEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If obj is a failed result, its exception is rethrown here before the request is
        // examined.
        kotlin.ResultKt.throwOnFailure(obj);
        DeviceRequest deviceRequest = (DeviceRequest) this.state;
        // A null request does nothing. With a request present, a null result, or one whose f is a
        // Result.Failure, also falls through to Unit.
        if (deviceRequest != null) {
            kotlin.Result failureResult = deviceRequest.result;
            // Only react to a request that completed successfully.
            if ((failureResult == null || (failureResult.f instanceof kotlin.Result.Failure)) ? false : true) {
                int i = NetworkDetailsActivity.stabilityFlag;
                NetworkEvent networkEvent2 = NetworkEvent.NetworkRemoved;
                // The event is fixed to NetworkRemoved, so a successful request sets result code 1
                // and then finishes the activity.
                switch (networkEvent2) {
                    case NetworkRemoved -> {
                        NetworkDetailsActivity networkDetailsActivity2 = this.activity;
                        networkDetailsActivity2.setResult(1);
                        networkDetailsActivity2.finish();
                    }
                    default -> throw new NoWhenBranchMatchedException();
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
