/*
 * Builds a table, sized to LifecycleState's constant count, that maps positions in that enum to
 * case numbers 1 through 6.
 */
package app.device.update;

import app.lifecycle.LifecycleState;

public abstract class LifecycleStateSwitchMap {
    public static final int[] $SwitchMap$app$lifecycle$LifecycleState;

    static {
        // Entries are written at fixed indices, not at ordinals looked up per constant. Position 0
        // maps to 1, 3 to 2, 1 to 3, 2 to 4, 4 to 5 and 5 to 6. The array needs at least six
        // slots, because a smaller one throws ArrayIndexOutOfBoundsException, which these catch
        // blocks do not handle.
        int[] cases = new int[LifecycleState.values().length];
        try {
            LifecycleState state = LifecycleState.STARTED;
            cases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            LifecycleState state = LifecycleState.STARTED;
            cases[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            LifecycleState state = LifecycleState.STARTED;
            cases[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            LifecycleState state = LifecycleState.STARTED;
            cases[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            LifecycleState state = LifecycleState.STARTED;
            cases[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            LifecycleState state = LifecycleState.STARTED;
            cases[5] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$lifecycle$LifecycleState = cases;
    }
}
