/*
 * Maps LifecycleState ordinals for a switch. Only STARTED gets case 1; every other state keeps 0
 * and matches no numbered case.
 */
package app.dive.adapter;

import state.LifecycleState;

/** Switch case labels for LifecycleState. */
public abstract class LifecycleStateSwitchMap {
    public static final int[] $SwitchMap$state$LifecycleState;

    static {
        int[] mapping = new int[LifecycleState.values().length];
        try {
            mapping[LifecycleState.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$state$LifecycleState = mapping;
    }
}
