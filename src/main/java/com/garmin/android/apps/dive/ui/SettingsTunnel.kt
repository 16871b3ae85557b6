package com.garmin.android.apps.dive.ui

/**
 * Holds the settings types that SettingsCoordinator, SettingsClickHandler, MultiRoleHandler, SettingsItemAction,
 * DeveloperMenuAction and SettingsTypeSwitchMap name. The class's own body is in SettingsTunnelSecondCopy.kt,
 * out of the build (see the README).
 */
class SettingsTunnel {
    enum class SettingsType { User }
}
