/*
 * Builds, once at class load, an array indexed by each MainActivity.Tab ordinal that holds its
 * case number: Home 1, Explore 2, Add 3, You 4, More 5. Each store sits in its own try, so a
 * constant missing at runtime leaves its slot 0 while the others still fill.
 */
package com.garmin.android.apps.dive.ui;

// Ordinal lookup table used by switch statements over MainActivity.Tab.
public abstract class MainTabSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$MainActivity$Tab;

    static {
        int[] tabs = new int[MainActivity.Tab.values().length];
        try {
            tabs[MainActivity.Tab.Home.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            tabs[MainActivity.Tab.Explore.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            tabs[MainActivity.Tab.Add.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            tabs[MainActivity.Tab.You.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            tabs[MainActivity.Tab.More.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$MainActivity$Tab = tabs;
    }
}
