package devicepairing

/**
 * Which sharing apps a shared-device source listens to: every one of them, or only the companion
 * app whose broadcasts the sharing manager registers for.
 */
enum class ConnectionMode {
    ALL,
    GCM,
}
