/*
 * Builds a locale-aware three-part version string from modem, protocol and messaging numbers
 * supplied by implementers. Both formatted properties go through formatRenriLioVersion; the
 * no-messaging variant passes zero for messaging, so its last part is always "0".
 */
package com.garmin.android.apps.dive.network.tsb.dto

import java.text.DecimalFormatSymbols
import java.text.NumberFormat

interface RenriLioVersionable {

  val renriLioProtocolVersion: Int?

  val renriLioModemVersion: Int?

  val renriLioMessagingVersion: Int?

  val renriLioVersionFormatted: String?
    get() = formatRenriLioVersion(renriLioModemVersion, renriLioProtocolVersion, renriLioMessagingVersion)

  val renriLioVersionNoMessagingFormatted: String?
    get() = formatRenriLioVersion(renriLioModemVersion, renriLioProtocolVersion, 0)

  fun formatRenriLioVersion(
    modemVersion: Int?,
    protocolVersion: Int?,
    messagingVersion: Int?
  ): String? {
    // Missing modem or protocol numbers mean no version can be shown.
    if (modemVersion == null || protocolVersion == null) {
      return null
    }

    // All three numbers at zero count as no version; a null messaging number does not match here
    // and is printed as 0 below.
    if (modemVersion == 0 &&
      protocolVersion == 0 &&
      messagingVersion != null &&
      messagingVersion == 0
    ) {
      return null
    }

    val numberFormat = NumberFormat.getIntegerInstance()
    val decimalSeparator = DecimalFormatSymbols.getInstance().decimalSeparator
    // Modem 3, protocol 12, messaging 5 gives "3.12.5" where the separator is a dot and "3,12,5"
    // where it is a comma.
    return numberFormat.format(modemVersion) +
      "${decimalSeparator}${numberFormat.format(protocolVersion)}" +
      decimalSeparator +
      numberFormat.format(messagingVersion ?: 0)
  }
}
