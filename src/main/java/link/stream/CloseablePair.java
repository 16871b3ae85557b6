/*
 * Pairs an input stream with an output adapter so that one close call shuts both, closing the
 * stream first.
 */
package link.stream;

import compression.OutputStreamAdapter;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class CloseablePair implements Closeable {
  public final InputStream stream;
  public final OutputStreamAdapter resource;

  public CloseablePair(InputStream stream, OutputStreamAdapter resource) {
    this.stream = stream;
    this.resource = resource;
  }

  @Override
  public final void close() throws IOException {
    stream.close();
    resource.close();
  }
}
