/*
 * Asks the providers of y1.c_2, found through a MixedLayoutBinding, in turn for b(String). It
 * returns the first non-null answer, or null when none gives one.
 */
package app.serialization3;

import app.binding.MixedLayoutBinding;

public final class ServiceFinder implements y1.c_2 {
  public static Class serviceClass;
  
  public final MixedLayoutBinding loader;
  
  public ServiceFinder() {
    Class class1;
    if (serviceClass == null) {
      class1 = y1.c_2.class;
      serviceClass = class1;
    } else {
      class1 = serviceClass;
    } 
    this.loader = new MixedLayoutBinding(class1);
  }
  
  @Override
  public final y1.b b(String paramString) {
    MixedLayoutBinding mixedLayoutBinding = this.loader;
    // Each call makes a new iterator, but the binding is shared, so providers built in earlier
    // calls are reused from its items.
    ProviderIterator providerIterator = new ProviderIterator(mixedLayoutBinding);
    while (providerIterator.hasMoreElements()) {
      y1.b datatypeLibrary = ((y1.c_2)providerIterator.nextElement()).b(paramString);
      if (datatypeLibrary != null)
        return datatypeLibrary; 
    } 
    return null;
  }
}
