/*
 * Drives the host side of a GFDI pairing and session-key handshake. Incoming requests arrive in
 * onMessageReceived, and acknowledgements of messages this class sent arrive in
 * onMessageAcknowledged. Each step stores a value in the instance fields that a later step reads.
 * A new pairing runs through negotiation, passkey mode selection, temporary key, confirm and
 * random number exchange, short-term key, encrypted long-term key delivery, session key
 * derivation, session key verification and the secure session that enables dispatcher encryption.
 * When the delegate already holds a long-term key, an LtkReconnectMessage is sent instead, and
 * results go out through AuthStateCallback.
 */
package com.garmin.android.gfdi.auth;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.Dispatcher;
import com.garmin.android.gfdi.framework.EncryptionUtil;
import com.garmin.android.gfdi.framework.Gfdi;
import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.framework.RequestListener;
import com.garmin.android.gfdi.framework.ResponseBase;
import com.garmin.android.gfdi.framework.ResponseListener;
import com.garmin.android.gfdi.framework.StateManager;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Internal implementation of auth state manager.
 */
public class AuthStateManager implements StateManager, RequestListener, ResponseListener {

    /**
     * Fully qualified class name, returned unchanged by getIntentAction.
     */
    public static final String INTENT_ACTION = AuthStateManager.class.getName();
    public static final int DEFAULT_PASSKEY_TIMEOUT_SECONDS = 30;

    /**
     * Sixteen-byte array installed as the temporary key in Just Works mode, so the confirm number
     * and short-term key computations run without any user passkey.
     */
    public static final byte[] DEFAULT_JUST_WORKS_PASSKEY = new byte[16]; // Just zero the passkey!

    // Offsets into the decrypted secure session payload.
    public static final int DEVICE_PACKET_COUNTER_OFFSET = 4; // 4 bytes
    /**
     * Worked layout: bytes 4..7 hold the device packet counter and bytes 8..11 the device IV, so a
     * decrypted secure session payload needs at least 8 + 4 = 12 bytes; byte 0 holds the GFDI
     * version.
     */
    public static final int DEVICE_INITIALIZATION_VECTOR_OFFSET = 8;

    public final AuthDelegate authDelegate;
    public final AuthStateCallback authCallback;
    public final Dispatcher dispatcher;
    /**
     * Fed into both confirm number computations, the one sent to the remote device and the one
     * used to check the slave confirm number.
     */
    public final String macAddress;

    /**
     * Handshake state filled in step by step: tempKey when a passkey is chosen, masterRandomNumber
     * when the confirm number is sent, slaveConfirmNumber and slaveRandomNumber from the remote
     * acknowledgements, shortTermKey once the confirm numbers agree.
     */
    public byte[] tempKey = null;
    public byte[] masterRandomNumber = null;
    public byte[] slaveRandomNumber = null;
    public byte[] slaveConfirmNumber = null;
    public byte[] shortTermKey = null;
    /**
     * Session key derived in the diversifier step and read directly by the secure session step,
     * which does not consult the delegate.
     */
    public byte[] secureSessionKey = null;
    /**
     * ltk, ediv and rand are loaded lazily from the delegate by their getters and overwritten with
     * the values decrypted from a key distribution message.
     */
    public byte[] ltk = null;
    public byte[] ediv = null;
    public byte[] rand = null;

    /**
     * Null until a begin-generation request arrives; onOutOfBandPasskeyReceived treats null as a
     * passkey that arrived early and must be held in the delegate.
     */
    public StkBeginGenerationMessage.PasskeyMode selectedPasskeyMode = null;

    public final Logger mLogger;

    /**
     * Zero-length arrays used purely as monitors: oobLock guards selectedPasskeyMode between the
     * begin-generation handler and onOutOfBandPasskeyReceived, and lock wraps the secure session
     * response and the encryption switch.
     */
    public final byte[] lock = new byte[0];
    public final byte[] oobLock = new byte[0];

    public AuthStateManager(@NonNull Dispatcher dispatcher, @NonNull AuthDelegate authDelegate,
                            @NonNull AuthStateCallback authCallback, @NonNull String macAddress) {
        this.dispatcher = dispatcher;
        this.authDelegate = authDelegate;
        this.authCallback = authCallback;
        this.macAddress = macAddress;

        // The log tag combines the class name, this instance and the dispatcher's MAC address
        // rather than the macAddress argument.
        mLogger = LoggerFactory.getLogger(Gfdi.createTag(
                AuthStateManager.class.getSimpleName(), this,
                dispatcher.getMacAddress()));
    }

