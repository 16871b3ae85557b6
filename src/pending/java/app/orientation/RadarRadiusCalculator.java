/*
 * Combines a float and a nullable Float into a value that is null when the Float is null.
 * Otherwise it is uh.i.E() times the Float, divided by the first number and by 4.
 */
package app.orientation;

import kotlin.Unit;

import com.garmin.android.apps.dive.ui.tsb.radar.TsbRadarView;

public final class RadarRadiusCalculator extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public float F$0;
    public Float L$0;

    public RadarRadiusCalculator(int i, kotlin.coroutines.Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        float floatValue = ((Number) obj).floatValue();
        Float value = (Float) obj2;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj3;
        // Each invocation creates a new instance holding its own two inputs, so concurrent calls
        // share no state.
        RadarRadiusCalculator radarRadiusCalculator = new RadarRadiusCalculator(3, continuation);
        radarRadiusCalculator.F$0 = floatValue;
        radarRadiusCalculator.L$0 = value;
        return radarRadiusCalculator.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        float f = this.F$0;
        Float f2 = this.L$0;
        // A null second input gives null, whatever the first input is.
        if (f2 != null) {
            float floatValue = f2.floatValue();
            float radius = TsbRadarView.R;
            // Example: with uh.i.E() returning 100, an input Float of 10 and f of 5, the result is
            // 100 × 10 / 5 / 4 = 50. Because this is float arithmetic, an f of 0 gives infinity or
            // NaN rather than an exception.
            return new Float(uh.i.E() * floatValue / f / 4);
        }
        return (Float) null;
    }
}
