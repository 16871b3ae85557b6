package types

/** The settings menu items that carry an icon. */
enum class MenuIconType {
    SYNC_DEVICE,
}
