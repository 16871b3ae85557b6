/*
 * Maps each GearType constant to a fixed case number from 1 to 25, stored in a table indexed by
 * the constant's ordinal so that a switch can branch on that number rather than on the ordinal
 * itself. The static initializer fills the table once, when the class is first used, and then
 * publishes it through the single public field. A constant named here that is absent from the
 * GearType loaded at runtime leaves its slot untouched. Any GearType constant not listed keeps the
 * default 0.
 */
package app.gear;

import com.garmin.android.apps.dive.network.gcs.dto.gear.GearType;

// Switch case index of each gear type, looked up by the gear type's ordinal.
public abstract class GearTypeMap {
    /**
     * Indexed by GearType.ordinal(); holds a case number from 1 to 25, or 0 for a constant that
     * has no entry.
     */
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$network$gcs$dto$gear$GearType;

    static {
        // Sized to the number of constants in the runtime GearType, so any ordinal is a valid
        // index; Java zero-fills the array, which gives 0 for unlisted constants.
        int[] ordinals = new int[GearType.values().length];
        // A constant missing at runtime is skipped.
        try {
            // Example: if Boots has ordinal 0, slot 0 becomes 1, so a lookup of Boots yields case
            // 1 wherever Boots sits in the enum.
            ordinals[GearType.Boots.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Bcd.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.DiveComputer.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.ExposureSuit.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Fin.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Glove.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Hood.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Light.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Mask.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Rebreather.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Regulator.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Snorkel.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Spear.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Tank.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Undergarment.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Scooter.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.CuttingTool.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Buoy.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Spool.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Slate.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Certification.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Camera.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Transmitter.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Other.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[GearType.Weight.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry is written, so it never exposes a partly
        // filled table.
        $SwitchMap$com$garmin$android$apps$dive$network$gcs$dto$gear$GearType = ordinals;
    }
}
