package wifipassword

/** Rules for Wi-Fi passwords that the setup screens check before sending a network to the device. */
object WifiPasswordRules {
    /** A key made only of hex digits, as a 64-character WPA key or a 10/26-character WEP key must be. */
    val hexRegex = Regex("^[a-fA-F0-9]+$")
}