    /**
     * Notifies a component that the pairing passkey could not be redisplayed
     * by the remote device.
     */
    private void broadcastPairingPasskeyRedisplayFailure(String reason) {
        authCallback.onDevicePairingPasskeyRedisplayFailure(reason);
    }

    /**
     * Notifies a component that a pairing key has been redisplayed.
     */
    private void broadcastPairingPasskeyRedisplayed() {
        authCallback.onDevicePairingPasskeyRedisplayed();
    }

    /**
     * Notifies a component that a pairing key has been requested by the remote
     * device.
     */
    private void broadcastPairingPasskeyRequired(int timeOutSeconds) {
        authCallback.onDevicePairingPasskeyRequired(timeOutSeconds);
    }

    /**
     * Notifies a component that the remote device failed GFDI authentication.
     *
     * @param reason A failure reason.
     */
    private void broadcastRemoteDeviceAuthenticateFailure(String reason) {
        authCallback.onDeviceAuthenticationFailure(reason);
    }

    /**
     * Notifies a component that the remote device has been authenticated via
     * GFDI.
     */
    private void broadcastRemoteDeviceAuthenticated(byte[] longTermKey, byte[] diversifier, byte[] randomNumber) {
        authCallback.onDeviceAuthenticated(longTermKey, diversifier, randomNumber);
    }

    /**
     * Notifies a component that the remote device has started the GFDI
     * authentication.
     */
    private void broadcastRemoteDeviceAuthenticating() {
        // Nothing is reported before a passkey mode has been chosen; the callback receives the
        // enum constant's name, such as JUST_WORKS.
        if (null != selectedPasskeyMode) {
            authCallback.onDeviceAuthenticating(selectedPasskeyMode.name());
        }
    }

    /**
     * @return The encrypted diversifier.
     */
    private byte[] getEncryptedDiversifier() {
        // Lazy load: the delegate is asked on first use and the cached value wins afterwards,
        // including values set by the LTK distribution handler; a null from the delegate is not
        // cached, so the next call asks again.
        if (ediv == null) {
            ediv = authDelegate.getEncryptedDiversifier();
        }
        return ediv;
    }

    /**
     * @return The long term key.
     */
    private byte[] getLongTermKey() {
        // Same lazy pattern; session key derivation and the authenticated broadcast both read the
        // long-term key through here.
        if (ltk == null) {
            ltk = authDelegate.getLongTermKey();
        }
        return ltk;
    }

    /**
     * @return The master random number.
     */
    private byte[] getMasterRandomNumber() {
        return masterRandomNumber;
    }

    /**
     * @return The random number.
     */
    private byte[] getRandomNumber() {
        // Same lazy pattern; the 8-byte RAND from key distribution replaces whatever the delegate
        // held.
        if (rand == null) {
            rand = authDelegate.getRandomNumber();
        }
        return rand;
    }

    /**
     * @return The session key.
     */
    private byte[] getSessionKey() {
        // Not cached: the session key lives in the delegate, written by setSessionKey in the
        // diversifier step and read back twice during session key verification.
        return authDelegate.getSessionKey();
    }

    /**
     * @return The short-term key.
     */
    private byte[] getShortTermKey() {
        return shortTermKey;
    }

    /**
     * @return The slave confirm number.
     */
    private byte[] getSlaveConfirmNumber() {
        return slaveConfirmNumber;
    }

    /**
     * @return The slave random number.
     */
    private byte[] getSlaveRandomNumber() {
        return slaveRandomNumber;
    }

    /**
     * @return The temporary key.
     */
    private byte[] getTemporaryKey() {
        return tempKey;
    }

    /**
     * Performs common logging of messages sent to the remote device.
     *
     * @param responseMessage The response to send.
     */
    private void sendResponse(ResponseBase responseMessage) {
        mLogger.info("Sending " + responseMessage.toString());
        dispatcher.sendResponse(responseMessage);
    }

    /**
     * Calculates an STK-confirm number and sends a StkConfirmNumberMessage to
     * the dispatcher.
     */
    private void sendStkConfirmNumber(@NonNull byte[] temporaryKey) {
        // Each call draws a fresh master random number and stores it, because the confirm
        // acknowledgement later sends it and the random acknowledgement reuses it to derive the
        // short-term key; a second call replaces the earlier value.
        if ((null != temporaryKey)){
            // Saving the master random number for the later random number exchange
            byte[] masterRandomNumber = Auth.generateRandomNumber();
            setMasterRandomNumber(masterRandomNumber);

            byte[] masterConfirmNumber = Auth.computeConfirmNumber(temporaryKey,
                                                                   masterRandomNumber,
                                                                   this.macAddress);
            // Passing this as listener lets the StkConfirmNumberResponseMessage branch of
            // onMessageAcknowledged continue the exchange.
            this.dispatcher.writeWithRetries(new StkConfirmNumberMessage(masterConfirmNumber), this);
        }
    }

