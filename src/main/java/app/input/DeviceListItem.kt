package app.input

/**
 * The places in the companion app that this app links out to (see DiveUtil.launchGcm and
 * showExternalLinkWarning); only the entries that the code names.
 */
enum class DeviceListItem {
    DeviceSettings,
    AddDeviceBicFlow,
    GarminPay,
    Badges,
    BadgeDetails,
    TextResponses,
    Settings,
    PrimaryWearable,
    PrimaryTrainingDevice,
    JetLag,
    SleepScore,
    RecoveryTime,
    BodyBattery,
    SleepScore7DayHistory,
    TrainingStatus
}
