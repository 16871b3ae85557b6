/*
 * Turns packets for link 2 into a readable stream. onPacket writes matching payloads into a pipe
 * whose reading end this stream wraps. A status event for link 2, or a call to close, shuts both
 * ends of the pipe.
 */
package link.stream;

import app.dispatch3.MultiLinkListener;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.slf4j.Logger;

public final class MultiLinkInputStream extends FilterInputStream implements MultiLinkListener {
  public final Logger log = org.slf4j.LoggerFactory.getLogger("ML#MultiLinkInputStream");
  public final PipedOutputStream pipeOut;
  public final int linkId;

  public MultiLinkInputStream() throws IOException {
    super(new PipedInputStream());
    this.linkId = 2;
    // Connects the writing end to the PipedInputStream passed to super, which FilterInputStream
    // keeps in its in field.
    this.pipeOut = new PipedOutputStream((PipedInputStream) in);
  }

  /**
   * Closes this stream when the event concerns this stream's link.
   */
  @Override public final void onStatus(int linkId) {
    if (this.linkId != linkId) {
      return;
    }

    try {
      close();
    } catch (IOException e) {
      log.warn("Exception closing streams.", e);
    }
  }

  /**
   * Closes the stream and the pipe that feeds it.
   */
  @Override public final void close() throws IOException {
    super.close();
    pipeOut.close();
  }

  @Override public final void onPacket(int chId, byte[] chValue) {
    if (chId != linkId) {
      return;
    }
    try {
      // A piped write blocks while the pipe's buffer is full, until a reader on another thread
      // takes bytes.
      pipeOut.write(chValue);
      pipeOut.flush();
    } catch (IOException e) {
      log.error("Failed to write characteristic change", e);
    }
  }
}
