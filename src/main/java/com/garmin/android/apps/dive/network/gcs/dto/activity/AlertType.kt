/*
 * Defines the dive events and alerts that can appear in a dive log, decoded either from server
 * names through the SerialName values or from numeric FIT alert codes through fromFitAlertNumber.
 * Each value then answers every display question the app asks: its category, its color and icon,
 * its short label, its sort position and its sentence for the events table. onlyShowOnEventsPage
 * and getString follow sortOrder, so thirteen values with a sort position are the ones shown
 * outside the Events section. The when blocks in alertCategory, getAlertTableString, getColorRes
 * and getDrawableRes have no else branch, so a new value must be added to each of them before the
 * code compiles again.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import android.icu.text.MessageFormat
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.util.data.MeasurementSystem
import com.garmin.fit.ApneaDiscipline
import java.text.NumberFormat
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.garmin.android.apps.dive.util.data.Measurements

/**
 * The SerialName strings are the wire names, while the Kotlin constant names are only used in
 * code. Renaming a constant keeps the format, but editing a SerialName changes which server value
 * decodes to it.
 */
@Serializable
enum class AlertType {
    @SerialName("PO2_CRIT_HIGH")
    PO2High,
    @SerialName("PO2_CRIT_LOW")
    PO2Low,
    @SerialName("CNS_CRITICAL")
    CNSCritical,
    @SerialName("OTU_CRITICAL")
    OTUCritical,

    @SerialName("SETPOINT_AUTO_LOW")
    SetpointAutoLow,
    @SerialName("SETPOINT_AUTO_HIGH")
    SetpointAutoHigh,
    @SerialName("SETPOINT_MANUAL_LOW")
    SetpointManualLow,
    @SerialName("SETPOINT_MANUAL_HIGH")
    SetpointManualHigh,
    @SerialName("SWITCH_OPEN_CIRC")
    SwitchOpenCircuit,
    @SerialName("SWITCH_CLOSED_CIRC")
    SwitchClosedCircuit,

    @SerialName("DEPTH_ALERT")
    DepthAlert,
    @SerialName("TIME_ALERT")
    TimeAlert,
    @SerialName("APNEA_TARGET_DEPTH")
    TargetDepth,
    @SerialName("ASCENT_CRITICAL")
    AscRateCritical,
    @SerialName("DECO_CEILING_BROKEN")
    DecoCeilingBroken,
    @SerialName("TANK_PRESSURE_CRITICAL")
    TankCritical,
    @SerialName("TANK_BATTERY_LOW")
    TankBatteryLow,
    @SerialName("BATTERY_CRITICAL")
    BatteryCritical,
    @SerialName("PO2_CCR_DIL_LOW")
    Po2CCRDiluentLow,
    @SerialName("CCR_DILUENT_HIGH")
    Po2CCRDiluentHigh,
    @SerialName("CNS_WARNING")
    CnsWarning,
    @SerialName("OTU_WARNING")
    OtuWarning,
    @SerialName("NDL_REACHED")
    NdlBreached,
    @SerialName("TANK_PRESSURE_RESERVE")
    TankReserve,
    @SerialName("SAFETY_STOP_BROKEN")
    SafetyStopBroken,
    @SerialName("BATTERY_LOW")
    BatteryLow,
    @SerialName("DIVE_GAS_SWITCHED")
    GasSwitch,
    @SerialName("SOS_SENT")
    SosSent,
    @SerialName("SOS_RECEIVED")
    SosReceived,
    @SerialName("CCR_BAILOUT")
    CcrBailout,
    @SerialName("MAX_DEPTH")
    MaxDepth,
    @SerialName("MIN_TEMP")
    MinTemp,
    @SerialName("SAFETY_STOP_STARTED")
    SafetyStopStarted,
    @SerialName("CONSERVATISM_SETTING_CHANGED")
    ConservatismChanged,
    @SerialName("DIVE_BOOKMARK")
    Bookmark,
    @SerialName("DECO_COMPLETE")
    DecoCleared,
    @SerialName("DECO_STOP_CLEARED")
    DecoStopCleared,
    @SerialName("SAFETY_STOP_COMPLETE")
    SafetyStopCleared,
    @SerialName("MESSAGE_RECEIVED")
    MessageReceived,
    @SerialName("MESSAGE_SENT")
    MessageSent,

