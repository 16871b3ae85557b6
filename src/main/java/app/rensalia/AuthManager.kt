/*
 * Runs the device-side pairing and session handshake over a GFDI connection. onMessageReceived
 * reacts to seven inbound message types. Together with startKeyGeneration, requestConfirm and
 * requestRandomNumber, it builds a chain of keys: the short-term key protects the long-term key,
 * and the long-term key yields the session key, each held in a field that the next step reads. A
 * shared activity timestamp and timeout, guarded by timeLock, feed monitorTimeout. The outcome is
 * published once through authResult: a successful secure-session exchange completes it with the
 * session key, while timeouts, refused ciphers and unsupported passkey modes complete it with an
 * exception.
 */
package app.rensalia

import android.os.SystemClock
import app.dive.util2.buildGfdiTag
import app.rensalia.proto.ConnectionHandler
import app.rensalia.proto.DeviceInfo2
import app.rensalia.proto.GfdiResponseMarker
import app.rensalia.proto.GfdiSessionMarker
import com.garmin.gfdi.ResponseStatus
import app.util4.BytesReader
import app.rensalia.response.sendPayloadAsync
import annotations.CommonUtils
import com.garmin.android.gfdi.DefaultAuthDelegate
import com.garmin.gfdi.GfdiException
import com.garmin.gfdi.ResponseStatusException
import gfdi.connection.GfdiConnection
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.SecureRandom
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.io.BytesWriter

