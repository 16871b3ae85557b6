/*
 * Collects the controller's connectivity status and passes each value to a SwitchCollector built
 * from both arguments; the call suspends for as long as collection runs.
 */
package app.adapters

import certifications.ui.SwitchCollector
import app.controls.SwitchController
import app.display.OrientationChangeHandler

suspend fun collectDeviceList(controller: SwitchController, orientationChangeHandler: OrientationChangeHandler) {
    controller.connectivity.status.collect(SwitchCollector(controller, orientationChangeHandler))
}
