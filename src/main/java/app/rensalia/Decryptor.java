/*
 * Contract for one step that maps input bytes to decrypted output bytes.
 */
package app.rensalia;

public interface Decryptor {
    byte[] decrypt(byte[] data);
}
