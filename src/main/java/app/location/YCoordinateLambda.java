/*
 * Coroutine body that copies the y value of a Coordinates state into the activity's longitude
 * text, formatted with the given NumberFormat. Each invoke builds a fresh instance through create
 * and runs invokeSuspend straight away. The body has no suspension point, so it finishes within
 * that call.
 */
package app.location;

import androidx.compose.runtime.MutableState;
import app.proxy.AppUtils;
import com.garmin.android.apps.dive.ui.logs.edit.location.LocationPointActivity;
import com.garmin.android.apps.dive.util.data.Coordinates;
import kotlin.jvm.functions.Function2;
import java.text.NumberFormat;

public final class YCoordinateLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final NumberFormat numberFormat;
    public final LocationPointActivity activity;
    public final MutableState state;

    public YCoordinateLambda(MutableState state, LocationPointActivity locationPointActivity, NumberFormat numberFormat, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.state = state;
        this.activity = locationPointActivity;
        this.numberFormat = numberFormat;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // A new instance per launch keeps the captured state, activity and format but takes the
        // new continuation.
        return new YCoordinateLambda(this.state, this.activity, this.numberFormat, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        YCoordinateLambda lambda = (YCoordinateLambda) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is handed to AppUtils.throwIfFailed before any work.
        AppUtils.throwIfFailed(result);
        Coordinates coordinates = (Coordinates) this.state.getValue();
        // A null state value or a null y leaves the longitude text as it was.
        if (coordinates != null) {
            Number y = coordinates.getY();
            if (y != null) {
                double dd = y.doubleValue();
                // For example, with a format capped at two fraction digits, 45.6789 is written as
                // 45.68; the decimal separator follows the format's locale.
                this.activity.getLongitudeText().setValue(this.numberFormat.format(dd));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
