/*
 * Callbacks receiving name and value message pairs, then a close notice.
 */
package app.device3;

public interface MessageListener {
    void onMessage(String name, String value);

    void onClose();
}