    /**
     * Set the master random number.
     *
     * @param masterRandomNumber The master random number to set.
     */
    private void setMasterRandomNumber(byte[] masterRandomNumber) {
        this.masterRandomNumber = masterRandomNumber;
    }

    /**
     * Sets the session key.
     *
     * @param sessionKey The session key to set.
     */
    private void setSessionKey(byte[] sessionKey) {
        authDelegate.setSessionKey(sessionKey);
    }

    /**
     * Sets the short-term key.
     *
     * @param shortTermKey The short-term key to set.
     */
    private void setShortTermKey(byte[] shortTermKey) {
        this.shortTermKey = shortTermKey;
    }

    /**
     * Sets the slave confirm number.
     *
     * @param slaveConfirmNumber The slave confirm number to set.
     */
    private void setSlaveConfirmNumber(byte[] slaveConfirmNumber) {
        this.slaveConfirmNumber = slaveConfirmNumber;
    }

    /**
     * Sets the slave random number.
     *
     * @param salveRandomNumber The slave random number to set.
     */
    private void setSlaveRandomNumber(byte[] salveRandomNumber) {
        this.slaveRandomNumber = salveRandomNumber;
    }

    /**
     * Sets the temporary key.
     *
     * @param tempKey The temporary key to set.
     */
    private void setTemporaryKey(byte[] tempKey) {
        this.tempKey = tempKey;
    }

    @NonNull
    public String getIntentAction() {
        return INTENT_ACTION;
    }

    public void initialize() {
        // Registers this instance for the seven request IDs that onMessageReceived branches on;
        // that method ignores any other ID.
        dispatcher.registerRequestListener(5101, this); // auth negotiation
        dispatcher.registerRequestListener(5103, this); // STK begin generation
        dispatcher.registerRequestListener(5107, this); // LTK key distribution
        dispatcher.registerRequestListener(5108, this); // session key diversifier distribution
        dispatcher.registerRequestListener(5109, this); // session key verification
        dispatcher.registerRequestListener(5111, this); // secure session
        dispatcher.registerRequestListener(5112, this); // out-of-band passkey
    }

