/*
 * Contract for one step that maps input bytes to encrypted output bytes.
 */
package app.rensalia;

public interface Encryptor {
    byte[] encrypt(byte[] data);
}
