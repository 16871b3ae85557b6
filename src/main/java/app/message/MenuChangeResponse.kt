/*
 * Immutable menu-change reply with an end-instantiation flag and an optional information message;
 * its companion holds one LogConfigurator and one RtsLogger shared by all instances.
 */
package app.message

import app.accessibility.RtsLogger
import app.information.InformationMessageOptions
import app.logging.LogConfigurator

data class MenuChangeResponse(
    val shouldEndInstantiation: Boolean,
    val informationMessage: InformationMessageOptions?) {
    companion object {
        val pool = LogConfigurator(20)
        val tag = RtsLogger("MenuChangeResponse")
    }
}
