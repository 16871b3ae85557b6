package app.messaging

/** Why an incoming device message could not be decoded; each is answered with an error status. */
enum class DecodeError {
    CRC,
    COBS,
    LENGTH,
    DECRYPTION,
}
