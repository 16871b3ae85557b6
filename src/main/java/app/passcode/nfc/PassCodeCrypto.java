/*
 * Static helpers behind the passcode set and verify flows on the NFC chip. For setting,
 * runInitialAuth strips the status word from a certificate reply and passes the rest to
 * parseCertificatePublicKey. That method walks the 7F21 TLV and opens the signature with raw RSA,
 * using a fixed modulus picked by chip type. It checks the header, trailer and SHA-1 hash, then
 * turns the 7F49 key template into an RSA key, which encrypts the hashed passcode into a 128-byte
 * command block. For verifying, deriveKeyDigest hashes the passcode hash together with the 8-byte
 * chip challenge. Results are integer codes, 0 for success, that the step classes pass on as
 * response codes, and the other members are status, hex and BER length helpers the parser shares.
 */
package app.passcode.nfc;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import nfc.PasscodeAuth;

import utils.AppUtils;

/**
 * Util class for passcode cryptographic and parsing operation.
 *
 */
public abstract class PassCodeCrypto
{
    public static final Logger LOG                       = LoggerFactory.getLogger("PAY#NFC#PassCodes");

    // RSA modulus - type B (placeholder, 128 bytes)
    public static final byte[]  MODULUS_TYPE_B            = new byte[128];

    // RSA modulus - type A
    public static final byte[]  MODULUS_TYPE_A            = hexToBytes(
                                                                  "8E20EAABD3BC8DB3D09A6F0D70CD268DDFF0C845767D5D9345F3EA4EB6871609F11A156116F7C0C6BB4080078A345DBB7591E987FC3225A675EFBC340E81BDEFF162845A06E4A88CB468476CBD1A2BD57255D8A533959F036249D7B55F7592C2B73915AA169861DD09ECD2746A0E2C436F1BE91F4B775617DBFA5D05F9D721CD");

    // RSA modulus - type C
    public static final byte[]  MODULUS_TYPE_C            = hexToBytes(
                                                                  "BD50283872DED997A5BEF92A4A92FCFAA63433DCC61EAA8DE0119BC065F07B4729AF9BC7D18F3ADED9237A927B89498189D029A337B01F6C0F1D1F0FE815BCAED07DF82E9FA9FE178527FB93422C8564EF32108A72CABD77AFB9E97E04C78847D01A1AA88251A1DF21A290935447364DA240BE03617FC6813AE3BC2128C41841");

    // form : [0x00, INS, P1, P2, Lc, ... data, Le]
    public static final byte[]  SELECT_CRS_APPLET_COMMAND = new byte[] { (byte)0x00, (byte)0xA4, (byte)0x04, (byte)0x00, (byte)0x09, (byte)0xA0,
                                                              (byte)0x00, (byte)0x00, (byte)0x01, (byte)0x51, (byte)0x43, (byte)0x52, (byte)0x53, (byte)0x00, };

    // form : [CLA, INS, P1, P2, Le]
    public static final byte[]  GET_CERTIFICATE_COMMAND   = new byte[] { (byte)0x80, (byte)0xD6, (byte)0x00, (byte)0x00, (byte)0x00 };

    // form : [CLA, INS, P1, P2, Le]
    public static final byte[]  GET_CHALLENGE_COMMAND     = new byte[] { (byte)0x80, (byte)0xD5, (byte)0x00, (byte)0x00, (byte)0x00 };

    /**
     * Performs the first command authentication.
     *
     * Parses the certificate and encrypts the passcode using the public key.
     *
     * @param passCode
     *            - the passcode used to authenticate with
     * @param keyReference
     *            - the key id to use
     * @param keyVersion
     *            - the key version
     * @param nfcChipType
     *            - the NFC chip type
     * @param certificateResponse
     *            - the certificate, as received from the chip (with the status response)
     * @param commandData
     *            - INOUT data about the apdu command, which will be sent to the chip, this includes the encrypted key data
     * @return 0 if passed, other values for applet response code
     */

