package app.enums;

import variance.Variance;

/*\
 * Switch table over Variance. The slots are filled by position, not by constant ordinal.
\*/
public abstract class InvariantSwitchMap {
    public static final int[] $SwitchMap$variance$Variance;

    static {
        // Slots 0, 1 and 2 get 1, 2 and 3 by position; each try only checks that INVARIANT
        // resolves, otherwise that slot stays 0.
        int[] map = new int[Variance.values().length];
        try {
            Variance invariant = Variance.INVARIANT;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance invariant = Variance.INVARIANT;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance invariant = Variance.INVARIANT;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$variance$Variance = map;
    }
}
