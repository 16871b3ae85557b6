/*
 * Maps seven ReadinessComponent constants, by ordinal, to case numbers 1 through 7, from DiveLogs
 * to TrainingStatus, filling the array once when the class initializes. Switch code indexes it
 * with a component's ordinal, and any constant not listed reads 0.
 */
package app.readiness2;

import com.garmin.android.apps.dive.ui.profile.readiness.ReadinessComponent;

public abstract class ReadinessComponentSwitchMaps {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$profile$readiness$ReadinessComponent;

    static {
        int[] componentMap = new int[ReadinessComponent.values().length];
        // A constant missing from the enum at run time raises NoSuchFieldError. That error is
        // caught per entry, so the remaining constants still get their numbers.
        try {
            componentMap[ReadinessComponent.DiveLogs.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            componentMap[ReadinessComponent.JetLag.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            componentMap[ReadinessComponent.Sleep.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            componentMap[ReadinessComponent.Recovery.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            componentMap[ReadinessComponent.BodyBattery.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            componentMap[ReadinessComponent.SleepHistory.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            componentMap[ReadinessComponent.TrainingStatus.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$profile$readiness$ReadinessComponent = componentMap;
    }
}
