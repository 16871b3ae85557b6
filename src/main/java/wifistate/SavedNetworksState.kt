package wifistate

/** The state of the saved Wi-Fi networks screen; None while nothing is in progress. */
enum class SavedNetworksState {
    None
}
