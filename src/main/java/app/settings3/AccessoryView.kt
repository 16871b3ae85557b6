package app.settings3

/**
 * Marks a settings row that shows an accessory; SettingsFragment releases such rows (as
 * settings.views.ViewWithAccessory) before its view is destroyed.
 */
interface AccessoryView