    @SerialName("CCR_HIGH_SP_SETTING_CHANGED")
    SetpointHighSettingChanged,

    @SerialName("CCR_LOW_SP_SETTING_CHANGED")
    SetpointLowSettingChanged,

    @SerialName("DIVES")
    Dives,

    @SerialName("APNEA_DISCIPLINE_SETTING_CHANGED")
    ChangedApneaDiscipline,
    @SerialName("APNEA_NEUT_BUOYANCY")
    NeutralBuoyancy,
    @SerialName("APNEA_HIGH_SPEED")
    HighSpeed,
    @SerialName("APNEA_LOW_SPEED")
    LowSpeed,
    @SerialName("SURFACE_TIME")
    SurfaceTime;

    /**
     * Puts every value into one of four groups: Alerts, GasSwitches, DiveInfo or Messages. Because
     * there is no else branch, a new value fails to compile until it is placed in a group here.
     */
    fun alertCategory(): EventCategory =
        when (this) {
            PO2High,
            PO2Low,
            CNSCritical,
            OTUCritical,
            SwitchOpenCircuit,
            SwitchClosedCircuit,
            TimeAlert,
            DepthAlert,
            TargetDepth,
            AscRateCritical,
            DecoCeilingBroken,
            TankCritical,
            TankBatteryLow,
            BatteryCritical,
            Po2CCRDiluentLow,
            Po2CCRDiluentHigh,
            CnsWarning,
            OtuWarning,
            NdlBreached,
            TankReserve,
            SafetyStopBroken,
            BatteryLow,
            NeutralBuoyancy,
            HighSpeed,
            LowSpeed,
            SurfaceTime -> EventCategory.Alerts

            // Setpoint changes and gas switches are grouped together, even though
            // SwitchOpenCircuit and SwitchClosedCircuit sit under Alerts above.
            SetpointAutoLow,
            SetpointAutoHigh,
            SetpointManualLow,
            SetpointManualHigh,
            GasSwitch -> EventCategory.GasSwitches

            CcrBailout,
            SosSent,
            SosReceived,
            MaxDepth,
            MinTemp,
            SafetyStopStarted,
            ConservatismChanged,
            Bookmark,
            DecoCleared,
            DecoStopCleared,
            SafetyStopCleared,
            SetpointHighSettingChanged,
            SetpointLowSettingChanged,
            Dives,
            ChangedApneaDiscipline -> EventCategory.DiveInfo

            MessageReceived,
            MessageSent -> EventCategory.Messages
        }

    /**
     * Some alerts are only displayed on specific sections of the app
     * @return true if this alert should only be displayed on the Events section
     */
    fun onlyShowOnEventsPage(): Boolean {
        // sortOrder is non-null for exactly PO2High, PO2Low, CNSCritical, OTUCritical, the four
        // setpoint values, the two circuit switches, TimeAlert, DepthAlert and TargetDepth. Every
        // other value returns true here, and giving a value a sort position moves it out of the
        // Events-only set.
        return this.sortOrder() == null
    }

