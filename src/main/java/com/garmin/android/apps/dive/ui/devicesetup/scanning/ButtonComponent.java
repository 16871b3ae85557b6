/*
 * Builds an int table once, when the class is initialized, keyed by each FamilySelectionRow
 * ordinal: DiveComputer gets 1, Transceiver 2 and Buoy 3. A switch on a row can then branch on
 * these fixed numbers rather than on the ordinals themselves.
 */
package com.garmin.android.apps.dive.ui.devicesetup.scanning;

// Ordinal lookup table for switches over FamilySelectionRow
public abstract class ButtonComponent {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$scanning$DeviceFamilySelectionFragment$FamilySelectionRow;

    static {
        // The table is sized from values() so every constant has a slot, and a constant not listed
        // here keeps 0.
        int[] is = new int[DeviceFamilySelectionFragment.FamilySelectionRow.values().length];
        try {
            is[DeviceFamilySelectionFragment.FamilySelectionRow.DiveComputer.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceFamilySelectionFragment.FamilySelectionRow.Transceiver.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DeviceFamilySelectionFragment.FamilySelectionRow.Buoy.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$android$apps$dive$ui$devicesetup$scanning$DeviceFamilySelectionFragment$FamilySelectionRow = is;
    }
}
