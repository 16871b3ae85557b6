package app.input

/**
 * The branch number that DiveUtil's launch and link-warning switches use for each DeviceListItem,
 * indexed by ordinal. 1 and 26 are the badge places, 4 is the pay place, 6 is device settings
 * (it needs a device id), 5 to 19 get the generic warning and 20 to 25 the settings warning.
 */
object MenuItemSwitchMap {

    @JvmField
    val deviceListItemMap: IntArray = IntArray(DeviceListItem.values().size)

    // A plain loop: the full build compiled IntArray(size) { ... } here without setting its index (a VerifyError).
    init {
        for (item in DeviceListItem.values()) deviceListItemMap[item.ordinal] = when (item) {
            DeviceListItem.Badges -> 1
            DeviceListItem.AddDeviceBicFlow -> 2
            DeviceListItem.GarminPay -> 4
            DeviceListItem.DeviceSettings -> 6
            DeviceListItem.TextResponses -> 7
            DeviceListItem.Settings -> 8
            DeviceListItem.PrimaryWearable -> 20
            DeviceListItem.PrimaryTrainingDevice -> 21
            DeviceListItem.BadgeDetails -> 26
            // The readiness topics get the generic warning.
            DeviceListItem.JetLag -> 9
            DeviceListItem.SleepScore -> 10
            DeviceListItem.RecoveryTime -> 11
            DeviceListItem.BodyBattery -> 12
            DeviceListItem.SleepScore7DayHistory -> 13
            DeviceListItem.TrainingStatus -> 14
        }
    }
}
