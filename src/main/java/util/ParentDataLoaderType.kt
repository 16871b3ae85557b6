package util

/**
 * Returns the section whose loaded data holds the given section, or null when the section is loaded
 * on its own. The device's sections are all read from one device settings fetch, cached as "device".
 */
fun getParentDataLoaderType(section: String): String? {
    return when (section) {
        "activities", "activityOptions", "activityTracking", "appearance", "device", "deviceUser", "general",
        "soundsAndAlerts", "rts_walk_stride_length", "rts_goals_daily_steps", "rts_goals_floors",
        "rts_goals_weekly_intensity" -> "device"
        else -> null
    }
}
