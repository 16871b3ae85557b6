package app.measurement

import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.android.apps.dive.util.data.Measurements

/**
 * The type codes are one table; the Float constructor reads 3, 7 and 11 as its own units (3 gives
 * Depth through numberUnit but LengthFtM through floatUnit) and every other code as numberUnit does.
 */
class UnitMeasurement  : Measurement {
    constructor(
        value: Number,
        measurementSystem: MeasurementSystem,
        type: Int,
    ) : super(
        number = value,
        unit = numberUnit(type),
        measurementSystem = measurementSystem,
    )

    /**
     * A Double with no type code is always Speed.
     */
    constructor(
        value: Double,
        measurementSystem: MeasurementSystem,
    ) : super(
        number = value,
        unit = Measurements.Unit.Speed,
        measurementSystem = measurementSystem,
    )

    constructor(
        value: Float,
        measurementSystem: MeasurementSystem,
        type: Int,
    ) : super(
        number = value,
        unit = floatUnit(type),
        measurementSystem = measurementSystem,
    )

    // Delegates to the Number constructor: 10 is Temperature, anything else LengthYdM
    constructor(
       type: Int,
        value: Float,
    ) : this(value as Number, MeasurementSystemResolver.resolveSystem(null), if(type == 10) 10 else 2)

    companion object {
        private fun numberUnit(
            type: Int,
        ) =
            when(type) {
                2 -> Measurements.Unit.LengthYdM
                4 -> Measurements.Unit.LengthFtM
                5 -> Measurements.Unit.LengthInCm
                6 -> Measurements.Unit.Mass
                8 -> Measurements.Unit.Pressure
                10 -> Measurements.Unit.Temperature
                else -> Measurements.Unit.Depth
            }


        private fun floatUnit(
            type: Int,
        ) =
            when (type) {
                3 -> Measurements.Unit.LengthFtM
                7 -> Measurements.Unit.PO2
                11 -> Measurements.Unit.Volume
                else -> numberUnit(type)
            }
    }

    /**
     * Type 0 gives Depth, in the preferred system.
     */
    constructor(
        number: Number,
    ) : this(number, MeasurementSystemResolver.resolveSystem(null), 0)
}