    public void onMessageAcknowledged(ResponseBase responseBase) {
        // Branches on the ID of the acknowledged request; IDs other than the three handled here
        // are ignored without a callback.
        if (responseBase.getRequestMessageId() == 5104) {
            StkConfirmNumberResponseMessage stkConfirmNumberResponseMessage = new StkConfirmNumberResponseMessage(responseBase);
            byte response = stkConfirmNumberResponseMessage.getResponse();
            // Success stores the slave confirm number for the later check and answers with the
            // master random number saved by sendStkConfirmNumber.
            if (response == StkConfirmNumberResponseMessage.ResponseType.SUCCESSFUL.getValue()) {
                setSlaveConfirmNumber(stkConfirmNumberResponseMessage.getConfirmNumber());
                byte[] masterRandomNumber = getMasterRandomNumber();
                dispatcher.writeWithRetries(new StkRandNumberMessage(masterRandomNumber), this);
            } else {
                // Default failure text carries the raw byte, e.g. a response of 7 with no matching
                // enum gives "...type: 7"; a known type replaces it with its name, and any
                // exception from the lookup is swallowed so the failure is still broadcast.
                String responseTypeName = "Remote device returned unregistered response type: " + response;
                try {
                    StkConfirmNumberResponseMessage.ResponseType responseType = StkConfirmNumberResponseMessage.ResponseType.getResponseType(stkConfirmNumberResponseMessage.getResponse());
                    if (null != responseType) {
                        responseTypeName = responseType.name();
                    }
                } catch (Exception e) {
                }

                broadcastRemoteDeviceAuthenticateFailure(responseTypeName);
            }
        } else if (responseBase.getRequestMessageId() == 5105) {
            StkRandNumberResponseMessage stkRandNumberResponseMessage = new StkRandNumberResponseMessage(responseBase);
            byte response = stkRandNumberResponseMessage.getResponse();
            if (response == StkRandNumberResponseMessage.ResponseType.SUCCESSFUL.getValue()) {
                // Success stores the slave random number, then recomputes the slave confirm number
                // from the temporary key, that random number and macAddress and compares it with
                // the one kept from the confirm acknowledgement.
                setSlaveRandomNumber(stkRandNumberResponseMessage.getRandNumber());

                byte[] sConfirm = getSlaveConfirmNumber();
                byte[] computedSConfirm = Auth.computeConfirmNumber(getTemporaryKey(), getSlaveRandomNumber(), this.macAddress);
                if (Arrays.equals(sConfirm, computedSConfirm)) {
                    // The short-term key comes from the temporary key, master random and slave
                    // random; it must be set before the LTK distribution request arrives, because
                    // that handler returns early when it is null.
                    setShortTermKey(Auth.computeShortTermKey(getTemporaryKey(), getMasterRandomNumber(), getSlaveRandomNumber()));
                    dispatcher.writeWithRetries(new StkGenerationStatusMessage(StkGenerationStatusMessage.StatusType.SUCCESS), this);
                } else {
                    String reason = "Slave Confirm NOT IDENTICAL: supplied sConfirm=" + DumpByteUtil.arrayToHexString(sConfirm) + "; computed sConfirm=" + DumpByteUtil.arrayToHexString(computedSConfirm);
                    mLogger.warn("Slave Confirm NOT IDENTICAL");

                    broadcastRemoteDeviceAuthenticateFailure(reason);

                    // On mismatch the failure is broadcast first, then the remote device is told
                    // CONFIRM_VALUE_FAILED; no short-term key is stored.
                    dispatcher.writeWithRetries(new StkGenerationStatusMessage(StkGenerationStatusMessage.StatusType.CONFIRM_VALUE_FAILED), this);
                }
            } else {
                String responseTypeName = "Remote device returned unregistered response type: " + response;
                try{
                    StkRandNumberResponseMessage.ResponseType responseType = StkRandNumberResponseMessage.ResponseType.getResponseType(stkRandNumberResponseMessage.getResponse());
                    if (null != responseType) {
                        responseTypeName = responseType.name();
                    }
                } catch (Exception e){}

                broadcastRemoteDeviceAuthenticateFailure(responseTypeName);
            }
        } else if (responseBase.getRequestMessageId() == 5110) {
            PasskeyRedisplayRequestResponseMessage passkeyRedisplayRequestResponseMessage = new PasskeyRedisplayRequestResponseMessage(responseBase);
            byte response = passkeyRedisplayRequestResponseMessage.getResponse();
            // The redisplay outcome just informs the callback; no key state changes.
            if (response == PasskeyRedisplayRequestResponseMessage.ResponseType.SUCCESSFUL.getValue()) {
                broadcastPairingPasskeyRedisplayed();
            } else {
                // Same name lookup as above, reported as a redisplay failure rather than an
                // authentication failure.
                String responseTypeName = "Remote device returned unregistered response type: " + response;
                try{
                    PasskeyRedisplayRequestResponseMessage.ResponseType responseType = PasskeyRedisplayRequestResponseMessage.ResponseType.getResponseType(passkeyRedisplayRequestResponseMessage.getResponse());
                    if (null != responseType){
                        responseTypeName = responseType.name();
                    }
                } catch (Exception e){}
                broadcastPairingPasskeyRedisplayFailure(responseTypeName);
            }
        }
    }

