/*
 * Fills, at class load, a case-number table for AccountState and stores it in
 * $SwitchMap$account$AccountState. It also builds tables for ActionBarHomeType and Placement in
 * local arrays. Each store has its own try, so a constant absent at runtime is skipped and the
 * rest still run. AccountState slots are written by fixed index: 0 gets 1, 2 gets 2, 1 gets 3 and
 * 3 gets 4.
 */
package com.garmin.android.apps.dive.ui;

import account.AccountState;
import layout.Placement;

// Ordinal lookup tables used by switch statements over enums of this package.
public abstract class UiSwitchMaps {
    public static final int[] $SwitchMap$account$AccountState;

    static {
        int[] accountStates = new int[AccountState.values().length];
        try {
            accountStates[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Reads NO_SYSTEM_ACCOUNT inside the try, so a missing constant raises
            // NoSuchFieldError before the store and that slot stays 0.
            AccountState state = AccountState.NO_SYSTEM_ACCOUNT;
            accountStates[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountState state = AccountState.NO_SYSTEM_ACCOUNT;
            accountStates[1] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            AccountState state = AccountState.NO_SYSTEM_ACCOUNT;
            accountStates[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        int[] homeTypes = new int[ActionBarHomeType.values().length];
        try {
            // Back maps to 1 and Close to 2, both looked up by ordinal.
            homeTypes[ActionBarHomeType.Back.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            homeTypes[ActionBarHomeType.Close.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$account$AccountState = accountStates;
        int[] placements = new int[Placement.values().length];
        try {
            placements[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Reads Placement.Top inside the try, so a missing constant skips this store and
            // leaves slot 1 at 0.
            Placement placement = Placement.Top;
            placements[1] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