class AuthManager(
    private val connectionId: String,
    val messenger: GfdiConnection,
    private val authDelegate: DefaultAuthDelegate,
) : GfdiSession, ConnectionHandler {

    val logger = org.slf4j.LoggerFactory.getLogger(buildGfdiTag(this, "AuthManager", connectionId))

    /**
     * The three key fields are filled in order: the short-term key by startKeyGeneration, the
     * long-term key by 5107 or from stored data in 5101, and the session key by 5108. A handler
     * that finds its input key null replies ACK with byte 1 instead of proceeding.
     */
    private var shortTermKey: ByteArray? = null
    private var longTermKey: ByteArray? = null
    private var sessionKey: ByteArray? = null

    /**
     * No Job or dispatcher is passed, so CoroutineScope adds its own Job and launches run on the
     * default dispatcher, off the thread that delivers messages.
     */
    private val scope = CoroutineScope(CoroutineName("AuthManager"))

    /**
     * The empty array serves only as a monitor, so that lastActivityTime and timeoutMillis are
     * read and written as a pair.
     */
    private val timeLock = ByteArray(0)
    /**
     * This flag admits one key generation at a time; restartAuthentication clears it so that a
     * retry can run.
     */
    private val keyGenerationStarted = AtomicBoolean(false)
    val authResult: CompletableDeferred<AuthSession>
    private var lastActivityTime: Long = 0
    private var timeoutMillis: Long = 30000

    companion object {
        /**
         * Passkey mode 1 starts key generation with this all-zero 16-byte block in place of a user
         * passkey.
         */
        val ZERO_BLOCK = ByteArray(16)
        private val random = SecureRandom()
    }

    init {
        // The deferred is a child of the scope's Job, so close() cancelling the scope also cancels
        // a still-pending authResult.
        authResult = CompletableDeferred(scope.coroutineContext[Job])
        // The listener is registered for exactly these seven message types; any other type
        // reaching onMessageReceived throws IllegalStateException.
        messenger.addListener(5101, this)
        messenger.addListener(5103, this)
        messenger.addListener(5107, this)
        messenger.addListener(5108, this)
        messenger.addListener(5109, this)
        messenger.addListener(5111, this)
        messenger.addListener(5112, this)
    }

    override fun start(deviceInfo: DeviceInfo2, messenger: GfdiSessionMarker) = Unit

    override fun getStateFlow() = authResult

    override fun disconnect() {
        // complete() is ignored once authResult is already done, so this only matters while
        // authentication is still pending, and it carries whatever session key exists at that
        // moment.
        authResult.complete(AuthSession(sessionKey, null, null))
    }

    override fun close(connectionId: String) {
        scope.cancel("AuthManager closed")
    }

    override fun getConfiguration(): Set<*> = emptySet<Any>()

    fun startKeyGeneration(passkey: ByteArray) {
        // getAndSet makes the check and the claim a single atomic step, so two concurrent callers
        // cannot both launch a generation.
        if (keyGenerationStarted.getAndSet(true)) {
            logger.warn("Key generation already started")
            return
        }
        require(passkey.size == 16) { "16-byte passkey required" }
        scope.launch {
            val stk = passkey
            val myRand = GfdiAuthUtils.generateNonce()
            val authKey = GfdiAuthUtils.deriveAuthKey(stk, connectionId, myRand)
            // The confirm request must come before the random-number request, because the peer's
            // confirm value is verified only after its random number arrives.
            val peerConfirm = requestConfirm(authKey)
            val peerRand = requestRandomNumber(myRand)

            // A null means the peer reported status 2 in requestRandomNumber. The handshake then
            // starts over from the cipher negotiation instead of failing.
            if (peerRand == null) {
                restartAuthentication()
                return@launch
            }

            // Verify slave's confirm
            val expectedPeerConfirm = GfdiAuthUtils.deriveAuthKey(stk, connectionId, peerRand)
            if (!peerConfirm.contentEquals(expectedPeerConfirm)) {
                try {
                    messenger.sendMessage(5106, byteArrayOf(1))
                } catch (e: Exception) {
                    logger.error("Failed to send STK Begin Generation", e)
                }
                throw GfdiException("Slave confirm did not match", null)
            }

            // Derive the short term key and signal success
            val rand = ByteArray(16)
            // The block is built from the first 8 bytes of our nonce followed by the first 8 bytes
            // of the peer's random number. That 16-byte block is then encrypted with the passkey
            // to form the short-term key.
            System.arraycopy(myRand, 0, rand, 0, 8)
            System.arraycopy(peerRand, 0, rand, 8, 8)
            shortTermKey = CommonUtils.xxteaEncrypt(16, false, rand, stk)

            try {
                messenger.sendMessage(5106, byteArrayOf(0))
            } catch (e: Exception) {
                throw GfdiException("Failed to send STK Being Generation", e)
            }
        }
    }

    suspend fun restartAuthentication() {
        val response: ByteArray
        try {
            synchronized(timeLock) {
                // Resetting the timestamp and the default 30 s window gives monitorTimeout a fresh
                // deadline for the retried handshake.
                lastActivityTime = SystemClock.elapsedRealtime()
                timeoutMillis = 30000
            }
            keyGenerationStarted.set(false)

            val buffer = ByteArrayOutputStream()
            // negotiation status
            buffer.write(0)
            // supported ciphers
            var cipherMask: Int = 1
            for (cipher in GfdiAuthUtils.SUPPORTED_TYPES) {
                // Each step ORs the mask with itself shifted by the cipher code, so bits
                // accumulate. For example, codes 1 then 2 take the mask from 1 to 3 to 15.
                cipherMask = cipherMask or (cipherMask shl cipher.code.toInt())
            }
            BytesWriter.writeInt(buffer, cipherMask)
            // The request holds one zero status byte followed by the 4-byte mask. Any exception
            // from building or sending it fails authResult.
            response = messenger.sendMessage(5101, buffer.toByteArray())
        } catch (e: Exception) {
            authResult.completeExceptionally(GfdiException("Failed to restart authentication", e))
            return
        }
        // An empty response maps to -1, so it fails the same way as a nonzero status.
        val status = response.firstOrNull()?.toInt() ?: -1
        if (status != 0) {
            authResult.completeExceptionally(GfdiException("No common algorithms", null))
        }
    }

    suspend fun requestConfirm(challengeRandom: ByteArray): ByteArray? {
        val response: ByteArray
        try {
            response = messenger.sendMessage(5104, challengeRandom)
        } catch (e: Exception) {
            throw GfdiException("Failed to send STK Confirm request", e)
        }
        // An empty response maps to 255 and is rejected as a failed status. On success, byte 0 is
        // the status and bytes 1 to 16 are the peer's 16-byte confirm value.
        val status = response.firstOrNull()?.toInt() ?: 255
        if (status != 0) {
            throw GfdiException("STK Confirm failed; status = $status", null)
        }
        if (response.size < 17) {
            throw GfdiException("Received STK Confirm response with invalid length: ${response.size}", null)
        }
        return response.copyOfRange(1, 17)
    }

    suspend fun requestRandomNumber(challengeRandom: ByteArray): ByteArray? {
        val response: ByteArray
        try {
            response = messenger.sendMessage(5105, challengeRandom)
        } catch (e: IOException) {
            throw GfdiException("Failed to send STK Rand Number request", e)
        } catch (e: ResponseStatusException) {
            throw GfdiException("Failed to send STK Rand Number request", e)
        }

        // Byte 0 is the status. Only status 0 carries data, in bytes 1 to 16, status 2 asks the
        // caller to restart, and statuses 1 and any other value throw.
        when (val status = BytesReader.readUInt8(0, response)) {
            0 -> {
                if (response.size < 17) {
                    throw GfdiException("Received STK Rand Number response with invalid length: ${response.size}", null)
                }
                return response.copyOfRange(1, 17)
            }
            2 -> {
                logger.warn("Confirm value failed. Restarting auth")
                return null
            }
            1 -> {
                throw GfdiException("STK Rand Number failed: Auth not started", null)
            }
            else -> {
                throw GfdiException("STK Rand Number failed: Unknown status ($status)", null)
            }
        }
    }

    // Fails the authentication once the time since the last activity exceeds the current timeout
    suspend fun monitorTimeout() {
        // The loop re-reads the shared timestamp after every wait, so activity recorded meanwhile
        // or a new timeout from 5103 extends the deadline. For example, with a 30000 ms timeout
        // and 12000 ms elapsed it waits 18000 ms, then checks again.
        while (authResult.isActive) {
            val now = SystemClock.elapsedRealtime()
            val (elapsed, timeout) = synchronized(timeLock) {
                (now - lastActivityTime) to timeoutMillis
            }
            if (elapsed > timeout) {
                authResult.completeExceptionally(GfdiException("Authentication failed: Timeout", null))
                return
            }
            try {
                // A successful completion returns here. An exceptional completion makes await
                // throw, which is logged, and the loop then exits because authResult is no longer
                // active.
                if (withTimeoutOrNull(timeout - elapsed) { authResult.await() } != null) {
                    return
                }
            } catch (e: Exception) {
                logger.error("Garmin Auth failed")
            }
        }
    }

    override fun onMessageReceived(messageType: Int, payload: ByteArray, responder: GfdiResponseMarker) {
        when (messageType) {
            5101 -> {
                // Byte 0 is skipped and bytes 1 to 4 hold the peer's cipher mask as an unsigned
                // 32-bit value, so the payload needs at least 5 bytes.
                if (payload.size >= 5) {
                    synchronized(timeLock) {
                        lastActivityTime = SystemClock.elapsedRealtime()
                    }
                    // Each valid 5101 launches its own monitor, and the activity timestamp set
                    // just above is its starting point.
                    scope.launch { monitorTimeout() }
                    val peerCiphers = BytesReader.readUInt32(1, payload)
                    val stream = ByteArrayOutputStream()
                    var cipherMask = 1
                    for (cipher in GfdiAuthUtils.SUPPORTED_TYPES) {
                        cipherMask = cipherMask or (cipherMask shl cipher.code.toInt())
                    }
                    val localCiphers = cipherMask.toLong()
                    // Byte 0 of the reply is 1 when the peer and local masks share no bit, and 0
                    // otherwise.
                    if ((peerCiphers and localCiphers) == 0L) {
                        stream.write(1)
                    } else {
                        stream.write(0)
                    }
                    val storedLongTermKey = authDelegate.getLongTermKey(connectionId)
                    val encryptedDiversifier = authDelegate.getEncryptedDiversifier(connectionId)
                    val randomNumber = authDelegate.getRandomNumber(connectionId)
                    // All three stored values must exist. Only then is the long-term key restored,
                    // byte 1 set to 1, and the 5110 message sent with the diversifier followed by
                    // the random number. This lets a later 5108 derive a session key without a new
                    // 5107.
                    if (storedLongTermKey != null && encryptedDiversifier != null && randomNumber != null) {
                        longTermKey = storedLongTermKey
                        stream.write(1)
                    } else {
                        stream.write(0)
                    }
                    // The reply is 6 bytes: the cipher status byte, the stored-key flag and the
                    // 4-byte local mask.
                    BytesWriter.writeInt(stream, localCiphers.toInt())
                    sendPayloadAsync(responder, scope, ResponseStatus.ACK, stream.toByteArray())
                    if (storedLongTermKey != null && encryptedDiversifier != null && randomNumber != null) {
                        val keyInfo = ByteArrayOutputStream()
                        keyInfo.write(encryptedDiversifier)
                        keyInfo.write(randomNumber)
                        scope.launch { messenger.sendMessage(5110, keyInfo.toByteArray()) }
                    }
                    return
                }
                sendPayloadAsync(responder, scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
            }
            5103 -> {
                // Fewer than 5 bytes sends LENGTH_ERROR. Exactly 5 bytes continues, with the
                // passkey mode taken as 0.
                if (payload.size < 5) {
                    sendPayloadAsync(responder, scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }
                // Bytes 1 to 4 give the timeout in seconds, and byte 5, if present, gives the
                // passkey mode.
                var timeoutSeconds = BytesReader.readInt32(1, payload)
                val passkeyMode = if (payload.size >= 6) BytesReader.readUInt8(5, payload) else 0
                val unsupported = passkeyMode !in 0..2
                val stream = ByteArrayOutputStream()
                stream.write(0)
                // Byte 1 of the reply echoes an unsupported mode, for example 5 gives 0x05, while
                // every supported mode sends 0xff.
                stream.write(0xff and (if (unsupported) passkeyMode else 255))
                sendPayloadAsync(responder, scope, ResponseStatus.ACK, stream.toByteArray())
                if (unsupported) {
                    authResult.completeExceptionally(
                        GfdiException("Authentication failed: Unsupported passkey mode ($passkeyMode)", null)
                    )
                } else {
                    when (passkeyMode) {
                        0 -> {
                            logger.debug("Visible mode requested! Waiting for user to enter passkey...")
                            // A timeout of 0 means the default of 30 seconds. For example, 45
                            // seconds becomes a 45000 ms window for monitorTimeout while the user
                            // enters the passkey.
                            if (timeoutSeconds == 0) {
                                timeoutSeconds = 30
                            }
                            synchronized(timeLock) {
                                lastActivityTime = SystemClock.elapsedRealtime()
                                timeoutMillis = timeoutSeconds * 1000L
                            }
                            authDelegate.onDevicePairingPasskeyRequired(connectionId, timeoutSeconds, PasskeyCallback(this, 0))
                        }
                        1 -> startKeyGeneration(ZERO_BLOCK)
                        2 -> {
                            logger.warn("Out-of-band passkey mode requested! Waiting for the OOB passkey...")
                            synchronized(timeLock) {
                                lastActivityTime = SystemClock.elapsedRealtime()
                                timeoutMillis = 30000
                            }
                            authDelegate.onOutOfBandPasskeyRequired(connectionId, PasskeyCallback(this, 2))
                        }
                        else -> throw IllegalStateException("Unhandled passkey mode")
                    }
                }
            }
            5107 -> {
                // Byte 0 is skipped and the 32 bytes from offset 1 are decrypted with the
                // short-term key. The result is split into the long-term key (bytes 0 to 15), the
                // diversifier (16 to 17) and the random number (18 to 25).
                if (payload.size < 33) {
                    sendPayloadAsync(responder, scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }
                val stk = shortTermKey
                if (stk == null) {
                    logger.warn("Received LTK distribution with no short term key")
                    sendPayloadAsync(responder, scope, ResponseStatus.ACK, byteArrayOf(1))
                    return
                }
                val decrypted = CommonUtils.decrypt(payload, 1, 32, false, stk)
                val ltk = decrypted.copyOfRange(0, 16)
                val ediv = decrypted.copyOfRange(16, 18)
                val rand = decrypted.copyOfRange(18, 26)
                logger.trace("ltk = <redacted>")
                logger.trace("ediv = " + ediv.joinToString("") { "%02x".format(it) })
                logger.trace("rand = " + rand.joinToString("") { "%02x".format(it) })
                // Saving the values through the delegate is what lets a later 5101 restore this
                // long-term key.
                authDelegate.saveAuthenticationInfo(connectionId, ltk, ediv, rand)
                longTermKey = ltk
                sendPayloadAsync(responder, scope, ResponseStatus.ACK, byteArrayOf(0))
            }
            5108 -> {
                if (payload.size < 8) {
                    sendPayloadAsync(responder, scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }
                val ltk = longTermKey
                if (ltk == null) {
                    logger.warn("Received session key diversifier with no long term key")
                    sendPayloadAsync(responder, scope, ResponseStatus.ACK, byteArrayOf(1))
                    return
                }
                // The peer's first 8 payload bytes come first and the last 8 bytes of a fresh
                // nonce follow. The 16-byte block is encrypted with the long-term key to make the
                // session key, and the reply is a zero status byte plus our 8 diversifier bytes.
                val myDiversifier = GfdiAuthUtils.generateNonce().copyOfRange(8, 16)
                val peerDiversifier = payload.copyOfRange(0, 8)
                val diversifier = ByteArray(16)
                System.arraycopy(peerDiversifier, 0, diversifier, 0, 8)
                System.arraycopy(myDiversifier, 0, diversifier, 8, 8)
                sessionKey = CommonUtils.xxteaEncrypt(16, false, diversifier, ltk)
                val stream = ByteArrayOutputStream()
                stream.write(0)
                stream.write(myDiversifier)
                sendPayloadAsync(responder, scope, ResponseStatus.ACK, stream.toByteArray())
            }
            5109 -> {
                if (payload.size < 25) {
                    sendPayloadAsync(responder, scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                    return
                }
                val sk = sessionKey
                if (sk == null) {
                    logger.warn("Receive session key verification with no session key")
                    sendPayloadAsync(responder, scope, ResponseStatus.ACK, byteArrayOf(1))
                    return
                }
                // The 24 bytes after the leading byte are decrypted with the session key. The
                // reply is byte 0 if the first 16 decrypted bytes equal the session key, and byte
                // 2 if they do not.
                val decrypted = CommonUtils.decrypt(payload, 1, 24, false, sk)
                if (sk.contentEquals(decrypted.copyOfRange(0, 16))) {
                    sendPayloadAsync(responder, scope, ResponseStatus.ACK, byteArrayOf(0))
                } else {
                    sendPayloadAsync(responder, scope, ResponseStatus.ACK, byteArrayOf(2))
                }
            }
            5111 -> {
                if (payload.size < 16) {
                    sendPayloadAsync(responder, scope, ResponseStatus.LENGTH_ERROR, ByteArray(0))
                } else {
                    val sk = sessionKey
                    if (sk == null) {
                        logger.warn("Received Secure Session with no session key")
                        sendPayloadAsync(responder, scope, ResponseStatus.ACK, byteArrayOf(1))
                    } else {
                        // The 16-byte payload is decrypted from offset 0, and bytes 8 to 11 are
                        // kept as the peer nonce. The reply copies byte 0, leaves bytes 1 to 7
                        // zero, puts a 4-byte seed at 8 to 11 and random bytes at 12 to 15, and is
                        // encrypted with the session key.
                        val decrypted = CommonUtils.decrypt(payload, 0, 16, false, sk)
                        val peerNonce = decrypted.copyOfRange(8, 12)
                        val reply = ByteArray(16)
                        reply[0] = decrypted[0]
                        val seed = random.generateSeed(4)
                        seed.copyInto(reply, 8, 0, 4)
                        val nonce = ByteArray(4)
                        random.nextBytes(nonce)
                        nonce.copyInto(reply, 12, 0, 4)
                        val encrypted = CommonUtils.xxteaEncrypt(16, false, reply, sk)
                        sendPayloadAsync(responder, scope, ResponseStatus.ACK, encrypted)
                        // This is the only place where authResult completes with both a peer nonce
                        // and a seed, and it completes after the reply has been queued.
                        authResult.complete(AuthSession(sk, peerNonce, seed))
                    }
                }
            }
            else -> throw IllegalStateException("Unexpected message type: $messageType")
        }
    }

}
