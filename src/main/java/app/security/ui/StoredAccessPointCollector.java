/*
 * Coroutine body that takes a DeviceRequest, pulls a stored access point out of it and hands that
 * to the activity's saveNetwork. create copies the activity into a fresh instance and stores the
 * incoming value in request; invoke then runs invokeSuspend on that instance, which reads request
 * back. The body never suspends, so it finishes in one pass.
 */
package app.security.ui;

import com.garmin.proto.generated.WifiSetup;

public final class StoredAccessPointCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set only by create; the constructor leaves it null until then.
     */
    public Object request;
    public final AddNetworkActivity activity;

    public StoredAccessPointCollector(AddNetworkActivity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        StoredAccessPointCollector storedAccessPointCollector = new StoredAccessPointCollector(this.activity, continuation);
        // The argument has to travel through this field because invokeSuspend receives only the
        // resume result, not the request.
        storedAccessPointCollector.request = value;
        return storedAccessPointCollector;
    }

    @Override
    public final Object invoke(Object request, Object completion) {
        // Runs the body at once, drops the result of invokeSuspend and returns Unit.
        StoredAccessPointCollector storedAccessPointCollector = (StoredAccessPointCollector) create((DeviceRequest) request, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        storedAccessPointCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The suspended marker is fetched but never returned, since no step here suspends.
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume result holds a failure; invoke passes Unit, so this throws only
        // when the body is resumed with a failed Result.
        kotlin.ResultKt.throwOnFailure(result);
        DeviceRequest deviceRequest = (DeviceRequest) this.request;
        WifiSetup.StoredAccessPoint storedAccessPoint = null;
        Object value = null;
        if (deviceRequest != null) {
            // A null request, a null result or a failure saves nothing.
            storedAccessPoint = deviceRequest.storedAccessPointOrNull();
            value = storedAccessPoint;
        }
        if (value != null) {
            // value and storedAccessPoint always refer to the same object here, so the non-null
            // check covers this argument.
            this.activity.saveNetwork(storedAccessPoint);
        }
        return kotlin.Unit.INSTANCE;
    }
}
