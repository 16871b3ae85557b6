package app.location;

import androidx.compose.runtime.MutableState;
import app.proxy.AppUtils;
import com.garmin.android.apps.dive.ui.logs.edit.location.LocationPointActivity;
import com.garmin.android.apps.dive.util.data.Coordinates;
import functions2.n_2;
import java.text.NumberFormat;

/**
 * Copies the current coordinates' x into the activity's latitude text, formatted by numberFormat.
 */
public final class XCoordinateLambda extends Ze.i implements n_2 {
    public final LocationPointActivity activity;
    public final MutableState state;
    public final NumberFormat numberFormat;

    public XCoordinateLambda(MutableState state, LocationPointActivity locationPointActivity, NumberFormat numberFormat, Xe.c_2 completion) {
        super(2, completion);
        this.state = state;
        this.activity = locationPointActivity;
        this.numberFormat = numberFormat;
    }

    @Override
    public final Xe.c_2 create(Object value, Xe.c_2 completion) {
        return new XCoordinateLambda(this.state, this.activity, this.numberFormat, completion);
    }

    @Override
    public final Object invoke(Object p1, Object obj) {
        // A new instance per call; always returns unit.
        XCoordinateLambda lambda = (XCoordinateLambda) create((Hg.B_2) p1, (Xe.c_2) obj);
        Se.B_2 unit = Se.B_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ye.a_2 coroutineSingletons = Ye.a_2.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailed(result);
        int i = LocationPointActivity.optionMenuId;
        Coordinates coordinates = (Coordinates) this.state.getValue();
        // A null coordinates or a null x leaves latitudeText unchanged.
        if (coordinates != null) {
            Number x = coordinates.getX();
            if (x != null) {
                double dd = x.doubleValue();
                // Digits and locale come entirely from the NumberFormat passed in. Note that x
                // feeds latitudeText here.
                this.activity.latitudeText.setValue(this.numberFormat.format(dd));
            }
        }
        return Se.B_2.a;
    }
}
