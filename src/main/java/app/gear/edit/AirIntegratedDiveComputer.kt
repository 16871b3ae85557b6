/*
 * Gear edit toggle item holding air integration and a detection flag.
 */
package app.gear.edit

data class AirIntegratedDiveComputer(val airIntegrated: Boolean?, val isDetectingAirIntegration: Boolean): EditGearItem()
