/*
 * Helpers for a device authentication exchange: a 16-byte random nonce, a byte-wise XOR, and a key
 * derivation. The derivation mixes a nonce and a colon-separated, six-part hex address through two
 * XXTEA encryptions under the given key. SUPPORTED_TYPES lists XXTEA only, and generateNonce logs
 * its bytes in hex at trace level.
 */
package app.rensalia;

import org.slf4j.Logger;

import org.slf4j.LoggerFactory;

import annotations.CommonUtils;

import java.security.SecureRandom;

public abstract class GfdiAuthUtils {
   public static final Logger LOG = LoggerFactory.getLogger("GFDI#Auth");
   public static final CipherType[] SUPPORTED_TYPES;

   static {
      CipherType[] types = new CipherType[]{CipherType.XXTEA};
      SUPPORTED_TYPES = types;
   }

   public static byte[] deriveAuthKey(byte[] key, String address, byte[] nonce) {
      byte[] zeros = new byte[16];
      // XOR with sixteen zero bytes copies the nonce, but gives null when the nonce is not 16
      // bytes long.
      byte[] block = xorBlocks(nonce, zeros);
      block = CommonUtils.xxteaEncrypt(block.length, false, block, key);
      String[] parts = address.split("[:]");
      byte[] addressBlock = new byte[16];
      int target = 0;

      // address octets are stored in reverse order
      for(int source = 5; source >= 0; ++target) {
         // For an address A:B:C:D:E:F, bytes 0 to 5 get F down to A and bytes 6 to 15 stay zero.
         // An address with fewer than six parts throws ArrayIndexOutOfBoundsException, and a part
         // that is not hex throws NumberFormatException.
         addressBlock[target] = (byte)(Integer.parseInt(parts[source], 16) & 255);
         --source;
      }

      addressBlock = xorBlocks(block, addressBlock);
      addressBlock = xorBlocks(addressBlock, nonce);
      return CommonUtils.xxteaEncrypt(addressBlock.length, false, addressBlock, key);
   }

   public static byte[] generateNonce() {
      SecureRandom random = new SecureRandom();
      byte[] nonce = new byte[16];
      random.nextBytes(nonce);
      StringBuilder builder = new StringBuilder("r=");
      StringBuffer buffer = new StringBuffer("[ ");

      for(int index = 0; index < 16; ++index) {
         buffer.append(String.format("%02X", nonce[index]));
         buffer.append(" ");
      }

      builder.append(buffer.toString() + "]");
      LOG.trace(builder.toString());
      return nonce;
   }

   public static byte[] xorBlocks(byte[] first, byte[] second) {
      // When first is null or the lengths differ, the method returns null instead of throwing. A
      // null second array with a non-null first throws NullPointerException.
      if (first != null && first.length == second.length) {
         byte[] result = new byte[first.length];

         for(int index = 0; index < first.length; ++index) {
            result[index] = (byte)(first[index] ^ second[index]);
         }

         return result;
      } else {
         return null;
      }
   }
}
