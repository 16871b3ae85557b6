/*
 * A no-argument callable that, when invoked, passes one fixed value to a one-argument callback,
 * with the value chosen by the index given at construction. Indexes 0 to 6 select
 * ReadinessComponent constants, and 7 to 13 select a String or Integer values. Index 14 and every
 * other index select a RangeControlNavDirection. The call always returns kotlin.Unit.INSTANCE, so
 * callers use it only for its effect on the callback.
 */
package app.readiness2;

import com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager.RangeControlNavDirection;
import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessComponent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReadinessSelectionAction implements Function0 {
    /**
     * Selects the branch taken in invoke; it is final, so each instance delivers the same value on
     * every call.
     */
    public final int index;
    /**
     * Receives exactly one argument per invoke, and its type differs by index: a component, a
     * String, an Integer or a nav direction.
     */
    public final Function1 callback;

    public ReadinessSelectionAction( Function1 callback, int index) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
            {
                // Cases 0 through 6 follow the same order as the case numbers in
                // ReadinessComponentSwitchMaps, running from DiveLogs at 0 to TrainingStatus at 6.
                ReadinessComponent component = ReadinessComponent.DiveLogs;
                callback.invoke(component);
                return kotlin.Unit.INSTANCE;
            }
            case 1:
            {
                ReadinessComponent component = ReadinessComponent.JetLag;
                callback.invoke(component);
                return kotlin.Unit.INSTANCE;
            }
            case 2:
            {
                ReadinessComponent component = ReadinessComponent.Sleep;
                callback.invoke(component);
                return kotlin.Unit.INSTANCE;
            }
            case 3:
            {
                ReadinessComponent component = ReadinessComponent.Recovery;
                callback.invoke(component);
                return kotlin.Unit.INSTANCE;
            }

            case 4:
            {
                ReadinessComponent component = ReadinessComponent.BodyBattery;
                callback.invoke(component);
                return kotlin.Unit.INSTANCE;
            }

            case 5:
            {
                ReadinessComponent component = ReadinessComponent.SleepHistory;
                callback.invoke(component);
                return kotlin.Unit.INSTANCE;
            }
            case 6:
            {
                ReadinessComponent component = ReadinessComponent.TrainingStatus;
                callback.invoke(component);
                return kotlin.Unit.INSTANCE;
            }
            case 7:
            {
                Object value = "";
                callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            }

            case 8:
            {
                Object value = Integer.valueOf(0);
                callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            }

            case 9:
            {
                // Index 9 is the only one that passes -1; indexes 8 and 10 through 13 all pass 0.
                Object value = Integer.valueOf(-1);
                callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            }
            case 10:
            {
                Object value = Integer.valueOf(0);
                callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            }
            case 11:
            {
                Object value = Integer.valueOf(0);
                callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            }
            case 12:
            {
                Object value = Integer.valueOf(0);
                callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            }
            case 13:
            {
                Object value = Integer.valueOf(0);
                callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            }
            case 14:
            {
                Object value = RangeControlNavDirection.Backward;
                callback.invoke(value);
                return kotlin.Unit.INSTANCE;
            }

            // Catches every index not listed, so 15, 100 or a negative index all deliver Forward;
            // only 14 delivers Backward.
            default:
            {
              Object value = RangeControlNavDirection.Forward;
              callback.invoke(value);
              return kotlin.Unit.INSTANCE;
            }
        }
    }
}
