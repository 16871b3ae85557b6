/*
 * Encryptor that hands back the very array it is given, unchanged.
 */
package app.rensalia;

public final class NoOpEncryptor implements Encryptor {
   @Override
   public final byte[] encrypt(byte[] data) {
      return data;
   }
}
