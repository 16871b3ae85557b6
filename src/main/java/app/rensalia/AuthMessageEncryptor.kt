/*
 * Builds outgoing auth frames: a counter, the first four host IV bytes and the plaintext,
 * XXTEA-encrypted and prefixed by a little-endian length that counts itself.
 */
package app.rensalia

import annotations.CommonUtils
import app.util4.BytesReader

class AuthMessageEncryptor(sessionKey: ByteArray, hostInitializationVector: ByteArray) : Encryptor {

    private val envInitVec = hostInitializationVector
    private var counter = 0L
    private val sessionKey = sessionKey

    override fun encrypt(plainBytes: ByteArray): ByteArray {
        var len = plainBytes.size + 8
        // Rounds up to a multiple of 4, adding a full 4 when already aligned: a 5-byte plaintext
        // gives 13, then 16.
        len += (4 - (len % 4))
        val messageBuffer = ByteArray(len + 2)
        val counterValue = counter++
        BytesReader.writeUInt(counterValue, messageBuffer, 0)
        System.arraycopy(envInitVec, 0, messageBuffer, 4, 4)
        System.arraycopy(plainBytes, 0, messageBuffer, 8, plainBytes.size)
        val encryptedBlob = CommonUtils.xxteaEncrypt(len, false, messageBuffer, sessionKey)
        BytesReader.writeShortLe(messageBuffer, 0, encryptedBlob.size + 2)
        System.arraycopy(encryptedBlob, 0, messageBuffer, 2, encryptedBlob.size)
        return messageBuffer
    }
}
