/*
 * Two calorie subtypes use codes 0 and 1, and INVALID is set to 255 in value.
 */
package com.garmin.fit;

public enum GlucoseCaloriesSubtype {
    CARB_INTAKE((short) 0),
    ENERGY_EXPENDITURE((short) 1),
    INVALID((short) 255);

    protected short value;

    private GlucoseCaloriesSubtype(short value) {
        this.value = value;
    }

}
