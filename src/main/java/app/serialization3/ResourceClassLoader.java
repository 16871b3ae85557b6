/*
 * Resolves resources and classes through one class loader chosen at construction. It is this
 * class's own loader, or the thread context loader when this class's loader appears in the context
 * loader's parent chain.
 */
package app.serialization3;

import java.io.IOException;
import java.util.Enumeration;

public final class ResourceClassLoader extends GraphQlSupport {
  public static Class ownClass;
  public ClassLoader classLoader;

  public ResourceClassLoader() {
    super(0);
    Class class1;
    if (ownClass == null) {
      class1 = ResourceClassLoader.class;
      ownClass = class1;
    } else {
      class1 = ownClass;
    } 
    this.classLoader = class1.getClassLoader();
    // Prefer the context class loader when it delegates to this class's loader
    ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
    ClassLoader classLoader1 = classLoader;
    // For example, a chain from the context loader through the app loader to this class's loader
    // matches, and the context loader is used. An unrelated or null context loader keeps this
    // class's loader.
    while (classLoader1 != null) {
      if (classLoader1 == this.classLoader) {
        this.classLoader = classLoader;
        break;
      } 
      classLoader1 = classLoader1.getParent();
    } 
  }
  
  @Override
  public final Enumeration getResourcesByName(String paramString) {
    try {
      return this.classLoader.getResources(paramString);
    } catch (IOException iOException) {
      // An IOException yields an empty enumeration, since a SingleUrlEnumeration over null has no
      // elements.
      return new SingleUrlEnumeration(null);
    } 
  }
  
  @Override
  public final Class loadClassByName(String paramString) throws ClassNotFoundException {
    // Passing true runs the class's static initializer when it loads.
    return Class.forName(paramString, true, this.classLoader);
  }
}
