package com.garmin.android.wifisettings

object WifiSettingsManager {

    /**
     * Null until init runs, so readers must handle null. A later init replaces the delegate rather
     * than adding another.
     */
    var settingsDelegate: WifiSettingsDelegate? = null

    /**
     * Initializer for the Wi-Fi settings functionality. [WifiSettingsDelegate]
     * can be used to apply custom theming or other functionality, including being notified when a list of networks has
     * been retrieved for a particular device.
     *
     * @param wifiSettingsDelegate The delegate to use for the custom theming and other utility functionality.
     */
    fun init(wifiSettingsDelegate: WifiSettingsDelegate) {
        this.settingsDelegate = wifiSettingsDelegate
    }
}