    public void onMessageReceived(MessageBase message) {
        if (message.getMessageId() == 5101) {
            AuthNegotiationMessage authNegotiationMessage = new AuthNegotiationMessage(message);
            AuthNegotiationResponseMessage authNegotiationResponseMessage = new AuthNegotiationResponseMessage();

            // This is the first GFDI message we expect to receive from the
            // remote device, so report auth started here.
            if (!authDelegate.onAuthStarted()) {
                // When the delegate declines, the reply carries message status 1 and nothing else
                // is set, so no algorithm, key availability or reconnect follows.
                authNegotiationResponseMessage.setMessageStatus(1);
                sendResponse(authNegotiationResponseMessage);
                return;
            }

            long supportedEncryptionAlgorithms = authNegotiationMessage.getSupportedEncryptionAlgorithms();
            // Algorithm agreement is a bit test: with a local mask of 0b0001 and a remote mask of
            // 0b0110 the AND is 0, giving NO_COMMON_ALGORITHM; the local mask is sent back in
            // either case.
            if ((Auth.getSupportedEncryptionAlgorithmBitMask() & supportedEncryptionAlgorithms) == 0) {
                authNegotiationResponseMessage.setResponse(AuthNegotiationResponseMessage.ResponseType.NO_COMMON_ALGORITHM);
            } else {
                authNegotiationResponseMessage.setResponse(AuthNegotiationResponseMessage.ResponseType.SUCCESSFUL);
            }
            authNegotiationResponseMessage.setSupportedAlgorithms(Auth.getSupportedEncryptionAlgorithmBitMask());

            // Read straight from the delegate, not through getLongTermKey, so the cached ltk field
            // is not consulted; its presence decides between reconnect and new pairing.
            byte[] ltk = authDelegate.getLongTermKey();
            boolean isReconnect = true;
            if (ltk == null) {
                mLogger.warn("Ltk NOT found. Assume pair new process!");
                isReconnect = false;
                authNegotiationResponseMessage.setLongTermKeyAvailability(AuthNegotiationResponseMessage.LongTermKeyStatus.NO_LONG_TERM_KEY_AVAILABLE);
            } else {
                authNegotiationResponseMessage.setLongTermKeyAvailability(AuthNegotiationResponseMessage.LongTermKeyStatus.LONG_TERM_KEY_AVAILABLE);
            }
            sendResponse(authNegotiationResponseMessage);

            // On reconnect the negotiation response goes out first, then the stored diversifier
            // and random number follow in an LtkReconnectMessage; a new pairing waits for a
            // begin-generation request instead.
            if (isReconnect) {
                dispatcher.writeWithRetries(new LtkReconnectMessage(authDelegate.getEncryptedDiversifier(), authDelegate.getRandomNumber()), this);
            }
        } else if (message.getMessageId() == 5103) {
            StkBeginGenerationMessage beginGenerationMessage = new StkBeginGenerationMessage(message);
            StkBeginGenerationResponseMessage stkBeginGenerationResponseMessage;
            // The mode is resolved from the raw byte and logged, then stored under oobLock so
            // onOutOfBandPasskeyReceived sees a consistent value.
            StkBeginGenerationMessage.PasskeyMode passkeyMode = StkBeginGenerationMessage.PasskeyMode.resolvePasskeyMode(beginGenerationMessage.getPasskeyMode());
            mLogger.debug("passkeyMode=" + (null != passkeyMode ? passkeyMode.name() : "null"));
            synchronized(oobLock) {
                selectedPasskeyMode = passkeyMode;
            }

            // Every case except JUST_WORKS breaks out and shares the SUCCESSFUL response after the
            // switch; JUST_WORKS sends its own response and returns so it is not sent twice.
            switch(passkeyMode){
                case VISIBLE:
                    mLogger.debug("Visible mode requested! Waiting for user to enter passkey...");
                    int passkeyTimeoutSeconds = beginGenerationMessage.getPasskeyTimeout();

                    // A timeout of 0 or less, e.g. -1, becomes DEFAULT_PASSKEY_TIMEOUT_SECONDS
                    // (30) before the callback asks for the passkey; the exchange resumes when
                    // onPasskeyReceived is called.
                    if(passkeyTimeoutSeconds <= 0){
                        // Default value...
                        passkeyTimeoutSeconds = DEFAULT_PASSKEY_TIMEOUT_SECONDS;
                    }

                    broadcastPairingPasskeyRequired(passkeyTimeoutSeconds);
                    break;
                case OUT_OF_BAND:
                    // Asks the delegate for an out-of-band passkey, such as one stored earlier by
                    // onOutOfBandPasskeyReceived; if present it is used now, and since
                    // selectedPasskeyMode is already OUT_OF_BAND the confirm number goes out
                    // before the begin-generation response; otherwise the exchange waits for
                    // onOutOfBandPasskeyReceived.
                    byte[] oobPasskey = authDelegate.getOutOfBandPasskey();
                    if (null != oobPasskey){
                        mLogger.debug("Out-of-band mode requested! OOB passkey available, proceeding...");
                        onOutOfBandPasskeyReceived(oobPasskey);
                    } else {
                        mLogger.warn("Out-of-band passkey mode requested! Waiting for the OOB passkey...");
                    }
                    break;
                case JUST_WORKS:
                    mLogger.debug("Just Works mode requested! Continue auth processing with default passkey...");
                    broadcastRemoteDeviceAuthenticating();

                    // Setting up the the tempKey here...
                    setTemporaryKey(DEFAULT_JUST_WORKS_PASSKEY);

                    // Here the response precedes the confirm number, the reverse of the
                    // out-of-band and simulated paths.
                    stkBeginGenerationResponseMessage = new StkBeginGenerationResponseMessage(StkBeginGenerationResponseMessage.ResponseType.SUCCESSFUL, passkeyMode);
                    sendResponse(stkBeginGenerationResponseMessage);
                    sendStkConfirmNumber(DEFAULT_JUST_WORKS_PASSKEY);

                    return;
                // Behaves as if the user had typed a fixed passkey, so the confirm number is sent
                // before the shared response below.
                case SIMULATED:
                    // Continues with a fixed passkey
                    onPasskeyReceived("19229");
                    break;
                default:
                    // Unrecognised modes fall back to the visible flow with the default timeout;
                    // selectedPasskeyMode keeps the unrecognised value, so later out-of-band
                    // passkeys are ignored.
                    StringBuilder sb = new StringBuilder();
                    sb.append("Mr Developer, the supplied passkey mode [")
                            .append(passkeyMode.name())
                            .append("] is NOT supported!!! ")
                            .append("Defaulting to VISIBLE passkey mode. Now waiting for user to enter passkey...");
                    mLogger.warn(sb.toString());

                    broadcastPairingPasskeyRequired(DEFAULT_PASSKEY_TIMEOUT_SECONDS);
                    break;
            }
            // The response echoes the resolved mode back to the remote device.
            stkBeginGenerationResponseMessage = new StkBeginGenerationResponseMessage(StkBeginGenerationResponseMessage.ResponseType.SUCCESSFUL, passkeyMode);
            sendResponse(stkBeginGenerationResponseMessage);
        } else if (message.getMessageId() == 5107) {
            LtkKeyDistributionMessage ltkKeyDistributionMessage = new LtkKeyDistributionMessage(message);
            byte[] encryptedData = ltkKeyDistributionMessage.getEncryptedData();
            // Without a short-term key the request is dropped with no response.
            if (getShortTermKey() == null) {
                mLogger.warn("Short term key is null. ");
                return;
            }

            byte[] decryptedData = EncryptionUtil.decrypt(encryptedData, getShortTermKey(), false);
            // A null or short result is dropped without a response; 26 bytes is the minimum the
            // layout below needs (16 + 2 + 8).
            if (decryptedData == null || decryptedData.length < 26) {
                mLogger.warn("Ltk key distribution data is too short.");
                return;
            }

            // Decrypted layout: 16-byte LTK, 2-byte EDIV, 8-byte RAND
            byte[] ltk = new byte[16];
            // Slices: LTK from bytes 0..15, EDIV from 16..17, RAND from 18..25; any bytes after
            // index 25 are ignored.
            System.arraycopy(decryptedData, 0, ltk, 0, 16);
            byte[] ediv = new byte[2];
            System.arraycopy(decryptedData, 16, ediv, 0, 2);
            byte[] rand = new byte[8];
            System.arraycopy(decryptedData, 18, rand, 0, 8);

            // The fields are overwritten so the lazy getters return these values rather than the
            // delegate's, and the same arrays are passed to the delegate.
            this.ltk = ltk;
            this.ediv = ediv;
            this.rand = rand;
            authDelegate.setAuthenticationInfo(ltk, ediv, rand);

            LtkKeyDistributionResponseMessage ltkKeyDistributionResponseMessage = new LtkKeyDistributionResponseMessage(LtkKeyDistributionResponseMessage.ResponseType.SUCCESSFUL);
            sendResponse(ltkKeyDistributionResponseMessage);
        } else if (message.getMessageId() == 5108) {
            // The master diversifier is the 8 bytes at indices 8..15 of a fresh random number; it
            // is combined with the slave diversifier and the long-term key into the session key
            // and returned to the remote device in the response.
            byte[] randomNumber = Auth.generateRandomNumber();
            byte[] masterSessionKeyDiversifier = new byte[8];
            System.arraycopy(randomNumber, 8, masterSessionKeyDiversifier, 0, 8);
            SessionKeyDiversifierDistributionMessage sessionKeyDiversifierDistributionMessage = new SessionKeyDiversifierDistributionMessage(message);
            byte[] slaveSessionKeyDiversifier = sessionKeyDiversifierDistributionMessage.getSlaveSessionKeyDiversifier();
            byte[] sessionKey = Auth.computeSessionKey(getLongTermKey(), masterSessionKeyDiversifier, slaveSessionKeyDiversifier);
            // Kept both locally, for the secure session step, and in the delegate, for session key
            // verification.
            this.secureSessionKey = sessionKey;
            setSessionKey(sessionKey);
            SessionKeyDiversifierDistributionResponseMessage sessionKeyDiversifierDistributionResponseMessage = new SessionKeyDiversifierDistributionResponseMessage(SessionKeyDiversifierDistributionResponseMessage.ResponseType.SUCCESSFUL, masterSessionKeyDiversifier);
            sendResponse(sessionKeyDiversifierDistributionResponseMessage);
        } else if (message.getMessageId() == 5109) {
            SessionKeyVerificationMessage sessionKeyVerificationMessage = new SessionKeyVerificationMessage(message);
            byte[] encryptedData = sessionKeyVerificationMessage.getEncryptedData();
            // Auth.extractSessionKey applies the current session key to the encrypted data; the
            // result must equal that key for the remote side to count as verified.
            byte[] decryptedData = Auth.extractSessionKey(encryptedData, getSessionKey());
            if (Arrays.equals(decryptedData, getSessionKey())) {
                // On success the callback gets the long-term key, diversifier and random number
                // through the lazy getters, so values from key distribution win over the
                // delegate's.
                broadcastRemoteDeviceAuthenticated(getLongTermKey(), getEncryptedDiversifier(), getRandomNumber());

                SessionKeyVerificationResponseMessage sessionKeyDiversifierDistributionResponseMessage = new SessionKeyVerificationResponseMessage(SessionKeyVerificationResponseMessage.ResponseType.SUCCESSFUL);
                sendResponse(sessionKeyDiversifierDistributionResponseMessage);
            } else {
                mLogger.warn("Session key NOT IDENTICAL");
                // A mismatch is logged and answered with MISMATCHED_SESSION_KEY; no failure
                // callback fires here.
                SessionKeyVerificationResponseMessage sessionKeyDiversifierDistributionResponseMessage = new SessionKeyVerificationResponseMessage(SessionKeyVerificationResponseMessage.ResponseType.MISMATCHED_SESSION_KEY);
                sendResponse(sessionKeyDiversifierDistributionResponseMessage);
            }
        }
        else if (message.getMessageId() == 5111) {
            SecureSessionMessage secureSessionMessage = new SecureSessionMessage(message);
            mLogger.debug("Received securesession message: " + secureSessionMessage.toString());

            byte[] encPayload = secureSessionMessage.getPayload();
            // Decrypted with secureSessionKey, which the diversifier step of this same instance
            // sets; a null or under-12-byte result is dropped without a response.
            byte[] decPayload = EncryptionUtil.decrypt(encPayload, this.secureSessionKey, false);
            if (decPayload == null || decPayload.length < DEVICE_INITIALIZATION_VECTOR_OFFSET + 4) {
                mLogger.warn("Secure session payload is too short.");
                return;
            }
            // Byte 0 is the GFDI version, echoed into the response together with the session key.
            byte gfdiVersion = decPayload[0];

            byte[] deviceIv = new byte[4];
            // Device IV: the 4 bytes at offsets 8..11.
            System.arraycopy(decPayload, DEVICE_INITIALIZATION_VECTOR_OFFSET, deviceIv, 0, 4);

            byte[] pktCount = new byte[4];
            System.arraycopy(decPayload, DEVICE_PACKET_COUNTER_OFFSET, pktCount, 0, 4);

            SecureSessionResponseMessage secureSessionResponseMessage = new SecureSessionResponseMessage(gfdiVersion, this.secureSessionKey);
            // The response supplies a GCM IV value; just its low 32 bits are used, written
            // little-endian, e.g. 0x0A0B0C0D becomes {0x0D, 0x0C, 0x0B, 0x0A}.
            long tempGCMIv = secureSessionResponseMessage.getGCMIv();
            byte[] gcmIv = new byte[4];

            // Little-endian low 4 bytes of the GCM IV
            gcmIv[0] = (byte) ((int) tempGCMIv);
            gcmIv[1] = (byte) ((int) tempGCMIv >> 8);
            gcmIv[2] = (byte) ((int) tempGCMIv >> 16);
            gcmIv[3] = (byte) ((int) tempGCMIv >> 24);

            // The response is handed to the dispatcher before encryption is enabled with the
            // session key, device IV and GCM IV, and both steps run under lock.
            synchronized (lock) {
                sendResponse(secureSessionResponseMessage);
                dispatcher.enableEncryption(this.secureSessionKey, deviceIv, gcmIv);
            }
        } else if (message.getMessageId() == 5112) {
            OutOfBandPasskeyMessage outOfBandPasskeyMessage = new OutOfBandPasskeyMessage(message);
            mLogger.debug("Received OutOfBandPasskeyMessage: " + outOfBandPasskeyMessage.toString());

            byte[] oobPasskey = outOfBandPasskeyMessage.getOutOfBandPasskey();
            // The passkey goes to the delegate here, not to onOutOfBandPasskeyReceived; the
            // acknowledgement uses status 0 and bypasses sendResponse, so it is not logged.
            authDelegate.onOutOfBandPasskeyReceived(oobPasskey);

            // Now reply with an ACK..
            OutOfBandPasskeyResponseMessage passkeyResponseMessage = new OutOfBandPasskeyResponseMessage();
            passkeyResponseMessage.setMessageStatus(0);
            dispatcher.sendResponse(passkeyResponseMessage);
        }
    }