    public static int runInitialAuth(final String passCode, final int keyReference, int keyVersion, NfcChipType nfcChipType,
                                     byte[] certificateResponse, byte[] commandData)
    {
        // commandData is the caller's 128-byte out buffer for the encrypted block, so any other
        // size is a programming error and throws instead of returning a code.
        if (commandData.length != 128)
            throw new IllegalArgumentException("commandPayload is invalid");

        // check response
        if (certificateResponse == null || (certificateResponse.length < 130)
                || ( ( (int)certificateResponse[certificateResponse.length - 2] & 0xFF) != 0x90))
            return 1;

        // The last two bytes are the status word, so only the certificate itself goes to the
        // parser; the 130-byte minimum above leaves at least 128 certificate bytes.
        byte[] chipCertificate = Arrays.copyOfRange(certificateResponse, 0, certificateResponse.length - 2);

        try
        {
            // Exceptions thrown by the parser map to codes 2 to 7 below. An unknown chip type
            // surfaces as InvalidKeyException and so becomes code 5, while a null key, meaning
            // parsing or the signature check gave no key, becomes code 23.
            final PublicKey pubkey = parseCertificatePublicKey(chipCertificate, nfcChipType);
            if (pubkey == null)
                return 23;

            byte[] hashOfPasskcode = PasscodeAuth.hashPasscode(passCode);
            // keyReference is cast to a byte, so only its low 8 bits reach the encrypted block.
            final byte[] encrypted = PasscodeAuth.encryptPasscodeBlock((byte)keyReference, hashOfPasskcode, pubkey);
            if (encrypted == null)
            {
                LOG.error("sendInitialAuthCommand: Can't process sendInitialAuthCommand");
                return 9;
            }

            // The command data field of the auth APDU is exactly 128 bytes, so a longer ciphertext
            // is refused with code 8.
            if (encrypted.length > 128)
                return 8;

            // Writes into the caller's array in place; SetPassCodeStep then copies it into the
            // auth command.
            System.arraycopy(encrypted, 0, commandData, 0, 128);
            return 0;
        }
        catch (final NoSuchAlgorithmException e)
        {
            // Each checked crypto failure gets its own code so callers can tell them apart: 2
            // missing algorithm, 4 padding scheme, 5 invalid key, 6 block size, 7 bad padding.
            return 2;
        }
        catch (final NoSuchPaddingException e)
        {
            return 4;
        }
        catch (final InvalidKeyException e)
        {
            return 5;
        }
        catch (final IllegalBlockSizeException e)
        {
            return 6;
        }
        catch (final BadPaddingException e)
        {
            return 7;
        }
    }

    /**
     * Writes SHA-256 over the 32-byte passcode hash followed by the first 8 bytes of the challenge
     * reply into output. The reply must carry status 90 00 at offsets 8 and 9, otherwise code 8 is
     * returned, and code 2 is returned if SHA-256 is unavailable. Example: a 10-byte reply C0..C7
     * 90 00 gives SHA-256(hash || C0..C7).
     */
    public static int deriveKeyDigest(byte[] challengePayload, final String passCode, byte[] output)
    {
        // output must be a 32-byte buffer, the SHA-256 length; other sizes throw.
        if (output.length != 32)
            throw new IllegalArgumentException("output has invalid");

        // check response
        if (challengePayload == null || challengePayload.length < 10 || ((int)challengePayload[8] & 0xFF) != 0x90
                || ((int)challengePayload[9] & 0xFF) != 0)
            return 8;

        try
        {
            byte[] hashOfPasscode = PasscodeAuth.hashPasscode(passCode);
            // Buffer layout: bytes 0..31 hold the passcode hash and 32..39 the challenge, so
            // hashPasscode must return at least 32 bytes or the copy throws.
            byte[] buffer = new byte[32 + 8];
            System.arraycopy(hashOfPasscode, 0, buffer, 0, 32);

            System.arraycopy(challengePayload, 0, buffer, 32, 8);

            MessageDigest cryptProvider = MessageDigest.getInstance("SHA-256");
            cryptProvider.update(buffer);
            byte[] digest = cryptProvider.digest();
            System.arraycopy(digest, 0, output, 0, 32);
            return 0;
        }
        catch (NoSuchAlgorithmException e)
        {
            return 2;
        }
    }

    /**
     * Converts a hexadecimal string into a byte-array
     *
     */
    public static byte[] hexToBytes(final String hex)
    {
        // Odd-length input cannot be split into whole bytes and throws; since the moduli above are
        // built with this when the class loads, a bad constant would fail class initialisation.
        if (hex.length() % 2 != 0)
            throw new RuntimeException("Unacceptable string: " + hex);

        final ByteBuffer buffer = ByteBuffer.allocate(hex.length() / 2);
        for (int count = 0; count < hex.length() / 2; count++)
        {
            // Each pair is read as two nibbles, the first shifted left by 4 and the second OR-ed
            // in, so "3F" gives 0x30 | 0x0F = 0x3F. A non-hex character makes parseByte throw
            // NumberFormatException.
            byte newbe = (byte)((Byte.parseByte(hex.substring(2 * count, 2 * count + 1), 16)) << 4);
            newbe |= (Byte.parseByte(hex.substring(2 * count + 1, 2 * count + 2), 16));
            buffer.put(newbe);
        }
        return buffer.array();
    }

