/*
 * Maps each system event to the byte value it carries, numbered 0 through 17 in declaration order,
 * so a new event needs its own unused byte.
 */
package com.garmin.gfdi.event

enum class SystemEvent(val rawValue: Byte) {
    SYNC_COMPLETE(0),
    SYNC_FAIL(1),
    FACTORY_RESET(2),
    PAIR_START(3),
    PAIR_COMPLETE(4),
    PAIR_FAIL(5),
    HOST_DID_ENTER_FOREGROUND(6),
    HOST_DID_ENTER_BACKGROUND(7),
    HANDSHAKE_COMPLETE(8),
    NEW_DOWNLOAD_AVAILABLE(9),
    DEVICE_SOFTWARE_UPDATE(10),
    DEVICE_DISCONNECT(11),
    TUTORIAL_COMPLETE(12),
    SETUP_WIZARD_START(13),
    SETUP_WIZARD_COMPLETE(14),
    SETUP_WIZARD_SKIPPED(15),
    TIME_UPDATED(16),
    REQUEST_REBOOT(17),
}
