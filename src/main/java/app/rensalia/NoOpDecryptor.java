/*
 * Decryptor that hands back the very array it is given, unchanged.
 */
package app.rensalia;

public final class NoOpDecryptor implements Decryptor {
   @Override
   public final byte[] decrypt(byte[] data) {
      return data;
   }
}