    /**
     * Checks that the last two bytes are 90 00; the caller must supply at least two bytes, which
     * isSuccessResponse ensures with its four-byte minimum.
     */
    public static boolean isSuccessStatus(byte[] response)
    {
        byte[] status = new byte[2];
        System.arraycopy(response, response.length - 2, status, 0, 2);

        // check the status bytes
        if (status[0] != (byte)0x90 || status[1] != (byte)0x00)
            return false;
        return true;
    }

    /**
     * Null or replies shorter than 4 bytes count as failure before any status byte is read.
     */
    public static boolean isSuccessResponse(byte[] response)
    {
        if (response == null || response.length < 4)
            return false;

        return isSuccessStatus(response);
    }

    /**
     * Lower-case hex, two digits per byte, so {0x5F, 0x37} becomes "5f37"; the TLV map in
     * parseCertificatePublicKey is keyed by these strings.
     */
    public static String toHexString(final byte[] data)
    {
        final Formatter f = new Formatter();
        for (int i = 0; i < data.length; i++)
            f.format("%02x", data[i]);

        return f.toString();
    }

    // Converts the length field read from the APDU and returns the integer value of the length
    public static int decodeTagLength(int bytesRead, byte[] buffer)
    {
        // -1 marks an unsupported byte count. One byte gives 0..255, and two bytes are read
        // big-endian, so {0x01, 0x00} gives 256.
        int size = -1;

        if (bytesRead == 1)
        {
            size = ((int)buffer[0] & 0xff);
        }
        else if (bytesRead == 2)
        {
            size = (((int)buffer[0] & 0xff)) << 8 | ((int)buffer[1] & 0xff);
        }
        else
        {
            LOG.debug("Invalid tag length in getting public ket data");
        }

        return size;
    }

    /**
     * Classifies the BER length byte at index: 0 for a short form 0x00..0x7F, 1 for 0x81 and 2 for
     * 0x82, meaning that many length bytes follow. Any other value, such as 0x80 or 0x83, is also
     * reported as 1.
     */
    public static int lengthFieldSize(int index, byte[] contentBuffer)
    {
        int size = 0;
        int tagLength = ((int)contentBuffer[index] & 0xff);
        {

            // <= 7F 1~127 no more bytes needed
            if (tagLength <= 0x7F && tagLength >= 0)
            {
                size = 0;
            }
            else if (tagLength == 0x81)
            {
                size = 1;
            }
            else if (tagLength == 0x82)
            {
                size = 2;
            }
            else
            {
                size = 1;
            }
        }

        return size;
    }

    /**
     * Returns the RSA key in the certificate, or null. The 7F21 value is split into TLVs, where
     * 5F37 holds the signature block and 5F38 the part of the signed data sent in clear. The
     * signature is opened with a fixed 128-byte modulus picked by chip type and then checked. The
     * recovered 106 bytes plus 32 clear bytes are searched for a 7F49 template with an exponent
     * (82) entry and a modulus (81) entry.
     */
    public static PublicKey parseCertificatePublicKey(byte[] response, NfcChipType nfcChipType) throws InvalidKeyException,
            NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        if (response == null)
            return null;

        byte[] publicKeyData = null;

        // Check for tag '7F21' in the data
        int tag = (int)response[0] & 0xff;

        // Only a reply opening with 7F21 is parsed; otherwise publicKeyData stays null, the TLV
        // map stays empty and the method ends with null.
        if (tag == 0x7F && ((int)response[1] & 0xff) == 0x21)
        {
            LOG.debug("parseCertificateResponse: Yes starts with 7F21");

            int index = 2;
            // The outer length starts at offset 2, and index ends on the last length byte.
            // Example: 7F 21 82 01 2C gives size 2 and index 4, and cerLen is 0x01 << 8 | 0x2C =
            // 300.
            int size = lengthFieldSize(index, response);
            if (size == 0)
                index = 2;
            else if (size == 1)
                index = 3;
            else if (size >= 2)
                index = 4;
            else
                index = 1;

            int cerLen = ((int)response[index] & 0xff);
            if (size >= 2)
                cerLen = (((int)response[index - 1] & 0xff) << 8) | cerLen;
            byte[] cert = new byte[cerLen];
            // The pre-increment starts the copy just past the last length byte.
            System.arraycopy(response, ++index, cert, 0, cerLen);
            publicKeyData = cert;
        }
        else
        {
            LOG.debug("parseCertificateResponse: not structured with tag 7F21");
        }

