/*
 * Callback for incoming packets by handle and for status changes.
 */
package app.dispatch3;

public interface MultiLinkListener {
    void onPacket(int handle, byte[] data);

    void onStatus(int status);
}
