/*
 * Enumeration of at most one URL. nextElement returns the URL once and clears it, after which
 * hasMoreElements is false. A null URL gives an empty enumeration.
 */
package app.serialization3;

import java.net.URL;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public final class SingleUrlEnumeration implements Enumeration {
  public URL url;
  
  public SingleUrlEnumeration(URL paramURL) {
    this.url = paramURL;
  }
  
  @Override
  public final boolean hasMoreElements() {
    return (this.url != null);
  }
  
  @Override
  public final Object nextElement() {
    URL uRL = this.url;
    if (uRL == null)
      throw new NoSuchElementException(); 
    this.url = null;
    return uRL;
  }
}
