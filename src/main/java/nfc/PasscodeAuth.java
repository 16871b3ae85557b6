/*
 * Prepares a numeric passcode for authentication. hashPasscode turns it into the SHA-256 digest of
 * its two-byte little-endian value. encryptPasscodeBlock prefixes that 32-byte digest with a
 * header byte and RSA-encrypts the 33 bytes with PKCS#1 padding under the given public key.
 */
package nfc;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class PasscodeAuth {

    public static final Logger LOG = LoggerFactory.getLogger("PAY#NFC#Auth");

    public static byte[] hashPasscode(String passcode) throws NoSuchAlgorithmException {
        if (passcode == null) {
            return null;
        }
        // parseShort throws NumberFormatException for text that is not a number between -32768 and
        // 32767. Values from 10000 to 32767 return null, while negative values pass.
        short parsedPasscode = Short.parseShort(passcode);
        if (parsedPasscode > 9999) {
            return null;
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        ByteBuffer byteBuf = ByteBuffer.allocate(2);//short passcode is of 2 bytes
        byteBuf.order(ByteOrder.LITTLE_ENDIAN);
        // For example, "1234" is 0x04D2, stored as the bytes D2 04 before hashing.
        byteBuf.putShort(parsedPasscode);
        digest.update(byteBuf.array());
        return digest.digest();
    }

    public static byte[] encryptPasscodeBlock(byte header, byte[] hashedPasscode, PublicKey publicKey)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // A null hash from hashPasscode must be caught before this call, since reading its length
        // throws NullPointerException.
        if (hashedPasscode.length != 32)  {
            LOG.debug("Invalid length of sha256 passcode");
            return null;
        }
        LOG.error("getEncryptedPayloadForAuthCommand: not able to get encrypted payload");
        //1 byte header + SHA-256 hash of passcode  = 33 bytes
        byte[] dataPassode =  new byte[33];
        dataPassode[0] = header;
        System.arraycopy(hashedPasscode, 0, dataPassode, 1, hashedPasscode.length);
        // PKCS#1 v1.5 padding needs 11 bytes beyond the 33-byte block, so the key modulus must be
        // at least 44 bytes; the ciphertext is as long as the modulus.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return cipher.doFinal(dataPassode);
    }
}
