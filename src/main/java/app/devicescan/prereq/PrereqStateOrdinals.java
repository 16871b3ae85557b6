/*
 * Builds, once at class load, a table from `PrereqState` ordinal to case numbers 1 to 4 in
 * declaration order. A switch can then branch on these fixed numbers instead of on raw ordinals.
 */
package app.devicescan.prereq;

/** Maps {@link PrereqState} ordinals to switch case indices. */
public abstract class PrereqStateOrdinals {
    public static final int[] $SwitchMap$app$devicescan$prereq$PrereqState;

    static {
        // The array is sized to the enum, so a constant added later but not listed below would map
        // to 0.
        int[] ordinals = new int[PrereqState.values().length];
        ordinals[PrereqState.BLUETOOTH_NO_PERMISSION.ordinal()] = 1;
        ordinals[PrereqState.BLUETOOTH_NOT_ENABLED.ordinal()] = 2;
        ordinals[PrereqState.LOCATION_NO_PERMISSION.ordinal()] = 3;
        ordinals[PrereqState.LOCATION_NOT_ENABLED.ordinal()] = 4;
        $SwitchMap$app$devicescan$prereq$PrereqState = ordinals;
    }
}
