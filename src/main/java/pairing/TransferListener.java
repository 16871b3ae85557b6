/*
 * Receives transfer progress as two longs, then a result pair with text.
 */
package pairing;

public interface TransferListener {
  
  void onProgress(final long first, final long second);
  
  void onResult(final kotlin.Pair result, final String text);

}
