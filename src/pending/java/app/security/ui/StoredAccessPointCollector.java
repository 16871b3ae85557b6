package app.security.ui;

import com.garmin.proto.generated.WifiSetup;

/**
 * Handles one DeviceRequest and, when it carries an access point, saves it through the activity.
 */
public final class StoredAccessPointCollector extends Ze.i implements if_.n_2 {
    public Object request;
    public final AddNetworkActivity activity;

    public StoredAccessPointCollector(AddNetworkActivity addNetworkActivity, Xe.c_2 continuation) {
        super(2, continuation);
        this.activity = addNetworkActivity;
    }

    @Override
    public final Xe.c_2 create(Object obj, Xe.c_2 continuation) {
        StoredAccessPointCollector storedAccessPointCollector = new StoredAccessPointCollector(this.activity, continuation);
        // create gives each request its own instance and binds the request to it.
        storedAccessPointCollector.request = obj;
        return storedAccessPointCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once, drops the result of invokeSuspend and returns Se.B_2.a.
        StoredAccessPointCollector storedAccessPointCollector = (StoredAccessPointCollector) create((DeviceRequest) obj, (Xe.c_2) obj2);
        Se.B_2 unit = Se.B_2.a;
        storedAccessPointCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        qh.b.a0(obj);
        DeviceRequest deviceRequest = (DeviceRequest) this.request;
        WifiSetup.StoredAccessPoint storedAccessPoint = null;
        Object value = null;
        if (deviceRequest != null) {
            Se.n_2 result = deviceRequest.result;
            if (result != null) {
                Object resultValue = result.f;
                // a failed result holds a failure marker instead of the access point
                if (!(resultValue instanceof Se.m)) {
                    value = resultValue;
                }
                // A successful result must hold a StoredAccessPoint or this cast throws. A null
                // request, a null result or a failure saves nothing.
                storedAccessPoint = (WifiSetup.StoredAccessPoint) value;
                value = storedAccessPoint;
            }
        }
        if (value != null) {
            this.activity.saveNetwork(storedAccessPoint);
        }
        return Se.B_2.a;
    }
}
