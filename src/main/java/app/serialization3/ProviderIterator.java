/*
 * Enumerates service providers lazily from state held in a MixedLayoutBinding. items holds the
 * providers found so far, content the pending resource URLs, and current the names being read from
 * one resource. While index trails items, hasMoreElements answers at once. Otherwise it reads
 * names under the binding's lock and appends the first loaded instance of root. nextElement only
 * reads items, so new providers are reached only by calling hasMoreElements first.
 */
package app.serialization3;

import app.binding.MixedLayoutBinding;
import java.net.URL;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public final class ProviderIterator implements Enumeration {
  public final MixedLayoutBinding lookup;
  
  public int index;
  
  public ProviderIterator(MixedLayoutBinding paramMixedLayoutBinding) {
    this.lookup = paramMixedLayoutBinding;
    this.index = 0;
  }
  
  @Override
  public final boolean hasMoreElements() {
    boolean bool1;
    if (this.index < ((Vector)this.lookup.items).size())
      return true; 
    MixedLayoutBinding mixedLayoutBinding = this.lookup;
    // The lock keeps iterators from reading current and content at once. Because items belongs to
    // the binding, a provider found by one iterator is seen by the others.
    synchronized (mixedLayoutBinding) {
      // Instantiate the next provider listed in the service resources, skipping ones that fail to load
      while (true) {
        if (this.lookup.current != null) {
          while (((Enumeration)this.lookup.current).hasMoreElements()) {
            String str = (String) ((Enumeration)this.lookup.current).nextElement();
            // A name whose class fails to load, link or instantiate is skipped. An object that is
            // not an instance of root is dropped without being stored.
            try {
              Object object = ((GraphQlSupport)this.lookup.source).loadClassByName(str).newInstance();
              if (((Class)this.lookup.root).isInstance(object)) {
                ((Vector)this.lookup.items).addElement(object);
                boolean bool = true;
                return bool;
              } 
            } catch (ClassNotFoundException classNotFoundException) {
            
            } catch (InstantiationException instantiationException) {
            
            } catch (IllegalAccessException illegalAccessException) {
            
            } catch (LinkageError linkageError) {
              continue;
            } 
          } 
          // current is exhausted, so clearing it makes the loop read the next URL from content.
          this.lookup.current = null;
          continue;
        } 
        bool1 = ((Enumeration)this.lookup.content).hasMoreElements();
        if (!bool1)
          return false; 
        this.lookup.current = MixedLayoutBinding.readServiceNames(((Enumeration<URL>)this.lookup.content).nextElement());
      } 
    } 
  }
  
  @Override
  public final Object nextElement() {
    try {
      return ((Vector)this.lookup.items).elementAt(this.index++);
    } catch (ArrayIndexOutOfBoundsException arrayIndexOutOfBoundsException) {
      // elementAt past the end of items throws ArrayIndexOutOfBoundsException, which is mapped to
      // the NoSuchElementException that Enumeration callers expect.
      throw new NoSuchElementException();
    } 
  }
}