    /**
     * Builds the sentence for one event row. The meaning of additionalDataString depends on the
     * type: a setpoint value, an ANT channel id for tank alerts, a gas index for GasSwitch, a
     * metric temperature for MinTemp, a dive number for Dives, a discipline code for
     * ChangedApneaDiscipline, or the message text. additionalDataString2 carries the second
     * gradient value or the message sender. diveDetail is read only to resolve gas and tank names.
     * The result is null when the GasSwitch or ChangedApneaDiscipline lookups find nothing.
     */
    fun getAlertTableString(context: Context, additionalDataString: String?, additionalDataString2: String?, diveDetail: DiveDetail?): String? {
        return when (this) {
            PO2High -> context.getString(R.string.csv_table_po2_high)
            PO2Low -> context.getString(R.string.csv_table_po2_low)
            CNSCritical -> context.getString(R.string.cns_crit)
            OTUCritical -> context.getString(R.string.otu_crit)
            SetpointAutoLow -> context.getString(R.string.alert_auto_setpoint_low, additionalDataString)
            SetpointAutoHigh -> context.getString(R.string.alert_auto_setpoint_high, additionalDataString)
            SetpointManualLow -> context.getString(R.string.alert_manual_setpoint_low,additionalDataString)
            SetpointManualHigh -> context.getString(R.string.alert_manual_setpoint_high,additionalDataString)
            // A switch to open circuit and a CCR bailout produce the same bailout text.
            SwitchOpenCircuit, CcrBailout -> context.getString(R.string.csv_table_bailout)
            SwitchClosedCircuit -> context.getString(R.string.csv_table_return_to_op_loop)
            TimeAlert -> context.getString(R.string.time_alert_triggered)
            DepthAlert -> context.getString(R.string.depth_alert_triggered)
            TargetDepth -> context.getString(R.string.target_depth_triggered)
            AscRateCritical -> context.getString(R.string.csv_table_crit_asc_rate)
            DecoCeilingBroken -> context.getString(R.string.deco_ceiling_broken)
            // The channel id is replaced with the matching tank sensor's name when one is found;
            // otherwise the raw id is shown.
            TankCritical -> context.getString(R.string.tank_pressure_critical_at, getTransmitterName(additionalDataString, diveDetail))
            TankBatteryLow -> {
                // A null id means no transmitter is identified, so the generic text without an
                // "at" argument is used.
                if (additionalDataString == null) {
                    context.getString(R.string.tank_battery_low)
                } else {
                    context.getString(R.string.tank_battery_low_at, getTransmitterName(additionalDataString, diveDetail))
                }
            }
            BatteryCritical -> context.getString(R.string.csv_table_device_batt_crit)
            Po2CCRDiluentLow -> context.getString(R.string.csv_table_fo2_warn)
            Po2CCRDiluentHigh -> context.getString(R.string.csv_table_fo2_crit)
            CnsWarning -> context.getString(R.string.cns_warn)
            // The threshold 250 is formatted with the default locale's integer format instead of
            // being embedded as a literal digit string.
            OtuWarning -> context.getString(R.string.otu_warn, NumberFormat.getIntegerInstance().format(250L))
            NdlBreached -> context.getString(R.string.csv_table_no_deco_limit)
            TankReserve -> context.getString(R.string.tank_pressure_reserve_at, getTransmitterName(additionalDataString, diveDetail))
            SafetyStopBroken -> context.getString(R.string.safety_stop_broken)
            BatteryLow -> context.getString(R.string.battery_low)
            GasSwitch -> {
                // The extra data is a zero-based index into the dive's gas list: "1" picks the
                // second gas. A non-numeric value, an index out of range or a missing diveDetail
                // all make the whole branch null. The gas type is derived from its helium and
                // oxygen percentages, and its name is resolved with DiveApp.appContext.
                additionalDataString?.toIntOrNull()?.let { gasIndex ->
                    diveDetail?.equipment?.gases?.getOrNull(gasIndex)?.let { gas ->
                        Gas.gasTypeFromPercents(
                            gas.percentHelium,
                            gas.percentOxygen
                        ).getName(DiveApp.appContext).let {
                            context.getString(R.string.switch_to_gas_trace, it)
                        }
                    }
                }
            }
            SosSent -> context.getString(R.string.csv_table_sos_sent)
            SosReceived -> context.getString(R.string.sos_received)
            MaxDepth -> context.getString(R.string.new_max_depth)
            MinTemp -> context.getString(
                R.string.safety_stop_aborted_min_temp,
                additionalDataString?.toDouble()?.let {
                    Measurements.TemperatureMeasurement(it, MeasurementSystem.Metric).toPreferredSystem().formatWithRate(
                        context = context
                    )
                } ?: context.getString(R.string.unknown_label)
            )
            SafetyStopStarted -> context.getString(R.string.safety_stop_started_events_alert)
            // The two values are joined through the gradient template, for example "30" and "70",
            // and the result is then inserted into the conservatism sentence.
            ConservatismChanged -> context.getString(R.string.csv_table_event_conservatism_changed, context.getString(R.string.gradient, additionalDataString, additionalDataString2))
            Bookmark -> context.getString(R.string.marker_diveevent_cat_diveBookmark)
            DecoCleared -> context.getString(R.string.csv_table_deco_clear)
            DecoStopCleared -> context.getString(R.string.csv_table_deco_stop_cleared)
            SafetyStopCleared -> context.getString(R.string.csv_table_safety_stop_cleared)
            MessageReceived -> {
                // When no sender is supplied, the message is attributed to the self label.
                val sender = additionalDataString2 ?: context.getString(R.string.self_label)
                context.getString(R.string.message_received_from, sender, additionalDataString)
            }
            MessageSent -> {
                // Sent messages reuse the "received from" template, with "everyone" in the sender
                // slot.
                val recipient = context.getString(R.string.everyone)
                context.getString(R.string.message_received_from, recipient, additionalDataString)
            }
            SetpointHighSettingChanged -> context.getString(R.string.csv_table_event_setpoint_high, additionalDataString)
            SetpointLowSettingChanged -> context.getString(R.string.csv_table_event_setpoint_low, additionalDataString)
            Dives -> {
                // The dive number is rendered as an ordinal using ICU's default-locale rules, so
                // "3" becomes "3rd" in English before it is inserted into the dive-number
                // sentence.
                val season = additionalDataString?.toInt()
                val dives = MessageFormat(
                    "{0,ordinal}", (Locale.getDefault())
                ).format(
                    arrayOf(season)
                )
                context.getString(R.string.csv_table_other_event_number_of_dive, dives)
            }
            ChangedApneaDiscipline -> {
                // The extra data is matched against the string form of each discipline's b(). If
                // no entry matches, or the mapped free-dive type has no display name, the result
                // is null.
                ApneaDiscipline.entries.firstOrNull {
                    "${it.b()}" == additionalDataString
                }?.let {
                    FreeDiveTypeUtil.fromFitApneaDiscipline(it)
                }?.displayName(context)?.let {
                    context.getString(R.string.apnea_mode_edit_alert, it)
                }
            }
            NeutralBuoyancy -> context.getString(R.string.neutral_buoyancy_dialog_title)
            HighSpeed -> context.getString(R.string.high_speed_title)
            LowSpeed -> context.getString(R.string.low_speed_title)
            SurfaceTime -> context.getString(R.string.apnea_surface_alert_title)
        }
    }

