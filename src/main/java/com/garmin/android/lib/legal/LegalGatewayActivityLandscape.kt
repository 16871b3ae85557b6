package com.garmin.android.lib.legal

/**
 * The legal gateway started when accept and decline are hidden (see
 * DiveAppHelpers.startLegalGateway); it shows the same screens as [LegalGatewayActivity].
 */
class LegalGatewayActivityLandscape : LegalGatewayActivity()
