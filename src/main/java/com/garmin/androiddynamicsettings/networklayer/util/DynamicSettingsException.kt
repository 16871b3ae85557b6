package com.garmin.androiddynamicsettings.networklayer.util

/** A failure of a dynamic-settings request, reported to the settings screens. */
class DynamicSettingsException(message: String?) : Exception(message)
