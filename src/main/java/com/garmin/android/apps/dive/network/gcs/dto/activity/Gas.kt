/*
 * Models one breathing gas and tank entry of a dive activity as a mutable data class that
 * kotlinx.serialization turns to and from JSON and Android can pass as a Parcelable. The nested
 * enums map each value to its JSON name, and some also map to a FIT SDK constant or a localized
 * label for pickers. Every enum-typed field except gasType is handled by a NullableEnumSerializer
 * subclass declared beside its enum. setIsMetric writes the pressure and SAC-rate units together,
 * and isMetric reads the system back from whichever of those units is set, which sacRateString
 * then uses for formatting.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import android.os.Parcelable
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.type.GasType
import com.garmin.android.apps.dive.util.data.Measurements
import com.garmin.fit.DiveGasMode
import com.garmin.fit.PressureMeasure
import com.garmin.ui.pickers.IGenericListItem
import app.dive.util3.ValueFormatter
import java.text.NumberFormat
import java.util.UUID
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.flow.NullableEnumSerializer

/**
 * id defaults to a fresh random UUID, so each Gas built without an id, including one decoded from
 * JSON that lacks localGasIdentifier, gets a distinct identifier.
 */
@Serializable
@Parcelize
data class Gas(
    var endPressure: Float? = null,
    @Serializable(with = PressureUnitSerializer::class)
    var endPressureUnit: PressureUnit? = null,
    @Serializable(with = GasModeSerializer::class)
    var gasMode: GasMode? = null,
    @Serializable(with = GasStatusSerializer::class)
    var gasStatus: GasStatus? = null,
    var gasType: GasType? = null,
    var percentHelium: Int? = null,
    var percentOxygen: Int? = null,
    var sacRate: Float? = null,
    @Serializable(with = SacRateUnitSerializer::class)
    var sacRateUnit: SacRateUnit? = null,
    var startPressure: Float? = null,
    @Serializable(with = PressureUnitSerializer::class)
    var startPressureUnit: PressureUnit? = null,
    var tankSize: Float? = null,
    @Serializable(with = TankSizeUnitSerializer::class)
    var tankSizeUnit: TankSizeUnit? = null,
    @Serializable(with = TankTypeSerializer::class)
    var tankType: TankType? = null,
    @SerialName("localGasIdentifier")
    val id: String? = UUID.randomUUID().toString()
) : Parcelable {
    /**
     * Returns null when gasType is null; otherwise the label comes from GasType using both
     * percentages.
     */
    fun displayString(context: Context): String? {
        return gasType?.displayString(context, percentOxygen, percentHelium)
    }

    /**
     * Missing percentages are shown as zero, e.g. oxygen 32 and helium null give "32% <oxygen
     * label>, 0% <helium label>" in a US locale.
     */
    fun mixtureDisplayString(context: Context): String? {
        val o2Str = context.getString(R.string.LBLOxygen)
        val heStr = context.getString(R.string.LBLHelium)
        return "${getPercentageString(percentOxygen ?: 0, o2Str)}, ${getPercentageString(percentHelium ?: 0, heStr)}"
    }

    private fun getPercentageString(value: Int, gasStr: String): String {
        // Divides by 100 because the percent formatter multiplies by 100, so 32 becomes 0.32 and
        // formats as "32%".
        return "${NumberFormat.getPercentInstance().format(value / 100F)} $gasStr"
    }

    /**
     * A null sacRate yields the no-value label instead of a number; isMetric may itself be null
     * when no unit is set.
     */
    fun sacRateString(context: Context): String {
        val rate = sacRate
        return if (rate != null) {
            ValueFormatter.formatMeasurement(
                context,
                rate,
                Measurements.Unit.Pressure,
                Measurements.Rate.Minutes,
                isMetric)
        } else {
            context.getString(R.string.LBLNoValue)
        }
    }

    /**
     * Only pressure and SAC-rate units change here; tankSizeUnit is left as it was.
     */
    fun setIsMetric(isMetric: Boolean) {
        val unit = if (isMetric) PressureUnit.Bar else PressureUnit.Psi
        startPressureUnit = unit
        endPressureUnit = unit

        sacRateUnit = if (isMetric) SacRateUnit.BarPerMin else SacRateUnit.PsiPerMin
    }

    fun updateSacRate(value: Float?) {
        sacRate = value

        if (value != null) {
            // Once a SAC rate is set, missing start and end pressures become 0 so they are no
            // longer null, while existing pressures are kept.
            startPressure = if (startPressure == null) 0F else startPressure
            endPressure = if (endPressure == null) 0F else endPressure
        }
    }

    /**
     * Checks start unit, then end unit, then SAC-rate unit, and is null only when all three are
     * null. An Unknown pressure unit yields false rather than falling through to the next unit.
     */
    val isMetric: Boolean?
        get() = startPressureUnit?.isMetric ?: endPressureUnit?.isMetric ?: sacRateUnit?.isMetric

    companion object {
        /**
         * Branch order matters: oxygen 100 is OXYGEN whatever the helium; 21/0 is AIR; 32/0 is
         * EANX; 21/35 is TRIMIX; 0/0, or any null percentage, is UNKNOWN.
         */
        fun gasTypeFromPercents(percentHelium: Int?, percentOxygen: Int?): GasType {
            return if (percentHelium == null || percentOxygen == null) {
                GasType.UNKNOWN
            } else {
                when {
                    percentOxygen == 100 -> GasType.OXYGEN
                    percentOxygen == 21 && percentHelium == 0 -> GasType.AIR
                    percentOxygen != 21 && percentOxygen != 0 && percentHelium == 0 -> GasType.EANX
                    percentHelium > 0 -> GasType.TRIMIX
                    else -> GasType.UNKNOWN
                }
            }
        }
    }

    /**
     * Wraps the generated enum serializer so the nullable enum fields can use it.
     */
    class PressureUnitSerializer : NullableEnumSerializer<PressureUnit>(PressureUnit.serializer())

    @Serializable
    enum class PressureUnit {
        @SerialName("UNKNOWN")
        Unknown,
        @SerialName("BAR")
        Bar,
        @SerialName("PSI")
        Psi;

        /**
         * Unknown has no FIT counterpart, so callers must handle null.
         */
        val fitUnit: PressureMeasure?
            get() {
                return when (this) {
                    Bar -> PressureMeasure.BAR
                    Psi -> PressureMeasure.PSI
                    Unknown -> null
                }
            }

        val isMetric: Boolean
            get() = this == Bar

        companion object {
            fun fromFitUnit(unit: PressureMeasure): PressureUnit {
                // Reverse lookup; Unknown's null fitUnit never equals the given unit, so any
                // unmatched FIT unit falls back to Unknown.
                return PressureUnit.values().firstOrNull { it.fitUnit == unit } ?: Unknown
            }
        }
    }

    class GasModeSerializer : NullableEnumSerializer<GasMode>(GasMode.serializer())

    @Suppress("SpellCheckingInspection")
    @Serializable
    enum class GasMode : IGenericListItem {
        @SerialName("INVALID")
        Invalid,
        @SerialName("OPEN_CIRCUIT")
        OpenCircuit,
        @SerialName("CLOSED_CIRC_DILUENT")
        ClosedCircuitDiluent;

        override fun getName(context: Context): String {
            return when (this) {
                // Invalid returns a fixed literal rather than a localized resource.
                Invalid -> "_Invalid"
                OpenCircuit -> context.getString(R.string.LBLOpenCircuit)
                ClosedCircuitDiluent -> context.getString(R.string.LBLClosedCircuitDiluent)
            }
        }

        val fitType: DiveGasMode
            get() {
                return when (this) {
                    Invalid -> DiveGasMode.INVALID
                    OpenCircuit -> DiveGasMode.OPEN_CIRCUIT
                    ClosedCircuitDiluent -> DiveGasMode.CLOSED_CIRCUIT_DILUENT
                }
            }

        companion object {
            fun fromFitType(fitType: DiveGasMode): GasMode {
                // first throws NoSuchElementException if no entry maps to the given FIT mode,
                // unlike PressureUnit.fromFitUnit, which falls back to a default.
                return GasMode.values().first { it.fitType == fitType }
            }
        }
    }

    class GasStatusSerializer : NullableEnumSerializer<GasStatus>(GasStatus.serializer())

    @Serializable
    enum class GasStatus : IGenericListItem {
        @SerialName("DILUENT")
        Diluent,
        @SerialName("BOTTOM_GAS")
        BottomGas,
        @SerialName("DECO_ENABLED")
        DecoEnabled,
        @SerialName("BACKUP_ONLY")
        BackupOnly,
        @SerialName("DISABLED")
        Disabled;

        override fun getName(context: Context): String {
            return when (this) {
                BottomGas -> context.getString(R.string.LBLBottomGas)
                Diluent -> context.getString(R.string.LBLDiluent)
                DecoEnabled -> context.getString(R.string.LBLDecoEnabled)
                BackupOnly -> context.getString(R.string.LBLBackupOnly)
                Disabled -> "_Disabled"
            }
        }

        companion object {
            /**
             * Gas index 0 takes priority over the status value: Diluent on a CCR dive and
             * BottomGas otherwise. Other indices use the status code, e.g. index 2 with status 1
             * gives DecoEnabled and status 2 gives BackupOnly. Any other case returns null, so
             * Disabled is never produced here.
             */
            fun fromFitStatus(gasIndex: Int?, gasStatus: Int?, diveType: DiveType?): GasStatus? {
                return when {
                    diveType == DiveType.CCR && gasIndex == 0 -> Diluent
                    gasIndex == 0 -> BottomGas
                    gasStatus == 1 -> DecoEnabled
                    gasStatus == 2 -> BackupOnly
                    else -> null
                }
            }
        }
    }

    class SacRateUnitSerializer : NullableEnumSerializer<SacRateUnit>(SacRateUnit.serializer())

    @Serializable
    enum class SacRateUnit {
        @SerialName("PSI_PER_MIN")
        PsiPerMin,
        @SerialName("BAR_PER_MIN")
        BarPerMin;

        val isMetric: Boolean
            get() = this == BarPerMin
    }

    class TankSizeUnitSerializer : NullableEnumSerializer<TankSizeUnit>(TankSizeUnit.serializer())

    @Serializable
    enum class TankSizeUnit {
        @SerialName("CUBIC_FEET")
        CubicFeet,
        @SerialName("LITER")
        Liter;

        val isMetric: Boolean
            get() = this == Liter
    }

    class TankTypeSerializer : NullableEnumSerializer<TankType>(TankType.serializer())

    @Serializable
    enum class TankType : IGenericListItem {
        @SerialName("STEEL")
        Steel,
        @SerialName("ALUMINUM")
        Aluminum,
        @SerialName("OTHER")
        Other;

        /**
         * Returns only a number for the chosen system, e.g. Aluminum gives 80 when not metric and
         * 12 when metric. tankSizeUnit is not touched, so the caller has to set the matching unit.
         */
        fun getDefaultTankSize(isMetric: Boolean): Float {
            return when (this) {
                Steel -> if (isMetric) 12F else 72F
                Aluminum -> if (isMetric) 12F else 80F
                Other -> if (isMetric) 11F else 19F
            }
        }

        /**
         * Every TankType maps to a localized resource label, with no fixed literals as in GasMode
         * and GasStatus.
         */
        override fun getName(context: Context): String {
            return when (this) {
                Steel -> context.getString(R.string.LBLSteel)
                Aluminum -> context.getString(R.string.LBLAluminum)
                Other -> context.getString(R.string.LBLOther)
            }
        }
    }
}
