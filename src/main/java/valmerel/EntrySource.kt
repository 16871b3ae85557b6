package valmerel

/** Where the device-priority screen was opened from. */
enum class EntrySource {
    Settings
}
