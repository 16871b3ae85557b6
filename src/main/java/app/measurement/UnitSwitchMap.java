/*
 * Lookup table indexed by Measurements.Unit ordinal. It gives the eleven listed units case numbers
 * 1 to 11, in order from Temperature to PO2, and any unlisted constant keeps 0.
 */
package app.measurement;

import com.garmin.android.apps.dive.util.data.Measurements;

public abstract class UnitSwitchMap {
    public static final int[] $SwitchMap$com$garmin$android$apps$dive$util$data$Measurements$Unit;

    static {
        // Sizing the array from values() gives every ordinal a slot, so a lookup on an unlisted
        // constant reads 0 instead of going out of bounds.
        int[] iArr = new int[Measurements.Unit.values().length];
        // Each entry has its own try block, so a constant that is absent at runtime skips only its
        // own slot and leaves the other entries filled.
        try {
            iArr[Measurements.Unit.Temperature.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Measurements.Unit.Depth.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Measurements.Unit.LengthFtM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Measurements.Unit.Pressure.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Measurements.Unit.Speed.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Measurements.Unit.Mass.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Measurements.Unit.Volume.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Measurements.Unit.Distance.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Measurements.Unit.LengthInCm.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Measurements.Unit.LengthYdM.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Measurements.Unit.PO2.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry has been attempted, so readers never see a
        // half-built table.
        $SwitchMap$com$garmin$android$apps$dive$util$data$Measurements$Unit = iArr;
    }
}