    public void onMessageUnknownOrNotSupported(ResponseBase response) {

    }

    /**
     * Handles a gfdi out-of-band passkey. This can be received either before
     * or after the remote device indicates that it is ready to receive the
     * passkey.
     *
     * @param outOfBandPasskey The out-of-band passkey, 16 bytes.
     */
    public void onOutOfBandPasskeyReceived(@NonNull byte[] outOfBandPasskey) {
        mLogger.debug("AuthStateManager: onOutOfBandPasskeyReceived");
        synchronized(oobLock){
            // Three cases: no mode yet, so the passkey is stored in the delegate for the
            // begin-generation handler; mode OUT_OF_BAND, so the exchange continues; any other
            // mode, so the passkey is ignored.
            if(null == this.selectedPasskeyMode){
                this.authDelegate.setOutOfBandPasskey(outOfBandPasskey);
                mLogger.warn("Passkey mode indicator has not been received from remote device. " +
                                  "OOB passkey has been stored for now.");
            } else if (StkBeginGenerationMessage.PasskeyMode.OUT_OF_BAND == this.selectedPasskeyMode){
                // Authenticating is reported before the length check, so an invalid passkey yields
                // both an authenticating and a failure callback.
                broadcastRemoteDeviceAuthenticating();
                // Exactly 16 bytes are required; e.g. a 15-byte passkey produces "Invalid OOB
                // passkey length. 16 bytes required." and an authentication failure, while null
                // gets its own message.
                if((null != outOfBandPasskey) && (16 == outOfBandPasskey.length)){
                    mLogger.debug("OOB passkey mode & passkey are set, authentication continues...");

                    // Setting up the the tempKey here...
                    setTemporaryKey(outOfBandPasskey);

                    // The raw 16 bytes serve as the temporary key without the derivation that
                    // onPasskeyReceived applies.
                    sendStkConfirmNumber(outOfBandPasskey);
                } else {
                    String errorMessage = "Invalid OOB passkey length. " +
                            16 +
                            " bytes required.";
                    if(null == outOfBandPasskey){
                        errorMessage = "Invalid OOB passkey: null";
                    }
                    mLogger.error(errorMessage);
                    broadcastRemoteDeviceAuthenticateFailure(errorMessage);
                }
            } else {
                mLogger.debug("Passkey mode indicator is not OOB. OOB passkey ignored.");
            }
        }
    }

