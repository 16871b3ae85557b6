/*
 * Callbacks for reading device XML: bytes on success, failure message, read progress.
 */
package app.device3;

public interface GarminDeviceXmlListener {
    void onGarminDeviceXmlRead(byte[] gdi);

    void onGarminDeviceXmlReadFailure(String message);

    void onGarminDeviceXmlReadProgress(long read, long total);
}