        // Maps the lower-case hex tag to its parsed element; a repeated tag replaces the earlier
        // entry.
        Map<String, ApduBuffer> tlvStore = new HashMap<String, ApduBuffer>(10);
        if (publicKeyData != null)
        {
            int cnt = 0;
            // cnt is the offset of the next tag in the 7F21 value, and -1 stops the walk.
            while (cnt != -1 && cnt < publicKeyData.length)
            {
                ApduBuffer match = new ApduBuffer();
                match.extraLength = 0;

                // check for two byte tags
                byte tagByte = publicKeyData[cnt];

                int index = cnt;

                // Tags starting with 0x5F are read as two bytes (e.g. 5F 37); any other tag is
                // read as one byte.
                if (((int)tagByte & 0xff) == 0x5f)
                {
                    match.payload = new byte[2];
                    match.payload[0] = tagByte;
                    match.payload[1] = publicKeyData[++index];
                }
                else
                {
                    match.payload = new byte[1];
                    match.payload[0] = tagByte;
                }

                index++;

                int size = lengthFieldSize(index, publicKeyData);
                int length = 0;

                // For long forms the two bytes after the 81 or 82 marker are read; decodeTagLength
                // uses only the first for 81 and both for 82, so 5F 37 81 80 gives length 128.
                if (size >= 1)
                {
                    byte[] bFirst = new byte[2];
                    bFirst[0] = publicKeyData[index + 1];
                    bFirst[1] = publicKeyData[index + 2];

                    length = decodeTagLength(size, bFirst);
                }

                // For a short form the length byte is the length and index steps past it; for 81
                // and 82, index skips the marker plus one or two length bytes to reach the value.
                if (size == 0)
                {
                    length = (int)publicKeyData[index];
                    index += 1;
                }
                else if (size == 1)
                {
                    index += 2;
                }
                else if (size >= 2)
                {
                    index += 3;
                }

                match.payloadLength = length;

                match.extra = new byte[match.payloadLength];
                // extraLength keeps the length-field size so the advance below can count header
                // bytes: 5F 37 81 80 with 128 value bytes moves cnt by 128 + 2 + 2 = 132.
                match.extraLength = size;
                System.arraycopy(publicKeyData, index, match.extra, 0, match.payloadLength);
                {
                    tlvStore.put(toHexString(match.payload), match);

                    if (match.extraLength == 0)
                        cnt += match.payloadLength + match.payload.length + 1;
                    else if (match.extraLength == 1)
                        cnt += match.payloadLength + match.payload.length + 2;
                    else if (match.extraLength == 2)
                        cnt += match.payloadLength + match.payload.length + 3;
                    else
                        cnt -= 1;
                }
            }
        }

        // toHexString yields lower case, so the upper-case lookups are a second try for the same
        // tags.
        ApduBuffer modElement = tlvStore.get("5f37");
        if (modElement == null)
            modElement = tlvStore.get("5F37");

        ApduBuffer expElement = tlvStore.get("5f38");
        if (expElement == null)
            expElement = tlvStore.get("5F38");

        byte[] arrayIncludeReminder = null;

        // Both the signature block (5F37) and the clear part (5F38) are required; missing either
        // ends in null.
        if ( (modElement != null) && (expElement != null) && modElement.extra != null && expElement.extra != null)
        {
            // RSA modulus depending on NFC chip type
            byte[] modulusBytes = null;

            final byte[] encyrptedSig = modElement.extra;
            final byte[] reminder = expElement.extra;

            // The modulus is chosen by the enum's declaration position, not its name, so
            // reordering NfcChipType constants changes which key opens a chip's certificate.
            // Ordinals 0, 1 and above 12 throw InvalidKeyException.
            switch (nfcChipType.ordinal())
            {
            case 2:
            case 4:
            case 6:
                modulusBytes = MODULUS_TYPE_A;
                break;

            case 3:
            case 5:
            case 7:
            case 8:
                modulusBytes = MODULUS_TYPE_B;
                break;
            case 9:
            case 10:
            case 11:
            case 12:
                modulusBytes = MODULUS_TYPE_C;
                break;
            default:
                throw new InvalidKeyException("nfc chip type" + nfcChipType + " is invalid.");
            }

            // build the RSA public key from the modulus and the exponent 0x010001
            PublicKey pKey;
            if (modulusBytes != null)
            {
                if (modulusBytes.length != 128)
                {
                    PasscodeAuth.LOG.debug("createPublickey: Invalid modulus size");
                    pKey = null;
                }
                else
                {
                    // Read as unsigned, so a leading byte at or above 0x80 does not make the
                    // modulus negative.
                    BigInteger rsaModulus = new BigInteger(1, modulusBytes);
                    BigInteger rsaExponent = new BigInteger("010001", 16);
                    try
                    {
                        RSAPublicKeySpec spec = new RSAPublicKeySpec(rsaModulus, rsaExponent);
                        pKey = KeyFactory.getInstance("RSA").generatePublic(spec);
                    }
                    catch (NoSuchAlgorithmException | InvalidKeySpecException e)
                    {
                        pKey = null;
                    }
                }
            }
            else
            {
                pKey = null;
            }

            // Raw RSA with no padding: applying the public key to the signature recovers the
            // signed message block, 128 bytes for a 128-byte modulus.
            final Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, pKey);

