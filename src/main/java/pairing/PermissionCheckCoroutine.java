/*
 * Coroutine body that asks the pairing database delegate whether the given device profile has
 * permission, passing 1 as the second argument, and returns that answer as the coroutine result.
 * It never returns the suspended marker, so each run completes in a single call to invokeSuspend.
 * invoke builds a fresh instance through create and runs it with Unit as the resume value.
 */
package pairing;

import app.proxy.AppUtils;
import com.garmin.device.datatypes.DeviceProfile;
import com.garmin.device.pairing.initializer.PairingInitializer;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PermissionCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public PermissionCheckCoroutine(DeviceProfile profile, Continuation completion) {
        super(2, completion);
        this.profile = profile;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the profile is carried over, so each invocation starts with fresh coroutine state.
        return new PermissionCheckCoroutine(this.profile, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The first argument must be a CoroutineScope, or else the cast throws.
        return ((PermissionCheckCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        return PairingInitializer.getDatabaseDelegate().hasPermission(this.profile, 1);
    }

    public final DeviceProfile profile;
}
