package views

/** The settings row base under the name that the row click binding uses. */
typealias SettingItemView = ui.settings.SettingsItemView
