package file.transfer

/**
 * The directory filters a device applies before it lists its files; [value] is the filter code
 * sent to the device.
 */
enum class FileFilter(val value: Byte) {
    NO_FILTER(0),
    DEFAULT(1),
    PENDING_UPLOADS_ONLY(3)
}
