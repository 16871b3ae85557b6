package com.garmin.android.apps.dive.ui.devicesetup.scanning

internal data class UnitIdFilterRule(val unitIds: Long) : DeviceFilterRule
