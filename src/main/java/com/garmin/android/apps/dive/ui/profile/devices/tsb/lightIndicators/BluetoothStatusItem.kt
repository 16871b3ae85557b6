/*
 * Describes the two pairing-mode states of the transfer light for the light-indicator screen. Each
 * constant resolves its title, summary and accessibility text from string resources through a
 * Context, and builds a three-segment light pattern during composition. Every lookup branches on
 * the constant with an exhaustive when, so adding a constant forces each member to handle it. Both
 * states report isExpanded as true.
 */
package com.garmin.android.apps.dive.ui.profile.devices.tsb.lightIndicators

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.garmin.android.apps.dive.R
import theme.AppTheme

enum class BluetoothStatusItem : IndicatorGroup {
    PairingModeOn,
    PairingModeOff;

    override fun getTitle(context: Context): String =
        when (this) {
            PairingModeOn -> context.getString(R.string.bluetooth_pairing_mode_on)
            PairingModeOff -> context.getString(R.string.bluetooth_pairing_mode_off)
        }

    override fun getSummary(context: Context): String =
        when (this) {
            PairingModeOn -> context.getString(R.string.transfer_light_bluetooth_summary_pairing_mode)
            PairingModeOff -> context.getString(R.string.transfer_light_bluetooth_summary_pairing_mode_off)
        }

    /**
     * This is stored once per constant, so every Bluetooth state reports true. Unlike
     * PowerStatusItem, the value is not decided per state.
     */
    override val isExpanded: Boolean = true

    /**
     * The getter is composable because colorResource reads resources from the current composition,
     * so it can only be read from composable code. Each read builds a new list.
     */
    override val graphicBuilderContents: List<LightIndicatorSegment>
        @Composable
        get() {
            return when (this) {
                // Primary, secondary, primary gives a symmetric pattern whose ids run from 0 to 2
                // in list order.
                PairingModeOn -> buildList {
                    add(
                        LightIndicatorSegment(
                            color = AppTheme.colors.primary,
                            id = 0
                        )
                    )
                    add(
                        LightIndicatorSegment(
                            color = AppTheme.colors.secondary,
                            id = 1
                        )
                    )
                    add(
                        LightIndicatorSegment(
                            color = AppTheme.colors.primary,
                            id = 2
                        )
                    )
                }

                // This has the same layout as PairingModeOn, but the outer two segments use a
                // resource color instead of primary. The middle segment stays secondary in both
                // states.
                PairingModeOff -> buildList {
                    add(
                        LightIndicatorSegment(
                            color = colorResource(id = R.color.color_cai29a),
                            id = 0
                        )
                    )
                    add(
                        LightIndicatorSegment(
                            color = AppTheme.colors.secondary,
                            id = 1
                        )
                    )
                    add(
                        LightIndicatorSegment(
                            color = colorResource(id = R.color.color_cai29a),
                            id = 2
                        )
                    )
                }
            }
        }

    /**
     * Both states return text, so this never yields null despite the nullable return type.
     */
    override fun getContentDescription(context: Context): String? =
        when (this) {
            PairingModeOn -> context.getString(
                R.string.cd_transfer_light_status_bluetooth_summary_pairing_mode
            )

            PairingModeOff -> context.getString(
                R.string.cd_transfer_light_status_bluetooth_summary_pairing_mode_off
            )
        }
}
