package app.messages

/**
 * The inbound cipher a GFDI message reader starts with. No session key is agreed yet, so each
 * frame is passed on as it was read. A cipher that holds the session key extends this and
 * decrypts, returning null for a frame it cannot decrypt.
 */
open class ReaderState {
    open fun decrypt(frame: ByteArray): ByteArray? = frame
}
