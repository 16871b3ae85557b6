/*
 * Callback pair that receives incoming data either as raw bytes or as a text message.
 */
package app.rensalia;

public interface MessageListener {
   void onBytesReceived(byte[] bytes);

   void onMessageReceived(String msg);
}
