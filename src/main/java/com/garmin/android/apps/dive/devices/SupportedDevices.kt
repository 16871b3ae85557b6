package com.garmin.android.apps.dive.devices

/**
 * Each model maps to one part number and one family. Part numbers do not follow declaration order;
 * for example, Leviathan's falls between Nessie's and NessieAPAC's.
 */
/**
 * The code names the models below S1 but the tree holds none of their part numbers; this one
 * matches no device, so they are never found by number.
 */
private const val UNKNOWN_PART_NUMBER = -1

enum class SupportedDevices(val partNumber: Int, val family: DeviceFamily) {
    Mk1(2859, DeviceFamily.DiveComputer),
    Mk1APAC(2991, DeviceFamily.DiveComputer),
    Mk2i(3258, DeviceFamily.DiveComputer),
    Mk2iAPAC(3702, DeviceFamily.DiveComputer),
    Mk2s(3542, DeviceFamily.DiveComputer),
    Mk2sAPAC(3930, DeviceFamily.DiveComputer),
    G1(4005, DeviceFamily.DiveComputer),
    G1APAC(4132, DeviceFamily.DiveComputer),
    Nessie(4222, DeviceFamily.DiveComputer),
    NessieAPAC(4224, DeviceFamily.DiveComputer),
    Leviathan(4223, DeviceFamily.DiveComputer),
    LeviathanAPAC(4225, DeviceFamily.DiveComputer),
    Spinner(4442, DeviceFamily.Sensor),
    /** The surface buoy. */
    S1(3852, DeviceFamily.Buoy),
    Concha(UNKNOWN_PART_NUMBER, DeviceFamily.DiveComputer),
    Kemp(UNKNOWN_PART_NUMBER, DeviceFamily.DiveComputer),
    Perkins(UNKNOWN_PART_NUMBER, DeviceFamily.DiveComputer),
    Parker(UNKNOWN_PART_NUMBER, DeviceFamily.DiveComputer),
    Ginobili(UNKNOWN_PART_NUMBER, DeviceFamily.DiveComputer),
    Helios(UNKNOWN_PART_NUMBER, DeviceFamily.DiveComputer),
    Kenon(UNKNOWN_PART_NUMBER, DeviceFamily.DiveComputer),
    Allen(UNKNOWN_PART_NUMBER, DeviceFamily.DiveComputer),
    Nimoy(UNKNOWN_PART_NUMBER, DeviceFamily.DiveComputer),
    Tenrec(UNKNOWN_PART_NUMBER, DeviceFamily.StandaloneDiveComputer),
    Cuttlefish(UNKNOWN_PART_NUMBER, DeviceFamily.StandaloneDiveComputer),
    ;

    fun productNumber(): Int = partNumber

    /**
     * The part number as text, e.g. "2859": the name that SupportedDeviceLookup matches product
     * numbers against and builds "006-B2859-00" part numbers from.
     */
    val displayName: String get() = partNumber.toString()

    companion object {
        @JvmStatic
        val all: List<SupportedDevices> get() = entries

        /** The part numbers of all supported devices, as the scan filter takes them. */
        @JvmStatic
        fun allProductNumbers(): List<String> = entries.map { it.partNumber.toString() }

        /**
         * The device whose part number [productNumber] holds: the four digits such as "2859", or a full
         * part number such as "006-B2859-00" (SupportedDeviceLookup); null for null or an unknown number.
         */
        @JvmStatic
        fun findSupportedDevice(productNumber: String?): SupportedDevices? =
            app.devices4.SupportedDeviceLookup.findSupportedDevice(productNumber)
    }
}
