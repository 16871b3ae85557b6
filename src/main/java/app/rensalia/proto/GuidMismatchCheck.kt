package app.rensalia.proto

/**
 * What a session does when the device reports that the customer GUID it holds does not match the
 * host's: skip the check, overwrite the device's GUID, or hand the mismatch to the host.
 */
enum class GuidMismatchCheck {
    SKIP_GUID_CHECK,
    AUTO_OVERWRITE_MISMATCH,
    NOTIFY_MISMATCH,
}
