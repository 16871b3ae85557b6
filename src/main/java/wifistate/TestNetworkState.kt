package wifistate

/** The state of a Wi-Fi connection test; None until a test posts its state. */
enum class TestNetworkState {
    None
}