            final byte[] dec = cipher.doFinal(encyrptedSig);

            if (dec.length != 128)
            {
                LOG.error("Invalid length of decrypted signature");
            }

            byte[] modifiedPkeyTLV = new byte[dec.length - 2];
            // Layout of dec: byte 0 is the header, bytes 1..106 the recovered data, 107..126 the
            // 20-byte SHA-1 hash and byte 127 the trailer; only the 106 data bytes are kept.
            System.arraycopy(dec, 1, modifiedPkeyTLV, 0, 106);

            LOG.debug("ModifiedPkey TLV : " + toHexString(modifiedPkeyTLV));

            // Remove the Hash Code in modified Pkey
            byte[] removeHashCode = new byte[106];
            System.arraycopy(modifiedPkeyTLV, 0, removeHashCode, 0, 106);

            LOG.debug("removeHashCode : " + toHexString(removeHashCode));

            // The signed message is rebuilt as the 106 recovered bytes followed by the first 32
            // bytes of the 5F38 value, 138 in all, and the 7F49 template is looked for there.
            arrayIncludeReminder = new byte[138];
            System.arraycopy(removeHashCode, 0, arrayIncludeReminder, 0, 106);

            LOG.debug("arrayIncludeReminder 1: " + toHexString(arrayIncludeReminder));

            System.arraycopy(reminder, 0, arrayIncludeReminder, 106, 32);

            LOG.debug("arrayIncludeReminder 2: " + toHexString(arrayIncludeReminder));

