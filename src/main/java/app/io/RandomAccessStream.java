/*
 * Declares a byte stream that reads sequentially or from a set position and reports size and end.
 */
package app.io;

import java.io.IOException;

public interface RandomAccessStream {
    void close() throws IOException;
    long getSize();
    boolean isEndOfStream();
    int read(byte[] buffer, int pos, int count);
    byte[] readBytes(int count);
    void setPosition(long pos) throws IOException;

}
