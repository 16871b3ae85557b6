package com.garmin.android.apps.dive.devices

/**
 * Each model maps to one part number and one family. Part numbers do not follow declaration order;
 * for example, Leviathan's falls between Nessie's and NessieAPAC's.
 */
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
    ;

    fun productNumber(): Int = partNumber

    companion object {
        @JvmStatic
        val all: List<SupportedDevices> get() = entries

        /** The part numbers of all supported devices, as the scan filter takes them. */
        @JvmStatic
        fun allProductNumbers(): List<String> = entries.map { it.partNumber.toString() }

        /**
         * The device whose part number is [productNumber], the four digits such as "2859"; null
         * for null or an unknown number.
         */
        @JvmStatic
        fun findSupportedDevice(productNumber: String?): SupportedDevices? =
            entries.firstOrNull { it.partNumber.toString() == productNumber }
    }
}
