package com.garmin.android.apps.dive.network.tsb.dto

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Locale

// The S1 device screens show a transmitter's version as modem.protocol.messaging; an unknown part hides it.
class RenriLioVersionableTest {

    private val saved = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(saved)

    private fun version(modem: Int?, protocol: Int?, messaging: Int?) = object : RenriLioVersionable {
        override val renriLioProtocolVersion = protocol
        override val renriLioModemVersion = modem
        override val renriLioMessagingVersion = messaging
    }

    @Test
    fun theVersionIsShownWhenItsPartsAreKnown() {
        Locale.setDefault(Locale.US)
        assertEquals("3.1.2", version(3, 1, 2).renriLioVersionFormatted)
        assertEquals("3.1.0", version(3, 1, 2).renriLioVersionNoMessagingFormatted)
        assertNull(version(null, 1, 2).renriLioVersionFormatted)
        assertNull(version(0, 0, 0).renriLioVersionFormatted)
        assertNull(version(0, 0, 7).renriLioVersionNoMessagingFormatted)
    }
}
