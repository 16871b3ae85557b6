/*
 * Checks and unwraps incoming auth frames: a little-endian length prefix that must match the whole
 * frame, then an XXTEA-decrypted body holding a counter, the device IV value and a payload length.
 * decrypt logs and returns null on every failed check, and keeps lastCounter between calls, so
 * frames must arrive in order.
 */
package app.rensalia

import annotations.CommonUtils
import app.dive.util2.buildGfdiTag
import app.util4.BytesReader
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AuthMessageDecryptor(sessionKey: ByteArray, deviceInitializationVector: ByteArray) : Decryptor {

    private val logger: Logger = LoggerFactory.getLogger(buildGfdiTag(this, "GarminAuthMessageDecryptor", null))
    private var lastCounter = 0L
    private val deviceSessionKey = sessionKey
    /**
     * Only the leading unsigned int of the device IV is compared against each frame.
     */
    private val expectedDiv = BytesReader.readUInt(0, deviceInitializationVector)

    override fun decrypt(encryptedMessage: ByteArray): ByteArray? {
        if (encryptedMessage.size < 2) {
            logger.error("Message decryption failed: buffer is too small")
            return null
        }

        // The prefix counts its own two bytes, so an 18-byte frame must start with 18.
        val msgLen = BytesReader.readShortLe(0, encryptedMessage)
        if (msgLen != encryptedMessage.size) {
            logger.error("Message decryption failed: buffer is not the correct length {} != {}", msgLen, encryptedMessage.size)
            return null
        }

        val decryptedData = CommonUtils.xxteaDecrypt(encryptedMessage, 2, encryptedMessage.size - 2, false, deviceSessionKey)
        if (decryptedData.size < 10) {
            logger.error("Decryption Failed: not enough bytes for header")
            return null
        }

        val counter = BytesReader.readUInt(0, decryptedData)
        // An equal counter still passes; lastCounter advances here even when the div check below
        // then rejects the frame.
        if (counter < lastCounter) {
            logger.error("Decryption Failed: packet counter < expected")
            return null
        }

        lastCounter = counter

        val div = BytesReader.readUInt(4, decryptedData)
        if (div != expectedDiv) {
            logger.error("Decryption Failed: incorrect div")
            return null
        }

        val decryptedMsgLen = BytesReader.readShortLe(8, decryptedData)
        // With a length field of 6, the result is bytes 8 to 13 of the decrypted body.
        val expectedDecryptedSize = 8 + decryptedMsgLen
        if (decryptedData.size < expectedDecryptedSize) {
            logger.error("Decryption Failed: decrypted size ({}) < expected ({})", decryptedData.size, expectedDecryptedSize)
            return null
        }

        return decryptedData.copyOfRange(8, expectedDecryptedSize)
    }
}
