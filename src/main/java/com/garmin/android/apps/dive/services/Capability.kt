package com.garmin.android.apps.dive.services

/**
 * Device capabilities; each value is the bit index of the capability in a device's capability bit set.
 */
enum class Capability(private val value: Int) {
    ConnectMobileFitLink(0),
    Sync(3),
    DeviceInitiatesSync(4),
    HostInitiatedSyncRequests(5),
    Gncs(6),
    AdvancedMusicControls(7),
    FindMyPhone(8),
    VelnoZa(9),
    JaldaRenHttp(10),
    DeltaSoftwareUpdate(20),
    WeatherConditions(26),
    WeatherAlerts(27),
    GpsEphemerisDownload(28),
    InstantInput(34),
    CalendarEvents(49),
    WifiSetup(50),
    SmsNotifications(51),
    BasicMusicControls(52),
    AudioContentProvider(62),
    CurrentTimeRequest(71),
    DeviceMessages(74),
    OauthRequest(77),
    EventSharing(81),
    WelnoNix(92),
    ;

    fun getValue(): Int = value

    /**
     * Returns false for a null bit set. Bits are counted from the least significant bit of byte 0.
     */
    fun isSupported(bitSet: ByteArray?): Boolean {
        if (bitSet == null) {
            return false
        }

        // Worked example: WelnoNix(92) reads byte 11 with mask 1 shl 4 = 16.
        val byteIndex = (value / 8)
        val bitMaskValue = (1 shl (value % 8)).toByte()
        // A bit set shorter than byteIndex + 1 bytes reports the capability as unsupported.
        val byteAtIndex = if (bitSet.size > byteIndex) bitSet[byteIndex].toInt() else 0

        val bandedBit = byteAtIndex and bitMaskValue.toInt()
        // The comparison is done on bytes, so bit 7 also works. For example, mask 0x80 is -128,
        // and sign extension on both sides keeps the match.
        return bandedBit.toByte() == bitMaskValue;
    }
}