    /**
     * Resolves an ANT channel id to a tank sensor name by comparing the string form of each
     * sensor's antChannelId. If the id is null, the result is null. If no sensor matches, or the
     * match has no name, the id itself is returned.
     */
    private fun getTransmitterName(antId: String?, diveDetail: DiveDetail?): String? {
        return antId?.let { id ->
            diveDetail?.sortedTankSensors?.find {
                it.antChannelId.toString() == id
            }?.name
        } ?: antId
    }

    /**
     * hasOverlay changes the shade only for the PO2/CNS/OTU, setpoint/circuit and time/depth
     * groups. Every other group returns one fixed color whatever the flag is.
     */
    fun getColorRes(hasOverlay: Boolean): Int {
        return when (this) {
            PO2High,
            PO2Low,
            CNSCritical,
            OTUCritical -> {
                if (hasOverlay) R.color.red_50 else R.color.red_30
            }
            SetpointAutoLow,
            SetpointAutoHigh,
            SetpointManualLow,
            SetpointManualHigh,
            SwitchOpenCircuit,
            SwitchClosedCircuit -> {
                if (hasOverlay) R.color.orange_40 else R.color.orange_10
            }
            TimeAlert,
            DepthAlert,
            TargetDepth -> {
                if (hasOverlay) R.color.yellow_50 else R.color.yellow_30
            }
            SosSent,
            SosReceived,
            CcrBailout,
            AscRateCritical,
            DecoCeilingBroken,
            TankCritical,
            TankBatteryLow,
            BatteryCritical -> {
                R.color.red_20
            }
            GasSwitch,
            Po2CCRDiluentLow,
            Po2CCRDiluentHigh,
            CnsWarning,
            OtuWarning,
            NdlBreached,
            TankReserve,
            SafetyStopBroken,
            BatteryLow -> {
                R.color.orange_30
            }
            DecoCleared,
            DecoStopCleared,
            SafetyStopCleared -> {
                R.color.green_20
            }
            Bookmark,
            MaxDepth,
            MinTemp,
            SafetyStopStarted,
            ConservatismChanged,
            MessageReceived,
            MessageSent,
            SetpointHighSettingChanged,
            SetpointLowSettingChanged,
            Dives,
            ChangedApneaDiscipline,
            NeutralBuoyancy,
            HighSpeed,
            LowSpeed,
            SurfaceTime -> {
                R.color.grey_20
            }
        }
    }

