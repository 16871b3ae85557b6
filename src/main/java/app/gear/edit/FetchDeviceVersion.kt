/*
 * Reports whether AirIntegrationChecker finds air integration for the gear's deviceVersionPk.
 */
package app.gear.edit

import app.dive.util3.AirIntegrationChecker
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear

suspend fun fetchDeviceVersion(gear: Gear): Boolean = AirIntegrationChecker.hasAirIntegrationCapability(gear.deviceVersionPk)
