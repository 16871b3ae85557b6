package bonding

/** The bond state of a Bluetooth device, as PermissionChecker checks permissions for it. */
enum class BluetoothBondState {
    BOND_NONE,
    BONDING,
    BONDED
}