            // The signature holds the header 0x6A, the recovered part, the SHA-1 hash of the recovered part and the
            // remainder, and the trailer 0xBC: a certificate that does not match them is not signed by the key
            final MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            // The hash covers the recovered bytes and then the whole 5F38 value, in that order;
            // any failed check clears the rebuilt message so the method returns null below.
            sha1.update(removeHashCode);
            sha1.update(reminder);
            if (dec[0] != (byte)0x6A || dec[127] != (byte)0xBC || !MessageDigest.isEqual(sha1.digest(), Arrays.copyOfRange(dec, 107, 127)))
            {
                LOG.error("parseCertificateResponse: certificate signature does not match");
                arrayIncludeReminder = null;
            }
        }
        else
        {
            LOG.error("parseCertificateResponse: Not able to parse certificate");
            arrayIncludeReminder = null;
        }

        if (arrayIncludeReminder == null)
        {
            LOG.error("getProductionKey: Not able to parse certificate");
            return null;
        }

        // check if there is a tag '7F49'
        byte[] bProdCertificate2 = new byte[2];
        // The rebuilt message must open with the two-byte tag 7F49, compared case-insensitively as
        // hex text.
        bProdCertificate2[0] = arrayIncludeReminder[0];
        bProdCertificate2[1] = arrayIncludeReminder[1];

        String strTagValues = toHexString(bProdCertificate2);
        String strExpectedValue = "7f49";

        if (strTagValues.toUpperCase(Locale.ENGLISH).equals(strExpectedValue.toUpperCase(Locale.ENGLISH)))
        {

            /*
             * parse the response for '81' '82', '82' lengths, TLVs of sizes between 5 bytes and 3 bytes and extract the Modulus
             */

            byte[] modulus = null;
            byte[] exponent = null;

            byte[] publickeytlv = null;
            int cnt = 2;
            int cerLen = 0;

            // Each length form leaves cnt on the first value byte; for example 7F 49 81 86 gives
            // cerLen 0x86 = 134 with the value starting at offset 4.
            int size = lengthFieldSize(cnt, arrayIncludeReminder);
            if (size == 0)
            {
                cerLen = ((int)arrayIncludeReminder[cnt++] & 0xff);
            }
            else if (size >= 1)
            {
                // get the next two bytes and convert to length
                byte[] bFirst = new byte[2];
                bFirst[0] = arrayIncludeReminder[++cnt];
                bFirst[1] = arrayIncludeReminder[++cnt];

                cerLen = decodeTagLength(size, bFirst);
                if (size >= 2)
                    ++cnt;
            }

            byte[] cert = new byte[cerLen];
            System.arraycopy(arrayIncludeReminder, cnt, cert, 0, cerLen);
            publickeytlv = cert;

            LOG.debug("publickeytlv array from response " + toHexString(cert));

            // parse the response for fetching the modulus and exponent
            cnt = 0;

            tag = (int)publickeytlv[cnt] & 0xff;

            // The exponent entry (tag 82) must come first and the modulus entry (tag 81) second;
            // if the first tag is not 82, both stay null and the result is null.
            if (tag == 0x82)
            {
                int index = cnt + 1;
                size = lengthFieldSize(index, publickeytlv);
                if (size == 0)
                { // single byte length
                    // Short-form exponent: 82 03 01 00 01 gives a 3-byte exponent and moves cnt to
                    // 5, onto the modulus tag.
                    int length = (int)publickeytlv[cnt + 1];
                    exponent = new byte[length];
                    System.arraycopy(publickeytlv, cnt + 2, exponent, 0, length);
                    cnt += length + 2;
                }

                tag = (int)publickeytlv[cnt] & 0xff;

                if (tag == 0x81)
                {
                    index = cnt + 1;
                    // Example: 81 81 80 followed by 128 bytes gives size 1, length 0x80 and a copy
                    // starting at cnt + 3; for 82, the two bytes after the marker form a
                    // big-endian length.
                    size = lengthFieldSize(index, publickeytlv);
                    if (size == 0)
                    { // single byte length
                        int length = (int)publickeytlv[cnt + 1] & 0xff;
                        modulus = new byte[length];
                        System.arraycopy(publickeytlv, cnt + 2, modulus, 0, length);
                    }
                    else if (size == 1)
                    {
                        // two byte length
                        int length = 0;
                        length = (int)publickeytlv[cnt + 2] & 0xff;
                        modulus = new byte[length];
                        System.arraycopy(publickeytlv, cnt + 3, modulus, 0, length);
                    }
                    else if (size >= 2)
                    {
                        // 82 - this time we have three bytes to represent this length.
                        // construct this length array
                        byte[] bConverter = new byte[size];
                        System.arraycopy(publickeytlv, cnt + 2, bConverter, 0, size);

                        final String strConverter = toHexString(bConverter);
                        long lengthpk = Long.parseLong(strConverter, 16);
                        BigInteger bigIntegerLength = BigInteger.valueOf(lengthpk);

                        modulus = new byte[bigIntegerLength.intValue()];
                        System.arraycopy(publickeytlv, cnt + 2 + size, modulus, 0, bigIntegerLength.intValue());
                    }
                }
            }

            LOG.debug("Modulus:" + (modulus == null ? "null" : toHexString(modulus)) + "\nExponent : "
                    + (exponent == null ? "null" : toHexString(exponent)));

            if (modulus != null && exponent != null)
            {
                // Only a 128-byte modulus is accepted, matching the 128-byte block runInitialAuth
                // places in the command.
                if (modulus.length != 128)
                {
                    PasscodeAuth.LOG.debug("createProductionPublicKey : Invalid modulus size");
                }
                else
                {
                    BigInteger modulusValue = new BigInteger(1, modulus);
                    // The exponent is read as a signed two's-complement value, while the modulus
                    // is read unsigned.
                    BigInteger exponentValue = new BigInteger(exponent);
                    try
                    {
                        RSAPublicKeySpec spec = new RSAPublicKeySpec(modulusValue, exponentValue);
                        return KeyFactory.getInstance("RSA").generatePublic(spec);
                    }
                    catch (NoSuchAlgorithmException | InvalidKeySpecException e)
                    {
                        // no usable key; falls through to return null
                    }
                }
            }
        }
        // Reached when no 7F49 template, exponent or modulus was found, the modulus length was not
        // 128, or building the key failed.
        return null;
    }
}
