/*
 * Declares a sink that takes byte arrays, reports its size and closes.
 */
package app.io;

public interface ByteSink {
    void write(byte[] data);
    long getSize();
    void close();
}
