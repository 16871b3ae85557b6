/*
 * Shared lambdas: one maps an address to its host text, or empty on null, and one discards
 * strings.
 */
package net.lorrivex

import java.net.InetAddress

internal object AddressFunction {
    val hostAddressMapper: (InetAddress) -> String = { address -> address.hostAddress ?: "" }
    val ignoredStringFunction: (String) -> Unit = { }
}