    /**
     * Returns one icon per value, with no else branch. Several unrelated events share an icon,
     * such as DepthAlert, TargetDepth and MaxDepth.
     */
    fun getDrawableRes(): Int {
        return when (this) {
            Bookmark -> R.drawable.ic_bookmark_new_24dp
            PO2High,
            PO2Low,
            CNSCritical,
            OTUCritical,
            AscRateCritical,
            DecoCeilingBroken,
            Po2CCRDiluentLow,
            Po2CCRDiluentHigh,
            CnsWarning,
            OtuWarning,
            NdlBreached -> {
                R.drawable.ic_charts_alert
            }
            SetpointAutoLow,
            SetpointAutoHigh,
            SetpointManualLow,
            SetpointManualHigh,
            SwitchOpenCircuit,
            SwitchClosedCircuit -> {
                R.drawable.ic_alert_setpoint_new_24_dp
            }
            TimeAlert -> {
                R.drawable.ic_alert_time_24dp
            }
            DepthAlert,
            TargetDepth,
            MaxDepth -> {
                R.drawable.ic_depth_new_24dp
            }
            SetpointHighSettingChanged,
            SetpointLowSettingChanged,
            CcrBailout -> {
                R.drawable.ic_alert_bailout_new_24dp
            }
            TankCritical,
            TankReserve,
            GasSwitch -> {
                R.drawable.ic_gas_type_new_24dp
            }
            TankBatteryLow,
            BatteryCritical-> {
                R.drawable.ic_alert_battery_new_24dp
            }
            BatteryLow -> {
                R.drawable.ic_battery_low_24dp
            }
            SafetyStopBroken,
            SafetyStopStarted,
            DecoCleared,
            DecoStopCleared,
            SafetyStopCleared -> {
                R.drawable.ic_deco_stop_new_24dp
            }
            SosSent,
            SosReceived -> {
                R.drawable.ic_sos_new_24dp
            }
            MinTemp -> R.drawable.ic_min_temp_event_24dp
            ConservatismChanged -> R.drawable.ic_conservatism_new_24dp
            MessageReceived,
            MessageSent -> {
                R.drawable.ic_message_new_24dp
            }
            Dives,
            ChangedApneaDiscipline -> {
                R.drawable.ic_calendar_new_24dp
            }
            NeutralBuoyancy -> R.drawable.ic_alert_neutral_buoyancy_24dp
            LowSpeed,
            HighSpeed -> R.drawable.ic_alert_speed_24dp
            SurfaceTime -> R.drawable.ic_surface_time_new_24dp
        }
    }