    /**
     * Handles the user-entered passkey.
     * Generates/saves the temporary key.
     *
     * @param passkey The entered passkey.
     */
    public void onPasskeyReceived(@NonNull String passkey) {
        // A null or empty passkey is ignored with no callback, leaving the exchange waiting.
        if (!TextUtils.isEmpty(passkey)) {
            broadcastRemoteDeviceAuthenticating();

            // Auth.computeTemporaryKey turns the passkey string into the temporary key, which is
            // stored for the slave confirm and short-term key steps and used at once for the
            // master confirm number.
            byte[] tempKey = Auth.computeTemporaryKey(passkey);
            setTemporaryKey(tempKey);

            sendStkConfirmNumber(tempKey);
        }
    }

    public void sendAuthNegotiationBegin() {
        AuthNegotiationMessage authNegotiationMessage = new AuthNegotiationMessage();
        // Host-initiated negotiation advertises no long-term key without checking the delegate,
        // together with the local algorithm mask.
        authNegotiationMessage.setLongTermKeyAvailability(AuthNegotiationMessage.LongTermKeyStatus.NO_LONG_TERM_KEY);
        authNegotiationMessage.setSupportedEncryptionAlgorithms(Auth.getSupportedEncryptionAlgorithmBitMask());
        dispatcher.writeWithRetries(authNegotiationMessage, this);
    }

    public void sendPasskeyRedisplayRequest() {
        PasskeyRedisplayRequestMessage passkeyRedisplayRequestMessage = new PasskeyRedisplayRequestMessage();
        // Sent with this as listener, so its acknowledgement is handled by the
        // PasskeyRedisplayRequestResponseMessage branch of onMessageAcknowledged.
        dispatcher.writeWithRetries(passkeyRedisplayRequestMessage, this);
    }

    public void onFailedToSendMessage(int messageId) {

    }

    public void terminate() {

    }
}
