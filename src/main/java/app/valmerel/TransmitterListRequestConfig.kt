/*
 * A serializable request setting that holds an optional minimum software version string.
 */
package app.valmerel

import kotlinx.serialization.Serializable

@Serializable
data class TransmitterListRequestConfig(val minSoftwareVersion: String?)