    /**
     * Returns a short label only for the thirteen values that have a sort order, and null for all
     * others. The low and high variants of the auto and manual setpoints share a label, so the
     * direction is not part of the text.
     */
    fun getString(context: Context): String? {
        return when (this) {
            PO2High -> context.getString(R.string.po2_high)
            PO2Low -> context.getString(R.string.po2_low)
            CNSCritical -> context.getString(R.string.cns_crit)
            OTUCritical -> context.getString(R.string.otu_crit)
            SetpointAutoLow,
            SetpointAutoHigh -> context.getString(R.string.setpoint_auto)
            SetpointManualLow,
            SetpointManualHigh -> context.getString(R.string.setpoint_manual)
            SwitchOpenCircuit -> context.getString(R.string.switch_to_oc)
            SwitchClosedCircuit -> context.getString(R.string.switch_to_ccr)
            TimeAlert -> context.getString(R.string.time_alert)
            DepthAlert -> context.getString(R.string.depth_alert)
            TargetDepth -> context.getString(R.string.target_depth_alert)
            else -> null
        }
    }

    /**
     * Lower numbers sort first, so TargetDepth (1), DepthAlert (2) and TimeAlert (3) come before
     * the PO2 and toxicity alerts (4–7) and the setpoint and circuit changes (8–13). A null value
     * here is what marks a value as Events-page only in onlyShowOnEventsPage.
     */
    fun sortOrder(): Int? {
        return when (this) {
            // Alerts
            PO2High -> 4
            PO2Low -> 5
            CNSCritical -> 6
            OTUCritical -> 7
            // Gas Switches
            SetpointAutoLow -> 8
            SetpointAutoHigh -> 9
            SetpointManualLow -> 10
            SetpointManualHigh -> 11
            SwitchOpenCircuit -> 12
            SwitchClosedCircuit -> 13
            //Events
            TimeAlert -> 3
            DepthAlert -> 2
            TargetDepth -> 1
            else -> null
        }
    }

    companion object {
        /**
         * Converts a FIT alert number to a value. Unlisted numbers return null, including the gaps
         * 1–4, 18, 19, 23, 28, 31 and 41 and anything above 45. TankCritical, TankReserve,
         * GasSwitch, the SOS and message values, CcrBailout, MaxDepth, MinTemp, Bookmark and Dives
         * have no number in this table.
         */
        fun fromFitAlertNumber(number: Int): AlertType? {
            return when (number) {
                0 -> NdlBreached
                5 -> PO2High
                6 -> PO2Low
                7 -> TimeAlert
                8 -> DepthAlert
                9 -> DecoCeilingBroken
                10 -> DecoCleared
                11 -> SafetyStopBroken
                12 -> SafetyStopCleared
                13 -> CnsWarning
                14 -> CNSCritical
                15 -> OtuWarning
                16 -> OTUCritical
                17 -> AscRateCritical
                20 -> BatteryLow
                21 -> BatteryCritical
                22 -> SafetyStopStarted
                24 -> SetpointAutoLow
                25 -> SetpointAutoHigh
                26 -> SetpointManualLow
                27 -> SetpointManualHigh
                29 -> SwitchOpenCircuit
                30 -> SwitchClosedCircuit
                32 -> TankBatteryLow
                33 -> Po2CCRDiluentLow
                34 -> DecoStopCleared
                35 -> NeutralBuoyancy
                36 -> TargetDepth
                37 -> SurfaceTime
                38 -> HighSpeed
                39 -> LowSpeed
                40 -> ConservatismChanged
                42 -> SetpointHighSettingChanged
                43 -> SetpointLowSettingChanged
                44 -> ChangedApneaDiscipline
                45 -> Po2CCRDiluentHigh
                else -> null
            }
        }
    }
}
